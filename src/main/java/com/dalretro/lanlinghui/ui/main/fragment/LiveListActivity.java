/*
 * Shows a two-column grid of live streams that is loaded in pages of 20. Each resume and each
 * pull-to-refresh reloads page one, and load-more appends the next page. The page counter is
 * shared by refresh and load-more, and a failed load-more rolls it back. Tapping a stream takes a
 * logged-in user who owns it to the anchor screen, after a camera and microphone permission check
 * and a fetch of the ongoing broadcast, while other logged-in users go to the audience player.
 * Stream-closed events, received between onCreate and onDestroy, remove the matching stream from
 * the grid.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.LiveListAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.event.LiveCloseEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.live.AnchorLiveActivity;
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.txlive.Going;
import com.dalretro.txlive.Live;
import com.dalretro.txlive.LiveStart;
import com.dalretro.txlive.TCLive;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveListActivity extends BaseActivity  {
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Its data list is what the span lookup and the close-event handler read, so both follow
     * whatever the last load put there.
     */
    private LiveListAdapter mAdapter;
    /**
     * Empty-state view shown by the adapter when it has no items; tapping it reloads page one, and
     * it is also handed to each list subscriber.
     */
    private EmptyView llEmpty;

    /**
     * One-based number of the page last requested: set to 1 on refresh, raised before each
     * load-more, and lowered again if that load-more fails.
     */
    private int pageNo = 1;
    /**
     * True while the last response held a full page of 20.
     */
    private boolean canLoad = true;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveListActivity.class));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        llEmpty = new EmptyView(this);
        llEmpty.setIvIcon(R.mipmap.empty_live);
        llEmpty.setTip(getString(R.string.no_live));
        llEmpty.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {

            }
        });

        mAdapter = new LiveListAdapter();

        recyclerView.setAdapter(mAdapter);
        GridLayoutManager manager = new GridLayoutManager(LiveListActivity.this, 2);
        // With no data the only row is the empty view, so it spans both columns; otherwise each
        // stream card takes one of the two columns.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getData().size() == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        mAdapter.setEmptyView(llEmpty);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                Live live = mAdapter.getItem(position);

                if (LoginUtils.isLogin(LiveListActivity.this)) {
                    int anchorId = live.getAnchorId();
                    // When the signed-in id equals the stream's anchor id, the user owns this
                    // stream, so it is reopened for broadcasting instead of watching.
                    if (CurrentInfoSetting.INSTANCE.currentId() == anchorId) {
                        // Camera and audio are both needed to broadcast; if either is denied, only
                        // a tip toast is shown.
                        PermissionX.init(LiveListActivity.this)
                                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        if (allGranted) {
                                            // The ongoing broadcast from the server supplies
                                            // group, live id, push URL, title and cover, and the
                                            // TCLive login info supplies account id, name and
                                            // avatar for the LiveStart.
                                            RetrofitManager.getRetrofitManager().getLiveService()
                                                    .going().compose(RxSchedulers.handleResult(LiveListActivity.this))
                                                    .subscribe(new LlhFlowableSubscriber<Going>() {
                                                        @Override
                                                        public void onNext(Going going) {
                                                            LoginInfo loginInfo = TCLive.instance().getLoginInfo();
                                                            LiveStart liveStart = new LiveStart(going.getGroupId()
                                                                    , going.getLiveId(), going.getRtmpUrl(), null
                                                                    , going.getLiveTitle(), going.getCoverUrl()
                                                                    , loginInfo.accountId, loginInfo.userName, loginInfo.userAvatar);
                                                            AnchorLiveActivity.start(LiveListActivity.this,liveStart);
                                                        }
                                                    });
                                        } else {
                                            ToastUtil.showToast(getString(R.string.live_permission_tip));
                                        }
                                    }
                                });
                    } else if (LoginUtils.isLogin(LiveListActivity.this)) {
                        // Any other logged-in user watches the stream, identified only by its live
                        // id.
                        AudiencePlayerActivity.start(LiveListActivity.this, live.getLiveId());
                    }
                }
            }
        });
        // Pull-to-refresh reloads page one, and load-more requests the page after pageNo.
        swipeRefreshLayout.setOnRefreshListener((refreshLayout -> {
            loadData(true);
        }));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after leaving a live screen, so the list
        // is fetched again from page one.
        loadData(true);

    }

    /**
     * Works out the page to request and then, on success, replaces or extends the list and ends
     * the matching refresh or load-more indicator.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        RetrofitManager.getRetrofitManager().getLiveService().lives(pageNo, 20)
                .compose(RxSchedulers.handleResult(LiveListActivity.this))
                .subscribe(new LlhFlowableSubscriber<List<Live>>(llEmpty, isRefresh) {
                    @Override
                    public void onNext(List<Live> lives) {
                        // A refresh replaces the whole list, while load-more appends after the
                        // items already shown.
                        if (isRefresh) {
                            mAdapter.setList(lives);
                        } else {
                            mAdapter.addData(lives);
                        }
                        updateRefresh(isRefresh, true);
                        // A page shorter than 20 is taken as the last one and load-more is
                        // switched off; for example, 20 items keep it on and 13 turn it off.
                        canLoad = lives.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        updateRefresh(isRefresh, false);
                        // The page is stepped back so the next load-more asks for the same page
                        // again; for example, a failed page 3 sets pageNo to 2, and the retry
                        // requests 3.
                        if (!isRefresh) {
                            pageNo--;
                        }

                    }
                });

    }

    /**
     * Ends whichever indicator matches the request kind, passing the success flag.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields before the activity reaches them.
        ButterKnife.bind(this);
        // Registers for stream-closed events, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because it changes the adapter. It removes the first stream whose
     * live id matches the event, and leaves the list unchanged when none matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveCloseEvent event) {
        int liveId = event.getLiveId();
        List<Live> data = mAdapter.getData();
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            Live live = data.get(i);
            if (live.getLiveId() == liveId) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return;
        }
        Live live = mAdapter.getData().get(position);
        mAdapter.remove(live);

    }


}
