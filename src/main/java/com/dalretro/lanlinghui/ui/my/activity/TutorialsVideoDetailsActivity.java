/*
 * Shows one tutorial course video. The course id comes from a deep link or an intent extra, and
 * the course details are fetched with it. updateVideo then sizes and starts the player and fills
 * the title, counts, tags and collapsible description. Around the player the screen runs a
 * recommended-course list, a comment popup, a like toggle, and a share popup that can download and
 * watermark the video through Aria. While the video plays, a one-second timer counts watched
 * seconds into viewDuration under viewDurationLock, and that count is uploaded when the screen
 * stops or playback completes. A reward countdown bar starts and stops with the play state, and
 * the loaded CourseVideo is returned as the activity result on finish.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.CreationTutorialAdapter;
import com.dalretro.lanlinghui.base.listener.MyDownloadTaskListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.GSYBaseActivity;
import com.dalretro.lanlinghui.base.video.MyStandardGSYVideoPlayer;
import com.dalretro.lanlinghui.db.bean.VideoIgnoreIds;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.RedpackResultBean;
import com.dalretro.lanlinghui.entry.comment.CommentDetail;
import com.dalretro.lanlinghui.entry.home.TaskActivityBean;
import com.dalretro.lanlinghui.entry.study.CourseVideo;
import com.dalretro.lanlinghui.entry.study.CoursesBean;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.activitys.TaskActivity;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.ShortVideoShareActivity;
import com.dalretro.lanlinghui.utils.CountDownBarUtils;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.utils.VideoUtils;
import com.dalretro.lanlinghui.widget.CenteredImageSpan;
import com.dalretro.lanlinghui.widget.MyExpandTextView;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.dialog.ToastDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.utils.FileUtils;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;
import com.ui.utils.PermissionsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能描述：创作视频-视频详情
 */
