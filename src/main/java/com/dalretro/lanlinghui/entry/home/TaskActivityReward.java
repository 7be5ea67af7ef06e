package com.dalretro.lanlinghui.entry.home;

import com.dalretro.lanlinghui.entry.RedpackResultBean;

import java.io.Serializable;

public class TaskActivityReward implements Serializable {

    private static final long serialVersionUID = 1L;

    private String activity2State;
    private int coinBalance;

    public TaskActivityReward() {
    }

    /**
     * The reply of HomeService.finishWatchActivity (activity 2, watching videos): the activity is
     * FINISHED once the server says not to continue, and the coins are the amount it gave.
     */
    public TaskActivityReward(RedpackResultBean result) {
        activity2State = result.isContinue() ? "STARTED" : "FINISHED";
        coinBalance = result.getAmount();
    }

    public String getActivity2State() {
        return activity2State;
    }

    public int getCoinBalance() {
        return coinBalance;
    }
}
