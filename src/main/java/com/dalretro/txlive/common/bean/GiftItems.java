/*
 * Holds a fixed list of eight gift slots, each tracking only whether it is selected.
 */
package com.dalretro.txlive.common.bean;

import java.util.Arrays;
import java.util.List;

public class GiftItems {

    /**
     * Arrays.asList gives a fixed-size list: items can be replaced but not added or removed.
     */
    public List<GiftItem> datas = Arrays.asList(
            new GiftItem(),
            new GiftItem(),
            new GiftItem(),
            new GiftItem(),
            new GiftItem(),
            new GiftItem(),
            new GiftItem(),
            new GiftItem()
    );

    public static class GiftItem {
        public boolean selected;
    }
}
