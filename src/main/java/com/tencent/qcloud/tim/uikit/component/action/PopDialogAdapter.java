/*
 * Supplies the rows of a pop menu: each PopMenuAction becomes a TextView created in code, showing
 * the action's name with its icon, if it has one, at the left. Padding and text sizes are given in
 * dp and sp and turned into pixels for the screen's density.
 */
package com.tencent.qcloud.tim.uikit.component.action;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Rows of a pop menu: one text line per action, built in code. Clicks reach the listener set with
 * setOnItemClickListener.
 */
public class PopDialogAdapter extends BaseQuickAdapter<PopMenuAction, BaseViewHolder> {

    public PopDialogAdapter() {
        // No layout resource is passed; onCreateDefViewHolder below builds each row view instead.
        super(0);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padH = dp(parent, 16);
        int padV = dp(parent, 10);
        textView.setPadding(padH, padV, padH, padV);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(textView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PopMenuAction action) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(action.getActionName());
        // An icon id of 0 means no icon. The else branch clears any drawable left from an earlier
        // item, because recycled rows keep their old compound drawables.
        if (action.getIconResId() != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(action.getIconResId(), 0, 0, 0);
            textView.setCompoundDrawablePadding(dp(textView, 8));
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private static int dp(android.view.View view, int dp) {
        // applyDimension multiplies by the screen density and the cast drops the fraction: at
        // density 2.75, 16 dp gives 44 px and 10 dp gives 27.5, so 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                view.getResources().getDisplayMetrics());
    }
}
