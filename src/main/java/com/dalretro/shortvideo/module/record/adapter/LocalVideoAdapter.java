/*
 * Binds local video file entries into square grid cells, three to a row, loading each cover image
 * from the file path and showing the formatted duration. The cell size is computed once per
 * adapter instance from the app screen width.
 */
package com.dalretro.shortvideo.module.record.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.shortvideo.R;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.utils.DateTimeUtil;

import java.io.File;

public class LocalVideoAdapter extends BaseQuickAdapter<TCVideoFileInfo, BaseViewHolder> {
    /**
     * Screen width minus 32 dp, split three ways: on a 1080 px screen at density 3, (1080 - 96) /
     * 3 = 328 px.
     */
    private final int itemWidth =(ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(32)) / 3;
    public LocalVideoAdapter() {
        super(R.layout.sv_rv_video_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TCVideoFileInfo data) {
        FrameLayout videoItem = holder.getView(R.id.flVideoItem);
        // New params on every bind force each recycled cell back to the computed square size.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, itemWidth);
        videoItem.setLayoutParams(layoutParams);

        RoundedImageView rivCover = holder.getView(R.id.rivCover);
        TextView tvVideoTime = holder.getView(R.id.tvVideoTime);
        Glide.with(getContext()).load(new File(data.getFilePath()))
                .placeholder(R.mipmap.ic_video_preview).error(R.mipmap.ic_video_preview).dontAnimate()
                .into(rivCover);
        // Integer division truncates, so 65432 becomes 65 before formatting.
        tvVideoTime.setText(DateTimeUtil.formattedTime(data.getVideoDuration()/1000L));
    }
}
