/*
 * Screen for creating a group: the user enters a name and a description, picks an avatar image and
 * a tag, then submits. Text watchers keep groupName and introduction in step with the trimmed
 * fields and enable the submit button only when both are non-empty. The avatar runs through a
 * permission request, a gallery pick with crop, compression, a credential fetch and an upload,
 * which ends with faceUrl set. The tag comes back through onActivityResult into mShortTag.
 * Submitting checks faceUrl and mShortTag, posts the request, opens the chat for the new group and
 * closes this screen.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.entry.message.MessageGroup;
import com.dalretro.lanlinghui.entry.message.request.GroupCreateRequest;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.study.ShortTagActivity;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 圈子创建
 */
public class GroupCreateActivity extends BaseActivity {

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.g_name_et)
    EditText gNameEt;
    @BindView(R.id.g_desc_et)
    EditText gDescEt;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.gTag)
    RoundLinearLayout gTag;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvLimit)
    TextView tvLimit;

    /**
     * URL of the uploaded avatar; it stays empty until an upload callback succeeds, and the submit
     * click refuses to proceed while it is empty.
     */
    private String faceUrl = "";
    /**
     * Trimmed name and description, refreshed by updateLayout on every text change and sent as
     * they are in the create request.
     */
    private String groupName = "";

    private String introduction = "";
    /**
     * Tag chosen in ShortTagActivity; it is null until a result arrives, and a null tag blocks
     * submission.
     */
    private NewAllTag.ChildrenBean mShortTag;

    public static void start(Context context) {
        Intent starter = new Intent(context, GroupCreateActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        // Starts disabled; the updateLayout call at the end of this method then sets the real
        // state from the current text.
        stateButton.setEnabled(false);

        gNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit so the button follows the text; for example, typing only
                // spaces leaves the trimmed name empty and the button disabled.
                updateLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {
                MyUtil.checkLimitTip(GroupCreateActivity.this, s.toString(), 10);
                // The counter shows the raw, untrimmed length, so "ab " reads 3/10.
                tvLimit.setText(s.length() + "/10");
            }
        });
        gDescEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {
                MyUtil.checkLimitTip(GroupCreateActivity.this, s.toString(), 30);
                tvNum.setText(gDescEt.getText().length() + "/30");
            }
        });
        // Only the description counter gets an initial value here; the name counter is first set
        // by its watcher on the first edit.
        tvNum.setText("0/30");
        updateLayout();
    }

    private void updateLayout() {
        groupName = gNameEt.getText().toString().trim();
        introduction = gDescEt.getText().toString().trim();
        // Both fields must be non-empty after trimming; the avatar and the tag are not part of
        // this check.
        stateButton.setEnabled(!TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(introduction));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code, such as a cancelled picker, leave the state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches forResult(PictureConfig.CHOOSE_REQUEST) in the avatar click.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
                    if (selectListPic != null && selectListPic.size() > 0) {
                        // The picker allows one image, so only the first item matters; the cropped
                        // file from getCutPath is compressed, not the original, and Luban skips
                        // compression for files under 100 KB.
                        LocalMedia localMedia = selectListPic.get(0);
                        //图片压缩
                        Luban.with(this)
                                .load(localMedia.getCutPath())
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        if (file != null) {
                                            //压缩成功获取压缩后的图片路径
                                            localMedia.setCompressPath(file.getAbsolutePath());
                                            //开始上传
                                            successively(localMedia);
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
                    break;

                case ShortTagActivity.SHORT_TAG_REQUEST_CODE:
                    // The chosen tag arrives as a Parcelable under this key; its name is shown
                    // now, and its category id is sent later in the request.
                    NewAllTag.ChildrenBean tagResult = data.getParcelableExtra("short_result_tag_id");
                    this.mShortTag = tagResult;
                    tvTag.setText(tagResult.getCategoryName());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches upload credentials, then uploads the compressed file. If the fetch fails, the base
     * subscriber's error handling runs first, and the upload still goes ahead with the credentials
     * held by UploadInstance.
     */
    private void successively(LocalMedia localMedia) {
        RetrofitManager.getRetrofitManager().getCommonService()
                .ossSts()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Upload>() {
                    @Override
                    public void onNext(Upload upload) {
                        uploadAvatar(upload, localMedia.getCompressPath());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        uploadAvatar(UploadInstance.INSTANCE.getUpload(), localMedia.getCompressPath());
                    }
                });
    }

    /**
     * Uploads one file; the callback receives the remote URL, stores it, shows it in the avatar
     * view and re-runs updateLayout. The callback must return a value, hence return null.
     */
    private void uploadAvatar(Upload upload, String localPath) {
        OSSKt.uploadSingleFile(this, upload, new File(localPath), url -> {
            faceUrl = url;
            Glide.with(this).load(faceUrl).into(circleImageView);
            updateLayout();
            return null;
        });
    }

    /**
     * One handler serves the avatar, tag and submit views, dispatched by view id.
     */
    @OnClick({R.id.circleImageView, R.id.gTag, R.id.stateButton})
    @ClickLimit
    public void click(View view) {

        switch (view.getId()) {
            case R.id.circleImageView:
                //头像
                PermissionX.init(this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request((allGranted, grantedList, deniedList) -> {
                            // The gallery opens only when the storage read permission is granted;
                            // otherwise a toast is shown and nothing else happens.
                            if (allGranted) {
                                PictureSelector.create(GroupCreateActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                        .maxSelectNum(1)
                                        .imageEngine(new GlideEngine())
                                        .isEnableCrop(true)
                                        .isCompress(true)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else {
                                ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                            }
                        });

                break;
            case R.id.gTag:
                //选择标签
                ShortTagActivity.start(this, mShortTag);
                break;
            case R.id.stateButton:
                //新建圈子
                if (TextUtils.isEmpty(faceUrl)) {
                    ToastUtil.showToast(getString(R.string.please_upload_your_avatar));
                    return;
                }
                if (mShortTag == null) {
                    ToastUtil.showToast(getString(R.string.please_select_the_label_first));
                    return;
                }
                // Uses the trimmed text cached by updateLayout and the category id of the chosen
                // tag.
                GroupCreateRequest request = new GroupCreateRequest(faceUrl, groupName, introduction, mShortTag.getCategoryId());
                RetrofitManager.getRetrofitManager().getMessageService()
                        .groupCreate(request)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new Consumer<MessageGroup>() {
                            @Override
                            public void accept(MessageGroup group) throws Exception {
                                ToastUtil.showToast(getString(R.string.new_completed));
                                // Opens the chat for the new group with its IM group id, its
                                // server group id, the entered name and the current user id, then
                                // finishes so that Back does not return to the filled form.
                                ChatActivity.start(GroupCreateActivity.this,
                                        true,
                                        group.getImGroupId(),
                                        groupName,
                                        group.getGroupId(),
                                        CurrentInfoSetting.INSTANCE.currentId(), "");
                                finish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failures are handed to the activity's onError.
                                onError(throwable);
                            }
                        });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the network calls are made directly in this activity.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_create;
    }
}
