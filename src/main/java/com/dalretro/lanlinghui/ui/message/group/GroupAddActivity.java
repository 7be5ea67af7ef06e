/*
 * Joins a group by answering its entry question. start opens the screen for a result with the
 * group id and the question, and initData shows the question. Pressing the button sends the
 * trimmed answer through groupApply. On success it fetches the group's details, posts
 * AddGroupSuccessEvent, opens the group chat and closes. Failures are turned into a login
 * redirect, an "already joined" exit or a toast, depending on the error.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.entry.message.request.GroupApplyRequest;
import com.dalretro.lanlinghui.event.AddGroupSuccessEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.state.StateButton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class GroupAddActivity extends BaseActivity {

    /**
     * Key for the question extra. The group id uses the literal "MESSAGE_GROUP_ID", the same key
     * AtGroupMemberListActivity reads.
     */
    private static final String ADD_GROUP_QUESTION = "add_group_question";
    public static final int GROUP_ADD_REQUEST_CODE = 97;
    private int groupId;
    private String question;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.q_question)
    TextView qQuestion;
    @BindView(R.id.q_answer)
    EditText qAnswer;
    @BindView(R.id.stateButton)
    StateButton stateButton;

    public static void start(Activity activity, int groupId, String question){
        Intent intent = new Intent(activity, GroupAddActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID", groupId);
        intent.putExtra(ADD_GROUP_QUESTION, question);

        activity.startActivityForResult(intent,GROUP_ADD_REQUEST_CODE);
    }
    /**
     * Same extras as the other start, but the result goes to the fragment's onActivityResult. The
     * activity is used only as the Intent's context.
     */
    public static void start(Activity activity, Fragment fragment, int groupId, String question){
        Intent intent = new Intent(activity, GroupAddActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID", groupId);
        intent.putExtra(ADD_GROUP_QUESTION, question);

        fragment.startActivityForResult(intent,GROUP_ADD_REQUEST_CODE);
    }

    @Override
    public void initData() {
        // Defaults to -1 when the extra is missing, and that value is then sent in the apply and
        // detail requests.
        groupId = getIntent().getIntExtra("MESSAGE_GROUP_ID", -1);
        question = getIntent().getStringExtra(ADD_GROUP_QUESTION);

        qQuestion.setText(question);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_add;
    }

    @ClickLimit
    @OnClick(R.id.stateButton)
    public void onViewClicked() {
        // Only surrounding whitespace is trimmed. There is no emptiness check, so an empty answer
        // is sent as it is.
        String answer = qAnswer.getText().toString().trim();
        applyGroup(answer);
    }

    /**
     * 加入群聊
     * @param answer 答案
     */
    private void applyGroup(String answer) {
        GroupApplyRequest request = new GroupApplyRequest(groupId, answer);

        RetrofitManager.getRetrofitManager().getMessageService().groupApply(request)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The event, the chat screen and finish all wait for this second request.
                        // If it fails after a successful join, the screen stays open and the error
                        // goes to the activity's onError.
                        RetrofitManager.getRetrofitManager().getMessageService().groupDetailForId(groupId)
                                .compose(RxSchedulers.handleResult(GroupAddActivity.this))
                                .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                                    @Override
                                    public void onNext(MessageGroupDetail messageGroupDetail) {
                                        EventBus.getDefault().post(new AddGroupSuccessEvent(groupId));
                                        // Opens the chat using the IM group id, name, group id and
                                        // account id taken from the fetched detail, not from this
                                        // screen's own groupId.
                                        ChatActivity.start(GroupAddActivity.this, true ,messageGroupDetail.getImGroupId(), messageGroupDetail.getGroupName(),messageGroupDetail.getGroupId(), messageGroupDetail.getAccountId(),"");
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        GroupAddActivity.this.onError(t);
                                    }
                                });


                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Server error "100106" logs out and goes to login. "000600" shows the
                        // already-joined message and closes the screen. Any other server code
                        // shows its message. HTTP 401 or 403 also logs out and goes to login,
                        // other HTTP codes show the exception message, and any other failure shows
                        // the network-anomaly text.
                        if (t instanceof BaseThrowable) {
                            String errorCode = ((BaseThrowable) t).getErrorCode();
                            if (TextUtils.equals(errorCode, "100106")) {
                                //未登录
                                MyApp.getInstance().logout();
                                LoginUtils.login(GroupAddActivity.this);
                            }else if(TextUtils.equals(errorCode,"000600")){
                                ToastUtil.showToast(getString(R.string.you_have_joined_the_group_chat));
                                finish();
                            }else {
                                ToastUtil.showToast(t.getMessage());
                            }
                        }else if (t instanceof HttpException) {
                            int httpCode = ((HttpException) t).code();
                            if (httpCode == 401 || httpCode == 403) {
                                MyApp.getInstance().logout();
                                LoginUtils.login(GroupAddActivity.this);
                            }else {
                                ToastUtil.showToast(t.getMessage());
                            }
                        }else {
                            ToastUtil.showToast(getString(R.string.network_anomaly));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 59 is handled. This screen then returns RESULT_OK
        // to its own caller and closes, and every other result is ignored.
        if (requestCode == 59) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
