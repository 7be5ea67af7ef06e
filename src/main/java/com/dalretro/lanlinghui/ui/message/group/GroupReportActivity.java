/*
 * Lets a user report a group with a written reason and up to three images, sent to the message
 * service. initData reads the group id and report category from the launching intent and sets up
 * an image grid whose last cell, an item of type other than 0, is an add slot; tapping it requests
 * storage permission and opens the picture picker. Picked images return in onActivityResult, are
 * compressed and inserted before the add slot, which is dropped once three images exist. On
 * submit, images are uploaded to OSS and their URLs joined into one string, then feedback posts
 * the report and finishes with RESULT_OK.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elvishew.xlog.XLog;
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
import com.dalretro.lanlinghui.entry.ChoseImage;
import com.dalretro.lanlinghui.entry.message.request.GroupInformRequest;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.ext.UploadResult;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.state.StateButton;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GroupReportActivity extends BaseActivity {

    /**
     * Request code used by start; the caller's onActivityResult gets RESULT_OK with this code once
     * a report is accepted.
     */
    public static final int REPORT_REQUEST_CODE = 100;

    /**
     * Reuses the caller's intent and only sets the target class, so the caller must already have
     * put the extras read in initData (MESSAGE_GROUP_ID, from_type, inform_type,
     * inform_report_type).
     */
    public static void start(Activity activity, Intent intent) {
        intent.setClassName(activity, GroupReportActivity.class.getName());
        activity.startActivityForResult(intent, REPORT_REQUEST_CODE);
    }

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvDescLen)
    TextView tvDescLen;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;
    @BindView(R.id.stateButton)
    StateButton stateButton;
    /**
     * Group id from MESSAGE_GROUP_ID, -1 when the extra is absent; it is passed as the group
     * argument of groupInform.
     */
    private int id;
    private String fromType;
    private String informType;
    private int informReportType;
    /**
     * Holds picked images (item type 0) plus, while fewer than maxNum images exist, one trailing
     * add-slot item.
     */
    private final ChoseImageAdapter mAdapter = new ChoseImageAdapter();

    /**
     * Image limit and grid column count; maxNum + 1 is the list size with every image slot filled
     * plus the add slot, the size at which successively drops the slot.
     */
    private final int maxNum = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        id = getIntent().getIntExtra("MESSAGE_GROUP_ID", -1);
        fromType = getIntent().getStringExtra("from_type");
        informType = getIntent().getStringExtra("inform_type");
        informReportType = getIntent().getIntExtra("inform_report_type", -1);

        // The report category text doubles as the screen title and is sent again as the request's
        // type field.
        toolbar.setTitle(informType);

        rvImage.setAdapter(mAdapter);
        rvImage.setLayoutManager(new GridLayoutManager(this, maxNum));

        mAdapter.addChildClickViewIds(R.id.ivDelete, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a non-image cell, the add slot, opens the picker; tapping an existing image
                // does nothing.
                if (view.getId() == R.id.image) {
                    ChoseImage item = mAdapter.getItem(position);
                    if (item.getItemType() != 0) {
                        showPopWindow();
                    }
                } else if (view.getId() == R.id.ivDelete) {
                    // After removing an image, a last item of type 0 means the add slot was absent
                    // because the list was full, so it is restored to allow another pick.
                    mAdapter.removeAt(position);
                    ChoseImage item = mAdapter.getItem(mAdapter.getData().size() - 1);
                    if (item.getItemType() == 0) {
                        mAdapter.addData(new ChoseImage("", -1));
                    }
                }
            }
        });

        // Seeds the grid with the add slot only, so the list starts at size 1 and maxSelectNum
        // starts at 3.
        mAdapter.addData(new ChoseImage("", -1));

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole text rather than the change counts, so the counter stays correct
                // for pastes and deletions; the 200 is only a label here.
                tvDescLen.setText("(" + etReason.getText().length() + "/200)");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Remaining picks from the list size: one image plus the slot gives size 2, so 4 - 2 = 2 more
     * may be chosen.
     */
    private int maxSelectNum() {
        return (maxNum + 1) - mAdapter.getData().size();
    }

    private void showPopWindow() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The picker opens only when storage read is granted; it crops and
                        // compresses, and its result returns through onActivityResult under
                        // CHOOSE_REQUEST.
                        if (allGranted) {
                            PictureSelector.create(GroupReportActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                    .maxSelectNum(maxSelectNum())
                                    .imageEngine(new GlideEngine()) // 外部传入图片加载引擎，必传项
                                    .isEnableCrop(true) // 是否裁剪
                                    .isCompress(true)// 是否压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        // Each selection is compressed again with Luban from its cropped path;
                        // ignoreBy sets the size threshold below which Luban skips compression.
                        // Callbacks arrive per file, so images are added one at a time.
                        Luban.with(this).load(localMedia.getCutPath()).ignoreBy(100).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                if (file != null) {
                                    String path = file.getAbsolutePath();
                                    localMedia.setCompressPath(path);
                                    successively(localMedia);
                                } else {
                                    // A null file is handled like onError: a toast is shown and
                                    // that image is not added.
                                    showToast(R.string.compression_failed);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast(R.string.compression_failed);
                            }
                        }).launch();
                    }
                    break;
            }
        }
    }

    private void successively(LocalMedia media) {
        // Inserts just before the last item, keeping the add slot at the end. With three images
        // the list reaches maxNum + 1 = 4, so the trailing slot is removed and the grid shows only
        // images.
        mAdapter.addData(mAdapter.getData().size() - 1, new ChoseImage(media.getCompressPath()));
        if (mAdapter.getData().size() == (maxNum + 1)) {
            mAdapter.removeAt(mAdapter.getData().size() - 1);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_report;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the network calls below go straight through RetrofitManager.
        return null;
    }


    /**
     * 提交信息
     */
    @ClickLimit
    @OnClick(R.id.stateButton)
    public void onViewClicked() {
        List<File> list = new ArrayList<>();
        List<ChoseImage> data = mAdapter.getData();
        // Only type 0 items are real images; the add slot is skipped so its empty path never
        // becomes a File.
        for (int i = 0; i < data.size(); i++) {
            ChoseImage choseImage = data.get(i);
            if (choseImage.getItemType() == 0) {
                list.add(new File(choseImage.path));
            }
        }
        XLog.e(list);
        // An empty reason stops submission before any token request or upload starts.
        if (TextUtils.isEmpty(etReason.getText().toString())) {
            ToastUtil.showToast(getString(R.string.problem_description_not_entered));
            return;
        }
        ossUpload(list);
    }

    private void ossUpload(List<File> files) {
        // With no images the token request and upload are skipped and the report is posted with an
        // empty URL string.
        if (files.size() > 0) {
            RetrofitManager.getRetrofitManager()
                    .getCommonService()
                    .ossSts()
                    .flatMap(new Function<BaseResp<Upload>, Flowable<List<UploadResult>>>() {
                        @Override
                        public Flowable<List<UploadResult>> apply(BaseResp<Upload> uploadBaseResp) throws Exception {
                            List<UploadResult> uploadResults = new ArrayList<>();
                            // Falls back to the token held in UploadInstance when the STS call
                            // reports failure, so the upload is still attempted.
                            Upload fileOssToken =
                                    uploadBaseResp.resultStatus ? uploadBaseResp.resultData : UploadInstance.INSTANCE.getUpload();
                            uploadResults.addAll(OSSKt.uploadMultipleFile(GroupReportActivity.this, fileOssToken, files));
                            return Flowable.just(uploadResults);
                        }
                    })
                    .map(new Function<List<UploadResult>, String>() {
                        @Override
                        public String apply(List<UploadResult> uploadResults) throws Exception {
                            // Joins non-empty OSS URLs by prefixing each with a comma and dropping
                            // the first: results a, empty, b give ",a,b" then "a,b". If every URL
                            // is empty the builder stays empty and "" is returned.
                            if (uploadResults != null && uploadResults.size() > 0) {
                                StringBuilder sb = new StringBuilder();
                                for (UploadResult uploadResult : uploadResults) {
                                    if (!TextUtils.isEmpty(uploadResult.getOssUrl())) {
                                        sb.append(",");
                                        sb.append(uploadResult.getOssUrl());
                                    }
                                }
                                if (sb.toString().startsWith(",")) {
                                    return sb.substring(1, sb.toString().length());
                                }
                            }
                            return "";
                        }
                    })
                    .compose(RxSchedulers.executeFlow(this))
                    .subscribe(new LlhFlowableSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            feedback(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            GroupReportActivity.this.onError(e);
                        }
                    });
        } else {
            feedback("");
        }
    }

    private void feedback(String imageUrls) {
        // Sends the current reason text, the comma-joined URLs and informType to groupInform for
        // the group id.
        GroupInformRequest request = new GroupInformRequest(etReason.getText().toString(), imageUrls, informType);
        RetrofitManager.getRetrofitManager()
                .getMessageService()
                .groupInform(id, request)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast(getString(R.string.report_submitted_successfully));
                        // RESULT_OK before finish tells the activity that called start that the
                        // report went through.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToast(getString(R.string.failed_to_submit_report));
                        GroupReportActivity.this.onError(e);
                    }
                });
    }
}
