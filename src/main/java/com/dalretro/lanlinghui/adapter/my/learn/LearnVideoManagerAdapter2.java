/*
 * Binds the user's own learning videos, giving each row its own CoverGSYVideoPlayer instead of
 * going through a shared helper. Every bind builds a new player, sets it up with this row's URL,
 * cover, play tag and position, and puts it in the row's container in place of whatever the
 * container held. Selection mode uses isShow and isSelect, as the other adapters do. The play
 * button's click toggles selection in that mode and otherwise asks for a full rebind and starts
 * this row's player. Author info comes from CurrentInfoSetting, and the review label depends on
 * the video state.
 */
package com.dalretro.lanlinghui.adapter.my.learn;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.CoverGSYVideoPlayer;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

public class LearnVideoManagerAdapter2
        extends BaseQuickAdapter<LearnVideoBean, BaseViewHolder> {

    /**
     * Set on each player as its play tag.
     */
    public static final String TAG = "LearnVideoManagerAdapter2";

    private final int translate;
    private final int endTranslate;
    /**
     * Kept from the constructor. The players built in convert use each row's own container as
     * their full-screen container.
     */
    private final FrameLayout videoFullContainer;

    /**
     * Uses one row layout, with shift values of 44dp and 12dp converted to pixels.
     */
    public LearnVideoManagerAdapter2(FrameLayout videoFullContainer) {
        super(R.layout.layout_my_learn_video_manager_adapter2);

        translate = SizeUtils.dp2px(44);
        endTranslate = SizeUtils.dp2px(12);
        this.videoFullContainer = videoFullContainer;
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

        // The shift is reset in both branches so that recycled holders do not keep an earlier
        // offset.
        if (learnVideoBean.isShow) {
            contentLayout.setTranslationX(translate);
        } else {
            contentLayout.setTranslationX(0);
        }


        // Flips this item's selection, updates the box and notifies the owner on each tap.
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

        // Syncs the recycled checkbox with this item's state.
        smoothCheckBox.setChecked(learnVideoBean.isSelect);

        // A cover view is made per bind, and falls back to the video URL when the cover URL is
        // empty.
        final ImageView thumb = new ImageView(getContext());
        if (!TextUtils.isEmpty(learnVideoBean.getCoverUrl())) {
            Glide.with(getContext())
                    .load(learnVideoBean.getCoverUrl())
                    .into(thumb);
        } else {
            Glide.with(getContext())
                    .load(learnVideoBean.getVideoUrl())
                    .into(thumb);
        }

        // A new player on every bind, so any rebind, including the full rebind the play click asks
        // for, puts a new player object in this row.
        CoverGSYVideoPlayer gsyVideoPlayer = new CoverGSYVideoPlayer(getContext());

        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Sets the play tag and the layout position at bind time, caching while playing and
        // starting once prepared. Touch gestures, auto and system rotation, the wifi prompt, the
        // full-screen animation and the full-screen lock are all off.
        gsyVideoOptionBuilder
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setNeedShowWifiTip(false)
                .setRotateWithSystem(false)
                .setPlayTag(TAG)
                .setPlayPosition(helper.getLayoutPosition())
                .setUrl(learnVideoBean.getVideoUrl())
                .setCacheWithPlay(true)
                .setStartAfterPrepared(true)
                .setThumbImageView(thumb)
                .setNeedLockFull(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                });

        // Gives the player the item's view count and duration.
        gsyVideoPlayer.setExternalView(learnVideoBean.getViewNum(), learnVideoBean.getVideoDuration());
        // The full-screen container is this row's own listItemContainer.
        gsyVideoPlayer.setFullViewContainer(listItemContainer);

        gsyVideoPlayer.setVideoOptionBuilder(gsyVideoOptionBuilder);

        ImageView imageView = helper.getView(R.id.list_item_btn);
        // The button starts hidden on each bind, and the click listener below is attached anyway.
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap toggles selection, as the checkbox does. Otherwise it
                // asks for every row to be rebound and starts this row's player.
                if (learnVideoBean.isShow) {
                    learnVideoBean.isSelect = !learnVideoBean.isSelect;
                    smoothCheckBox.setChecked(learnVideoBean.isSelect);

                    if (mListener != null) {
                        mListener.onCheckedChanged();
                    }

                } else {
                    notifyDataSetChanged();
                    gsyVideoPlayer.startPlay();
                }
            }
        });

        // The container is cleared so that only this bind's player stays in it.
        listItemContainer.removeAllViews();

        // A view can have only one parent, so the player is detached from any parent before it is
        // added.
        ViewGroup gsyVideoPlayerParent = (ViewGroup) gsyVideoPlayer.getParent();
        if (gsyVideoPlayerParent != null) {
            gsyVideoPlayerParent.removeAllViews();
        }
        listItemContainer.addView(gsyVideoPlayer);


        // The name and avatar come from the current user info. When that info is null, these views
        // keep what the recycled holder last showed.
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
        // The counters are formatted through processMaxNumFormatW.
        helper.setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getLikeNum()));
        helper.setText(R.id.favourNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getFavourNum()));
        helper.setText(R.id.commentNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getCommentNum()));
        helper.setText(R.id.transpondNum, NumberUtils.processMaxNumFormatW(learnVideoBean.getTranspondNum()));

        ImageView ivGive = helper.getView(R.id.ivGive);
        ImageView ivLike = helper.getView(R.id.ivLike);

        // Only "WAIT_CHECK" shows the under-review label. An empty state or any other value hides
        // it.
        if (TextUtils.isEmpty(learnVideoBean.getVideoState())) {
            helper.findView(R.id.tv_under_review).setVisibility(View.GONE);
        } else if (TextUtils.equals(learnVideoBean.getVideoState(), "WAIT_CHECK")) {
            helper.findView(R.id.tv_under_review).setVisibility(View.VISIBLE);
        } else {
            helper.findView(R.id.tv_under_review).setVisibility(View.GONE);
        }

    }

    /**
     * Stays null until set, and is called after each selection toggle from the checkbox or from
     * the play button in selection mode.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        mListener = listener;
    }

    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }
}
