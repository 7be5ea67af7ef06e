/*
 * Immutable carrier of a single bean count int, set once and read by getBeanNum.
 */
package com.dalretro.lanlinghui.event;

public class GoldenBeanNumEvent {

    private final int beanNum;

    public GoldenBeanNumEvent(int beanNum) {
        this.beanNum = beanNum;
    }

    public int getBeanNum() {
        return beanNum;
    }

}
