/*
 * Reads a province, city and district list from a bundled JSON asset on a background thread, then
 * shows it as linked wheels in a bottom dialog. init must be called first: it stores the context
 * used to build the dialog, and it fills the shared provinces list under a lock. showCityPicker
 * copies that list, so every wheel handler and the confirm button index one unchanging snapshot.
 * fillCities and fillDistricts reload the lower wheels whenever a higher one changes, and fill
 * resets each NumberPicker's range and labels. Confirm reports the chosen beans to the listener;
 * the cancel button, the back key or a tap outside reports a cancel.
 */
package com.dalretro.lanlinghui.widget.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.CityUtils;
import com.dalretro.lanlinghui.widget.citypickerview.Interface.OnCityItemClickListener;
import com.dalretro.lanlinghui.widget.citypickerview.bean.CityBean;
import com.dalretro.lanlinghui.widget.citypickerview.bean.DistrictBean;
import com.dalretro.lanlinghui.widget.citypickerview.bean.ProvinceBean;
import com.dalretro.lanlinghui.widget.citywheel.CityConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker shown as a sheet at the bottom of the screen: wheels for
 * the levels the config asks for, linked (a province shows its cities, a city its districts),
 * starting on the config's defaults, with cancel and confirm. The region list comes from the
 * bundled asset china_city_data.json, read by init.
 */
public class CityPickerView {

    public static final String DATA_FILE = "china_city_data.json";

