/*
 * Binds a list of liked learning items of two kinds: a standard content row with a picture, its
 * about text and creation time, and a video row whose cover is placed into a container, with a
 * play button, counts, category and keyword-highlighted name and title. Each item's isShow flag
 * turns on edit mode for its row: the check box shows and the content shifts right. In edit mode,
 * the check box and the play button flip the item's isSelect flag and notify the optional
 * listener. Outside edit mode, the play button records this row's position and TAG in the shared
 * SmallVideoHelper, sets the title and URL on the builder, sets the player thumbnail and then
 * starts playback. That order matters, because setImageView reads the play position that was just
 * stored.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

/**
 * 描述:我的 我喜欢的学习视频 适配器
 */
public class LikeLearnVideoManagerAdapter extends BaseMultiItemQuickAdapter<LearnVideoBean, BaseViewHolder> {


    /**
     * Passed with the row position to setPlayPositionAndTag, so the shared helper can tell which
     * adapter the playing row belongs to.
     */
    public static final String TAG = "LikeLearnVideoManagerAdapter";
    /**
     * Supplied by the caller and shared with it; this adapter only sets the play position, sets
     * the thumbnail and starts playback through it.
     */
    private final SmallVideoHelper smallVideoHelper;
    /**
     * Configured with title and URL on each play click, just before startPlay.
     */
    private final SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * 36dp converted to pixels once, then applied as the content's translationX in edit mode.
     */
    private final int translate;
    private final int endTranslate;
    /**
     * Optional; every toggle checks it for null, so selection still changes in the bean when no
     * one listens.
     */
    private OnSmoothCheckBoxCheckedListener mListener;
    /**
     * Text highlighted inside the video rows' name and title; it can be replaced later with
     * setKeyword.
     */
    private String keyword;

