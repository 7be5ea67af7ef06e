/*
 * Describes one level as six text fields, including its bounds and income rates, with a plain
 * getter and setter for each.
 */
package com.dalretro.lanlinghui.entry.my;

public class LevelExplain {

    private String levelName;
    private String levelIcon;
    /**
     * The bounds and rates are Strings, not numbers, so callers must parse them before comparing
     * or doing arithmetic, and must handle null or non-numeric text.
     */
    private String lowerLimit;
    /**
     * The field, its getter and its setter all share the spelling upperLinit, so renaming one
     * means renaming all three.
     */
    private String upperLinit;
    private String liveIncomeRate;
    private String videoIncomeRate;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public String getUpperLinit() {
        return upperLinit;
    }

    public void setUpperLinit(String upperLinit) {
        this.upperLinit = upperLinit;
    }

    public String getLiveIncomeRate() {
        return liveIncomeRate;
    }

    public void setLiveIncomeRate(String liveIncomeRate) {
        this.liveIncomeRate = liveIncomeRate;
    }

    public String getVideoIncomeRate() {
        return videoIncomeRate;
    }

    public void setVideoIncomeRate(String videoIncomeRate) {
        this.videoIncomeRate = videoIncomeRate;
    }
}
