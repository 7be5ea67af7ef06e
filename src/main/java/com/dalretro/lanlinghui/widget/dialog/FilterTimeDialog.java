/*
 * Bottom sheet for choosing a time window of 3, 7, 15 or 30 days, with the chosen button
 * highlighted. The constructor's checkPosition seeds the highlight. Each tap stores its index,
 * recolors the buttons via setTextColor and reports both the day count and the index to the
 * listener. Cancel notifies the listener without changing the selection.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class FilterTimeDialog extends BottomPopupView {

    private OnTimeFilterListener mListener;
    /**
     * Index into tvs, where -1 means no selection; the constructor replaces this default.
     */
    int checkPosition = -1;
    RoundTextView[] tvs;

    public FilterTimeDialog(@NonNull Context context, int checkPosition) {
        super(context);
        this.checkPosition=checkPosition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RoundTextView tvThreeDay = findViewById(R.id.tv_three_day);
        RoundTextView tvOneWeek = findViewById(R.id.tv_one_week);
        RoundTextView tvHalfMonth = findViewById(R.id.tv_half_month);
        RoundTextView tvMonth = findViewById(R.id.tv_month);
        // Array order fixes the index mapping: 0 is three days, 1 is one week, 2 is half a month
        // and 3 is a month.
        tvs=new RoundTextView[]{tvThreeDay,tvOneWeek,tvHalfMonth,tvMonth};
        setTextColor();
        tvThreeDay.setOnClickListener(v -> {
            checkPosition=0;
            setTextColor();
            // The three-day button sends day 3 with index 0, and the others send 7 with 1, 15 with
            // 2 and 30 with 3.
            if (mListener != null) mListener.checkPosition(3,checkPosition);
        });
        tvOneWeek.setOnClickListener(v -> {
            checkPosition=1;
            setTextColor();
            if (mListener != null) mListener.checkPosition(7,checkPosition);
        });
        tvHalfMonth.setOnClickListener(v -> {
            checkPosition=2;
            setTextColor();
            if (mListener != null) mListener.checkPosition(15,checkPosition);
        });
        tvMonth.setOnClickListener(v -> {
            checkPosition=3;
            setTextColor();
            if (mListener != null) mListener.checkPosition(30,checkPosition);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mListener != null) mListener.cancel();
        });
    }

    /**
     * A negative position leaves colors as they are. Otherwise all four buttons go to color33, and
     * the index, if below 4, gets color_0b6. For example, 3 highlights tvMonth, while 4 highlights
     * none.
     */
    private void setTextColor() {
        if(checkPosition>=0) {
            for(RoundTextView roundTextView:tvs){
                roundTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color33));
            }
            if(checkPosition<tvs.length){
                tvs[checkPosition].setTextColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
            }
        }

    }

    public void setOnTimeFilterListener(OnTimeFilterListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_filter_time;
    }

    /**
     * day is the window length in days, and position is the index of the tapped button.
     */
    public interface OnTimeFilterListener{
        void checkPosition(int day,int position);
        void cancel();
    }
}
