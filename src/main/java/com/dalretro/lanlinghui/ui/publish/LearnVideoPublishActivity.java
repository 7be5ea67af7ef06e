/*
 * Collects a learning video, its cover, title, description, tag, source type and privacy settings
 * on one form, and hands them off for upload. Results from pickers and other screens come back
 * through onActivityResult, which fills the shared PublishLearnVideoRequest and the local video
 * and cover paths, then calls checkInput to enable or grey out the publish button. Tapping publish
 * runs publishLearnVideo, which validates again and ends in uploadByService: that posts the
 * request on EventBus and closes the screen. The class also implements the Tencent upload
 * listener, whose completion uploads the cover to OSS and then calls the publish API through
 * requestApi. Back presses go through backCheckForm, which asks before discarding entered data.
 */
package com.dalretro.lanlinghui.ui.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draggable.library.extension.ImageViewerHelper;
import com.elvishew.xlog.XLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.VideoFragment;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.common.RecommendTagsBean;
import com.dalretro.lanlinghui.entry.home.ActiveCheckBean;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.publish.request.PublishLearnVideoRequest;
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.comment.CustomizeTagActivity;
import com.dalretro.lanlinghui.ui.my.info.LearnVideoPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.ui.study.MultipleVideoTagActivity;
import com.dalretro.lanlinghui.ui.study.SeniorCreatorExplainActivity;
import com.dalretro.lanlinghui.utils.MoreLineInputFilter;
import com.dalretro.lanlinghui.utils.NewLineInputFilter;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.FilterCoverDialog;
import com.dalretro.lanlinghui.widget.dialog.FilterVideoDialog;
import com.dalretro.lanlinghui.widget.dialog.SelectLearnVideoTagDialog;
import com.dalretro.shortvideo.module.record.view.ChooseVideoActivity;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity2;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.Configs;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundFrameLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.MyInfo;
import com.ui.utils.MyUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布视频
 */
