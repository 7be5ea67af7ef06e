package com.dalretro.lanlinghui.utils;

import com.dalretro.lanlinghui.entry.SortModel;

import java.util.Comparator;

/**
 * Orders list items by their index letter (sortLetters): A to Z, with "#" (names that do not
 * start with a letter) at the end.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.sortLetters == null ? "#" : o1.sortLetters;
        String l2 = o2.sortLetters == null ? "#" : o2.sortLetters;
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 && other2) {
            return 0;
        }
        if (other1) {
            return 1;
        }
        if (other2) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
