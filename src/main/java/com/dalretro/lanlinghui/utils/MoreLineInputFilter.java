package com.dalretro.lanlinghui.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Allows line breaks but no blank lines: a line break right after another one (typed or pasted)
 * is dropped, so paragraphs are separated by a single break.
 */
public class MoreLineInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString().replace("\r", "");
        if (text.indexOf('\n') < 0 && text.length() == end - start) {
            return null;
        }
        boolean breakBefore = dstart > 0 && dest.charAt(dstart - 1) == '\n';
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                if (breakBefore) {
                    continue;
                }
                breakBefore = true;
            } else {
                breakBefore = false;
            }
            sb.append(c);
        }
        // A break that would sit right before an existing one is dropped too.
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n' && dend < dest.length() && dest.charAt(dend) == '\n') {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}