public class LearnVideoPublishActivity extends BaseActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    /**
     * Intent extra key for the category id. The start overload with a category writes it, and
     * initData reads it back with -1 as the fallback when the plain start overload was used.
     */
    private static final String CATEGORY_VIDEO_PUBLISH_CATEGORY_ID = "category_video_publish_category_id";

    private static final int UPLOAD_VIDEO = 0;
    private static final int UPLOAD_COVER = 1;
    ComposerExplain composerExplain;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.ivCover)
    RoundedImageView ivCover;
    @BindView(R.id.iv_video_publish_play)
    ImageView ivVideoPublishPlay;
    @BindView(R.id.uploadShow)
    LinearLayout uploadShow;
    @BindView(R.id.roundLinearLayout)
    RoundFrameLayout roundLinearLayout;
    @BindView(R.id.cover)
    TextView cover;
    @BindView(R.id.ll_permission)
    LinearLayout llPermission;
    @BindView(R.id.tvSelectIndustry)
    TextView tvSelectIndustry;
    @BindView(R.id.selectIndustryLayout)
    LinearLayout selectIndustryLayout;
    @BindView(R.id.coverLayout)
    ConstraintLayout coverLayout;
    @BindView(R.id.coverShow)
    RoundedImageView coverShow;
    @BindView(R.id.tv_select_cover)
    RoundTextView tvSelectCover;
    @BindView(R.id.tv_select_industry)
    TextView tv_select_industry;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvTitleLimit)
    TextView tvTitleLimit;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.etDetail)
    EditText etDetail;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.scbReprint)
    ImageView scbReprint;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tvNum1)
    TextView tvNum1;
    @BindView(R.id.tv_reprint_authority)
    TextView tv_reprint_authority;
    @BindView(R.id.etSource)
    EditText etSource;
    @BindView(R.id.sourceLayout)
    LinearLayout sourceLayout;
    @BindView(R.id.scbProhibit)
    ImageView scbProhibit;
    @BindView(R.id.prohibitLineView)
    View prohibitLineView;
    @BindView(R.id.prohibitLayout)
    LinearLayout prohibitLayout;
    @BindView(R.id.smoothCheckBox)
    ImageView smoothCheckBox;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.scbOriginal)
    ImageView scbOriginal;
    @BindView(R.id.rl_active)
    RoundLinearLayout rlActive;
    @BindView(R.id.tv_check_redpack)
    TextView tvCheckActive;
    private FilterCoverDialog dialog;
    /**
     * Created lazily by upload on its first call and reused after that, with this activity
     * registered as its publish listener.
     */
    private TXUGCPublish mVideoPublish = null;
    /**
     * Local path of the chosen video, empty until a pick succeeds. checkInput, the preview click
     * handlers and backCheckForm all treat an empty value as no video chosen yet.
     */
    private String mLocalVideoUrl;
    private BasePopupView popupView;
    private String mLocalCoverUrl; // 视频封面地址
    private long mVideoDuration; // 视频总时长
    /**
     * Source-type radio pair: after any click on either option exactly one of isCheckReprint and
     * isCheckOriginal is true. Original starts selected, which matches the ORIGINAL source type
     * that initData puts on the request.
     */
    private boolean isCheckReprint;
    private boolean isCheckOriginal = true;
    /**
     * Starts true, so an original video is sent with NO_REPRINT unless the user unticks the option
     * before publishing.
     */
    private boolean isCheckProhibit = true;
    /**
     * Whether the publishing agreement is ticked. initData seeds it from DataSettings, so an
     * acceptance from an earlier visit carries over and the user need not tick it again.
     */
    private boolean isChecked = false;
    /**
     * Privacy and download choices, both defaulting to ALL. They are replaced only when the
     * permission setting screen returns RESULT_OK with data, and they are copied onto the request
     * at publish time.
     */
    private String privateState = "ALL";
    private String downloadState = "ALL";
    /**
     * Whether the publish activity option is switched on. It mirrors the request's activity tag as
     * 1 or 0 and drives the banner colors in setActiveCheckStyle.
     */
    private boolean isOpenActive = false;
    /**
     * Last tag dialog shown, kept so the tag result branches in onActivityResult can dismiss it
     * once a tag comes back from another screen.
     */
    private SelectLearnVideoTagDialog tagDialog;

    private final int REQUEST_ADD_TAG = 1;

    /**
     * 推荐标签
     */
    private List<String> recommendList;

    /**
     * Single request object that every picker, toggle and text field writes into. It is the
     * payload posted by uploadByService and sent by requestApi, so any field set here travels on
     * to the publish step.
     */
    private final PublishLearnVideoRequest mRequest = new PublishLearnVideoRequest();

    /**
     * Opens the form with a preset category id carried in the intent extra.
     */
    public static void start(Activity activity, int categoryId) {
        Intent intent = new Intent(activity, LearnVideoPublishActivity.class);
        intent.putExtra(CATEGORY_VIDEO_PUBLISH_CATEGORY_ID, categoryId);
        activity.startActivity(intent);
    }

    /**
     * Opens the form without a category, so initData falls back to -1 until the profile fetch or a
     * tag pick supplies one.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LearnVideoPublishActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_category_video_publish;
    }

    @Override
    public void initData() {
        isChecked = DataSettings.INSTANCE.getLearn_video_publish_protocol_choose();
        // The right toolbar icon opens the creator explanation. The first tap fetches it and
        // caches it in composerExplain, so later taps open the screen at once without another
        // request.
        toolbar.setIvRightOnClick(view -> {
            if (composerExplain == null) {
                RetrofitManager.getRetrofitManager()
                        .getStudyService()
                        .composerExplain()
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {
                            @Override
                            public void onNext(ComposerExplain composerExplain) {
                                LearnVideoPublishActivity.this.composerExplain = composerExplain;
                                SeniorCreatorExplainActivity.start(LearnVideoPublishActivity.this, composerExplain, true);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Besides the subscriber's own error handling, the failure is
                                // passed to the activity's onError; composerExplain stays null, so
                                // the next tap tries the fetch again.
                                LearnVideoPublishActivity.this.onError(t);
                            }
                        });

            } else {
                SeniorCreatorExplainActivity.start(LearnVideoPublishActivity.this, composerExplain, true);
            }
        });
        toolbar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View v) {
                // The toolbar's back arrow takes the same path as the system back key, so both ask
                // before dropping input.
                backCheckForm();
            }
        });
        tv_select_industry.setSelected(true);
        cover.setSelected(true);
        tv_title.setSelected(true);
        tip.setSelected(true);
        tv.setSelected(true);
        tv_reprint_authority.setSelected(true);
        // Defaults to -1 when started without a category. The profile fetch below and the tag
        // pickers may later replace this value on the request.
        int categoryId = getIntent().getIntExtra(CATEGORY_VIDEO_PUBLISH_CATEGORY_ID, -1);
        mRequest.setCategoryId(categoryId);
        // Initial state: the video preview and play icon are hidden, the upload placeholder is
        // shown, and the publish button is disabled and greyed until checkInput passes.
        coverShow.setVisibility(View.GONE);
        ivVideoPublishPlay.setVisibility(View.GONE);
        uploadShow.setVisibility(View.VISIBLE);
        stateButton.setEnabled(false);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
        setCheckbox();
        // Keeps the first filter already on the field and appends NewLineInputFilter. Reading
        // index 0 needs the layout to supply at least one filter on the title field.
        etTitle.setFilters(new InputFilter[]{etTitle.getFilters()[0], new NewLineInputFilter()});
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After each edit this shows the limit tip against 50, re-runs the button gate and
                // updates the counter; for example 12 characters show as 12/50.
                MyUtil.checkLimitTip(LearnVideoPublishActivity.this, editable.toString(), 50);
                checkInput();
                tvTitleLimit.setText(editable.length() + "/50");
            }
        });
        // Same pattern as the title: the existing first filter is kept and MoreLineInputFilter is
        // appended, with 200 as the limit and counter maximum.
        etDetail.setFilters(new InputFilter[]{etDetail.getFilters()[0], new MoreLineInputFilter()});
        etDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                MyUtil.checkLimitTip(LearnVideoPublishActivity.this, editable.toString(), 200);

                checkInput();
                tvNum.setText(editable.length() + "/200");
            }
        });
        etSource.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The source text matters to the gate only when the type is REPRINT, but the gate
                // is re-run on every edit so the button follows as soon as text appears.
                checkInput();
                tvNum1.setText(editable.length() + "/200");
            }
        });
        // Matches the initial radio state, in which the original option is ticked.
        mRequest.setVideoSourceType("ORIGINAL");
        tvNum.setText("0/200");
        tvNum1.setText("0/200");
        // Preloads the recommended tags so showTagDialog can usually open without waiting for a
        // request.
        loadRecommendTags();
        // Uses the profile's major as the default tag only when the user has no custom tag and the
        // major name is non-empty. When that holds it replaces both the intent's category id and
        // the tag name, at whatever moment the response arrives.
        RetrofitManager.getRetrofitManager()
                .getMyService().info()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MyInfo>() {
                    @Override
                    public void onNext(MyInfo info) {
                        if (!info.isCustomTag() && !TextUtils.isEmpty(info.getMajorName())) {
                            tvSelectIndustry.setText(info.getMajorName());
                            mRequest.setCategoryId(info.getMajorTagId());
                            mRequest.setTagName(info.getMajorName());
                        }
                    }
                });
        // The activity banner appears only when the server reports the activity both open and
        // accepting publishes and the local is_publish_active_video flag is still false.
        // uploadByService sets that flag after a publish with the activity tag, so the banner is
        // offered until one such publish. When shown it starts switched on and tags the request
        // with 1.
        RetrofitManager.getRetrofitManager()
                .getHomeService()
                .checkPublishActive()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ActiveCheckBean>() {
                    @Override
                    public void onNext(ActiveCheckBean activeCheckBean) {
                        if (activeCheckBean.isOpenStatus() && activeCheckBean.isPublishStatus() && !Configs.INSTANCE.is_publish_active_video()) {
                            isOpenActive = true;
                            rlActive.setVisibility(View.VISIBLE);
                            setActiveCheckStyle();
                            mRequest.setActivityTag(isOpenActive ? 1 : 0);
                        } else {
                            isOpenActive = false;
                            rlActive.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Paints the activity banner: red fill, stroke and text when the option is on, a transparent
     * fill with grey stroke and text when it is off. It is called after every change of
     * isOpenActive.
     */
    private void setActiveCheckStyle() {
        if (isOpenActive) {
            rlActive.getDelegate().setBackgroundColor(Color.parseColor("#FFEAEE"));
            rlActive.getDelegate().setStrokeColor(Color.parseColor("#FF325B"));
            tvCheckActive.setTextColor(Color.parseColor("#FF325B"));
        } else {
            rlActive.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            rlActive.getDelegate().setStrokeColor(Color.parseColor("#D6D6D6"));
            tvCheckActive.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Gate for the publish button, checked in this order: video path, cover path, non-blank title,
     * agreement ticked, a source when the type is REPRINT, then a tag name. The first failed check
     * greys and disables the button and returns. Only when all pass is it enabled in its active
     * color. The description is not required here.
     */
    private void checkInput() {
        String titleString = etTitle.getText().toString().trim();
        String detailString = etDetail.getText().toString().trim();

        if (TextUtils.isEmpty(mLocalVideoUrl)) {
            stateButton.setEnabled(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        if (TextUtils.isEmpty(mLocalCoverUrl)) {
            stateButton.setEnabled(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        if (titleString.length() <= 0) {
            stateButton.setEnabled(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        if (!isChecked) {
            stateButton.setEnabled(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        if (TextUtils.equals(mRequest.getVideoSourceType(), "REPRINT") && etSource.getText().toString().trim().length() <= 0) {
            //当转载时候必须选择资料来源
            stateButton.setEnabled(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        if (TextUtils.isEmpty(mRequest.getTagName())) {
            stateButton.setEnabled(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        stateButton.setEnabled(true);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used: every network call in this screen goes straight through
        // RetrofitManager.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the annotated view fields and the click handler to this activity's
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ChooseVideoActivity.VIDEO_CHOOSE_REQUEST_CODE) {
                if (data != null) {
                    // A video chosen through ChooseVideoActivity arrives as a TCVideoFileInfo
                    // under this extra.
                    TCVideoFileInfo info = data.getParcelableExtra("key_tc_video_file_info");

                    Flowable.just(info)
                            .map(new Function<TCVideoFileInfo, TCVideoFileInfo>() {
                                @Override
                                public TCVideoFileInfo apply(TCVideoFileInfo tcVideoFileInfo) throws Exception {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    retriever.setDataSource(info.getFilePath());
                                    // The picker's duration is divided by 1000 with integer
                                    // division, so 29,900 becomes 29 and is rejected, while 30,000
                                    // becomes 30 and passes.
                                    long duration = info.getVideoDuration() / 1000L;
                                    //限定最低时长
                                    if (duration < 30) {
                                        // The toast is posted through runOnUiThread so it reaches
                                        // the UI thread wherever this map step runs; the retriever
                                        // is released before leaving.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showToast(getString(R.string.learn_video_publish_duration_limit));
                                            }
                                        });
                                        retriever.release();
                                        return null;
                                    }
                                    // The frame nearest 1 microsecond, snapped to the closest sync
                                    // frame, becomes the default cover image.
                                    Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                    info.setBitmap(bitmap);
                                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                    String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                                    int w;
                                    int h;
                                    // The retriever is released before the dimensions are parsed.
                                    // Integer.parseInt throws if either dimension is missing, and
                                    // that ends the stream with an error.
                                    retriever.release();
                                    w = Integer.parseInt(width);
                                    h = Integer.parseInt(height);

                                    // A 90 or 270 degree rotation swaps the stored dimensions: a
                                    // 1920x1080 frame with rotation 90 is saved as width 1080 and
                                    // height 1920, so the cover crop later uses the upright ratio.
                                    if (("90").equals(rotation) || ("270").equals(rotation)) {
                                        mRequest.setWidth(h);
                                        mRequest.setHeight(w);
                                    } else {
                                        mRequest.setWidth(w);
                                        mRequest.setHeight(h);
                                    }

                                    // 保存缩略图至sd卡
                                    File tcThumbFile = PublishBitmapUtils.saveImage(LearnVideoPublishActivity.this, bitmap);
                                    // Only a successfully saved file replaces the thumb path on
                                    // the info object.
                                    if (tcThumbFile != null) {
                                        info.setThumbPath(tcThumbFile.getAbsolutePath());
                                    }
                                    return info;
                                }
                            })
                            .compose(RxSchedulers.executeFlow(this))
                            .subscribe(new LlhFlowableSubscriber<TCVideoFileInfo>() {
                                @Override
                                public void onNext(TCVideoFileInfo tcVideoFileInfo) {
                                    // Stores the paths and duration, shows the cover in both image
                                    // views and swaps the placeholder for the preview. The request
                                    // gets the duration divided by 1000 and the size divided by
                                    // 1024, so 45,000 and 5,242,880 become 45 and 5120.
                                    if (tcVideoFileInfo != null) {
                                        mLocalVideoUrl = tcVideoFileInfo.getFilePath();
                                        mLocalCoverUrl = tcVideoFileInfo.getThumbPath();
                                        mVideoDuration = tcVideoFileInfo.getVideoDuration();
                                        long size = tcVideoFileInfo.getVideoSize() / 1024L;

                                        Glide.with(LearnVideoPublishActivity.this)
                                                .load(mLocalCoverUrl)
                                                .dontAnimate()
                                                .into(coverShow);

                                        Glide.with(LearnVideoPublishActivity.this).load(mLocalCoverUrl).into(ivCover);

                                        coverShow.setVisibility(View.VISIBLE);
                                        ivVideoPublishPlay.setVisibility(View.VISIBLE);
                                        uploadShow.setVisibility(View.GONE);

                                        mRequest.setVideoDuration(mVideoDuration / 1000);
                                        mRequest.setVideoSize(size);
                                        checkInput();
                                    }
                                }
                            });
                }
            } else if (requestCode == 100) {
                // Result from the major picker: the id falls back to -1 when missing, and the name
                // becomes both the shown tag and the request's tag name.
                int id = data.getIntExtra("major_result_tag_id", -1);
                String tag = data.getStringExtra("major_result_tag_name");
                tvSelectIndustry.setText(tag);
                mRequest.setCategoryId(id);
                mRequest.setTagName(tag);
                checkInput();

            } else if (requestCode == MultipleVideoTagActivity.SHORT_TAG_REQUEST_CODE) {
                if (tagDialog != null) {
                    tagDialog.dismiss();
                }
                // Only the first selected tag is used, for both the category and the tag name.
                List<NewAllTag.ChildrenBean> shortResultTagId = (List<NewAllTag.ChildrenBean>) data.getSerializableExtra("short_result_tag_id");
                // Nothing changes when the list is null or empty; otherwise the first entry
                // supplies both the category id and the tag name.
                if (shortResultTagId != null && shortResultTagId.size() > 0) {
                    tvSelectIndustry.setText(shortResultTagId.get(0).getCategoryName());
                    mRequest.setCategoryId(shortResultTagId.get(0).getCategoryId());
                    mRequest.setTagName(shortResultTagId.get(0).getCategoryName());
                    checkInput();
                }

            } else if (requestCode == 166) {
                // Result of the gallery video pick. Only the first item is used, and the 30-second
                // minimum is checked up front from the picker's duration, before any frame is
                // read.
                final List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                if (videoList.size() > 0) {
                    LocalMedia media = videoList.get(0);
                    if (media.getDuration() / 1000L < 30) {
                        ToastUtil.showToast(getString(R.string.learn_video_publish_duration_limit));
                        return;
                    }
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // Prefers the real path and falls back to getPath when it is empty. The same
                    // path goes into both the retriever and the info object built below.
                    String path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
                    retriever.setDataSource(path);

                    Flowable.just(media)
                            .map(new Function<LocalMedia, TCVideoFileInfo>() {
                                @Override
                                public TCVideoFileInfo apply(LocalMedia media) throws Exception {
                                    // Builds a TCVideoFileInfo from the LocalMedia, so this path
                                    // ends in the same onNext handling as the ChooseVideoActivity
                                    // branch.
                                    TCVideoFileInfo info = new TCVideoFileInfo();
                                    info.setFilePath(path);
                                    info.setVideoDuration(media.getDuration());
                                    info.setVideoSize(media.getSize());
                                    info.setFileName(media.getFileName());

                                    Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                    info.setBitmap(bitmap);
                                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                    String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                                    int w;
                                    int h;
                                    retriever.release();
                                    w = Integer.parseInt(width);
                                    h = Integer.parseInt(height);

                                    // Same orientation handling as above: 90 or 270 degrees swaps
                                    // width and height before they are stored on the request.
                                    if (("90").equals(rotation) || ("270").equals(rotation)) {
                                        mRequest.setWidth(h);
                                        mRequest.setHeight(w);
                                    } else {
                                        mRequest.setWidth(w);
                                        mRequest.setHeight(h);
                                    }

                                    // 保存缩略图至sd卡
                                    File tcThumbFile = PublishBitmapUtils.saveImage(LearnVideoPublishActivity.this, bitmap);
                                    if (tcThumbFile != null) {
                                        info.setThumbPath(tcThumbFile.getAbsolutePath());
                                    }
                                    return info;
                                }
                            })
                            .compose(RxSchedulers.executeFlow(this))
                            .subscribe(new LlhFlowableSubscriber<TCVideoFileInfo>() {
                                @Override
                                public void onNext(TCVideoFileInfo tcVideoFileInfo) {
                                    if (tcVideoFileInfo != null) {
                                        mLocalVideoUrl = tcVideoFileInfo.getFilePath();
                                        mLocalCoverUrl = tcVideoFileInfo.getThumbPath();
                                        mVideoDuration = tcVideoFileInfo.getVideoDuration();
                                        long size = tcVideoFileInfo.getVideoSize() / 1024L;

                                        Glide.with(LearnVideoPublishActivity.this)
                                                .load(mLocalCoverUrl)
                                                .dontAnimate()
                                                .into(coverShow);

                                        Glide.with(LearnVideoPublishActivity.this).load(mLocalCoverUrl).into(ivCover);

                                        coverShow.setVisibility(View.VISIBLE);
                                        ivVideoPublishPlay.setVisibility(View.VISIBLE);
                                        uploadShow.setVisibility(View.GONE);
                                        // Unlike the ChooseVideoActivity branch, this one also
                                        // reveals the change-cover button.
                                        tvSelectCover.setVisibility(View.VISIBLE);

                                        mRequest.setVideoDuration(mVideoDuration / 1000);
                                        mRequest.setVideoSize(size);
                                        checkInput();
                                    }
                                }
                            });
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Each cropped image is compressed with Luban, which leaves files of 100 KB or
                // less as they are. On success, successively applies the result as the cover; with
                // maxSelectNum(1) there is at most one image.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    Luban.with(this)
                            .load(media.getCutPath())
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (file != null) {
                                        // The compressed path is recorded on the media so
                                        // successively can read it; a null file leaves the cover
                                        // as it was and only shows the failure toast.
                                        media.setCompressPath(file.getAbsolutePath());
                                        successively(media);
                                    } else {
                                        showToast(R.string.compression_failed);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast(R.string.compression_failed);
                                }
                            })
                            .launch();
                }
            } else if (requestCode == LearnVideoPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE) {
                if (data != null) {
                    // Both states fall back to ALL when the returned extras lack a key.
                    privateState = data.getExtras().getString("privacy_state", "ALL");
                    downloadState = data.getExtras().getString("download_state", "ALL");
                }
            }
        } else if (resultCode == 1) {
            // A result code of 1 is handled here: request 1 returns a tag under the Tag extra, and
            // request 2 returns a cover path under the Name extra.
            if (requestCode == 1) {
                if (data != null) {
                    if (tagDialog != null) {
                        tagDialog.dismiss();
                    }
                    String tag = data.getExtras().getString("Tag");
                    tvSelectIndustry.setText(tag);
                    mRequest.setTagName(tag);
                    checkInput();
                }
            } else if (requestCode == 2) {
                if (data != null) {
                    // Sets both the request's cover URL and the local cover path, then shows it in
                    // coverShow only. checkInput is not called here, so the button keeps its
                    // current state.
                    String path = data.getExtras().getString("Name");
                    mRequest.setCoverUrl(path);
                    mLocalCoverUrl = path;
                    Glide.with(this).load(mLocalCoverUrl).into(coverShow);
                }
            }
        }
    }

    /**
     * 图片压缩
     *
     * @param media
     */
    private void successively(LocalMedia media) {
        // Applies a compressed cover path to both image views and re-runs the gate. It replaces
        // any cover taken from the video's first frame.
        mLocalCoverUrl = media.getCompressPath();

        Glide.with(this).load(mLocalCoverUrl).into(ivCover);
        Glide.with(this).load(mLocalCoverUrl).into(coverShow);
        checkInput();
    }

    @OnClick({R.id.selectIndustryLayout, R.id.roundLinearLayout, R.id.smoothCheckBox, R.id.agreement, R.id.stateButton, R.id.scbOriginal, R.id.tvOriginal, R.id.scbReprint, R.id.tvReprint, R.id.scbProhibit, R.id.tvProhibit, R.id.ivCover, R.id.tv_select_cover, R.id.ll_permission, R.id.iv_video_publish_play, R.id.rl_active})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_active:
                // Toggles the activity option, writes 1 or 0 to the request and repaints the
                // banner.
                isOpenActive = !isOpenActive;
                mRequest.setActivityTag(isOpenActive ? 1 : 0);
                setActiveCheckStyle();
                break;
            case R.id.iv_video_publish_play://预览视频
                // Plays the current local video in a dialog fragment.
                VideoFragment.Companion.newInstance(mLocalVideoUrl).show(getSupportFragmentManager(), "");
                return;
            case R.id.ivCover://封面预览以及重新选择
            case R.id.tv_select_cover://封面预览以及重新选择
                // With no cover yet, this asks for storage read permission and opens a
                // single-image gallery with cropping locked to the video's ratio, or 16:9 before
                // any dimensions are known; a 1080x1920 portrait video crops at 1080:1920. With a
                // cover, it opens the cover options dialog.
                if (TextUtils.isEmpty(mLocalCoverUrl)) {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        int width = 16;
                                        int height = 9;
                                        if (mRequest != null) {
                                            if (mRequest.getWidth() > 0 && mRequest.getHeight() > 0) {
                                                width = mRequest.getWidth();
                                                height = mRequest.getHeight();
                                            }
                                        }
                                        PictureSelector.create(LearnVideoPublishActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                                .maxSelectNum(1)
                                                .imageEngine(new GlideEngine())
                                                .isEnableCrop(true)
                                                .isCompress(true)
                                                .withAspectRatio(width, height)
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                    } else {
                                        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                    }
                                }
                            });
                    return;
                }
                showCoverFilterDialog();
                return;
            case R.id.scbOriginal:
            case R.id.tvOriginal:
                // Original and reprint are exclusive. Choosing original hides the source field and
                // shows the no-reprint option, since reprint permission is only sent for original
                // videos.
                isCheckReprint = false;
                isCheckOriginal = true;
                setCheckbox();
                mRequest.setVideoSourceType("ORIGINAL");
                checkInput();
                prohibitLayout.setVisibility(isCheckReprint ? View.GONE : View.VISIBLE);
                sourceLayout.setVisibility(View.GONE);
                break;
            case R.id.scbReprint:
            case R.id.tvReprint:
                // Reprint requires a source, so checkInput now fails until etSource has text; the
                // no-reprint option is hidden.
                isCheckReprint = true;
                isCheckOriginal = false;
                setCheckbox();
                mRequest.setVideoSourceType("REPRINT");
                checkInput();
                prohibitLayout.setVisibility(isCheckReprint ? View.GONE : View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.scbProhibit:
            case R.id.tvProhibit:
                // Only the checkbox image follows this flag; checkInput does not read it, and
                // publishLearnVideo reads it only for original videos.
                isCheckProhibit = !isCheckProhibit;
                setCheckbox();
                checkInput();
                break;
            case R.id.agreement:
                ProtocolActivity.start(LearnVideoPublishActivity.this, ProtocolEnum.BLUE_COLLAR_CONTENT_RELEASE_SPECIFICATIONS);
                break;
            case R.id.stateButton:
                publishLearnVideo();
                break;
            case R.id.smoothCheckBox:
                // Ticking stores the acceptance in DataSettings. Unticking clears it only on this
                // screen, and the stored value stays true.
                isChecked = !isChecked;
                if (isChecked) {
                    DataSettings.INSTANCE.setLearn_video_publish_protocol_choose(true);
                }
                setCheckbox();
                checkInput();
                break;
            case R.id.roundLinearLayout://视频预览
                // With no video yet, this opens a portrait, video-only gallery without camera or
                // crop, whose result returns with request code 166. With a video, it shows the
                // video options dialog.
                if (TextUtils.isEmpty(mLocalVideoUrl)) {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        PictureSelector.create(LearnVideoPublishActivity.this)
                                                .openGallery(PictureMimeType.ofVideo())
                                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                                .maxSelectNum(1)
                                                .imageEngine(new GlideEngine())
                                                .isCamera(false)
                                                .isEnableCrop(false)
                                                .isCompress(true)
                                                .forResult(166);
                                    } else {
                                        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                    }
                                }
                            });
                    return;
                }
                showVideoFilterDialog();
                return;
            case R.id.selectIndustryLayout://选择领域
                showTagDialog();
                break;
            case R.id.ll_permission:
                // Opens the permission settings with -1 and the current states; its result updates
                // privateState and downloadState in onActivityResult.
                LearnVideoPermissionSettingActivity.start(this, -1, privateState, downloadState);
                break;
            default:
                break;
        }
    }

    /**
     * XPopup wrapper and dialog for the video options, both built once by showVideoFilterDialog
     * and reused afterwards.
     */
    private BasePopupView pop;
    private FilterVideoDialog videoDialog;

    /**
     * Builds the cover options dialog on first use and reuses it, so whether a video exists is
     * captured at that moment. Position 0 previews the cover, 1 re-picks and crops an image from
     * the gallery, 2 opens frame selection from the video. Both re-picks use the video's width and
     * height as the ratio, or 16:9 until they are known.
     */
    private void showCoverFilterDialog() {
        if (dialog == null) {
            dialog = new FilterCoverDialog(this, !TextUtils.isEmpty(mLocalVideoUrl));
            dialog.setOnSexFilterListener(new FilterCoverDialog.OnCoverFilterListener() {
                @Override
                public void checkPosition(int position) {
                    popupView.dismiss();
                    if (position == 0) {//预览图片
                        ImageViewerHelper.INSTANCE.showSingleImage(LearnVideoPublishActivity.this, mLocalCoverUrl);
                    } else if (position == 1) {//重新选择
                        int width = 16;
                        int height = 9;
                        if (mRequest != null) {
                            if (mRequest.getWidth() > 0 && mRequest.getHeight() > 0) {
                                width = mRequest.getWidth();
                                height = mRequest.getHeight();
                            }
                        }
                        PictureSelector.create(LearnVideoPublishActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                .maxSelectNum(1)
                                .imageEngine(new GlideEngine())
                                .isEnableCrop(true)
                                .isCompress(true)
                                .withAspectRatio(width, height)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else if (position == 2) {
                        int width = 16;
                        int height = 9;
                        if (mRequest != null) {
                            if (mRequest.getWidth() > 0 && mRequest.getHeight() > 0) {
                                width = mRequest.getWidth();
                                height = mRequest.getHeight();
                            }
                        }
                        // Frame selection receives the video path and the ratio computed above.
                        SelectVideoFrameActivity.start(LearnVideoPublishActivity.this, mLocalVideoUrl, width, height);
                    }
                }

                @Override
                public void cancel() {
                    popupView.dismiss();
                }
            });
            popupView = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(dialog);
        }
        popupView.show();
    }

    /**
     * Position 0 plays the local video in VideoViewActivity2, passed as a Uri under
     * camera_video_path. Any other position asks for read permission and opens
     * ChooseVideoActivity, whose result lands in the VIDEO_CHOOSE_REQUEST_CODE branch. A denied
     * permission does nothing here.
     */
    private void showVideoFilterDialog() {
        if (videoDialog == null) {
            videoDialog = new FilterVideoDialog(this);
            videoDialog.setOnSexFilterListener(new FilterVideoDialog.OnCoverFilterListener() {
                @Override
                public void checkPosition(int position) {
                    pop.dismiss();
                    if (position == 0) {//预览视频
                        Intent intent = new Intent(LearnVideoPublishActivity.this, VideoViewActivity2.class);
                        intent.putExtra("camera_video_path", Uri.parse(mLocalVideoUrl));
                        startActivity(intent);
                    } else {
                        //重新从相册选择
                        PermissionX.init(LearnVideoPublishActivity.this)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        if (allGranted) {
                                            ChooseVideoActivity.start(LearnVideoPublishActivity.this);
                                        }
                                    }
                                });
                    }
                }

                @Override
                public void cancel() {
                    pop.dismiss();
                }
            });
            pop = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(videoDialog);
        }
        pop.show();
    }


    /**
     * 加载推荐标签
     */
    private void loadRecommendTags() {
        // Fetches the LEARN_VIDEO recommended tags once at start-up. A null resultData leaves
        // recommendList null, so showTagDialog will fetch again.
        RetrofitManager.getRetrofitManager()
                .getCommonService()
                .getRecommendTagList("LEARN_VIDEO")
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp<RecommendTagsBean>>() {

                    @Override
                    public void onNext(BaseResp<RecommendTagsBean> baseResp) {
                        RecommendTagsBean data = baseResp.resultData;
                        if (data != null) {
                            recommendList = data.getRecommendTagList();
                        }
                    }
                });
    }

    private void showTagDialog() {
        // Opens the tag dialog only once recommendList is loaded. With no list it fetches, then
        // calls itself again from onNext; if that response has no data, nothing is shown. A new
        // dialog is built on every call, with the current tag text preselected.
        if (recommendList == null) {
            RetrofitManager.getRetrofitManager()
                    .getCommonService()
                    .getRecommendTagList("LEARN_VIDEO")
                    .compose(RxSchedulers.rxFSchedulerHelper())
                    .subscribe(new LlhFlowableSubscriber<BaseResp<RecommendTagsBean>>() {
                        @Override
                        public void onNext(BaseResp<RecommendTagsBean> baseResp) {
                            RecommendTagsBean data = baseResp.resultData;
                            if (data != null) {
                                recommendList = data.getRecommendTagList();
                                showTagDialog();
                            }
                        }
                    });
            return;
        }
        tagDialog = new SelectLearnVideoTagDialog(this, recommendList, tvSelectIndustry.getText().toString());
        tagDialog.setCallBack(new SelectLearnVideoTagDialog.CallBack() {
            @Override
            public void onCancel() {
                tagDialog.dismiss();
            }

            @Override
            public void onSure(String tag) {
                // A tag chosen in the dialog becomes the request's tag name and re-applies the
                // activity tag from the current option before the gate runs.
                tagDialog.dismiss();
                tvSelectIndustry.setText(tag);
                mRequest.setTagName(tag);
                mRequest.setActivityTag(isOpenActive ? 1 : 0);
                checkInput();
            }

            @Override
            public void onSelectTags() {
                // Opens the multi-tag picker with nothing preselected; its result returns through
                // the SHORT_TAG_REQUEST_CODE branch.
                MultipleVideoTagActivity.start(LearnVideoPublishActivity.this, new ArrayList<>(), MultipleVideoTagActivity.LEARN_VIDEO_TAG);
            }

            @Override
            public void onAddTag() {
                // Opens the custom tag screen with the arguments 1 and 2.
                CustomizeTagActivity.start(LearnVideoPublishActivity.this, 1, 2);
            }

            @Override
            public void onCheckActive() {
            }
        });
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .asCustom(tagDialog)
                .show();
    }

    /**
     * Syncs all four checkbox images with their flags; it is called after every flag change.
     */
    private void setCheckbox() {
        scbReprint.setImageResource(isCheckReprint ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
        scbOriginal.setImageResource(isCheckOriginal ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
        scbProhibit.setImageResource(isCheckProhibit ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
        smoothCheckBox.setImageResource(!isChecked ? R.mipmap.checkbox_uncheck : R.mipmap.checkbox_check);
    }

    /**
     * Second validation pass, run on tap, with a toast for each failure: title, tag, video, a
     * duration of at least 30 seconds, a positive size, then cover. A request holding 29 seconds
     * stops at the duration toast, and a size of 0 stops at the size toast.
     */
    private void publishLearnVideo() {
        String title = etTitle.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();

        if (title.length() <= 0) {
            ToastUtil.showToast(getString(R.string.please_enter_the_title_profile));
            return;
        }
        if (TextUtils.isEmpty(mRequest.getTagName())) {
            ToastUtil.showToast(getString(R.string.please_select_a_label));
            return;
        }
        if (TextUtils.isEmpty(mLocalVideoUrl)) {
            ToastUtil.showToast(getString(R.string.please_upload_learn_video));
            return;
        }
        if (mRequest.getVideoDuration() < 30) {
            ToastUtil.showToast(getString(R.string.learn_video_publish_duration_limit));
            return;
        }
        if (mRequest.getVideoSize() <= 0) {
            ToastUtil.showToast(getString(R.string.video_size_not_set));
            return;
        }
        // Title and description are written to the request before the cover check, so a failed
        // cover check still leaves them set.
        mRequest.setVideoTitle(title);
        mRequest.setVideoAbout(detail);

        if (TextUtils.isEmpty(mLocalCoverUrl)) {
            ToastUtil.showToast(getString(R.string.please_upload_cover));
            return;
        }

        String source = etSource.getText().toString().trim();

        // A reprint needs a non-blank source. For an original video, the prohibit checkbox decides
        // between NO_REPRINT and REPRINT_ALLOWED.
        if (TextUtils.equals(mRequest.getVideoSourceType(), "REPRINT")) {
            if (source.length() <= 0) {
                ToastUtil.showToast(getString(R.string.please_input_source_type));
                return;
            }
        } else {
            //原创才禁止
            if (isCheckProhibit) {
                mRequest.setReprintPermission("NO_REPRINT");
            } else {
                mRequest.setReprintPermission("REPRINT_ALLOWED");
            }

        }
        // The source is sent even for original videos, where it may be empty.
        mRequest.setVideoSource(source);
        // The button stays disabled and the loading stays up on this path, since uploadByService
        // finishes the screen.
        stateButton.setEnabled(false);
        showLoading(getString(R.string.publishing), false);
        uploadVideoByTencent();
    }

    private void uploadVideoByTencent() {
        // Delegates to uploadByService, which posts the request and closes the screen.
        uploadByService();
        return;
    }

    /**
     * 腾讯视频上传
     *
     * @param filePath
     */
    private void upload(String filePath) {
        // The uploader is created on first use with this activity as its listener, so progress and
        // completion arrive in onPublishProgress and onPublishComplete.
        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
            mVideoPublish.setListener(this);
        }
        mLocalVideoUrl = filePath;

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        // The upload signature comes from CurrentInfoSetting; the returned code is only logged.
        param.signature = CurrentInfoSetting.INSTANCE.getDemandSig();
        param.videoPath = mLocalVideoUrl;
        int result = mVideoPublish.publishVideo(param);
        XLog.d("腾讯视频上传CODE值返回：" + result);
    }

    /**
     * Hands the publish to the subscriber of START_UPLOAD_VIDEO_SERVICE. The request carries the
     * local video and cover paths, not uploaded URLs, plus the privacy and download states. When
     * the activity tag is 1 it first sets the is_publish_active_video flag, which hides the
     * activity banner on later visits. The screen finishes right after posting.
     */
    private void uploadByService() {
        if (mRequest.getActivityTag() == 1) {
            Configs.INSTANCE.set_publish_active_video(true);
        }
        mRequest.setVideoUrl(mLocalVideoUrl);
        mRequest.setCoverUrl(mLocalCoverUrl);
        mRequest.setPrivacyState(privateState);
        mRequest.setDownloadState(downloadState);
        XLog.d("上传时的专业名：" + mRequest.getTagName());
        EventBus.getDefault().post(new EventBean(EventConstant.START_UPLOAD_VIDEO_SERVICE, mRequest));
        finish();
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // Progress is only logged; the loading dialog shows no percentage.
        XLog.d("上传字节数：" + uploadBytes + "   总字节数：" + totalBytes);
    }

    /**
     * Video id from the Tencent upload. It is cleared on failure and sent with the request by
     * requestApi.
     */
    private String fileId = "";

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // On return code 0, this keeps the video id and URL, fetches OSS STS credentials and
        // continues with upLoadCover. On any other code it clears the id, re-enables the button
        // and hides the loading.
        if (result.retCode == 0) {
            XLog.d("压缩完成并上传视频成功");
            fileId = result.videoId;
            String videoUrl = result.videoURL;
            mRequest.setVideoUrl(videoUrl);

            RetrofitManager.getRetrofitManager().getCommonService().ossSts()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Upload>() {
                        @Override
                        public void onNext(Upload upload) {
                            upLoadCover(upload);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // When fetching credentials fails, the button returns to its active
                            // color and the loading is hidden; the toast shows the video upload's
                            // code and message.
                            stateButton.setEnabled(true);
                            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(LearnVideoPublishActivity.this, R.color.color_0b6));
                            ToastUtil.showToast(result.retCode + " Msg:" + result.descMsg);
                            hideLoading();
                        }
                    });
        } else {
            fileId = "";
            stateButton.setEnabled(true);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            ToastUtil.showToast(getString(R.string.network_anomaly_upload_fail));
            hideLoading();
        }
    }

    /**
     * Uploads the local cover file to OSS with the fetched credentials. On success the returned
     * URL replaces the local cover path on the request and requestApi runs; on error the button is
     * re-enabled and the loading is hidden.
     */
    private void upLoadCover(Upload upload) {
        File file = new File(this.mLocalCoverUrl);
        OSSKt.uploadSingleFile(this, upload, file, url -> {
            mRequest.setCoverUrl(url);
            requestApi();
            return null;
        }, error -> {
            XLog.e(error);
            hideLoading();
            stateButton.setEnabled(true);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            return null;
        });
    }

    /**
     * Copies the latest privacy, download and file id onto the request, then calls the publish
     * API. Success shows a toast and finishes the screen; failure re-enables the button and passes
     * the error to onError.
     */
    private void requestApi() {
        mRequest.setPrivacyState(privateState);
        mRequest.setDownloadState(downloadState);
        mRequest.setFileId(fileId);
        RetrofitManager.getRetrofitManager()
                .getLearnVideoService()
                .publishLearnVideo(mRequest)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        hideLoading();
                        stateButton.setEnabled(true);
                        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(LearnVideoPublishActivity.this, R.color.color_0b6));
                        ToastUtil.showToast(getString(R.string.successfully_published2));
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        stateButton.setEnabled(true);
                        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(LearnVideoPublishActivity.this, R.color.color_0b6));
                        LearnVideoPublishActivity.this.onError(t);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same check as the toolbar arrow.
        backCheckForm();
    }

    /**
     * Closes at once only when the video path, industry text, cover path, title and description
     * are all empty. initData may fill the industry text from the profile, so the exit prompt can
     * appear before the user has typed anything.
     */
    private void backCheckForm() {
        //检测是否有输入
        boolean hasInput = !(TextUtils.isEmpty(mLocalVideoUrl) &&
                TextUtils.isEmpty(tvSelectIndustry.getText().toString()) &&
                TextUtils.isEmpty(mLocalCoverUrl) &&
                TextUtils.isEmpty(etTitle.getText().toString()) &&
                TextUtils.isEmpty(etDetail.getText().toString()));


        if (!hasInput) {
            finish();
        } else {
            ChooseDialog chooseDialog = new ChooseDialog(LearnVideoPublishActivity.this, getString(R.string.learn_video_publish_exit_tip),
                    getString(R.string.sure_exit), getString(R.string.publish_continue));
            chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                // onCancel dismisses the prompt and closes the screen; onDefine only dismisses it
                // and keeps the form.
                @Override
                public void onCancel(View v) {
                    chooseDialog.dismiss();
                    finish();
                }

                @Override
                public void onDefine(View v) {
                    chooseDialog.dismiss();
                }
            });
            // Touching outside does not dismiss the prompt, so the user must pick one of its two
            // buttons.
            new XPopup.Builder(LearnVideoPublishActivity.this)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(true)
                    .asCustom(chooseDialog)
                    .show();
        }
    }
}
