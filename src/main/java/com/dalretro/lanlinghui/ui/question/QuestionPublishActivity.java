/*
 * Runs the compose-a-question screen: a short title, a rich body that mixes text blocks and image
 * blocks, one or more tags, an optional coin reward with a duration in days, and an agreement
 * toggle. initData wires the input rules and starts two requests, one for the reward options and
 * one for the wallet balance. Tapping publish runs checkForm. If the body holds images, ossUpload
 * sends them and stores the joined URLs in uploadImages before it calls publishQuestion.
 * publishQuestion turns the editor blocks into JSON through getText, getImage and getContent, and
 * getContent needs uploadImages to be set first. Picked images and picked tags come back through
 * onActivityResult.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.question.QuestionRadioAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.ImageVm;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.entry.question.QuestionConfigBean;
import com.dalretro.lanlinghui.entry.question.RequestQuestion;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.ext.UploadResult;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.ui.my.wallet.MyRechargeBlueCurrencyActivity;
import com.dalretro.lanlinghui.ui.study.MultipleTagActivity;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NewLineInputFilter;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.ui.BaseActivity;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 问答-提问
 */
public class QuestionPublishActivity extends BaseActivity {
    /**
     * Holds the reward options; the checkbox listener in initData shows it only while the reward
     * checkbox is checked.
     */
    @BindView(R.id.cardLayout)
    CardView cardLayout;

