// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core), written from the app's calls: its
// 31 subclasses override getImplLayoutId() and onCreate() (some also init(), onShow(), show(),
// dismiss()). The content is centred over a dimmed screen, fading and scaling in and out. Its width
// is capped at 80% of the window unless XPopup.Builder.maxWidth(...) sets another limit (the app
// passes the full screen width where a popup must span it).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        LayoutParams lp = (LayoutParams) contentContainer.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        contentContainer.setLayoutParams(lp);
    }

    @Override
    protected int getMaxWidth() {
        if (popupSettings.maxWidth > 0) {
            return popupSettings.maxWidth;
        }
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        return (int) (windowWidth * 0.8f);
    }
}
