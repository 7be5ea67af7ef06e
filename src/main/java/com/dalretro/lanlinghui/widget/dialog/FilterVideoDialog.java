/*
 * Bottom sheet with two numbered actions and a cancel row: tvWatch reports 0, tvSelect reports 1,
 * and tv_cancel calls cancel() on the listener. It declares its own OnCoverFilterListener, a
 * separate type from the same-named interface in FilterCoverDialog, so implementations of one do
 * not satisfy the other. No handler here dismisses the popup.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class FilterVideoDialog extends BottomPopupView {

    private OnCoverFilterListener mListener;

    public FilterVideoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RoundTextView tvWatch = findViewById(R.id.tvWatch);
        RoundTextView tvSelect = findViewById(R.id.tvSelect);
        tvWatch.setOnClickListener(v -> {
            if (mListener != null) mListener.checkPosition(0);
        });
        tvSelect.setOnClickListener(v -> {
            if (mListener != null) mListener.checkPosition(1);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mListener != null) mListener.cancel();
        });
    }

    /**
     * The listener is read at tap time, so it may be set before or after showing.
     */
    public void setOnSexFilterListener(OnCoverFilterListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_filter_video;
    }

    /**
     * Implemented by callers to receive the tapped index or the cancel event.
     */
    public interface OnCoverFilterListener{
        //0 为查看原图 1为选择图片
        void checkPosition(int position);
        void cancel();
    }
}
