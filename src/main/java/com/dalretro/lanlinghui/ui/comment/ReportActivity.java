/*
 * Lets the user report an item by typing a reason, attaching up to four gallery images, and
 * submitting. Intent extras read in initData decide what is reported and which request feedback
 * builds. The image grid lives in mAdapter, which keeps a trailing add item until four images are
 * present and restores it after a delete. Picked images are compressed on return from the gallery
 * and appended to the grid. On submit, any images are uploaded to OSS and their URLs are joined
 * into one comma-separated string. That string goes to feedback, which posts the report and closes
 * the screen with RESULT_OK.
 */
package com.dalretro.lanlinghui.ui.comment;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.ChoseImageNumAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.ChoseImage;
import com.dalretro.lanlinghui.entry.publish.request.CommentAnswerRequest;
import com.dalretro.lanlinghui.entry.publish.request.CommentInformRequest;
import com.dalretro.lanlinghui.entry.publish.request.ContentInformRequest;
import com.dalretro.lanlinghui.entry.publish.request.RoomUserInformRequest;
import com.dalretro.lanlinghui.entry.publish.request.UserInformRequest;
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

/**
 * 举报页面
 */
public class ReportActivity extends BaseActivity {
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
     * Holds the grid items: type 0 is a chosen image carrying its path, and any other type is the
     * add tile built as ChoseImage("", -1) with totalNum set to maxNum.
     */
    private final ChoseImageNumAdapter mAdapter = new ChoseImageNumAdapter();
    //最大图片选择数
    private final int maxNum = 4;
    //举报id
    private int id;
    //举报类型
    private String informType;
    /**
     * Sent only in the comment requests used by report types 1, 2, 3 and 9.
     */
    private String fromType;
    /**
     * Picks the request branch in feedback. It is -1 when the extra is absent, which matches no
     * case, so submitting then sends nothing.
     */
    private int informReportType;
    /**
     * Read from the intent only for report type 10, and used only in the room-user request.
     */
    private int groupId;

    /**
     * Request code the caller receives back; the screen sets RESULT_OK only after a report is
     * accepted.
     */
    public static final int REPORT_REQUEST_CODE = 0X0064;

