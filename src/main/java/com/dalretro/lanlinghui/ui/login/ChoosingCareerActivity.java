/*
 * Shows server-provided account tag groups and lets the user pick one career tag, then submits it.
 * From there it either moves on to the interest picker or returns a result to the caller. The
 * chosen name is kept in the tag field, which can be set in three ways: a chip tap, a tag returned
 * to onActivityResult from the custom tag screen, or a reload from CurrentInfoSetting in onResume.
 * The state button submits the tag through majorTag, and only a successful request reaches
 * complete. In login mode this screen stays open until SELECT_INTEREST_FINISH_ACTIVITY arrives on
 * EventBus; otherwise it posts SWITCH_CAREERS_SUCCESS, sets RESULT_OK and finishes.
 */
package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.login.ChoosingCareerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.NewAccountTag;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.comment.CustomizeTagActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonInputDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoosingCareerActivity extends BaseActivity {

    /**
     * Intent extra key for the user's current career name. When it is non-empty, initData shows
     * the name in the ll_select row.
     */
    public static final String CHOOSING_CAREER = "choosing_career";
    /**
     * Intent extra key for the login-flow flag, which is read both in initData and in complete.
     */
    public static final String CHOOSING_CAREER_LOGIN = "choosing_career_login";
    /**
     * Request code that both start overloads pass to startActivityForResult, so callers can match
     * the RESULT_OK sent by complete.
     */
    public static final int CHOOSING_CAREER_REQUEST_CODE = 0x20;

    /**
     * Without the CHOOSING_CAREER extra, getStringExtra returns null in initData and the
     * selected-career row stays hidden.
     */
    public static void start(Activity context, boolean isLogin) {
        Intent intent = new Intent(context, ChoosingCareerActivity.class);
        intent.putExtra(CHOOSING_CAREER_LOGIN, isLogin);
        context.startActivityForResult(intent, CHOOSING_CAREER_REQUEST_CODE);
    }

    /**
     * Like the other overload, but it also passes the current category name so it is displayed
     * when the screen opens.
     */
    public static void start(Activity context, boolean isLogin, String categoryName) {
        Intent intent = new Intent(context, ChoosingCareerActivity.class);
        intent.putExtra(CHOOSING_CAREER_LOGIN, isLogin);
        intent.putExtra(ChoosingCareerActivity.CHOOSING_CAREER, categoryName);
        context.startActivityForResult(intent, CHOOSING_CAREER_REQUEST_CODE);
    }

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_select)
    RoundTextView tvSelect;

    private ChoosingCareerAdapter mAdapter;
    /**
     * The chip highlighted last. It is kept so the next tap can reset it to the neutral white and
     * grey style, which keeps at most one chip highlighted.
     */
    private RoundTextView currentView;
    private boolean isLogin;
    private String selectCareer = "";
    /**
     * Career name that the state button submits. It stays empty until a choice is made, so
     * pressing the button before choosing only shows a toast.
     */
    private String tag = "";
    /**
     * Makes the first onResume skip the stored-category refresh, so the display set from the
     * intent in initData is not overwritten right away.
     */
    private boolean isFirstCome = true;
    private EmptyView emptyView;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_login_choosing_career;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; it is needed to receive
        // SELECT_INTEREST_FINISH_ACTIVITY.
        EventBus.getDefault().register(this);
        toolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipDialog();
            }
        });
        isLogin = getIntent().getBooleanExtra(CHOOSING_CAREER_LOGIN, false);

        selectCareer = getIntent().getStringExtra(CHOOSING_CAREER);

        // Login mode shows the right toolbar action (skip) and hides back, and the button reads
        // next step; outside login mode it is the reverse and the button reads complete.
        toolbar.getTvRight().setVisibility(isLogin ? View.VISIBLE : View.GONE);
        toolbar.setShowBack(!isLogin);
        if (isLogin) {
            stateButton.setText(getString(R.string.next_step));
        } else {
            stateButton.setText(getString(R.string.complete));
        }
        if (!TextUtils.isEmpty(selectCareer)) {
            llSelect.setVisibility(View.VISIBLE);
            tvSelect.setText(selectCareer);
        } else {
            llSelect.setVisibility(View.GONE);
        }
        tvCreate.setOnClickListener(view -> {
            // Opens the custom tag screen. A name it returns under request code 1 is submitted
            // straight away in onActivityResult.
            CustomizeTagActivity.start(this, 1, 0);

        });


        mAdapter = new ChoosingCareerAdapter();

        emptyView = new EmptyView(this);
        // Tapping the empty view retries the tag request.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnFlexboxListener(new ChoosingCareerAdapter.OnFlexboxListener() {
            @Override
            public void onClick(RoundTextView view, NewAccountTag bean, NewAccountTag.ChildrenBean childBean, int groupPosition) {

                tag = childBean.getCategoryName();
                if (currentView != null) {
                    currentView.getDelegate().setBackgroundColor(ContextCompat.getColor(ChoosingCareerActivity.this, R.color.white));
                    currentView.getDelegate().setStrokeColor(ContextCompat.getColor(ChoosingCareerActivity.this, R.color.color_d6d));
                    currentView.setTextColor(ContextCompat.getColor(ChoosingCareerActivity.this, R.color.color66));
                }

                currentView = view;
                // With no group colour, the fixed color_0b6 style is used. Otherwise the hex from
                // bean.getColor() sets the stroke and text, and the background prefixes it with
                // the alpha byte 1A. For example, colour "FF0000" gives "#1AFF0000", about 10%
                // opacity of the same hue. Color.parseColor throws IllegalArgumentException on a
                // malformed string.
                if (TextUtils.isEmpty(bean.getColor())) {
                    view.getDelegate().setBackgroundColor(ContextCompat.getColor(ChoosingCareerActivity.this, R.color.color_0b6));
                    view.getDelegate().setStrokeColor(ContextCompat.getColor(ChoosingCareerActivity.this, R.color.color_0b6));
                    view.setTextColor(ContextCompat.getColor(ChoosingCareerActivity.this, R.color.color_fff));
                } else {
                    String color = "#" + bean.getColor();
                    String colorBg = "#" + "1A" + bean.getColor();
                    view.getDelegate().setBackgroundColor(Color.parseColor(colorBg));
                    view.getDelegate().setStrokeColor(Color.parseColor(color));
                    view.setTextColor(Color.parseColor(color));
                }
                // Paints the state button in the active colour once any chip has been picked.
                stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(ChoosingCareerActivity.this, R.color.color_0b6));
            }
        });

        loadData();
    }

    private void loadData() {

        // Requests the "ACCOUNT" tag groups. The subscriber gets the empty view so loading and
        // failure states show there, and errors are also forwarded to the activity's onError.
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .accountTags("ACCOUNT")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<NewAccountTag>>(emptyView, true) {
                    @Override
                    public void onNext(List<NewAccountTag> newAccountTags) {
                        mAdapter.setList(newAccountTags);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ChoosingCareerActivity.this.onError(t);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.stateButton)
    @ClickLimit
    public void onViewClicked() {
        majorTag(tag);
    }

    /**
     * Sends {"tagName": tag} as the body of postMajor. complete runs only in onNext, so a failed
     * request leaves both the screen and the stored category unchanged.
     */
    private void majorTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            ToastUtil.showToast(getString(R.string.please_choose_a_career));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("tagName", tag);
            RetrofitManager.getRetrofitManager()
                    .getMyService()
                    .postMajor(MyUtil.getRequestBody(map))
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            complete(tag);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            ChoosingCareerActivity.this.onError(t);
                        }
                    });
        }
    }

    /**
     * A null tag comes from the skip dialog and leaves the stored category name untouched. The
     * login flag is read from the intent again rather than from the field, but both come from the
     * same extra.
     */
    private void complete(String tag) {
        if (tag != null) {
            CurrentInfoSetting.INSTANCE.saveCategoryName(tag);
        }
        boolean isLogin = getIntent().getBooleanExtra(CHOOSING_CAREER_LOGIN, false);
        if (isLogin) {
            // This activity does not finish here; it closes when the interest screen posts
            // SELECT_INTEREST_FINISH_ACTIVITY.
            ChoosingInterestedCareerActivity.start(this);
        } else {
            // Subscribers learn of the change through this event, and the launching activity
            // learns of it through RESULT_OK.
            EventBus.getDefault().post(new EventBean(EventConstant.SWITCH_CAREERS_SUCCESS));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstCome) {
            tag = CurrentInfoSetting.INSTANCE.getCategoryName();
            if (TextUtils.isEmpty(tag)) {
                llSelect.setVisibility(View.GONE);
            } else {
                llSelect.setVisibility(View.VISIBLE);
                tvSelect.setText(tag);
            }
        }
        isFirstCome = false;
    }

    /**
     * Shows a CommonInputDialog through XPopup over a shadow background. Touching outside does not
     * dismiss it; the cancel callback does.
     */
    private void showCreateDialog() {
        Context context = this;
        CommonInputDialog inputDialog = new CommonInputDialog(context);
        inputDialog.setCallBack(new CommonInputDialog.CallBack() {
            @Override
            public void onCancel() {
                inputDialog.dismiss();
            }

            @Override
            public void onSure(String contentStr) {

            }
        });
        new XPopup.Builder(context).hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(inputDialog)
                .show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * In the skip prompt, onCancel dismisses and calls complete(null), moving on without
     * submitting a career. onDefine only dismisses, so the user stays on this screen.
     */
    private void showTipDialog() {
        ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.input_work_tip), getString(R.string.sure_jump), getString(R.string.continue_input));
        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View v) {
                chooseDialog.dismiss();
                complete(null);

            }

            @Override
            public void onDefine(View v) {
                chooseDialog.dismiss();
            }
        });
        new XPopup.Builder(this).hasShadowBg(true)
                .asCustom(chooseDialog)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        // Closes this screen once the interest screen has finished, so it does not remain under
        // MainActivity.
        if (eventBean.getCode() == EventConstant.SELECT_INTEREST_FINISH_ACTIVITY) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 1 carry the chosen name in the "Tag" extra. It is submitted
        // immediately through majorTag, so an empty name only produces the toast.
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String strTag = bundle.getString("Tag");
                majorTag(strTag);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
