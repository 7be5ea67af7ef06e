/*
 * A screen that creates a new collection or edits an existing one from a name and an optional
 * square cover image. Tapping the cover asks for storage read permission, opens a one-image picker
 * with a 1:1 crop, and compresses the cropped file, whose path is kept in mLocalCover. Tapping
 * complete uploads a pending cover first: it fetches upload credentials, falls back to
 * UploadInstance's credentials on failure, and then calls submit from the upload callback. With no
 * pending cover, submit is called directly. On success submit posts an event and finishes; on
 * failure the screen stays open for a retry.
 */
package com.dalretro.lanlinghui.ui.my.activity.collect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.collect.CollectBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.utils.FileUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Has no presenter; its network calls are made directly from the activity through RetrofitManager.
 */
public class CreateCollectActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.tv_complete)
    RoundTextView tvComplete;
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;

    /**
     * Read from the "IsEdit" extra and false when opened through start(Context). It chooses the
     * title, whether favoritesId and the old picture go into the request, and which event is
     * posted.
     */
    private boolean isEdit;
    /**
     * Set only in edit mode, from the "Bean" extra; it stays null when creating.
     */
    private CollectBean bean;
    /**
     * Local path of a cover picked on this screen. Empty means no cover waits to be uploaded, so
     * submit sends any cover already uploaded or, in edit mode, reuses the existing one.
     */
    private String mLocalCover = "";
    /**
     * Cover already uploaded from this screen, reused if a later submit is retried.
     */
    private String mUploadedCover = "";

    /**
     * Opens in create mode; with no extras, initData reads isEdit as false.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateCollectActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra keys must match those read in initData, and the bean is read back with
     * getSerializableExtra.
     */
    public static void start(Context context, boolean isEdit, CollectBean bean) {
        Intent intent = new Intent(context, CreateCollectActivity.class);
        intent.putExtra("IsEdit", isEdit);
        intent.putExtra("Bean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_create_collect;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        isEdit = getIntent().getBooleanExtra("IsEdit", false);

        // Registered before the edit-mode setText below, so prefilling the name also fills the
        // counter and sets the button colour.
        etName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                MyUtil.checkLimitTip(CreateCollectActivity.this, s.toString(), 10);
                // Counts the raw length, spaces included, while the colour below uses the trimmed
                // text; for example, three spaces show "3/10" with the faded colour.
                String look = s.length() + "/" + 10;
                tvLimit.setText(look);
                // The colour is only a cue: clicks still reach onClick, which checks the trimmed
                // name itself.
                if (s.toString().trim().length() > 0) {
                    tvComplete.getDelegate().setBackgroundColor(ContextCompat.getColor(CreateCollectActivity.this, R.color.color_0b6));
                } else {
                    tvComplete.getDelegate().setBackgroundColor(ContextCompat.getColor(CreateCollectActivity.this, R.color.color_50_0b6));
                }
            }
        });

        if (isEdit) {
            titleToolBar.setTitle(getString(R.string.edit_collect));
            bean = (CollectBean) getIntent().getSerializableExtra("Bean");
            etName.setText(bean.getFavoritesName());
            if (!TextUtils.isEmpty(bean.getFavoritesPicture())) {
                Glide.with(this).load(bean.getFavoritesPicture()).into(ivCover);
            }
            // Forces the full colour in edit mode whatever the prefilled name is.
            tvComplete.getDelegate().setBackgroundColor(ContextCompat.getColor(CreateCollectActivity.this, R.color.color_0b6));
        }
    }

    @OnClick({R.id.iv_cover, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                //先申请读取权限
                PermissionX.init(CreateCollectActivity.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // If the permission is refused, only a toast is shown and the
                                // picker is not opened.
                                if (allGranted) {
                                    // Picks at most one image and returns it to onActivityResult
                                    // with CHOOSE_REQUEST.
                                    PictureSelector.create(CreateCollectActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                            .maxSelectNum(1)
                                            .imageEngine(new GlideEngine())
                                            .isEnableCrop(true)// 是否裁剪
                                            .isCompress(true)//是否压缩
                                            .withAspectRatio(1, 1)// 裁剪比例
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    ToastUtil.showToast("\u60a8\u5df2\u62d2\u7edd\u8be5\u6743\u9650\uff0c\u65e0\u6cd5\u4f7f\u7528\u76f8\u5173\u529f\u80fd");
                                }
                            }
                        });

                break;
            case R.id.tv_complete:
                // A blank or whitespace-only name stops here, and no upload or request is made.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showToast(getString(R.string.input_collect_name_please));
                    return;
                }
                // With a new cover, the upload runs first and submit is called from its callback.
                // Without one, submit gets any cover already uploaded, else the existing picture
                // is kept when editing.
                if (!TextUtils.isEmpty(mLocalCover)) {
                    showLoading("");
                    upLoadImage(new File(mLocalCover), true);
                } else {
                    submit(mUploadedCover);
                }
                break;
        }
    }

    /**
     * Gets credentials from ossSts and passes them to upLoadImg with the same file and flag;
     * request true chains into submit, and false would only hide the loading view.
     */
    private void upLoadImage(File file, boolean request) {
        RetrofitManager.getRetrofitManager().getCommonService()
                .ossSts()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Upload>() {
                    @Override
                    public void onNext(Upload upload) {
                        upLoadImg(upload, file, request);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Runs the base error handling before retrying the upload with the
                        // fallback credentials.
                        super.onError(t);
                        // 获取凭证失败时改用默认凭证上传
                        upLoadImg(UploadInstance.INSTANCE.getUpload(), file, request);
                    }
                });
    }

    /**
     * The string passed to the callback is what submit sends as favoritesPicture.
     */
    private void upLoadImg(Upload upload, File file, boolean request) {
        OSSKt.uploadSingleFile(CreateCollectActivity.this, upload, file, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // Passes the local file's path to FileUtil.delAllFile, then clears mLocalCover and
                // keeps the result in mUploadedCover, so a retry after a failed submit skips the
                // upload.
                FileUtil.delAllFile(file.getAbsolutePath());
                mLocalCover = "";
                mUploadedCover = s;
                if (request) submit(s);
                else hideLoading();
                return null;
            }
        });
    }

    /**
     * Replaces any earlier pending pick with the compressed path and previews it in the cover
     * view.
     */
    private void successively(LocalMedia localMedia) {
        mLocalCover = localMedia.getCompressPath();
        Glide.with(this).load(mLocalCover).into(ivCover);
    }

    /**
     * The picture is chosen in order: the argument if non-empty, else in edit mode the bean's
     * existing picture, else none. For example, editing with no new pick and no earlier upload
     * gets "" here, so the bean's picture is sent.
     */
    private void submit(String image) {
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("favoritesName", etName.getText().toString().trim());
        if (isEdit) {
            // Both modes call createCollect, and only edit mode adds favoritesId.
            if (bean != null) map.put("favoritesId", bean.getFavoritesId());
        }
        if (!TextUtils.isEmpty(image)) {
            map.put("favoritesPicture", image);
        } else {
            if (isEdit) {
                if (bean != null && !TextUtils.isEmpty(bean.getFavoritesPicture())) {
                    map.put("favoritesPicture", bean.getFavoritesPicture());
                }
            }
        }
        RetrofitManager.getRetrofitManager().getMyService()
                .createCollect(MyUtil.getRequestBodyObject(map))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        CreateCollectActivity.this.hideLoading();
                        if (isEdit) {
                            ToastUtil.showToast("\u7f16\u8f91\u6210\u529f");
                            EventBus.getDefault().post(new EventBean(EventConstant.EDIT_COLLECT_SUCCESS));
                        } else {
                            ToastUtil.showToast("\u521b\u5efa\u6210\u529f");
                            // The Integer from the response travels with the create event; the
                            // edit event carries no value.
                            EventBus.getDefault().post(new EventBean(EventConstant.CREATE_COLLECT_SUCCESS, integer));
                        }
                        CreateCollectActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The loading view is hidden and the error is handed to the activity's
                        // onError; mUploadedCover still holds any uploaded cover for the next tap.
                        super.onError(t);
                        CreateCollectActivity.this.hideLoading();
                        CreateCollectActivity.this.onError(t);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                // Compresses the cropped file from getCutPath, not the picker's own compressed
                // output; with ignoreBy(100), Luban leaves files of 100 KB or less uncompressed.
                Luban.with(CreateCollectActivity.this)
                        .load(localMedia.getCutPath())
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                if (file != null) {
                                    // Overwrites the compress path with Luban's output so that
                                    // successively picks up that file.
                                    localMedia.setCompressPath(file.getAbsolutePath());
                                    successively(localMedia);
                                } else {
                                    // With no output file only a toast is shown, and any earlier
                                    // pending cover stays in place.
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
    }

}
