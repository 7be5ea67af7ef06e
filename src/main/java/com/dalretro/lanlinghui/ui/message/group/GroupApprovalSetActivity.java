/*
 * Lets a user choose how others may join a message group, and sends that choice to the server. The
 * group id arrives as an intent extra. initData loads the group's current setting and maps its
 * option string onto one of four radio buttons. The radio group's listener copies whichever button
 * is checked into the shared request object. Checking the third button shows the question and
 * answer fields. The submit button checks those fields only for the question option, then sends
 * the request and closes the screen on success.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.entry.message.request.GroupApplyPutRequest;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.state.StateButton;

/**
 * 群审批设置
 */
public class GroupApprovalSetActivity extends BaseActivity {
    /**
     * Shared by the radio listener, the submit handler and request(). It starts with the same
     * option that rb1 is checked for at startup, so submitting without touching anything sends
     * that option.
     */
    private final GroupApplyPutRequest request = new GroupApplyPutRequest("FREE_ASCCESS");
    private int groupId;

    /**
     * Callers must pass the group id here. initData reads it back under the same extra key and
     * falls back to -1 when it is absent.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, GroupApprovalSetActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID", id);
        context.startActivity(intent);
    }

    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.q_question)
    EditText qQuestion;
    @BindView(R.id.q_answer)
    EditText qAnswer;
    @BindView(R.id.q_lin)
    LinearLayout qLin;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.stateButton)
    StateButton stateButton;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_approval_set;
    }

    @Override
    public void initData() {
        groupId = getIntent().getIntExtra("MESSAGE_GROUP_ID", -1);

        // Registered before the initial checks, so the question panel's visibility follows rb3
        // from the start. The keyboard is hidden on every toggle, including when the panel
        // appears.
        rb3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            qLin.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            KeyboardUtils.hideSoftInput(this);
        });

        // These calls run before the radio group's listener is attached below, so they do not
        // change the request. The request's constructor value already matches rb1.
        rb1.setChecked(true);
        rb2.setChecked(false);
        rb3.setChecked(false);
        rb4.setChecked(false);

        // From here on, every check change rewrites the option in the request, including the
        // changes made by the server response below.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        break;
                    case R.id.rb1:
                        request.setApplyJoinOption("FREE_ASCCESS");
                        break;
                    case R.id.rb2:
                        request.setApplyJoinOption("NEED_PERMISSION");
                        break;
                    case R.id.rb3:
                        request.setApplyJoinOption("ANSWER_QUESTION");
                        break;
                    case R.id.rb4:
                        request.setApplyJoinOption("DISABLE_APPLE");
                        break;
                }
            }
        });


        // Loads the group's stored setting so the screen opens showing it. The response arrives
        // after both listeners are in place, so checking a button here also updates the request.
        RetrofitManager.getRetrofitManager().getMessageService()
                .groupDetailForId(groupId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                    @Override
                    public void onNext(MessageGroupDetail groupDetails) {

                        String applyJoinOption = groupDetails.getApplyJoinOption();
                        int id;

                        // Converts the option string to an index, and the second switch turns the
                        // index into a button. For example, NEED_PERMISSION gives 1, which checks
                        // rb2. Any unknown string gives -1, which matches no case below and leaves
                        // rb1 checked.
                        switch (applyJoinOption) {
                            default:
                                id = -1;
                                break;
                            case "FREE_ASCCESS":
                                id = 2;
                                break;
                            case "NEED_PERMISSION":
                                id = 1;
                                break;
                            case "ANSWER_QUESTION":
                                id = 3;
                                break;
                            case "DISABLE_APPLE":
                                id = 0;
                                break;

                        }
                        switch (id) {

                            case 0:
                                rb4.setChecked(true);
                                break;
                            case 1:
                                rb2.setChecked(true);
                                break;
                            case 2:
                                rb1.setChecked(true);
                                break;

                            // Only the question option restores the stored question and answer
                            // text. Checking rb3 first also makes their panel visible through
                            // rb3's own listener.
                            case 3:

                                rb3.setChecked(true);
                                qQuestion.setText(groupDetails.getQuestion());
                                qAnswer.setText(groupDetails.getAnswer());

                                break;

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the subscriber's default handling, the failure is also passed to
                        // the activity's own error handling.
                        GroupApprovalSetActivity.this.onError(e);
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * The question and answer are trimmed, checked and copied into the request only for the
     * question option, so whitespace-only input counts as empty. For any other option, the request
     * keeps whatever question and answer it already holds, such as values set on an earlier
     * attempt.
     */
    @OnClick(R.id.stateButton)
    @ClickLimit
    public void onViewClicked() {

        if (TextUtils.equals(request.getApplyJoinOption(), "ANSWER_QUESTION")) {
            String q = qQuestion.getText().toString().trim();
            String a = qAnswer.getText().toString().trim();

            if (TextUtils.isEmpty(q)) {
                ToastUtil.showToast(getString(R.string.please_enter_a_question));
                return;
            }

            if (TextUtils.isEmpty(a)) {
                ToastUtil.showToast(getString(R.string.please_input_the_answer));
                return;
            }

            request.setQuestion(q);
            request.setAnswer(a);
        }

        request();


    }

    /**
     * Sends the whole request for groupId. On success it shows a confirmation and closes the
     * screen. On failure the screen stays open so the user can try again.
     */
    private void request() {

        RetrofitManager
                .getRetrofitManager()
                .getMessageService()
                .groupApply(groupId, request)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast(getString(R.string.set_successfully));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        GroupApprovalSetActivity.this.onError(e);
                    }
                });
    }
}
