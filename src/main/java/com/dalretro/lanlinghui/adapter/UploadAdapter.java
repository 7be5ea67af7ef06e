/*
 * Lists video upload requests using two row layouts chosen by item type, 0 or 1. Each row shows
 * its cover, its duration and a title line: type 0 shows the video title, and type 1 shows the
 * description or a placeholder string when the description is empty. Only the row at position 0
 * shows the circular progress view and a percent label; the other rows hide both.
 */
package com.dalretro.lanlinghui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.db.bean.PublishVideoRequest;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.CircularProgressView;

public class UploadAdapter extends BaseMultiItemQuickAdapter<PublishVideoRequest, BaseViewHolder> {
    public UploadAdapter() {
        addItemType(0, R.layout.item_upload_learn_video);
        addItemType(1, R.layout.item_upload_short_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishVideoRequest item) {
        RoundedImageView ivCover = helper.findView(R.id.ivCover);
        TextView tvDuration = helper.findView(R.id.tvDuration);
        CircularProgressView progressView = helper.findView(R.id.progressView);
        TextView tvProgress = helper.findView(R.id.tvProgress);
        TextView tvTitle = helper.findView(R.id.tvTitle);

        Glide.with(getContext()).load(item.getCoverUrl()).into(ivCover);
        // The duration is given in seconds and turned into display text by TimeUtil.
        tvDuration.setText(TimeUtil.formatVideoDurationBySecond(item.getVideoDuration()));

        if (item.getItemType() == 0) {
            tvTitle.setText(item.getVideoTitle());
        } else {
            // Both a null and an empty description fall back to the no_brief_introduction string.
            tvTitle.setText(TextUtils.isEmpty(item.getVideoAbout()) ? getContext().getString(R.string.no_brief_introduction) : item.getVideoAbout());
        }
        // Only the first row shows progress; any other row hides both views, so a recycled holder
        // never shows stale progress. Example: progress 45 gives the label "45%".
        if (helper.getLayoutPosition() == 0) {
            progressView.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
            progressView.setProgress(item.getProgress());
            tvProgress.setText(String.format("%s%s", item.getProgress(), "%"));
        } else {
            progressView.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
        }
    }
}
