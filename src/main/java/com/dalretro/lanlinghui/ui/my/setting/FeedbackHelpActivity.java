/*
 * Shows a help screen with two lists, operation help and common problems, both filled from a
 * single helps() request; tapping a row in either list opens the details screen with that row's
 * help id and title. initData wires the toolbar, the empty view and both adapters, then calls
 * loadData, and tapping the empty view runs the same request again. Until a result arrives, the
 * empty view is shown and the list container is hidden; onNext then picks which of the two is
 * visible.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.CommonProblemAdapter;
import com.dalretro.lanlinghui.adapter.my.OperationHelpAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.Help;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import java.util.List;

public class FeedbackHelpActivity extends BaseActivity {
  @BindView(R.id.titleToolBar)
  TitleToolBar titleToolBar;
  @BindView(R.id.helpRecyclerView)
  RecyclerView mHelpRecyclerView;
  @BindView(R.id.problemRecyclerView)
  RecyclerView mProblemRecyclerView;
  @BindView(R.id.llParent)
  LinearLayout llParent;
  @BindView(R.id.emptyView)
  EmptyView emptyView;
  /**
   * Both adapters are created in initData before the first loadData, because onNext calls setList
   * on them.
   */
  private CommonProblemAdapter mCommonProblemAdapter;
  private OperationHelpAdapter mOperationHelpAdapter;

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getContentViewId() {
    return R.layout.layout_my_feedback_help;
  }

  /**
   * Starts the screen with no extras; everything it shows comes from the network.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, FeedbackHelpActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields from the laid-out views.
    ButterKnife.bind(this);
  }

  @Override
  public void initData() {
    titleToolBar.rightOnclick(view -> ProblemFeedbackActivity.start(FeedbackHelpActivity.this));
    // While the request is pending, the empty view is visible and the lists container (hidden
    // below) is not, so no blank lists are shown.
    emptyView.setVisibility(View.VISIBLE);
    emptyView.setOnClickListener(new EmptyView.ClickListener() {
      @Override
      public void goPublish(View v) {

      }

      @Override
      public void onClick(View v) {
        loadData();
      }
    });
    llParent.setVisibility(View.GONE);
    mOperationHelpAdapter = new OperationHelpAdapter();
    mHelpRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mHelpRecyclerView.setAdapter(mOperationHelpAdapter);
    mOperationHelpAdapter.setOnItemClickListener(new OnItemClickListener() {
      @ClickLimit
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // getItem reads from the list last passed to setList, so a position always maps to a row
        // the user can see.
        Help.OperationHelpListBean operationHelpListBean = mOperationHelpAdapter.getItem(position);
        FeedbackHelpDetailsActivity.start(FeedbackHelpActivity.this, operationHelpListBean.getHelpId(), operationHelpListBean.getTitle());
      }
    });
    mCommonProblemAdapter = new CommonProblemAdapter();
    mProblemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mProblemRecyclerView.setAdapter(mCommonProblemAdapter);
    mCommonProblemAdapter.setOnItemClickListener(new OnItemClickListener() {
      @ClickLimit
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Help.CommonProblemListBean commonProblemListBean = mCommonProblemAdapter.getItem(position);
        FeedbackHelpDetailsActivity.start(FeedbackHelpActivity.this, commonProblemListBean.getHelpId(), commonProblemListBean.getTitle());

      }
    });
    loadData();
  }

  /**
   * Both sections come from one response, so a single failure affects both lists at once.
   */
  private void loadData() {
    RetrofitManager.getRetrofitManager().getMyService()
            .helps()
            .compose(RxSchedulers.handleResult(this))
            .subscribe(new LlhFlowableSubscriber<Help>() {
              @Override
              public void onError(Throwable t) {
                // Puts the empty view into its network-error state and also passes the error to
                // the activity's own onError handling.
                super.onError(t);
                emptyView.errorNetWork();
                FeedbackHelpActivity.this.onError(t);
              }

              @Override
              public void onNext(Help help) {
                // The empty-data state is set before the visibility check, so whenever the empty
                // view is shown after a success it shows "no data" rather than a stale error.
                emptyView.emptyData();
                // The empty view is shown only when both lists are null or empty. For example,
                // with no operation help and three common problems, the container is shown and the
                // empty view is hidden.
                if ((help.getOperationHelpList() == null || help.getOperationHelpList().size() <= 0)
                        && (help.getCommonProblemList() == null || help.getCommonProblemList().size() <= 0)) {
                  emptyView.setVisibility(View.VISIBLE);
                  llParent.setVisibility(View.GONE);
                } else {
                  emptyView.setVisibility(View.GONE);
                  llParent.setVisibility(View.VISIBLE);
                }
                List<Help.OperationHelpListBean> operationHelpList = help.getOperationHelpList();
                // A null or empty section leaves that adapter's earlier rows in place instead of
                // clearing them, so a later retry that returns less data keeps the old rows.
                if (operationHelpList == null || operationHelpList.size() <= 0) {
                } else {
                  mOperationHelpAdapter.setList(operationHelpList);
                }
                List<Help.CommonProblemListBean> commonProblemList = help.getCommonProblemList();
                if (commonProblemList == null || commonProblemList.size() <= 0) {
                } else {
                  mCommonProblemAdapter.setList(commonProblemList);
                }
              }
            });
  }
}
