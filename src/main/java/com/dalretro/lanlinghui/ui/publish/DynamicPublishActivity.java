/*
 * Lets the user write a short text of up to 200 characters, attach up to nine pictures and publish
 * them as one post. The picture grid's adapter list holds the picked pictures (item type 0)
 * followed by a single add slot (type -1), and the slot is removed once nine pictures are present.
 * checkInput is rerun after every change to text, pictures or the agreement checkbox, and enables
 * the publish button only when there is text or a picture and the agreement is checked. Publishing
 * first uploads any pictures to OSS with STS credentials, joins the returned URLs with commas, and
 * sends them with the text and the privacy state to the publish service. EventBus supplies privacy
 * changes from the permission screen and announces a successful publish.
 */
package com.dalretro.lanlinghui.ui.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.ChoseImageAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.ChoseImage;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.publish.request.PublishDynamicRequest;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.ext.UploadResult;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.my.info.DynamicPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.shortvideo.module.record.view.RecordVideoActivity;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DynamicPublishActivity extends BaseActivity {

    /**
     * Picture limit; the adapter list holds at most maxNum + 1 entries (nine pictures plus the add
     * slot), and maxSelectNum and successively both derive their numbers from this.
     */
    private final static int maxNum = 9;

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.et_video_des)
    EditText etVideoDes;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.ivCheckBox)
    ImageView ivCheckBox;
    @BindView(R.id.agreement)
    TextView agreement;

    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ll_permission)
    LinearLayout llPermission;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Privacy value sent with the publish request; starts as "ALL" and is replaced by
     * onMessageEvent when the permission screen reports a new choice.
     */
    private String privateState = "ALL";

    /**
     * Whether the agreement checkbox is ticked; checkInput keeps the publish button disabled while
     * this is false.
     */
    private boolean isChecked = false;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic_publish;
    }

    /**
     * Backing list for the grid; its order is the pictures in the order they were added, then the
     * add slot last while there is room.
     */
    private final ChoseImageAdapter mAdapter = new ChoseImageAdapter();

    @Override
    public void initData() {
        // Restores the saved agreement choice before the checkbox image is drawn, so a user who
        // agreed once starts with the box ticked.
        isChecked = DataSettings.INSTANCE.getDynamic_publish_protocol_choose();
        // Needed for onMessageEvent; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (isChecked){
            ivCheckBox.setImageResource(R.mipmap.checkbox_check);
        }else {
            ivCheckBox.setImageResource(R.mipmap.checkbox_uncheck);
        }

        rvImage.setAdapter(mAdapter);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        // Only taps on these two child views reach the listener below; taps elsewhere on an item
        // are ignored.
        mAdapter.addChildClickViewIds(R.id.ivDelete, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.image) {
                    ChoseImage item = mAdapter.getItem(position);
                    // Tapping a picture that is already picked does nothing. Only the add slot
                    // opens the photo screen (camera, or its album); the result comes back as 71.
                    if (item.getItemType() == 0) {
                        return;
                    }
                    RecordVideoActivity.startImage(DynamicPublishActivity.this, maxSelectNum());
                } else if (view.getId() == R.id.ivDelete) {
                    mAdapter.removeAt(position);
                    // Restores the add slot after a delete: if the last entry is now a picture,
                    // the list was full and had no slot. Example: nine pictures, delete one, eight
                    // remain with a picture last, so a new slot is appended; with a slot already
                    // last nothing is added.
                    ChoseImage item = mAdapter.getItem(mAdapter.getData().size() - 1);
                    if (item.getItemType() == 0) {
                        ChoseImage choseImage = new ChoseImage("", -1);
                        mAdapter.addData(choseImage);
                    }
                }
            }
        });
        // Seeds the list with only the add slot, so maxSelectNum starts at 9 + 1 - 1 = 9.
        mAdapter.addData(new ChoseImage("", -1));
        etVideoDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hands the current text and the 200 limit to the shared length check before the
                // button state and counter are refreshed.
                MyUtil.checkLimitTip(DynamicPublishActivity.this, editable.toString(), 200);
                checkInput();
                // Counter shows the current length against the 200 limit, e.g. "37/200".
                tvNum.setText(editable.length() + "/200");
            }
        });
        ivCheckBox.setOnClickListener(v -> {
            isChecked = !isChecked;
            // Only a switch to ticked is stored; unticking changes this screen but leaves the
            // stored value true, so the next visit starts ticked again.
            if (isChecked == true){
                DataSettings.INSTANCE.setDynamic_publish_protocol_choose(true);
            }
            if (isChecked) {
                ivCheckBox.setImageResource(R.mipmap.checkbox_check);
            } else {
                ivCheckBox.setImageResource(R.mipmap.checkbox_uncheck);
            }
            checkInput();
        });
        tvNum.setText("0/200");
        // Sets the button for the initial empty state: no text and no picture, so it starts
        // disabled.
        checkInput();
    }

    /**
     * Recomputes the publish button: disabled and greyed when the trimmed text is blank and no
     * type-0 picture exists, or when the agreement is unticked; otherwise enabled with the active
     * colour. Text of only spaces counts as blank.
     */
    private void checkInput() {
        boolean textEmpty = etVideoDes.getText().toString().trim().length() <= 0;
        List<File> list = new ArrayList<>();
        List<ChoseImage> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ChoseImage choseImage = data.get(i);
            // Skips the add slot (type -1); only type-0 entries count as pictures.
            if (choseImage.getItemType() != 0) continue;
            list.add(new File(choseImage.path));
        }
        boolean isEmpty = list.size() == 0;
        if (textEmpty && isEmpty) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }
        // Checked after the content test, so either missing content or a missing agreement alone
        // is enough to disable the button.
        if (!isChecked) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }

        stateButton.setEnabled(true);
        stateButton.setClickable(true);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
    }

    /**
     * Asks for storage read access, then opens the gallery limited to images, capped at the free
     * picture slots, without cropping but with compression; the picks return to onActivityResult
     * under CHOOSE_REQUEST. A refusal only shows a toast.
     */
    private void showPopWindow() {
        PermissionX.init(DynamicPublishActivity.this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            PictureSelector.create(DynamicPublishActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(maxSelectNum())
                                    .imageEngine(new GlideEngine()).isEnableCrop(false).isCompress(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);

                        } else {
                            ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");

                        }

                    }
                });
    }

    /**
     * Free picture slots, counting the add slot as one entry. Example: three pictures plus the
     * slot gives a size of 4, so 9 + 1 - 4 = 6.
     */
    private int maxSelectNum() {
        return maxNum + 1 - mAdapter.getData().size();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through
        // DynamicPublishActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // CHOOSE_REQUEST is the request code passed to forResult in showPopWindow.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                for (final LocalMedia localMedia : selectList) {
                    // Each picked image is compressed again with Luban before it is added; the
                    // callbacks arrive asynchronously, so the pictures may be added in a different
                    // order from the picks.
                    Luban.with(this)
                            .load(localMedia.getCompressPath())                         // 传人要压缩的文件
                            .ignoreBy(100)                                       // 忽略不去压缩的尺寸

                            .setCompressListener(new OnCompressListener() {//设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (file != null) {

                                        localMedia.setCompressPath(file.getAbsolutePath());
                                        // The picture enters the grid only after compression
                                        // succeeds; a failure leaves the grid unchanged and shows
                                        // a toast.
                                        successively(localMedia.getCompressPath());
                                    } else {
                                        DynamicPublishActivity.this.showToast(R.string.compression_failed);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    DynamicPublishActivity.this.showToast(R.string.compression_failed);
                                }
                            }).launch();//启动压缩
                }
            } else if (requestCode == RecordVideoActivity.RECORD_IMAGE_REQUEST_CODE) {
                // Result type from the photo screen, defaulting to 1 when absent: 1 carries one
                // path that is added directly without compression, and 2 carries a PictureSelector
                // list of cropped images.
                int cropType = data.getIntExtra("image_result_type", 1);
                if (cropType == 1) {

                    successively(data.getStringExtra("image_result_data"));
                } else if (cropType == 2) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        // Compresses the cropped file (cut path), not the original, with the same
                        // size threshold as the gallery branch.
                        Luban.with(this).load(localMedia.getCutPath()).ignoreBy(100).setCompressListener(new OnCompressListener() {
                            public void onStart() {
                            }

                            public void onSuccess(File file) {
                                if (file != null) {
                                    localMedia.setCompressPath(file.getAbsolutePath());
                                    successively(localMedia.getCompressPath());
                                } else {
                                    DynamicPublishActivity.this.showToast(DynamicPublishActivity.this.getString(R.string.compression_failed));
                                }
                            }

                            public void onError(Throwable th) {
                                DynamicPublishActivity.this.showToast(DynamicPublishActivity.this.getString(R.string.compression_failed));
                            }
                        }).launch();
                    }
                }

            }
        }
    }

    /**
     * Inserts the new picture just before the add slot (the last entry), then drops the slot when
     * the list reaches ten entries. Example: eight pictures plus the slot is nine entries; adding
     * one makes ten, so the slot is removed and nine pictures remain.
     */
    private void successively(String path) {
        mAdapter.addData(mAdapter.getData().size() - 1, new ChoseImage(path));

        if (mAdapter.getData().size() == maxNum + 1) {
            mAdapter.removeAt(mAdapter.getData().size() - 1);
        }
        mAdapter.notifyDataSetChanged();
        // A new picture can make the button enabled, so its state is recomputed.
        checkInput();
    }

    @OnClick({R.id.stateButton, R.id.agreement, R.id.ll_permission})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stateButton:
                // Collects the files behind the type-0 entries; the add slot is skipped, so the
                // list is empty when the post is text only.
                List<File> list = new ArrayList<>();

                List<ChoseImage> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    ChoseImage choseImage = data.get(i);
                    if (choseImage.getItemType() != 0) continue;
                    list.add(new File(choseImage.path));
                }
                // Disabled to block a second publish while the request runs; both error handlers
                // and the success path enable it again.
                stateButton.setEnabled(false);
                stateButton.setClickable(false);
                showLoading(getString(R.string.publishing));
                //文件为空 或者文件全部上传到oss成功后 请求发布接口
                ossUpload(list);
                break;
            case R.id.agreement:
                ProtocolActivity.start(this, ProtocolEnum.BLUE_COLLAR_CONTENT_RELEASE_SPECIFICATIONS);
                break;
            case R.id.ll_permission:
                // Opens the privacy screen with the current state passed twice; the choice comes
                // back through onMessageEvent.
                DynamicPermissionSettingActivity.start(this, -1, privateState, privateState);
                break;
            default:
                break;
        }
    }


    /**
     * Uploads the files and then publishes, or publishes at once with an empty URL string when
     * there are no files.
     */
    private void ossUpload(List<File> list) {
        if (list.size() > 0) {
            RetrofitManager.getRetrofitManager().getCommonService()
                    .ossSts()
                    .flatMap(new Function<BaseResp<Upload>, Flowable<List<UploadResult>>>() {
                        @Override
                        public Flowable<List<UploadResult>> apply(BaseResp<Upload> uploadBaseResp) throws Exception {
                            List<UploadResult> resultList = new ArrayList<>();
                            // Uses the fresh STS credentials when the response reports success,
                            // otherwise falls back to the credentials held by UploadInstance.
                            Upload upload=uploadBaseResp.resultStatus?uploadBaseResp.resultData:UploadInstance.INSTANCE.getUpload();
                            // Uploads all files inside the flatMap, so the chain waits for every
                            // upload before the URLs are joined.
                            resultList.addAll(OSSKt.uploadMultipleFile(DynamicPublishActivity.this, upload, list));
                            return Flowable.just(resultList);
                        }
                    }).map(new Function<List<UploadResult>, String>() {
                @Override
                public String apply(List<UploadResult> resultList) throws Exception {
                    if (resultList != null && resultList.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (UploadResult result : resultList) {
                            if (!TextUtils.isEmpty(result.getOssUrl())) {
                                // Each non-empty URL gets a leading comma, and the first comma is
                                // then cut off. Example: results "a", "", "b" build ",a,b", which
                                // becomes "a,b".
                                stringBuilder.append(",");
                                stringBuilder.append(result.getOssUrl());
                            }
                        }
                        String ossNames = stringBuilder.toString();
                        if (ossNames.startsWith(",")) {
                            return stringBuilder.substring(1, stringBuilder.toString().length());
                        }
                    }
                    // Reached when the result list is null or empty or every URL is empty; the
                    // post is then still published with no pictures.
                    return "";
                }
            })
                    .compose(RxSchedulers.executeFlow(this))
                    .subscribe(new LlhFlowableSubscriber<String>() {
                        @Override
                        public void onNext(String ossUrls) {
                            publishDynamic(ossUrls);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a failed credential request or upload the post is not published;
                            // the loading view closes and the button becomes usable again.
                            super.onError(e);
                            hideLoading();
                            stateButton.setEnabled(true);
                            stateButton.setClickable(true);
                            DynamicPublishActivity.this.onError(e);
                        }
                    });
        } else {
            publishDynamic("");
        }
    }


    private void publishDynamic(String ossUrls) {
        // The raw text is sent untrimmed; trimming is used only by checkInput to decide if text
        // exists.
        String videoDescription = etVideoDes.getText().toString();
        PublishDynamicRequest request = new PublishDynamicRequest(videoDescription, ossUrls, privateState);
        RetrofitManager.getRetrofitManager().getDynamicService()
                .publishDynamic(request).compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        hideLoading();
                        stateButton.setEnabled(true);
                        stateButton.setClickable(true);
                        // Announces the new post to other subscribers before this screen closes.
                        EventBus.getDefault().post(new EventBean(EventConstant.DYNAMIC_PUBLISH_SUCCESS));
                        ToastUtil.showToast(getString(R.string.successfully_published));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        stateButton.setEnabled(true);
                        stateButton.setClickable(true);
                        DynamicPublishActivity.this.onError(e);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean messageEvent) {
        // Only the privacy-setup event is handled; its payload is a map whose "privacy_state"
        // entry becomes the new privateState, and a map without that entry sets it to null.
        if (messageEvent.getCode() == EventConstant.DynamicPermissionSetupSuccess) {
            HashMap<String, Object> objectMap = (HashMap<String, Object>) messageEvent.getObject();
            if (objectMap != null) {
                privateState = (String) objectMap.get("privacy_state");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in initData so the finished screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
