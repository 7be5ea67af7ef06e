/*
 * Carries one coin count, stored unchecked, so zero or negative values pass through.
 */
package com.dalretro.lanlinghui.entry.my.request;

public class GiveCoinRequest {

    /**
    兰领币数量
     */
    private final int coinNum;

    public GiveCoinRequest(int coinNum) {
        this.coinNum = coinNum;
    }
}
