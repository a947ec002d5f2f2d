// Stand-in for the lljjcoder city picker (not served here): a city of assets/city.json.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {
    private String name;
    private List<DistrictBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
