package com.dalretro.lanlinghui.entry.home;

import java.io.Serializable;

public class TaskActivityReward implements Serializable {

    private static final long serialVersionUID = 1L;

    private String activity2State;
    private int coinBalance;

    public String getActivity2State() {
        return activity2State;
    }

    public int getCoinBalance() {
        return coinBalance;
    }
}
