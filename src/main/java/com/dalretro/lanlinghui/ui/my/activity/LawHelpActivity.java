/*
 * Shows two pages in a ViewPager under a sliding tab strip, a free-consultation fragment and a law
 * video fragment, and bolds only the selected tab's title. Both the toolbar's navigation and the
 * back key ask the consultation fragment whether it holds input. If it does, a confirmation dialog
 * runs before the screen finishes.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/*
 * desc   :法律求助
 */
public class LawHelpActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index of the current page, set on each page change and read by setTabLayoutStyle; starts on
     * the consultation tab.
     */
    private int selectIndex = 0;

    /**
     * Order matters: index 0 must be LawHelpConsultFragment, since both exit paths cast it.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, LawHelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_law_help;
    }

    @Override
    public void initData() {

        titleToolBar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View v) {
                // The cast depends on the order the list is filled in below.
                LawHelpConsultFragment consultFragment = (LawHelpConsultFragment) fragmentList.get(0);
                if (consultFragment != null) {
                    if (consultFragment.isInputContent()) {
                        showExitDialog();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });


        // Cleared before adding so the pager always gets exactly these two pages.
        fragmentList.clear();
        fragmentList.add(LawHelpConsultFragment.newInstance());
        fragmentList.add(LawHelpVideoFragment.newInstance());

        initViewpager();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void initViewpager() {

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Hides the keyboard so typing left open on the consultation page does not stay
                // over the video page.
                hideSoftInputFromWindow();
                selectIndex = i;
                setTabLayoutStyle();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        viewpager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), fragmentList));

        // Titles match the pages by position: consultation first, then video.
        String[] mTitles = {getString(R.string.free_consultation), getString(R.string.law_video)};
        tabLayout.setViewPager(viewpager, mTitles);
        viewpager.setCurrentItem(selectIndex);
        // Runs after setViewPager has built the tab views that it styles.
        setTabLayoutStyle();
    }

    private void setTabLayoutStyle() {

        // Child 0 of the strip holds the tabs; each tab is a RelativeLayout with tv_tab_title, and
        // only the one at selectIndex is bold.
        LinearLayout childAt = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < childAt.getChildCount(); i++) {

            RelativeLayout childView = (RelativeLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            TextView textView = (TextView) childView.findViewById(R.id.tv_tab_title);

            if (i == selectIndex) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same check as the toolbar path; when input exists the back press is consumed and the
        // dialog decides.
        LawHelpConsultFragment consultFragment = (LawHelpConsultFragment) fragmentList.get(0);
        if (consultFragment != null) {
            if (consultFragment.isInputContent()) {
                showExitDialog();
                return;
            }
        }
        super.onBackPressed();
    }

    private void showExitDialog() {
        CommonChooseDialog chooseDialog = new CommonChooseDialog(this,
                getString(R.string.reminder),
                "当前有尚未提交的咨询，离开则不会进行保存，确定要离开吗？",
                getString(R.string.cancel),
                getString(R.string.sure));
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                chooseDialog.dismiss();
            }

            @Override
            public void onSure(View view) {
                chooseDialog.dismiss();
                // Confirming drops the unsent input and closes the screen.
                finish();
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(chooseDialog)
                .show();
    }

}
