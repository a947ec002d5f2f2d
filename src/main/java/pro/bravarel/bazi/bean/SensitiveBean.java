/*
 * Holds a list of sensitive words, null until assigned.
 */
package pro.bravarel.bazi.bean;

import java.util.List;

public class SensitiveBean {
    public List<String> sensitiveWords;
}
