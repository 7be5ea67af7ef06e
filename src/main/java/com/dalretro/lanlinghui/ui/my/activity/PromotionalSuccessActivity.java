/*
 * Shows a completion screen with two buttons. One closes the screen to return to the previous one;
 * the other first posts a go-home event on the default EventBus and then closes.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

import org.greenrobot.eventbus.EventBus;

public class PromotionalSuccessActivity extends BaseActivity {


    @BindView(R.id.tv_scan)
    RoundTextView tvScan;
    @BindView(R.id.tv_home)
    RoundTextView tvHome;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PromotionalSuccessActivity.class));
    }

    /**
     * The screen needs no data, so nothing is set up here.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_promotional_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.tv_scan, R.id.tv_home})
    public void onClick(View view) {
        // Both buttons share this handler and are told apart by id; a click from any other view
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_scan:
                finish();
                break;
            case R.id.tv_home:
                // The event is posted before finish; whatever subscribes to it decides where the
                // app goes next.
                EventBus.getDefault().post(new EventBean(EventConstant.GO_BACK_HOME_PAGE));
                finish();
                break;
        }
    }
}