    /**
     * Reuses the caller's intent, so its extras reach initData, and only redirects it to this
     * activity before starting it for a result.
     */
    public static void start(Activity mActivity, Intent intent) {
        intent.setClassName(mActivity, ReportActivity.class.getName());
        mActivity.startActivityForResult(intent, REPORT_REQUEST_CODE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_report;
    }

    @Override
    public void initData() {
        // Defaults to -1 when missing and is passed unchanged into every request.
        id = getIntent().getIntExtra("report_id", -1);
        fromType = getIntent().getStringExtra("from_type");
        informType = getIntent().getStringExtra("inform_type");
        informReportType = getIntent().getIntExtra("inform_report_type", -1);
        //举报用户需要当前房间id
        if (informReportType == 10) {
            groupId = getIntent().getIntExtra("group_id", 0);
        }

        // The title is the report label followed by the inform type text, which is also sent in
        // every request.
        toolbar.setTitle(getString(R.string.report_) + informType);
        rvImage.setAdapter(mAdapter);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        //设置删除按钮事件
        mAdapter.addChildClickViewIds(R.id.ivDelete, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //类型0为已选图片，其他为添加按钮
                if (mAdapter.getItem(position).getItemType() != 0) {
                    showPopWindow();
                } else {
                    // On an image item only the delete icon acts. A tap on the image view itself
                    // is registered but does nothing here.
                    if (view.getId() == R.id.ivDelete) {
                        mAdapter.removeAt(position);
                        // If the last item is still an image after removal, the add tile had been
                        // dropped because four images were shown. For example, deleting one of
                        // four images leaves three, so the add tile is appended again. While the
                        // add tile exists the last item is never type 0, so nothing is added.
                        if (mAdapter.getItem(mAdapter.getData().size() - 1).getItemType() == 0) {
                            ChoseImage choseImage = new ChoseImage("", -1);
                            choseImage.totalNum = maxNum;
                            mAdapter.addData(choseImage);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // A tap on the whole item opens the picker only for the add tile; image tiles ignore it.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mAdapter.getItem(position).getItemType() != 0) {
                    showPopWindow();
                }
            }
        });
        // The grid starts with just the add tile, so maxSelectNum first allows 4 picks.
        ChoseImage choseImage = new ChoseImage("", -1);
        choseImage.totalNum = maxNum;
        mAdapter.addData(choseImage);
        //显示编辑框输入长度
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter is rebuilt from the current length, so 12 characters shows (12/200).
                tvDescLen.setText("(" + etReason.getText().length() + "/200)");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rechecks the submit button after every edit so it follows the text.
                checkInput();
            }
        });
        // Sets the starting state: with empty text and no images the button is disabled.
        checkInput();
    }

    /**
     * 按钮状态
     */
    private void checkInput() {
        // The button is disabled only when both the reason and the image list are empty; either
        // one alone enables it.
        if (TextUtils.isEmpty(etReason.getText().toString()) && getSelectImgNum() == 0) {
            stateButton.setEnabled(false);
        } else {
            stateButton.setEnabled(true);
        }
    }

    /**
     * Gives the free slots assuming the add tile is in the list: 5 minus the item count. Two
     * images plus the add tile make 3, so 2 more may be picked, and an empty grid gives 4.
     */
    private int maxSelectNum() {
        return 5 - mAdapter.getData().size();
    }

    /**
     * 弹出图片选择窗口
     */
    private void showPopWindow() {
        // Asks for read-storage permission first. The gallery opens only when it is granted, and
        // otherwise a toast is shown.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // The picker crops and compresses the images, then returns them
                            // through onActivityResult under CHOOSE_REQUEST.
                            PictureSelector.create(ReportActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                    .maxSelectNum(maxSelectNum())
                                    .imageEngine(new GlideEngine())
                                    .isEnableCrop(true)
                                    .isCompress(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the stateButton click handler to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter.
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
            for (final LocalMedia localMedia : obtainMultipleResult) {
                //压缩
                Luban.with(this).load(localMedia.getCutPath()).ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // A null file counts as failure, and that image is not added.
                                if (file != null) {
                                    localMedia.setCompressPath(file.getAbsolutePath());
                                    successively(localMedia);
                                } else {
                                    showToast(getString(R.string.compression_failed));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast(getString(R.string.compression_failed));
                            }
                        }).launch();
            }
        }
    }

    /**
     * Inserts the image just before the last item, the add tile, so the add tile stays at the end.
     * Reaching 5 items means four images plus the add tile, so the add tile is removed. For
     * example, three images plus the add tile make 4; the insert makes 5, and the removal leaves
     * four images.
     */
    private void successively(final LocalMedia localMedia) {
        mAdapter.addData(mAdapter.getData().size() - 1, new ChoseImage(localMedia.getCompressPath()));
        if (mAdapter.getData().size() == 5) {
            mAdapter.removeAt(mAdapter.getData().size() - 1);
        }
        mAdapter.notifyDataSetChanged();
        // Rechecks the button, since this image may now be the only input.
        checkInput();
    }


    @ClickLimit
    @OnClick({R.id.stateButton})
    public void onViewClicked() {
        // Builds one File per image item; the add tile is skipped by the type check.
        List<File> list = new ArrayList<>();
        List<ChoseImage> mData = mAdapter.getData();
        for (int i = 0; i < mData.size(); i++) {
            ChoseImage choseImage = mData.get(i);
            if (choseImage.getItemType() == 0) {
                list.add(new File(choseImage.path));
            }
        }
        // Repeats the checkInput rule as a guard at submit time.
        if (TextUtils.isEmpty(etReason.getText().toString()) && list.size() == 0) {
            ToastUtil.showToast(getString(R.string.please_input_description_or_img));
            return;
        }
        ossUpload(list);
    }

    /**
     * 获取当前选中图片的个数
     */
    private int getSelectImgNum() {
        // Counts image items by building the same list as onViewClicked; only its size is used.
        List<File> list = new ArrayList<>();
        List<ChoseImage> mData = mAdapter.getData();
        for (int i = 0; i < mData.size(); i++) {
            ChoseImage choseImage = mData.get(i);
            if (choseImage.getItemType() == 0) {
                list.add(new File(choseImage.path));
            }
        }
        return list.size();
    }

    /**
     * oss上传文件
     */
    private void ossUpload(final List<File> files) {
        // With no images the upload is skipped, and the report is sent with an empty image string.
        if (files.size() > 0) {
            showLoading("");
            // Fetches STS credentials for the upload. If the response status is false, the Upload
            // held by UploadInstance is used instead.
            RetrofitManager.getRetrofitManager().getCommonService().ossSts()
                    .flatMap(new Function<BaseResp<Upload>, Flowable<List<UploadResult>>>() {
                        @Override
                        public Flowable<List<UploadResult>> apply(@NonNull BaseResp<Upload> uploadBaseResp) throws Exception {
                            List<UploadResult> result = new ArrayList<>();
                            Upload upload = uploadBaseResp.resultStatus ? uploadBaseResp.resultData : UploadInstance.INSTANCE.getUpload();
                            // uploadMultipleFile returns its results directly, and they are
                            // wrapped into a single emission for the next step.
                            result.addAll(OSSKt.uploadMultipleFile(ReportActivity.this, upload, files));
                            return Flowable.just(result);
                        }
                    }).map(new Function<List<UploadResult>, String>() {
                @Override
                public String apply(@NonNull List<UploadResult> uploadResults) throws Exception {
                    // Joins the non-empty URLs. For example, "a", "" and "b" build ",a,b", and the
                    // leading comma is cut to give "a,b". With no URLs, sb stays empty and images
                    // stays "".
                    String images = "";
                    if (uploadResults != null && uploadResults.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (UploadResult result : uploadResults) {
                            if (!TextUtils.isEmpty(result.getOssUrl())) {
                                sb.append(",").append(result.getOssUrl());
                            }
                        }
                        if (sb.toString().startsWith(",")) {
                            images = sb.substring(1, sb.toString().length());
                        }
                    }
                    return images;
                }
            }).compose(RxSchedulers.executeFlow(this))
                    .subscribe(new LlhFlowableSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            // Hides this loading indicator before feedback shows its own.
                            hideLoading();
                            feedback(s);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            hideLoading();
                            ReportActivity.this.onError(t);
                        }
                    });
        } else {
            feedback("");
        }
    }

    /**
     * 发起举报
     */
    private void feedback(String images) {
        // Chooses the service and request body from informReportType. Types 1, 2, 3 and 9 send a
        // comment report with fromType. Types 4 to 7, 11 and 13 send a content report tagged with
        // a fixed kind string. Type 8 reports a user, type 10 a user in the room groupId, and type
        // 12 an answer comment.
        showLoading("");
        Flowable flowable = null;
        switch (informReportType) {
            case 1: {
                //评论
                CommentInformRequest request = new CommentInformRequest(id, etReason.getText().toString(), images, informType, fromType);
                flowable = RetrofitManager.getRetrofitManager().getCommentService().informComment(request);
            }
            break;
            case 2: {
                //评论
                CommentInformRequest request = new CommentInformRequest(id, etReason.getText().toString(), images, informType, fromType);
                flowable = RetrofitManager.getRetrofitManager().getCommentService().informComment(request);
            }
            break;
            case 3: {
                //评论
                CommentInformRequest request = new CommentInformRequest(id, etReason.getText().toString(), images, informType, fromType);
                flowable = RetrofitManager.getRetrofitManager().getCommentService().informComment(request);
            }
            break;
            case 4: {
                //视频
                ContentInformRequest request = new ContentInformRequest(id, etReason.getText().toString(), images, informType, "VIDEO");
                flowable = RetrofitManager.getRetrofitManager().getCommonService().informContent(request);
            }
            break;
            case 5: {
                //学习视频
                ContentInformRequest request = new ContentInformRequest(id, etReason.getText().toString(), images, informType, "LEARN_VIDEO");
                flowable = RetrofitManager.getRetrofitManager().getCommonService().informContent(request);
            }
            break;
            case 6: {
                //动态
                ContentInformRequest request = new ContentInformRequest(id, etReason.getText().toString(), images, informType, "DYNAMIC");
                flowable = RetrofitManager.getRetrofitManager().getCommonService().informContent(request);
            }
            break;
            case 7: {
                //直播
                ContentInformRequest request = new ContentInformRequest(id, etReason.getText().toString(), images, informType, "LIVE");
                flowable = RetrofitManager.getRetrofitManager().getCommonService().informContent(request);
            }
            break;
            case 8: {
                //用户
                UserInformRequest request = new UserInformRequest(id, etReason.getText().toString(), images, informType);
                flowable = RetrofitManager.getRetrofitManager().getMyService().informUser(id, request);
            }
            break;
            case 9: {
                //评论
                CommentInformRequest request = new CommentInformRequest(id, etReason.getText().toString(), images, informType, fromType);
                flowable = RetrofitManager.getRetrofitManager().getCommentService().informComment(request);
            }
            break;
            // The only branch that sends groupId, which initData reads just for this type.
            case 10:
                //房间用户
                RoomUserInformRequest request = new RoomUserInformRequest(id, groupId, etReason.getText().toString(), images, informType);
                flowable = RetrofitManager.getRetrofitManager().getMyService().informRoomUser(id, request);
                break;
            case 11:
                //问题
                ContentInformRequest reqData = new ContentInformRequest(id, etReason.getText().toString(), images, informType, "QUESTION");
                flowable = RetrofitManager.getRetrofitManager().getCommonService().informContent(reqData);
                break;
            case 12:
                //问答评论
                CommentAnswerRequest answerRequest = new CommentAnswerRequest(id, etReason.getText().toString(), images, informType, "FAQS");
                flowable = RetrofitManager.getRetrofitManager().getQuestionAnswerService().informComment(answerRequest);
                break;
            case 13:
                //问答回答
                ContentInformRequest answerInformRequest = new ContentInformRequest(id, etReason.getText().toString(), images, informType, "ANSWER");
                flowable = RetrofitManager.getRetrofitManager().getCommonService().informContent(answerInformRequest);
                break;
        }
        // When no case matched, for example with the default -1, the loading indicator is hidden
        // and nothing is sent.
        if (flowable != null) {
            flowable.compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object s) {
                            hideLoading();
                            ToastUtil.showToast(getString(R.string.report_submitted_successfully));
                            // Returns RESULT_OK to the activity that called start, then closes.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            hideLoading();
                            ReportActivity.this.onError(t);
                        }
                    });
        } else {
            hideLoading();
        }
    }
}
