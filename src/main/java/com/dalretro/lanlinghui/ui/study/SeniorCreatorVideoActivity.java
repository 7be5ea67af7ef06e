/*
 * Collects a creator application built around a video: the user picks a video of at least 60
 * seconds, a cover (by default a frame taken from that video), a category tag, a title and a
 * description, then submits. Picker results come back through onActivityResult, which fills the
 * local video and cover paths and the shared ComposerApplyRequest that every step writes into.
 * Submission is a strict chain: field checks, the video upload through TXUGCPublish, a storage
 * credential request, the cover upload, and finally the composerApply call, each step started only
 * from the previous step's success callback. Any failure along the way hides the loading dialog
 * and stops the chain, while success returns RESULT_OK to the activity that launched this one
 * through start.
 */
package com.dalretro.lanlinghui.ui.study;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.study.request.ComposerApplyRequest;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.ui.publish.SelectVideoFrameActivity;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonTipDialog;
import com.dalretro.lanlinghui.widget.dialog.FilterCoverDialog;
import com.dalretro.lanlinghui.widget.dialog.FilterVideoDialog;
import com.dalretro.shortvideo.module.record.view.ChooseVideoActivity;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity2;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundFrameLayout;
import com.ui.setting.CurrentInfoSetting;
import com.ui.state.StateButton;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Also acts as the publish listener of the video upload client, so onPublishComplete receives the
 * outcome of each publishVideo call made in uploadVideoByTencent.
 */
