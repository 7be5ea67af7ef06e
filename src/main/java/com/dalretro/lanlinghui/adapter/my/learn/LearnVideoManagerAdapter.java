/*
 * Binds the user's own learning videos in a single layout. Each row shows a rounded static cover,
 * its view count and duration, the current user's name and avatar from CurrentInfoSetting, four
 * formatted counters, a review label and a privacy badge. Selection mode works through isShow and
 * isSelect, with the listener called on each checkbox toggle. Rows are not registered with
 * SmallVideoHelper and get no play click; the helper is used only by setImageView to swap the
 * player's cover for the current play position.
 */
package com.dalretro.lanlinghui.adapter.my.learn;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.ui.roundview.RoundLinearLayout;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

public class LearnVideoManagerAdapter
        extends BaseQuickAdapter<LearnVideoBean, BaseViewHolder> {

    /**
     * Names this adapter for play-position matching in the helper.
     */
    public static final String TAG = "LearnVideoManagerAdapter";

    /**
     * Right shift in pixels (44dp) used for selection mode in this layout.
     */
    private final int translate;
    private final int endTranslate;
    private final SmallVideoHelper smallVideoHelper;
    private final SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * There is one row layout. The helper may be null, and setImageView checks for that before
     * using it.
     */
    public LearnVideoManagerAdapter(SmallVideoHelper smallVideoHelper, SmallVideoHelper.GSYVideoHelperBuilder gsyVideoOption) {
        super(R.layout.layout_my_learn_video_manager_adapter);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsyVideoOption;

        translate = SizeUtils.dp2px(44);
        endTranslate = SizeUtils.dp2px(12);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnVideoBean learnVideoBean) {
        ConstraintLayout contentLayout = (ConstraintLayout) helper.findView(R.id.contentLayout);
        FrameLayout.LayoutParams clayoutParam = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        ConstraintLayout.LayoutParams tvDetailLayoutParams = (ConstraintLayout.LayoutParams) ((TextView) helper.findView(R.id.tvDetail)).getLayoutParams();
        FrameLayout listItemContainer = (FrameLayout) helper.getView(R.id.list_item_container);
        ConstraintLayout.LayoutParams listItemContainerParam = (ConstraintLayout.LayoutParams) listItemContainer.getLayoutParams();

        SmoothCheckBox smoothCheckBox = (SmoothCheckBox) helper.findView(R.id.smoothCheckBox);
        helper.setVisible(R.id.smoothCheckBox, learnVideoBean.isShow);
        // The excellent badge is shown only when isExcellentStatus is true.
        helper.setVisible(R.id.iv_good, learnVideoBean.isExcellentStatus());

        // Both branches set the translation so that a recycled holder does not keep an earlier
        // item's shift.
        if (learnVideoBean.isShow) {
            contentLayout.setTranslationX(translate);
        } else {
            contentLayout.setTranslationX(0);
        }


        // Rebinding the listener captures the current item. Each tap flips isSelect, updates the
        // box and notifies the owner.
        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                learnVideoBean.isSelect = !learnVideoBean.isSelect;
                smoothCheckBox.setChecked(learnVideoBean.isSelect);

                if (mListener != null) {
                    mListener.onCheckedChanged();
                }

            }
        });

        // Writes the model's selection to the box after the listener is attached, so a recycled
        // box shows this item's state.
        smoothCheckBox.setChecked(learnVideoBean.isSelect);

        TextView viewNum = helper.getView(R.id.viewNum);
        TextView duration = helper.getView(R.id.duration);
        TextView tvTime = helper.getView(R.id.tvTime);

        // A fresh cover view is made per bind, centre-cropped with 4dp corners, and falls back to
        // the video URL when no cover URL is set.
        final RoundedImageView cover = new RoundedImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setCornerRadius(DisplayUtil.dp2px(getContext(),4));
        if (!TextUtils.isEmpty(learnVideoBean.getCoverUrl())) {
            Glide.with(getContext())
                    .load(learnVideoBean.getCoverUrl())
                    .into(cover);
        } else {
            Glide.with(getContext())
                    .load(learnVideoBean.getVideoUrl())
                    .into(cover);
        }
        // A count above zero is shown formatted with a suffix. Zero or below uses INVISIBLE rather
        // than GONE, so the text keeps its place in the layout.
        int viewNum1 = learnVideoBean.getViewNum();
        if (viewNum1 > 0) {
            viewNum.setVisibility(View.VISIBLE);
            viewNum.setText(NumberUtils.processMaxNumFormatW(viewNum1) + MyApp.getInstance().getString(R.string.first_watch));
        } else {
            viewNum.setVisibility(View.INVISIBLE);
        }
        // Duration text is written when the duration is positive, otherwise it is cleared.
        if (learnVideoBean.getVideoDuration() > 0) {
            duration.setText(NumberUtils.stringForTime(learnVideoBean.getVideoDuration()));
        } else {
            duration.setText("");
        }

        // The container is cleared first so that covers from earlier binds of this recycled holder
        // do not pile up.
        listItemContainer.removeAllViews();
        listItemContainer.addView(cover);

        setImageView();


        // The name and avatar come from the current user info, not from the item. If that info is
        // null, these views keep whatever the recycled holder last showed.
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (currentInfo != null) {
            helper.setText(R.id.tvName, currentInfo.getNickname());
            Glide.with(getContext())
                    .load(currentInfo.getAvatar())
                    .into((ImageView) helper.getView(R.id.circleImageView));
        }

        helper.setText(R.id.tvTime, TimeUtil.formatCommentTime(learnVideoBean.getCreateTime()));
        helper.setText(R.id.tvTitle, learnVideoBean.getVideoTitle());
        helper.setText(R.id.tvDetail, learnVideoBean.getVideoAbout());
        // Each counter goes through processMaxNumFormatW before it is displayed.
        helper.setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getLikeNum()));
        helper.setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getFavourNum()));
        helper.setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getCommentNum()));
        helper.setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getTranspondNum()));

        ImageView ivGive = helper.getView(R.id.ivGive);
        ImageView ivLike = helper.getView(R.id.ivLike);
        RoundLinearLayout llPrivate = helper.getView(R.id.llPrivate);
        TextView tvPrivate = helper.getView(R.id.tv_private);

        // Only the state "WAIT_CHECK" shows the under-review label and hides the time. An empty
        // state or any other value shows the time.
        if (TextUtils.isEmpty(learnVideoBean.getVideoState())) {
            helper.findView(R.id.tv_under_review).setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(learnVideoBean.getVideoState(), "WAIT_CHECK")) {
            helper.findView(R.id.tv_under_review).setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
        } else {
            helper.findView(R.id.tv_under_review).setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
        }
        // 隐私权限
        if (TextUtils.isEmpty(learnVideoBean.getPrivacyState())
                || "ALL".equals(learnVideoBean.getPrivacyState())) {
            // The badge is hidden when the privacy state is empty or "ALL".
            llPrivate.setVisibility(View.GONE);
        } else {
            llPrivate.setVisibility(View.VISIBLE);
            // "FRIEND" shows the friends-only text, and any other value shows the
            // only-visible-to-oneself text.
            if ("FRIEND".equals(learnVideoBean.getPrivacyState())) {
                tvPrivate.setText(getContext().getString(R.string.friends_only));
            } else {
                tvPrivate.setText(getContext().getString(R.string.only_visible_to_oneself));
            }
        }

    }

    /**
     * 设置封面
     */
    public void setImageView() {

        // Any failure in the lookup or the player call is printed and ignored.
        try {

            if (smallVideoHelper == null) {
                return;
            }

            int playPosition = smallVideoHelper.getPlayPosition();

            // -1 means nothing is playing.
            if (playPosition == -1) {
                return;
            }
            LearnVideoBean item = getItem(playPosition);
            if (item == null) {
                return;
            }
            final ImageView thumb = new ImageView(getContext());
            if (!TextUtils.isEmpty(item.getCoverUrl())) {
                Glide.with(getContext())
                        .load(item.getCoverUrl())
                        .into(thumb);
            } else {
                Glide.with(getContext())
                        .load(item.getVideoUrl())
                        .into(thumb);
            }

            // Glide fills the thumbnail asynchronously after it has been handed to the player.
            smallVideoHelper.getGsyVideoPlayer()
                    .setThumbImageView(thumb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays null until set, and is called after every checkbox toggle.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        mListener = listener;
    }

    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }
}
