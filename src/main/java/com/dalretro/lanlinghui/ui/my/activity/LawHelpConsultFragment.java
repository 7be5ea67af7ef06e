/*
 * Drives a legal consultation form that is sent to the server as one request: name, phone,
 * province-city-district, address, question text and up to nine picked images. Setup in
 * requestData wires the character counters, the submit button's colour and the image grid.
 * Submitting runs a chain: field checks in onClick, the address and region check in submit, then a
 * confirm dialog. After that it either does an OSS upload whose comma-joined URLs feed
 * submitConsult, or calls submitConsult directly when there are no images. On success the form is
 * hidden behind a result panel and reset, and the resubmit button brings the empty form back.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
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
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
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
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.textwatcher.PhoneTextWatcher;
import com.dalretro.lanlinghui.widget.textwatcher.TextChangeCallback;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 *法律咨询
 *
 */
public class LawHelpConsultFragment extends LazyLoadFragment {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvNameLimit)
    TextView tvNameLimit;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvPhoneLimit)
    TextView tvPhoneLimit;
    @BindView(R.id.tvSelectCity)
    TextView tvSelectCity;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvAddressLimit)
    TextView tvAddressLimit;
    @BindView(R.id.etQuestion)
    EditText etQuestion;
    @BindView(R.id.rvAddPicture)
    RecyclerView rvAddPicture;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    /**
     * Phone number as delivered by PhoneTextWatcher's callback, not the raw EditText text. onClick
     * validates it, submitConsult sends it and clearForm resets it.
     */
    private String inputPhone = "";
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_resubmit)
    RoundTextView tvReSubmit;
    private final int maxNum = 9;
    /**
     * Region names are filled only by the city picker's onSelected, and an empty string means
     * nothing was chosen. They are sent as is in the request and preset the picker when it
     * reopens.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Given its context in requestData; showSelectCity sets a fresh config and listener on each
     * tap.
     */
    private final CityPickerView mCityPickerView = new CityPickerView();
    /**
     * Holds picked images (item type 0) followed by at most one add tile, the ("", -1) entry.
     * maxSelectNum, successively and the delete handler all rely on that tile sitting last while
     * fewer than nine images are present.
     */
    private ChoseImageAdapter adapter;
    @BindView(R.id.tvAddPicture)
    TextView tvAddPicture;
    @BindView(R.id.tvSubmit)
    RoundTextView tvSubmit;

    /**
     * Second watcher on etPhone, registered after PhoneTextWatcher. It warns about length against
     * 13 on the raw text and recolours the submit button.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            MyUtil.checkLimitTip(getActivity(), s.toString(), 13);
            checkInput();
        }
    };

    public static LawHelpConsultFragment newInstance() {
        return new LawHelpConsultFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_law_help_consult;
    }

    @Override
    protected void requestData() {
        mCityPickerView.init(requireContext());
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();
        etPhone.addTextChangedListener(phoneTextWatcher);
        // The callback keeps inputPhone and the counter in step. The counter shows the length of
        // destStr against 11, for example 7/11 after seven characters.
        phoneTextWatcher.setTextChangedCallback(new TextChangeCallback() {
            @Override
            public void afterTextChanged(String destStr, boolean showCursor) {
                inputPhone = destStr;
                String txt = destStr.length() + "/11";
                tvPhoneLimit.setText(txt);
            }
        });

        // Three-column grid of picked images plus the add tile.
        rvAddPicture.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        adapter = new ChoseImageAdapter();
        rvAddPicture.setAdapter(adapter);
        // Child clicks are routed for the delete icon and the image itself, and the handler below
        // tells them apart by view id.
        adapter.addChildClickViewIds(R.id.ivDelete, R.id.image);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Tapping a picked image (type 0) does nothing; any other type, the add tile,
                // opens the gallery.
                if (view.getId() == R.id.image) {
                    ChoseImage chooseUploadFile = (ChoseImage) adapter.getItem(position);
                    if (chooseUploadFile.getItemType() != 0) {
                        showPopWindow();
                    }
                } else if (view.getId() == R.id.ivDelete) {
                    // After a removal, a last item that is still an image means the list had been
                    // full with no add tile, so a new tile is appended. For example, deleting one
                    // of nine images leaves eight with no tile, and the tile returns.
                    adapter.removeAt(position);
                    ChoseImage chooseUploadFile = (ChoseImage) adapter.getItem(adapter.getData().size() - 1);
                    if (chooseUploadFile.getItemType() == 0)
                        adapter.addData(new ChoseImage("", -1));
                }
            }
        });
        // The grid starts with just the add tile.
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
                // The question is capped at 200 for the warning and counter but is not part of
                // checkInput, so it never changes the button colour.
                MyUtil.checkLimitTip(getActivity(), s.toString(), 200);
                String txt = s.length() + "/" + 200;
                tvLimit.setText(txt);
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name counter and warning use 20, and the name also feeds checkInput.
                String txt = s.length() + "/20";
                tvNameLimit.setText(txt);
                MyUtil.checkLimitTip(getActivity(), s.toString(), 20);
                checkInput();
            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the counter and warning run here; the address matters to submission only
                // through the region check in submit.
                String txt = s.length() + "/100";
                tvAddressLimit.setText(txt);
                MyUtil.checkLimitTip(getActivity(), s.toString(), 100);
            }
        });

        etPhone.addTextChangedListener(watcher);
    }

    /**
     * 检测输入状态(用户名和手机号有输入按钮为蓝色)
     */
    private void checkInput() {
        // Only recolours the button between full and 50% tint and does not disable it, so onClick
        // repeats the name and phone checks. Both fields are trimmed here, so whitespace-only
        // input keeps the dim colour.
        if (!TextUtils.isEmpty(etName.getText().toString().trim())
                && !TextUtils.isEmpty(etPhone.getText().toString().trim()))
            tvSubmit.getDelegate().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0b6));
        else
            tvSubmit.getDelegate().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_50_0b6));
    }

    /**
     * 相册可选数量
     *
     */
    private int maxSelectNum() {
        // The list holds the images plus the add tile, so 10 minus its size equals nine minus the
        // image count. With three images the size is 4, and the gallery allows six more.
        return 10 - adapter.getData().size();
    }

    /**
     * 打开相册
     */
    private void showPopWindow() {
        // The gallery opens only when storage read permission is granted; a denial just shows a
        // toast. Picks come back through onActivityResult with CHOOSE_REQUEST.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted)
                            PictureSelector.create(LawHelpConsultFragment.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                    .maxSelectNum(maxSelectNum())
                                    .imageEngine(new GlideEngine())
                                    .isCompress(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        else
                            ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                    }
                });
    }

    /**
     * 图片上传
     */
    private void ossUpload(final List<File> files) {
        // First fetches OSS STS credentials, then uploads every file inside flatMap, joins the
        // URLs and hands the string to submitConsult.
        RetrofitManager.getRetrofitManager().getCommonService()
                .ossSts()
                .flatMap(new Function<BaseResp<Upload>, Flowable<List<UploadResult>>>() {
                    @Override
                    public Flowable<List<UploadResult>> apply(BaseResp<Upload> resp) throws Exception {
                        List<UploadResult> list = new ArrayList<>();
                        // A failed credential response falls back to UploadInstance's stored
                        // Upload instead of aborting.
                        Upload upload = resp.resultStatus ? resp.resultData : UploadInstance.INSTANCE.getUpload();
                        // uploadMultipleFile returns a list rather than a stream, so the single
                        // emitted list holds every result.
                        list.addAll(OSSKt.uploadMultipleFile(requireContext(), upload, files));
                        return Flowable.just(list);
                    }
                })
                .map(new Function<List<UploadResult>, String>() {
                    @Override
                    public String apply(List<UploadResult> list) throws Exception {
                        // Empty URLs are skipped and each kept one is prefixed with a comma, which
                        // is cut off at the end: URLs a, empty, b give ",a,b" and then "a,b". With
                        // no URLs the result is the empty string, the same value submitConsult
                        // gets when no image was picked.
                        if (list != null && list.size() > 0) {
                            StringBuilder paths = new StringBuilder();
                            for (UploadResult result : list) {
                                if (!TextUtils.isEmpty(result.getOssUrl())) {
                                    paths.append(",").append(result.getOssUrl());
                                }
                            }
                            if (paths.toString().startsWith(","))
                                return paths.substring(1, paths.toString().length());
                        }
                        return "";
                    }
                })
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<String>() {
                    @Override
                    public void onNext(String imagePaths) {
                        // Loading stays visible here, and submitConsult hides it when the request
                        // ends.
                        submitConsult(imagePaths);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An upload failure hides the loading shown in showSubmitDialog and never
                        // reaches the consult request.
                        hideLoading();
                        LawHelpConsultFragment.this.onError(t);
                    }
                });
    }

    @OnClick({R.id.tvSelectCity, R.id.tvSubmit, R.id.tv_resubmit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_resubmit:
                // Shows the form again, scrolled to the top; it was already cleared after the last
                // success.
                scrollView.scrollTo(0,0);
                scrollView.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
                break;
            case R.id.tvSelectCity:
                showSelectCity();
                break;
            case R.id.tvSubmit:
                // The name is checked untrimmed and the phone through inputPhone. Each field's
                // hint is reused as the toast message.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.showToast(etName.getHint().toString());
                } else if (TextUtils.isEmpty(inputPhone)) {
                    ToastUtil.showToast(etPhone.getHint().toString());
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // A typed address with no region chosen blocks submission, while a region with no address,
        // or neither, passes.
        if (!TextUtils.isEmpty(etAddress.getText().toString()) && TextUtils.isEmpty(tvSelectCity.getText().toString())) {
            ToastUtil.showToast(getString(R.string.please_select_area));
            return;
        }

        showSubmitDialog();
    }

    /**
     * 提交法律咨询
     */
    private void submitConsult(String images) {
        // images is the comma-joined URL string or empty, and the region fields may be empty
        // strings.
        LawConsultRequest request = new LawConsultRequest(etName.getText().toString(), inputPhone
                , etQuestion.getText().toString(), images, province, city, area, etAddress.getText().toString());
        RetrofitManager.getRetrofitManager().getMyService()
                .consultLaw(request)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {
                        // On success the form is swapped for the result panel and reset, ready for
                        // tv_resubmit.
                        hideLoading();
                        llResult.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                        clearForm();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        LawHelpConsultFragment.this.onError(t);
                    }
                });
    }

    /**
     * 清空表单
     */
    private void clearForm() {
        // Setting the texts to empty fires the watchers, which refresh the counters. inputPhone,
        // the region fields and the grid are reset directly, and the button is dimmed to match the
        // empty name and phone.
        etQuestion.setText("");
        etName.setText("");
        etPhone.setText("");
        etAddress.setText("");
        inputPhone = "";
        province = "";
        city = "";
        area = "";
        tvSelectCity.setText("");
        List<ChoseImage> list = new ArrayList<>();
        list.add(new ChoseImage("", -1));
        adapter.setList(list);
        tvSubmit.getDelegate().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_50_0b6));
    }

    /**
     * 显示提交弹窗
     */
    private void showSubmitDialog(){
        // The two buttons work differently: continue editing just closes the dialog, while sure
        // submit starts the upload or the request.
        CommonChooseDialog dialog = new CommonChooseDialog(requireContext(),getString(R.string.info_sure),getString(R.string.sure_law_consultation_info), getString(R.string.edit_continue),getString(R.string.sure_submit));
       dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
           @Override
           public void onCancel(View view) {
               dialog.dismiss();
           }

           @Override
           public void onSure(View view) {
               dialog.dismiss();
               // Loading is shown before any work starts and is hidden by the onError handlers or
               // by submitConsult's outcome.
               showLoading("");
               List<File> files = new ArrayList<>();
               List<ChoseImage> imageList = adapter.getData();
               for (int i = 0; i < imageList.size(); i++) {
                   ChoseImage chooseUploadFile = imageList.get(i);
                   // Only type-0 entries are picked images, so the add tile is skipped.
                   if (chooseUploadFile.getItemType() == 0)
                       files.add(new File(chooseUploadFile.path));
               }
               if (files.size() > 0)
                   ossUpload(files);
               else
                   submitConsult("");
           }
       });
        // Touching outside does not dismiss the dialog, so one of the two buttons must be chosen.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();

    }

    /**
     * 获取图片上传的数量
     */
    private int getUploadImageNum(){
        // Counts picked images the same way showSubmitDialog collects them.
        List<File> files = new ArrayList<>();
        List<ChoseImage> imageList = adapter.getData();
        for (int i = 0; i < imageList.size(); i++) {
            ChoseImage chooseUploadFile = imageList.get(i);
            if (chooseUploadFile.getItemType() == 0)
                files.add(new File(chooseUploadFile.path));
        }
        return files.size();
    }

    /**
     * 选择城市
     */
    private void showSelectCity() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title(getString(R.string.choose_a_city))
                .visibleItemsCount(5)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .build();
        // Reopening the picker starts at the previous choice, and each default is set only when
        // non-empty.
        if (!TextUtils.isEmpty(province))
            cityConfig.setDefaultProvinceName(province);
        if (!TextUtils.isEmpty(city))
            cityConfig.setDefaultCityName(city);
        if (!TextUtils.isEmpty(area))
            cityConfig.setDefaultDistrict(area);

        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // The bean parameters shadow the fields, hence the qualified names.
                LawHelpConsultFragment.this.province = province.getName();
                LawHelpConsultFragment.this.city = city.getName();
                LawHelpConsultFragment.this.area = district.getName();
                String tip = LawHelpConsultFragment.this.province + "-" + LawHelpConsultFragment.this.city + "-" + LawHelpConsultFragment.this.area;
                tvSelectCity.setText(tip);
            }
        });
        mCityPickerView.showCityPicker();
    }

    /**
     * 图片压缩完成后添加到集合中
     *
     * @param media 图片实体
     */
    private void successively(LocalMedia media) {
        // Inserts before the last item, the add tile, and removes the tile once nine images make
        // the size 10. For example, 8 images plus the tile is 9, the insert gives 10, and the
        // removal leaves 9 images with no tile.
        adapter.addData(adapter.getData().size() - 1, new ChoseImage(media.getCompressPath()));
        if (adapter.getData().size() == 10) {
            adapter.removeAt(adapter.getData().size() - 1);
        }
    }

    /**
     *
     * 判断是否输入内容
     */
    public boolean isInputContent(){
        // Returns true as soon as any text field, the region or a picked image holds content,
        // checking them in this order.
        if(!TextUtils.isEmpty(etQuestion.getText().toString())){
            return true;
        }else if(!TextUtils.isEmpty(etName.getText().toString())){
            return true;
        }else if(!TextUtils.isEmpty(etPhone.getText().toString())){
            return true;
        }else if(!TextUtils.isEmpty(etAddress.getText().toString())){
            return true;
        }else if(!TextUtils.isEmpty(tvSelectCity.getText().toString())){
            return true;
        }else if(getUploadImageNum() > 0){
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK, such as a cancelled gallery, is ignored.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (final LocalMedia localMedia : selectList) {
                        // Each selected image is compressed again with Luban and added when its
                        // own compression succeeds, so grid order follows completion. A failure
                        // shows a toast, and that image is dropped.
                        Luban.with(requireContext())
                                .load(localMedia.getCompressPath())//传入要压缩的图片
                                .ignoreBy(100)//忽略不压缩图片的大小
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // The compressed file's path replaces the media's compress
                                        // path before successively reads it.
                                        if (file != null) {
                                            localMedia.setCompressPath(file.getAbsolutePath());
                                            successively(localMedia);
                                        } else {
                                            ToastUtil.showToast(getString(R.string.compression_failed));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.showToast(getString(R.string.compression_failed));
                                    }
                                }).launch();
                    }
                    break;
            }
    }
}
