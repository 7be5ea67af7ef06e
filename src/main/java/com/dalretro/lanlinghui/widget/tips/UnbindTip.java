/*
 * Centered confirmation popup with a message and two buttons whose texts come from the constructor
 * and are applied once the popup is created. Cancel only dismisses. Success first passes the
 * clicked view to the listener given to setListener, then dismisses, so setListener has to be
 * called before the user can tap success.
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

public class UnbindTip extends CenterPopupView {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_success)
    TextView mTvSuccess;
    private final String mContentText;
    private final String mCancelText;
    private final String mSuccessText;
    private OnClickListener mListener;

    public UnbindTip(Context context, String contentText, String cancelText, String successText) {
        super(context);
        mContentText = contentText;
        mCancelText = cancelText;
        mSuccessText = successText;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds the annotated fields and the click method; the setText calls below would hit null
        // fields if they ran before this.
        ButterKnife.bind(this);
        mTvContent.setText(mContentText);
        mTvCancel.setText(mCancelText);
        mTvSuccess.setText(mSuccessText);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_unbind_;
    }


    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_success})
    @ClickLimit
    public void onViewClicked(View view) {
        // An id other than the two bound buttons matches no case and does nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_success:
                // The listener runs before dismiss is called.
                mListener.onClick(view);
                this.dismiss();
                break;
        }
    }

}
