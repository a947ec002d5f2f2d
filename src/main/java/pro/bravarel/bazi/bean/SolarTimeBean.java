/*
 * Serializable holder for a single solar time string, null until set, with a plain getter and
 * setter.
 */
package pro.bravarel.bazi.bean;

import java.io.Serializable;

public class SolarTimeBean implements Serializable {

    public String solarTime;

    public String getSolarTime() {
        return solarTime;
    }

    public void setSolarTime(String solarTime) {
        this.solarTime = solarTime;
    }

}
