// Stand-in for XPopup's DrawerPopupView (com.lxj.xpopup.core), written from the app's calls: one
// subclass (a live-room list) overrides getImplLayoutId(), onCreate(), dismiss() and
// doAfterDismiss(), and widens drawerContentContainer through its layout params; the caller opens
// it with popupPosition(PopupPosition.Right). The content fills the height at the left side (or
// the right with PopupPosition.Right) and slides in from that edge.
package com.lxj.xpopup.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {

    /** The container of the drawer's content; its layout params set the drawer's width. */
    protected FrameLayout drawerContentContainer;

    public DrawerPopupView(Context context) {
        super(context);
        drawerContentContainer = contentContainer;
        LayoutParams lp = (LayoutParams) contentContainer.getLayoutParams();
        lp.height = LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.START;
        contentContainer.setLayoutParams(lp);
    }

    private boolean fromRight() {
        return popupSettings.popupPosition == PopupPosition.Right;
    }

    @Override
    void prepareLayout() {
        ViewGroup.LayoutParams p = contentContainer.getLayoutParams();
        LayoutParams lp = p instanceof LayoutParams ? (LayoutParams) p : new LayoutParams(p);
        lp.gravity = (fromRight() ? Gravity.END : Gravity.START) | Gravity.FILL_VERTICAL;
        contentContainer.setLayoutParams(lp);
    }

    @Override
    Animator contentAnimator(boolean in, ViewGroup host) {
        float width = contentContainer.getWidth() > 0 ? contentContainer.getWidth()
                : (host != null && host.getWidth() > 0 ? host.getWidth()
                : getResources().getDisplayMetrics().widthPixels);
        float off = fromRight() ? width : -width;
        View c = contentContainer;
        if (in) {
            c.setTranslationX(off);
            return ObjectAnimator.ofFloat(c, View.TRANSLATION_X, off, 0f);
        }
        return ObjectAnimator.ofFloat(c, View.TRANSLATION_X, c.getTranslationX(), off);
    }

    @Override
    void resetContentTransform() {
        contentContainer.setTranslationX(0f);
    }
}
