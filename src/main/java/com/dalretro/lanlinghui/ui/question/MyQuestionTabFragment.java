/*
 * Hosts a tab bar over a ViewPager whose pages are either question lists or answer lists, chosen
 * by the type argument. requestData builds one child fragment per title in the chosen string
 * array, gives each one its tab index as its own type, and then links the tabs to the pager.
 */
package com.dalretro.lanlinghui.ui.question;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问答
 */
public class MyQuestionTabFragment extends LazyLoadFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index of the page last selected, kept up to date by the page listener.
     */
    private int selectIndex = 0;
    private List<Fragment> fragmentList = new ArrayList<>();
    private int type;

    public static MyQuestionTabFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("Type",type);
        MyQuestionTabFragment fragment = new MyQuestionTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_question_tab;
    }

    @Override
    protected void requestData() {
        if (getArguments()!=null)
            type = getArguments().getInt("Type",0);
        // Clearing first keeps the pages from doubling if requestData runs again.
        fragmentList.clear();
        String[] titles;
        if (type == 0){
            titles = getResources().getStringArray(R.array.my_question_tab);
        }else {
            titles = getResources().getStringArray(R.array.my_answer_tab);
        }
        // The page count follows the title count, so the titles passed to setViewPager always
        // match the pages; each tab index becomes the child's type, which for question lists picks
        // the status filter in loadData.
        for (int i = 0; i < titles.length; i++) {
            if (type == 0){
                fragmentList.add(MyQuestionFragment.newInstance(i));
            }else {
                fragmentList.add(MyAnswerFragment.newInstance(i));
            }
        }
        viewpager.setAdapter(new RxPagerAdapter(getChildFragmentManager(), fragmentList));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setViewPager(viewpager, titles);
    }

}
