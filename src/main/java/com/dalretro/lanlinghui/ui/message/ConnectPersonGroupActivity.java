package com.dalretro.lanlinghui.ui.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.event.UnreadEvent;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.message.connect.ConnectGroupFragment;
import com.dalretro.lanlinghui.ui.message.connect.ConnectPersonFragment;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two tabs, friends and groups. The verify entry is shown only on the group tab.
 */
public class ConnectPersonGroupActivity extends BaseActivity {
    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;
    @BindView(R.id.vUnRead)
    View vUnRead;
    @BindView(R.id.vUnRead2)
    View vUnRead2;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;

    /**
     * The extra key must match the one read in initData.
     */
    public static void start(Context context,boolean hasUnReadMsg) {
        Intent starter = new Intent(context, ConnectPersonGroupActivity.class);
        starter.putExtra("HasUnReadMsg", hasUnReadMsg);
        context.startActivity(starter);
    }

    private final List<Fragment> fragmentList = new ArrayList<>();

    private boolean hasUnReadMsg;
    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy. Because the subscriber is sticky, a
        // stored UnreadEvent can be delivered as soon as this registers.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarView(vStatus)
                .statusBarDarkFont(true)
                .statusBarColor(android.R.color.white)
                .init();
        // The extra can only turn the red dots on. Only onMessageEvent turns them off.
        hasUnReadMsg = getIntent().getBooleanExtra("HasUnReadMsg", false);
        if (hasUnReadMsg){
            vUnRead.setVisibility(View.VISIBLE);
            vUnRead2.setVisibility(View.VISIBLE);
        }
      
        fragmentList.add(ConnectPersonFragment.newInstance());
        fragmentList.add(ConnectGroupFragment.newInstance());
        
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.friends));
        titles.add(getString(R.string.group2));
        magicViewPager.setUserInputEnabled(true);
        // A limit of 2 keeps both fragments alive while switching tabs.
        magicViewPager.setOffscreenPageLimit(fragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(),fragmentList));
        magicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is friends, which has no verify entry.
                if (position == 0){
                    llVerify.setVisibility(View.GONE);
                }else{
                    llVerify.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Title order must match the fragmentList order.
        String[] allTitles = {titles.get(0), titles.get(1)};
        tabLayout.setViewPager(magicViewPager,allTitles);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_connect_person_group;
    }
    @OnClick({R.id.iv_back, R.id.tv_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_verify:
                VerifyMessageActivity.start(this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UnreadEvent event) {
        // The event's content is ignored; the unread group count is read from DataSettings. This
        // handler never turns the dots on.
        int unreadGroup = DataSettings.INSTANCE.getUnreadGroup();
        hasUnReadMsg = unreadGroup > 0;
        if (!hasUnReadMsg){
            vUnRead.setVisibility(View.GONE);
            vUnRead2.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
