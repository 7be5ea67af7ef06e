/*
 * Shows, in a three-column grid, one account's short videos that match the search keyword of the
 * host search activity, paged 18 at a time. requestData reads the arguments and takes the first
 * keyword from the host. It then builds the adapter, grid and empty view, wires pull-down and
 * pull-up to loadData and runs the first refresh. loadData and its error path share pageNo and
 * keyword, and search() and the keyword event change keyword before reloading. EventBus handlers
 * keep the shown items in step with like, favourite and delete events. The subscriber is
 * registered in requestData and unregistered in onDestroy.
 */
package com.dalretro.lanlinghui.ui.my.info.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.GridItemDecoration;
import com.dalretro.lanlinghui.adapter.my.video.PersonalShortVideoAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.event.DeleteVideoEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.VideoFavourStatusEvent;
import com.dalretro.lanlinghui.event.VideoLikeStatusEvent;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalSearchActivity;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.shortvideo.module.record.view.RecordVideoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalSearchShortVideoFragment extends LazyLoadFragment {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.swipeRefreshLayout)
  SmartRefreshLayout swipeRefreshLayout;
  private PersonalShortVideoAdapter mAdapter;
  private boolean watchClear = false;
  /**
   * isSelf picks the empty-state text and whether its publish button shows. mAccountId is the
   * account whose videos are requested, and it is also passed to the video browser.
   */
  private boolean isSelf;
  private int mAccountId;

  private EmptyView emptyView;
  /**
   * The 1-based page last requested. loadData moves it before each request, and a failed load-more
   * moves it back.
   */
  private int pageNo = 1;
  /**
   * The search term. When it is empty, a refresh shows the empty state without a request.
   * requestData takes it from the host activity, and search() or a keyword event replaces it
   * later.
   */
  private String keyword = "";


  @Override
  protected int getLayoutId() {
    return R.layout.layout_my_short_video_fragment;
  }

  /**
   * This form stores no watch id, so requestData reads 0 and builds the adapter from the keyword.
   */
  public static PersonalSearchShortVideoFragment newInstance(int accountId, boolean isSelf) {
    Bundle args = new Bundle();
    args.putInt("personal_center_account_id", accountId);
    args.putBoolean("personal_center_self", isSelf);
    PersonalSearchShortVideoFragment fragment = new PersonalSearchShortVideoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * A videoId above 0 makes requestData build the adapter from that id instead of the keyword.
   */
  public static PersonalSearchShortVideoFragment newInstance(int accountId, boolean isSelf, int videoId) {
    Bundle args = new Bundle();
    args.putInt("personal_center_account_id", accountId);
    args.putBoolean("personal_center_self", isSelf);
    args.putInt("personal_center_watch_id", videoId);
    PersonalSearchShortVideoFragment fragment = new PersonalSearchShortVideoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private int watchVideoId;

  @Override
  protected void requestData() {
    // Paired with the unregister in onDestroy. The handlers below use mAdapter, which is assigned
    // later in this same call.
    EventBus.getDefault().register(this);
    if (null != getArguments()) {
      isSelf = getArguments().getBoolean("personal_center_self");
      mAccountId = getArguments().getInt("personal_center_account_id");
      watchVideoId = getArguments().getInt("personal_center_watch_id", 0);
    }

    // The host must be PersonalSearchActivity, because the cast throws otherwise. Its current
    // keyword seeds the first search.
    PersonalSearchActivity activity = (PersonalSearchActivity) requireActivity();
    keyword = activity.getKeyWord();
    // A watch id of 0 or below, including a missing argument, falls back to the keyword form.
    if (watchVideoId > 0) {
      mAdapter = new PersonalShortVideoAdapter(watchVideoId);
    } else {
      mAdapter = new PersonalShortVideoAdapter(keyword);
    }
    int spanCount = 3;
    GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), spanCount);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

      // The empty view takes the whole row when there is no data
      @Override
      public int getSpanSize(int position) {
        // Example: with no items the single row is the empty view and gets all 3 spans. With 7
        // items each cell takes 1 span, which gives rows of 3, 3 and 1.
        if (mAdapter.getData().size() == 0) {
          return spanCount;
        }
        return 1;
      }
    });
    recyclerView.setLayoutManager(gridLayoutManager);
    // Puts 5 dp, converted to pixels for this screen, between the cells of the 3 columns.
    recyclerView.addItemDecoration(new GridItemDecoration(spanCount, DisplayUtil.dp2px(requireContext(), 5), true));
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      @ClickLimit
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Passes the loaded list, the tapped position and the current pageNo, together with the
        // same page size of 18 that loadData requests.
        ComplexVideoBrowserActivity.start(requireActivity()
            , PersonalSearchShortVideoFragment.this
            , 3, mAdapter.getData(), position,
            pageNo, 18, mAccountId, "");

      }
    });

    emptyView = new EmptyView(requireContext());
    emptyView.setIvIcon(R.mipmap.empty_novideo);
    emptyView.setOnClickListener(new EmptyView.ClickListener() {
      @Override
      public void onClick(View view) {
        // Tapping the empty view retries from page 1.
        loadData(true);
      }

      @Override
      public void goPublish(View view) {
        // Publishing is refused with a toast when the credit check fails, and it also needs a
        // logged-in user.
        if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()){
          ToastUtil.showToast(getString(R.string.low_credit));
          return;
        }
        if (isLogin()) {
          RecordVideoActivity.startVideo(requireActivity());
        }
      }
    });

    if (isSelf) {
      emptyView.setTip(getString(R.string.empty_short_video_tip));
      emptyView.setBtnShow();
    } else {
      emptyView.setTip(getString(R.string.cur_user_haveno_short_video));
      emptyView.setBtnHide();
    }
    mAdapter.setEmptyView(emptyView);
    // Pull-down restarts at page 1, and pull-up asks for the next page.
    swipeRefreshLayout.setOnRefreshListener(refreshLayout ->
            loadData(true));
    swipeRefreshLayout.setOnLoadMoreListener(refreshLayout ->
            loadData(false));

    loadData(true);

  }


  /**
   * Ends whichever animation the request started, refresh or load-more, and passes whether it
   * succeeded.
   */
  private void updateRefresh(boolean isRefresh, boolean success) {
    if (isRefresh) {
      swipeRefreshLayout.finishRefresh(success);
    } else {
      swipeRefreshLayout.finishLoadMore(success);
    }
  }

  /**
   * Refresh resets pageNo to 1, and load-more advances it before the request, so the server
   * receives the new page; for example, 2 becomes 3.
   */
  private void loadData(boolean isRefresh) {
    if (isRefresh) {
      pageNo = 1;
    } else {
      pageNo = pageNo + 1;
    }
    // Without a keyword there is nothing to search for
    if (isRefresh && TextUtils.isEmpty(keyword)) {
      // Stops the pull-down as a success and shows the empty view, so no request is sent.
      updateRefresh(true, true);
      emptyView.emptyData();
      return;
    }
    // Asks for page pageNo of 18 videos from mAccountId that match keyword. The subscriber also
    // receives emptyView and isRefresh for its own handling.
    RetrofitManager.getRetrofitManager().getShortVideoService()
            .personalVideo(mAccountId, pageNo, 18, keyword)
            .compose(RxSchedulers.handleResult(this))
            .subscribe(new LlhFlowableSubscriber<List<VideoDetail>>(emptyView, isRefresh) {

              @Override
              public void onNext(List<VideoDetail> videoDetails) {

                if (isRefresh) {
                  // A refresh replaces the whole list, and a load-more appends to it.
                  mAdapter.setList(videoDetails);
                } else {
                  mAdapter.addData(videoDetails);
                }
                updateRefresh(isRefresh, true);
                // A full page of 18 keeps load-more on. A short page, for example 12 items, means
                // the end was reached and turns it off.
                swipeRefreshLayout.setEnableLoadMore(videoDetails.size() >= 18);

              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                if (!isRefresh) {
                  // Moves pageNo back so the next pull-up asks for the same page again; for
                  // example, if page 3 fails, pageNo returns to 2.
                  pageNo = pageNo - 1;
                }
                updateRefresh(isRefresh, false);
                PersonalSearchShortVideoFragment.this.onError(t);
              }
            });


  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Balances the register in requestData.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(VideoLikeStatusEvent event) {
    int likeId = event.getVideoId();
    boolean status = event.isLikeStatus();

    // Looks up the shown item with a probe VideoDetail built from the event's id, and indexOf
    // matches it through VideoDetail.equals. A result of -1 means the video is not in this list,
    // so nothing changes.
    VideoDetail videoDetail = new VideoDetail(likeId);
    int index = mAdapter.getData().indexOf(videoDetail);
    if (index == -1) {
      return;
    }
    VideoDetail dataBean = mAdapter.getItem(index);
    dataBean.setLikeStatus(status);
    // The local count moves by one to match the new state; for example, 10 likes becomes 11 on a
    // like and 9 on an unlike.
    if (status) {
      dataBean.setLikeNum(dataBean.getLikeNum() + 1);
    } else {
      dataBean.setLikeNum(dataBean.getLikeNum() - 1);
    }
    mAdapter.notifyDataSetChanged();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(VideoFavourStatusEvent event) {
    int favourId = event.getVideoId();
    boolean status = event.isFavourStatus();
    VideoDetail videoDetail = new VideoDetail(favourId);
    int index = mAdapter.getData().indexOf(videoDetail);
    if (index == -1) {
      return;
    }
    VideoDetail dataBean = mAdapter.getItem(index);
    dataBean.setFavourStatus(status);

    mAdapter.notifyDataSetChanged();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(DeleteVideoEvent event) {
    List<Integer> videoIdList = event.getVideoIdList();
    List<VideoDetail> dataList = mAdapter.getData();
    // Removes through the iterator so the adapter's own list changes in place without a
    // ConcurrentModificationException. A single redraw follows once all the removals are done.
    Iterator<VideoDetail> iterator = dataList.iterator();
    while (iterator.hasNext()) {
      VideoDetail videoDetail = iterator.next();
      if (videoIdList.contains(videoDetail.getVideoId())) {
        iterator.remove();
      }
    }
    mAdapter.notifyDataSetChanged();
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventBean event) {
    // Only the keyword broadcast is handled: it replaces keyword and reloads from page 1. Other
    // codes are ignored.
    switch (event.getCode()) {
      case EventConstant.PERSONAL_CENTER_SEARCH_KEYWORD:
        keyword = event.getMessage();
        loadData(true);
        break;
    }
  }


  /**
   * Has the same effect as the keyword event, for callers that hold this fragment directly. An
   * empty keyword gives the empty state and sends no request.
   */
  public void search(String keyword) {
    this.keyword = keyword;
    loadData(true);
  }

}
