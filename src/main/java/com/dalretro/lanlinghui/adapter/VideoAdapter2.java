/*
 * Binds each VideoInfo item to a video page: it sets up the operator view, picks the cover's scale
 * type from the video and screen aspect ratios, loads the cover with Glide and makes the thumbnail
 * visible. All of this happens in convert, so the scale type is fixed once per bind rather than
 * each time the view is attached. The holder looks up the root view, the cover and the operator
 * view once and exposes them to callers through getters.
 */
package com.dalretro.lanlinghui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;

/**
 * 默认的Adapter实现
 *
 *
 */
public class VideoAdapter2 extends BaseQuickAdapter<VideoInfo, VideoAdapter2.MyViewHolder> {

    private final Context context;
    /**
     * Handed to setShowTime on every bind.
     */
    private boolean isFollow;
    public VideoAdapter2(Context context, boolean isFollow) {
        super(R.layout.video_browser_rv_video_item2);
        this.context = context;
        this.isFollow = isFollow;
    }

    @Override
    protected void convert(MyViewHolder holder, VideoInfo videoInfo) {
        VideoOperatorView view = holder.getView(R.id.controller);
        view.setShowTime(isFollow);
        view.setVideoInfo(videoInfo);
        // Hidden and zeroed on each bind because holders are recycled and may still show an
        // earlier video's progress.
        view.hideProgressBar();
        view.setVideoProgressBar(0);
        ImageView imgThumb = (ImageView) holder.findView(R.id.img_thumb);

        //调整显示比例

        if (videoInfo.getWidth() != 0 && videoInfo.getHeight() != 0) {
            // Example: on a 1080x2340 screen (0.4615), a 1080x2400 video (0.45) is narrower, so
            // CENTER_CROP fills the page and trims the top and bottom; a 1920x1080 video (1.78)
            // uses FIT_CENTER and is letterboxed.
            double screenWH = (double) ScreenUtils.getScreenWidth(getContext())/ScreenUtils.getScreenHeight(getContext());
            double videoWH = (double) (videoInfo.getWidth()) / (double) (videoInfo.getHeight());
            if(videoWH < screenWH){
                imgThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }else{
                imgThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }else {
            // A zero width or height means the dimensions are unknown; FIT_CENTER shows the whole
            // cover and avoids dividing by a zero height.
            imgThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }


        Glide.with(getContext()).load(videoInfo.getCoverUrl()).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Records the loaded cover URL only when the load succeeds; returning false lets
                // Glide still place the drawable into the view.
                imgThumb.setTag(videoInfo.getCoverUrl());
                return false;
            }
        }).into(imgThumb);

        // Runs on every bind so a recycled page whose thumbnail was hidden shows its cover again.
        holder.setVisible(R.id.img_thumb,true);


    }



    /**
     * Looks up its views once at construction; getContainerView, getCoverView and getOperatorView
     * return those cached references.
     */
    public static class MyViewHolder extends BaseViewHolder {

        private final ViewGroup mRootView;
        private final ImageView mThumb;
        private final VideoOperatorView operatorView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView.findViewById(R.id.root_view);
            mThumb = itemView.findViewById(R.id.img_thumb);
            operatorView = itemView.findViewById(R.id.controller);
        }

        public ViewGroup getContainerView() {
            return mRootView;
        }

        public ImageView getCoverView() {
            return mThumb;
        }

        public VideoOperatorView getOperatorView() {
            return operatorView;
        }
    }


}
