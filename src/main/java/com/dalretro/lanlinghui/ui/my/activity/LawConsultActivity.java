/*
 * Collects a free legal consultation request (question, up to nine images, name, phone, an
 * optional province-city-district and a street address), posts it, then opens the success screen.
 * Picked images are compressed by Luban and shown in a three-column grid. The grid's last item, of
 * non-zero type, is the add button until nine images fill it. Submit checks name and phone, and
 * the region when an address is typed, then asks for confirmation. After that it either uploads
 * the images through ossUpload and calls submitConsult with their joined URLs, or calls
 * submitConsult with an empty string.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.ChoseImageAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.ChoseImage;
import com.dalretro.lanlinghui.entry.my.LawConsultRequest;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.ext.UploadResult;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.widget.citypickerview.CityPickerView;
import com.dalretro.lanlinghui.widget.citypickerview.Interface.OnCityItemClickListener;
import com.dalretro.lanlinghui.widget.citypickerview.bean.CityBean;
import com.dalretro.lanlinghui.widget.citypickerview.bean.DistrictBean;
import com.dalretro.lanlinghui.widget.citypickerview.bean.ProvinceBean;
import com.dalretro.lanlinghui.widget.citywheel.CityConfig;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.textwatcher.PhoneTextWatcher;
import com.dalretro.lanlinghui.widget.textwatcher.TextChangeCallback;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * desc   : 律师线上免费咨询
 */
public class LawConsultActivity extends BaseActivity {


    @BindView(R.id.etQuestion)
    EditText etQuestion;

    @BindView(R.id.tvLimit)
    TextView tvLimit;

    @BindView(R.id.tvAddPicture)
    TextView tvAddPicture;

