/*
 * Shows a small dropdown popup next to an anchor view and reports a tap on its cl_parent layout
 * through CallBack.up. The popup is built once in the constructor, and showDown only positions and
 * shows it; the listener reads callBack at tap time, so setCallBack works before or after showing.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.DisplayUtil;

public class CertificationUpDialog extends PopupWindow {

    private final Context context;
    private View view;
    private CallBack callBack;

    public CertificationUpDialog(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        view = View.inflate(context, R.layout.dialog_certificate_up, null);
        clParent = view.findViewById(R.id.cl_parent);
        clParent.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.up();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A zero color gives a transparent background, so only the inflated layout draws anything.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private ConstraintLayout clParent;

    public void showDown(View anchor){
        int max = DisplayUtil.dip2px(context, 84);
        // Subtracting the anchor width here pins the popup's left edge 84dp + 16dp = 100dp left of
        // the anchor's right edge. At density 2 with a 100px anchor, x = 168 - 100 = 68 and the x
        // offset is -32 - 68 = -100px. The y offset raises the popup 10dp over the anchor's
        // bottom.
        int x = max-anchor.getWidth();
        showAsDropDown(anchor,
                -DisplayUtil.dip2px(context,16)-x,
                -DisplayUtil.dip2px(context,10));
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {

        void up();
    }

}
