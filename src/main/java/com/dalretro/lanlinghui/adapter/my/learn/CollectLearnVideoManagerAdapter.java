/*
 * Binds collected learning entries to a list in two layouts, a picture-and-text entry and a video
 * entry, chosen by each item's type. In both layouts the item's isShow flag turns on selection
 * mode: the checkbox appears and the content shifts right, and a checkbox tap flips the item's
 * isSelect flag and then calls the registered listener. Video rows pass their container, play
 * button and counters to the shared SmallVideoHelper. Tapping play records this row's position and
 * TAG in the helper, puts the title and URL on the shared builder, refreshes the player's cover
 * through setImageView and then starts playback. setImageView reads the helper's play position, so
 * it does nothing until a position other than -1 has been set.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;

/**
 * 收藏的视频适配器
 */
public class CollectLearnVideoManagerAdapter
        extends BaseMultiItemQuickAdapter<LearnVideoBean, BaseViewHolder> {

    /**
     * Passed to the helper together with the layout position, so the playing row is identified by
     * adapter as well as by index.
     */
    public static final String TAG = "CollectLearnVideoManagerAdapter";

    /**
     * Right shift in pixels (36dp) given to contentLayout in selection mode to make room for the
     * checkbox.
     */
    private final int translate;
    private final int endTranslate;
    private final SmallVideoHelper smallVideoHelper;
    private final SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * The helper and builder come from the caller and are kept for the adapter's whole life, so
     * play state set here is shared with whoever else holds them.
     */
    public CollectLearnVideoManagerAdapter(SmallVideoHelper smallVideoHelper, SmallVideoHelper.GSYVideoHelperBuilder gsyVideoOption) {
        super();
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsyVideoOption;

        translate = SizeUtils.dp2px(36);
        endTranslate = SizeUtils.dp2px(12);

        // 0: 无视频条目, 1: 视频条目
        addItemType(LearnVideoBean.LEARN_VIDEO_MAJOR_CONTEN_TYPE,
                R.layout.layout_my_collect_learn_video_manager_adapter_standard);
        // Each item's getItemType value picks one of these two layouts.
        addItemType(LearnVideoBean.LEARN_VIDEO_LEARN_VIDEO_TYPE,
                R.layout.layout_my_collect_learn_video_manager_adapter_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnVideoBean learnVideoBean) {

        // Only the two registered types are bound; an item of any other type gets no data written
        // to its views.
        if (learnVideoBean.getItemType() == LearnVideoBean.LEARN_VIDEO_MAJOR_CONTEN_TYPE) {
            ConstraintLayout contentLayout = (ConstraintLayout) helper.findView(R.id.contentLayout);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
            ConstraintLayout.LayoutParams tvDetailLayoutParams = (ConstraintLayout.LayoutParams) ((TextView) helper.findView(R.id.tvDetail)).getLayoutParams();
            SmoothCheckBox smoothCheckBox = (SmoothCheckBox) helper.findView(R.id.smoothCheckBox);
            helper.setVisible(R.id.smoothCheckBox, learnVideoBean.isShow);

            // Both branches set the translation because holders are recycled: a holder shifted for
            // an earlier item would keep its offset if the value were only set when isShow is
            // true.
            if (learnVideoBean.isShow) {
                contentLayout.setTranslationX(translate);
            } else {
                contentLayout.setTranslationX(0);
            }


            // The listener is replaced on each bind so it captures the item now bound, not the one
            // this recycled holder showed before. A tap turns isSelect from false to true, or the
            // reverse, and then notifies the owner.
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

            // Sets the checkbox to the model's state on every bind, since a recycled checkbox may
            // still show the previous item's choice.
            smoothCheckBox.setChecked(learnVideoBean.isSelect);

            helper.setText(R.id.tvDetail, learnVideoBean.getAbout());
            helper.setText(R.id.tvTime, TimeUtil.formatCommentTime(learnVideoBean.getCreateTime()));

            // Glide loads the picture asynchronously, using the adapter's context.
            ImageView imageView = helper.findView(R.id.image);
            Glide.with(getContext())
                    .load(learnVideoBean.getContentPicture())
                    .into(imageView);

        } else if (learnVideoBean.getItemType() == LearnVideoBean.LEARN_VIDEO_LEARN_VIDEO_TYPE) {
            // The video layout repeats the same checkbox, shift and toggle handling as the
            // standard layout.
            ConstraintLayout contentLayout = (ConstraintLayout) helper.findView(R.id.contentLayout);
            ConstraintLayout.LayoutParams clayoutParam = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
            ConstraintLayout.LayoutParams tvDetailLayoutParams = (ConstraintLayout.LayoutParams) ((TextView) helper.findView(R.id.tvDetail)).getLayoutParams();
            FrameLayout listItemContainer = (FrameLayout) helper.getView(R.id.list_item_container);
            ConstraintLayout.LayoutParams listItemContainerParam = (ConstraintLayout.LayoutParams) listItemContainer.getLayoutParams();

            SmoothCheckBox smoothCheckBox = (SmoothCheckBox) helper.findView(R.id.smoothCheckBox);
            helper.setVisible(R.id.smoothCheckBox, learnVideoBean.isShow);

            if (learnVideoBean.isShow) {
                contentLayout.setTranslationX(translate);
            } else {
                contentLayout.setTranslationX(0);
            }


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

            smoothCheckBox.setChecked(learnVideoBean.isSelect);


            ImageView imageView = helper.getView(R.id.list_item_btn);
            TextView viewNum = helper.getView(R.id.viewNum);
            TextView duration = helper.getView(R.id.duration);

            // A new thumbnail view is created on each bind. When the cover URL is empty, the video
            // URL is passed to Glide as the image source instead.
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

            // Hands this row's views and its raw view count and duration to the helper, keyed by
            // the current layout position and TAG.
            smallVideoHelper.addVideoPlayer(helper.getLayoutPosition(),
                    thumb,
                    TAG,
                    listItemContainer,
                    imageView,
                    viewNum,
                    duration,
                    learnVideoBean.getViewNum(),
                    learnVideoBean.getVideoDuration());

            // Refreshes the cover of the currently playing position, which need not be this row.
            setImageView();

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for every row to be rebound. The rebind runs after this handler
                    // returns, so the rows see the play position set on the next line.
                    notifyDataSetChanged();
                    // Reads the layout position when the tap happens, not at bind time, so the
                    // value stays right if the row has moved since it was bound.
                    smallVideoHelper.setPlayPositionAndTag(helper.getLayoutPosition(), TAG);

                    // The shared builder gets this item's title and URL before startPlay is
                    // called.
                    gsySmallVideoHelperBuilder
                            .setVideoTitle(learnVideoBean.getVideoTitle())
                            .setUrl(learnVideoBean.getVideoUrl());

                    // Now that the play position points at this row, this puts this item's cover
                    // on the player.
                    setImageView();

                    smallVideoHelper.startPlay();
                }
            });

            ImageView circleImageView = helper.getView(R.id.circleImageView);
            Glide.with(getContext())
                    .load(learnVideoBean.getAvatar())
                    .into(circleImageView);

            helper.setText(R.id.tvName, learnVideoBean.getNickname());
            helper.setText(R.id.tvTitle, learnVideoBean.getVideoTitle());
            helper.setText(R.id.tvDetail, learnVideoBean.getAbout());
        }

    }

    /**
     * 设置封面
     */
    public void setImageView() {
        // Any exception from the helper, the item lookup or the player is printed and swallowed,
        // so the cover refresh never breaks a bind or a click.
        try {
            int playPosition = smallVideoHelper.getPlayPosition();

            // -1 means no row is playing, so there is no cover to set.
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

            // The thumbnail is attached to the player right away, and Glide fills it when its load
            // finishes.
            smallVideoHelper.getGsyVideoPlayer()
                    .setThumbImageView(thumb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single listener that stays null until it is set. It is called with no arguments, so the
     * receiver has to read isSelect from the data list itself.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        mListener = listener;
    }

    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }

}
