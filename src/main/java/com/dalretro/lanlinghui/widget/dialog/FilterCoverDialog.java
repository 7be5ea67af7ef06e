/*
 * Bottom sheet offering numbered cover actions. Positions 0 and 1 are always present, and position
 * 2 is shown only when the constructor's hasVideo flag is true. Each button reports its index to
 * OnCoverFilterListener, and the cancel row calls cancel(). None of the handlers dismiss the popup
 * themselves.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class FilterCoverDialog extends BottomPopupView {

    private OnCoverFilterListener mListener;
    /**
     * Set once at construction and read in onCreate, so it fixes the third button's visibility for
     * the life of this popup.
     */
    private boolean hasVideo;

    public FilterCoverDialog(@NonNull Context context, boolean hasVideo) {
        super(context);
        this.hasVideo = hasVideo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RoundTextView tvWatch = findViewById(R.id.tvWatch);
        RoundTextView tvSelect = findViewById(R.id.tvSelect);
        RoundTextView tvSelectVideo = findViewById(R.id.tvSelectVideo);

        // GONE rather than INVISIBLE removes the third row's space from the sheet.
        if (hasVideo) {
            tvSelectVideo.setVisibility(VISIBLE);
        } else {
            tvSelectVideo.setVisibility(GONE);
        }

        tvWatch.setOnClickListener(v -> {
            if (mListener != null) mListener.checkPosition(0);
        });
        tvSelect.setOnClickListener(v -> {
            if (mListener != null) mListener.checkPosition(1);
        });
        tvSelectVideo.setOnClickListener(v -> {
            if (mListener != null) mListener.checkPosition(2);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mListener != null) mListener.cancel();
        });
    }

    /**
     * The listener is read at click time, so it may be set before or after the popup shows.
     */
    public void setOnSexFilterListener(OnCoverFilterListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_filter_cover;
    }

    public interface OnCoverFilterListener{
        //0 为查看原图 1为选择图片
        void checkPosition(int position);
        /**
         * Called only by the tv_cancel row.
         */
        void cancel();
    }
}
