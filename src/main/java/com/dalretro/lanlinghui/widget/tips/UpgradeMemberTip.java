/*
 * Centered confirm popup whose title, message, cancel and success texts come from the constructor
 * and are written into the bound views in onCreate. Cancel only closes it. Success passes the
 * clicked view to the listener from setListener and then closes it, so setListener must be called
 * before the user can press success. Both buttons go through onViewClicked, which tells them apart
 * by view id.
 */
package com.dalretro.lanlinghui.widget.tips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;
import com.ui.ClickLimit;

public class UpgradeMemberTip extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_success)
    TextView mTvSuccess;
    private final String mTitleText;
    private final String mContentText;
    private final String mCancelText;
    private final String mSuccessText;
    private OnClickListener mListener;

    public UpgradeMemberTip(Context context, String titleText, String contentText, String cancelText, String successText) {
        super(context);
        mTitleText = titleText;
        mContentText = contentText;
        mCancelText = cancelText;
        mSuccessText = successText;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The bound fields stay null until this call, so it must come before the setText calls.
        ButterKnife.bind(this);
        mTvTitle.setText(mTitleText);
        mTvContent.setText(mContentText);
        mTvCancel.setText(mCancelText);
        mTvSuccess.setText(mSuccessText);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_upgrade_member;
    }


    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_success})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_success:
                // Called before dismiss, so work done in the listener happens while the popup has
                // not yet been told to close.
                mListener.onClick(view);
                this.dismiss();
                break;
        }
    }
}
