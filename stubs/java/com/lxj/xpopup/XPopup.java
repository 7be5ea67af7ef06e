// Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup), written from the app's calls:
// new XPopup.Builder(context) with the chained options hasShadowBg, hasBlurBg, hasStatusBar,
// dismissOnTouchOutside, dismissOnBackPressed, autoOpenSoftInput, autoFocusEditText,
// isRequestFocus, moveUpToKeyboard, enableDrag, isDestroyOnDismiss, atView, popupPosition,
// isCenterHorizontal, offsetX and maxWidth, then asCustom(popup) (which returns the popup with the
// options applied) and show().
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupSettings;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupSettings settings = new PopupSettings();

        public Builder(Context context) {
            this.context = context;
        }

        /** Dims the screen behind the popup (on by default). */
        public Builder hasShadowBg(boolean hasShadowBg) {
            settings.hasShadowBg = hasShadowBg;
            return this;
        }

        /** Shows a blurred picture of the screen behind the popup. */
        public Builder hasBlurBg(boolean hasBlurBg) {
            settings.hasBlurBg = hasBlurBg;
            return this;
        }

        /** With false, the status bar is hidden while the popup is shown. */
        public Builder hasStatusBar(boolean hasStatusBar) {
            settings.hasStatusBar = hasStatusBar;
            return this;
        }

        /** A tap outside the popup content closes it (on by default). */
        public Builder dismissOnTouchOutside(boolean dismiss) {
            settings.dismissOnTouchOutside = dismiss;
            return this;
        }

        /** The back key closes the popup (on by default). */
        public Builder dismissOnBackPressed(boolean dismiss) {
            settings.dismissOnBackPressed = dismiss;
            return this;
        }

        /** Focuses the first text field of the popup and opens the keyboard when it shows. */
        public Builder autoOpenSoftInput(boolean open) {
            settings.autoOpenSoftInput = open;
            return this;
        }

        /** Focuses the first text field of the popup when it shows. */
        public Builder autoFocusEditText(boolean focus) {
            settings.autoFocusEditText = focus;
            return this;
        }

        /** The popup takes the input focus when it shows, so it receives the back key. */
        public Builder isRequestFocus(boolean requestFocus) {
            settings.isRequestFocus = requestFocus;
            return this;
        }

        /** Lifts the popup content above the soft keyboard while the keyboard is open. */
        public Builder moveUpToKeyboard(boolean move) {
            settings.moveUpToKeyboard = move;
            return this;
        }

        /** Lets a bottom popup be dragged down to close it. */
        public Builder enableDrag(boolean enable) {
            settings.enableDrag = enable;
            return this;
        }

        /** Runs the popup's onDestroy after each dismissal. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            settings.isDestroyOnDismiss = destroy;
            return this;
        }

        /** The anchor view an attached popup is placed against. */
        public Builder atView(View view) {
            settings.atView = view;
            return this;
        }

        /** Where the popup goes: above/below its anchor, or the side a drawer comes from. */
        public Builder popupPosition(PopupPosition position) {
            settings.popupPosition = position;
            return this;
        }

        /** Centres an attached popup horizontally on its anchor. */
        public Builder isCenterHorizontal(boolean center) {
            settings.isCenterHorizontal = center;
            return this;
        }

        /** Horizontal shift in pixels of an attached popup. */
        public Builder offsetX(int offsetX) {
            settings.offsetX = offsetX;
            return this;
        }

        /** Largest width in pixels of the popup content. */
        public Builder maxWidth(int maxWidth) {
            settings.maxWidth = maxWidth;
            return this;
        }

        /** Hands the options to the popup and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            PopupSettings copy = settings.copy();
            copy.builderContext = context;
            popupView.popupSettings = copy;
            return popupView;
        }
    }
}
