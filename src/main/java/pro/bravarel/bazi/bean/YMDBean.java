/*
 * Serializable year, month and day triple of ints, all starting at 0.
 */
package pro.bravarel.bazi.bean;

import java.io.Serializable;

public class YMDBean implements Serializable {
    public int year;
    public int month;
    public int day;
}
