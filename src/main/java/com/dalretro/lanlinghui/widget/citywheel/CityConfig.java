/*
 * Holds the settings a region picker reads: the wheel title, visible row count, which wheels to
 * show, per-wheel wrap-around, a custom row layout and the names to start on. A CityConfig can
 * only be made through Builder, which fills one private instance field by field and hands that
 * same instance out from build. Only the three default names stay writable after build, through
 * their setters.
 */
package com.dalretro.lanlinghui.widget.citywheel;

/**
 * Settings of the region picker: title, how many rows each wheel shows, which wheels
 * (province / + city / + district), whether each wheel wraps around, and the province, city and
 * district to start on.
 */
public class CityConfig {

    /**
     * Picks how many wheels the picker shows; each value adds one level to the one before it.
     */
    public enum WheelType {
        /** Province only. */
        PRO,
        /** Province and city. */
        PRO_CITY,
        /** Province, city and district. */
        PRO_CITY_DIS
    }

    private String title = "";
    /**
     * With no Builder call, each wheel shows five rows.
     */
    private int visibleItems = 5;
    /**
     * The default is all three wheels.
     */
    private WheelType wheelType = WheelType.PRO_CITY_DIS;
    /**
     * All three cyclic flags start false, so each wheel stops at its ends unless the Builder turns
     * wrapping on.
     */
    private boolean provinceCyclic;
    private boolean cityCyclic;
    private boolean districtCyclic;
    /**
     * This and the text view id stay 0 until the Builder sets them.
     */
    private int customItemLayout;
    private int customItemTextViewId;
    /**
     * The three default names start empty rather than null.
     */
    private String defaultProvinceName = "";
    private String defaultCityName = "";
    private String defaultDistrict = "";

    /**
     * Private, so every instance comes from Builder.
     */
    private CityConfig() {
    }

    public String getTitle() {
        return title;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    /**
     * Unlike the other settings, the default names can be changed on a config that is already
     * built.
     */
    public void setDefaultProvinceName(String defaultProvinceName) {
        this.defaultProvinceName = defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public void setDefaultDistrict(String defaultDistrict) {
        this.defaultDistrict = defaultDistrict;
    }

    public static class Builder {
        /**
         * Builder owns a single config; build returns this same object, so Builder calls made
         * after build still change it.
         */
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            config.visibleItems = count;
            return this;
        }

        /** The layout of one wheel row (its text view given by setCustomItemTextViewId). */
        public Builder setCustomItemLayout(int layoutId) {
            config.customItemLayout = layoutId;
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            config.customItemTextViewId = textViewId;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            config.wheelType = type;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
