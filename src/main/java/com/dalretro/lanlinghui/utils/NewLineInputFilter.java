package com.dalretro.lanlinghui.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a field on one line: line breaks typed or pasted are dropped.
 */
public class NewLineInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        if (text.indexOf('\n') < 0 && text.indexOf('\r') < 0) {
            return null;
        }
        return text.replace("\r", "").replace("\n", "");
    }
}
