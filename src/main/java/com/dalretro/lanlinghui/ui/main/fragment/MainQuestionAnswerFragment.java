/*
 * Hosts the question-and-answer tabs: a recommend page followed by one QuestionAnswerFragment for
 * each remaining title in the string array, shown in a ViewPager linked to a sliding tab layout.
 * selectIndex follows page changes so that setTabLayoutStyle can enlarge and bold the selected
 * title. Asking a question and viewing your own answers both require login and open the login flow
 * otherwise. The tag dialog sets tagName, jumps to the first page and posts an EventBus event.
 * showAddDialogGuideView builds a guide that starts at tvMyAnswer and moves to the brush row and
 * then the ask button as steps are skipped.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.question.MyQuestionAnswerActivity;
import com.dalretro.lanlinghui.ui.question.QuestionPublishActivity;
import com.dalretro.lanlinghui.ui.question.SearchQuestionActivity;
import com.dalretro.lanlinghui.utils.ActiveIconUtils;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.widget.dialog.QuestionAnswerTagDialog;
import com.ui.materialshowcaseview.MaterialShowcaseView3;
import com.ui.materialshowcaseview.shape.RoundRectangleShape;
import com.ui.materialshowcaseview.target.ViewTarget;
import com.ui.roundview.RoundLinearLayout;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainQuestionAnswerFragment extends LazyLoadFragment  {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.rl_show_search)
    RoundLinearLayout rlShowSearch;
    @BindView(R.id.rl_ask)
    RoundLinearLayout rlAsk;
    @BindView(R.id.tv_show_hint)
    TextView tvShowHint;

    @BindView(R.id.iv_brush)
    ImageView ivBrush;
    @BindView(R.id.tv_brush)
    TextView tvBrush;
    @BindView(R.id.ll_brush)
    LinearLayout llBrush;
    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.ivShowSearch)
    ImageView ivShowSearch;

    @BindView(R.id.tvMyAnswer)
    TextView tvMyAnswer;


    /**
     * Public name of the tag picked in the brush dialog. It is set to an empty string when the
     * picked category's id is not positive.
     */
    public String tagName = "";
    /**
     * Index of the selected page. It starts at 0, matching the first tab, and is updated in
     * onPageSelected.
     */
    private int selectIndex = 0;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Created on the first brush tap and then reused, so its listeners are attached only once.
     */
    private QuestionAnswerTagDialog dialog;

    public static MainQuestionAnswerFragment newInstance() {

        return new MainQuestionAnswerFragment();
    }

    @Override
    protected void requestData() {
        ImmersionBar.with(this)
                .statusBarView(vStatus)
                .init();
        ActiveIconUtils activeIconUtils = new ActiveIconUtils();
        // The touch action repeats the rl_ask click case: it starts login when logged out and
        // opens the publish screen otherwise.
        activeIconUtils.setOnTouchListener(requireContext(), rlAsk, 94, 38, 0, false, 0, v -> {
            if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                LoginUtils.login(requireActivity());
            } else {
                QuestionPublishActivity.start(requireContext());
            }
        });
        // Clearing first keeps pages from being added twice if requestData runs again on the same
        // instance.
        fragmentList.clear();
        String[] tabTitles = getResources().getStringArray(R.array.question_answer_tab);
        // Index 0 gets the recommend page, and each later index i gets
        // QuestionAnswerFragment.newInstance(i). For example, four titles give the recommend page
        // plus pages 1, 2 and 3.
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                fragmentList.add(QuestionAnswerRecommendFragment.newInstance());
            } else {
                fragmentList.add(QuestionAnswerFragment.newInstance(i));
            }
        }
        RxPagerAdapter rxPagerAdapter = new RxPagerAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(rxPagerAdapter);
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

        // The tabs take their titles from the same array as the pages, so the tab count matches
        // the page count.
        tabLayout.setViewPager(viewpager, tabTitles);

        // Called after setViewPager because the styling reads the tab views that call creates.
        setTabLayoutStyle();
    }

    private void setTabLayoutStyle() {
        // Assumes the tab layout's first child is the LinearLayout strip and that each tab is a
        // RelativeLayout holding tv_tab_title; otherwise the casts throw ClassCastException.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            //找到文本
            TextView title = (TextView) relativeLayout.findViewById(R.id.tv_tab_title);
            // The selected tab is shown at 18 sp bold and every other tab at 16 sp normal.
            if (i == selectIndex) {
                title.setTextSize(18);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                title.setTextSize(16);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_question_answer;
    }

    @OnClick({R.id.ll_brush, R.id.rl_ask, R.id.rl_show_search,R.id.tvMyAnswer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_brush:

                showBrushDialog();
                break;
            case R.id.rl_ask:
                // Login gate: a logged-out user is sent to login instead of the publish screen.
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(requireActivity());
                } else {
                    QuestionPublishActivity.start(requireContext());
                }
                break;

            case R.id.rl_show_search:
                SearchQuestionActivity.start(requireContext());
                break;
            case R.id.tvMyAnswer:
                // Viewing your own answers uses the same login gate.
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    LoginUtils.login(requireActivity());
                } else {
                    MyQuestionAnswerActivity.start(requireContext());
                }
                break;
        }
    }



    private void showBrushDialog() {
        if (dialog == null) {
            dialog = new QuestionAnswerTagDialog(requireContext());
            dialog.setCallBackListener(new QuestionAnswerTagDialog.CallBackListener() {
                @Override
                public void select(NewAllTag categoryBeanTwo) {
                    tvBrush.setText(categoryBeanTwo.getCategoryName());
                    // The button text always shows the picked name, but tagName keeps it only for
                    // a positive category id.
                    if (categoryBeanTwo.getCategoryId() > 0) {
                        tagName = categoryBeanTwo.getCategoryName();
                    } else {
                        tagName = "";
                    }
                    // Moves to the first page before posting, so the recommend page is visible
                    // when listeners react to the selection event.
                    viewpager.setCurrentItem(0);
                    EventBus.getDefault().post(new EventBean(EventConstant.QUESTION_ANSWER_SELECT_PROFESSION));

                }
            });
            dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    //ivBrush关闭
                    ivBrush.setImageResource(R.mipmap.blue_arrow_down);
                }
            });

        }
        // The arrow points up while the dialog is open; the dismiss listener sets it back down.
        // The dialog is shown anchored to the tab layout.
        ivBrush.setImageResource(R.mipmap.blue_arrow_up);
        dialog.show(tabLayout);
    }


    /**
     * MaterialShowcaseView 引导提示
     */
    private MaterialShowcaseView3 materialShowcaseView;

    public void showAddDialogGuideView() {
        // Built only once per fragment instance; later calls do nothing.
        if (materialShowcaseView == null) {

            Context context = requireActivity().getApplicationContext();
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // getRealMetrics reports the full display height, including system bars, and that
            // height is passed to the builder.
            wm.getDefaultDisplay().getRealMetrics(dm);
            int height = dm.heightPixels;// 屏幕高度（像素）
            XLog.d("height1：" + height);
            MaterialShowcaseView3.Builder builder = new MaterialShowcaseView3.Builder(requireActivity(), 2, height);
            materialShowcaseView = builder
                    .setShape(new RoundRectangleShape(DisplayUtil.dp2px(requireContext(), 89), DisplayUtil.dp2px(requireContext(), 74)))
                    .setTarget(tvMyAnswer, 80)
                    .setTooltipMargin(0).setDelay(100).setMaskColour(ContextCompat.getColor(requireContext(), R.color.color_60_000)).singleUse("2040").build();
            materialShowcaseView.setCallBack(new MaterialShowcaseView3.CallBack() {
                @Override
                public void onSkip(int step) {
                    if (step == 2) {
                        materialShowcaseView.setStep(2);
                        materialShowcaseView.setTarget(new ViewTarget(llBrush), 80);
                        materialShowcaseView.setDefaultShape();
                    } else if (step == 3) {
                        materialShowcaseView.setStep(3);
                        materialShowcaseView.setTarget(new ViewTarget(rlAsk), Gravity.TOP);
                        materialShowcaseView.setDefaultShape();
                    }
                }
            });
            materialShowcaseView.show(requireActivity());
        }
    }

}
