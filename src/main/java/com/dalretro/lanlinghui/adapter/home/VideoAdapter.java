/*
 * Binds full-screen video pages. Each row hands its item and two display flags to its
 * VideoOperatorView, then fills the cover. A bitmap stored on the item takes priority over the
 * cover URL; otherwise the scale type is chosen by comparing the video and screen aspect ratios
 * before Glide loads the URL. Both flags are fixed at construction and apply to every row.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    /**
     * Glide is given this context's application context, so loads are not tied to an activity's
     * lifecycle.
     */
    private final Context context;
    private boolean isShowTime = false;
    private boolean isMyVideo = false;

    public VideoAdapter(Context context, List<VideoInfo> data) {
        super(R.layout.video_browser_rv_video_item, data);
        this.context = context;
    }

    public VideoAdapter(Context context, List<VideoInfo> data, boolean isShowTime) {
        super(R.layout.video_browser_rv_video_item, data);
        this.context = context;
        this.isShowTime = isShowTime;
    }

    public VideoAdapter(Context context, List<VideoInfo> data, boolean isShowTime, boolean isMyVideo) {
        super(R.layout.video_browser_rv_video_item, data);
        this.context = context;
        this.isShowTime = isShowTime;
        this.isMyVideo = isMyVideo;
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        ImageView rootView = helper.getView(R.id.ivCover);
        VideoOperatorView videoOperatorView = helper.getView(R.id.controller);
        videoOperatorView.setShowTime(isShowTime);
        videoOperatorView.setCurrentIsMyVideo(isMyVideo);
        videoOperatorView.setVideoInfo(item);
        if (item.getLastCoverPic() != null) {
            // This cancels any Glide request still aimed at this recycled view, so it cannot
            // overwrite the bitmap set next.
            Glide.with(context.getApplicationContext()).clear(rootView);
            helper.setImageBitmap(R.id.ivCover, item.getLastCoverPic());
        } else {

            // A zero dimension would make the ratio meaningless, so FIT_CENTER is used instead.
            if (item.getWidth() != 0 && item.getHeight() != 0) {
                double screenRatio = (double) ScreenUtils.getScreenWidth(getContext()) / ScreenUtils.getScreenHeight(getContext());
                double videoRatio = (double) item.getWidth() / item.getHeight();
                // On a 1080x2340 screen (about 0.4615), a 720x1600 video (0.45) is narrower and
                // gets CENTER_CROP; a 720x1280 video (0.5625) gets FIT_CENTER.
                if (videoRatio < screenRatio) {
                    rootView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    rootView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            } else {
                rootView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            Glide.with(context.getApplicationContext())
                    .load(item.getCoverUrl())
                    .into((ImageView) helper.getView(R.id.ivCover));
        }
        // The cover is made visible on every bind, whichever branch filled it.
        helper.setVisible(R.id.ivCover, true);
    }
}
