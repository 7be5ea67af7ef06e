/*
 * Hosts the user's question-and-answer pages as tabs over a ViewPager, built from the
 * my_question_answer_tab string array. initData creates one page per title, wires the pager and
 * the tab layout, and marks the selected tab's title bold. Page changes update selectIndex and
 * restyle the tabs. The ask button opens the question publish screen.
 */
package com.dalretro.lanlinghui.ui.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的问答
 */
public class MyQuestionAnswerActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_ask)
    RoundLinearLayout rlAsk;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected page; starts at 0 to match the pager's first page.
     */
    private int selectIndex = 0;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyQuestionAnswerActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_my_question_answer;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }


    @Override
    public void initData() {
        // Cleared so that a repeated initData does not add the pages twice.
        fragmentList.clear();
        String[] mNameArray = getResources().getStringArray(R.array.my_question_answer_tab);
        for (int i = 0; i < mNameArray.length; i++) {
            // The last title gets the followed-questions page, and every other title gets a
            // MyQuestionTabFragment built with its index. For example, three titles give tab pages
            // 0 and 1 and the attention page at 2.
            if (i == mNameArray.length - 1) {
                fragmentList.add(MyAttentionFragment.newInstance());
            } else {
                fragmentList.add(MyQuestionTabFragment.newInstance(i));
            }
        }

        rlAsk.setOnClickListener(v -> {
            QuestionPublishActivity.start(MyQuestionAnswerActivity.this);
        });

        viewpager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectIndex = position;
                setTabLayoutStyle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setViewPager(viewpager, mNameArray);

        // Runs after setViewPager, which fills the tab strip with the title views this step
        // styles.
        setTabLayoutStyle();
    }

    /**
     * Expects the tab layout's first child to be a LinearLayout strip whose children are
     * RelativeLayouts, each holding tv_tab_title; any other structure fails the casts.
     */
    private void setTabLayoutStyle() {
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            RelativeLayout tabView = (RelativeLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            TextView mTextView = tabView.findViewById(R.id.tv_tab_title);
            if (i == selectIndex) {
                // 设置字体为粗体
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                // 设置字体为常规字体
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }


}
