/*
 * Lets the user edit and publish the notice of one group. initData reads the group id and attaches
 * watchers to both text fields that call checkButton. It then loads the current notice with
 * noticeNew and fills the fields with it. checkButton decides whether the publish button shows and
 * is enabled, comparing the trimmed text with the loaded notice in mGroupNotice. A tap on the
 * button validates the text again, sends noticePublish, and closes the screen on success. Load and
 * publish run as RxJava chains through RxSchedulers.handleResult.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.entry.message.GroupNotice;
import com.dalretro.lanlinghui.entry.message.request.GroupNoticeRequest;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.state.StateButton;

import io.reactivex.functions.Consumer;

/**
 * 群公告
 */
public class GroupNoticeActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.noticeTitle)
    EditText noticeTitle;
    @BindView(R.id.noticeContent)
    EditText noticeContent;
    @BindView(R.id.stateButton)
    StateButton stateButton;

    private int groupId;
    private GroupNotice mGroupNotice;

    public static void start(Activity context, int groupId) {
        Intent intent = new Intent(context, GroupNoticeActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID", groupId);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // A missing extra gives -1, which is still sent to the notice requests.
        groupId = getIntent().getIntExtra("MESSAGE_GROUP_ID", -1);

        noticeTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButton();
            }
        });

        noticeContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButton();
            }
        });

        // Sets the starting state before any notice has loaded: both fields are empty, so the
        // button starts disabled.
        checkButton();

        RetrofitManager.getRetrofitManager()
                .getMessageService()
                .noticeNew(groupId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<GroupNotice>() {
                    @Override
                    public void accept(GroupNotice groupNotice) throws Exception {
                        // mGroupNotice must be set before the setText calls, because each setText
                        // fires the watchers and so calls checkButton. After the title is set, the
                        // content may still differ, so the button is shown. After the content is
                        // set, both match, so the button is hidden.
                        mGroupNotice = groupNotice;

                        noticeTitle.setText(groupNotice.getNoticeTitle());

                        noticeContent.setText(groupNotice.getNoticeContent());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed load is only logged; mGroupNotice stays null, so checkButton
                        // keeps using the no-notice rules.
                        XLog.e(throwable);
                    }
                });
    }

    /**
     * Once a notice is loaded, an unchanged notice hides the button. Any edit shows it, enabled
     * only when both trimmed fields are non-empty. Before a notice loads, visibility is left as it
     * is and only the enabled state changes.
     */
    private void checkButton() {
        String title = noticeTitle.getText().toString().trim();

        String content = noticeContent.getText().toString().trim();
        if (mGroupNotice != null) {

            // Compares the trimmed field text with the stored values as they are. With a loaded
            // title "Hi", typing "Hi " still matches, while "Hey" shows the button.
            if (TextUtils.equals(mGroupNotice.getNoticeTitle(), title) &&
                    TextUtils.equals(mGroupNotice.getNoticeContent(), content)) {
                stateButton.setVisibility(View.GONE);
            } else {
                stateButton.setVisibility(View.VISIBLE);


                if (TextUtils.isEmpty(title)) {
                    stateButton.setEnabled(false);
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    stateButton.setEnabled(false);
                    return;
                }

                stateButton.setEnabled(true);


            }
        } else {

            // Example: a title "News" with content of only spaces trims to empty content, so the
            // button is disabled.
            if (TextUtils.isEmpty(title)) {
                stateButton.setEnabled(false);
                return;
            }

            if (TextUtils.isEmpty(content)) {
                stateButton.setEnabled(false);
                return;
            }

            stateButton.setEnabled(true);
        }


    }

    @ClickLimit
    @OnClick(R.id.stateButton)
    public void onViewClicked() {
        // Checks again on click and gives a specific toast for whichever field is empty, since
        // this path does not depend on the button's enabled state.
        String title = noticeTitle.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(getString(R.string.please_enter_the_title_of_the_announcement));
            return;
        }

        String content = noticeContent.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getString(R.string.please_enter_the_content_of_the_announcement));
            return;
        }


        // Sends the trimmed title and content. On success it shows a toast and finishes the
        // screen; errors go to the activity's onError and the screen stays open.
        RetrofitManager.getRetrofitManager()
                .getMessageService()
                .noticePublish(groupId, new GroupNoticeRequest(title, content))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object ignore) throws Exception {
                        ToastUtil.showToast(getString(R.string.successfully_published));

                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        onError(e);
                    }
                });
    }
}
