/*
 * Hosts a tabbed pager of data-center pages, each a ComposerDataCenterFragment chosen by an index.
 * initData builds the titles and the fragment list together in addFragment, then gives the list to
 * the pager adapter and the titles to the tab layout, which pairs them by position.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.my.create.ComposerDataCenterFragment;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据中心
 */
public class DataCenterActivity extends BaseActivity {

    String[] titles;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    private final List<Fragment> fragmentList = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, DataCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {

        CurrentInfoSetting.INSTANCE.getCurrentInfo();

        // Must run before the pager and tab layout are set up, since both read the list and titles
        // it fills; with true it gives three tabs.
        addFragment(true);
        magicViewPager.setUserInputEnabled(true);
        // The limit equals the page count (3 here), so every page is kept when the user switches
        // tabs.
        magicViewPager.setOffscreenPageLimit(fragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), fragmentList));
        tabLayout.setViewPager(magicViewPager, titles);

    }

    /**
     * Titles and fragments are built in the same order, so tab i labels page i. True gives indices
     * 0, 1 and 2; false drops index 0 and its title. The list is only appended to, so each extra
     * call adds more pages.
     */
    private void addFragment(boolean video) {
        if (video){
            titles = new String[]{getString(R.string.learning_videos), getString(R.string.short_video), getString(R.string.dynamic)};
        }else {
            titles = new String[]{getString(R.string.short_video), getString(R.string.dynamic)};
        }

        if (video) {
            fragmentList.add(ComposerDataCenterFragment.newInstance(0));
        }
        fragmentList.add(ComposerDataCenterFragment.newInstance(1));
        fragmentList.add(ComposerDataCenterFragment.newInstance(2));
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_data_center;
    }
}
