/*
 * Shows the success page after a group is created. It is started for a result, and every way of
 * closing it reports RESULT_OK. The finish button and any other call of finish both go through the
 * overridden finish, which sets the result before the activity closes.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

/**
 * 功能简要: 发起成功页面
 */
public class SendSuccessActivity extends BaseActivity {
    /**
     * The caller matches this code in onActivityResult.
     */
    public static final int SEND_SUCCESS_REQUEST_CODE = 59;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tvFinish)
    RoundTextView tvFinish;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SendSuccessActivity.class);
        activity.startActivityForResult(intent, SEND_SUCCESS_REQUEST_CODE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void finish() {
        // Setting the result here covers every call of finish, so the caller always gets
        // RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_send_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @OnClick(R.id.tvFinish)
    @ClickLimit
    public void onViewClicked() {
        // Goes through the overridden finish, so the result is already set when the activity
        // closes.
        finish();
    }
}
