/*
 * Pairs a display name with its sort letters.
 */
package com.dalretro.lanlinghui.entry;

public class SortModel {

    public String name;   //显示的数据
    public String sortLetters;  //显示数据拼音的首字母

}
