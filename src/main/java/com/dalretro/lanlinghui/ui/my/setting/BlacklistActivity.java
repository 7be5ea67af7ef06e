/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more, and lets each
 * entry be unblocked. initData sets up the adapter, an empty view whose click reloads, the unblock
 * child-click listener and the refresh listeners, then loads page 1. loadData keeps pageNo in step
 * with what the adapter holds. removeBlackout calls the server, then posts a sticky BlacklistEvent
 * and drops the entry from the list.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.BlacklistAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.Blacklist;
import com.dalretro.lanlinghui.event.BlacklistEvent;
import com.dalretro.lanlinghui.utils.BlacklistManager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlacklistActivity extends BaseActivity {

  @BindView(R.id.titleToolBar)
  TitleToolBar setNewPwdTitle;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private BlacklistAdapter mAdapter;
  private EmptyView emptyView;

  @BindView(R.id.swipeRefreshLayout)
  SmartRefreshLayout swipeRefreshLayout;

  /**
   * 1-based number of the page last requested. It is reset on refresh, advanced on load-more, and
   * stepped back if a load-more fails.
   */
  private int pageNo = 1;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, BlacklistActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public void initData() {
    mAdapter = new BlacklistAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(mAdapter);
    emptyView = new EmptyView(this);
    emptyView.setOnClickListener(new EmptyView.ClickListener() {
      @Override
      public void onClick(View v) {
        loadData(true);
      }

      @Override
      public void goPublish(View v) {

      }
    });
    mAdapter.setEmptyView(emptyView);
    // Registers the removeBlackout id so the adapter reports taps on that child view to the
    // listener below.
    mAdapter.addChildClickViewIds(R.id.removeBlackout);
    mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      @ClickLimit
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.removeBlackout) {
          Blacklist blacklist = mAdapter.getItem(position);
          removeBlackout(blacklist);
        }
      }
    });
    swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
    swipeRefreshLayout.setOnLoadMoreListener(layout -> loadData(false));

    loadData(true);
  }

  /**
   * Ends whichever indicator the request started, passing success so the layout can show a failed
   * state.
   */
  private void updateRefresh(boolean refresh, boolean success) {
    if (refresh) {
      swipeRefreshLayout.finishRefresh(success);
    } else {
      swipeRefreshLayout.finishLoadMore(success);
    }
  }

  private void loadData(boolean isRefresh) {

    // Example: after pages 1 and 2 are loaded, load-more asks for page 3. If that request fails,
    // onError sets pageNo back to 2, so the next load-more asks for page 3 again.
    if (isRefresh) {
      pageNo = 1;
    } else {
      pageNo++;
    }

    RetrofitManager.getRetrofitManager()
            .getMyService()
            .blacklist(pageNo, 20)
            .compose(RxSchedulers.handleResult(this))
            .subscribe(new LlhFlowableSubscriber<List<Blacklist>>(emptyView, isRefresh) {
              @Override
              public void onNext(List<Blacklist> data) {
                if (isRefresh) {
                  // A refresh replaces the whole list, while load-more appends to it.
                  mAdapter.setList(data);
                } else {
                  mAdapter.addData(data);
                }
                //缓存到本地
                BlacklistManager.INSTANCE.saveBlacklist(data);
                updateRefresh(isRefresh, true);
                // A page shorter than 20 is treated as the last one. A page of 20 items keeps
                // load-more on, and a page of 13 turns it off.
                swipeRefreshLayout.setEnableLoadMore(data.size() >= 20);
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                if (!isRefresh) {
                  pageNo--;
                }
                updateRefresh(isRefresh, false);
                BlacklistActivity.this.onError(t);
              }
            });
  }

  private void removeBlackout(Blacklist blacklist) {
    RetrofitManager.getRetrofitManager()
            .getMyService()
            .blacklistUnblock(blacklist.getAccountId())
            .compose(RxSchedulers.handleResult(this))
            .subscribe(new LlhFlowableSubscriber<Object>() {
              @Override
              public void onNext(Object data) {
                // Posted as sticky so subscribers that register later still receive it. The row is
                // removed only after the server confirms the unblock.
                EventBus.getDefault().postSticky(new BlacklistEvent());
                mAdapter.remove(blacklist);

              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                BlacklistActivity.this.onError(t);
              }
            });

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getContentViewId() {
    return R.layout.layout_my_blacklist;
  }


}
