/*
 * A full-screen overlay for a video feed item that shows author, description, collection, live
 * badge, like/favour/comment/share counts and a progress bar, and turns taps on them into calls on
 * an OnVideoOperatorViewClickListener. The host first sets flags such as setShowLive, setShowTime,
 * setFollow, setCurrentIsMyVideo and setFullShow, then calls setVideoInfo, which fills the views
 * and runs updateVideoInfo. Later it calls updateVideoInfo, setVideoDuration and
 * setVideoProgressBar as playback runs. Dragging the thin bottom bar swaps in a larger seek row
 * and hides the rest of the overlay until the drag ends. A clear-screen toggle hides and restores
 * the same views. Youth mode, read from CurrentInfoSetting, picks which author header and follow
 * button are shown.
 */
package com.dalretro.lanlinghui.ui.comment.dialog;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.listener.OnVideoOperatorViewClickListener;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.DomesticSeekBar;
import com.dalretro.lanlinghui.widget.ExpandableTextView;
import com.ui.ClickLimit;
import com.ui.roundview.RoundLinearLayout;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for every icon registered in initListener, and dispatches on the view
 * id in onClick.
 */
public class VideoOperatorView extends RelativeLayout implements View.OnClickListener {

    private ImageView ivUserAvatar;
    private ImageView ivUserAvatarYouth;
    private ImageView ivUserLevel;
    private ImageView ivFocus;
    private ImageView ivFocusYouth;
    private ImageView ivVideoFav;
    private ImageView ivVideoShare;
    private TextView tvVideoShareCount;
    private ImageView ivVideoComment;
    private TextView tvVideoCommentCount;
    private TextView tvVideoFavCount;
    private ExpandableTextView tvVideoDesc;
    private TextView tvAuthor;
    private TextView tvAuthorYouth;
    private TextView tvFollow;

    private LinearLayout llSeekBar;
    protected DomesticSeekBar mBottomProgressBar;
    private DomesticSeekBar mBottomProgressBar2;
    private ImageView ivLiveFrame;
    private RoundLinearLayout rlLive;
    private TextView tvPublishTime;
    private TextView tvCurSchedule;
    private TextView tvTotalSchedule;

    private LinearLayout llFollow;
    private ImageView ivFullScreen;
    private ImageView ivClearScreen;
    private ImageView ivPlay;
    private View rightLayout;
    private View headYouth;
    private ImageView ivGift;
    private ImageView ivVideoGive;
    private TextView tvVideoGiveCount;
    private ConstraintLayout clSet;
    private TextView tvSetName;

    /**
     * Null until setClickListener. Each callback path checks it first, so taps before that are
     * ignored.
     */
    private OnVideoOperatorViewClickListener listener;
    /**
     * Set by setVideoInfo. Methods that read it without a null check, such as initViewShow,
     * dismissLive and the live click, need setVideoInfo to have run first.
     */
    private VideoInfo videoInfo;
    /**
     * Read again by initViewShow each time the overlay is restored, so the publish-time choice
     * survives clear-screen and seek drags.
     */
    private boolean isShowTime;
    private boolean isShowLive;
    /**
     * Chooses whether the full-screen or the clear-screen button comes back after a seek drag
     * ends.
     */
    private boolean showFull;
    private boolean isFollow;
    /**
     * True while the overlay is cleared. A finished seek drag then leaves the overlay hidden
     * instead of restoring it.
     */
    private boolean isClearScreen = false;

    /**
     * Field initializers, including gestureDetector, run before this body, so the detector exists
     * by the time initListener wires it up.
     */
    public VideoOperatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view. initView must
     * run before initListener, because the listeners are set on the views that initView finds.
     */
    private void init() {
        View inflate = LayoutInflater
                .from(getContext()).inflate(R.layout.video_browser_layout_operator_view,this);
        initView(inflate);
        initListener();
    }

