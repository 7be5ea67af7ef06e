package com.dalretro.lanlinghui.widget.citypickerview.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the region data with its cities.
 */
public class ProvinceBean {

    private String name;
    private List<CityBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    /** The cities of this province. */
    public List<CityBean> getCityList() {
        return cityList == null ? new ArrayList<CityBean>() : cityList;
    }
}
