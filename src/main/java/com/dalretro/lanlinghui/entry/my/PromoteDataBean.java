/*
 * Reports invite and finish counts as totals and for today, this week and this month. Only getters
 * are declared, with no setters or constructor, so Java code cannot assign the counts directly,
 * and each reads 0 unless its field is filled by other means.
 */
package com.dalretro.lanlinghui.entry.my;

public class PromoteDataBean {

    private int inviteCount;
    private int finishCount;
    private int todayInviteCount;
    private int todayFinishCount;
    private int weekInviteCount;
    private int weekFinishCount;
    private int monthInviteCount;
    private int monthFinishCount;

    public int getInviteCount() {
        return inviteCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getTodayInviteCount() {
        return todayInviteCount;
    }

    public int getTodayFinishCount() {
        return todayFinishCount;
    }

    public int getWeekInviteCount() {
        return weekInviteCount;
    }

    public int getWeekFinishCount() {
        return weekFinishCount;
    }

    public int getMonthInviteCount() {
        return monthInviteCount;
    }

    public int getMonthFinishCount() {
        return monthFinishCount;
    }
}
