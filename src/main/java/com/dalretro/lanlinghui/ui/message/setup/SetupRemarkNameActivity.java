/*
 * Shows one text field for editing either the remark on a followed user (TYPE_C2C) or the user's
 * own nickname inside a group (TYPE_GROUP), chosen by the type extra. The start overloads pack the
 * extras and launch for a result with request code 30; initData reads them back, wires the
 * toolbar's right button to validate and submit, and registers a text watcher that keeps the
 * counter, clear icon and button colour in step with the text. Remark saves go through modify,
 * which posts an EventBus event, updates the conversation list's remark and returns the name to
 * display as the result. Group nickname saves post their own event and finish without setting a
 * result.
 */
package com.dalretro.lanlinghui.ui.message.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.RemarkInfo;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.utils.MyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 修改备注页面
 */
public class SetupRemarkNameActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the start overloads (writing) and initData (reading); each pair
     * must use the same key or the value arrives as the default.
     */
    private static final String CHANGE_NIKE_NAME = "change_nike_name";
    private static final String CHANGE_NIKE_TYPE = "change_nike_type";
    private static final String CHANGE_GROUP_ID = "change_group_id";
    private static final String CHANGE_IM_ID = "change_im_id";
    private static final String CHANGE_ACCOUNT_ID= "change_account_id";
    private static final String CHANGE_USER_ID = "change_user_id";
    /**
     * Selects which branch initData, the save handler and the text watcher take; a missing type
     * extra is read as TYPE_C2C.
     */
    public static final int TYPE_C2C = 1;
    public static final int TYPE_GROUP = 2;
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvNum)
    TextView tvNum;

    /**
     * accountId and imId are read only for TYPE_C2C, groupId and userId only for TYPE_GROUP; the
     * other pair keeps its default of 0 or null.
     */
    private int accountId;
    private String imId;
    private int groupId;
    private String userId;
    private int type;
    /**
     * Request code used by every start overload. On a successful remark change the result intent
     * carries the displayed name under CHANGE_NIKE_NAME_DATA.
     */
    public static final int CHANGE_NIKE_NAME_REQUEST_CODE = 30;
    public static final String CHANGE_NIKE_NAME_DATA = "change_nike_name_data";


    /**
     * Remark launch from an Activity; the group extras are not set, so this path needs type
     * TYPE_C2C to be useful.
     */
    public static void start(Activity activity, String nickname, int accountId,String imId,int type) {
        Intent intent = new Intent(activity, SetupRemarkNameActivity.class);
        intent.putExtra(CHANGE_NIKE_NAME, nickname);
        intent.putExtra(CHANGE_NIKE_TYPE, type);
        intent.putExtra(CHANGE_ACCOUNT_ID, accountId);
        intent.putExtra(CHANGE_IM_ID, imId);
        activity.startActivityForResult(intent, CHANGE_NIKE_NAME_REQUEST_CODE);
    }
    /**
     * Same as the Activity overload, but the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void start(Fragment fragment, String nickname, int accountId,String imId,int type) {
        Intent intent = new Intent(fragment.getContext(), SetupRemarkNameActivity.class);
        intent.putExtra(CHANGE_NIKE_NAME, nickname);
        intent.putExtra(CHANGE_NIKE_TYPE, type);
        intent.putExtra(CHANGE_ACCOUNT_ID, accountId);
        intent.putExtra(CHANGE_IM_ID, imId);
        fragment.startActivityForResult(intent, CHANGE_NIKE_NAME_REQUEST_CODE);
    }
    /**
     * Group launch; note type comes before groupId here, unlike the remark overloads, and
     * accountId and imId are not set.
     */
    public static void start(Activity activity, String nickname, int type, int groupId, String userId) {
        Intent intent = new Intent(activity, SetupRemarkNameActivity.class);
        intent.putExtra(CHANGE_NIKE_NAME, nickname);
        intent.putExtra(CHANGE_NIKE_TYPE, type);
        intent.putExtra(CHANGE_GROUP_ID, groupId);
        intent.putExtra(CHANGE_USER_ID, userId);
        activity.startActivityForResult(intent, CHANGE_NIKE_NAME_REQUEST_CODE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_setup_remark_name;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra(CHANGE_NIKE_TYPE,TYPE_C2C);
        if (type==TYPE_C2C){
            //设置备注
            titleToolBar.setTitle(getString(R.string.profile_remark));
            accountId = getIntent().getIntExtra(CHANGE_ACCOUNT_ID,0);
            imId = getIntent().getStringExtra(CHANGE_IM_ID);
        }else if (type==TYPE_GROUP){
            //设置群备注
            groupId = getIntent().getIntExtra(CHANGE_GROUP_ID,0);
            titleToolBar.setTitle(getString(R.string.setup_group_nickname));
            userId = getIntent().getStringExtra(CHANGE_USER_ID);

        }
        showSoftInputFromWindow(etText);
        // Initial value, captured by both listeners to tell an unchanged entry from a real edit.
        String nickname = getIntent().getStringExtra(CHANGE_NIKE_NAME);
        titleToolBar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs on trimmed text: "  Al " becomes "Al", length 2, which passes.
                // Empty text clears a remark but is rejected for a group; length 1 shows a tip;
                // text equal to the initial value sends nothing and shows nothing.
                String s = etText.getText().toString().trim();
                if (!TextUtils.isEmpty(s)){
                    if (s.length()>=2){
                        if (!TextUtils.equals(nickname,s)){
                            if (type==TYPE_C2C){
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("followerId",accountId);
                                map.put("remark",s);
                                modify(MyUtil.getRequestBodyObject(map),s);
                            }else if (type==TYPE_GROUP){
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("nickname",s);
                                // Sends {"nickname": s} for the group id; no setResult is called,
                                // so the caller receives RESULT_CANCELED and must rely on the
                                // EventBus event instead.
                                RetrofitManager.getRetrofitManager().getMessageService()
                                        .updateGroupNickName(groupId,MyUtil.getRequestBodyObject(map))
                                        .compose(RxSchedulers.handleResult(SetupRemarkNameActivity.this))
                                        .subscribe(new LlhFlowableSubscriber<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                ToastUtil.showToast(getString(R.string.update_group_nickname_success));
                                                EventBus.getDefault().post(new EventBean(EventConstant.UPDATE_GROUP_NICK_NAME_SUCCESS,s));
                                                finish();
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                super.onError(t);
                                                // Lets the subscriber's own handling run first, then
                                                // passes the error to the activity's onError.
                                                SetupRemarkNameActivity.this.onError(t);
                                            }
                                        });
                            }
                        }
                    }else {
                        if (type==TYPE_C2C){
                            ToastUtil.showToast(getString(R.string.setup_remarkname_tip));
                        }else if (type==TYPE_GROUP){
                            ToastUtil.showToast(getString(R.string.setup_group_remarkname_tip));
                        }
                    }
                }else {
                    // An empty remark is sent as "" to remove it; modify then looks up the user's
                    // nickname to show in its place.
                    if (type==TYPE_C2C){
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("followerId",accountId);
                        map.put("remark","");
                        modify(MyUtil.getRequestBodyObject(map),s);
                    }else if (type==TYPE_GROUP){
                        ToastUtil.showToast(getString(R.string.setup_group_remarkname_tip));
                    }

                }
            }
        });
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter uses the untrimmed length, so "  a" counts as 3 of 10.
                MyUtil.checkLimitTip(SetupRemarkNameActivity.this, s.toString(), 10);
                tvNum.setText(s.length()+"/10");
                if (s.length()>0){
                    ivClear.setVisibility(View.VISIBLE);
                    tvNum.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.GONE);
                    tvNum.setVisibility(View.GONE);
                }
                // Only a visual hint: the first colour marks a submittable entry (at least 2
                // characters and changed, or empty for a remark). The click handler still
                // re-checks trimmed text, so "  a" looks active but is rejected with a tip.
                if (s.length()>=2&&!TextUtils.equals(nickname,s)){
                    titleToolBar.getTvRight().setTextColor(ContextCompat.getColor(SetupRemarkNameActivity.this,R.color.color_0b6));
                }else if (s.length()==0&&type==TYPE_C2C){
                    titleToolBar.getTvRight().setTextColor(ContextCompat.getColor(SetupRemarkNameActivity.this,R.color.color_0b6));
                }else {
                    titleToolBar.getTvRight().setTextColor(ContextCompat.getColor(SetupRemarkNameActivity.this,R.color.color_b2d));
                }
            }
        });
        // setText here fires the watcher registered above, so the initial colour and visibility
        // are applied; with "Tom" as the initial value the length is 3 but equal to the initial
        // value, so the button gets the second colour.
        if (!TextUtils.isEmpty(nickname)){
            etText.setText(nickname);
            etText.setSelection(etText.length());
        }
        // Also covers the empty initial value, where the watcher never ran and the counter would
        // otherwise stay unset.
        tvNum.setText(etText.getText().length()+"/10");
    }

    /**
     * s is the new remark, possibly empty. The event is posted before the branch, so listeners see
     * both setting and clearing.
     */
    private void modify(RequestBody body, final String s) {
        RetrofitManager.getRetrofitManager().getMyService()
                .setAttentionUserRemark(body)
                .compose(RxSchedulers.handleResult(SetupRemarkNameActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        EventBus.getDefault().post(new EventBean(EventConstant.SETUP_FOLLOW_USER_REMARK_SUCCESS,new RemarkInfo(imId,s)));
                        if (!TextUtils.isEmpty(s)){
                            // Updates the conversation list's remark for imId so it shows the new
                            // name.
                            ConversationManagerKit.getInstance().setFriendRemark(imId,s);
                            Intent intent = new Intent();
                            intent.putExtra(CHANGE_NIKE_NAME_DATA,s);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            // After clearing, the profile is fetched to get the nickname to
                            // display. If this second call fails, the remark is already removed on
                            // the server but the screen stays open with no result set.
                            RetrofitManager.getRetrofitManager().getMyService().personal(accountId)
                                    .compose(RxSchedulers.handleResult(SetupRemarkNameActivity.this))
                                    .subscribe(new LlhFlowableSubscriber<PersonalInfo>() {
                                        @Override
                                        public void onNext(PersonalInfo personalInfo) {
                                            String nickname = personalInfo.getNickname();
                                            ConversationManagerKit.getInstance().setFriendRemark(imId,nickname);
                                            Intent intent = new Intent();
                                            intent.putExtra(CHANGE_NIKE_NAME_DATA,nickname);
                                            setResult(RESULT_OK,intent);
                                            finish();
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            super.onError(t);
                                        }
                                    });
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        SetupRemarkNameActivity.this.onError(t);
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Emptying the field triggers the watcher, which hides the clear icon and counter and, for a
     * remark, gives the button the first colour.
     */
    @OnClick(R.id.ivClear)
    @ClickLimit
    public void onViewClicked() {
        etText.setText("");
    }
}