    /**
     * Grid of chosen images; its data list ends with the add placeholder whenever fewer than nine
     * images are shown.
     */
    @BindView(R.id.rvAddPicture)
    RecyclerView rvAddPicture;

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.tvSelectCity)
    TextView tvSelectCity;

    @BindView(R.id.etAddress)
    EditText etAddress;

    @BindView(R.id.tvSubmit)
    RoundTextView tvSubmit;

    // 选择图片的adapter
    private ChoseImageAdapter adapter;

    // 手机号
    private String inputPhone = "";

    // 地址
    private String province = "";
    /**
     * Like province and area, filled only by the picker's onSelected; empty strings mean no region
     * was chosen, skip the default-selection setters in showSelectCity, and are sent unchanged in
     * the request.
     */
    private String city = "";
    private String area = "";
    /**
     * One picker reused on every showSelectCity call; it is initialised with this activity in
     * initData before the user can open it.
     */
    private final CityPickerView mCityPickerView = new CityPickerView();

    /**
     * Launches the screen with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LawConsultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_law_consult;
    }

    @Override
    public void initData() {

        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();

        mCityPickerView.init(this);

        // inputPhone changes only through this callback, so the submit check and the request use
        // whatever PhoneTextWatcher passes, not etPhone's raw text.
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();
        etPhone.addTextChangedListener(phoneTextWatcher);
        phoneTextWatcher.setTextChangedCallback(new TextChangeCallback() {
            @Override
            public void afterTextChanged(String editText, boolean isAllEmpty) {
                inputPhone = editText;
            }
        });


        // Three columns; the first item, the add placeholder, is added below once the click
        // listener is in place.
        rvAddPicture.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ChoseImageAdapter();
        rvAddPicture.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.ivDelete, R.id.image);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter2, View view, int position) {
                // Only the placeholder (type other than 0) opens the picker; tapping a real image
                // does nothing.
                if (view.getId() == R.id.image) {
                    ChoseImage choseImage = (ChoseImage) adapter2.getItem(position);
                    if (choseImage.getItemType() != 0) {
                        // 添加图片
                        showPopWindow();
                    }
                } else if (view.getId() == R.id.ivDelete) {
                    // Example: nine images and no placeholder; deleting one leaves eight whose
                    // last item has type 0, so a placeholder is appended and the add button
                    // returns. With the placeholder still present it is the last item and nothing
                    // is added.
                    adapter2.removeAt(position);
                    // 如果最后一条不是添加的item，则添加一条
                    ChoseImage lastImage = (ChoseImage) adapter2.getItem(adapter2.getData().size() - 1);
                    if (lastImage.getItemType() == 0) {
                        // 添加一个空的图片，用来显示添加图片按钮
                        adapter2.addData(new ChoseImage("", -1));
                    }
                }
            }
        });

        // Seeds the grid with the add placeholder (empty path, type -1); successively inserts in
        // front of it and maxSelectNum counts it.
        adapter.addData(new ChoseImage("", -1));

        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The counter shows characters typed against 200, e.g. 37 characters give
                // "37/200".
                int length = s.length();
                String value = length + "/200";
                tvLimit.setText(value);
            }
        });
    }

    /**
     * No presenter; network calls go straight through RetrofitManager.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    // 选择图片数量
    private final int maxNum = 9;

    /**
     * Counts the placeholder as one of ten slots: a placeholder plus three images gives 10 - 4 =
     * 6. The picker opens only from the placeholder, so this is nine minus the images already
     * shown.
     */
    private int maxSelectNum() {
        return 10 - adapter.getData().size();
    }


    // 添加图片
    private void showPopWindow() {

        // Asks for storage read permission before each gallery open; the selection returns in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            //选图
                            PictureSelector.create(LawConsultActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                    .maxSelectNum(maxSelectNum())
                                    .imageEngine(new GlideEngine())
                                    .isCompress(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // On denial only a toast is shown and the grid stays unchanged.
                            ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                        }
                    }
                });
    }

    // 图片上传
    private void ossUpload(List<File> selectList) {

        // Gets upload credentials, uploads every file inside flatMap, joins the URLs in map, and
        // hands the string to submitConsult. The loading shown at confirmation is hidden in
        // onError here or in submitConsult's callbacks.
        RetrofitManager.getRetrofitManager().getCommonService()
                .ossSts()
                .flatMap(new Function<BaseResp<Upload>, Flowable<List<UploadResult>>>() {
                    @Override
                    public Flowable<List<UploadResult>> apply(BaseResp<Upload> baseResp) throws Exception {

                        List<UploadResult> uploadResultList = new ArrayList<>();

                        final Upload upload;

                        // A failed credential response does not stop the upload; the cached upload
                        // from UploadInstance is used instead.
                        if (baseResp.resultStatus) {
                            upload = baseResp.resultData;
                        } else {
                            upload = UploadInstance.INSTANCE.getUpload();
                        }
                        // The results are copied into one list and emitted as a single item, so
                        // map joins the whole batch at once.
                        uploadResultList.addAll(OSSKt.uploadMultipleFile(LawConsultActivity.this, upload, selectList));

                        return Flowable.just(uploadResultList);
                    }
                })
                .map(new Function<List<UploadResult>, String>() {
                    @Override
                    public String apply(List<UploadResult> uploadResultList) throws Exception {

                        // Prefixes each non-empty URL with a comma and drops the first one: URLs a
                        // and b build ",a,b" and return "a,b". An empty list, or one with only
                        // empty URLs, returns "" and the consult is sent without images.
                        if (uploadResultList != null && uploadResultList.size() > 0) {
                            StringBuilder urls = new StringBuilder();

                            for (UploadResult result : uploadResultList) {
                                if (!TextUtils.isEmpty(result.getOssUrl())) {
                                    urls.append(",");
                                    urls.append(result.getOssUrl());
                                }


                            }

                            if (urls.toString().startsWith(",")) {
                                return urls.substring(1, urls.toString().length());
                            }
                        }

                        return "";
                    }
                })
                .compose(RxSchedulers.executeFlow(LawConsultActivity.this))
                .subscribe(new LlhFlowableSubscriber<String>() {
                    @Override
                    public void onNext(String s) {

                        // Goes straight on to the consult request; the loading stays until
                        // submitConsult's callbacks hide it.
                        submitConsult(s);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hides the loading shown at confirmation before handing the error to the
                        // activity's own onError.
                        super.onError(t);
                        hideLoading();
                        LawConsultActivity.this.onError(t);
                    }
                });

    }

    /**
     * Reached through the debouncing listeners set up in LawConsultActivity_ViewBinding for the
     * region text and the submit button.
     */
    @OnClick({R.id.tvSelectCity, R.id.tvSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSelectCity:
                showSelectCity();
                break;

            case R.id.tvSubmit:
                // Name and phone are required, and each field's hint is used as the toast text;
                // the question and images are not checked.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.showToast(etName.getHint().toString());
                    return;
                }

                // Checks inputPhone, the value from PhoneTextWatcher, rather than etPhone's text.
                if (TextUtils.isEmpty(inputPhone)) {
                    ToastUtil.showToast(etPhone.getHint().toString());
                    return;
                }
                submit();
                break;
        }
    }

    private void submit() {
        // A region is required only when a street address is typed; a blank address passes with or
        // without a region.
        if (!TextUtils.isEmpty(etAddress.getText().toString())) {
            if (TextUtils.isEmpty(tvSelectCity.getText().toString())) {
                ToastUtil.showToast(getString(R.string.please_select_area));
                return;
            }
        }
        // Nothing is sent until the user confirms in the dialog.
        showSubmitDialog();
    }

    private void submitConsult(String imgs) {

        // Sends the current form values and the joined image URLs ("" for none); the region fields
        // are empty strings when no region was picked.
        LawConsultRequest consultRequest = new LawConsultRequest(etName.getText().toString(),
                inputPhone, etQuestion.getText().toString(), imgs, province, city, area,
                etAddress.getText().toString());

        RetrofitManager.getRetrofitManager().getMyService()
                .consultLaw(consultRequest)
                .compose(RxSchedulers.handleResult(LawConsultActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // On success it opens the success screen and finishes this one, so back
                        // does not return to the filled form.
                        hideLoading();
                        LawHelpSuccessActivity.start(LawConsultActivity.this);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        LawConsultActivity.this.onError(t);
                    }
                });

    }


    /*
     *
     * 提交弹窗
     * */
    private void showSubmitDialog() {
        //提交弹窗
        ChooseDialog popup = new ChooseDialog(this,
                getString(R.string.sure_law_consultation_info),
                getString(R.string.edit_continue),
                getString(R.string.sure_submit));
        // The left button means continue editing and only dismisses the dialog.
        popup.setLeftBtnColor(R.color.color_0b6);
        popup.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popup.dismiss();
            }

            @Override
            public void onDefine(View view) {
                popup.dismiss();


                // Hidden only in the error callbacks or after the consult succeeds.
                showLoading("");
                List<File> files = new ArrayList<>();
                List<ChoseImage> choseImages = adapter.getData();
                for (int i = 0; i < choseImages.size(); i++) {
                    ChoseImage choseImage = choseImages.get(i);
                    // Type 0 marks a real image and the placeholder (type -1) is skipped, so a
                    // grid holding only the placeholder yields no files.
                    if (choseImage.getItemType() == 0) {
                        files.add(new File(choseImage.path));
                    }
                }

                // 判断是否有图片需要上传

                if (files.size() > 0) {
                    // With images the consult is submitted from the end of the upload chain;
                    // without them it is sent at once with an empty image string.
                    ossUpload(files);
                } else {
                    submitConsult("");
                }
            }
        });
        // dismissOnTouchOutside(false) means the dialog closes only through one of its two
        // buttons.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show();

    }

    // 选择城市
    private void showSelectCity() {

        // Three-level wheel of province, city and district, with no wheel scrolling cyclically.
        CityConfig cityConfig = new CityConfig.Builder()
                .title(getString(R.string.choose_a_city))//标题
                .visibleItemsCount(5)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类，只显示省份一级，显示省市两级还是显示省市区三级
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)
                .districtCyclic(false)
                .build();

        // Reopens on the last choice, presetting each level only if it was chosen before.
        if (!TextUtils.isEmpty(province)) {
            cityConfig.setDefaultProvinceName(province);
        }

        if (!TextUtils.isEmpty(city)) {
            cityConfig.setDefaultCityName(city);
        }

        if (!TextUtils.isEmpty(area)) {
            cityConfig.setDefaultDistrict(area);
        }

        mCityPickerView.setConfig(cityConfig);

        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Stores the three names and shows them as province-city-district, e.g. "A-B-C";
                // submit checks this text to tell whether a region is set.
                LawConsultActivity.this.province = province.getName();
                LawConsultActivity.this.city = city.getName();
                LawConsultActivity.this.area = district.getName();
                String address = LawConsultActivity.this.province
                        + "-" + LawConsultActivity.this.city
                        + "-" + LawConsultActivity.this.area;
                tvSelectCity.setText(address);
            }
        });

        mCityPickerView.showCityPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful gallery results are handled; a cancelled pick leaves the grid unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

                // Each image is compressed again by Luban from the selector's compressed path, and
                // files under 100 KB are left as they are. Each compression finishes on its own,
                // so images are added in the order they finish.
                for (LocalMedia localMedia : result) {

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
                                        // The new path replaces the compress path, which
                                        // successively reads for the grid item.
                                        localMedia.setCompressPath(file.getAbsolutePath());
                                        successively(localMedia);
                                    } else {
                                        // A failed image is dropped with a toast while the others
                                        // still go through.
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
            }
        }
    }

    // 逐个实现
    private void successively(LocalMedia media) {

        // Inserts before the last item, the placeholder, so it stays at the end: [p] becomes [img,
        // p].
        adapter.addData(adapter.getData().size() - 1, new ChoseImage(media.getCompressPath()));

        // Ten items means nine images plus the placeholder, so the placeholder is removed and
        // stays gone until a delete restores it.
        if (adapter.getData().size() == 10) {

            // 移除空的
            adapter.removeAt(adapter.getData().size() - 1);
        }
    }

}
