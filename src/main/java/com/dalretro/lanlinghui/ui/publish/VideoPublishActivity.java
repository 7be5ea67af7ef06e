/*
 * Collects the metadata, cover, description, tags, privacy options and campaign flag for one
 * edited short video. It then posts the assembled PublishVideoRequest as a
 * START_UPLOAD_SHORT_VIDEO_SERVICE event and closes. initData reads duration, rotation-corrected
 * dimensions and size from the file named in the intent, starts the cover upload, and asks the
 * server for the user's major tag and whether the campaign is open. Each cover goes through
 * upLoadImage then upLoadVideo, which get upload credentials, upload the file and store its URL in
 * mRequest. The tag, cover and permission screens report back through onActivityResult, and all of
 * these paths write into the shared mRequest and shortTagList.
 */
package com.dalretro.lanlinghui.ui.publish;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draggable.library.extension.ImageViewerHelper;
import com.elvishew.xlog.XLog;
import com.google.android.flexbox.FlexboxLayout;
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
import com.dalretro.lanlinghui.entry.home.ActiveCheckBean;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.publish.request.PublishVideoRequest;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.ui.comment.CustomizeTagActivity;
import com.dalretro.lanlinghui.ui.my.info.ShortVideoPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.ui.study.MultipleVideoTagActivity;
import com.dalretro.lanlinghui.utils.FileUtil;
import com.dalretro.lanlinghui.utils.GlideUtils;
import com.dalretro.lanlinghui.utils.MoreLineInputFilter;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.FilterCoverDialog;
import com.dalretro.lanlinghui.widget.dialog.SelectShortVideoTagDialog;
import com.dalretro.shortvideo.module.PublishVideoEvent;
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
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.MyInfo;
import com.ui.utils.MyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the UGC publish listener so that onPublishProgress and onPublishComplete receive the
 * callbacks of the TXUGCPublish instance built in beginUpload.
 */
