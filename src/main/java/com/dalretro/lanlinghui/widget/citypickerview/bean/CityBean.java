package com.dalretro.lanlinghui.widget.citypickerview.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the region data with its districts.
 */
public class CityBean {

    private String name;
    private List<DistrictBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    /** The districts of this city. */
    public List<DistrictBean> getCityList() {
        return cityList == null ? new ArrayList<DistrictBean>() : cityList;
    }
}
