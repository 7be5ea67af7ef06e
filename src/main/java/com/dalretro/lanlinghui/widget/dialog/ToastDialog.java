/*
 * Centred popup that shows a message with an optional icon, then schedules its own dismissal once
 * init has run. Nothing needs to close it from outside.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * A toast-like popup in the middle of the screen: an icon over a short message (e.g. "shared"),
 * which closes by itself after 1.5 seconds.
 */
public class ToastDialog extends CenterPopupView {

    /**
     * Display time in milliseconds before the popup dismisses itself.
     */
    private static final long SHOW_MILLIS = 1500;

    private final String content;
    private final int iconRes;

    public ToastDialog(Context context, String content, int iconRes) {
        super(context);
        this.content = content;
        this.iconRes = iconRes;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_toast;
    }

    @Override
    protected void init() {
        super.init();
        ImageView ivIcon = (ImageView) findViewById(R.id.iv_icon);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        // An icon id of 0 leaves the layout's own image in place.
        if (iconRes != 0) {
            ivIcon.setImageResource(iconRes);
        }
        tvContent.setText(content);
        // The dismissal is posted on this view's message queue and runs once, SHOW_MILLIS after
        // init.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, SHOW_MILLIS);
    }
}
