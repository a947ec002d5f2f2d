// Stand-in for the lljjcoder city picker (not served here): a district of assets/city.json, with its
// position as "longitude,latitude".
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;
    private String latlon;

    public String getName() {
        return name;
    }

    public String getLatlon() {
        return latlon;
    }

    @Override
    public String toString() {
        return name;
    }
}
