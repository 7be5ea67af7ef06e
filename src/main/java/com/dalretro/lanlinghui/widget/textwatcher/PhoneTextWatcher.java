/*
 * Reformats the edited text on each change: it strips spaces, inserts a space before the 4th and
 * 8th character, and passes the stripped text plus a non-empty flag to one optional callback.
 */
package com.dalretro.lanlinghui.widget.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher for phone number fields: keeps the text grouped as "138 1234 5678" while typing and
 * reports the number without spaces (and whether anything is typed) to the callback.
 */
public class PhoneTextWatcher implements TextWatcher {

    private TextChangeCallback callback;
    /**
     * Set while this watcher rewrites the text, since s.replace calls afterTextChanged again.
     */
    private boolean formatting;

    public void setTextChangedCallback(TextChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Only spaces are removed and any other character is kept; "13812345678" becomes "138 1234
        // 5678".
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
        }
        if (callback != null) {
            // Called once per edit, because the nested call from the rewrite returns early.
            callback.afterTextChanged(digits, digits.length() > 0);
        }
    }
}
