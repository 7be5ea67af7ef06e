/*
 * Opens a screen that shows one learn-home answer (a LearnHome passed in the intent) on three
 * pages under a sliding tab strip. startActivity packs the object into the intent; initData reads
 * it back, builds one fragment per list and hands them to the pager and the tab strip. The three
 * titles and the three fragments are created in the same order, so tab n always labels page n.
 */
package com.dalretro.lanlinghui.ui.study;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.study.LearnHome;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.study.fragment.StudyMajorFragment1;
import com.dalretro.lanlinghui.ui.study.fragment.StudyMajorFragment2;
import com.dalretro.lanlinghui.ui.study.fragment.StudyMajorFragment3;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部专业。
 * The whole learn-home answer on three pages: my subscriptions, hot recommendations and all majors
 * by category.
 */
public class StudyAllMajorActivity extends BaseActivity {

    /**
     * Intent key written by startActivity and read by initData; both must use this same constant.
     */
    private static final String LEARN_HOME = "learn_home";

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;

    /**
     * Pages in tab order, filled once in initData before the adapter is created.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    public static void startActivity(Context context, LearnHome learnHome) {
        Intent intent = new Intent(context, StudyAllMajorActivity.class);
        intent.putExtra(LEARN_HOME, learnHome);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_study_all_major;
    }

    @Override
    public void initData() {
        // Read back under the same key; if the extra is absent the screen closes before any page
        // or tab is set up.
        LearnHome learnHome = (LearnHome) getIntent().getSerializableExtra(LEARN_HOME);
        if (learnHome == null) {
            finish();
            return;
        }
        String[] titles = new String[]{
                getString(R.string.my_subscriptions),
                getString(R.string.popular_recommendation),
                getString(R.string.all_majors)
        };
        // Each list goes through nonNull, so a fragment gets an empty list rather than null when
        // the answer lacks that part.
        fragmentList.add(StudyMajorFragment1.newInstance(nonNull(learnHome.getMySubscriptionList())));
        fragmentList.add(StudyMajorFragment2.newInstance(nonNull(learnHome.getHotList())));
        fragmentList.add(StudyMajorFragment3.newInstance(nonNull(learnHome.getMajorList())));
        magicViewPager.setUserInputEnabled(true);
        // With the limit equal to the page count (3), every page stays built while the user moves
        // between tabs.
        magicViewPager.setOffscreenPageLimit(fragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The tab strip takes its pages from the pager, so the adapter is set on the line before.
        tabLayout.setViewPager(magicViewPager, titles);
    }

    /**
     * Returns the given list itself, or a new empty list in place of null.
     */
    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: this screen only lays out data it was given.
        return null;
    }
}
