/*
 * Lists the videos of a set as numbered chapters, each with a cover, a duration and like, collect
 * and view counters. The row whose video id equals playId is marked as playing. Its title starts
 * with a play icon and is drawn in the accent colour, and the rl_check overlay is shown. playId is
 * given at construction and can be changed with setPlayId.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.ui.roundview.RoundFrameLayout;

public class HomeLearnVideoSetAdapter extends BaseQuickAdapter<VideoDetail, BaseViewHolder> {
    private int playId;

    public HomeLearnVideoSetAdapter(int playId) {
        super(R.layout.item_home_learn_video_set);
        this.playId = playId;
    }

    /**
     * Does not rebind rows. Callers refresh the adapter themselves after changing the playing
     * video.
     */
    public void setPlayId(int playId) {
        this.playId = playId;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetail item) {
        RoundedImageView ivCover = helper.getView(R.id.iv_cover);
        RoundFrameLayout rlCheck = helper.getView(R.id.rl_check);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        ImageView ivLike = helper.getView(R.id.iv_like);
        TextView tvLikeNum = helper.getView(R.id.tv_like_num);
        ImageView ivCollect = helper.getView(R.id.iv_collect);
        TextView tvCollectNum = helper.getView(R.id.tv_collect_num);
        TextView tvViewNum = helper.getView(R.id.tv_view_num);

        Glide.with(getContext()).load(item.getCoverUrl()).into(ivCover);
        if (playId == item.getVideoId()) {
            // The leading space is a placeholder that the ImageSpan covers from index 0 to 1, so
            // the icon never hides the first chapter character. The format receives position + 1
            // and the title, so row 2 is formatted as chapter 3.
            String chapterTitle = " " + String.format(getContext().getString(R.string.index_of_xx_chapter), helper.getLayoutPosition() + 1, item.getVideoTitle());
            ImageSpan imageSpan = new ImageSpan(getContext(), R.mipmap.ic_play_set);
            SpannableString spannableString = new SpannableString(chapterTitle);
            spannableString.setSpan(imageSpan, 0, 1, 0);
            tvTitle.setText(spannableString);
        } else {
            // Plain text here also clears an icon span left on a recycled row.
            tvTitle.setText(String.format(getContext().getString(R.string.index_of_xx_chapter), helper.getLayoutPosition() + 1, item.getVideoTitle()));
        }

        //时长转换
        tvDuration.setText(TimeUtil.formatVideoDurationForSecond(item.getVideoDuration()));

        //点赞数量
        tvLikeNum.setText(NumberUtils.processMaxNumFormatW(item.getFavourNum()));

        //收藏数量
        tvCollectNum.setText(NumberUtils.processMaxNumFormatW(item.getLikeNum()));

        //观看数量
        tvViewNum.setText(NumberUtils.processMaxNumFormatW(item.getViewNum()));

        // Both branches set visibility and colour so a recycled row never keeps the playing-state
        // look.
        if (playId == item.getVideoId()) {
            rlCheck.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
        } else {
            rlCheck.setVisibility(View.GONE);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color33));
        }

    }
}
