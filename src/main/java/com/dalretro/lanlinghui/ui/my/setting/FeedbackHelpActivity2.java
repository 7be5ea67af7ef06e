/*
 * Help centre screen that builds one tab and one FeedbackHelpFragment per help type returned by
 * getHelpTypeList, and pairs them through a ViewPager and a SlidingTabLayout. The toolbar's right
 * action opens problem feedback, and the search bar opens help search. When the list is null or
 * empty, or the request fails, the empty view shows the matching state instead.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.HelpTabBean;
import com.dalretro.lanlinghui.manager.RxStatePagerAdapter;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */
public class FeedbackHelpActivity2 extends BaseActivity {
  @BindView(R.id.titleToolBar)
  TitleToolBar titleToolBar;
  @BindView(R.id.tab_layout)
  SlidingTabLayout tabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  @BindView(R.id.rl_search)
  RoundLinearLayout rlSearch;
  @BindView(R.id.emptyView)
  EmptyView emptyView;

  /**
   * The list is reused across loads and cleared before each refill, so a repeated onNext replaces
   * the pages instead of appending duplicates.
   */
  private List<Fragment> fragmentList=new ArrayList<>();
  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_feed_back_help2;
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, FeedbackHelpActivity2.class);
    context.startActivity(intent);
  }

  @Override
  public void initData() {
    titleToolBar.rightOnclick(view -> ProblemFeedbackActivity.start(FeedbackHelpActivity2.this));
    loadData();
  }

  private void loadData() {
    RetrofitManager.getRetrofitManager().getMyService()
            .getHelpTypeList()
            .compose(RxSchedulers.handleResult(this))
            .subscribe(new LlhFlowableSubscriber<List<HelpTabBean>>() {
              @Override
              public void onNext(List<HelpTabBean> helpTabBeans) {
                // A null or empty list counts as "no data"; the pager and tabs are then left as
                // they were.
                if (null != helpTabBeans&&helpTabBeans.size()>0) {
                  emptyView.setVisibility(View.GONE);
                  List<String> titles=new ArrayList<>();
                  fragmentList.clear();
                  // Titles and fragments are added in the same loop, so index i in both refers to
                  // the same type. For example, types A and B give the titles {A, B} and the pages
                  // {fragment(A's id), fragment(B's id)}.
                  for (HelpTabBean data : helpTabBeans) {
                    titles.add(data.getHelpTypeName());
                    fragmentList.add(FeedbackHelpFragment.newInstance(data.getHelpTypeId()));
                  }
                  // Turns off the pager's own view-state saving, so it does not try to restore
                  // pages from a previous adapter.
                  viewpager.setSaveEnabled(false);
                  viewpager.setAdapter(new RxStatePagerAdapter(getSupportFragmentManager(),fragmentList));
                  // The tab layout takes a String array, and its length matches the adapter's page
                  // count because both come from the same loop.
                  String[] myArray = new String[titles.size()];
                  titles.toArray(myArray);
                  tabLayout.setViewPager(viewpager,myArray);
                }else {
                  emptyView.emptyData();
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                emptyView.errorNetWork();
              }
            });
  }

  /**
   * Reached through the binding class's debounced listener on rl_search.
   */
  @OnClick(R.id.rl_search)
  public void onClick(){
    FeedbackHelpSearchActivity.start(FeedbackHelpActivity2.this);
  }
}