    public LikeLearnVideoManagerAdapter(String keyword, SmallVideoHelper smallVideoHelper, SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.keyword = keyword;

        translate = SizeUtils.dp2px(36);
        endTranslate = SizeUtils.dp2px(12);

        // Each item type maps to its own layout; convert binds only these two types and leaves an
        // item of any other type untouched.
        addItemType(LearnVideoBean.LEARN_VIDEO_MAJOR_CONTEN_TYPE, R.layout.layout_my_like_learn_video_manager_adapter_standard);
        addItemType(LearnVideoBean.LEARN_VIDEO_LEARN_VIDEO_TYPE, R.layout.layout_my_like_learn_video_manager_adapter_video);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Rebinds every row so that all visible names and titles are highlighted with the new
        // keyword, not only newly bound ones.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, LearnVideoBean learnVideoBean) {
        // Standard content row: check box, badge, time, about text and picture, with no video
        // player.
        if (learnVideoBean.getItemType() == LearnVideoBean.LEARN_VIDEO_MAJOR_CONTEN_TYPE) {
            ConstraintLayout layout = holder.findView(R.id.contentLayout);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ((TextView) holder.findView(R.id.tvDetail)).getLayoutParams();

            SmoothCheckBox box = holder.findView(R.id.smoothCheckBox);
            holder.setVisible(R.id.smoothCheckBox, learnVideoBean.isShow);
            holder.setVisible(R.id.iv_good, learnVideoBean.isExcellentStatus());
            // shift the content right to make room for the check box in edit mode
            if (learnVideoBean.isShow) {
                layout.setTranslationX(translate);
            } else {
                layout.setTranslationX(0);
            }

            // A new listener on each bind captures the current bean, so a recycled view never
            // toggles the item it showed before. The flag is flipped on the bean first, so the
            // state lives in the data.
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    learnVideoBean.isSelect = !learnVideoBean.isSelect;
                    box.setChecked(learnVideoBean.isSelect);
                    if (mListener != null) {
                        mListener.onCheckedChanged();
                    }
                }
            });
            // Restores the check state from the bean, because the view may be reused from another
            // item.
            box.setChecked(learnVideoBean.isSelect);
            holder.setText(R.id.tvDetail, learnVideoBean.getAbout());
            // createTime goes through TimeUtil.formatCommentTime before display.
            holder.setText(R.id.tvTime, TimeUtil.formatCommentTime(learnVideoBean.getCreateTime()));

            Glide.with(getContext()).load(learnVideoBean.getContentPicture()).into((ImageView) holder.findView(R.id.image));
        } else if (learnVideoBean.getItemType() == LearnVideoBean.LEARN_VIDEO_LEARN_VIDEO_TYPE) {
            // Video row: same edit-mode handling as above, plus a cover in the container, play
            // handling, counts and highlighted text.
            ConstraintLayout layout = holder.findView(R.id.contentLayout);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ((TextView) holder.findView(R.id.tvDetail)).getLayoutParams();
            FrameLayout container = holder.getView(R.id.list_item_container);
            ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) container.getLayoutParams();

            RoundTextView tvMajor = holder.getView(R.id.tv_major);
            TextView tvLikeNum = holder.getView(R.id.tv_like_num);
            TextView tvCollectNum = holder.getView(R.id.tv_collect_num);
            TextView tvShareNum = holder.getView(R.id.tv_share_num);
            ImageView ivLike = holder.getView(R.id.iv_like);
            ImageView ivCollect = holder.getView(R.id.iv_collect);
            SmoothCheckBox box = holder.findView(R.id.smoothCheckBox);
            holder.setVisible(R.id.smoothCheckBox, learnVideoBean.isShow);
            holder.setVisible(R.id.iv_good, learnVideoBean.isExcellentStatus());
            if (learnVideoBean.isShow) {
                layout.setTranslationX(translate);
            } else {
                layout.setTranslationX(0);
            }

            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    learnVideoBean.isSelect = !learnVideoBean.isSelect;
                    box.setChecked(learnVideoBean.isSelect);
                    if (mListener != null) {
                        mListener.onCheckedChanged();
                    }
                }
            });
            box.setChecked(learnVideoBean.isSelect);
            ImageView listItemBtn = holder.getView(R.id.list_item_btn);
            TextView viewNumView = holder.getView(R.id.viewNum);
            TextView durationView = holder.getView(R.id.duration);

            // A fresh rounded cover view is built on each bind with a 4dp radius; the container is
            // emptied below before it is added, so a row never holds two covers.
            RoundedImageView coverImage = new RoundedImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverImage.setCornerRadius(DisplayUtil.dip2px(getContext(), 4));
            Glide.with(getContext()).load(learnVideoBean.getVideoUrl()).into(coverImage);
            // The cover URL is preferred; when it is null or empty, the video URL is loaded into
            // the cover instead.
            if (!TextUtils.isEmpty(learnVideoBean.getCoverUrl())) {
                Glide.with(getContext()).load(learnVideoBean.getCoverUrl()).into(coverImage);
            } else {

                Glide.with(getContext()).load(learnVideoBean.getVideoUrl()).into(coverImage);
            }
            // The view count shows only when it is positive; with 0 the label goes INVISIBLE,
            // keeping its space so the layout does not shift.
            if (learnVideoBean.getViewNum() > 0) {
                viewNumView.setVisibility(View.VISIBLE);
                viewNumView.setText(NumberUtils.processMaxNumFormatW(learnVideoBean.getViewNum()) + MyApp.getInstance().getString(R.string.first_watch));
            } else {
                viewNumView.setVisibility(View.INVISIBLE);
            }
            // A duration of 0 or less clears the text, so a recycled row does not keep the
            // previous item's duration.
            if (learnVideoBean.getVideoDuration() > 0) {
                durationView.setText(NumberUtils.stringForTime(learnVideoBean.getVideoDuration()));
            } else {
                durationView.setText("");
            }
            // Required because rows are recycled; without it each rebind would stack another cover
            // in the container.
            container.removeAllViews();
            container.addView(coverImage);
            listItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // in edit mode the play button toggles selection instead of playing
                    if (learnVideoBean.isShow) {
                        learnVideoBean.isSelect = !learnVideoBean.isSelect;
                        box.setChecked(learnVideoBean.isSelect);
                        if (mListener != null) {
                            mListener.onCheckedChanged();
                        }
                    } else {
                        // Rebinds all rows first, then stores this row's position and TAG before
                        // setImageView reads them, and fills the builder before startPlay uses it.
                        notifyDataSetChanged();
                        smallVideoHelper.setPlayPositionAndTag(holder.getLayoutPosition(), TAG);
                        gsySmallVideoHelperBuilder.setVideoTitle(learnVideoBean.getVideoTitle()).setUrl(learnVideoBean.getVideoUrl());
                        setImageView();
                        smallVideoHelper.startPlay();
                    }
                }
            });

            Glide.with(getContext()).load(learnVideoBean.getAvatar()).into((ImageView) holder.getView(R.id.circleImageView));
            // Name and title are shown with the current keyword highlighted by MyUtil.
            MyUtil.setSearchKeywordLightText(holder.findView(R.id.tvName), learnVideoBean.getNickname(), keyword);
            MyUtil.setSearchKeywordLightText(holder.findView(R.id.tvTitle), learnVideoBean.getVideoTitle(), keyword);
            holder.setText(R.id.tvDetail, learnVideoBean.getVideoAbout());
            // An empty or null category hides the label with GONE, so it takes no space.
            if (TextUtils.isEmpty(learnVideoBean.getCategoryName())) {
                tvMajor.setVisibility(View.GONE);
            } else {
                tvMajor.setVisibility(View.VISIBLE);
                tvMajor.setText(learnVideoBean.getCategoryName());
            }


            // Each count is formatted by NumberUtils.processMaxNumFormatW before display.
            tvLikeNum.setText(NumberUtils.processMaxNumFormatW(learnVideoBean.getFavourNum()));

            tvCollectNum.setText(NumberUtils.processMaxNumFormatW(learnVideoBean.getLikeNum()));
            tvShareNum.setText(NumberUtils.processMaxNumFormatW(learnVideoBean.getTranspondNum()));
        }
    }

    /**
     * Holds one listener at a time; a new call replaces the old one, and passing null stops
     * notifications.
     */
    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        mListener = listener;
    }

    /**
     * Gives no item or position, so the receiver must scan the items' isSelect flags itself.
     */
    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }

    /**
     * Gets the play position from the helper; -1 means nothing is playing and nothing happens.
     * Otherwise it builds a new thumbnail view from that item's cover URL, or its video URL if the
     * cover is empty, and hands it to the player. Any exception from the lookup or the player is
     * caught and printed, not thrown.
     */
    public void setImageView() {
        try {
            int playPos = smallVideoHelper.getPlayPosition();
            LearnVideoBean itemData;
            if (playPos != -1 && (itemData = getItem(playPos)) != null) {
                ImageView imageView = new ImageView(getContext());
                if (!TextUtils.isEmpty(itemData.getCoverUrl())) {
                    Glide.with(getContext()).load(itemData.getCoverUrl()).into(imageView);
                } else {
                    Glide.with(getContext()).load(itemData.getVideoUrl()).into(imageView);
                }
                smallVideoHelper.getGsyVideoPlayer().setThumbImageView(imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