    /**
     * Looks up every child view, hooks up the three Lottie animations, the description toggle,
     * both seek bars and the live, full-screen and clear-screen buttons, and then applies the
     * initial youth-mode layout.
     */
    private void initView(View inflate) {

        ivUserAvatar =  inflate.findViewById(R.id.ivAvatar);
        ivUserAvatarYouth =  inflate.findViewById(R.id.ivAvatarYouth);
        ivUserLevel = inflate.findViewById(R.id.ivUserLevel);
        ivFocus =  inflate.findViewById(R.id.ivFocus);
        ivFocusYouth =  inflate.findViewById(R.id.ivFocusYouth);
        ivGift = inflate.findViewById(R.id.ivGift);
        ivVideoShare =  inflate.findViewById(R.id.ivVideoShare);
        tvVideoShareCount =  inflate.findViewById(R.id.tvVideoShareCount);
        ivVideoComment =  inflate.findViewById(R.id.ivVideoComment);
        tvVideoCommentCount =  inflate.findViewById(R.id.tvVideoCommentCount);
        ivVideoFav =  inflate.findViewById(R.id.ivVideoFav);
        tvVideoFavCount =  inflate.findViewById(R.id.tvVideoFavCount);
        // The favourite animation plays over the heart icon. Its end handler shows the icon again,
        // which by then holds the collected image set in startCollectAnimation.
        animationView = inflate.findViewById(R.id.lottie_anim);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivVideoFav.setVisibility(VISIBLE);
                animationView.setVisibility(INVISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Lottie loads any images the animation references from this folder under the app assets.
        animationView.setImageAssetsFolder("images/");

        //点赞
        animationGood = inflate.findViewById(R.id.good_anim);
        animationGood.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Shows the thumbs-up icon again after the animation, with the liked image that
                // onClick set before playing it.
                ivVideoGive.setVisibility(VISIBLE);
                animationGood.setVisibility(INVISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationGood.setImageAssetsFolder("images/");
        // This end handler only hides the animation and leaves ivFocus invisible. Its visibility
        // is next decided by updateVideoInfo.
        animationFocus = inflate.findViewById(R.id.lottie_focus);
        animationFocus.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationFocus.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationFocus.setImageAssetsFolder("images/");

        ivVideoGive =  inflate.findViewById(R.id.ivVideoGive);
        tvVideoGiveCount =  inflate.findViewById(R.id.tvVideoGiveCount);
        tvAuthor = inflate.findViewById(R.id.tvAuthor);
        tvAuthorYouth =  inflate.findViewById(R.id.tvAuthorYouth);
        tvPublishTime =  inflate.findViewById(R.id.tvPublishTime);

        // This runs from the constructor, before any setter, so isShowTime is still false here and
        // the publish time starts hidden until setShowTime(true).
        if (isShowTime) {
            tvPublishTime.setVisibility(View.VISIBLE);
        } else {
            tvPublishTime.setVisibility(View.GONE);
        }

        tvVideoDesc =  inflate.findViewById(R.id.tvVideoDesc);

        //文本展开收起
        tvVideoDesc.setOnClickListener(v -> {
            // An empty description has nothing to expand, so the tap is ignored.
            if(TextUtils.isEmpty(tvVideoDesc.getText().toString())){
                return;
            }
            // Flips between collapsed and expanded on each tap, based on the library's current
            // status.
            if (tvVideoDesc.getStatus() == StatusType.STATUS_CONTRACT) {
                tvVideoDesc.expand();
            } else {
                tvVideoDesc.putAway();
            }
        });

        ivPlay = inflate.findViewById(R.id.ivPlay);
        llFollow = inflate.findViewById(R.id.llFollow);
        tvFollow =  inflate.findViewById(R.id.tvFollow);
        rightLayout = inflate.findViewById(R.id.rightLayout);
        headYouth = inflate.findViewById(R.id.headYouth);

        //区分是青少模式
        boolean youthMode = CurrentInfoSetting.INSTANCE.isYouthMode();
        // Youth mode shows the youth author header and hides the right-hand action column. It
        // stays INVISIBLE rather than GONE, so it keeps its space.
        if (youthMode){
            tvAuthorYouth.setVisibility(VISIBLE);
            headYouth.setVisibility(VISIBLE);
            tvAuthor.setVisibility(GONE);
            rightLayout.setVisibility(INVISIBLE);
        }else{
            tvAuthorYouth.setVisibility(GONE);
            headYouth.setVisibility(GONE);
            tvAuthor.setVisibility(VISIBLE);
            rightLayout.setVisibility(VISIBLE);
        }
        // The text follow label starts hidden. Only updateVideoInfo shows it, and only for an
        // author who is already followed.
        tvFollow.setVisibility(View.GONE);

        mBottomProgressBar =  inflate.findViewById(R.id.bottom_progressbar);
        llSeekBar =  inflate.findViewById(R.id.ll_seekbar);
        tvCurSchedule = inflate.findViewById(R.id.tv_cur_schedule);
        tvTotalSchedule =  inflate.findViewById(R.id.tv_total_schedule);
        mBottomProgressBar2 =  inflate.findViewById(R.id.bottom_progressbar2);
        ivLiveFrame =  inflate.findViewById(R.id.ivLiveFrame);
        rlLive =  inflate.findViewById(R.id.rl_live);
        ivFullScreen =  inflate.findViewById(R.id.ivFullScreen);
        ivClearScreen =  inflate.findViewById(R.id.iv_clear);
        clSet =  inflate.findViewById(R.id.cl_set);
        tvSetName =  inflate.findViewById(R.id.tv_set_name);

        //seekBar触摸监听
        mBottomProgressBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                XLog.d("当前onTouch的事件："+event.getAction());
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    rightLayout.setVisibility(INVISIBLE);
                    headYouth.setVisibility(GONE);
                    tvAuthorYouth.setVisibility(GONE);
                    tvAuthor.setVisibility(GONE);
                    tvPublishTime.setVisibility(GONE);
                    tvVideoDesc.setVisibility(GONE);
                    llFollow.setVisibility(GONE);
                    ivFullScreen.setVisibility(INVISIBLE);
                    ivClearScreen.setVisibility(INVISIBLE);
                    clSet.setVisibility(GONE);
                    llSeekBar.setVisibility(View.VISIBLE);
                    mBottomProgressBar.setVisibility(INVISIBLE);
                    EventBus.getDefault().post(new EventBean(EventConstant.DisableHomeViewpager));

                    //禁止父布局拦截后续触摸事件
                    if(mBottomProgressBar.getParent() != null){
                        mBottomProgressBar.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return false;
            }
        });
        //seekBar监听
        mBottomProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    XLog.d("首页视频进度条拖动1："+progress+"  视频时长："+duration);
                }
                // Mirrors every change into the second bar, whose own listener turns the
                // percentage into the time labels.
                mBottomProgressBar2.setProgress(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Undoes the ACTION_DOWN setup. Paging is enabled again, the seek row is swapped
                // back for the thin bar, and the final progress is sent to the listener.
                EventBus.getDefault().post(new EventBean(EventConstant.EnableHomeViewpager));
                if(showFull){
                    ivFullScreen.setVisibility(VISIBLE);
                }else{
                    ivClearScreen.setVisibility(VISIBLE);
                }
                llSeekBar.setVisibility(INVISIBLE);
                mBottomProgressBar.setVisibility(VISIBLE);
                mBottomProgressBar.setProgress(seekBar.getProgress());
                if (listener != null) {
                    listener.seekVideo(seekBar.getProgress());
                }
                // While clear-screen is on, the overlay stays hidden after a seek. Only the mode
                // buttons come back.
                if (!isClearScreen){
                    boolean youthMode = CurrentInfoSetting.INSTANCE.isYouthMode();
                    initViewShow(youthMode);
                }
            }
        });
        mBottomProgressBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    XLog.d("首页视频进度条拖动2："+progress+"  视频时长："+duration);
                }
                // Progress is treated as a percentage of duration. For example, duration 60000 and
                // progress 25 gives 60000 * 25 / 100 = 15000. When duration is still 0 the labels
                // are left unchanged.
                if (duration > 0) {
                    int currentTime = duration * progress / 100;
                    tvCurSchedule.setText(TimeUtil.formatVideoDuration(currentTime));
                    tvTotalSchedule.setText(TimeUtil.formatVideoDuration(duration));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // An empty handler makes the column consume taps, so they do not reach this view's gesture
        // detector underneath.
        rightLayout.setOnClickListener(v -> {//消费点击事件，不向下层传递
            return;
        });
        rlLive.setOnClickListener(v -> {
            if (listener != null) {
                // Reads videoInfo without a null check. The live row is only made visible inside
                // setVideoInfo, so a tap implies it was set.
                listener.onClickLive(videoInfo.getAccountId());
            }
        });
        ivFullScreen.setOnClickListener(v -> {
            if (listener != null) listener.onClickFull();
        });

        ivClearScreen.setOnClickListener(v -> {
            // The first tap hides the author, description, follow, publish time and right column,
            // and switches the icon. The second tap restores them through initViewShow. The
            // listener is told the new state each time.
            if (!isClearScreen){
                isClearScreen = true;
                ivClearScreen.setImageResource(R.mipmap.ic_clear_screen_close);
                rightLayout.setVisibility(INVISIBLE);
                headYouth.setVisibility(GONE);
                tvAuthorYouth.setVisibility(GONE);
                tvAuthor.setVisibility(GONE);
                tvPublishTime.setVisibility(GONE);
                tvVideoDesc.setVisibility(GONE);
                llFollow.setVisibility(GONE);
                // The collection row is hidden only if it is currently visible, so a row that is
                // already GONE stays GONE.
                if (clSet.getVisibility()==VISIBLE){
                    clSet.setVisibility(INVISIBLE);
                }
                if (listener != null) {
                    listener.clearScreen(true);
                }
            }else{
                isClearScreen = false;
                ivClearScreen.setImageResource(R.mipmap.ic_clear_screen_open);
                // This youthMode is the value read in initView when the view was built. It is not
                // read again on each tap.
                initViewShow(youthMode);
                if (listener != null) {
                    listener.clearScreen(false);
                }
            }
        });
    }


    //恢复ui状态
    public void remarkView(){
        isClearScreen = false;
        boolean isYouthMode = CurrentInfoSetting.INSTANCE.isYouthMode();
        initViewShow(isYouthMode);
    }

    /**
     * Shared restore path for clear-screen, seek end and remarkView. It dereferences videoInfo, so
     * setVideoInfo must have been called before any of those.
     */
    private void initViewShow(boolean youthMode){
        if (youthMode){
            tvAuthorYouth.setVisibility(VISIBLE);
            headYouth.setVisibility(VISIBLE);
            tvAuthor.setVisibility(GONE);
            rightLayout.setVisibility(INVISIBLE);
        }else{
            tvAuthorYouth.setVisibility(GONE);
            headYouth.setVisibility(GONE);
            tvAuthor.setVisibility(VISIBLE);
            rightLayout.setVisibility(VISIBLE);
        }
        llFollow.setVisibility(VISIBLE);
        tvVideoDesc.setVisibility(VISIBLE);
        if (isShowTime) {
            tvPublishTime.setVisibility(View.VISIBLE);
        } else {
            tvPublishTime.setVisibility(View.GONE);
        }

        // The collection row appears only when the name is non-empty and the id is non-zero.
        // Either missing value hides it.
        if (TextUtils.isEmpty(videoInfo.getCollectionName())||videoInfo.getCollectionId()==0){
            clSet.setVisibility(GONE);
        }else {
            clSet.setVisibility(VISIBLE);
            String setName = videoInfo.getCollectionName();
            tvSetName.setText(String.format(getContext().getString(R.string.set_name_xx), setName));
        }
    }

    /**
     * All icon taps go to onClick. Touches on the overlay itself go to the gesture detector for
     * single and double taps.
     */
    private void initListener() {
        tvAuthor.setOnClickListener(this);
        tvAuthorYouth.setOnClickListener(this);
        ivFocus.setOnClickListener(this);
        ivFocusYouth.setOnClickListener(this);
        ivGift.setOnClickListener(this);
        ivVideoShare.setOnClickListener(this);
        ivVideoComment.setOnClickListener(this);
        ivVideoFav.setOnClickListener(this);
        ivUserAvatar.setOnClickListener(this);
        ivVideoGive.setOnClickListener(this);
        clSet.setOnClickListener(this);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view,MotionEvent motionEvent) {
                // Returns the detector's result. Because onDown returns true, this listener claims
                // the gesture and keeps getting its later events.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Fills both author headers and avatars, then the live badge, description, publish time,
     * collection and member badge. It ends with updateVideoInfo for the counts and follow state.
     * Flags read here, such as isShowLive, must be set before this call.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;

        tvAuthor.setText("@" + videoInfo.getNickname());
        tvAuthorYouth.setText("@" + videoInfo.getNickname());
        Glide.with(getContext())
                .load(videoInfo.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUserAvatar);
        Glide.with(getContext())
                .load(videoInfo.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUserAvatarYouth);

        // The live badge needs both the host's setShowLive(true) and the video's own live flag.
        // Otherwise it is GONE.
        if (isShowLive) {
            if (videoInfo.isOnLive()) {
                ivLiveFrame.setVisibility(VISIBLE);
                rlLive.setVisibility(VISIBLE);
            } else {
                ivLiveFrame.setVisibility(GONE);
                rlLive.setVisibility(GONE);
            }
        } else {
            ivLiveFrame.setVisibility(GONE);
            rlLive.setVisibility(GONE);
        }
        // 描述
        if (TextUtils.isEmpty(videoInfo.getDescription())) {
            tvVideoDesc.setContent("");
        } else {
            tvVideoDesc.setContent(videoInfo.getDescription());
        }
        tvPublishTime.setText(TimeUtil.formatCommentTime(videoInfo.getCreateTimeStamp()));

        if (TextUtils.isEmpty(videoInfo.getCollectionName())||videoInfo.getCollectionId()==0){
            clSet.setVisibility(GONE);
        }else {
            clSet.setVisibility(VISIBLE);
            String setName = videoInfo.getCollectionName();
            tvSetName.setText(String.format(getContext().getString(R.string.set_name_xx), setName));
        }
        // Counts, icons and follow state share one path with later refreshes, so a partial update
        // only needs updateVideoInfo.
        updateVideoInfo(videoInfo);

        // Known levels map to a badge image and COMMON hides it. Any other non-empty value leaves
        // the view visible with whatever image it already holds.
        if(!TextUtils.isEmpty(videoInfo.getMemberLevel())){
            ivUserLevel.setVisibility(VISIBLE);
            String level = videoInfo.getMemberLevel();
            switch (level){
                case "PRIVILEGE":
                    ivUserLevel.setImageResource(R.mipmap.video_browser_svip);
                    break;
                case "GOLD_VIP":
                    ivUserLevel.setImageResource(R.mipmap.video_browser_vip);
                    break;
                case "VIP":
                    ivUserLevel.setImageResource(R.mipmap.video_browser_member);
                    break;
                case "COMMON":
                    ivUserLevel.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }else{
            ivUserLevel.setVisibility(GONE);
        }
    }

    /**
     * Clears the live flag on the held VideoInfo as well, so a later setVideoInfo with the same
     * object keeps the badge hidden.
     */
    public void dismissLive(){
        videoInfo.setOnLive(false);
        ivLiveFrame.setVisibility(GONE);
        rlLive.setVisibility(GONE);
    }

    /**
     * Refreshes counts, like and favour icons, description, publish time, follow controls and the
     * total-time label from the given info. It does not replace the stored videoInfo.
     */
    public void updateVideoInfo(VideoInfo videoInfo) {
        //分享
        tvVideoShareCount.setText(videoInfo.getTranspondNum() == 0 ? getContext().getString(R.string.live_share) : NumberUtils.processMaxNumFormatW(videoInfo.getTranspondNum()));
        //评论
        tvVideoCommentCount.setText(videoInfo.getCommentNum() == 0 ? getContext().getString(R.string.comment) : NumberUtils.processMaxNumFormatW(videoInfo.getCommentNum()));
        //喜欢
        tvVideoFavCount.setText(videoInfo.getLikeNum() == 0 ? getContext().getString(R.string.like) : NumberUtils.processMaxNumFormatW(videoInfo.getLikeNum()));
        //赞
        tvVideoGiveCount.setText(videoInfo.getFavourNum() == 0 ? getContext().getString(R.string.give_the_thumbs_up) : NumberUtils.processMaxNumFormatW(videoInfo.getFavourNum()));

        if (!TextUtils.isEmpty(videoInfo.getDescription())) {
            tvVideoDesc.setContent(videoInfo.getDescription());
        } else {
            tvVideoDesc.setContent("");
        }
        ivVideoFav.setImageResource(videoInfo.isLikeStatus() ? R.mipmap.home_collected : R.mipmap.home_collect);
        ivVideoGive.setImageResource(videoInfo.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.home_nice);

        tvPublishTime.setText(TimeUtil.formatCommentTime(videoInfo.getCreateTimeStamp()));
        // currentInfo may be null, for example when nobody is signed in. Then the self-check is
        // skipped and the follow controls follow only the video's follow status.
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        boolean youthMode = CurrentInfoSetting.INSTANCE.isYouthMode();
        if (currentInfo != null) {
            int userId = currentInfo.getAccountId();
            // On the viewer's own video, every follow control is hidden.
            if(videoInfo.getAccountId() == userId){
                //自己不需要关注
                tvFollow.setVisibility(View.GONE);
                ivFocus.setVisibility(INVISIBLE);
                ivFocusYouth.setVisibility(GONE);
            }else{
                if(youthMode){//青少模式
                    ivFocusYouth.setVisibility(videoInfo.isFollowStatus() ? View.GONE : View.VISIBLE);
                }else{
                    // When setFollow(true) was called, the text follow label is always hidden.
                    // Otherwise it is shown only for an author already followed, the opposite of
                    // the plus icon below.
                    if (isFollow) {
                        tvFollow.setVisibility(View.GONE);
                    } else {
                        tvFollow.setVisibility(videoInfo.isFollowStatus() ? View.VISIBLE : View.GONE);
                    }
                    // isMyVideo comes from setCurrentIsMyVideo and hides the plus icon even when
                    // the account id check did not match.
                    if(isMyVideo){
                        ivFocus.setVisibility(INVISIBLE);
                    }else{
                        ivFocus.setVisibility(videoInfo.isFollowStatus() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }
        } else {
            if(youthMode){//青少模式
                ivFocusYouth.setVisibility(videoInfo.isFollowStatus() ? View.GONE : View.VISIBLE);
            }else{
                if (isFollow) {
                    tvFollow.setVisibility(View.GONE);
                } else {
                    tvFollow.setVisibility(videoInfo.isFollowStatus() ? View.VISIBLE : View.GONE);
                }
                if(isMyVideo){
                    ivFocus.setVisibility(INVISIBLE);
                }else{
                    ivFocus.setVisibility(videoInfo.isFollowStatus() ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }
        // The total label is only written once a duration is known. Until then it keeps its
        // previous text.
        if (duration > 0) {
            tvTotalSchedule.setText(TimeUtil.formatVideoDuration(duration));
        }
    }

    /**
     * Stays 0 until setVideoDuration. While it is 0, the time labels are not computed.
     */
    private int duration = 0;
    public void setVideoDuration(int duration){
        this.duration = duration;
        // The thin bar shows only for durations above 30000, in the same units the host passes.
        // Shorter videos keep it invisible, though a later seek release sets it visible again.
        if(duration>30000){
            mBottomProgressBar.setVisibility(VISIBLE);
        }else{
            mBottomProgressBar.setVisibility(INVISIBLE);
        }
    }
    /**
     * Only read inside updateVideoInfo, so it must be set before setVideoInfo or updateVideoInfo
     * to take effect.
     */
    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Stores the flag for later restores and applies it right away when the view already exists.
     */
    public void setShowTime(boolean showTime) {
        isShowTime = showTime;

        if (tvPublishTime != null) {
            if (showTime) {
                tvPublishTime.setVisibility(View.VISIBLE);
            } else {
                tvPublishTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Exactly one of the full-screen and clear-screen buttons is visible at a time. The flag also
     * decides which one returns after a seek drag.
     */
    public void setFullShow(boolean showFull){
        this.showFull = showFull;
        if(showFull){
            ivFullScreen.setVisibility(View.VISIBLE);
            ivClearScreen.setVisibility(INVISIBLE);
        }else{
            ivFullScreen.setVisibility(INVISIBLE);
            ivClearScreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only read in setVideoInfo, so it must be set before that call.
     */
    public void setShowLive(boolean showLive) {
        isShowLive = showLive;
    }

    public void setClickListener(OnVideoOperatorViewClickListener listener) {
        this.listener = listener;
    }

    // 是否是自己的视频
    private boolean isMyVideo ;
    /**
     * Read in updateVideoInfo to hide the follow icon. It also suppresses the like and favourite
     * animations while the video's state is not PASS.
     */
    public void setCurrentIsMyVideo(boolean isMyVideo) {
        this.isMyVideo = isMyVideo;
    }


    /**
     * 控件点击回调
     * @param view
     */
    @ClickLimit
    @Override
    public void onClick(View view) {
        // Without a listener, no tap here has any effect. That includes the favour animation,
        // since it sits behind this check.
        if (listener == null) return;
        switch (view.getId()) {
            // 专辑
            case R.id.cl_set:
                listener.onClickSet();
                break;
            case R.id.ivAvatar:
            case R.id.tvAuthor:
            case R.id.tvAuthorYouth:
                listener.onClickUserAvatar();
                break;
            case R.id.ivFocus:
            case R.id.ivFocusYouth:
                // Follow, gift, favourite and favour taps need a signed-in user. Otherwise onLogin
                // is called instead of the action.
                if(CurrentInfoSetting.INSTANCE.isLogin())
                    listener.onClickFocus();
                else
                    listener.onLogin();
                break;
            /*
             *打赏功能接口
             */
            case R.id.ivGift:
                if(CurrentInfoSetting.INSTANCE.isLogin())
                    listener.onClickGift();
                else
                    listener.onLogin();
                break;
            case R.id.ivVideoComment:
                listener.onClickComment();
                break;
            //♥
            case R.id.ivVideoFav:
                if(CurrentInfoSetting.INSTANCE.isLogin())
                    listener.onClickFavorite();
                else
                    listener.onLogin();
                break;
            //❀
            case R.id.ivVideoGive:
                if(CurrentInfoSetting.INSTANCE.isLogin()){
                    // The animation plays only when the video is not yet favoured and it is not
                    // the author's own video in a state other than PASS. onClickGive is called
                    // either way, so un-favouring goes through the listener without animation.
                    if(videoInfo!=null && !videoInfo.isFavourStatus()){
                        if(isMyVideo && !"PASS".equals(videoInfo.getVideoState())){
                            //作者判断自己这个视频没有审核完毕,不显示动画
                        }else{
                            // The icon is swapped to the liked image while hidden, so it reappears
                            // already liked when the animation's end handler shows it.
                            ivVideoGive.setVisibility(INVISIBLE);
                            ivVideoGive.setImageResource(R.mipmap.home_niced);
                            animationGood.setVisibility(VISIBLE);
                            animationGood.playAnimation();
                        }
                    }
                    listener.onClickGive();
                }else{
                    listener.onLogin();
                }
                break;

            case R.id.ivVideoShare:
                listener.onClickShare();
                break;
        }
    }

    //显示播放按钮
    public void showPlayIcon(boolean showPlayIcon) {
        if (showPlayIcon) {
            ivPlay.setVisibility(VISIBLE);
        } else {
            ivPlay.setVisibility(GONE);
        }
    }

    /**
     * Null checks allow this to be called at any time. Both bars are hidden until setVideoDuration
     * or a seek release shows the thin bar again.
     */
    public void hideProgressBar() {
        if(mBottomProgressBar!=null)
            mBottomProgressBar.setVisibility(INVISIBLE);
        if(llSeekBar!=null)
            llSeekBar.setVisibility(INVISIBLE);
    }

    /**
     * Progress is the same percentage the seek listener uses. Setting the second bar also fires
     * its listener, which refreshes the current and total time labels.
     */
    public void setVideoProgressBar(int progress) {
        if(mBottomProgressBar!=null)
            mBottomProgressBar.setProgress(progress);
        if (mBottomProgressBar2 != null) {
            mBottomProgressBar2.setProgress(progress);
        }
    }

    private LottieAnimationView animationView;
    private LottieAnimationView animationGood;//点赞
    private LottieAnimationView animationFocus;//关注用户
    /**
     * 开始动画
     */
    public void startFocusAnimation(){
        // The plus icon is hidden for the whole animation. The animation's end handler only hides
        // the Lottie view.
        ivFocus.setVisibility(INVISIBLE);
        animationFocus.setVisibility(VISIBLE);
        animationFocus.playAnimation();
    }

    /**
     * 开始动画
     */
    public void startCollectAnimation() {
        // Does nothing once the video is already liked, so repeated calls never replay it. The
        // author's own video that has not reached PASS is also skipped.
        if(videoInfo!=null && !videoInfo.isLikeStatus()){
            if(isMyVideo && !"PASS".equals(videoInfo.getVideoState())){
                //作者判断自己这个视频没有审核完毕,不显示动画
            }else{
                ivVideoFav.setVisibility(INVISIBLE);
                ivVideoFav.setImageResource(R.mipmap.home_collected);
                animationView.setVisibility(VISIBLE);
                animationView.playAnimation();
            }
        }
    }
    /**
     * Goes through the same onClick path as a real tap, with its login check, listener call and
     * animation. It only fires when the video is not yet favoured, so it never un-favours.
     */
    public void favorite() {
        if(videoInfo!=null && !videoInfo.isFavourStatus()){
            if(ivVideoGive!=null)
                ivVideoGive.performClick();
        }
    }

    /**
     * Built in a field initializer, so getContext() is already available from the super
     * constructor and the detector exists before init() runs.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning true on down is required for the detector to see the rest of the gesture
            // and report taps at all.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Confirmed single taps arrive only after the double-tap timeout passes, so a double
            // tap never also triggers onSingleClick.
            if (listener != null) {
                listener.onSingleClick();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (listener != null) {
                // Raw screen coordinates are passed so the host can place its effect at the tap
                // point, whatever its own view offset.
                listener.onDoubleClick(e.getRawX(),e.getRawY());
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }
    });
}
