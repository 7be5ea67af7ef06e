/*
 * Lets a user write an answer to a question as a mix of text and image blocks in a rich editor,
 * then submit it. start passes the question text and id, and initData shows them and restores the
 * saved agreement choice. The image button asks for storage permission and opens a one-image
 * gallery picker; onActivityResult compresses the chosen image and inserts it as an image block.
 * Publishing validates the content and the agreement, uploads any local images first, and keeps
 * the comma-joined URLs in uploadImages. publishQuestion then sends the text, the image URLs and
 * an ordered content list as JSON, and posts a success event.
 */
package com.dalretro.lanlinghui.ui.question;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.ImageVm;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.question.RequestQuestion;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.ext.UploadResult;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.ui.BaseActivity;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.GsonUtil;
import com.ui.utils.MyUtil;
import com.yuruiyin.richeditor.RichEditText;
import com.yuruiyin.richeditor.callback.OnImageClickListener;
import com.yuruiyin.richeditor.model.BlockImageSpanVm;
import com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject;
import com.yuruiyin.richeditor.model.RichEditorBlock;
import com.yuruiyin.richeditor.span.BlockImageSpan;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Question to answer
 */
@SuppressWarnings("all")
public class AnswerQuestionActivity extends BaseActivity {

    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_publish)
    RoundTextView tvPublish;
    @BindView(R.id.et_content)
    RichEditText richEditText;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_title)
    RoundTextView tvTitle;
    @BindView(R.id.ivCheckBox)
    ImageView ivCheckBox;

    private String question;
    private boolean isCheckAgreement = false;
    private int questionId;
    /**
     * Comma-joined uploaded image URLs, in the same order as getImageList. It is set in ossUpload
     * before publishQuestion runs, because getContent maps each local image to its URL by its
     * index in this string.
     */
    private String uploadImages = "";

    /**
     * The extra keys must match the ones read in initData; a missing QuestionId is read back as 0.
     */
    public static void start(Context context, String question, int questionId) {
        Intent intent = new Intent(context, AnswerQuestionActivity.class);
        intent.putExtra("Question", question);
        intent.putExtra("QuestionId", questionId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarView(vStatus).init();
        question = getIntent().getStringExtra("Question");
        questionId = getIntent().getIntExtra("QuestionId", 0);
        // Restores the last saved agreement choice, so the box keeps its checked state between
        // openings.
        isCheckAgreement = DataSettings.INSTANCE.getAnswer_publish_protocol_choose();
        if (isCheckAgreement){
            ivCheckBox.setImageResource(R.drawable.check_box_selected);
        }else {
            ivCheckBox.setImageResource(R.drawable.check_box_unselected);
        }
        tvTitle.setText(question);
        //不能输入回车和空格
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (" ".contentEquals(source)||source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        };

        richEditText.setFilters(new InputFilter[]{filter});

        richEditText.addTextWatcher(new com.hanks.lineheightedittext.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The filter only applies while the editor is empty. Typing " " first is dropped,
                // but once "a" exists the filters are cleared and "a b" is allowed. Deleting
                // everything puts the filter back, so the text can't start with a space or a
                // newline.
                if (editable.length() > 0){
                    richEditText.setFilters(new InputFilter[0]);
                }else {
                    richEditText.setFilters(new InputFilter[]{filter});
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_answer_question;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_publish, R.id.iv_add, R.id.agreement, R.id.ivCheckBox})
    public void onClick(View view) {
        switch (view.getId()) {
            //协议
            case R.id.agreement:
                ProtocolActivity.start(this, ProtocolEnum.BLUE_COLLAR_CONTENT_RELEASE_SPECIFICATIONS);
                break;
            //选择协议
            case R.id.ivCheckBox:
                // The field and the icon change together; publishing reads only the field.
                isCheckAgreement = !isCheckAgreement;
                if (isCheckAgreement){
                    DataSettings.INSTANCE.setAnswer_publish_protocol_choose(true);
                    ivCheckBox.setImageResource(R.drawable.check_box_selected);
                }else {
                    ivCheckBox.setImageResource(R.drawable.check_box_unselected);
                }
                break;
            //添加图片
            case R.id.iv_add:
                // The gallery opens only when storage read permission is fully granted; otherwise
                // a toast is shown and nothing is picked.
                PermissionX.init(this)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    // Picks at most one image, with no cropping and with the
                                    // picker's own compression on. The result comes back through
                                    // onActivityResult under CHOOSE_REQUEST.
                                    PictureSelector.create(AnswerQuestionActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                            .maxSelectNum(1)
                                            .imageEngine(new GlideEngine())
                                            .isEnableCrop(false)
                                            .isCompress(true)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                }
                            }
                        });
                break;
            //取消
            case R.id.tv_cancel:
                finish();
                break;
            //发布
            case R.id.tv_publish:
                // Checks run in order: no blocks, then blocks with only whitespace, then an
                // unchecked agreement. The first one that fails shows its toast and stops before
                // anything is uploaded.
                List<RichEditorBlock> richEditorBlockList = richEditText.getContent();
                if (richEditorBlockList == null || richEditorBlockList.size() == 0) {
                    ToastUtil.showToast(getString(R.string.input_answer_please));
                    return;
                }
                // Catches content made only of blank text blocks, such as a few line breaks; one
                // image block is enough to pass.
                if (isContentInputAndAllSpace()) {
                    ToastUtil.showToast(getString(R.string.input_answer_please));
                    return;
                }
                if (!isCheckAgreement){
                    ToastUtil.showToast(String.format(getString(R.string.please_xx), getString(R.string.comply_with_user_publish_agreement)));
                    return;
                }
                ossUpload();
                break;
        }
    }


    /**
     * Oss上传图片
     */
    private void ossUpload() {
        //先上传图片文件
        if (getImageList().size() > 0) {
            // getImageList rereads the editor each time it is called. The file list follows its
            // order, and the URL order later depends on that.
            showLoading(getString(R.string.publishing));
            List<File> files = new ArrayList<>();
            for (String s : getImageList()) {
                files.add(new File(s));
            }
            RetrofitManager.getRetrofitManager().getCommonService()
                    .ossSts()
                    .flatMap(new Function<BaseResp<Upload>, Flowable<List<UploadResult>>>() {
                        @Override
                        public Flowable<List<UploadResult>> apply(BaseResp<Upload> stringBaseResp) throws Exception {
                            List<UploadResult> publishImages = new ArrayList<>();
                            Upload upload;
                            // If the credentials request reports failure, the upload uses the
                            // Upload already held by UploadInstance instead of stopping the chain.
                            if (stringBaseResp.resultStatus == true) {
                                upload = stringBaseResp.resultData;
                            } else {
                                upload = UploadInstance.INSTANCE.getUpload();
                            }
                            // The upload runs synchronously inside flatMap, and its results are
                            // emitted as one list.
                            List<UploadResult> uploadResultList = OSSKt.uploadMultipleFile(AnswerQuestionActivity.this, upload, files);
                            publishImages.addAll(uploadResultList);
                            return Flowable.just(publishImages);
                        }
                    })
                    .map(new Function<List<UploadResult>, String>() {
                        @Override
                        public String apply(List<UploadResult> uploadResultList) throws Exception {
                            // Joins the non-empty URLs with commas, dropping the leading comma.
                            // For example, results "u1", "" and "u2" build ",u1,u2" and return
                            // "u1,u2". An empty or null list returns "".
                            if (uploadResultList != null && uploadResultList.size() > 0) {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (UploadResult up : uploadResultList) {
                                    if (!TextUtils.isEmpty(up.getOssUrl())) {
                                        stringBuilder.append(",");
                                        stringBuilder.append(up.getOssUrl());
                                    }
                                }
                                if (stringBuilder.toString().startsWith(",")) {
                                    return stringBuilder.substring(1, stringBuilder.toString().length());
                                }
                            }
                            return "";
                        }
                    })
                    .compose(RxSchedulers.executeFlow(this))
                    .subscribe(new LlhFlowableSubscriber<String>() {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            hideLoading();
                            // A failed credentials request or upload ends here, so no answer is
                            // submitted.
                            AnswerQuestionActivity.this.onError(t);
                        }

                        @Override
                        public void onNext(String s) {
                            // uploadImages must be set before publishQuestion runs, because
                            // getContent reads it to fill in image URLs.
                            uploadImages = s;
                            // The loading shown for the upload is hidden here; publishQuestion
                            // shows its own straight after.
                            hideLoading();
                            publishQuestion(s);
                        }
                    });
        } else {
            // With no image blocks the upload is skipped, and uploadImages keeps its initial "".
            publishQuestion("");
        }
    }

    /**
     * Returns true only when every block is a text block whose trimmed text is empty. Any image
     * block, or any text block with a visible character, returns false, and so does a null or
     * empty list.
     */
    private boolean isContentInputAndAllSpace() {
        List<RichEditorBlock> richEditorBlockList = richEditText.getContent();
        if (richEditorBlockList == null || richEditorBlockList.size() == 0) {
            return false;
        }
        for (RichEditorBlock richEditorBlock : richEditorBlockList) {
            if (!"block_image".equals(richEditorBlock.getBlockType())) {
                if (!TextUtils.isEmpty(richEditorBlock.getText().trim())) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    private void publishQuestion(String urls) {
        showLoading(getString(R.string.publishing));
        // answerIntroduce holds only the text runs; answerContent holds text and images in editor
        // order.
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        XLog.d("Question提交Text：" + getText());
        map.put("answerIntroduce", getText());
        // answerImg is sent only when at least one URL came back; the other three keys are always
        // sent.
        if (!TextUtils.isEmpty(urls)) {
            XLog.d("Question提交Img：" + getImage(urls));
            map.put("answerImg", getImage(urls));
        }
        XLog.d("Question提交Content：" + getContent());
        map.put("answerContent", getContent());
        RetrofitManager.getRetrofitManager()
                .getQuestionAnswerService()
                .submitAnswer(MyUtil.getRequestBodyObject(map))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        hideLoading();
                        ToastUtil.showToast(getString(R.string.successfully_published));
                        // The posted event carries questionId, so listeners can tell which
                        // question was answered.
                        EventBus.getDefault().post(new EventBean(EventConstant.ANSWER_QUESTION_SUCCESS, Integer.valueOf(questionId)));
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        AnswerQuestionActivity.this.onError(t);
                    }
                });
    }

    //获取文字内容
    private String getText() {
        // Joins consecutive text blocks with "\n" and starts a new entry after each image. For
        // example, text "a", text "b", image, text "c" gives ["a\nb","c"] as JSON.
        List<String> textList = new ArrayList<String>();
        List<RichEditorBlock> richEditorBlockList = richEditText.getContent();
        boolean isTextBlock = false;
        for (int i = 0; i < richEditorBlockList.size(); i++) {
            RichEditorBlock richEditorBlock = richEditorBlockList.get(i);
            //不为图片
            if (!"block_image".equals(richEditorBlock.getBlockType())) {
                //获取文字内容
                String text = richEditorBlock.getText();
                if (textList.size() > 0) {
                    // isTextBlock is true while the previous block was text, so the current text
                    // is appended to the last entry instead of opening a new one.
                    if (isTextBlock) {
                        String t = textList.get(textList.size() - 1);
                        textList.set(textList.size() - 1, t + "\n" + text);
                    } else {
                        isTextBlock = true;
                        textList.add(text);
                    }
                } else {
                    isTextBlock = true;
                    textList.add(text);
                }
            } else {
                isTextBlock = false;
            }
        }
        return GsonUtil.gToJson(textList);
    }

    //获取图片内容
    private List<String> getImageList() {
        // Collects the local path of each image block in editor order, skipping blocks that have
        // no ImageVm.
        List<String> imagesList = new ArrayList<String>();
        List<RichEditorBlock> richEditorBlockList = richEditText.getContent();
        for (int i = 0; i < richEditorBlockList.size(); i++) {
            RichEditorBlock richEditorBlock = richEditorBlockList.get(i);
            //为图片
            if ("block_image".equals(richEditorBlock.getBlockType())) {
                ImageVm imageVm = (ImageVm) richEditorBlock.getBlockImageSpanObtainObject();
                if (imageVm != null) {
                    imagesList.add(imageVm.getRealPath());
                }
            }
        }
        return imagesList;
    }

    private String getImage(String urls) {
        // Turns "u1,u2" into the JSON array ["u1","u2"].
        String[] imageArray = urls.split(",");
        List<String> imageList = new ArrayList<>(Arrays.asList(imageArray));
        return GsonUtil.gToJson(imageList);
    }

    //获取content的json
    private String getContent() {

        // First pass: builds one list in editor order in which merged text runs (as in getText)
        // sit beside the local path of each image.
        List<String> contentList = new ArrayList<String>();

        List<RichEditorBlock> richEditorBlockList = richEditText.getContent();
        //将集合或者内容重组
        boolean isTextBlock = false;
        for (int i = 0; i < richEditorBlockList.size(); i++) {
            RichEditorBlock richEditorBlock = richEditorBlockList.get(i);
            //不为图片
            if (!"block_image".equals(richEditorBlock.getBlockType())) {
                //获取文字内容
                String text = richEditorBlock.getText();
                if (contentList.size() > 0) {
                    if (isTextBlock) {
                        String t = contentList.get(contentList.size() - 1);
                        contentList.set(contentList.size() - 1, t + "\n" + text);
                    } else {
                        isTextBlock = true;
                        contentList.add(text);
                    }
                } else {
                    isTextBlock = true;
                    contentList.add(text);
                }
            } else {
                isTextBlock = false;
                ImageVm imageVm = (ImageVm) richEditorBlock.getBlockImageSpanObtainObject();
                if (imageVm != null) {
                    contentList.add(imageVm.getRealPath());
                }
            }
        }
        // Second pass: tags each entry as "img" or "txt". An image entry gets its URL from
        // uploadImages at the index of its local path in getImageList.
        List<RequestQuestion> questionList = new ArrayList<RequestQuestion>();
        RequestQuestion requestQuestion;
        // When uploadImages is "", split gives one empty element; it is read only for image
        // entries, which exist only after an upload.
        String[] imageArray = uploadImages.split(",");
        List<String> imageList = new ArrayList<>(Arrays.asList(imageArray));
        for (int i = 0; i < contentList.size(); i++) {
            // An entry counts as an image when it equals one of the current local image paths;
            // anything else is sent as text.
            if (getImageList().contains(contentList.get(i))) {
                requestQuestion = new RequestQuestion();
                requestQuestion.setType("img");
                int imageIndex = -1;
                for (int j = 0; j < getImageList().size(); j++) {
                    if (contentList.get(i).equals(getImageList().get(j))) {
                        imageIndex = j;
                        break;
                    }
                }
                // Width and height are read from the local file, not from the uploaded copy.
                Pair<Integer, Integer> pair = MyUtil.getImageWidthHeight(contentList.get(i));
                requestQuestion.setWidth(pair.first);
                requestQuestion.setHeight(pair.second);
                // If no matching index is found, the entry is still sent as "img", but without
                // content.
                if (imageIndex >= 0) {
                    requestQuestion.setContent(imageList.get(imageIndex));
                }
                questionList.add(requestQuestion);
            } else {
                requestQuestion = new RequestQuestion();
                requestQuestion.setType("txt");
                requestQuestion.setContent(contentList.get(i));
                questionList.add(requestQuestion);
            }
        }
        return GsonUtil.gToJson(questionList);
    }

    //添加图片
    @SuppressWarnings("rawtypes")
    private void doAddBlockImageSpan(String filePath, IBlockImageSpanObtainObject blockImageSpanObtainObject, boolean fromDraft) {
        // Wraps the ImageVm so the editor can later return it through
        // getBlockImageSpanObtainObject, which getImageList and getContent rely on. The click
        // listener does nothing.
        BlockImageSpanVm vm = new BlockImageSpanVm(blockImageSpanObtainObject);
        vm.setFromDraft(fromDraft);
        richEditText.insertBlockImage(filePath, vm, new OnImageClickListener() {
            @Override
            public void onClick(BlockImageSpan blockImageSpan) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only gallery results are handled; other request codes are ignored.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                // Each selected image is compressed again with Luban, starting from the picker's
                // compressed path. With ignoreBy(100), files under 100 KB are left uncompressed.
                for (LocalMedia localMedia : localMediaList) {
                    /**
                     * Luban压缩图片
                     */
                    Luban.with(this)
                            .load(localMedia.getCompressPath())
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (file != null) {
                                        // The compressed file's absolute path becomes the image
                                        // block's real path, which is later both uploaded and
                                        // matched in getContent.
                                        localMedia.setCompressPath(file.getAbsolutePath());
                                        ImageVm imageVm = new ImageVm(file.getAbsolutePath(), "block_image");
                                        doAddBlockImageSpan(localMedia.getCompressPath(), imageVm, false);
                                    } else {
                                        // If compression fails, only a toast is shown and no image
                                        // block is added.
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
        }
    }


}
