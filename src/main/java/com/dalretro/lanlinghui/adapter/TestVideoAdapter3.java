/*
 * Binds each VideoInfo item to a full-page video item view, sets the cover's scale type when the
 * page comes on screen and manages a preload task for the item's video. convert prepares the
 * operator view, loads the cover with Glide, stores the video URL on the holder and queues a
 * preload task for it. onViewAttachedToWindow compares the video and screen aspect ratios to
 * choose how the cover is scaled. onViewDetachedFromWindow removes the preload task, falling back
 * to the URL stored on the holder when the position no longer indexes the data. An optional
 * callback is notified after every bind.
 */
package com.dalretro.lanlinghui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.dalretro.lanlinghui.utils.cache.PreloadManager;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;

/**
 * 默认的Adapter实现
 *
 */
public class TestVideoAdapter3 extends BaseQuickAdapter<VideoInfo, TestVideoAdapter3.MyViewHolder> {

    /**
     * Used only to obtain the PreloadManager instance; Glide and ScreenUtils use the adapter's own
     * getContext().
     */
    private final Context context;
    /**
     * Passed to the operator view's setShowTime on every bind, so every page of one adapter
     * behaves the same.
     */
    private boolean isFollow;
    public TestVideoAdapter3(Context context, boolean isFollow) {
        super(R.layout.test_video_browser_rv_video_item);
        this.context = context;
        this.isFollow = isFollow;
    }

    @Override
    protected void convert(MyViewHolder holder, VideoInfo videoInfo) {
        XLog.d("进入加载："+videoInfo.getVideoId() +"/"+videoInfo.getNickname());

        VideoOperatorView view = holder.getView(R.id.controller);
        view.setShowTime(isFollow);
        view.setVideoInfo(videoInfo);
        // Holders are recycled, so the progress bar is hidden and reset to zero on each bind to
        // keep a previous video's progress from showing.
        view.hideProgressBar();
        view.setVideoProgressBar(0);
        ImageView imgThumb = (ImageView) holder.findView(R.id.img_thumb);

        {
            // Forced visible on each bind so a recycled page starts with its cover shown.
            imgThumb.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(videoInfo.getCoverUrl()).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The tag is set only after a successful load, so it names the cover actually
                    // on screen; after a failed load it keeps whatever value it had before.
                    imgThumb.setTag(videoInfo.getCoverUrl());
                    return false;
                }
            }).into(imgThumb);
        }



//        对视频进行预加载
        holder.preloadUrl = videoInfo.getVideoUrl();
        // Queued under both the URL and the current layout position; the URL is also kept on the
        // holder so the task can still be removed on detach after the data has changed.
        PreloadManager.getInstance(context).addPreloadTask(videoInfo.getVideoUrl(), holder.getLayoutPosition());

        // Runs after every bind, not only the first, and only once setCallBack has supplied a
        // listener.
        if(callBack != null) {
            callBack.onAttach();
        }


    }

    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        XLog.d("ViewPager2- View 加入屏幕 第"+ (holder.getLayoutPosition() + 1)+"页");
        //调整显示比例
        VideoInfo videoInfo = getItem(holder.getLayoutPosition());
        //1,首先判断是否存在宽高
        if (videoInfo.getWidth() != 0 && videoInfo.getHeight() != 0) {
            // Worked example: a 1080x2340 screen gives 0.4615; a 1080x2400 video gives 0.45, which
            // is narrower, so CENTER_CROP fills the screen and trims the top and bottom; a
            // 720x1280 video gives 0.5625, so FIT_CENTER shows the whole cover.
            double screenWH = (double) ScreenUtils.getScreenWidth(getContext())/ScreenUtils.getScreenHeight(getContext());
            double videoWH = (double) (videoInfo.getWidth()) / (double) (videoInfo.getHeight());
            if(videoWH < screenWH){
                holder.getCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            }else{
                holder.getCoverView().setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
        else {
            // A zero width or height means the size is unknown; FIT_CENTER keeps the whole cover
            // visible and the ratio is never divided by zero.
            holder.getCoverView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * Looks up the cover, operator view and parent frame once, when the holder is created, so the
     * getters cost nothing during scrolling.
     */
    public static class MyViewHolder extends BaseViewHolder {

        private final ImageView mThumb;
        private final VideoOperatorView operatorView;
        private final FrameLayout flParent;
        /**
         * Written in convert and read in onViewDetachedFromWindow; null until the holder has been
         * bound once.
         */
        private String preloadUrl;

        public MyViewHolder(View itemView) {
            super(itemView);
            mThumb = itemView.findViewById(R.id.img_thumb);
            operatorView = itemView.findViewById(R.id.controller);
            flParent = itemView.findViewById(R.id.fl_parent);
        }

        public ImageView getCoverView() {
            return mThumb;
        }

        public VideoOperatorView getOperatorView() {
            return operatorView;
        }

        public FrameLayout getFlParent() {
            return flParent;
        }
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        XLog.d("ViewPager2- View 离屏 第"+ (holder.getLayoutPosition() + 1)+"页");
        // Only positions still inside the data are looked up. A page detached after items were
        // removed uses the URL recorded at bind instead of indexing outside the data.
        if (holder.getLayoutPosition() >= 0 && getData().size()>holder.getLayoutPosition()) {
            VideoInfo playTag = getData().get(holder.getLayoutPosition());
            // Removal is keyed by the video URL, the same key used when the task was added.
            PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(playTag.getVideoUrl());
        } else if (holder.preloadUrl != null) {
            PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(holder.preloadUrl);
        }
    }


    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }
    /**
     * Stays null until setCallBack is called; convert checks for null before using it.
     */
    private CallBack callBack;
    public interface CallBack{
        void onAttach();
    }

}
