/*
 * Binds video entries to full-screen pages. Binding sets up the overlay controls, loads the cover
 * image with Glide and registers the video URL with PreloadManager. When a page is attached to the
 * window, the cover's scale type is chosen by comparing the video's aspect ratio with the
 * screen's. When a page detaches, its preload task is removed again. Each holder's preloadUrl
 * remembers the URL registered at bind, so the task can still be removed when the page's position
 * no longer indexes the data. An optional CallBack is notified after every bind.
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
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.dalretro.lanlinghui.utils.cache.PreloadManager;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;

public class TestVideoAdapter2 extends BaseQuickAdapter<VideoInfo, TestVideoAdapter2.MyViewHolder>  {
    private final Context context;
    private CallBack callBack;
    /**
     * Passed to the operator view both as its show-time flag and as its follow flag.
     */
    private boolean isFollow;

    public TestVideoAdapter2(Context context, boolean isFollow) {
        super(com.dalretro.lanlinghui.R.layout.test_video_browser_rv_video_item);
        this.context = context;
        this.isFollow = isFollow;
    }

    @Override
    protected void convert(MyViewHolder helper, VideoInfo info) {
        XLog.d("进入加载：" + info.getVideoId() + "/" + info.getNickname());
        VideoOperatorView controller = (VideoOperatorView) helper.getView(com.dalretro.lanlinghui.R.id.controller);
        // Each bind resets the controller's progress display, because recycled holders carry the
        // state of the video they showed before.
        controller.setShowTime(isFollow);
        controller.setFollow(isFollow);
        controller.setVideoInfo(info);
        controller.hideProgressBar();
        controller.setVideoProgressBar(0);
        ImageView imgThumb = (ImageView) helper.findView(com.dalretro.lanlinghui.R.id.img_thumb);
        // The cover is made visible again on each bind, because a reused holder may have hidden
        // it.
        imgThumb.setVisibility(View.VISIBLE);
        //使用缩略图
        Glide.with(getContext())
                .load(info.getCoverUrl())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false in both callbacks lets Glide put the result into
                        // imgThumb itself. These callbacks only observe the load.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The tag is set only after a successful load, so it holds the URL of the
                        // last cover that actually loaded into this view.
                        imgThumb.setTag(info.getCoverUrl());
                        return false;
                    }
                })
                .into(imgThumb);


        //当RvAdapter ViewHolder 复用时，绑定变化的数据
        helper.preloadUrl = info.getVideoUrl();
        // The preload task is keyed by URL and also carries the page position, and
        // onViewDetachedFromWindow removes it by URL.
        PreloadManager.getInstance(context).addPreloadTask(info.getVideoUrl(), helper.getLayoutPosition());
        if (callBack != null) {
            // Runs after every bind, not when the view is attached to the window.
            callBack.onAttach();
        }
    }

    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        XLog.d("ViewPager2- View 加入屏幕 第" + (holder.getLayoutPosition() + 1) + "页");
        VideoInfo videoInfo = getItem(holder.getLayoutPosition());
        // When the video's size is unknown, the cover falls back to FIT_CENTER.
        if (videoInfo.getWidth() == 0 || videoInfo.getHeight() == 0) {
            holder.getCoverView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // On a 1080x2340 screen the ratio is about 0.46. A 720x1280 video (0.56) is wider than
            // that and fits with bars, while a 1080x2400 video (0.45) is narrower and is cropped
            // to fill.
            double fact = (double) ScreenUtils.getScreenWidth(getContext()) / (double) ScreenUtils.getScreenHeight(getContext());
            double videoFact = (double) videoInfo.getWidth() / (double) videoInfo.getHeight();
            if (videoFact < fact) {
                holder.getCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                holder.getCoverView().setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }


    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {

        super.onViewDetachedFromWindow(holder);
        XLog.d("ViewPager2- View 离屏 第" + (holder.getLayoutPosition() + 1) + "页");
        // After data changes, the layout position can exceed the list, or be -1 for a removed
        // item. Then the URL recorded at bind is used instead of indexing outside the data.
        if (holder.getLayoutPosition() >= 0 && getData().size() > holder.getLayoutPosition()) {
            VideoInfo videoInfo = getData().get(holder.getLayoutPosition());
            PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(videoInfo.getVideoUrl());
        } else if (holder.preloadUrl != null) {
            PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(holder.preloadUrl);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Looks up the cover, operator view and parent frame once per holder, so later binds reuse
     * them.
     */
    public static class MyViewHolder extends BaseViewHolder {
        private final ImageView mThumb;
        private final VideoOperatorView operatorView;
        private final FrameLayout flParent;
        /**
         * Set on every bind and read only by onViewDetachedFromWindow's fallback branch.
         */
        private String preloadUrl;

        public MyViewHolder(View view) {
            super(view);
            mThumb = view.findViewById(com.dalretro.lanlinghui.R.id.img_thumb);
            operatorView = view.findViewById(com.dalretro.lanlinghui.R.id.controller);
            flParent = view.findViewById(com.dalretro.lanlinghui.R.id.fl_parent);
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

    /**
     * Receives a signal after each item is bound.
     */
    public interface CallBack {
        void onAttach();

    }
}
