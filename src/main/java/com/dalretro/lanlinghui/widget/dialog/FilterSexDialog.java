/*
 * Bottom sheet for picking one of three options, with the current pick shown in a distinct color.
 * The constructor's checkPosition seeds the highlight. Each tap stores its index, recolors all
 * buttons through setTextColor and then reports the index 0, 1 or 2 to the listener. Cancel only
 * notifies the listener and leaves the selection unchanged.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class FilterSexDialog extends BottomPopupView {

    private OnSexFilterListener mListener;
    /**
     * Index into tvs, where -1 means nothing is selected; the constructor overwrites this default.
     */
    int checkPosition = -1;
    /**
     * Array order fixes the index mapping: 0 is tv_man, 1 is tvWomen and 2 is tvSecret.
     */
    RoundTextView[] tvs;

    public FilterSexDialog(@NonNull Context context,int checkPosition) {
        super(context);
        this.checkPosition=checkPosition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RoundTextView tvMan = findViewById(R.id.tv_man);
        RoundTextView tvWomen = findViewById(R.id.tvWomen);
        RoundTextView tvSecret = findViewById(R.id.tvSecret);
        tvs=new RoundTextView[]{tvMan,tvWomen,tvSecret};
        // Runs after tvs is built, so the seeded selection is painted before any tap.
        setTextColor();
        tvMan.setOnClickListener(v -> {
            checkPosition=0;
            setTextColor();
            if (mListener != null) mListener.checkPosition(checkPosition);
        });
        tvWomen.setOnClickListener(v -> {
            checkPosition=1;
            setTextColor();
            if (mListener != null) mListener.checkPosition(checkPosition);
        });
        tvSecret.setOnClickListener(v -> {
            checkPosition=2;
            setTextColor();
            if (mListener != null) mListener.checkPosition(checkPosition);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mListener != null) mListener.cancel();
        });
    }

    /**
     * A negative position leaves every button's color untouched. Otherwise all buttons are reset
     * to color33, and the selected one gets color_0b6 if its index is below tvs.length. For
     * example, 1 highlights tvWomen, while 5 leaves all three at color33.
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

    /**
     * Read at tap time, so it may be set before or after showing.
     */
    public void setOnSexFilterListener(OnSexFilterListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_filter_sex;
    }

    public interface OnSexFilterListener{
        void checkPosition(int position);
        void cancel();
    }
}
