/*
 * Shows the paged list of users in one live room inside a pull-to-refresh list, fetched 20 at a
 * time from the live service's getLiveInfo call for the live id passed in the arguments.
 * requestData sets up the list, the empty view, the row and avatar click handlers and the refresh
 * and load-more listeners, then starts the first load. Every load goes through loadData: it moves
 * pageNo, replaces or appends rows, and closes the matching refresh state through updateRefresh.
 * Tapping a row opens one shared UserInfoDialog for that user, and two EventBus handlers close or
 * update it while it is showing.
 */
package com.dalretro.lanlinghui.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.live.PeopleListAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.event.LiveUserInfoEvent;
import com.dalretro.lanlinghui.event.LiveUserManagerEvent;
import com.dalretro.lanlinghui.ui.live.dialog.PeopleListDialog;
import com.dalretro.lanlinghui.ui.live.dialog.UserInfoDialog;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.txlive.LiveAccount;
import com.dalretro.txlive.LiveInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveInfoFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Created in requestData before the first load; onNext still checks it for null before
     * touching rows.
     */
    private PeopleListAdapter mAdapter;
    private EmptyView emptyView;
    /**
     * Last page loaded, or the page being requested. It starts at 1, every refresh resets it to 1,
     * each load-more raises it by one before the request goes out, and a failed load-more lowers it again.
     */
    private int pageNo = 1;

    /**
     * Both ids are read from the arguments written by newInstance: mLiveId selects the room for
     * every request, and mAnchorId is handed to the user dialog.
     */
    private int mLiveId;
    private int mAnchorId;

    /**
     * One dialog instance serves every row tap; setShowData refills it with the tapped user before
     * each show.
     */
    private UserInfoDialog userInfoDialog;

    /**
     * The ids travel in the arguments Bundle rather than constructor fields, so the fragment still
     * has them when the system recreates it.
     */
    public static LiveInfoFragment newInstance(int liveId, int accountId) {
        Bundle bundle = new Bundle();
        bundle.putInt("arg_live_id", liveId);
        bundle.putInt("arg_anchor_id", accountId);

        LiveInfoFragment fragment = new LiveInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_info_fragment;
    }

    @Override
    protected void requestData() {

        // Registering first lets the two @Subscribe handlers below receive events; onDestroy
        // undoes this.
        EventBus.getDefault().register(this);

        mLiveId = getArguments().getInt("arg_live_id");
        mAnchorId = getArguments().getInt("arg_anchor_id");

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new PeopleListAdapter(PeopleListDialog.PLType.ONLINE_USER);
        // Only a tap on the child view with id l_pl_img reacts, opening the personal center for
        // that row's account id; any other child id falls through the switch.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.l_pl_img:
                        LiveAccount item = (LiveAccount) adapter.getItem(position);
                        PersonalCenterActivity.start(getActivity(), item.getAccountId());
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        emptyView = new EmptyView(requireContext());
        // The button text joins the two string resources directly, with no separator.
        emptyView.setBtnText(getString(R.string.zanwu)+getString(R.string.live_all_user_list));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries from page 1.
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });

        mAdapter.setEmptyView(emptyView);

        userInfoDialog = new UserInfoDialog<>(requireContext(),mLiveId,this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The row is read through mAdapter rather than the listener's untyped adapter, so
                // no cast is needed.
                LiveAccount item = mAdapter.getItem(position);

                userInfoDialog.setShowData(item.getAccountId(),mAnchorId,true,true);

                new XPopup.Builder(getContext())
                        .hasShadowBg(true)
                        .asCustom(userInfoDialog)
                        .show();

            }
        });


        // A pull-down restarts from page 1; the pull-up listener below fetches the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));

        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        // The first load runs only after all listeners and the empty view are in place.
        loadData(true);

    }


    /**
     * Closes whichever indicator matches the kind of request, passing success so that
     * SmartRefreshLayout can show a finished or failed state.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * pageNo moves before the request so that the call carries the new page. For example, after
     * pages 1 and 2 have loaded, pageNo is 2 and a load-more sends 3; if that fails, onError sets
     * it back to 2, so the next pull-up asks for 3 again.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            this.pageNo = 1;
        } else {
            this.pageNo += 1;
        }

        // Asks for page pageNo with a page size of 20, and composes the stream through
        // RxSchedulers.handleResult bound to this fragment before subscribing.
        RetrofitManager.getRetrofitManager()
                .getLiveService()
                .getLiveInfo(mLiveId,pageNo,20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LiveInfo>(emptyView,isRefresh) {
                    @Override
                    public void onNext(LiveInfo liveInfo) {

                        // A refresh replaces every row with this page; a load-more appends the
                        // page after the existing rows.
                        List<LiveAccount> accountList = liveInfo.getAccountList();
                        if (mAdapter != null) {
                            if (isRefresh) {
                                mAdapter.setList(accountList);
                            } else {
                                mAdapter.addData(accountList);
                            }
                        }

                        updateRefresh(isRefresh, true);
                        // A full page keeps load-more on and a short page turns it off. A result
                        // of 20 rows leaves it enabled, while 7 rows disable it until a later
                        // result returns 20 or more.
                        swipeRefreshLayout.setEnableLoadMore(accountList.size() >= 20);


                    }

                    @Override
                    public void onError(Throwable ex) {
                        // The base subscriber handles the error first. The page counter is then
                        // rolled back only for a failed load-more, because a refresh already sits
                        // at 1. Last, the fragment's own onError receives the exception.
                        super.onError(ex);

                        if (!isRefresh) {
                            pageNo -= 1;
                        }
                        updateRefresh(isRefresh, false);
                        LiveInfoFragment.this.onError(ex);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in requestData.
        EventBus.getDefault().unregister(this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveUserInfoEvent event) {
        // Only an event whose index is 3 closes the dialog, and only while it is showing; other
        // indices are ignored here.
        if (event.getIndex() == 3) {

            if (userInfoDialog != null && userInfoDialog.isShow()) {
                userInfoDialog.dismiss();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveUserManagerEvent event) {

        // Manager changes are pushed into the dialog only while it is on screen.
        if (userInfoDialog != null && userInfoDialog.isShow()) {
            userInfoDialog.updateManager();
        }
    }



}
