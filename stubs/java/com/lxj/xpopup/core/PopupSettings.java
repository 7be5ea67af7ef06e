// Part of the stand-in for XPopup (com.lxj.xpopup): the options that XPopup.Builder collects and
// hands to a popup in asCustom(). Defaults are those of a popup shown without the builder.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupSettings {
    public boolean hasShadowBg = true;
    public boolean hasBlurBg = false;
    public boolean hasStatusBar = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean isRequestFocus = true;
    public boolean moveUpToKeyboard = true;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public View atView;
    public PopupPosition popupPosition;
    public boolean isCenterHorizontal = false;
    public int offsetX = 0;
    public int maxWidth = 0;
    /** The context handed to XPopup.Builder; used to find the activity when the popup's own fails. */
    public Context builderContext;

    public PopupSettings copy() {
        PopupSettings s = new PopupSettings();
        s.hasShadowBg = hasShadowBg;
        s.hasBlurBg = hasBlurBg;
        s.hasStatusBar = hasStatusBar;
        s.dismissOnTouchOutside = dismissOnTouchOutside;
        s.dismissOnBackPressed = dismissOnBackPressed;
        s.autoOpenSoftInput = autoOpenSoftInput;
        s.autoFocusEditText = autoFocusEditText;
        s.isRequestFocus = isRequestFocus;
        s.moveUpToKeyboard = moveUpToKeyboard;
        s.enableDrag = enableDrag;
        s.isDestroyOnDismiss = isDestroyOnDismiss;
        s.atView = atView;
        s.popupPosition = popupPosition;
        s.isCenterHorizontal = isCenterHorizontal;
        s.offsetX = offsetX;
        s.maxWidth = maxWidth;
        s.builderContext = builderContext;
        return s;
    }
}
