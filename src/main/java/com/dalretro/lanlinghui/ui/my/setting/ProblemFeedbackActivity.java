/*
 * Collects a problem report made of a description, a contact and up to nine pictures, and submits
 * it. Picked images live in a grid adapter that ends with an add entry while fewer than nine are
 * chosen. Picking goes through a storage permission check, the gallery picker and a second Luban
 * compression before each image is inserted. checkInput reruns after every text or image change to
 * enable the submit button. onViewClicked checks the same rules, then ossUpload uploads the
 * images, joins their URLs and hands them to feedback, which posts the report and closes the
 * screen on success.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.dalretro.lanlinghui.entry.my.request.Feedback;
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
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ProblemFeedbackActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.edContent)
    EditText edContent;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.phone)
    EditText etPhone;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.tvLimit)
    TextView tvLimit;

    /**
     * Holds picked images, whose item type is 0, plus one trailing entry of another type while
     * fewer than nine are picked. Both the add and remove logic and the image counters rely on
     * that entry staying last.
     */
    private final ChoseImageAdapter mAdapter = new ChoseImageAdapter();

    private final int maxNum = 9;

    public static void start(Activity context) {
        Intent intent = new Intent(context, ProblemFeedbackActivity.class);
        context.startActivity(intent);
    }


    @Override
    public BasePresenter createPresenter() {
        // The screen has no presenter; its network calls are made directly in this class.
        return null;
    }

    @Override
    public void initData() {
        rvImage.setAdapter(mAdapter);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        // Only taps on an item's image and its delete icon reach the listener below.
        mAdapter.addChildClickViewIds(R.id.ivDelete, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Tapping a picked image does nothing; only the non-image trailing entry opens the
                // picker.
                if (view.getId() == R.id.image) {
                    ChoseImage choseImage = mAdapter.getItem(position);
                    if (choseImage.getItemType() != 0) {
                        //选择
                        showPopWindow();
                    }
                } else if (view.getId() == R.id.ivDelete) {
                    // If the last entry is a picked image after the removal, the list had been
                    // full with no add entry, so one is appended again. Example: with nine images,
                    // deleting one leaves eight images with an image last, so the add entry
                    // returns.
                    mAdapter.removeAt(position);
                    int size = mAdapter.getItem(mAdapter.getData().size()-1).getItemType();
                    if (size == 0) {
                        mAdapter.addData(new ChoseImage("", -1));
                    }
                    // The image count changed, so the submit button state is recomputed.
                    checkInput();

                }
            }
        });
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Limit handling is delegated to MyUtil with a 200 character cap, and the counter
                // shows the current length, for example 35/200.
                MyUtil.checkLimitTip(ProblemFeedbackActivity.this, text, 200);
                tvLimit.setText(s.length()+"/200");
                checkInput();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The contact field uses a 30 character cap and also re-evaluates the submit
                // button.
                MyUtil.checkLimitTip(ProblemFeedbackActivity.this, text, 30);
                checkInput();
            }
        });
        // Runs before the add entry exists, so the button starts disabled: there are no images and
        // the text is empty.
        checkInput();
        // Seeds the trailing add entry that opens the gallery.
        mAdapter.addData(new ChoseImage("", -1));
    }

    /**
     * 校验发布按钮是否可用
     * 描述不能为空 或 大于 6字
     */
    private void checkInput() {
        String text = edContent.getText().toString();
        // A picked image can stand in for the description, in which case the text may be empty.
        // Without images, the text must exceed six characters: 'abcdefg' (7) passes but 'abcdef'
        // (6) does not.
        if (getUploadPhotoNum() == 0 && (TextUtils.isEmpty(text) || text.length() <= 6)) {
            stateButton.setEnabled(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }
        // The contact must be at least five characters whether or not images are picked.
        if (etPhone.getText().toString().length()<=4) {
            stateButton.setEnabled(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }
        stateButton.setEnabled(true);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
    }



    /**
     * 申请存储权限后打开相册选图
     */
    private void showPopWindow() {
        // Storage read access is requested first, and the gallery opens only when it is granted.
        // The gallery's result comes back to onActivityResult under CHOOSE_REQUEST.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // Selection is capped by the free slots left. The picker's own
                            // compression is on, so each result carries a compressed path that is
                            // compressed again below.
                            PictureSelector.create(ProblemFeedbackActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                    .maxSelectNum(maxSelectNum()) //最多选择
                                    .imageEngine(new GlideEngine())
                                    .isEnableCrop(false)
                                    .isCompress(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                        }
                    }
                });
    }

    /**
     * 最多选择
     */
    private int  maxSelectNum() {
        // The data size includes the add entry, so this equals nine minus the picked images.
        // Example: 3 images plus the add entry give 10 - 4 = 6 more allowed.
        return 10 - mAdapter.getData().size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> mselectlist = PictureSelector.obtainMultipleResult(data);
                // Each selected file is compressed again on its own, and Luban leaves files of 100
                // KB or less uncompressed. Images are added one by one as each compression
                // finishes, not as a batch.
                for (LocalMedia localMedia : mselectlist) {
                    //使用luban压缩
                    Luban.with(this)
                            .load(localMedia.getCompressPath())
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // A null result counts as a failed compression, and that image
                                    // is not added.
                                    if (file != null) {
                                        localMedia.setCompressPath(file.getAbsolutePath());
                                        successively(localMedia);
                                    } else {
                                        showToast(R.string.compression_failed);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On a compression error the image is dropped and only a toast
                                    // is shown.
                                    showToast(R.string.compression_failed);
                                }
                            }).launch();
                }
            }
        }
    }

    private void successively(LocalMedia localMedia) {
        // Inserts just before the last entry so the add entry stays at the end. Example: 3 images
        // plus the add entry make 4 entries. Adding 6 more grows that to 10, at which point the
        // add entry is removed, leaving exactly nine images.
        mAdapter.addData(mAdapter.getData().size()-1, new ChoseImage(localMedia.getCompressPath()));
        //选满9张时移除末尾的+号按钮
        if (mAdapter.getData().size() == 10) {
            mAdapter.removeAt(mAdapter.getData().size()-1);
        }
        // The image count changed, so the submit button state is recomputed.
        checkInput();
    }


    /**
     * 提交反馈
     */
    @ClickLimit
    @OnClick(R.id.stateButton)
    public void onViewClicked() {
        // Collects the picked images as files and skips the add entry, using the same type-0 rule
        // as getUploadPhotoNum.
        List<File> files = new ArrayList<>();
        List<ChoseImage> choseImageList = mAdapter.getData();
        for (int i = 0; i < choseImageList.size(); i++) {
            ChoseImage choseImage = choseImageList.get(i);
            if(choseImage.getItemType() == 0){
                files.add(new File(choseImage.path));
            }
        }
        XLog.e(files);
        String text = edContent.getText().toString();
        // These repeat checkInput's rules in order so the toast names the first unmet one: missing
        // content, then short content, then contact.
        if (TextUtils.isEmpty(text)&&files.size()==0) {
            ToastUtil.showToast(getString(R.string.please_fill_in_content_description_or_img));
            return;
        }
        if (text.length()<=6&&files.size()==0) {
            ToastUtil.showToast(getString(R.string.please_fill_in_more_than_6_words_of_problem_description));
            return;
        }
        if(etPhone.getText().toString().length()<=4){
            ToastUtil.showToast(getString(R.string.please_enter_qq_email_or_phone_number));
            return;
        }
        // Upload and submission start only after every check passes.
        ossUpload(files);

    }
    /**
     * 已上传的图片的数量
     */
    private  int getUploadPhotoNum(){
        // Builds a file list only to count it, so the result equals the number of type-0 entries.
        List<File> files = new ArrayList<>();
        List<ChoseImage> choseImageList = mAdapter.getData();
        for (int i = 0; i < choseImageList.size(); i++) {
            ChoseImage choseImage = choseImageList.get(i);
            if(choseImage.getItemType() == 0){
                files.add(new File(choseImage.path));
            }
        }
        return files.size();
    }


    /**
     * oss的上传
     */

    private void ossUpload(List<File> files) {
        // With no images, the feedback is submitted at once with an empty image string.
        if (files.size() > 0) {
            // First fetches upload credentials; if the response reports failure, the credentials
            // held by UploadInstance are used instead.
            RetrofitManager.getRetrofitManager().getCommonService().ossSts()
                    .flatMap(new Function<BaseResp<Upload>, Flowable<List<UploadResult>>>() {
                        @Override
                        public Flowable<List<UploadResult>> apply(BaseResp<Upload> resp) throws Exception {
                            List<UploadResult> list = new ArrayList<>();
                            Upload upload = resp.resultStatus ?
                                    resp.resultData : UploadInstance.INSTANCE.getUpload();
                            // All files are uploaded inside this step, so the stream emits one
                            // list holding every upload result.
                            list.addAll(OSSKt.uploadMultipleFile(ProblemFeedbackActivity.this, upload, files));
                            return Flowable.just(list);
                        }
                    }).map(new Function<List<UploadResult>, String>() {
                        @Override
                        public String apply(List<UploadResult> list) throws Exception {
                            // Results with no OSS URL are skipped, and the rest are joined with
                            // commas before the leading comma is cut. Example: URLs a, empty, b
                            // give ',a,b' and then 'a,b'. If every URL is empty, the result is an
                            // empty string.
                            if (list != null && list.size() > 0) {
                                StringBuilder sb = new StringBuilder();
                                for (UploadResult result : list) {
                                    if (!TextUtils.isEmpty(result.getOssUrl())) {
                                        String mmsg = ",";
                                        sb.append(mmsg);
                                        sb.append(result.getOssUrl());
                                    }
                                }
                                String temp = sb.toString();
                                if (temp.startsWith(",")) {
                                    return temp.substring(1, temp.length());
                                }
                            }
                            return "";
                        }
                    }).compose(RxSchedulers.executeFlow(this))
                    .subscribe(new LlhFlowableSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            // The joined URL string is submitted together with the current text
                            // and contact.
                            feedback(s);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Errors from the credential request, the upload or the join end here;
                            // nothing is submitted and the screen stays open.
                            super.onError(t);
                            ProblemFeedbackActivity.this.onError(t);
                        }
                    });
        } else {//没有图片
            feedback("");
        }
    }

    /**
     * 提交反馈
     */
    private void feedback(String imageUrl) {
        // Text and contact are read at submit time, so edits made while images were uploading are
        // included.
        String content = edContent.getText().toString();
        String phone = etPhone.getText().toString();
        // The loading shown here is hidden in both outcomes below.
        showLoading("");
        Feedback feedback = new Feedback(content,imageUrl,phone);
        RetrofitManager.getRetrofitManager().getMyService().feedback(feedback).compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        hideLoading();
                        showToast(getString(R.string.feedback_success));
                        // The screen closes only after the server accepts the feedback.
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Loading is hidden before the shared error handling runs.
                        hideLoading();
                        ProblemFeedbackActivity.this.onError(t);
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_problem_feedback;
    }
}
