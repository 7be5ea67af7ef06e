/*
 * Binds recommended video entries to feed rows and drives inline playback through a shared
 * SmallVideoHelper2 and its builder. Each bind fills counters, like and collect state, tag, author
 * and follow buttons, and sizes the video container from the video's dimensions. For tall videos
 * it also sets a blurred cover as background, computed off the main thread. Only a full bind
 * registers the row with the helper, with listeners that forward play state and full-screen
 * changes to the optional CallBack. playVideo, resumeVideo and resetPlayPosition set playPosition,
 * where -1 means no active row.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.SampleCoverVideo;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper2;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.RenderScriptGaussianBlur;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.ui.roundview.RoundFrameLayout;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainLearnRecommendAdapter extends BaseQuickAdapter<CategoryVideo, BaseViewHolder> {
    /**
     * Set at construction and replaceable through setSmallVideoHelper; playVideo, resumeVideo,
     * setImageView and resetPlayPosition all act through it.
     */
    private SmallVideoHelper2 smallVideoHelper;
    private SmallVideoHelper2.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Position of the row last asked to play, or -1 when none. It is kept separately from the
     * helper's own play position, which is what setImageView reads.
     */
    private int                                     playPosition = -1;
    protected       OrientationUtils orientationUtils;
    private CallBack callBack;
    /**
     * Radius for the next background blur; it starts at 10 and is advanced by each blur task under
     * a lock on this adapter.
     */
    private float                   blurRadius;
    private RenderScriptGaussianBlur blurRender;

    public MainLearnRecommendAdapter(Context context, SmallVideoHelper2 smallVideoHelper,
                                     SmallVideoHelper2.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        super(R.layout.item_study_professional);
        blurRadius = 10f;

        // Registers these child views for the base adapter's child-click events, so taps on them
        // are handled by whoever sets the adapter's child-click listener rather than in this
        // class.
        addChildClickViewIds(R.id.tv_attention, R.id.tv_attentiond, R.id.iv_photo, R.id.tv_name, R.id.ll_comment,
                R.id.ll_like, R.id.ll_collect, R.id.ll_share, R.id.ll_reward);
        this.smallVideoHelper = smallVideoHelper;

        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        blurRender = new RenderScriptGaussianBlur(context);
    }

    public void setSmallVideoHelper(SmallVideoHelper2 smallVideoHelper) {
        this.smallVideoHelper = smallVideoHelper;
    }

    public void setGsySmallVideoHelperBuilder(SmallVideoHelper2.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    /**
     * Full bind: runs with isInit true, so the row is also registered with the video helper.
     */
    @Override
    protected void convert(BaseViewHolder helper, CategoryVideo item) {
        bindData(helper, item, true);
    }

    /**
     * Partial bind for payload updates: it reapplies the displayed data but passes isInit false,
     * so no second player registration is made for the row.
     */
    @Override
    protected void convert(BaseViewHolder helper, CategoryVideo item, List<?> payloads) {
        super.convert(helper, item, payloads);
        bindData(helper, item, false);
    }

    /**
     * isInit controls only whether the row is handed to smallVideoHelper. All text, icons,
     * visibility and sizing are reapplied on every call, so recycled rows do not keep a previous
     * item's values.
     */
    private void bindData(BaseViewHolder helper, CategoryVideo item, boolean isInit) {
        FrameLayout rlContainer = helper.getView(R.id.list_item_container);
        ImageView ivPlay = helper.getView(R.id.list_item_btn);
        TextView tvShooNum = helper.findView(R.id.tv_view);
        TextView tvTime = helper.findView(R.id.tv_duration);
        TextView tvTitle = helper.findView(R.id.tv_title);
        CircleImageView ivPhoto = helper.findView(R.id.iv_photo);
        TextView tvName = helper.findView(R.id.tv_name);
        View vShadow = helper.findView(R.id.vShadow);
        ImageView ivGood = helper.findView(R.id.iv_good);
        RoundTextView tvAttention = helper.findView(R.id.tv_attention);
        RoundTextView tvAttentionD = helper.findView(R.id.tv_attentiond);
        RoundTextView tvTag = helper.findView(R.id.tv_tag);
        TextView tvComment = helper.findView(R.id.tv_comment_num);
        TextView tvCollection = helper.findView(R.id.tv_collect_num);
        TextView tvLike = helper.findView(R.id.tv_like_num);
        TextView tvShare = helper.findView(R.id.tv_share_num);
        ImageView ivCollection = helper.findView(R.id.iv_collect);
        ImageView ivLike = helper.findView(R.id.iv_like);
        ImageView ivBackground = helper.findView(R.id.iv_background);
        Glide.with(getContext()).load(item.getAvatar()).into(ivPhoto);
        if (item.isExcellentStatus()) {
            ivGood.setVisibility(View.VISIBLE);
        } else {
            ivGood.setVisibility(View.GONE);
        }

        // Each counter shows its formatted number when positive and otherwise falls back to a
        // label string, so a count of 0 or below shows the action's name instead.
        if (item.getCommentNum() > 0) {
            tvComment.setText(NumberUtils.processMaxNumFormatW(item.getCommentNum()));
        } else {
            tvComment.setText(getContext().getString(R.string.comment));
        }
        if (item.getFavourNum() > 0) {
            tvLike.setText(NumberUtils.processMaxNumFormatW(item.getFavourNum()));
        } else {
            tvLike.setText(getContext().getString(R.string.give_the_thumbs_up));
        }
        // The collect counter and icon are driven by likeNum and likeStatus, while the like
        // counter and icon use favourNum and favourStatus.
        if (item.getLikeNum() > 0) {
            tvCollection.setText(NumberUtils.processMaxNumFormatW(item.getLikeNum()));
        } else {
            tvCollection.setText(getContext().getString(R.string.collection));
        }
        if (item.getTranspondNum() > 0) {
            tvShare.setText(NumberUtils.processMaxNumFormatW(item.getTranspondNum()));
        } else {
            tvShare.setText(getContext().getString(R.string.live_share));
        }

        ivLike.setImageResource(item.isFavourStatus() ? R.mipmap.learn_ic_like : R.mipmap.learn_ic_unlike);
        if (item.isFavourStatus()) {
            tvLike.setTextColor(Color.parseColor("#EA5346"));
        } else {
            tvLike.setTextColor(Color.parseColor("#2C2E45"));
        }
        ivCollection.setImageResource(item.isLikeStatus() ? R.mipmap.learn_ic_collect : R.mipmap.learn_ic_uncollect);
        if (item.isLikeStatus()) {
            tvCollection.setTextColor(Color.parseColor("#FCB10A"));
        } else {
            tvCollection.setTextColor(Color.parseColor("#2C2E45"));
        }

        // An empty or null tag hides the label; otherwise it is shown with a leading '#', so the
        // tag 'cooking' becomes '#cooking'.
        if (!TextUtils.isEmpty(item.getVideoTags())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(String.format("%s%s", "#", item.getVideoTags()));
        } else {
            tvTag.setVisibility(View.GONE);
        }

        tvShooNum.setText(String.format("%s%s", NumberUtils.processMaxNumFormatW(item.getViewNum()),
                getContext().getString(R.string.first_watch)));
        tvTime.setText(NumberUtils.stringForTime(item.getVideoDuration()));

        tvTitle.setText(item.getVideoTitle());
        tvName.setText(item.getNickname());
        // The fit-centered view is loaded with the cover URL and is what addVideoPlayer receives
        // as the row's cover image.
        RoundedImageView imageView = new RoundedImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(getContext()).load(item.getCoverUrl()).into(imageView);



        if (item.isFollowStatus()) {
            tvAttention.setVisibility(View.GONE);
            tvAttentionD.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.VISIBLE);
            tvAttentionD.setVisibility(View.GONE);
        }


        if (isInit) {
            // Hands the helper the row's layout position, cover, container, play button,
            // view-count and duration labels, and the counts and cover URL those labels and views
            // show.
            smallVideoHelper.addVideoPlayer(helper.getLayoutPosition(), imageView, "123", rlContainer, ivPlay, tvShooNum,
                    tvTime, item.getViewNum(), item.getVideoDuration(), item.getCoverUrl(), new GSYStateUiListener() {
                        @Override
                        public void onStateChanged(int state) {
                            XLog.d("当前的播放状态监听MainLearnRecommendAdapter：" + state);
                            // 2: playing
                            if (state == 2) {
                                if (callBack != null) {
                                    callBack.onPlay(true);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onPlay(false);
                                }
                            }
                        }
                    }, new SampleCoverVideo.OnInfoListener() {
                        @Override
                        public void enterFullScreen() {
                            // The player's title text is shown only in full screen and is filled
                            // from this row's item; quitFullScreen hides it again.
                            smallVideoHelper.getGsyVideoPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                            smallVideoHelper.getGsyVideoPlayer().getTitleTextView().setText(item.getVideoTitle());
                            if (callBack != null) {
                                callBack.enterFullScreen();
                            }
                        }

                        @Override
                        public void quitFullScreen() {
                            smallVideoHelper.getGsyVideoPlayer().getTitleTextView().setVisibility(View.GONE);
                            if (callBack != null) {
                                callBack.quitFullScreen();
                            }

                        }

                        @Override
                        public void onPrepare() {
                            if (callBack != null) {
                                callBack.onPrepare();
                            }
                        }

                        @Override
                        public void lock(boolean lockState) {
                            smallVideoHelper.lockScreen(lockState);
                        }

                    });
        }

        // Container height is fitted only for portrait videos of known size. Landscape, square or
        // unsized videos take the else branch, which sets a fixed 210dp height and no background.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlContainer.getLayoutParams();
        // Heights are compared in pixels. On a screen where 1dp is 3px the bounds are 630px and
        // 1260px, so a 1920px-tall video is clamped to 1260px, a 500px one is raised to 630px and
        // a 900px one is used as is.
        if (item.getWidth() > 0 && item.getHeight() > 0 && item.getHeight() > item.getWidth()) {
            if (item.getHeight() < DisplayUtil.dip2px(getContext(), 210)) {
                layoutParams.height = DisplayUtil.dip2px(getContext(), 210f);
            } else if (item.getHeight() > DisplayUtil.dip2px(getContext(), 420)) {
                layoutParams.height = DisplayUtil.dip2px(getContext(), 420f);
            } else {
                layoutParams.height = item.getHeight();
            }
            rlContainer.setLayoutParams(layoutParams);
            ivBackground.setVisibility(View.VISIBLE);
            ImageView bgView = ivBackground;
            // The bound item is stored as a tag so that the async blur result can be checked
            // against whatever item the recycled view shows by the time it arrives.
            bgView.setTag(R.id.iv_background, item);
            Glide.with(getContext()).asBitmap().load(item.getCoverUrl()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // blur on a background thread; the radius cycles between calls
                    Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                        float radius;
                        // Blur tasks can run concurrently on the computation pool, so reading and
                        // advancing the radius happens under the adapter's lock. Traced, the radii
                        // go 10, 11 … 24; after 24 the field reaches 25 and is reset to 1, so
                        // later calls cycle through 1 to 24.
                        synchronized (MainLearnRecommendAdapter.this) {
                            radius = blurRadius;
                            blurRadius++;
                            if (blurRadius == 25f) {
                                blurRadius = 1f;
                            }
                        }
                        Bitmap bitmap = blurRender.blur(radius, resource);
                        emitter.onNext(bitmap);
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            // The comparison is by reference: the bitmap is applied only if the
                            // view is still bound to this exact item, so a late result does not
                            // land on a recycled row.
                            if (bgView.getTag(R.id.iv_background) == item) {
                                bgView.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        } else {
            // Clearing the tag makes any blur still in flight for an earlier item fail the check
            // in onNext.
            ivBackground.setVisibility(View.GONE);
            ivBackground.setTag(R.id.iv_background, null);
            layoutParams.height = DisplayUtil.dip2px(getContext(), 210f);
            rlContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Switches the given player to a full-screen window that shows the title. Orientation handling
     * runs first, and only when orientationUtils is set.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer gsyVideoPlayer, String videoTitle) {
        if (orientationUtils != null) {
            resolveFull();
        }


        GSYBaseVideoPlayer gsyBaseVideoPlayer = gsyVideoPlayer.startWindowFullscreen(getContext(), false, true);
        gsyBaseVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        gsyBaseVideoPlayer.getTitleTextView().setText(videoTitle);

    }

    /**
     * The builder gets the item's title and URL and the helper gets the position before startPlay.
     * notifyDataSetChanged between them rebinds every row, and the player title is hidden because
     * it shows only in full screen. An out-of-range position throws from getData().get.
     */
    public void playVideo(int position) {
        playPosition = position;
        gsySmallVideoHelperBuilder.setVideoTitle(getData().get(position).getVideoTitle())
                .setUrl(getData().get(position).getVideoUrl());
        smallVideoHelper.setPlayPositionAndTag(position, "123");
        notifyDataSetChanged();
        smallVideoHelper.getGsyVideoPlayer().getTitleTextView().setVisibility(View.GONE);
        smallVideoHelper.startPlay(playPosition);
    }

    //恢复播放
    public void resumeVideo(int playPosition) {
        this.playPosition = playPosition;
        SampleCoverVideo sampleCoverVideo = smallVideoHelper.getGsyVideoPlayer();
        if (sampleCoverVideo != null) {
            int currentState = sampleCoverVideo.getCurrentState();
            if (currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                sampleCoverVideo.onVideoResume();
            } else {
                int playPosition1 = this.getItem(playPosition).getPlayPosition();
                if (playPosition1 > 0) {
                    sampleCoverVideo.setSeekOnStart(playPosition1);
                }
                sampleCoverVideo.startPlayLogic();

            }

        }

    }


    /**
     * Gives the helper's player a new thumbnail loaded from the cover of the item at the helper's
     * play position; a blank cover URL leaves the thumbnail empty. Any exception is printed and
     * ignored.
     */
    public void setImageView() {
        try {
            int position = smallVideoHelper.getPlayPosition();
            if (position != -1) {
                CategoryVideo data = this.getItem(position);
                if (data != null) {
                    ImageView imageView = new ImageView(getContext());
                    if (!TextUtils.isEmpty(data.getCoverUrl())) {
                        Glide.with(getContext()).load(data.getCoverUrl()).into(imageView);
                    }
                    smallVideoHelper.getGsyVideoPlayer().setThumbImageView(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the player only when the row's container view is found and its first child is a
     * SampleCoverVideo. Otherwise, including when the row has no view at the moment, it returns
     * null.
     */
    public SampleCoverVideo getVideoPlayer(int position) {
        RoundFrameLayout frameLayout = (RoundFrameLayout) getViewByPosition(position, R.id.list_item_container);
        if (frameLayout != null && frameLayout.getChildCount() > 0 && frameLayout.getChildAt(0) instanceof SampleCoverVideo) {
            return (SampleCoverVideo) frameLayout.getChildAt(0);
        } else {
            return null;
        }
    }

    /**
     * Does nothing while orientationUtils is null; otherwise it enables orientation handling and
     * applies a click-driven orientation change.
     */
    public void resolveFull() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(true);
            orientationUtils.resolveByClick();
        }
    }

    public void onQuitFullscreen() {
        smallVideoHelper.quitFull();
        if (callBack != null) {
            callBack.quitFullScreen();
        }
    }


    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Clears both this adapter's position and the helper's, so setImageView then finds no active
     * row.
     */
    public void resetPlayPosition() {
        playPosition = -1;
        smallVideoHelper.setPlayPositionAndTag(-1, "123");
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getLayoutPosition() >= 0 && getData().size() > holder.getLayoutPosition()) {
            CategoryVideo cateGoryVideo = getData().get(holder.getLayoutPosition());
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Play, prepare and full-screen events from the row players. Every call site checks callBack
     * for null, so setting it is optional.
     */
    public interface CallBack {
        void onPlay(boolean playState);

        void onPrepare();

        void enterFullScreen();

        void quitFullScreen();
    }
}
