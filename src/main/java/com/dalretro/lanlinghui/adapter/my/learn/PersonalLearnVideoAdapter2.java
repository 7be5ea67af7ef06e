/*
 * Binds each LearnVideoBean to one item_personal_learn_video2 card. The card holds a rounded
 * thumbnail, view count, duration, avatar, time, title, detail text and three counters. watchId is
 * fixed at construction, and only the item whose learnVideoId equals it shows the rl_watch marker.
 * keyword is set by the other constructor or later by setKeyword, and is passed with the title to
 * MyUtil.setSearchKeywordLightText on each bind.
 */
package com.dalretro.lanlinghui.adapter.my.learn;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.ui.roundview.RoundLinearLayout;
import com.ui.utils.MyUtil;

public class PersonalLearnVideoAdapter2 extends BaseQuickAdapter<LearnVideoBean, BaseViewHolder> {
    public static final String TAG = "VideoListShowSimpleAdapter";
    private String keyword;
    /**
     * Stays at -1 when the keyword constructor is used, so then only an item whose learnVideoId is
     * -1 would show the watch marker.
     */
    private int watchId = -1;

    public PersonalLearnVideoAdapter2(int watchId) {
        super(R.layout.item_personal_learn_video2);
        this.watchId = watchId;
    }

    public PersonalLearnVideoAdapter2(String keyword) {
        super(R.layout.item_personal_learn_video2);
        this.keyword = keyword;
    }

    /**
     * Takes effect only for rows bound after the call; rows already on screen keep their text
     * until they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, LearnVideoBean item) {
        TextView viewNum = holder.getView(R.id.viewNum);
        TextView duration = holder.getView(R.id.duration);
        TextView tvLikeNum = holder.getView(R.id.tv_like_num);
        TextView tvCollectNum = holder.getView(R.id.tv_collect_num);
        TextView tvShareNum = holder.getView(R.id.tv_share_num);
        ImageView ivLike = holder.getView(R.id.iv_like);
        ImageView ivCollect = holder.getView(R.id.iv_collect);
        RoundLinearLayout rlWatch = holder.getView(R.id.rl_watch);
        holder.setVisible(R.id.iv_good, item.isExcellentStatus());
        // A fresh image view is built on every bind, which is why the container is emptied before
        // adding it; otherwise recycled rows would stack one image per bind.
        RoundedImageView mImage = new RoundedImageView(getContext());
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImage.setCornerRadius(DisplayUtil.dip2px(getContext(), 4));
        // TextUtils.isEmpty is true for both null and "", so either case falls back to loading the
        // video URL as the thumbnail source.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            Glide.with(getContext()).load(item.getCoverUrl()).into(mImage);
        } else {
            Glide.with(getContext()).load(item.getVideoUrl()).into(mImage);
        }

        FrameLayout frameLayout = holder.getView(R.id.list_item_container);
        frameLayout.removeAllViews();
        frameLayout.addView(mImage);

        // A count of zero or less uses INVISIBLE rather than GONE, so the view keeps its space in
        // the layout.
        if (item.getViewNum() > 0) {
            viewNum.setVisibility(View.VISIBLE);
            viewNum.setText(NumberUtils.processMaxNumFormatW(item.getViewNum()) + MyApp.getInstance().getString(R.string.first_watch));
        } else {
            viewNum.setVisibility(View.INVISIBLE);
        }
        // A non-positive duration clears the text, so a recycled row does not keep the previous
        // item's duration.
        if (item.getVideoDuration() > 0) {
            duration.setText(NumberUtils.stringForTime(item.getVideoDuration()));
        } else {
            duration.setText("");
        }

        Glide.with(getContext()).load(item.getAvatar()).into((ImageView) holder.getView(R.id.circleImageView));

        holder.setText(R.id.tvTime, TimeUtil.formatCommentTime(item.getCreateTime()));

        TextView tvTitle = holder.findView(R.id.tvTitle);
        holder.setText(R.id.tvDetail, item.getVideoAbout());

        MyUtil.setSearchKeywordLightText(tvTitle, item.getVideoTitle(), keyword);

        // The counters map favourNum to the like counter, likeNum to the collect counter and
        // transpondNum to the share counter, each formatted by processMaxNumFormatW.
        tvLikeNum.setText(NumberUtils.processMaxNumFormatW(item.getFavourNum()));
        tvCollectNum.setText(NumberUtils.processMaxNumFormatW(item.getLikeNum()));
        tvShareNum.setText(NumberUtils.processMaxNumFormatW(item.getTranspondNum()));


        // Both branches set visibility because rows are recycled; a row that matched before would
        // otherwise keep the marker.
        if (item.getLearnVideoId() == watchId) {
            rlWatch.setVisibility(View.VISIBLE);
        } else {
            rlWatch.setVisibility(View.GONE);
        }


    }



}