public class VideoPublishActivity extends BaseActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener {
    @BindView(R.id.et_video_des)
    EditText etVideoDes;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.tvNum)
    TextView tvNum;

    @BindView(R.id.tv_select_cover)
    RoundTextView tvSelectCover;
    @BindView(R.id.iv_video_publish_play)
    ImageView ivVideoPublishPlay;
    @BindView(R.id.iv_video_cover)
    RoundedImageView ivVideoCover;

    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.ivCheckBox)
    ImageView ivCheckBox;

    @BindView(R.id.flexLayout)
    FlexboxLayout flexLayout;

    /**
     * Created lazily in beginUpload and reused afterwards, with this activity registered as its
     * listener.
     */
    private TXUGCPublish mVideoPublish = null;
    // 签名
    private String mSignature = "";
    /**
     * Local file of the edited video; initData closes the screen when it is empty, so every later
     * method can rely on it.
     */
    private String mVideoPath;
    /**
     * Path of the current local cover: the intent extra, a frame saved from the video, a gallery
     * image or a chosen frame; upLoadVideo deletes the file after it is uploaded.
     */
    private String mLocalCover;
    /**
     * One request object filled step by step: dimensions, duration and size in initData, the cover
     * URL after each upload, and description, tags and states in requestPublish and
     * uploadByService.
     */
    private final PublishVideoRequest mRequest = new PublishVideoRequest();
    /**
     * Set when a publish starts so that a repeated call to requestPublish returns early; the
     * publish callbacks reset it.
     */
    private boolean isRequest;
    /**
     * Cover options dialog, built once in showCoverFilterDialog together with popupView.
     */
    private FilterCoverDialog dialog;
    private BasePopupView popupView;
    /**
     * Chosen tags in display order; addTags shows the add item only while there are fewer than
     * three, and onSure replaces this list with the one the dialog returns.
     */
    private List<NewAllTag.ChildrenBean> shortTagList = new ArrayList<>();
    /**
     * Whether the publish protocol is accepted; this flag alone decides whether the publish button
     * is enabled.
     */
    private boolean isChecked = false;
    private SelectShortVideoTagDialog tagDialog;
    /**
     * Privacy and download choices sent with the request; both start at ALL and are replaced by
     * the permission settings result.
     */
    private String privateState = "ALL";
    private String downloadState = "ALL";
    /**
     * Request code for CustomizeTagActivity; its result is handled in the result-code-1 branch of
     * onActivityResult, not under RESULT_OK.
     */
    private final int REQUEST_ADD_TAG = 1;

    /**
     * 大众活动
     */
    @BindView(R.id.rl_active)
    RoundLinearLayout rlActive;
    @BindView(R.id.tv_check_redpack)
    TextView tvCheckActive;
    @BindView(R.id.ll_permission)
    LinearLayout llPermission;

    /**
     * True only after the server reports the campaign open and publishable and Configs has no
     * campaign publish recorded; it is passed to the tag dialog when that dialog is first built.
     */
    private boolean checkActive = false;
    /**
     * Current campaign opt-in, toggled by tapping rlActive; requestPublish turns it into activity
     * tag 1 or 0.
     */
    private boolean isOpenActive = false;
    
    /**
     * Sets up the screen from the intent and the video file, wires the description field and the
     * checkbox, and draws the tags. It then starts two server requests whose replies later update
     * the tags and the campaign row.
     */
    @Override
    public void initData() {
        // The protocol box starts from the choice stored on an earlier visit.
        isChecked = DataSettings.INSTANCE.getShort_video_publish_protocol_choose();
        ivCheckBox.setImageResource(isChecked ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        // Disabled first; the stateEnabled call further down enables it again when the stored
        // protocol choice is already checked.
        stateButton.setEnabled(false);
        stateButton.setClickable(false);
        mVideoPath = getIntent().getStringExtra("key_video_editer_path");
        // Without a video path there is nothing to publish, so the screen closes before any
        // metadata is read.
        if (TextUtils.isEmpty(mVideoPath)) {
            finish();
            return;
        }
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(mVideoPath);
        // Duration metadata is a string in milliseconds.
        int textDYDuration = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));//时长
        // Integer division to whole seconds: 59,800 ms becomes 59, and any clip shorter than one
        // second becomes 0, which requestPublish rejects.
        textDYDuration = textDYDuration / 1000;
        mRequest.setVideoDuration(textDYDuration);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            retr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int intWidth = Integer.parseInt(width);
        int intHeight = Integer.parseInt(height);
        // Rotation 90 or 270 means the stored frame is sideways, so width and height are swapped:
        // a 1920x1080 frame with rotation 90 is recorded as 1080 wide and 1920 high.
        if ("90".equals(rotation) || "270".equals(rotation)) {
            mRequest.setWidth(intHeight);
            mRequest.setHeight(intWidth);
            XLog.d("获取的视频宽高：" + intHeight + "/" + intWidth);
        } else {
            mRequest.setWidth(intWidth);
            mRequest.setHeight(intHeight);
            XLog.d("获取的视频宽高：" + intWidth + "/" + intHeight);
        }
        // Size in kilobytes. available() on a freshly opened file stream gives its remaining
        // bytes, so 5,242,880 bytes become 5120; the value stays 0 if the file cannot be opened,
        // and requestPublish rejects 0.
        int fileSize = 0;
        try {
            //得到文件流，因为它包含文件信息
            FileInputStream fis = new FileInputStream(mVideoPath);

            //利用available()方法
            fileSize = fis.available() / 1024;
        } catch (IOException e) {
            e.printStackTrace();
        }
        mRequest.setVideoSize(fileSize);
        //封面
        String coverpath = getIntent().getStringExtra("coverpath");
        // Starts the cover upload now, without publishing, so that the cover URL can be stored
        // before the publish tap.
        loadCover(coverpath);
        // Signature used only in beginUpload's publish parameters.
        mSignature = CurrentInfoSetting.INSTANCE.getDemandSig();
        // Keeps the field's first existing filter and adds MoreLineInputFilter after it.
        etVideoDes.setFilters(new InputFilter[]{etVideoDes.getFilters()[0], new MoreLineInputFilter()});
        etVideoDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter and the limit tip both use 200 characters; the text itself has no
                // effect on whether publishing is enabled.
                MyUtil.checkLimitTip(VideoPublishActivity.this, editable.toString(), 200);
                stateEnabled();
                tvNum.setText(editable.length() + "/200");
            }
        });
        // Checking the box stores true for later visits, but unchecking only changes this screen's
        // state; the stored choice is not set back to false here.
        ivCheckBox.setOnClickListener(v -> {
            isChecked = !isChecked;
            if (isChecked) {
                DataSettings.INSTANCE.setShort_video_publish_protocol_choose(true);
            }
            ivCheckBox.setImageResource(isChecked ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
            stateEnabled();
        });
        stateEnabled();
        tvNum.setText("0/200");
        // Draws the tag area at once, which here is only the add item because the list is still
        // empty, before loadTag's reply arrives.
        addTags();
        loadTag();

        // Campaign check: the row is shown and pre-selected only when the server marks the
        // campaign open and publishable and Configs has no campaign publish recorded. Otherwise
        // the row is hidden and the opt-in is off.
        RetrofitManager.getRetrofitManager().getHomeService()
                .checkPublishActive()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ActiveCheckBean>() {
                    @Override
                    public void onNext(ActiveCheckBean bean) {
                        if (bean.isOpenStatus() && bean.isPublishStatus() && !Configs.INSTANCE.is_publish_active_video()) {
                            checkActive = true;
                            isOpenActive = true;
                            rlActive.setVisibility(View.VISIBLE);
                            setActiveCheckStyle();
                        } else {//后台未开启大众活动，不显示
                            isOpenActive = false;
                            rlActive.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Highlights the campaign row while the user is opted in and greys it out otherwise; it is
     * called after each change to isOpenActive.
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
     * Fetches the user's profile. When isCustomTag is false and a major name exists, the tag list
     * is replaced by that single major tag and redrawn, which also drops any tags picked before
     * the reply arrived.
     */
    private void loadTag() {
        RetrofitManager.getRetrofitManager().getMyService()
                .info()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MyInfo>() {
                    @Override
                    public void onNext(MyInfo myInfo) {
                        if (!myInfo.isCustomTag() && !TextUtils.isEmpty(myInfo.getMajorName())) {
                            NewAllTag.ChildrenBean bean = new NewAllTag.ChildrenBean();
                            bean.setCategoryName(myInfo.getMajorName());
                            bean.setCategoryId(myInfo.getMajorTagId());
                            shortTagList.clear();
                            shortTagList.add(bean);
                            addTags();
                        }
                    }
                });
    }

    /**
     * Sets the cover and uploads it without publishing. With no path, a frame is taken from the
     * video itself; otherwise the given image is shown and uploaded as it is.
     */
    private void loadCover(String coverpath) {
        if (TextUtils.isEmpty(coverpath)) {
            ivVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // frame takes microseconds, so 1000000 takes the frame at the one-second mark,
            // centre-cropped, with the default logo shown while loading or on error.
            Glide.with(this)
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(1000000)
                            .centerCrop()
                            .error(R.mipmap.default_logo)
                            .placeholder(R.mipmap.default_logo))
                    .load(mVideoPath)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            ivVideoCover.setImageBitmap(bitmap);
                            // The frame is written to a file so that it can serve as mLocalCover
                            // and go through the same upload path as a chosen image; nothing is
                            // uploaded if saving returns null.
                            File file = PublishBitmapUtils.saveImage(VideoPublishActivity.this, bitmap);
                            if (file != null) {
                                mLocalCover = file.getAbsolutePath();
                                upLoadImage(file, false);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            mLocalCover = coverpath;
            GlideUtils.setImageView(this, mLocalCover, ivVideoCover);
            upLoadImage(new File(mLocalCover), false);
        }
    }

    /**
     * Rebuilds the whole tag area from shortTagList. Each tag gets a chip whose label reopens the
     * tag dialog. The add item is appended only while fewer than three tags are chosen, so three
     * tags leave no add item.
     */
    private void addTags() {
        flexLayout.removeAllViews();
        for (NewAllTag.ChildrenBean bean : shortTagList) {
            View itemView = getLayoutInflater().inflate(R.layout.layout_item_publish_video, flexLayout, false);
            TextView tvTag = itemView.findViewById(R.id.tvTag);
            ImageView ivDelete = itemView.findViewById(R.id.ivDelete);
            tvTag.setText(bean.getCategoryName());
            flexLayout.addView(itemView);
            // deleteTag reads the bean back from this view tag to find which entry to remove.
            ivDelete.setTag(bean);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTag(v);
                }
            });
            tvTag.setOnClickListener(v -> {
                showTagDialog();
            });
        }
        if (shortTagList.size() < 3) {
            View itemView = getLayoutInflater().inflate(R.layout.layout_add_label_item, flexLayout, false);
            itemView.findViewById(R.id.tvTag);
            flexLayout.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTagDialog();
                }
            });
        }
    }

    /**
     * Builds the tag dialog on first use with the campaign flags and list of that moment. Later
     * calls only pass the current list through refreshSelectTags, so the flags given to the dialog
     * are never updated afterwards.
     */
    private void showTagDialog() {
        if (tagDialog == null) {
            tagDialog = new SelectShortVideoTagDialog(this, checkActive, isOpenActive, shortTagList);
            tagDialog.setCallBack(new SelectShortVideoTagDialog.CallBack() {
                @Override
                public void onCancel() {
                    tagDialog.dismiss();
                }

                @Override
                public void onSure(List<NewAllTag.ChildrenBean> categories) {
                    tagDialog.dismiss();
                    // shortTagList now refers to the list the dialog passed in, and the chips are
                    // redrawn from it.
                    shortTagList = categories;
                    addTags();
                }

                @Override
                public void onSelectTags() {
                    List<String> names = new ArrayList<>();
                    for (NewAllTag.ChildrenBean bean : shortTagList) {
                        names.add(bean.getCategoryName());
                    }
                    // Passes only the names of the current tags, not their ids.
                    MultipleVideoTagActivity.start(VideoPublishActivity.this, names, MultipleVideoTagActivity.SHORT_VIDEO_TAG);
                }

                @Override
                public void onAddTag() {
                    // Enforces the three-tag limit before opening the custom tag screen; with
                    // three tags only a toast is shown.
                    if (shortTagList.size() >= 3) {
                        ToastUtil.showToast(getString(R.string.max_select_3_tags));
                    } else {
                        List<String> names = new ArrayList<>();
                        for (NewAllTag.ChildrenBean bean : shortTagList) {
                            names.add(bean.getCategoryName());
                        }
                        CustomizeTagActivity.start(VideoPublishActivity.this, REQUEST_ADD_TAG, 1, names);
                    }
                }
            });
        } else {
            tagDialog.refreshSelectTags(shortTagList);
        }
        // Touches outside the dialog do not dismiss it.
        new XPopup.Builder(VideoPublishActivity.this)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .asCustom(tagDialog)
                .show();
    }

    /**
     * Asks for confirmation before removing the tag carried by the tapped delete icon, then
     * redraws the tags.
     */
    private void deleteTag(View view) {
        Object tag = view.getTag();
        if (tag instanceof NewAllTag.ChildrenBean) {
            NewAllTag.ChildrenBean childrenBean = (NewAllTag.ChildrenBean) tag;
            ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.remove_tag) + childrenBean.getCategoryName() + getString(R.string.is_that_right),
                    getString(R.string.cancel), getString(R.string.determine));
            BasePopupView mEndBride = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(chooseDialog)
                    .show();
            chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View v) {
                    mEndBride.dismiss();
                }

                @Override
                public void onDefine(View v) {
                    mEndBride.dismiss();
                    // The bean is read from the view again at confirmation time, and remove drops
                    // the first list entry equal to it.
                    Object tag = view.getTag();
                    if (tag instanceof NewAllTag.ChildrenBean) {
                        NewAllTag.ChildrenBean childrenBean = (NewAllTag.ChildrenBean) tag;
                        shortTagList.remove(childrenBean);
                    }
                    addTags();
                }
            });
        }
    }

    /**
     * Enables the publish button and gives it the active colour only while the protocol box is
     * checked. The cover, tags and text are checked later, in onViewClicked and requestPublish.
     */
    private void stateEnabled() {
        if (isChecked) {
            stateButton.setEnabled(true);
            stateButton.setClickable(true);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
        } else {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; this screen calls its services directly through RetrofitManager.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_publish;
    }

    @OnClick({R.id.tv_select_cover, R.id.iv_video_publish_play, R.id.stateButton, R.id.agreement, R.id.ll_permission, R.id.rl_active})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement:
                ProtocolActivity.start(this, ProtocolEnum.BLUE_COLLAR_CONTENT_RELEASE_SPECIFICATIONS);
                break;
            case R.id.iv_video_publish_play:
                // Previews the local video file in a dialog fragment.
                VideoFragment fragment = VideoFragment.Companion.newInstance(mVideoPath);
                fragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_select_cover:

                // With no local cover yet, the gallery opens right after the storage permission is
                // granted. Once a cover exists, the options dialog offers preview, gallery or
                // video frame instead.
                if (TextUtils.isEmpty(mLocalCover)) {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                    if (allGranted) {
                                        // The crop ratio follows the video's recorded size, so a
                                        // 1080x1920 video is cropped at 1080:1920; 9:16 is used
                                        // when width or height is not positive.
                                        int w = 9;
                                        int h = 16;
                                        if (mRequest != null && mRequest.getWidth() > 0 && mRequest.getHeight() > 0) {
                                            w = mRequest.getWidth();
                                            h = mRequest.getHeight();
                                        }
                                        PictureSelector.create(VideoPublishActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                                .maxSelectNum(1)
                                                .imageEngine(new GlideEngine())
                                                .isEnableCrop(true)
                                                .isCompress(true)
                                                .withAspectRatio(w, h)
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
            case R.id.ll_permission:
                ShortVideoPermissionSettingActivity.start(this, -1, privateState, downloadState);
                break;
            case R.id.rl_active:
                // Toggling also writes the activity tag right away; requestPublish sets it again
                // from isOpenActive.
                isOpenActive = !isOpenActive;
                mRequest.setActivityTag(isOpenActive ? 1 : 0);
                setActiveCheckStyle();
                break;
            // Passing true to upLoadImage makes upLoadVideo call requestPublish once the new URL
            // is stored, so a single tap both uploads the cover and publishes.
            case R.id.stateButton:
                //没有封面
                if (TextUtils.isEmpty(mRequest.getCoverUrl())) {
                    //有本地封面
                    if (!TextUtils.isEmpty(mLocalCover)) {
                        //重新上传封面
                        upLoadImage(new File(mLocalCover), true);
                    } else {//没有封面，提交，提示不能为空
                        ToastUtil.showToast(getString(R.string.video_cover_is_empty));
                    }
                }
                //有网络地址的封面
                else {
                    //提交视频
                    requestPublish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the cover options dialog and its popup once and reuses them. Position 0 previews the
     * current cover, 1 picks a gallery image and 2 picks a frame of the video; both pickers use
     * the same crop ratio rule as the direct gallery path.
     */
    private void showCoverFilterDialog() {
        if (dialog == null) {
            // The flag is true here, because this method is only reached with a local cover, and
            // it is fixed when the dialog is first built.
            dialog = new FilterCoverDialog(this, !TextUtils.isEmpty(mLocalCover));
            dialog.setOnSexFilterListener(new FilterCoverDialog.OnCoverFilterListener() {

                @Override
                public void checkPosition(int position) {
                    // popupView is assigned in this same block before the dialog can be shown, so
                    // it is set by the time a choice is made.
                    popupView.dismiss();
                    if (position == 0) {
                        ImageViewerHelper.INSTANCE.showSingleImage(VideoPublishActivity.this, mLocalCover);
                    } else if (position == 1) {
                        int w = 9;
                        int h = 16;
                        if (mRequest != null && mRequest.getWidth() > 0 && mRequest.getHeight() > 0) {
                            w = mRequest.getWidth();
                            h = mRequest.getHeight();
                        }
                        PictureSelector.create(VideoPublishActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                .maxSelectNum(1)
                                .imageEngine(new GlideEngine())
                                .isEnableCrop(true)
                                .isCompress(true)
                                .withAspectRatio(w, h)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else if (position == 2) {
                        int w = 9;
                        int h = 16;
                        if (mRequest != null && mRequest.getWidth() > 0 && mRequest.getHeight() > 0) {
                            w = mRequest.getWidth();
                            h = mRequest.getHeight();
                        }
                        SelectVideoFrameActivity.start(VideoPublishActivity.this, mVideoPath, w, h);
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
     * Final checks and assembly. It writes the description and activity tag, rejects a missing
     * cover, a zero duration or a zero size with a toast, and joins the tags. It then blocks
     * repeat calls through isRequest and hands over to uploadByService.
     */
    private void requestPublish() {
        String inputDes = etVideoDes.getText().toString().trim();
        mRequest.setDescription(inputDes);
        mRequest.setActivityTag(isOpenActive ? 1 : 0);
        //视频没有封面
        if (TextUtils.isEmpty(mRequest.getCoverUrl())) {
            ToastUtil.showToast(getString(R.string.video_cover_is_empty));
            loadCover(getIntent().getStringExtra("coverpath"));
            return;
        }
        if (mRequest.getVideoDuration() <= 0) {
            ToastUtil.showToast(getString(R.string.video_duration_not_set));
            return;
        }
        if (mRequest.getVideoSize() <= 0) {
            ToastUtil.showToast(getString(R.string.video_size_not_set));
            return;
        }
        // Tags are joined in list order with commas and no trailing comma: ids 12 and 0 with names
        // Welding and Custom give 12,0 and Welding,Custom. An empty list gives two empty strings,
        // and custom tags carry id 0.
        StringBuilder videoTagIds = new StringBuilder();
        StringBuilder videoTags = new StringBuilder();
        ArrayList<NewAllTag.ChildrenBean> newItems = new ArrayList<>(shortTagList);
        for (int i = 0; i < newItems.size(); i++) {
            NewAllTag.ChildrenBean bean = newItems.get(i);
            videoTagIds.append("" + bean.getCategoryId());
            videoTags.append(bean.getCategoryName());
            if (i != newItems.size() - 1) {
                videoTagIds.append(",");
                videoTags.append(",");
            }
        }
        mRequest.setVideoTagIds(videoTagIds.toString());
        mRequest.setVideoTags(videoTags.toString());
        // The guard comes after the fields are filled, so a repeated call still rewrites them
        // before it returns.
        if (isRequest) {
            return;
        }
        isRequest = true;
        stateButton.setEnabled(false);
        stateButton.setClickable(false);
        showLoading(getString(R.string.publishing), false);
        uploadByService();
    }

    /**
     * Uploads the video file directly with the UGC publisher and the stored signature. The outcome
     * arrives in onPublishComplete, and a non-zero return from publishVideo is only logged.
     */
    private void beginUpload(String videoPath) {
        if (mVideoPublish == null) {
            // Created once with the application context; later calls reuse the same publisher.
            mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
            mVideoPublish.setListener(this);
        }

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = mSignature;
        param.videoPath = videoPath;

        int result = mVideoPublish.publishVideo(param);
        if (result != 0) {
            XLog.e("beginUpload " + result);
        }

    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        XLog.d("上传字节数：" + uploadBytes + "   总字节数：" + totalBytes);
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        if (result.retCode == 0) {
            String videoURL = result.videoURL;
            mRequest.setFileId(result.videoId);
            mRequest.setVideoUrl(videoURL);
            mRequest.setPrivacyState(privateState);
            mRequest.setDownloadState(downloadState);
            RetrofitManager.getRetrofitManager().getShortVideoService()
                    .publishVideo(mRequest)
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            isRequest = false;
                            stateButton.setEnabled(true);
                            stateButton.setClickable(true);
                            hideLoading();
                            ToastUtil.showLongToast(getString(R.string.successfully_published2));
                            EventBus.getDefault().post(new PublishVideoEvent());
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            isRequest = false;
                            stateButton.setEnabled(true);
                            stateButton.setClickable(true);
                            hideLoading();
                            // Passes the error to the activity's own onError after the
                            // subscriber's default handling.
                            VideoPublishActivity.this.onError(throwable);
                        }
                    });
        } else {
            isRequest = false;
            stateButton.setEnabled(true);
            stateButton.setClickable(true);
            // An upload failure shows the code and description and leaves the screen open for
            // another attempt.
            ToastUtil.showToast(result.retCode + " Msg:" + result.descMsg);
            hideLoading();
        }
    }

    /**
     * 上传至后台服务器
     */
    private void uploadByService() {
        // Hands the finished request to another component instead of uploading here. The video URL
        // field holds the local file path, the START_UPLOAD_SHORT_VIDEO_SERVICE event carries
        // mRequest, and the screen closes at once with RESULT_OK. While the Configs flag stays
        // set, the campaign check in initData keeps the row hidden.
        if (mRequest.getActivityTag() == 1) {//发布了大众活动视频，发布状态置为true，即不能再发布大众活动视频了
            Configs.INSTANCE.set_publish_active_video(true);
        }

        mRequest.setVideoUrl(mVideoPath);
        mRequest.setPrivacyState(privateState);
        mRequest.setDownloadState(downloadState);
        EventBus.getDefault().post(new EventBean(EventConstant.START_UPLOAD_SHORT_VIDEO_SERVICE, mRequest));
        EventBus.getDefault().post(new PublishVideoEvent());
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //返回结果
            if (requestCode == MultipleVideoTagActivity.SHORT_TAG_REQUEST_CODE) {
                // Replaces the contents of the existing list rather than the list object, then
                // redraws and refreshes the tag dialog if it has been built.
                List<NewAllTag.ChildrenBean> tagList = (List<NewAllTag.ChildrenBean>) data.getSerializableExtra("short_result_tag_id");
                shortTagList.clear();
                shortTagList.addAll(tagList);
                addTags();
                if (tagDialog != null) {
                    tagDialog.refreshSelectTags(shortTagList);
                }
            } else if (requestCode == ShortVideoPermissionSettingActivity.SHORT_VIDEO_PERMISSION_SETTING_REQUEST_CODE) {
                if (data != null) {
                    // Missing keys fall back to ALL, matching the initial states.
                    privateState = data.getExtras().getString("privacy_state", "ALL");
                    downloadState = data.getExtras().getString("download_state", "ALL");
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // At most one image comes back because of maxSelectNum 1. Its cropped path is
                // compressed by Luban with 100 passed to ignoreBy, and only then does it become
                // the cover.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : selectList) {
                    Luban.with(this)
                            .load(localMedia.getCutPath())
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // On compression success successively replaces the cover and
                                    // starts its upload; failures only show a toast and keep the
                                    // previous cover.
                                    if (file != null) {
                                        localMedia.setCompressPath(file.getAbsolutePath());
                                        successively(localMedia);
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
        } else if (resultCode == 1) {
            // A custom tag gets id 0, so it appears as 0 in videoTagIds.
            if (requestCode == REQUEST_ADD_TAG && data != null) {
                Bundle bundle = data.getExtras();
                String tag = bundle.getString("Tag");
                NewAllTag.ChildrenBean bean = new NewAllTag.ChildrenBean();
                bean.setCategoryId(0);
                bean.setCategoryName(tag);
                shortTagList.add(bean);
                addTags();
                if (tagDialog != null) {
                    tagDialog.refreshSelectTags(shortTagList);
                }
            } else if (requestCode == 2 && data != null) {
                Bundle bundle = data.getExtras();
                String coverPath = bundle.getString("Name");
                mRequest.setCoverUrl(coverPath);
                mLocalCover = coverPath;
                Glide.with(this).load(mLocalCover).into(ivVideoCover);
                showLoading("");
                upLoadImage(new File(mLocalCover), false);
            }
        }
    }

    /**
     * Makes the compressed image the local cover, shows it and uploads it without publishing; the
     * loading view stays up until upLoadVideo's callback hides it.
     */
    private void successively(LocalMedia media) {
        mLocalCover = media.getCompressPath();
        Glide.with(this).load(mLocalCover).into(ivVideoCover);
        showLoading("");
        upLoadImage(new File(mLocalCover), false);
    }

    /**
     * 上传封面图
     */
    private void upLoadImage(File file, boolean requestPublish) {
        // Gets fresh upload credentials from ossSts and passes them on to upLoadVideo. If that
        // request fails, the cached credentials from UploadInstance are used instead, so the
        // upload is still attempted.
        RetrofitManager.getRetrofitManager().
                getCommonService()
                .ossSts()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Upload>() {
                    @Override
                    public void onNext(Upload upload) {
                        upLoadVideo(upload, file, requestPublish);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        upLoadVideo(UploadInstance.INSTANCE.getUpload(), file, requestPublish);
                    }
                });
    }


    /**
     * Uploads the given file with uploadSingleFile. The callback stores the value it receives as
     * the cover URL, deletes the local file, continues to requestPublish when asked, and hides
     * loading.
     */
    private void upLoadVideo(Upload upload, File file, boolean requestPublish) {
        OSSKt.uploadSingleFile(this, upload, file, it -> {
            mRequest.setCoverUrl(it);
            FileUtil.delAllFile(file.getAbsolutePath());
            // The URL is stored before requestPublish runs, so its missing-cover check passes on
            // this path.
            if (requestPublish) requestPublish();
            hideLoading();
            // The callback is a Kotlin function returning Unit, so the Java lambda returns null.
            return null;
        });
    }
}
