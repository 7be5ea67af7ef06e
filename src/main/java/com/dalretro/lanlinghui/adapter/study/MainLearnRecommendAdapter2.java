/*
 * Binds each CategoryVideo into a list row whose container holds either an inline video player or
 * a rounded cover image, depending on MyUtil.isFullWidthLearnVideo for the row's layout position.
 * convert rebuilds that single child on every bind and sizes the container. playVideo and
 * resumeVideo find the player through getVideoPlayer and start it, recording playPosition so a
 * rebind can resume the playing row and onQuitFullscreen can find it. OrientationUtils exists only
 * after a player's onPrepared, so resolveFull and onQuitFullscreen do nothing before the first
 * preparation. The optional CallBack hears about preparation and entering or leaving fullscreen.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.SampleCoverVideo;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.ui.roundview.RoundFrameLayout;
import com.ui.utils.MyUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * description:专业内容-热门/最新/推荐 视频章节适配器
 */
public class MainLearnRecommendAdapter2 extends BaseQuickAdapter<CategoryVideo, BaseViewHolder> {
    /**
     * Replaced each time any inline player reaches onPrepared, so it always belongs to the most
     * recently prepared player; null until then.
     */
    protected OrientationUtils orientationUtils;
    /**
     * -1 means no row has been asked to play. It is set by playVideo and resumeVideo even when no
     * player is found, and convert compares it with the layout position.
     */
    private int playPosition = -1;
    /**
     * Read only by setImageView; the no-argument constructor leaves it null unless the setter is
     * called first.
     */
    private SmallVideoHelper smallVideoHelper;
    private SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private CallBack callBack;

    public MainLearnRecommendAdapter2() {
        super(R.layout.item_study_professional2);
    }

