/*
 * Bottom sheet that offers two caller-supplied text options and is capped at 85% of the window
 * height. The constructor stores both labels, and onCreate binds the views through ButterKnife and
 * shows the labels in them. A tap on either option records that option's text and notifies the
 * listener, which reads it back via getComment. A tap does not dismiss the sheet here.
 */
package com.dalretro.lanlinghui.widget.tips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dalretro.lanlinghui.R;
import com.ui.ClickLimit;

public class BottomTwoSelectionTips extends BottomPopupView {

    @BindView(R.id.tv_first_option)
    TextView tvFirstOption;
    @BindView(R.id.tv_second_option)
    TextView tvSecondOption;

    Context mContext;


    private ItemClickListener mItemClickListener;
    private String selectedGender;
    private final String mFirstOption;
    private final String mSecondOption;


    /**
     * 确认回调
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public BottomTwoSelectionTips(Context context, String firstOption, String secondOption) {
        super(context);
        mContext = context;
        mFirstOption = firstOption;
        mSecondOption = secondOption;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before setText, because the option views stay null until the binding fills
        // them.
        ButterKnife.bind(this);
        tvFirstOption.setText(mFirstOption);
        tvSecondOption.setText(mSecondOption);
    }

    /**
     * Returns the text of the last tapped option, or null before any tap.
     */
    public String getComment() {
        return selectedGender;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_sex_selection;
    }


    @OnClick({R.id.tv_first_option, R.id.tv_second_option})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first_option:
                // The text is read from the view, so it matches the firstOption passed to the
                // constructor.
                selectedGender = tvFirstOption.getText().toString();
                mItemClickListener.setOnItemClickListener();
                break;
            case R.id.tv_second_option:
                selectedGender = tvSecondOption.getText().toString();
                mItemClickListener.setOnItemClickListener();
                break;
        }
    }

    public interface ItemClickListener {
        void setOnItemClickListener();
    }
}
