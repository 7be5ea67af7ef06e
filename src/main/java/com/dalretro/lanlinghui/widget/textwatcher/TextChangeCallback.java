/*
 * Abstract callback given the text after a change plus a presence flag.
 */
package com.dalretro.lanlinghui.widget.textwatcher;

public abstract class TextChangeCallback {

    public abstract void afterTextChanged(String inputText, boolean hasInputText);
}