    public MainLearnRecommendAdapter2(SmallVideoHelper smallVideoHelper, SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        super(R.layout.item_study_professional2);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public void setSmallVideoHelper(SmallVideoHelper smallVideoHelper) {
        this.smallVideoHelper = smallVideoHelper;
    }

    public void setGsySmallVideoHelperBuilder(SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryVideo childBean) {
        FrameLayout listItemContainer = helper.getView(R.id.list_item_container);
        ImageView listItemBtn = helper.getView(R.id.list_item_btn);
        TextView tvView = helper.findView(R.id.tv_view);
        TextView tvDuration = helper.findView(R.id.tv_duration);
        TextView tvTitle = helper.findView(R.id.tv_title);
        CircleImageView ivPhoto = helper.findView(R.id.iv_photo);
        TextView tvName = helper.findView(R.id.tv_name);
        View vShadow = helper.findView(R.id.vShadow);
        ImageView ivGood = helper.findView(R.id.iv_good);
        TextView tvAttentiond = helper.findView(R.id.tv_attentiond);
        Glide.with(getContext()).load(childBean.getAvatar()).into(ivPhoto);
        if (childBean.isExcellentStatus()) {
            ivGood.setVisibility(View.VISIBLE);
        } else {
            ivGood.setVisibility(View.GONE);
        }
        tvView.setText(String.format("%s%s", NumberUtils.processMaxNumFormatW(childBean.getViewNum()), getContext().getString(R.string.first_watch)));
        tvDuration.setText(NumberUtils.stringForTime(childBean.getVideoDuration()));
        tvTitle.setText(childBean.getVideoTitle());
        tvName.setText(childBean.getNickname());
        RoundedImageView roundedImageView = new RoundedImageView(getContext());
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        roundedImageView.setCornerRadius(DisplayUtil.dp2px(getContext(), 12), DisplayUtil.dp2px(getContext(), 12), 0f, 0f);
        Glide.with(getContext()).load(childBean.getCoverUrl()).into(roundedImageView);

        if (childBean.isFollowStatus()) {
            tvAttentiond.setVisibility(View.VISIBLE);
        } else {
            tvAttentiond.setVisibility(View.GONE);
        }
        // Full-width rows get a fresh player and other rows a static cover. Because the container
        // is cleared and refilled on every bind, a recycled row never keeps the previous item's
        // view type.
        if (MyUtil.isFullWidthLearnVideo(helper.getLayoutPosition())) {
            SampleCoverVideo videoPlayer = new SampleCoverVideo(getContext());
            videoPlayer.setUpLazy(childBean.getVideoUrl(), true, null, null, "");
            videoPlayer.loadCoverImage(childBean.getCoverUrl(), R.color.color_000, false);
            videoPlayer.setPlayImageShow(true);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.setAutoFullWithSize(true);
            videoPlayer.setNeedAutoAdaptation(true);
            videoPlayer.setEnlargeImageRes(R.mipmap.video_detail_full);
            videoPlayer.setShrinkImageRes(R.mipmap.video_detail_narrow);
            videoPlayer.setLockLand(true);
            videoPlayer.setShowFullAnimation(false);
            // Tags the player with the item's adapter index, so the video manager can tell which
            // row owns playback.
            videoPlayer.setPlayPosition(getItemPosition(childBean));
            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // Passing the current fullscreen state makes the new OrientationUtils start in
                    // the matching orientation.
                    boolean ifCurrentIsFullscreen = videoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
                    initOrientationUtils(videoPlayer, ifCurrentIsFullscreen);
                    if (callBack != null) {
                        callBack.onPrepare();
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    if (callBack != null) {
                        callBack.quitFullScreen();
                    }

                }
            });
            // Takes over the fullscreen button so the fullscreen copy shows the title and the
            // callback learns about the switch.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(videoPlayer, childBean.getVideoTitle());
                    if (callBack != null) {
                        callBack.enterFullScreen();
                    }
                }
            });
            videoPlayer.setData(childBean.getViewNum(), childBean.getVideoDuration());
            // Clearing first keeps exactly one child in the container, which getVideoPlayer reads
            // at index 0.
            listItemContainer.removeAllViews();
            listItemContainer.addView(videoPlayer);
            // The player that was playing was discarded by this rebind. If something is playing
            // and this row is playPosition, the new player seeks to the manager's current position
            // and continues from there.
            if (GSYVideoManager.instance().isPlaying()) {
                if (helper.getLayoutPosition() == playPosition) {
                    videoPlayer.getCurrentPlayer().setSeekOnStart(GSYVideoManager.instance().getCurrentPosition());
                    videoPlayer.startPlayLogic();
                }
            }
        } else {
            RoundedImageView coverImage = new RoundedImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverImage.setCornerRadius(DisplayUtil.dp2px(getContext(), 8), DisplayUtil.dp2px(getContext(), 8), 0f, 0f);
            Glide.with(getContext()).load(childBean.getCoverUrl()).into(coverImage);
            listItemContainer.removeAllViews();
            listItemContainer.addView(coverImage);
        }

        // Assumes the container sits directly in a ConstraintLayout; any other parent makes this
        // cast fail.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) listItemContainer.getLayoutParams();
        if (MyUtil.isFullWidthLearnVideo(helper.getLayoutPosition())) {
            listItemBtn.setVisibility(View.INVISIBLE);
            vShadow.setVisibility(View.GONE);
            tvView.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
            // Landscape videos with known size scale to the row width. For example, a 1920x1080
            // video on a 1080px screen at density 3 gives viewWidth 1080-78=1002 and height
            // 1080*(1002/1920)=563px. Portrait or unknown sizes fall back to 180dp, and the zero
            // checks prevent a division by zero.
            if (childBean.getWidth() > childBean.getHeight() && childBean.getWidth() != 0 && childBean.getHeight() != 0) {//按宽度设置高度
                int viewWidth = ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 26);
                layoutParams.height = (int) (childBean.getHeight() * ((double) viewWidth / childBean.getWidth()));
                XLog.d("视频高度：" + layoutParams.height + " /viewWidth：" + viewWidth);
            } else {
                layoutParams.height = DisplayUtil.dip2px(getContext(), 180);
            }
            listItemContainer.setLayoutParams(layoutParams);
        } else {
            // Cover rows have a fixed height of 120dp and show the shadow, view count and duration
            // overlays that player rows hide.
            listItemBtn.setVisibility(View.INVISIBLE);
            vShadow.setVisibility(View.VISIBLE);
            tvView.setVisibility(View.VISIBLE);
            tvDuration.setVisibility(View.VISIBLE);
            layoutParams.height = DisplayUtil.dip2px(getContext(), 120);
            listItemContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Toggles orientation through the last prepared player's OrientationUtils when one exists,
     * then opens a window fullscreen copy of the player and shows the title on that copy, not on
     * the inline player.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer videoPlayer, String title) {
        if (orientationUtils != null) {
            resolveFull();
        }
        GSYBaseVideoPlayer fullPlayer = videoPlayer.startWindowFullscreen(getContext(), false, true);
        fullPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        fullPlayer.getTitleTextView().setText(title);
    }

    /**
     * Restarts only a player that is not already in a playing state. It returns quietly when the
     * row is not attached or holds a cover. position must be a valid index into getData().
     */
    public void playVideo(int position) {
        this.playPosition = position;
        SampleCoverVideo videoPlayer = getVideoPlayer(position);
        if (videoPlayer != null) {
            if (!videoPlayer.isInPlayingState()) {
                // Releasing before setUp clears any earlier playback so the URL and data are
                // applied from scratch.
                videoPlayer.release();
                videoPlayer.getTitleTextView().setVisibility(View.GONE);
                videoPlayer.setUp(getData().get(position).getVideoUrl(), true, "");
                videoPlayer.setData(getData().get(position).getViewNum(), getData().get(position).getVideoDuration());
                videoPlayer.startPlayLogic();
            }
        }
    }

    /**
     * 恢复 重新开始播放-从指定播放点开始
     */
    public void resumeVideo(int position) {
        // Unlike playVideo, this releases and restarts even a playing player, and it keeps the URL
        // already set on the player instead of calling setUp again.
        this.playPosition = position;
        SampleCoverVideo videoPlayer = getVideoPlayer(position);
        if (videoPlayer != null) {
            videoPlayer.release();
            int playPosition = getItem(position).getPlayPosition();
            // A saved position of zero or less starts from the beginning; a positive value is
            // passed to setSeekOnStart.
            if (playPosition > 0) {
                videoPlayer.setSeekOnStart(playPosition);
            }
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * Gives the helper's player a thumbnail loaded from the cover of the item at the helper's play
     * position. Any exception in the lookup, including a null helper, is caught and printed
     * instead of propagating.
     */
    public void setImageView() {
        try {
            int playPosition = smallVideoHelper.getPlayPosition();
            if (playPosition != -1) {
                CategoryVideo item = getItem(playPosition);
                if (item != null) {
                    ImageView imageView = new ImageView(getContext());
                    // An empty cover URL still replaces the thumbnail, but with a blank image.
                    if (!TextUtils.isEmpty(item.getCoverUrl())) {
                        Glide.with(getContext()).load(item.getCoverUrl()).into(imageView);
                    }
                    smallVideoHelper.getGsyVideoPlayer().setThumbImageView(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SampleCoverVideo getVideoPlayer(int position) {
        // getViewByPosition gives null for rows that are not currently laid out, so callers must
        // handle a null player. The container must be a RoundFrameLayout or this cast fails.
        RoundFrameLayout frameLayout = (RoundFrameLayout) getViewByPosition(position, R.id.list_item_container);
        XLog.d("验证-position:" + position + "/是否为null？" + (frameLayout == null));
        if (frameLayout != null) {
            XLog.d("验证-videoPlayer是否为null:" + (frameLayout.getChildAt(0) instanceof SampleCoverVideo));
            // non-full-width items hold a cover image instead of a player
            if (!(frameLayout.getChildAt(0) instanceof SampleCoverVideo)) {
                return null;
            }
            return (SampleCoverVideo) frameLayout.getChildAt(0);
        }
        return null;
    }

    /**
     * 初始化横竖屏的工具类
     */
    private void initOrientationUtils(StandardGSYVideoPlayer standardVideo, boolean isLand) {
        // The context must be an Activity. Disabling the utility stops sensor-driven rotation, so
        // orientation changes only through resolveByClick and backToProtVideo.
        orientationUtils = new OrientationUtils((Activity) getContext(), standardVideo);
        //设置旋转
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(isLand ? 1 : 0);
    }

    public void resolveFull() {
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
    }

    public void onQuitFullscreen() {
        // Does nothing until some player has prepared. Otherwise it returns to portrait, leaves
        // window fullscreen and hides the title on the inline player at playPosition.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
            GSYVideoManager.backFromWindowFull(getContext());
            SampleCoverVideo videoPlayer = getVideoPlayer(playPosition);
            if (videoPlayer != null) {
                videoPlayer.getTitleTextView().setVisibility(View.GONE);
            }
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Optional listener; every call site checks for null. onPrepare fires on each inline player's
     * preparation, enterFullScreen after the fullscreen button is handled, and quitFullScreen when
     * a player leaves fullscreen.
     */
    public interface CallBack {
        void onPrepare();

        void enterFullScreen();

        void quitFullScreen();
    }

}
