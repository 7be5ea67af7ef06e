/*
 * Shows a tabbed pager of content management pages (learning videos, short videos and dynamics),
 * with titles in a sliding tab bar. initData reads an optional page index from the "Type" extra,
 * builds titles and fragments through addFragment, attaches them to the pager and tab bar, and
 * only then selects the requested page.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.my.manager.fragment.DynamicManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LearnVideoManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.ShortVideoManagerFragment;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容管理
 */
public class ContentManagerActivity extends BaseActivity {
    private final List<Fragment> fragmentList = new ArrayList<>();

    String[] titles;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;
    /**
     * Index of the page to select at start; 0 when the launching intent has no "Type" extra.
     */
    private int type;


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_content_manager;
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, ContentManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * type is the page index to open: with the three pages built in initData, 0 is learning
     * videos, 1 short videos and 2 dynamics.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ContentManagerActivity.class);
        intent.putExtra("Type", type);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        //默认选中第一个
        type = getIntent().getIntExtra("Type", 0);

        // Always called with true here, so the pager gets three pages.
        addFragment(true);

        magicViewPager.setUserInputEnabled(true);
        magicViewPager.setOffscreenPageLimit(fragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), fragmentList));


        tabLayout.setViewPager(magicViewPager, titles);
        // Runs after the adapter and tab bar are attached, so a page exists at the index to
        // select; the index is not range-checked here.
        magicViewPager.setCurrentItem(type);
    }

    /**
     * Fills titles and fragmentList in parallel, title i labeling page i: three pages when
     * isLecturer is true, otherwise two without the learning videos page.
     */
    private void addFragment(boolean isLecturer) {
        if (isLecturer) {
            titles = new String[]{
                    getString(R.string.learning_videos),
                    getString(R.string.short_video),
                    getString(R.string.dynamic)
            };

            fragmentList.add(LearnVideoManagerFragment.newInstance());
            fragmentList.add(ShortVideoManagerFragment.newInstance());
            fragmentList.add(DynamicManagerFragment.newInstance());
        } else {
            titles = new String[]{
                    getString(R.string.short_video),
                    getString(R.string.dynamic)
            };

            fragmentList.add(ShortVideoManagerFragment.newInstance());
            fragmentList.add(DynamicManagerFragment.newInstance());
        }
    }
}