public class TutorialsVideoDetailsActivity extends GSYBaseActivity implements MyDownloadTaskListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.ivTime)
    ImageView ivTime;
    @BindView(R.id.ivMovie)
    ImageView ivMovie;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.ivForward)
    ImageView ivForward;
    @BindView(R.id.ivShare)
    ImageView ivShare;


    /**
     * Starts the screen through the fragment, so the result for LEARN_VIDEO_DETAILS_REQUEST_CODE
     * is delivered to that fragment; the activity argument only serves as the Intent's context.
     */
    public static void start(Activity activity, Fragment fragment, int tutorials_video_id) {
        Intent intent = new Intent(activity, TutorialsVideoDetailsActivity.class);
        intent.putExtra(DETAILS_TUTORIALS_VIDEO_ID, tutorials_video_id);
        fragment.startActivityForResult(intent, LEARN_VIDEO_DETAILS_REQUEST_CODE);
    }

    /**
     * Starts the screen for a result from an activity. It is also called from this screen when a
     * recommended item is tapped, so that result comes back to this class's onActivityResult.
     */
    public static void start(Activity activity, int video_id) {
        Intent intent = new Intent(activity, TutorialsVideoDetailsActivity.class);
        intent.putExtra(DETAILS_TUTORIALS_VIDEO_ID, video_id);
        activity.startActivityForResult(intent, LEARN_VIDEO_DETAILS_REQUEST_CODE);
    }

    /**
     * Result extra key under which finish() puts mLearnVideo; it is set only when details were
     * loaded.
     */
    public static final String LEARN_VIDEO_DETAILS_REQUEST_DATA = "learn_video_details_request_data";
    /**
     * Intent extra carrying the course id. A missing extra reads as -1, which makes initData
     * finish the screen.
     */
    public static final String DETAILS_TUTORIALS_VIDEO_ID = "details_tutorials_video_id";
    public static final int LEARN_VIDEO_DETAILS_REQUEST_CODE = 39;

    /**
     * Its vertical offset is stored in appBarLayoutOffset, which dispatchTouchEvent checks before
     * letting a portrait video grow.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    /**
     * Its height is set by updateVideo and changed by drags in dispatchTouchEvent for portrait
     * videos. It is handed to the base class through getGSYVideoPlayer.
     */
    @BindView(R.id.detail_player)
    MyStandardGSYVideoPlayer detailPlayer;

    /**
     * Returned by getFullViewContainer as the container for full-screen playback.
     */
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;

    /**
     * Load-more is switched off in initData, so in practice only pull-to-refresh calls
     * loadRecommendData, and it does so with isRefresh true.
     */
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvComment)
    TextView tvComment;

    @BindView(R.id.tvMovie)
    TextView tvMovie;
    @BindView(R.id.tv_tag)
    RoundTextView tvTag;
    @BindView(R.id.tv_category)
    RoundTextView tvcategory;
    @BindView(R.id.tv_reprint)
    RoundTextView tvReprint;
    @BindView(R.id.tv_original)
    RoundTextView tvOriginal;
    @BindView(R.id.flexLayout)
    FlexboxLayout flexLayout;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.ivGive)
    ImageView ivGive;
    @BindView(R.id.tvGive)
    TextView tvGive;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    /**
     * Configured in updateVideo and toggled either by taps on itself or by tvClose, which is
     * visible only while the text is expanded.
     */
    @BindView(R.id.tvBrief)
    MyExpandTextView tvBrief;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.tvForward)
    TextView tvForward;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.forward)
    LinearLayout forward;
    @BindView(R.id.give)
    LinearLayout give;
    /**
     * Reward countdown. It is shown only to logged-in users while the app-wide isActivity flag is
     * on, and it runs while the video plays.
     */
    @BindView(R.id.countdownBar)
    CountDownProgressBar countdownBar;

    /**
     * Holds the recommended courses filled by loadRecommendData; its row taps open another detail
     * screen.
     */
    private CreationTutorialAdapter mAdapter;
    /**
     * Passed unchanged as the sort argument of the comment request in loadComment.
     */
    private int sortType = 0;

    /**
     * Course details from loadVideoData. It stays null until the first successful response, which
     * is why click handling and the lifecycle methods check it first.
     */
    private CourseVideo mLearnVideo;
    //滑动开始的Y坐标
    private float downY;
    /**
     * Player position saved when a recommended item is tapped. onStart seeks back to it when this
     * screen is shown again and then clears it to 0.
     */
    private long currentDuration = 0L;
    private BaseCommentDialog commentDialog;
    private ShareDialog shareDialog;
    private EmptyView emptyView;
    /**
     * Course id used by every request. The value -1 means no usable id was found.
     */
    private int tutorialsId = -1;

    private final int pageNo = 1;

    /**
     * Stays true until the first onResume. The first onStart runs before that resume, so it never
     * takes the seek-back path.
     */
    private boolean isInit = true;

    /**
     * Builds the share popup from whatever details exist. Without mLearnVideo it uses account 0
     * and allows download, and updateVideo later pushes the real account id and download flag.
     * SAVE goes through the write-permission check to downloadVideo. REPORT and FRIEND need a
     * signed-in user. Every other item shares the course through ShareUtils.
     */
    private void initDialog() {
        //分享dialog
        shareDialog = new ShareDialog(this, 26, mLearnVideo != null ? mLearnVideo.getAccountId() : 0, mLearnVideo == null || mLearnVideo.isDownload());
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                switch (item) {
                    case SAVE:
                        // Runtime permission checks exist only from Android 6.0 (M). Below that
                        // the download starts directly. When permission has to be requested,
                        // onPermissionsGranted starts the download once it is given.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!EasyPermissions.hasPermissions(TutorialsVideoDetailsActivity.this, PermissionsUtils.INSTANCE.getREQUIRED_PERMISSION_WRITE())) {
                                PermissionsUtils.INSTANCE.requestWritePermissions(TutorialsVideoDetailsActivity.this);
                            } else {
                                downloadVideo();
                            }
                        } else {
                            downloadVideo();
                        }
                        break;
                    case SAVE_BAN:
                        ToastUtil.showToast(getString(R.string.cannot_download_tip));
                        break;
                    case REPORT:
                        // isLogin opens the login flow and returns false when signed out, so the
                        // report screen opens only for a signed-in user.
                        if (isLogin()) {
                            //举报
                            ChooseReportTypeActivity.startCommentTutorials(TutorialsVideoDetailsActivity.this, tutorialsId);
                        }
                        break;
                    case FRIEND:
                        if (isLogin()) {
                            //转发
                            ShortVideoShareActivity.start(TutorialsVideoDetailsActivity.this, tutorialsId, 2);
                        }
                        break;
                    // isShare is set before handing off because the QQ listener and the
                    // WxShareEvent handler ignore any result while it is false. A successful share
                    // then calls accumulateVideoShare once.
                    default:
                        if (mLearnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                            isShare = true;
                            ShareUtils.shareCourseVideo(TutorialsVideoDetailsActivity.this, item, mLearnVideo,iuiListener);
                        }else{
                            isShare =true;
                            ShareUtils.shareCourseVideo(TutorialsVideoDetailsActivity.this, item, mLearnVideo,iuiListener);
                        }
                        break;
                }
            }
        });
    }
    //先下载 加入水印 删除原地址视频
    private void downloadVideo() {
        // Without loaded details there is no URL to fetch, so nothing happens.
        if (mLearnVideo == null) return;
        String filePath;
        // From Android 11 (R) the file goes into a Download folder under the app file root.
        // Earlier versions use a Download folder on shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          filePath =PublishBitmapUtils.getFileRoot(this)+"/Download";
        } else {
          filePath = Environment.getExternalStorageDirectory().getPath() + "/Download";
        }
        // The file name is the last URL path segment with the current millisecond time and an
        // underscore in front. For example, a URL ending in /clip.mp4 gives a name like
        // 1234_clip.mp4, so repeated saves do not collide.
        String fileName = mLearnVideo.getVideoUrl().substring(mLearnVideo.getVideoUrl().lastIndexOf("/") + 1);
        fileName = System.currentTimeMillis() + "_" + fileName;
        File dir = new File(filePath);
        // mkdirs also creates any missing parent folders; its result is not checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        filePath = filePath + "/"+fileName;
        File file = new File(filePath);
        // Any existing file with the same full name is deleted first and the delete result is
        // logged. With the time prefix this only matters for two saves in the same millisecond.
        if (file.isFile())  {
            if (file.exists()) {
               XLog.e(file.delete());
            }
        }
        // Aria's callbacks (onTaskRunning, onTaskComplete, onTaskFail) reach this activity because
        // Aria.download(this).register() ran in onCreate.
        Aria.download(this).load(mLearnVideo.getVideoUrl()).setFilePath(filePath).create();
        showDownloadDialog();
    }
    /**
     * 累加视频转发数量
     */
    private void accumulateVideoShare() {
        // Tells the server about one forward. On a true response the local count goes up by one
        // and is shown as a plain number, for example 9 becomes 10. A false response changes
        // nothing.
        RetrofitManager.getRetrofitManager().getStudyService().transpondCourse(tutorialsId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean isSuccess) {
                        if (isSuccess) {
                            mLearnVideo.setTranspondNum(mLearnVideo.getTranspondNum() + 1);
                            tvForward.setText(String.valueOf(mLearnVideo.getTranspondNum()));
                        }
                    }
                });
    }

    /**
     * 获取视频数据
     */
    private void loadVideoData() {
        // On success mLearnVideo is replaced and updateVideo runs, which sets up the rest of the
        // screen and starts playback. An error goes to the subscriber's default handling and to
        // the activity's own onError.
        RetrofitManager.getRetrofitManager().getStudyService().getCourseDetail(tutorialsId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CourseVideo>() {

                    @Override
                    public void onNext(CourseVideo courseVideo) {
                        mLearnVideo = courseVideo;
                        updateVideo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TutorialsVideoDetailsActivity.this.onError(e);
                    }
                });
    }


    /**
     * Seconds counted as playing by the timer thread. Every read and write goes through
     * viewDurationLock because the TimerTask runs off the main thread.
     */
    private int viewDuration = 0;
    private final Object viewDurationLock = new Object();

    /**
     * Applies newly loaded details to the screen. Landscape, square and unknown-size videos get a
     * fixed 200dp player. Portrait videos get a height clamped between 200dp and 460dp, stored in
     * maxHeight as the drag limit. After the texts, counts, like state, category and tags are set,
     * playback starts and loadComment refreshes the comment total. commentDialog and shareDialog,
     * created in initData, are used here.
     */
    private void updateVideo() {
        if (mLearnVideo.getWidth() > 0 && mLearnVideo.getHeight() > 0) {
            if (mLearnVideo.getWidth() >= mLearnVideo.getHeight()) {
                isVerticalVideo = false;
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
                params.height = DisplayUtil.dip2px(this, 200);
                detailPlayer.setLayoutParams(params);
            } else {
                isVerticalVideo = true;
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
                // The video's pixel height is compared with the dp limits converted to pixels. For
                // example, if 200dp is 600px and 460dp is 1380px, a 1920px video gets 1380, a
                // 400px one gets 600 and a 1000px one keeps 1000.
                if (mLearnVideo.getHeight() < DisplayUtil.dip2px(this, 200)) {
                    maxHeight = DisplayUtil.dip2px(this, 200);
                    params.height = maxHeight;
                } else if (mLearnVideo.getHeight() > DisplayUtil.dip2px(this, 460)) {
                    maxHeight = DisplayUtil.dip2px(this, 460);
                    params.height = maxHeight;
                } else {
                    maxHeight = mLearnVideo.getHeight();
                    params.height = maxHeight;
                }
                detailPlayer.setLayoutParams(params);
            }
        } else {
            isVerticalVideo = false;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
            params.height = DisplayUtil.dip2px(this, 200);
            detailPlayer.setLayoutParams(params);
        }

        // The comment dialog fills the content area minus a 200dp strip left for the player. For
        // example, 2000px of content and a 600px strip leave 1400px.
        int videoHeight = DisplayUtil.dip2px(this, 200);
        XLog.d("videoHeight的高度：" + DisplayUtil.dip2px(this, 200) + "/" + ScreenUtil.getStatusBarHeight() + "/" + ScreenUtil.getContentHeight(this));
        int showTopHeight = ScreenUtil.getContentHeight(this) - videoHeight;

        //设置评论弹窗高度
        if (commentDialog != null) {
            commentDialog.setHeight(showTopHeight);
        }

        //设置分享弹窗Id
        if (shareDialog != null) {
            shareDialog.setAccountId(mLearnVideo.getAccountId());
            shareDialog.setCanDownload(mLearnVideo.isDownload());
        }
        shareDialog.setSelfAndDown(mLearnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId(), ShareUtils.authority(mLearnVideo));
        //标题赋值
        String title = mLearnVideo.getCourseTitle();
        tvTitle.setText(title);
        //是否可转发

        ivShare.setImageResource(R.mipmap.video_detail_noreprint);
            tvShare.setText(R.string.no_reprint);
        //赋值观看次数
        tvMovie.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getViewNum()));
        //发布时间赋值
        tvTime.setText(TimeUtil.formatCommentTime(mLearnVideo.getCreateTime()));
        //视频描述
        tvBrief.init(false, mLearnVideo.getCourseAbout(), new MyExpandTextView.CreateAppenderListener() {
            @Override
            public SpannableString getDefaultToExpandSpannableString() {

                // The text is three dots, the expand word and a trailing space. The color and bold
                // spans cover only the expand word, from index 3 up to its length plus 3. With a
                // two-character word the text is six characters, indexes 3 and 4 are styled, and
                // index 5 is the space.
                SpannableString toExpandTxt = new SpannableString("..." + getString(R.string.expand) + " ");
                final ForegroundColorSpan foregroundColorSpan7 = new ForegroundColorSpan(Color.parseColor("#0B6FFF"));
                toExpandTxt.setSpan(foregroundColorSpan7, 3, getString(R.string.expand).length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                toExpandTxt.setSpan(styleSpan, 3, getString(R.string.expand).length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                //居中图片
                Paint.FontMetrics fontMetrics = tvBrief.getPaint().getFontMetrics();
                // The reported image width is one text line height, descent minus ascent. For
                // example, an ascent of -30 and a descent of 8 give 38px.
                tvBrief.setToExpandImageWidth((int) (fontMetrics.descent - fontMetrics.ascent));

                // The arrow bitmap is scaled to 12dp by 7dp and placed over the last character,
                // the trailing space, so it shows right after the styled expand word.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.blue_arrow_down);
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(
                        TutorialsVideoDetailsActivity.this,
                        MyUtil.imageScale(bitmap, DisplayUtil.dp2px(TutorialsVideoDetailsActivity.this, 12), DisplayUtil.dp2px(TutorialsVideoDetailsActivity.this, 7)));
                toExpandTxt.setSpan(centeredImageSpan, toExpandTxt.length() - 1, toExpandTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return toExpandTxt;
            }

            @Override
            public SpannableString getDefaultToCloseSpannableString() {
                // No collapse suffix is supplied; collapsing is offered through the separate
                // tvClose view.
                return null;
            }
        });
        tvBrief.setExpandText();

        //点赞数量
        tvGive.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getFavourNum()));
        //评论数量
        tvComment.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getCommentNum()));
        //转发数量
        tvForward.setText(NumberUtils.processMaxNumFormatW(mLearnVideo.getTranspondNum()));
        //赋值点赞状态
        tvGive.setTextColor(mLearnVideo.isFavourStatus() ? ContextCompat.getColor(this, R.color.color_0b6) : ContextCompat.getColor(this, R.color.color99));
        ivGive.setImageResource(mLearnVideo.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);



        List<String> datas = new ArrayList<>();

        // Tags arrive as one comma-separated string. A null value leaves the list empty, so the
        // tag row is hidden below.
        String video_tag = mLearnVideo.getVideoTags();
        if (video_tag == null) {

        } else {
            // Only the outer whitespace is trimmed before splitting. "java, android " gives "java"
            // and " android", and an empty string gives one empty element, which becomes one chip.
            String[] split = video_tag.trim().split(",");
            if (split.length > 0) {
                datas.addAll(Arrays.asList(split));
            }
        }

        // The category chip is shown only for a non-empty category name.
        if (!TextUtils.isEmpty(mLearnVideo.getCategoryName())) {
            tvcategory.setVisibility(View.VISIBLE);
            tvcategory.setText(mLearnVideo.getCategoryName());
        }else{
            tvcategory.setVisibility(View.GONE);
        }

        if (datas.size() > 0) {
            flexLayout.setVisibility(View.VISIBLE);
            // Old chips are removed before inflating, so loading the details again does not
            // duplicate the tags.
            flexLayout.removeAllViews();
            for (String tag : datas) {
                final View inflate = getLayoutInflater().inflate(R.layout.layout_flex_item_video_details, flexLayout, false);
                RoundTextView tvTag = inflate.findViewById(R.id.tvTag);
                tvTag.setText(tag);
                flexLayout.addView(inflate);
            }
        }else{
            flexLayout.setVisibility(View.GONE);
        }
        initVideoBuilderMode();

        //赋值视频id
        commentDialog.setCurrentId(mLearnVideo.getCourseId());
        commentDialog.setCommentTotalNum(mLearnVideo.getCommentNum());
        // Only portrait videos get the cover image as the background behind the player.
        if (isVerticalVideo) {
            detailPlayer.setIvBg(mLearnVideo.getCoverUrl());
        }
        detailPlayer.startPlayLogic();

        // Fetches the comment total separately, so the counter set from getCommentNum above is
        // replaced by the comment service's figure.
        loadComment();
    }

    /**
     * 关闭刷新
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        // Ends whichever gesture started the request, refresh or load-more, and passes the outcome
        // so the header or footer can show it.
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * A refresh replaces the recommendation list and a load-more appends to it. Either way the
     * refresh or load-more state is ended, with false on error.
     */
    private void loadRecommendData(boolean isRefresh) {
        RetrofitManager.getRetrofitManager().getStudyService().getRecommendList(tutorialsId).compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CoursesBean.Bean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<CoursesBean.Bean> listData) {
                        // isRefresh is captured from the method parameter, so each response is
                        // applied the way its own request was started.
                        if (isRefresh) {
                            mAdapter.setList(listData);
                        } else {
                            mAdapter.addData(listData);
                        }
                        updateRefresh(isRefresh, true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        updateRefresh(isRefresh, false);

                    }
                });
    }

    /**
     * Set by updateVideo. When true, dispatchTouchEvent resizes the player by drag and the app bar
     * offset is tracked.
     */
    private boolean isVerticalVideo;
    /**
     * Whether the current gesture began inside the player area. Such gestures are left to the
     * player and never resize it.
     */
    private boolean downVideo;

    /**
     * Lets a portrait video be resized by dragging anywhere below it. ACTION_DOWN records the raw
     * Y and whether it is inside the player. Each later ACTION_MOVE outside the player changes the
     * height by the vertical delta, clamped to the range from 200dp to maxHeight, and consumes the
     * event. A move passes through unchanged when it would shrink below 200dp, grow past
     * maxHeight, or grow while the app bar is not at offset 0.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isVerticalVideo && maxHeight > 0) {
                    downY = ev.getRawY();
                    downVideo = isInVideoRect(downY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isVerticalVideo && maxHeight > 0) {
                    if (!downVideo) {
                        // downY moves to the current point, so each move applies only the change
                        // since the previous event. For example, finger positions 500, 520 and 530
                        // give +20 and then +10.
                        int moveHeight = (int) (ev.getRawY() - downY);
                        downY = ev.getRawY();
                        if (moveHeight < 0 && detailPlayer.getHeight() <= DisplayUtil.dip2px(this, 200)) {
                            return super.dispatchTouchEvent(ev);
                        }
                        if (moveHeight > 0 && detailPlayer.getHeight() >= maxHeight) {
                            return super.dispatchTouchEvent(ev);
                        }
                        if (moveHeight > 0 && appBarLayoutOffset != 0) {
                            return super.dispatchTouchEvent(ev);
                        }
                        // Example with 200dp as 600px and maxHeight 1000: a 980px player moved +40
                        // becomes 1000, and a 620px player moved -50 becomes 600.
                        int height = Math.max(DisplayUtil.dip2px(this, 200), detailPlayer.getHeight() + moveHeight);
                        height = height > maxHeight ? maxHeight : height;
                        XLog.d("onOffsetChanged-height:" + height + "/verticalOffset:" + moveHeight);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailPlayer.getLayoutParams();
                        layoutParams.height = height;
                        detailPlayer.setLayoutParams(layoutParams);
                        // Returning true without calling super keeps this move from reaching the
                        // list and app bar, so they do not scroll while the player resizes.
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    //判断是否在视频显示范围内
    private boolean isInVideoRect(float y) {
        // The player's bottom edge is taken as its height plus the status bar height. For example,
        // with 600 and 80 a touch at raw Y 650 is inside and one at 700 is outside.
        return y < detailPlayer.getHeight() + ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_tutorials_video_details;
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    /**
     * Requests the first page of 20 comments only to read the total, which is then pushed into
     * commentDialog and the comment counter. mLearnVideo is read in onNext, and both callers,
     * updateVideo and the dialog's onDismiss, run after details have loaded.
     */
    private void loadComment() {
        RetrofitManager.getRetrofitManager().getCommentService().getTutorialsVideoComments(tutorialsId, 1, 20, sortType)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CommentDetail>() {
                    @Override
                    public void onNext(CommentDetail commentDetail) {
                        int commentNum = commentDetail.getTotalNum();
                        commentDialog.setCurrentId(mLearnVideo.getCourseId());
                        commentDialog.setCommentTotalNum(commentNum);
                        tvComment.setText(NumberUtils.processMaxNumFormatW(commentNum));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XLog.e(e);
                    }
                });
    }

    /**
     * Resolves the course id, wires every listener, issues the first requests and creates the
     * dialogs. When the intent carries data, the id can only come from a numeric id query
     * parameter on the llhui scheme. Without data it comes from DETAILS_TUTORIALS_VIDEO_ID. For
     * example, a query id of 42 gives 42, while abc or a different scheme leaves -1 and the screen
     * closes before any view is touched.
     */
    @Override
    public void initData() {

        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                // The isHierarchical check comes first because Uri.getQueryParameter throws on
                // opaque URIs such as scheme:value.
                if ("llhui".equals(getIntent().getData().getScheme())) {
                    // The id is read from the "id" query parameter. A missing or non-numeric
                    // value leaves it unset.
                    String id = getIntent().getData().isHierarchical() ? getIntent().getData().getQueryParameter("id") : null;
                    if (id != null) {
                        try {
                            tutorialsId = Integer.parseInt(id);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            } else {
                tutorialsId = getIntent().getIntExtra(DETAILS_TUTORIALS_VIDEO_ID, -1);
            }
        }
        if (tutorialsId == -1) {
            finish();
            return;
        }

        // When the launching intent sets to_main, back starts the main screen before this one
        // finishes. The player's own back button below does the same.
        toolbar.setListener(v -> {
            if (getIntent().getBooleanExtra("to_main", false)) {
                MainActivity.startNew(this);
            }
            finish();
        });

        // Tapping the countdown bar opens the task screen. When the countdown ends, the watch
        // reward is claimed and its amount is animated. If the server reports that the activity
        // does not continue, isActivityFinish is set and the bar is frozen full and stopped;
        // otherwise the flag is cleared.
        CountDownBarUtils.setOnTouchListener(this, countdownBar, view -> TaskActivity.start(this));
        countdownBar.setOnListener(() -> {
            RetrofitManager.getRetrofitManager()
                    .getHomeService()
                    .finishWatchActivity(2, MyApp.activityTest, true)
                    .compose(RxSchedulers.handleResult(TutorialsVideoDetailsActivity.this))
                    .subscribe(new LlhFlowableSubscriber<RedpackResultBean>() {
                        @Override
                        public void onNext(RedpackResultBean redpackResultBean) {
                            XLog.d("已领取活动【观看视频一分钟】的奖励");
                            // A null reward result leaves the bar and the app-wide flag unchanged.
                            if (redpackResultBean != null) {
                                countdownBar.startBitmapAnimator(redpackResultBean.getAmount());
                                boolean isContinue = redpackResultBean.isContinue();
                                if (isContinue) {
                                    MyApp.getInstance().isActivityFinish = false;
                                } else {
                                    MyApp.getInstance().isActivityFinish = true;
                                    countdownBar.setState(true);
                                    countdownBar.setCurValue(countdownBar.getMaxValue());
                                    countdownBar.stop();
                                }
                                countdownBar.showRedPack(!isContinue);
                            }
                        }
                    });
        });

        GSYVideoType.setShowType(0);

        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setOnClickListener(v -> {
            if (getIntent().getBooleanExtra("to_main", false)) {
                MainActivity.startNew(this);
            }
            finish();
        });
        detailPlayer.setOnlyRotateLand(true);
        // Locking the player disables mOrientationUtils and unlocking enables it again.
        // clickForFullScreen attaches the same behavior to the full-screen player.
        detailPlayer.setListener(new MyStandardGSYVideoPlayer.Listener() {
            @Override
            public void lock(boolean isLock) {
                mOrientationUtils.setEnable(!isLock);
            }
        });

        // The play state drives two things. Entering the playing state starts the watched-seconds
        // timer and, for logged-in users with the activity on and unfinished, the countdown. Any
        // other state stops both.
        detailPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                XLog.d("当前的播放状态监听LearnVideoDetailActivity：" + state);
                // 2: playing
                if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                    if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
                        if (!MyApp.getInstance().isActivityFinish) {
                            countdownBar.start();
                        }
                    }
                    startTimer();
                } else {
                    if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
                        if (!MyApp.getInstance().isActivityFinish) {
                            countdownBar.stop();
                        }
                    }
                    stopTimer();
                }
            }
        });
        mAdapter = new CreationTutorialAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadRecommendData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        // Taps on the button or image inside a row, or on the row itself, save the current player
        // position and open that course's detail screen. onStart uses the saved position when this
        // screen comes back.
        mAdapter.addChildClickViewIds(R.id.list_item_btn, R.id.image);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                currentDuration = detailPlayer.getCurrentPositionWhenPlaying();
                CoursesBean.Bean shortVideo = mAdapter.getItem(position);
                start(TutorialsVideoDetailsActivity.this, shortVideo.getCourseId());
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                currentDuration = detailPlayer.getCurrentPositionWhenPlaying();
                CoursesBean.Bean shortVideo = mAdapter.getItem(position);
                start(TutorialsVideoDetailsActivity.this, shortVideo.getCourseId());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //设置刷新
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadRecommendData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadRecommendData(false));

        // The offset is recorded only for portrait videos. An offset of 0 means the bar is fully
        // expanded, and dispatchTouchEvent needs that before it lets the player grow.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (isVerticalVideo && maxHeight > 0) {
                    appBarLayoutOffset = verticalOffset;
                }
            }
        });

        // courseView reports the view, while loadVideoData starts the chain that ends in
        // updateVideo and playback.
        loadRecommendData(true);
        courseView();
        loadVideoData();

        // Stores whether the second activity's status equals REACHED in isActivityFinish, which
        // onPrepared, the countdown listener and the play-state listener read.
        if (MyApp.getInstance().isActivity) {
            //获取活动
            RetrofitManager.getRetrofitManager().
                    getHomeService().
                    taskActivity().
                    compose(RxSchedulers.handleResult(TutorialsVideoDetailsActivity.this)).
                    subscribe(new LlhFlowableSubscriber<TaskActivityBean>() {
                        @Override
                        public void onNext(TaskActivityBean bean) {
                            MyApp.getInstance().isActivityFinish = "REACHED".equals(bean.getActivity2().getActivityStatus());
                        }
                    });
        }

        // The dialog is created with the same content-height-minus-200dp value that updateVideo
        // sets again later.
        int videoHeight = DisplayUtil.dip2px(this, 200);
        int showTopHeight = ScreenUtil.getContentHeight(this) - videoHeight;
        //评论对话框
        commentDialog = new BaseCommentDialog<>(this, this, 14, showTopHeight);
        // Reloading the count on dismiss picks up comments posted inside the dialog.
        commentDialog.setOnCommentListener(new BaseCommentDialog.OnCommentListener() {
            @Override
            public void onDismiss() {
                loadComment();
            }
        });

        initDialog();

        // Taps act only when the text exceeds its max lines. tvClose is hidden when collapsing and
        // shown when expanding, because the visibility is chosen from the state before toggle
        // flips it.
        tvBrief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvBrief.isTextThanMaxLines()) {
                    if (tvBrief.isExpand()) {
                        tvClose.setVisibility(View.GONE);
                    } else {
                        tvClose.setVisibility(View.VISIBLE);
                    }
                    tvBrief.toggle();
                }
            }
        });
    }

    /**
     * EventBus and Aria registration here are undone in onDestroy. Without the Aria registration
     * the download callbacks in this class would not be called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Aria.download(this).register();
    }

    /**
     * Clears isInit after the first resume, so later onStart calls may seek back to
     * currentDuration.
     */
    @Override
    public void onResume() {
        super.onResume();
        isInit = false;
    }

    /**
     * On returning from another detail screen, playback restarts and seeks to the saved position,
     * for example 45000. The position is then cleared so a later start does not seek again. isLife
     * marks the screen as started for the download callbacks.
     */
    @Override
    public void onStart() {
        super.onStart();
        if ((detailPlayer != null) && (!isInit) && (currentDuration > 0)) {
            detailPlayer.getCurrentPlayer().setSeekOnStart(currentDuration);
            detailPlayer.startPlayLogic();
            currentDuration = 0;
        }
        isLife = true;
    }

    /**
     * Uploads the seconds watched so far each time the screen stops. Unlike onAutoComplete, the
     * counter is not reset here, so a later upload in the same session sends the larger running
     * total.
     */
    @Override
    public void onStop() {
        super.onStop();
        isLife = false;
        if (mLearnVideo != null) {
            int watched;
            synchronized (viewDurationLock) {
                watched = viewDuration;
            }
            uploadViewDuration(tutorialsId, Integer.parseInt(mLearnVideo.getVideoDuration()), watched);
        }
    }

    /**
     * Read from download callbacks to decide whether to toast or watermark; volatile so a write
     * from the lifecycle is visible to them.
     */
    private volatile boolean isLife;

    /**
     * Unregisters what onCreate registered and frees the countdown bar's resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);
        if (countdownBar != null) countdownBar.recycle();
    }


    /**
     * Wraps the base context so AUDIO_SERVICE is looked up from the application context instead of
     * this activity. Every other service comes from the normal context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (TextUtils.equals(Context.AUDIO_SERVICE, name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    /**
     * Returns the details to the caller under LEARN_VIDEO_DETAILS_REQUEST_DATA, including any
     * like, comment or forward counts changed here. If details never loaded, no result is set.
     */
    @Override
    public void finish() {
        if (mLearnVideo != null) {
            Intent intent = new Intent();
            intent.putExtra(LEARN_VIDEO_DETAILS_REQUEST_DATA, mLearnVideo);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * No presenter is used; all requests go directly through RetrofitManager.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Applies a comment total posted elsewhere, but only when the event's fromType is 12 and its
     * id matches this course.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        final int totalCount = event.getTotalCount();
        final int currentId = event.getCurrentId();
        if ((event.getFromType() == 12) && (mLearnVideo.getCourseId() == currentId)) {
            mLearnVideo.setCommentNum(totalCount);
            tvComment.setText(String.valueOf(mLearnVideo.getCommentNum()));
        }
    }

    @Override
    public MyStandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    protected FrameLayout getFullViewContainer() {
        return videoFullContainer;
    }

    /**
     * Builds the player options from mLearnVideo, so it is valid only after details load. The
     * cover is loaded by Glide into a new ImageView used as the thumbnail. The video caches while
     * playing, is not released on audio loss, does not auto-rotate, and shows the full-screen lock
     * control.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {

        ImageView imageView = new ImageView(this);
        Glide.with(this).load(mLearnVideo.getCoverUrl()).into(imageView);

        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(mLearnVideo.getVideoUrl())
                .setCacheWithPlay(true)
                .setVideoTitle(mLearnVideo.getCourseTitle())
                .setIsTouchWiget(true)
                .setReleaseWhenLossAudio(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1f)
                .setEnlargeImageRes(R.mipmap.video_detail_full)
                .setShrinkImageRes(R.mipmap.video_detail_narrow);
    }

    /**
     * The full-screen player is its own instance, so it gets its own cover thumbnail and the lock
     * listener that toggles mOrientationUtils.
     */
    @Override
    public void clickForFullScreen(GSYBaseVideoPlayer player) {
        if (player != null) {

            ImageView imageView = new ImageView(this);
            Glide.with(this).load(mLearnVideo.getCoverUrl()).into(imageView);
            player.setThumbImageView(imageView);

            if (player instanceof MyStandardGSYVideoPlayer) {
                ((MyStandardGSYVideoPlayer) player).setListener(new MyStandardGSYVideoPlayer.Listener() {
                    @Override
                    public void lock(boolean isLock) {
                        mOrientationUtils.setEnable(!isLock);
                    }
                });
            }
        }
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    /**
     * Ignores every click until details have loaded. tv_close collapses the description, give
     * toggles the like, comment opens the comment popup, and forward opens the share popup.
     */
    @ClickLimit
    @OnClick({R.id.tv_close, R.id.comment, R.id.give, R.id.forward})
    public void onViewClicked(View view) {

        if (mLearnVideo == null) return;


        switch (view.getId()) {
            case R.id.tv_close:
                tvClose.setVisibility(View.GONE);
                tvBrief.toggle();
                break;
            case R.id.give:
                if (isLogin()) {
                    RetrofitManager.getRetrofitManager().getStudyService()
                            .favourCourse(tutorialsId)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object t) {
                                    // The like is flipped locally only after the server call
                                    // succeeds. The count moves by one, for example liked at 10
                                    // becomes unliked at 9. The new state is then broadcast as
                                    // TUTORIALS_VIDEO_GOOD_CHANGE with Id and Status.
                                    boolean isThumbUp = mLearnVideo.isFavourStatus();
                                    mLearnVideo.setFavourStatus(!isThumbUp);
                                    mLearnVideo.setFavourNum(isThumbUp ?
                                            mLearnVideo.getFavourNum() - 1 : mLearnVideo.getFavourNum() + 1);
                                    tvGive.setText(String.valueOf(mLearnVideo.getFavourNum()));

                                    tvGive.setTextColor(mLearnVideo.isFavourStatus() ? ContextCompat.getColor(TutorialsVideoDetailsActivity.this, R.color.color_0b6) : ContextCompat.getColor(TutorialsVideoDetailsActivity.this, R.color.color99));
                                    ivGive.setImageResource(mLearnVideo.isFavourStatus() ? R.mipmap.home_niced : R.mipmap.ic_good_gray);

                                    HashMap msgs = new HashMap();
                                    msgs.put("Id", mLearnVideo.getCourseId());
                                    msgs.put("Status", mLearnVideo.isFavourStatus());
                                    EventBus.getDefault().post(new EventBean(EventConstant.TUTORIALS_VIDEO_GOOD_CHANGE, msgs));
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    TutorialsVideoDetailsActivity.this.onError(t);
                                }
                            });
                }
                break;
            case R.id.comment:
                showCommentDialog();
                break;
            case R.id.forward:
                if (mLearnVideo != null) {
                    new XPopup.Builder(TutorialsVideoDetailsActivity.this)
                            .hasShadowBg(true)
                            .asCustom(shareDialog)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 评论数据
     */
    private void showCommentDialog() {
        // isDestroyOnDismiss lets XPopup release the popup's views on dismiss, while the same
        // commentDialog object is shown again on the next tap.
        new XPopup.Builder(TutorialsVideoDetailsActivity.this)
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(commentDialog)
                .show();
    }

    /**
     * Results go to the Tencent SDK first so QQ share outcomes reach iuiListener. A return from
     * ShortVideoShareActivity with result code 1 counts as a forward: the count rises and a
     * success dialog appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, iuiListener);
            }
        }else if (requestCode == ShortVideoShareActivity.INVITATION_RESULT_CODE) {
            if (resultCode == 1) {
                accumulateVideoShare();
                new XPopup.Builder(this).hasShadowBg(false)
                        .asCustom(new ToastDialog(this,getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
            }
        }
    }

    /**
     * Set just before an external share starts and cleared by the first callback that reports on
     * it, so each share is counted at most once.
     */
    private volatile boolean isShare;

    /**
     * Only onComplete counts the share. An error goes to the base error handler, and cancel or a
     * warning only shows a toast; each path acts only while isShare is set.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (isShare) {
                showToast(getString(R.string.qq_share_success));
                isShare = false;
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                TutorialsVideoDetailsActivity.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        @Override
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * isShare is cleared whatever the code, but the share is counted only when the response code
     * is ERR_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare = false;
            BaseResp baseResp = (BaseResp) event.getBean();
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                accumulateVideoShare();
            }
        }
    }

    /**
     * FriendForwardSuccess counts a forward and shows the success dialog. Code 128 closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.FriendForwardSuccess) {
            accumulateVideoShare();
            new XPopup.Builder(this).hasShadowBg(false)
                    .asCustom(new ToastDialog(this,getString(R.string.forward_success), R.mipmap.ic_forward_success)).show();
        }else if(event.getCode() == 128){
            finish();
        }
    }


    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        hideLoading();
        hideDownloadDialog();
        // The failure toast is shown only while the screen is started. The loading indicator and
        // the download dialog are hidden either way.
        if (isLife) {
            ToastUtil.showToast(getString(R.string.video_download_failed));
        }
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        XLog.d("onTaskRunning:" + task.getPercent());
        // The download fills the first quarter of the progress bar, so for example 60 percent
        // downloaded shows 15. Watermarking fills the remaining 75.
        int progress=task.getPercent()/4;
        if (downloadDialog != null && downloadDialog.isShowing()) {
            setDownloadProgress(progress);
        }
    }


    /**
     * When the screen is started, the downloaded file is watermarked and the raw download is
     * deleted once watermarking reports completion. When the screen is stopped, the dialog is only
     * hidden and the raw file is left as downloaded.
     */
    @Override
    public void onTaskComplete(DownloadTask task) {
        if (isLife) {
            VideoUtils.addWaterMark(this, task.getFilePath(), "", new OnUpdateUIListener() {

                @Override
                public void onUIProgress(float current) {
                    XLog.d("水印合成进行中："+current);
                    // Maps watermark progress onto 25 to 100. For example, current 0.5 gives 25
                    // plus 37, which is 62, and 1.0 gives 100.
                    setDownloadProgress(25 + (int)( current *100* 3 / 4 ));

                }

                @Override
                public void onUIComplete(int code, String msg) {
                    XLog.d("水印合成成功！");
                    FileUtils.deleteFile(task.getFilePath());
                    setDownloadProgress(100);
                }

                @Override
                public void onUICancel() {
                    XLog.d("水印合成取消！");
                }
            });
        } else {
            hideDownloadDialog();
        }
    }

    /**
     * These remaining Aria callbacks defer to the default methods of MyDownloadTaskListener.
     */
    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
        MyDownloadTaskListener.super.onNoSupportBreakPoint(task);
    }


    @Override
    public void onPre(DownloadTask task) {
        MyDownloadTaskListener.super.onPre(task);
    }


    @Override
    public void onTaskCancel(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskCancel(task);
    }


    @Override
    public void onTaskPre(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskPre(task);
    }


    @Override
    public void onTaskResume(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskResume(task);
    }


    @Override
    public void onTaskStart(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskStart(task);
    }


    @Override
    public void onTaskStop(DownloadTask task) {
        MyDownloadTaskListener.super.onTaskStop(task);
    }


    @Override
    public void onWait(DownloadTask task) {
        MyDownloadTaskListener.super.onWait(task);
    }


    /**
     * Runs each time a video is prepared. For logged-in users with the activity on, the countdown
     * bar is shown; when its state is 0 it is either frozen full and stopped if the activity is
     * finished, or started otherwise. Everyone else has the bar hidden.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);

        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
            CountDownBarUtils.setLayoutParams(this, countdownBar, 100);
            countdownBar.setVisibility(View.VISIBLE);
            if (countdownBar.getState() == 0) {
                //如果当前活动未结束
                if (MyApp.getInstance().isActivityFinish) {
                    //判断当前活动是否结束
                    //既然活动是结束状态  介个活动一定是结束了的
                    countdownBar.setState(true);
                    countdownBar.setCurValue(countdownBar.getMaxValue());
                    countdownBar.stop();
                } else {
                    //未结束状态

                    countdownBar.setState(false);
                    countdownBar.start();
                }
            }
        } else {
            countdownBar.setVisibility(View.GONE);
        }
        // A new video starts its watched-seconds count again from zero.
        reStartTimer();
    }

    /**
     * On completion the watched count is read and reset inside the lock before upload, so a replay
     * starts a fresh count. The countdown is then stopped and marked ended.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        if (mLearnVideo != null && detailPlayer != null) {
            int watched;
            synchronized (viewDurationLock) {
                watched = viewDuration;
                viewDuration = 0;
            }
            uploadViewDuration(tutorialsId, Integer.parseInt(mLearnVideo.getVideoDuration()), watched);
        }
        if (CurrentInfoSetting.INSTANCE.isLogin() && MyApp.getInstance().isActivity) {
            countdownBar.stop();
            countdownBar.setState(true);
        }
    }

    /**
     * The comment dialog's height was computed from the screen height at creation, so it is
     * dismissed when the configuration changes.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (commentDialog != null) commentDialog.dismiss();
    }

    //appBarLayout滑动的偏移Y
    private int appBarLayoutOffset;

    //视频最大高度
    private int maxHeight;

    /**
     * Recreated by startTimer, because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Cancels any previous timer first, so at most one counter is running. The new task ticks
     * immediately and then every second on the Timer's own thread, adding one only while the
     * player's state is 2. For example, 30 ticks in that state add 30.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (detailPlayer != null) {
                    int currentState = detailPlayer.getCurrentState();
                    // 2: playing
                    if (currentState == 2) {
                        synchronized (viewDurationLock) {
                            viewDuration++;
                        }
                    }
                }
            }
        };
        // Fixed-delay scheduling, so ticks that run late shift the following ones instead of
        // catching up.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * The counter is reset only when a timer already exists. The first call just starts counting
     * from the current value.
     */
    private void reStartTimer() {
        if (timer != null && timerTask != null) {
            synchronized (viewDurationLock) {
                viewDuration = 0;
            }
            stopTimer();
        }
        startTimer();
    }

    /**
     * Either field may be null before the first start. Cancelling twice has no further effect.
     */
    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Reports one view of the course; the response body is ignored.
     */
    private void courseView() {
        RetrofitManager.getRetrofitManager().
                getStudyService().
                courseView(tutorialsId).
                compose(RxSchedulers.handleResult(TutorialsVideoDetailsActivity.this)).
                subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * When signed out this opens the login flow, then returns the login state as it stands right
     * after that call.
     */
    public boolean isLogin() {
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            LoginUtils.login(this);
        }
        return CurrentInfoSetting.INSTANCE.isLogin();
    }

    /**
     * Forwards permission results to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        XLog.d("权限通过");
        downloadVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        XLog.d("权限拒绝");
        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
    }

    /**
     * 上传视频播放时长
     *
     * @param id
     * @param duration
     * @param viewDuration
     */
    public void uploadViewDuration(int id, int duration, int viewDuration) {
        // Nothing is sent when signed out, when there is no current account, or when the video
        // duration is below 1.
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (!CurrentInfoSetting.INSTANCE.isLogin() || currentInfo == null) return;
        if (duration < 1) return;
        // The count of local records for this account, LEARN_VIDEO type and course only decides
        // whether a row is inserted after a successful upload; the upload itself is sent either
        // way.
        int num = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().getNum(currentInfo.getAccountId() + "", "LEARN_VIDEO", id);
        if (num > 0) {
            XLog.d("数据库存在该条播放记录");
        }
        HashMap<String, Object> vhash = new HashMap<>();
        // Watched seconds are capped at the video length. For example, 150 seconds watched of a
        // 120-second video sends 120.
        vhash.put("duration", Math.min(duration, viewDuration));
        vhash.put("videoType", "LEARN_VIDEO");
        RequestBody rb = MyUtil.getRequestBodyObject(vhash);
        RetrofitManager.getRetrofitManager().getShortVideoService()
                .uploadViewDuration(id, rb)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // A row is inserted only when none existed before the upload, so each
                        // account, type and course is recorded once.
                        if (num == 0) {
                            VideoIgnoreIds videoIgnoreIds = new VideoIgnoreIds(id, "LEARN_VIDEO", currentInfo.getAccountId() + "");
                            long longId = MyApp.getInstance().getAppDatabase().videoIgnoreIdsDao().insert(videoIgnoreIds);
                            XLog.d("观看记录已插入到数据库：" + longId);
                        }
                        LogUtils.d("上传视频观看时长成功 " + "VideoId：" + id + ";viewDuration：" + viewDuration + "秒;Duration：" + duration + "秒");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.d("上传视频观看时长失败 " + "VideoId：" + id + ";viewDuration：" + viewDuration + "秒;Duration：" + duration + "秒");
                    }
                });
    }
}
