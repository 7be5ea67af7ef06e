/*
 * Bottom sheet offering four publishing choices and a cancel icon. onCreate binds the views
 * through ButterKnife. Tapping a choice calls the matching method of the optional
 * ItemClickListener and then dismisses the sheet. Tapping the cancel icon only dismisses. Each
 * callback is null-checked, so the sheet still closes when no listener was set.
 */
package com.dalretro.lanlinghui.widget.tips;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.ui.ClickLimit;

public class PublishVideoTips extends BottomPopupView {

    Context mContext;
    private ItemClickListener mListener;
    @BindView(R.id.publishVideo)
    LinearLayout publishVideo;
    /**
     * Bound to the publishDynamic id; tapping it calls setOnPublishDynamic.
     */
    @BindView(R.id.publishDynamic)
    LinearLayout publishPicture;
    @BindView(R.id.publishLive)
    LinearLayout publishLive;
    @BindView(R.id.iv_release_cancel)
    ImageView ivReleaseCancel;

    @BindView(R.id.publishStudy)
    LinearLayout publishStudy;

    public PublishVideoTips(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    /**
     * May be called before or after the sheet is shown, since the listener is read only at tap
     * time.
     */
    public void setOnItemClickListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_publish_video;
    }

    @OnClick({R.id.publishVideo, R.id.publishDynamic, R.id.publishLive, R.id.iv_release_cancel, R.id.publishStudy})
    @ClickLimit
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.publishVideo:
                // The sheet closes whether or not a listener is present.
                if (mListener != null) {
                    mListener.setOnPublishVideo();
                }
                dismiss();

                break;
            case R.id.publishDynamic:
                if (mListener != null) {
                    mListener.setOnPublishDynamic();
                }
                dismiss();
                break;
            case R.id.publishLive:
                if (mListener != null) {
                    mListener.setOnPublishLive();
                }
                dismiss();
                break;
            // The cancel icon notifies no callback and only closes the sheet.
            case R.id.iv_release_cancel:
                dismiss();
                break;
            case R.id.publishStudy:
                if (mListener != null) {
                    mListener.setOnPublishStudy();
                }
                dismiss();

                break;
            // Only ids listed in the OnClick annotation reach this method, so this branch is never
            // taken for the bound views.
            default:
                break;
        }
    }

    /**
     * One callback per choice, each invoked just before the sheet dismisses.
     */
    public interface ItemClickListener {

        void setOnPublishVideo();

        void setOnPublishDynamic();

        void setOnPublishLive();

        void setOnPublishStudy();


    }
}
