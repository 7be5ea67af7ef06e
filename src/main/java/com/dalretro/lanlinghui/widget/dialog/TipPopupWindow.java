/*
 * A PopupWindow that shows a tip text box with a small arrow above it, spanning the screen width.
 * The constructor does all the setup: the box sits near the left or right screen edge depending on
 * gravity, and the arrow lines up with locationView's left edge. The caller only needs to show the
 * window; a touch outside dismisses it.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.ui.roundview.RoundTextView;

public class TipPopupWindow extends PopupWindow {

    private View view;

    private RoundTextView tvContent;

    private ImageView ivArrow;

    private Context context;

    public TipPopupWindow(Context context, String text,int gravity,int tvWidth, int tipMarginWall, View locationView) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.popup_tip, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup dismisses it.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);

        ivArrow = view.findViewById(R.id.iv_arrow);

        tvContent = view.findViewById(R.id.tv_content);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(tvWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // START puts the box tipMarginWall from the left edge; any other gravity right-aligns it.
        // For example, on a 1080 px screen with tvWidth 600 and a margin of 40, the left margin is
        // 1080 - 600 - 40 = 440. The 6 dp top margin leaves room for the arrow.
        if (gravity == Gravity.START) {
            params1.setMargins(tipMarginWall,DisplayUtil.dp2px(context,6),0,0);
        } else {
            params1.setMargins(ScreenUtils.getScreenWidth(context) - tvWidth - tipMarginWall,DisplayUtil.dp2px(context,6),0,0);
        }
        tvContent.setLayoutParams(params1);

        // getLeft is measured from locationView's parent, so the arrow lines up only when that
        // parent starts at the screen's left edge, and it reads 0 before layout.
        int left = locationView.getLeft();
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context,12), DisplayUtil.dp2px(context,6));
        params2.setMargins(left,0,0,0);
        ivArrow.setLayoutParams(params2);

        tvContent.setText(text);
    }
}
