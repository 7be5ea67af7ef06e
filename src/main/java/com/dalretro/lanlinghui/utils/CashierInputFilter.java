package com.dalretro.lanlinghui.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money amounts: digits with at most one decimal point and two decimals, no leading zeros
 * ("0.5" is fine, "05" is not), and at most 9 digits before the point.
 */
public class CashierInputFilter implements InputFilter {

    private static final int MAX_INTEGER_DIGITS = 9;
    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        int point = result.indexOf('.');
        String integer = point < 0 ? result : result.substring(0, point);
        if (integer.length() > MAX_INTEGER_DIGITS) {
            return "";
        }
        if (integer.length() > 1 && integer.startsWith("0")) {
            return "";
        }
        if (point >= 0 && result.length() - point - 1 > DECIMALS) {
            return "";
        }
        return null;
    }
}
