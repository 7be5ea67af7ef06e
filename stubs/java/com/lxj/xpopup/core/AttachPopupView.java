// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core), written from the app's calls: six
// subclasses (report/operation menus) override getImplLayoutId(), onCreate(), onShow(), show() and
// initPopupContent(); callers place them with XPopup.Builder.atView(anchor),
// popupPosition(Top/Bottom), isCenterHorizontal(true) and offsetX(px). The content is placed above
// or below the anchor (below when it fits and no position is given), centred on it or aligned to
// the anchor's nearer edge, shifted by offsetX, and kept inside the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
        LayoutParams lp = (LayoutParams) contentContainer.getLayoutParams();
        lp.gravity = Gravity.TOP | Gravity.START;
        contentContainer.setLayoutParams(lp);
    }

    @Override
    void positionContent() {
        View anchor = popupSettings.atView;
        int w = contentContainer.getMeasuredWidth();
        int h = contentContainer.getMeasuredHeight();
        int width = getWidth();
        int height = getHeight() - getPaddingBottom();
        if (anchor == null || width == 0) {
            // No anchor: centre it
            contentContainer.setTranslationX(Math.max(0, (width - w) / 2f));
            contentContainer.setTranslationY(Math.max(0, (height - h) / 2f));
            return;
        }
        int[] me = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(me);
        anchor.getLocationOnScreen(at);
        int left = at[0] - me[0];
        int top = at[1] - me[1];
        int right = left + anchor.getWidth();
        int bottom = top + anchor.getHeight();

        boolean above;
        if (popupSettings.popupPosition == PopupPosition.Top) {
            above = true;
        } else if (popupSettings.popupPosition == PopupPosition.Bottom) {
            above = false;
        } else {
            above = bottom + h > height && top - h >= 0;
        }
        float y = above ? top - h : bottom;

        float x;
        if (popupSettings.isCenterHorizontal) {
            x = (left + right) / 2f - w / 2f + popupSettings.offsetX;
        } else if ((left + right) / 2f > width / 2f) {
            // anchor in the right half: line up the right edges
            x = right - w + popupSettings.offsetX;
        } else {
            x = left + popupSettings.offsetX;
        }
        x = Math.max(0, Math.min(x, width - w));
        y = Math.max(0, Math.min(y, height - h));
        contentContainer.setTranslationX(x);
        contentContainer.setTranslationY(y);
    }
}
