/*
 * Shows a CollectTipView centered at the bottom of the given FrameLayout, 68dp above its lower
 * edge, and removes that same view two seconds later.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalretro.lanlinghui.widget.CollectTipView;

public class ViewUtils {

    public static void addCollectView(Context context, FrameLayout view){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.setMargins(0,0,0, q.rorbin.badgeview.DisplayUtil.dp2px(context,68.0F));
        CollectTipView collectTipView = new CollectTipView(context);
        collectTipView.setLayoutParams(params);
        view.addView(collectTipView);

        // Posted to the main looper, so the removal runs on the UI thread whatever thread called;
        // each call schedules removal of only its own view.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.removeView(collectTipView);
            }
        }, 2000);

    }
}