    /**
     * Starts the screen with no extras; everything it shows is loaded in initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, QuestionPublishActivity.class);
        context.startActivity(starter);
    }

    /**
     * 问题
     */
    @BindView(R.id.et_question)
    EditText etQuestion;
    /**
     * 内容
     */
    @BindView(R.id.et_content)
    RichEditText richEditText;
    /**
     * Scrolled to the bottom after each inserted image, so the new block is in view.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * 专业分类
     */
    @BindView(R.id.tv_professional)
    TextView tvProfessional;
    /**
     * 悬赏
     */
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Shows mCoinNum once loadBalance returns.
     */
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_coin)
    RecyclerView rvCoin;
    /**
     * Row for typing a custom reward; it is visible only while the last coin option is selected.
     */
    @BindView(R.id.rl_custom_coin)
    RoundLinearLayout rlCustomCoin;
    @BindView(R.id.et_custom_coin)
    EditText etCustomCoin;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;

    /**
     * Reward amounts; the last item is always the custom entry appended in initData.
     */
    private QuestionRadioAdapter coinAdapter;
    /**
     * Reward durations taken from the config's rewardTimes.
     */
    private QuestionRadioAdapter dateAdapter;

    /**
     * 显示默认时间
     */
    @BindView(R.id.tv_default_day)
    TextView tvDefaultDay;
    /**
     * 悬赏规则说明
     */
    @BindView(R.id.tv_rule)
    TextView tvRule;

    /**
     * Null until the config request answers; checkForm reads its reward amounts to check the
     * balance.
     */
    private QuestionConfigBean configBean;

    /**
     * Tags picked in the tag screen; addTags joins their names into tvProfessional, and
     * getSelectIds sends their ids back to that screen.
     */
    private List<NewAllTag.ChildrenBean> shortTagList = new ArrayList<>();
    /**
     * Comma-joined upload URLs in image order; getContent splits it and matches the parts by index
     * against getImageList.
     */
    private String uploadImages = "";

    /**
     * 同意协议
     */
    @BindView(R.id.ivCheckBox)
    ImageView ivCheckBox;
    /**
     * Starts from the saved preference and flips on each tap of ivCheckBox; checkForm rejects the
     * form while it is false.
     */
    private boolean isCheckAgreement = false;

    /**
     * 添加图片
     */
    @BindView(R.id.iv_add)
    ImageView ivAddImg;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_question_publish;
    }

    /**
     * Wallet coin count; it stays 0 until loadBalance returns, so before then any reward above 0
     * fails the balance check and opens the recharge dialog.
     */
    private int mCoinNum = 0;
    /**
     * Lets onResume skip its first call, because initData already loads the balance.
     */
    private boolean isFirstCome = true;

    @Override
    public void initData() {
        //是否同意协议的初始状态
        isCheckAgreement = DataSettings.INSTANCE.getQuestion_publish_protocol_choose();
        // Restores the saved agreement state so the icon matches isCheckAgreement.
        if (isCheckAgreement) {
            ivCheckBox.setImageResource(R.drawable.check_box_selected);
        } else {
            ivCheckBox.setImageResource(R.drawable.check_box_unselected);
        }

        // Hides the reward card whenever the reward checkbox is unchecked, but it keeps the chosen
        // amount and duration.
        checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cardLayout.setVisibility(View.VISIBLE);
            } else {
                cardLayout.setVisibility(View.GONE);
            }
        });

        // Rejects input that is exactly one space or one newline by returning "" in its place.
        // Returning null keeps any other input as typed.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (" ".contentEquals(source) || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        };

        // The filter is only attached while the body is empty, so the body cannot start with a
        // space or a line break.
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
                // Swapping the whole filter array keeps the rule for the first character only.
                // With "a" typed, the array is cleared and "a b" is allowed. If everything is
                // deleted, the filter comes back.
                if (editable.length() > 0) {
                    richEditText.setFilters(new InputFilter[]{});
                } else {
                    richEditText.setFilters(new InputFilter[]{filter});
                }
            }
        });

        //自动获取焦点
        etQuestion.setFocusable(true);
        etQuestion.setFocusableInTouchMode(true);
        // Also keeps the view's first existing filter and adds NewLineInputFilter, which assumes
        // the layout gives the title at least one filter, since index 0 is read.
        etQuestion.requestFocus();
        //禁止换行
        etQuestion.setFilters(new InputFilter[]{etQuestion.getFilters()[0], new NewLineInputFilter()});
        //限制输入30个字
        etQuestion.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit with a limit of 30 for the title text; checkForm separately
                // requires at least 5 characters.
                MyUtil.checkLimitTip(QuestionPublishActivity.this, editable.toString(), 30);
            }
        });

        initAdapter();

        // Fetches the reward amounts, the reward durations and the rule text for the reward
        // section.
        RetrofitManager.getRetrofitManager().getQuestionAnswerService().getFaqsConfigs().
                compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<QuestionConfigBean>() {
                    @Override
                    public void onNext(QuestionConfigBean questionConfigBean) {
                        configBean = questionConfigBean;
                        List<String> rewardMoneys = configBean.getRewardMoneys();
                        // Appends the custom label as the last amount, so the index size - 1 means
                        // "custom" in the click handler, in checkForm and in publishQuestion.
                        rewardMoneys.add(getString(R.string.customize));
                        // Preselects the first amount before the list is set.
                        coinAdapter.setSelectIndex(0);//进入页面默认选中第一个
                        coinAdapter.setList(rewardMoneys);

                        List rewardTimes = configBean.getRewardTimes();
                        // Picks the last duration as the default. For example, rewardTimes [3, 7,
                        // 15] selects index 2 and shows 15 in tvDefaultDay. An empty or null list
                        // leaves the selection unset.
                        if (rewardTimes != null && rewardTimes.size() > 0) {
                            //显示默认时间为系统设置的最后一项时间
                            tvDefaultDay.setText(String.format(getString(R.string.default_xx_day), rewardTimes.get(rewardTimes.size() - 1)));
                            //选中默认时间
                            dateAdapter.setSelectIndex(rewardTimes.size() - 1);
                        }
                        dateAdapter.setList(rewardTimes);

                        //设置悬赏说明，段落分明
                        MyUtil.setParagraphSpacing(QuestionPublishActivity.this, tvRule, configBean.getRewardRule(), DisplayUtil.dp2px(QuestionPublishActivity.this, 12), DisplayUtil.dp2px(QuestionPublishActivity.this, 5));
                    }
                });

        // Runs at the same time as the config request; the two responses may arrive in either
        // order.
        loadBalance();
    }

    private void initAdapter() {
        // Both option lists are laid out four to a row.
        rvCoin.setLayoutManager(new GridLayoutManager(this, 4));
        rvDate.setLayoutManager(new GridLayoutManager(this, 4));

        // The int given to each adapter is passed as it stands; the code here does not depend on
        // its meaning.
        coinAdapter = new QuestionRadioAdapter(0);
        coinAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                coinAdapter.setSelectIndex(position);
                // Tapping the last option, the custom one, shows the custom amount input; any
                // other option hides it.
                if (position == adapter.getData().size() - 1) {
                    //自定义悬赏金额，需要显示输入框
                    rlCustomCoin.setVisibility(View.VISIBLE);
                } else {
                    rlCustomCoin.setVisibility(View.GONE);
                }
            }
        });
        rvCoin.setAdapter(coinAdapter);


        dateAdapter = new QuestionRadioAdapter(1);
        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selected duration is read back through getSelectBountyDate when the form is
                // checked and sent.
                dateAdapter.setSelectIndex(position);
            }
        });
        rvDate.setAdapter(dateAdapter);
    }

    private boolean checkForm() {
        // Checks run in a fixed order, and the first failure shows its toast and returns false:
        // title present, title at least 5 characters, body not blank, tag chosen, reward valid,
        // agreement accepted.
        if (TextUtils.isEmpty(etQuestion.getText().toString())) {
            ToastUtil.showToast(getString(R.string.input_question));
            return false;
        }
        //问题标题不能少于5个字
        if (etQuestion.getText().length() < 5) {
            ToastUtil.showToast(getString(R.string.question_length_more_zhan_5));
            return false;
        }
        //内容输入框不能只有空格或换行符
        if (isContentInputAndAllSpace()) {
            ToastUtil.showToast(getString(R.string.please_input_description_or_img));
            return false;
        }
        if (TextUtils.isEmpty(tvProfessional.getText().toString())) {
            ToastUtil.showToast(getString(R.string.select_professional));
            return false;
        }

        // The reward rules apply only while the checkbox is checked; otherwise the amount and
        // duration are ignored here and in publishQuestion.
        if (checkbox.isChecked()) {//选择了悬赏栏
            if (getSelectBountyCoin() < 0) {
                ToastUtil.showToast(String.format(getString(R.string.please_xx), getString(R.string.setup_bounty)));
                return false;
            }
            // A custom amount must be filled in, be a multiple of 10 and not exceed mCoinNum. For
            // example, 25 fails with the input's hint as the toast, and 120 with a balance of 100
            // opens the recharge dialog.
            if (getSelectBountyCoin() == coinAdapter.getData().size() - 1) {//自定义悬赏金额
                if (TextUtils.isEmpty(etCustomCoin.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.input_bounty_money_please));
                    return false;
                } else if (Integer.parseInt(etCustomCoin.getText().toString()) % 10 != 0) {
                    ToastUtil.showToast(etCustomCoin.getHint().toString());
                    return false;
                } else if (Integer.parseInt(etCustomCoin.getText().toString()) > mCoinNum) {
                    showRechargeDialog();
                    return false;
                }
            } else {//检查余额
                // A preset amount is stored as a string and parsed here. It needs configBean to be
                // loaded, since this index comes from the config list.
                if (Integer.parseInt(configBean.getRewardMoneys().get(getSelectBountyCoin())) > mCoinNum) {
                    showRechargeDialog();
                    return false;
                }
            }
            // A negative index means no duration is selected.
            if (getSelectBountyDate() < 0) {
                ToastUtil.showToast(String.format(getString(R.string.please_xx), getString(R.string.setup_bounty_date)));
                return false;
            }
        }
        if (!isCheckAgreement) {
            ToastUtil.showToast(String.format(getString(R.string.please_xx), getString(R.string.comply_with_user_publish_agreement)));
            return false;
        }
        return true;
    }

    /**
     * Returns true only when every block is text that trims to empty. A single image block makes
     * it false. An empty or null block list also returns false, so this check does not stop a body
     * with no blocks.
     */
    private boolean isContentInputAndAllSpace() {
        List<RichEditorBlock> blockList = richEditText.getContent();
        if (blockList == null || blockList.size() == 0) return false;
        for (RichEditorBlock richEditorBlock : blockList) {
            if ("block_image".equals(richEditorBlock.getBlockType())) {
                return false;
            } else {
                if (!TextUtils.isEmpty(richEditorBlock.getText().trim())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 获取选择的悬赏金额排列的下标
     */
    private int getSelectBountyCoin() {
        // The -1 fallback covers only a missing adapter; otherwise the adapter's own selection
        // index is returned.
        if (coinAdapter != null) {
            return coinAdapter.getSelectIndex();
        }
        return -1;
    }

    /**
     * 获取选择的悬赏天数排列的下标
     */
    private int getSelectBountyDate() {
        // Same fallback rule as getSelectBountyCoin, for the duration list.
        if (dateAdapter != null) {
            return dateAdapter.getSelectIndex();
        }
        return -1;
    }

    @OnClick({R.id.ll_coin, R.id.agreement, R.id.tv_professional, R.id.tv_cancel, R.id.tv_publish, R.id.ll_professional, R.id.ivCheckBox, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add://添加图片
                // Asks for storage read access first, then opens the gallery for one image with
                // the picker's compression on. The result returns to onActivityResult under
                // CHOOSE_REQUEST.
                PermissionX.init(this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                if (allGranted) {
                                    PictureSelector.create(QuestionPublishActivity.this)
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
            case R.id.ivCheckBox://是否同意协议
                // Only turning the toggle on writes true to DataSettings, which initData reads on
                // the next visit.
                isCheckAgreement = !isCheckAgreement;
                if (isCheckAgreement) {
                    //缓存协议状态
                    DataSettings.INSTANCE.setQuestion_publish_protocol_choose(true);
                    ivCheckBox.setImageResource(R.drawable.check_box_selected);
                } else {
                    ivCheckBox.setImageResource(R.drawable.check_box_unselected);
                }
                break;
            case R.id.tv_publish:
                // A body with images uploads them first and publishes from the upload callback; a
                // body with no images publishes straight away with no URL list.
                if (checkForm()) {
                    if (getImageList().size() > 0) {
                        ossUpload();
                    } else {
                        publishQuestion("");
                    }
                }
                break;
            case R.id.agreement:
                ProtocolActivity.start(this, ProtocolEnum.BLUE_COLLAR_CONTENT_RELEASE_SPECIFICATIONS);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_coin://点击充值蓝贝
                // After recharging and returning, onResume reloads the balance.
                MyRechargeBlueCurrencyActivity.start(this);
                break;
            case R.id.tv_professional://跳转到选择标签
            case R.id.ll_professional:
                // Sends the ids of the current tags with the "FAQS" value. The returned tags are
                // handled in onActivityResult under SHORT_TAG_REQUEST_CODE.
                MultipleTagActivity.start(this, getSelectIds(), "FAQS");
                break;
            default:
                break;
        }
    }

    /**
     * getImageList is checked again here, so a call with no images falls through to
     * publishQuestion("").
     */
    private void ossUpload() {
        if (getImageList().size() > 0) {
            // The loading view opened here is hidden in both callbacks; publishQuestion then opens
            // its own.
            showLoading(getString(R.string.publishing));
            // Files are built in getImageList order, so the upload results, and the joined URL
            // string, follow the order of image blocks in the body.
            List<File> files = new ArrayList<>();
            for (String mImageList : getImageList()) {
                files.add(new File(mImageList));
            }

            RetrofitManager.getRetrofitManager().getCommonService().ossSts()
                    //上传图片
                    .flatMap(new Function<BaseResp<Upload>, Flowable<List<UploadResult>>>() {
                        @Override
                        public Flowable<List<UploadResult>> apply(BaseResp<Upload> uploadBaseResp) throws Exception {
                            List<UploadResult> list = new ArrayList<>();
                            Upload upload;
                            // Uses the upload settings returned by ossSts when the call reports
                            // success; otherwise it falls back to the settings held by
                            // UploadInstance.
                            if (uploadBaseResp.resultStatus) {
                                upload = uploadBaseResp.resultData;
                            } else {
                                upload = UploadInstance.INSTANCE.getUpload();
                            }
                            // All files go through one call, and its results are wrapped in a
                            // single-item Flowable for the map step that follows.
                            list.addAll(OSSKt.uploadMultipleFile(QuestionPublishActivity.this, upload, files));
                            return Flowable.just(list);
                        }
                    }).map(new Function<List<UploadResult>, String>() {
                @Override
                public String apply(List<UploadResult> results) throws Exception {
                    if (results != null && results.size() > 0) {
                        StringBuilder strings = new StringBuilder();
                        for (UploadResult result : results) {
                            // A result with an empty URL fails the whole upload, so positions in
                            // the joined string match the order of the files.
                            if (TextUtils.isEmpty(result.getOssUrl())) {
                                throw new Exception("图片上传失败");
                            }
                            strings.append(",").append(result.getOssUrl());
                        }
                        // Each URL is appended with a leading comma, so the first one is dropped
                        // here. For example, "a" and "b" build ",a,b", which returns "a,b". If no
                        // result is present, this returns "".
                        if (strings.toString().startsWith(",")) {
                            return strings.substring(1, strings.toString().length());
                        }
                    }
                    return "";
                }
            }).compose(RxSchedulers.executeFlow(this))
                    .subscribe(new LlhFlowableSubscriber<String>() {
                        @Override
                        public void onNext(String uploadResults) {
                            // Must be set before publishQuestion, because getContent reads
                            // uploadImages to replace local image paths with the uploaded URLs.
                            uploadImages = uploadResults;
                            hideLoading();
                            publishQuestion(uploadResults);
                        }

                        @Override
                        public void onError(Throwable s) {
                            // Keeps the base subscriber's error handling, then closes the loading
                            // view and passes the error to the activity.
                            super.onError(s);
                            hideLoading();
                            QuestionPublishActivity.this.onError(s);
                        }
                    });
        } else {
            publishQuestion("");
        }
    }

    private void publishQuestion(String s) {
        showLoading(getString(R.string.publishing));
        HashMap<String, Object> hash = new HashMap<>();
        // The request map collects the title, the plain text runs, the image URLs, the ordered
        // block list, the reward fields and the tags.
        hash.put("questionTitle", etQuestion.getText().toString());
        /**
         * 写成List
         */
        XLog.d("Question提交Text：" + getText());
        hash.put("questionIntroduce", getText());
        // questionImg is sent only when the URL string is not empty; getImage turns "u1,u2" into
        // the JSON array ["u1","u2"].
        if (!TextUtils.isEmpty(s)) {
            XLog.d("Question提交Img：" + getImage(s));
            hash.put("questionImg", getImage(s));
        }
        XLog.d("Question提交Content：" + getContent());
        hash.put("questionContent", getContent());
        if (checkbox.isChecked()) {
            // Type 2 marks a rewarded question and type 1 a plain one.
            hash.put("questionType", 2);
            // Sends the duration value at the selected index, which checkForm has already required
            // to be set.
            hash.put("rewardDays", dateAdapter.getData().get(getSelectBountyDate()));

            // The custom amount is sent as a parsed int; a preset amount is sent as the list
            // element itself.
            if (getSelectBountyCoin() == coinAdapter.getData().size() - 1) {
                hash.put("rewardBccNum", Integer.parseInt(etCustomCoin.getText().toString()));
            } else {
                hash.put("rewardBccNum", coinAdapter.getData().get(getSelectBountyCoin()));
            }
        } else {
            hash.put("questionType", 1);
        }
        // Sends the comma-joined tag names that addTags wrote into the text view.
        hash.put("tagName", tvProfessional.getText().toString());

        RetrofitManager.getRetrofitManager().getQuestionAnswerService().submitQuestion(MyUtil.getRequestBodyObject(hash))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // On success the screen shows a toast and closes; on error it stays open
                        // with its inputs kept.
                        hideLoading();
                        ToastUtil.showToast(getString(R.string.successfully_published));
                        finish();
                    }

                    @Override
                    public void onError(Throwable s) {
                        super.onError(s);
                        hideLoading();
                        QuestionPublishActivity.this.onError(s);
                    }
                });
    }

    /**
     * Joins runs of adjacent text blocks with "\n" and starts a new entry after each image; images
     * themselves are left out. For example, text "a", text "b", an image and text "c" give
     * ["a\nb","c"], serialized as JSON.
     */
    private String getText() {
        List<RichEditorBlock> richEditorBlockList = richEditText.getContent();
        List<String> textList = new ArrayList<>();

        // flag records whether the previous block was text; its starting value does not matter,
        // because the first text block always starts a new entry.
        boolean flag = true;
        for (RichEditorBlock richEditorBlock : richEditorBlockList) {
            if (!"block_image".equals(richEditorBlock.getBlockType())) {//文字块
                String copy = richEditorBlock.getText();
                if (textList.size() > 0) {
                    if (flag) {//上一个也是文字,换行
                        String beforeStr = textList.get(textList.size() - 1);
                        textList.set(textList.size() - 1, beforeStr + "\n" + copy);
                    } else {
                        textList.add(copy);
                    }
                } else {
                    textList.add(copy);
                }
                flag = true;
            } else {//图片块
                flag = false;
            }
        }
        return GsonUtil.gToJson(textList);
    }

    /**
     * Collects the local paths of the image blocks in body order and skips blocks with no attached
     * object. Each call reads the editor again.
     */
    private List<String> getImageList() {
        List<RichEditorBlock> richEditorBlockList = richEditText.getContent();
        List<String> imageList = new ArrayList<>();
        for (RichEditorBlock richEditorBlock : richEditorBlockList) {
            if ("block_image".equals(richEditorBlock.getBlockType())) {//图片块
                ImageVm imageVm = (ImageVm) richEditorBlock.getBlockImageSpanObtainObject();
                if (imageVm != null) {
                    imageList.add(imageVm.getRealPath());
                }
            }
        }
        return imageList;
    }

    /**
     * Splits the joined URL string on commas into a JSON array.
     */
    private String getImage(String s) {
        String[] ss = s.split(",");
        return GsonUtil.gToJson(new ArrayList<>(Arrays.asList(ss)));
    }

    /**
     * Builds the ordered body as JSON entries of type txt or img. Text runs are merged as in
     * getText, and each image keeps its own slot.
     */
    private String getContent() {
        List<RichEditorBlock> richEditorBlockList = richEditText.getContent();
        List<String> textList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();

        boolean flag = true;
        for (RichEditorBlock richEditorBlock : richEditorBlockList) {
            if (!"block_image".equals(richEditorBlock.getBlockType())) {//文字块
                String copy = richEditorBlock.getText();
                if (textList.size() > 0) {
                    if (flag) {//上一个也是文字,换行
                        String beforeStr = textList.get(textList.size() - 1);
                        textList.set(textList.size() - 1, beforeStr + "\n" + copy);
                    } else {//上一个是图片,新起一行
                        textList.add(copy);
                    }
                } else {
                    textList.add(copy);
                }
                flag = true;
            } else {//图片块
                // The image's local path is stored in the list for now; the loop below swaps it
                // for its uploaded URL.
                ImageVm imageVm = (ImageVm) richEditorBlock.getBlockImageSpanObtainObject();
                textList.add(imageVm.getRealPath());
                flag = false;
            }
        }

        List<RequestQuestion> requestQuestionList = new ArrayList<>();
        // Holds one URL per uploaded image, in the same order as getImageList.
        String[] ss = uploadImages.split(",");
        List<String> ossImages = new ArrayList<>(Arrays.asList(ss));
        for (int i = 0; i < textList.size(); i++) {
            // An entry counts as an image when it equals one of the image paths. Its index in
            // getImageList picks the URL, and with duplicate paths the first match wins.
            if (getImageList().contains(textList.get(i))) {//图片
                RequestQuestion requestQuestion = new RequestQuestion();
                requestQuestion.setType("img");
                int tempIndex = -1;
                for (int j = 0; j < getImageList().size(); j++) {
                    if (textList.get(i).equals(getImageList().get(j))) {
                        tempIndex = j;
                        break;
                    }
                }

                //计算图片尺寸
                Pair<Integer, Integer> pair = MyUtil.getImageWidthHeight(textList.get(i));
                requestQuestion.setWidth(pair.first);
                requestQuestion.setHeight(pair.second);

                // For example, the blocks "Hi", /a.jpg and "ok" with uploadImages "u1" give a txt
                // entry "Hi", an img entry "u1" with size, and a txt entry "ok".
                if (tempIndex >= 0) {
                    requestQuestion.setContent(ossImages.get(tempIndex));
                }
                requestQuestionList.add(requestQuestion);
            } else {
                RequestQuestion requestQuestion = new RequestQuestion();
                requestQuestion.setType("txt");
                requestQuestion.setContent(textList.get(i));
                requestQuestionList.add(requestQuestion);
            }
        }

        return GsonUtil.gToJson(requestQuestionList);
    }

    private void doAddBlockImageSpan(String imageUrl, IBlockImageSpanObtainObject imageVm, boolean isCurrentImageBlockAddEmpty) {
        // Wraps the image model in the editor's span model; the draft flag is taken from the
        // argument, which is false from onActivityResult.
        BlockImageSpanVm<IBlockImageSpanObtainObject> blockImageSpanObtainObjectBlockImageSpanVm = new BlockImageSpanVm<>(imageVm);
        blockImageSpanObtainObjectBlockImageSpanVm.setFromDraft(isCurrentImageBlockAddEmpty);

        // The click listener does nothing, so tapping an inserted image has no effect.
        richEditText.insertBlockImage(imageUrl, blockImageSpanObtainObjectBlockImageSpanVm, new OnImageClickListener() {
            @Override
            public void onClick(BlockImageSpan imageBlockSpan) {
            }
        });
    }

    /**
     * 获取已选标签的id
     */
    private List<Integer> getSelectIds() {
        // Ids follow shortTagList order; an empty list yields an empty id list.
        List<Integer> ids = new ArrayList<>();
        for (NewAllTag.ChildrenBean item : shortTagList) {
            ids.add(item.getCategoryId());
        }
        return ids;
    }

    /**
     * 添加标签
     */
    private void addTags() {
        // Joins names with a comma only between items, so "A" and "B" give "A,B". An empty list
        // gives "", which checkForm rejects.
        StringBuilder sbName = new StringBuilder();
        for (NewAllTag.ChildrenBean item : shortTagList) {
            if (sbName.length() > 0) sbName.append(",");
            sbName.append(item.getCategoryName());
        }
        tvProfessional.setText(sbName.toString());
    }

    private void loadBalance() {
        RetrofitManager.getRetrofitManager().getMoneyService().wallet()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Wallet>() {
                    @Override
                    public void onNext(Wallet wallet) {
                        // checkForm compares every reward amount against this value.
                        mCoinNum = wallet.getCoinNum();
                        tvBalance.setText(String.valueOf(mCoinNum));
                    }

                    @Override
                    public void onError(Throwable s) {
                        // On failure mCoinNum keeps its last value, 0 if no load has worked yet.
                        super.onError(s);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the forResult call above. Each selected image is compressed
        // again with Luban, and files under 100 KB are left as they are.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker allows one image, but the loop handles any number. Each Luban task
            // inserts its block when it finishes.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                //压缩
                Luban.with(this).load(localMedia.getCompressPath()).
                        ignoreBy(100).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            // The block and the stored path both use the Luban output, so
                            // getImageList uploads the compressed file.
                            localMedia.setCompressPath(file.getAbsolutePath());
                            ImageVm imageVm = new ImageVm(file.getAbsolutePath(), "block_image");
                            doAddBlockImageSpan(localMedia.getCompressPath(), imageVm, false);

                            // Posting the scroll lets it run after the new block has been laid
                            // out, so it reaches the true bottom.
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            });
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

        // A tag result replaces the whole selection rather than adding to it, then refreshes the
        // displayed names.
        if (resultCode == RESULT_OK && requestCode == MultipleTagActivity.SHORT_TAG_REQUEST_CODE) {
            List<NewAllTag.ChildrenBean> tagList = (List<NewAllTag.ChildrenBean>) data.getSerializableExtra("short_result_tag_id");
            shortTagList.clear();

            shortTagList.addAll(tagList);
            addTags();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, for example after coming back from the recharge screen, reload the
        // balance so the reward check sees the new value.
        if (!isFirstCome) {//非首次进入，刷新蓝贝余额
            loadBalance();
        }
        isFirstCome = false;
    }

    private void showRechargeDialog() {
        // The dialog's texts are: title, message, cancel label, confirm label.
        CommonChooseDialog commonChooseDialog = new CommonChooseDialog(this,
                getString(R.string.sorry_your_credit_is_running_low_),
                getString(R.string.insufficient_balance_go_to_recharge),
                getString(R.string.cancel),
                getString(R.string.sure));
        commonChooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                commonChooseDialog.dismiss();
            }

            @Override
            public void onSure(View view) {
                // Confirming closes the dialog and opens the recharge screen; cancelling or
                // touching outside only closes it.
                commonChooseDialog.dismiss();
                MyRechargeBlueCurrencyActivity.start(QuestionPublishActivity.this);
            }
        });
        new XPopup.Builder(this).hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(commonChooseDialog)
                .show();
    }
}
