package com.dalretro.lanlinghui.widget.citypickerview.Interface;

import com.dalretro.lanlinghui.widget.citypickerview.bean.CityBean;
import com.dalretro.lanlinghui.widget.citypickerview.bean.DistrictBean;
import com.dalretro.lanlinghui.widget.citypickerview.bean.ProvinceBean;

/**
 * What the region picker reports: the chosen province, city and district (the district may be
 * null when the city has none, or when fewer wheels are shown), or that it was cancelled.
 */
public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