    /**
     * The context given to init, kept to build the dialog and its views; only the background read
     * uses the application context.
     */
    private Context context;
    /**
     * Written by the loader thread and read by showCityPicker, always under a lock on this list.
     */
    private final List<ProvinceBean> provinces = new ArrayList<>();
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    /**
     * Reads the region list (in the background) for the pickers shown later.
     */
    public void init(Context context) {
        this.context = context;
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing, empty or malformed asset produces an empty list, which makes
                // showCityPicker do nothing.
                List<ProvinceBean> list = parse(CityUtils.getJson(app, DATA_FILE));
                synchronized (provinces) {
                    provinces.clear();
                    provinces.addAll(list);
                }
            }
        }, "city-data").start();
    }

    private static List<ProvinceBean> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<ProvinceBean> list = new Gson().fromJson(json, new TypeToken<List<ProvinceBean>>() {
            }.getType());
            // Gson can return null, for example for JSON text that is just null, so null is
            // replaced by an empty list.
            return list == null ? new ArrayList<ProvinceBean>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the picker (nothing happens before init or without region data).
     */
    public void showCityPicker() {
        final List<ProvinceBean> data;
        synchronized (provinces) {
            // Takes a copy so that a reload finishing later cannot change the list that the open
            // dialog's handlers index into.
            data = new ArrayList<>(provinces);
        }
        // Returns without showing anything when init was never called or the loader thread has not
        // finished yet.
        if (context == null || data.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(16);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(context.getString(R.string.cancel), Color.parseColor("#999999"));
        TextView title = text(config.getTitle(), Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        TextView sure = text(context.getString(R.string.sure), Color.parseColor("#0B6CF3"));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker provincePicker = new NumberPicker(context);
        final NumberPicker cityPicker = new NumberPicker(context);
        final NumberPicker districtPicker = new NumberPicker(context);
        // PRO shows one wheel, PRO_CITY_DIS shows three, and any other type shows province and
        // city. Wheels that are not shown are still filled but never added to the layout.
        final boolean showCity = config.getWheelType() != CityConfig.WheelType.PRO;
        final boolean showDistrict = config.getWheelType() == CityConfig.WheelType.PRO_CITY_DIS;
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (showCity) {
            wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (showDistrict) {
            wheels.addView(districtPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);

        String[] provinceNames = new String[data.size()];
        int provinceIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            provinceNames[i] = data.get(i).getName();
            // When several provinces match the default name, the last one wins; with no match, or
            // a null default, the first province is chosen.
            if (provinceNames[i] != null && provinceNames[i].equals(config.getDefaultProvinceName())) {
                provinceIndex = i;
            }
        }
        fill(provincePicker, provinceNames, provinceIndex, config.isProvinceCyclic());
        fillCities(data.get(provinceIndex), cityPicker, districtPicker, config.getDefaultCityName(), config.getDefaultDistrict());

        // A province change passes no defaults, so its first city and that city's first district
        // are selected.
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillCities(data.get(newVal), cityPicker, districtPicker, null, null));
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            List<CityBean> cities = data.get(provincePicker.getValue()).getCityList();
            // A province without cities still has one blank wheel entry at position 0, so this
            // check skips it.
            if (newVal < cities.size()) {
                fillDistricts(cities.get(newVal), districtPicker, null);
            }
        });

        // dismiss does not trigger the dialog's cancel listener, so onCancel is reported only once
        // here.
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        sure.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener == null) {
                return;
            }
            ProvinceBean province = data.get(provincePicker.getValue());
            CityBean city = null;
            DistrictBean district = null;
            List<CityBean> cities = province.getCityList();
            // City and district stay null when their wheel is hidden, or when the wheel is only
            // showing the blank entry.
            if (showCity && cityPicker.getValue() < cities.size()) {
                city = cities.get(cityPicker.getValue());
                List<DistrictBean> districts = city.getCityList();
                if (showDistrict && districtPicker.getValue() < districts.size()) {
                    district = districts.get(districtPicker.getValue());
                }
            }
            listener.onSelected(province, city, district);
        });
        // Covers the back key and taps outside the dialog, which cancel it rather than dismiss it.
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window, bottom gravity and full-width layout make the dialog a white
            // sheet at the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void fillCities(ProvinceBean province, NumberPicker cityPicker, NumberPicker districtPicker,
                            String defaultCity, String defaultDistrict) {
        List<CityBean> cities = province.getCityList();
        // At least one entry is kept, because NumberPicker needs a range from 0 to a max of at
        // least 0; an empty list becomes a single blank label.
        String[] names = new String[Math.max(1, cities.size())];
        int index = 0;
        for (int i = 0; i < cities.size(); i++) {
            names[i] = cities.get(i).getName();
            if (names[i] != null && names[i].equals(defaultCity)) {
                index = i;
            }
        }
        if (cities.isEmpty()) {
            names[0] = "";
        }
        fill(cityPicker, names, index, config.isCityCyclic());
        if (!cities.isEmpty()) {
            // The districts of the city just selected are loaded, together with the default
            // district.
            fillDistricts(cities.get(index), districtPicker, defaultDistrict);
        } else {
            // Without cities, the district wheel is reset to one blank entry so it does not keep
            // the previous province's districts.
            fill(districtPicker, new String[]{""}, 0, false);
        }
    }

    private void fillDistricts(CityBean city, NumberPicker districtPicker, String defaultDistrict) {
        List<DistrictBean> districts = city.getCityList();
        String[] names = new String[Math.max(1, districts.size())];
        int index = 0;
        for (int i = 0; i < districts.size(); i++) {
            names[i] = districts.get(i).getName();
            if (names[i] != null && names[i].equals(defaultDistrict)) {
                index = i;
            }
        }
        if (districts.isEmpty()) {
            names[0] = "";
        }
        fill(districtPicker, names, index, config.isDistrictCyclic());
    }

    private static void fill(NumberPicker picker, String[] values, int index, boolean cyclic) {
        // The displayed values may only change while the range fits both the old and new arrays.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Keeps the value inside the new range; with one blank entry, for example, the index stays
        // 0.
        picker.setValue(Math.min(index, values.length - 1));
        picker.setWrapSelectorWheel(cyclic);
        // Stops the picker's internal text field from taking focus, so the wheels are scrolled and
        // not typed into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private TextView text(String value, int color) {
        TextView tv = new TextView(context);
        tv.setText(value);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setPadding(dp(4), dp(4), dp(4), dp(4));
        return tv;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
