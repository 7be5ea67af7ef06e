/*
 * Shows three tabbed pages, each an ActiveCenterFragment built with index 0, 1 or 2, paired by
 * position with three string titles in a sliding tab bar over a pager. It also listens on the
 * default EventBus from initData until onDestroy, and closes itself when an event with code 128
 * arrives.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.my.fragment.ActiveCenterFragment;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动中心
 */
public class ActiveCenterActivity extends BaseActivity {
    private final List<Fragment> fragmentList = new ArrayList<>();
    String[] titles;


    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_active_center;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActiveCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);

        // Titles and fragments are built in the same order: title i labels page i, so both lists
        // must keep the same length and order.
        titles = new String[]{getString(R.string.in_progress), getString(R.string.me_join), getString(R.string.over)};
        fragmentList.add(ActiveCenterFragment.newInstance(0));
        fragmentList.add(ActiveCenterFragment.newInstance(1));
        fragmentList.add(ActiveCenterFragment.newInstance(2));

        magicViewPager.setUserInputEnabled(true);
        magicViewPager.setOffscreenPageLimit(fragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), fragmentList));


        tabLayout.setViewPager(magicViewPager, titles);

    }


    /**
     * Delivered on the main thread, so finish() can run here directly; codes other than 128 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        switch (bean.getCode()) {
            case 128:
                finish();
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initData, so the bus stops delivering
        // events to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
