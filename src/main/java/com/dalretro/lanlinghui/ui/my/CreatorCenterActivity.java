/*
 * Shows a creator center screen as a pager of pages, driven by a navigator adapter and a sliding
 * tab layout. initData asks the study service for a menu list. When the list arrives,
 * loadNavigator adds three fixed pages and then one page for each menu with a nonzero content id,
 * then attaches the pager, the navigator and the tab titles. Scrolls and page selection restyle
 * the tab texts and the background through setSelectTabStyle. The view fields come from
 * ButterKnife binding in onCreate and must be bound before the menu result arrives.
 */
package com.dalretro.lanlinghui.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.navigator.MyCommonNavigator;
import com.dalretro.lanlinghui.adapter.navigator.NavigatorCreatorAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.study.Menu;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.my.create.ComposerDataCenterFragment;
import com.dalretro.lanlinghui.ui.my.create.ComposerLevelFragment;
import com.dalretro.lanlinghui.ui.my.create.CreativeActivesFragment;
import com.dalretro.lanlinghui.ui.my.create.CreativeActivitiesFragment;
import com.dalretro.lanlinghui.widget.NoAnimationViewPager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 创作中心
 */
public class CreatorCenterActivity extends BaseActivity {
    @BindView(R.id.toolbars)
    TitleToolBar toolbar;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.magicViewPager)
    NoAnimationViewPager magicViewPager;

    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    @BindView(R.id.clParent)
    ConstraintLayout clParent;

    /**
     * Holds the pager's pages in tab order; the pager adapter receives this same list.
     */
    private final List<Fragment> paymentFragmentList = new ArrayList<>();
    /**
     * Holds the Menu entries the navigator adapter draws, index for index with the pages. Inside
     * loadNavigator a parameter with the same name hides this field.
     */
    private final List<Menu> titles = new ArrayList<>();

    /**
     * Opens the screen from the given activity with no extras, so the set of pages depends only on
     * the menu request.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CreatorCenterActivity.class);
        activity.startActivity(intent);

    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_creator_center;
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Fetches the menu list once per initData call; RxSchedulers.handleResult(this) is
        // composed onto the request before subscribing.
        RetrofitManager.getRetrofitManager().getStudyService()
                .menu()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<Menu>>() {

                    @Override
                    public void onNext(List<Menu> menus) {
                        // Pages are built only on success, so the pager has no adapter if the
                        // request fails.
                        CreatorCenterActivity.this.loadNavigator(menus);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Runs the subscriber's own error handling first, then passes the error to
                        // the activity.
                        CreatorCenterActivity.this.onError(t);
                    }
                });
    }

    /**
     * Builds every page, tab title and navigator entry from the fetched menus. The field lists are
     * only ever appended to here, so each call adds pages after those already present.
     */
    private void loadNavigator(List<Menu> titles) {
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.creation_level));//创作等级
        tabTitles.add(getString(R.string.data_center));//数据中心
        tabTitles.add(getString(R.string.creation_activite));//创作活动


        // this.titles, paymentFragmentList and tabTitles must grow in step: index i in each describes
        // the same page.
        this.titles.add(new Menu(
                getString(R.string.creation_level),
                ContextCompat.getDrawable(this, R.mipmap.creation_level_selected),
                ContextCompat.getDrawable(this, R.mipmap.creation_level)
        ));
        this.paymentFragmentList.add(ComposerLevelFragment.newInstance());

        this.titles.add(new Menu(
                getString(R.string.data_center),
                ContextCompat.getDrawable(this, R.mipmap.creation_data_selected),
                ContextCompat.getDrawable(this, R.mipmap.creation_data)
        ));
        this.paymentFragmentList.add(ComposerDataCenterFragment.newInstance());

        // The third fixed page gets a Menu with only a title, unlike the two above, which carry a
        // selected and an unselected icon.
        this.titles.add(new Menu(getString(R.string.creation_activite)));
        this.paymentFragmentList.add(CreativeActivesFragment.newInstance(0));

        // Here titles is the parameter, not the field. Example: menus with content ids 0, 12 and
        // 15 add two pages, five in all; an empty list leaves only the three fixed pages.
        for (int i = 0; i < titles.size(); i++) {
            Menu menu = titles.get(i);
            if (menu.getContentId() != 0) {
                this.titles.add(menu);
                this.paymentFragmentList.add(CreativeActivitiesFragment.newInstance(menu.getContentId()));
                tabTitles.add(menu.getTitle());
            }
        }

        //---处理ViewPager
        magicViewPager.setOffscreenPageLimit(paymentFragmentList.size());
        RxPagerAdapter pagerAdapter = new RxPagerAdapter(getSupportFragmentManager(), this.paymentFragmentList);
        magicViewPager.setAdapter(pagerAdapter);
        //设置Navigation
        MyCommonNavigator navigator = new MyCommonNavigator(this);
        NavigatorCreatorAdapter mAdapter = new NavigatorCreatorAdapter(this.titles);
        navigator.setAdapter(mAdapter);
        mAdapter.setOnPagerListener(new NavigatorCreatorAdapter.OnPagerListener() {
            @Override
            public void onPagerClick(int position) {
                // Jumps the pager straight to the clicked index, which is the right page because
                // navigator entries and pages share indices.
                magicViewPager.setCurrentItem(position);
            }
        });
        // Tab titles were built by the same steps as the pages, so the sliding tab layout gets one
        // title per page.
        String[] str = new String[tabTitles.size()];
        tabTitles.toArray(str);
        tabLayout.setViewPager(magicViewPager, str);
        magicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Also runs on every scroll frame, where position is the page at the left edge, so
                // the styling follows a drag before the page settles.
                setSelectTabStyle(position);

            }

            @Override
            public void onPageSelected(int position) {
                setSelectTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets color_fff as the parent background for page 0 and color_f5f for every other page. Each
     * tab title is reached through the tab layout's first child, which must be a LinearLayout of
     * RelativeLayout items or the casts throw. The chosen tab's text becomes 17sp bold and the
     * rest 15sp normal.
     */
    public void setSelectTabStyle(int position) {
        if (position == 0) {
            clParent.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
        } else {
            clParent.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f));
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout tabLayout1 = (LinearLayout) tabLayout.getChildAt(0);
            RelativeLayout tabItem = (RelativeLayout) tabLayout1.getChildAt(i);
            TextView tvPrice = tabItem.findViewById(R.id.tv_tab_title);
            if (i == position) {
                // A tab with no tv_tab_title view is skipped instead of failing.
                if (tvPrice != null) {
                    tvPrice.setTextSize(17);
                    tvPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
                if (tvPrice != null) {
                    tvPrice.setTextSize(15);
                    tvPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which stay null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Returns the bound FrameLayout, typed as a plain ViewGroup for callers.
     */
    public ViewGroup getVideoFullContainer() {
        return videoFullContainer;
    }
}