public class SeniorCreatorVideoActivity extends BaseActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener {
    /**
     * Request code used by start; the launching activity gets RESULT_OK under this code only after
     * composerApply succeeds.
     */
    public static final int SENIOR_CREATOR_VIDEO_REQUEST = 130;
    private static final int UPLOAD_VIDEO = 0;
    private static final int UPLOAD_COVER = 1;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.roundLinearLayout)
    RoundFrameLayout roundLinearLayout;
    @BindView(R.id.uploadShow)
    LinearLayout uploadShow;
    @BindView(R.id.coverShow)
    RoundedImageView coverShow;
    @BindView(R.id.iv_video_publish_play)
    ImageView ivVideoPublishPlay;
    @BindView(R.id.tvTitleLimit)
    TextView tvTitleLimit;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.etDetail)
    EditText etDetail;
    @BindView(R.id.tvSelectIndustry)
    TextView tvSelectIndustry;
    @BindView(R.id.selectIndustryLayout)
    LinearLayout selectIndustryLayout;
    @BindView(R.id.ivCover)
    RoundedImageView ivCover;
    @BindView(R.id.cover)
    TextView cover;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.coverLayout)
    ConstraintLayout coverLayout;

    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.smoothCheckBox)
    SmoothCheckBox smoothCheckBox;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.stateButton)
    StateButton stateButton;

    /**
     * Popup wrapper for the video options dialog; created together with videoDialog and reused on
     * later taps.
     */
    private BasePopupView pop;
    /**
     * Popup wrapper for the cover options dialog, paired with dialog and dismissed from inside its
     * listener.
     */
    private BasePopupView popupView;
    private FilterCoverDialog dialog;
    private FilterVideoDialog videoDialog;

    /**
     * Created lazily on the first upload and then reused, with this activity registered as its
     * listener.
     */
    private TXUGCPublish mVideoPublish = null;

    private long mVideoDuration;
    /**
     * Local file path of the cover; it is replaced by the frame extracted from a newly picked
     * video, by a compressed gallery image, or by the path returned under request code 2, and it
     * is the file uploaded in upLoadCover.
     */
    private String mLocalCoverUrl;  // 本地封面
    /**
     * Local path of the chosen video; empty means no video yet, which decides whether a tap on the
     * upload area opens the picker or the options dialog.
     */
    private String mLocalVideoUrl;  // 本地视频路径

    /**
     * Single request object filled step by step: category from the tag picker, duration and size
     * from the video pick, title and about at submit time, then the remote video URL and cover URL
     * from the uploads.
     */
    private final ComposerApplyRequest mRequest = new ComposerApplyRequest();
    
    /**
     * Launches for a result so the caller can react once the application has been submitted.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, SeniorCreatorVideoActivity.class);
        context.startActivityForResult(intent, SENIOR_CREATOR_VIDEO_REQUEST);
    }

    /**
     * No presenter is used; network calls go straight through RetrofitManager in this class.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_study_senior_creator_video;
    }

    /**
     * Starts with the play icon hidden and the submit button disabled, then wires the checkbox and
     * both text fields to checkInput so the button state follows every edit.
     */
    @Override
    public void initData() {

        ivVideoPublishPlay.setVisibility(View.GONE);
        stateButton.setEnabled(false);
        smoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {
                checkInput();
            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkInput();
                // The counter shows the raw length including spaces, while checkInput trims, so a
                // title of three spaces shows 3/50 but keeps the button disabled.
                tvTitleLimit.setText(editable.length() + "/50");
            }
        });

        etDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkInput();
                tvNum.setText(editable.length() + "/200");
            }
        });
    }

    /**
     * Enables the submit button only when the trimmed title and trimmed detail are non-empty and
     * the agreement box is checked; category, video and cover are not looked at here and are left
     * to publishLearnVideo. For example, title "Welding", blank detail and a checked box leave the
     * button disabled at the second test.
     */
    private void checkInput() {
        String title = etTitle.getText().toString().trim();

        if (title.length() <= 0) {
            stateButton.setEnabled(false);
            return;
        }

        String detail = etDetail.getText().toString().trim();
        if (detail.length() <= 0) {
            stateButton.setEnabled(false);
            return;
        }

        boolean checked = smoothCheckBox.isChecked();
        if (!checked) {
            stateButton.setEnabled(false);
            return;
        }

        stateButton.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields and the onViewClicked handler to the views of this activity.
        ButterKnife.bind(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is -1, so pickers reporting success that way land in this branch; the request
        // code 2 case uses result code 1 and is handled by the outer else instead.
        if (resultCode == RESULT_OK) {
            if (requestCode == ChooseVideoActivity.VIDEO_CHOOSE_REQUEST_CODE) {
                // Without an intent there is no video info to read, so handling ends with nothing
                // changed.
                if (data == null) {
                    return;
                }
                // The picked video info passes through a reactive chain so frame extraction and
                // saving the thumbnail finish before the UI update in onNext.
                Flowable.just((TCVideoFileInfo) data.getParcelableExtra("key_tc_video_file_info"))
                        .flatMap(new Function<TCVideoFileInfo, Flowable<TCVideoFileInfo>>() {
                            @Override
                            public Flowable<TCVideoFileInfo> apply(TCVideoFileInfo videoFileInfo)
                                    throws Exception {
                                // The retriever is opened on the file path and released on both
                                // exits below, before any bitmap is saved.
                                MediaMetadataRetriever rb = new MediaMetadataRetriever();
                                rb.setDataSource(videoFileInfo.getFilePath());

                                long mVideoDuration = videoFileInfo.getVideoDuration();
                                // Duration is divided by 1000 with integer division before the
                                // check: 59,999 becomes 59 and is rejected, while 60,000 becomes
                                // 60 and passes.
                                if (mVideoDuration / 1000 < 60) {
                                    // The toast goes through runOnUiThread so it reaches the main
                                    // thread whichever thread apply runs on.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(getString(R.string.learn_video_publish_duration_limit_60));
                                        }
                                    });
                                    rb.release();
                                    // An empty Flowable completes without onNext, so a too-short
                                    // video leaves the current video, cover and request untouched.
                                    return Flowable.empty();
                                }
                                // The time argument is in microseconds, so this asks for the sync
                                // frame closest to the very start of the video, which becomes the
                                // default cover.
                                Bitmap bitmap =
                                        rb.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                rb.release();
                                videoFileInfo.setBitmap(bitmap);
                                // The thumbnail path is set only when saving succeeds; otherwise
                                // the parcelable keeps whatever thumb path it came with, and
                                // onNext uses that value as the cover.
                                File saveImage = PublishBitmapUtils.saveImage(SeniorCreatorVideoActivity.this, bitmap);
                                if (saveImage != null) {
                                    videoFileInfo.setThumbPath(saveImage.getAbsolutePath());
                                }
                                return Flowable.just(videoFileInfo);
                            }
                        })
                        .compose(RxSchedulers.executeFlow(this))
                        .subscribe(new LlhFlowableSubscriber<TCVideoFileInfo>() {
                            @Override
                            public void onNext(TCVideoFileInfo response) {
                                if (response != null) {
                                    // A new video replaces both local paths, so a cover picked
                                    // earlier is overwritten by the extracted frame.
                                    mLocalVideoUrl = response.getFilePath();
                                    mLocalCoverUrl= response.getThumbPath();
                                    long duration = response.getVideoDuration();
                                    long videoSize = response.getVideoSize();
                                    
                                    Glide.with(SeniorCreatorVideoActivity.this).load(mLocalCoverUrl).dontAnimate().into(coverShow);
                                    Glide.with(SeniorCreatorVideoActivity.this).load(mLocalCoverUrl).into(ivCover);
                                    coverShow.setVisibility(View.VISIBLE);
                                    ivVideoPublishPlay.setVisibility(View.VISIBLE);
                                    uploadShow.setVisibility(View.GONE);
                                    dialog = null;
                                    
                                    // Duration is divided by 1000 with truncation, e.g. 95,400
                                    // becomes 95; the size is stored as given and must be above
                                    // zero for publishLearnVideo to go on.
                                    mRequest.setVideoDuration(duration / 1000);    // 视频时长，秒单位
                                    mRequest.setVideoSize(videoSize);  // 视频文件大小
                                    
                                }
                            }
                        });

            } else if (requestCode == ShortTagActivity2.SHORT_TAG_REQUEST_CODE) {
                // The category id stored here is the value publishLearnVideo requires to be above
                // zero.
                NewAllTag.ChildrenBean tag = data.getParcelableExtra("short_result_tag_id");
                mRequest.setCategoryId(tag.getCategoryId());
                tvSelectIndustry.setText(tag.getCategoryName());

            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Each selected image is compressed from its cropped path; both gallery launches
                // use maxSelectNum(1), so this normally runs once.
                for (LocalMedia media : selectList) {
                    // ignoreBy(100) sets the size threshold below which Luban leaves the image as
                    // it is; the file handed to onSuccess becomes the cover path.
                    Luban.with(SeniorCreatorVideoActivity.this).load(media.getCutPath()).ignoreBy(100).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file != null) {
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
                    }).launch();
                }
            }
        } else if (requestCode == 2 && resultCode == 1) {
            if (data != null) {
                Bundle extras = data.getExtras();
                String path = extras.getString("Name");
                mRequest.setCoverUrl(path);
                mLocalCoverUrl = path;
                Glide.with(SeniorCreatorVideoActivity.this).load(mLocalCoverUrl).into(ivCover);
            }
        }
    }

    /**
     * Only the local cover path and its preview change here; the request's cover URL is set later
     * from the upload result in upLoadCover.
     */
    private void successively(LocalMedia localMedia) {
        mLocalCoverUrl = localMedia.getCompressPath();
        Glide.with(SeniorCreatorVideoActivity.this).load(mLocalCoverUrl).into(ivCover);
    }

    /**
     * Handles every ButterKnife-bound clickable view. The video area and the cover image each act
     * as a picker while empty and open an options dialog once a value exists; the submit button
     * starts publishLearnVideo.
     */
    @ClickLimit
    @OnClick({R.id.roundLinearLayout, R.id.selectIndustryLayout, R.id.ivCover, R.id.agreement, R.id.stateButton, R.id.tv_standard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stateButton:
                publishLearnVideo();
                break;
                
            case R.id.tv_standard:
                showTipDialog(getString(R.string.learn_video_standard2), getString(R.string.learn_video_standard_content));
                break;
                
            case R.id.roundLinearLayout:
                if (TextUtils.isEmpty(mLocalVideoUrl)) {
                    // Both storage permissions must be granted; on denial nothing happens here,
                    // while the cover branch shows a toast instead.
                    PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> list, List<String> list1) {
                                    if (allGranted) {
                                        ChooseVideoActivity.start(SeniorCreatorVideoActivity.this);
                                    }
                                }
                            });
                } else {
                    showVideoFilterDialog();
                }
                break;
                
            case R.id.selectIndustryLayout:    // 选择标签
                ShortTagActivity2.start(this);

                break;
                
            case R.id.ivCover:  // 封面
                if (TextUtils.isEmpty(mLocalCoverUrl)) {
                    PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> list, List<String> list1) {
                                    if (allGranted) {
                                        // Opens a single-image gallery with cropping and
                                        // compression; the result comes back under
                                        // PictureConfig.CHOOSE_REQUEST and is compressed again by
                                        // Luban in onActivityResult.
                                        PictureSelector.create(SeniorCreatorVideoActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                                .maxSelectNum(1)// 最大图片选择数量
                                                .imageEngine(new GlideEngine())
                                                .isEnableCrop(true)
                                                .isCompress(true)
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                    } else {
                                        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                    }
                                }
                            });


                } else {
                    showCoverFilterDialog();
                }
                break;

            case R.id.agreement:
                ProtocolActivity.start(this, ProtocolEnum.BLUE_COLLAR_CONTENT_RELEASE_SPECIFICATIONS);
                break;
        }
    }

    /**
     * Builds a fresh tip dialog on every call, unlike the cover and video dialogs, which are
     * cached.
     */
    private void showTipDialog(String title, String content) {
        CommonTipDialog dialog = new CommonTipDialog(this, title, content, 3);
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(dialog)
                .show();
    }

    private void showCoverFilterDialog() {
        // The dialog is built once and reused until a video is picked, which makes it be built
        // again with the current has-video flag.
        if (dialog == null) {
            dialog = new FilterCoverDialog(this, !TextUtils.isEmpty(mLocalVideoUrl));
            dialog.setOnSexFilterListener(new FilterCoverDialog.OnCoverFilterListener() {
                @Override
                public void checkPosition(int position) {
                    popupView.dismiss();
                    // "预览","重新上传封面","选择视频帧"
                    if (position == 0) {
                        // Shows the current local cover file in a full-screen image viewer.
                        ImageViewerHelper.INSTANCE.showSingleImage(SeniorCreatorVideoActivity.this, mLocalCoverUrl);

                    } else if (position == 1) {    // 重新上传封面
                        // Re-picking runs the same gallery flow as the first cover pick, so its
                        // result also arrives under PictureConfig.CHOOSE_REQUEST.
                        PermissionX.init(SeniorCreatorVideoActivity.this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> list, List<String> list1) {
                                        if (allGranted) {

                                            PictureSelector.create(SeniorCreatorVideoActivity.this)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                                    .maxSelectNum(1)// 最大图片选择数量
                                                    .imageEngine(new GlideEngine())
                                                    .isEnableCrop(true)
                                                    .isCompress(true)
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                        } else {
                                            ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                        }
                                    }
                                });
                    } else if (position == 2) {    // 选择视频帧
                        // Passes the local video path so a frame can be chosen from the current
                        // video.
                        SelectVideoFrameActivity.start(SeniorCreatorVideoActivity.this, mLocalVideoUrl);
                    }
                }

                @Override
                public void cancel() {
                    popupView.dismiss();
                }
            });
            // Created only alongside the dialog, so popupView and dialog are always replaced
            // together.
            popupView = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(dialog);
        }

        popupView.show();
    }

    /**
     * Shows the options for an already chosen video, building the dialog and its popup once and
     * reusing them; unlike the cover dialog, nothing resets videoDialog, since it takes no state
     * when built.
     */
    private void showVideoFilterDialog() {
        if (videoDialog == null) {
            videoDialog = new FilterVideoDialog(this);
            videoDialog.setOnSexFilterListener(new FilterVideoDialog.OnCoverFilterListener() {
                @Override
                public void checkPosition(int position) {
                    // The popup is dismissed first so the preview or picker opens without the
                    // dialog left on screen.
                    pop.dismiss();
                    if (position == 0) {    // 预览
                        Intent i = new Intent(SeniorCreatorVideoActivity.this, VideoViewActivity2.class);
                        // The local path is wrapped in a Uri for the player screen.
                        i.putExtra("camera_video_path", Uri.parse(mLocalVideoUrl));
                        startActivity(i);

                    } else {    // 重新选择视频
                        // Any position other than 0 reopens the video picker, whose result goes
                        // through the VIDEO_CHOOSE_REQUEST_CODE branch again and replaces video,
                        // cover, duration and size.
                        PermissionX.init(SeniorCreatorVideoActivity.this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> list, List<String> list1) {
                                        if (allGranted) {
                                            ChooseVideoActivity.start(SeniorCreatorVideoActivity.this);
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
     * Validates in a fixed order and stops at the first failure: category above zero, a chosen
     * video, a video size above zero, a title, then a description and a cover. Title and
     * description are written into the request as they pass, and only when every check passes does
     * the loading dialog appear and the upload chain start.
     */
    private void publishLearnVideo(){
        String videoTitle = etTitle.getText().toString().trim();
        String videoAbout = etDetail.getText().toString().trim();
        if (mRequest.getCategoryId() <= 0) {
            ToastUtil.showToast(getString(R.string.please_select_a_label));
            return;
        }
    
        if (TextUtils.isEmpty(mLocalVideoUrl)) {
            ToastUtil.showToast(getString(R.string.please_upload_learn_video));
            return;
        }
        if (mRequest.getVideoSize() <= 0) {
            ToastUtil.showToast(getString(R.string.video_size_not_set));
            return;
        }
        if (videoTitle.length() <= 0) {
            ToastUtil.showToast(getString(R.string.please_enter_the_title_profile));
            return;
        }
        mRequest.setVideoTitle(videoTitle);
        if (videoAbout.length() <= 0) {
            return;
        }
        mRequest.setVideoAbout(videoAbout);
        if (TextUtils.isEmpty(mLocalVideoUrl) || TextUtils.isEmpty(mLocalCoverUrl)) {
            ToastUtil.showToast(getString(R.string.please_enter_a_description_of_the_creation));
            return;
        }
        // The loading dialog stays up through every later step; each failure path and the final
        // success hide it.
        showLoading(getString(R.string.publishing));
    
        uploadVideoByTencent();
    }
    
    /**
     * Uploads the local video file using the signature from CurrentInfoSetting; the call only
     * starts the upload, and the outcome arrives in onPublishComplete.
     */
    private void uploadVideoByTencent() {
        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
            mVideoPublish.setListener(this);
        }
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = CurrentInfoSetting.INSTANCE.getDemandSig();
        param.videoPath = mLocalVideoUrl;
        int result = mVideoPublish.publishVideo(param);
        // A non-zero return code ends the chain here; otherwise publishing resumes in
        // onPublishComplete.
        XLog.d("腾讯视频上传CODE值返回：" + result);
        if (result != 0) {
            stateButton.setEnabled(true);
            ToastUtil.showToast(String.valueOf(result));
            hideLoading();
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {

    }

    /**
     * A zero retCode means the video is stored remotely; its URL goes into the request and the
     * cover upload begins by fetching storage credentials. Any other code is shown with its
     * message, the button is enabled again and the chain ends.
     */
    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        if (result.retCode == 0) {
            String videoURL = result.videoURL;
            mRequest.setVideoUrl(videoURL);
            // 阿里云上传封面
            RetrofitManager.getRetrofitManager().getCommonService().ossSts()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Upload>() {
                        @Override
                        public void onNext(final Upload upload) {
                            upLoadCover(upload);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            stateButton.setEnabled(true);
                            ToastUtil.showToast(String.valueOf(throwable.getMessage()));
                            hideLoading();
                        }
                    });

        } else {
            stateButton.setEnabled(true);
            ToastUtil.showToast(result.retCode + " Msg:" + result.descMsg);
            hideLoading();
        }
    }

    /**
     * 上传封面
     *
     * @param upload
     */
    private void upLoadCover(Upload upload) {
        // Uploads the local cover file with the fetched credentials; on success the remote path
        // replaces any cover URL already in the request and requestApi submits it.
        String cover = mLocalCoverUrl;
        OSSKt.uploadSingleFile(this, upload, new File(cover), path -> {
            mRequest.setCoverUrl(path);
            requestApi();
            // The callbacks are value-returning functions, so each returns null as nothing is read
            // from the result.
            return null;
        }, msg -> {
            // On failure the message is only logged and the loading dialog hidden; the activity
            // stays open with the entered data.
            XLog.e(msg);
            hideLoading();
            return null;
        });
    }
    
    
    /**
     * Last step of the chain: sends the filled request, and on success closes the activity with
     * RESULT_OK so the caller of start sees the submission. Errors hide the loading dialog and are
     * passed to the activity's own onError.
     */
    private void requestApi(){
        RetrofitManager.getRetrofitManager().getStudyService()
                .composerApply(mRequest)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(final Object response) {
                        hideLoading();
                        ToastUtil.showToast(getString(R.string.submitted_successfully));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideLoading();
                        SeniorCreatorVideoActivity.this.onError(throwable);
                    }
                });
    }
}
