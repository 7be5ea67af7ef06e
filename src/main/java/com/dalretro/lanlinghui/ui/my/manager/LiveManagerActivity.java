/*
 * Shows the user's own live broadcasts in a paged, pull-to-refresh list and lets the user delete
 * several of them. The toolbar's right text acts as the mode flag: while it equals the localized
 * "administration" string the screen is in browse mode; once it reads "Delete (n)" the screen is
 * in edit mode. Tapping it in browse mode shows the checkboxes; tapping it in edit mode deletes
 * the checked items, one request per item. The left "cancel" text returns to browse mode.
 * setToolbarTitle reads that mode and turns refresh and load-more on or off, so it is called again
 * after every mode or data change.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.LiveManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.LiveBean;
import com.dalretro.lanlinghui.entry.LiveParentBean;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class LiveManagerActivity extends BaseActivity {

    /**
     * Resolved once, when the class is initialised, from the application instance; it is compared
     * as text against the toolbar's right label to detect browse mode.
     */
    private static final String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LiveManagerAdapter mAdapter;
    /**
     * Page number of the last requested page, starting at 1; a refresh resets it and a load-more
     * moves it forward.
     */
    private int pageNo = 1;
    /**
     * True when the last page received was full (20 items), meaning more may follow; browse mode
     * uses it to decide whether load-more is enabled.
     */
    private boolean canLoad = true;
    private EmptyView emptyView;
    public static void start(Context context, Fragment fragment){
        fragment.startActivity(new Intent(context,LiveManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through LiveManagerActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; this activity calls the network services directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_live;
    }

    @Override
    public void initData() {
        mAdapter = new LiveManagerAdapter();
        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries by reloading the first page.
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setToolbarTitle();
        // Any checkbox change recounts the checked items and rewrites the "Delete (n)" label.
        mAdapter.setOnCheckedChangeListener(new LiveManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                setToolbarRight();
            }
        });
        toolbar.rightOnclick(new View.OnClickListener() {
            @Override
            @ClickLimit
            public void onClick(View view) {
                TextView tvRight = toolbar.getTvRight();
                final List<LiveBean> data = mAdapter.getData();
                // Matching text means browse mode, so this tap enters edit mode: every item's
                // isShow becomes true, and the label becomes "Delete (0)" when nothing is checked
                // yet.
                if (TextUtils.equals(tvRight.getText().toString(), TAG_MANAGER)) {

                    //进入直播编辑管理模式
                    toolbar.getTitleBar().setNavigationIcon(null);
                    toolbar.getTvLeft().setVisibility(View.VISIBLE);
                    toolbar.getTvLeft().setText(R.string.cancel);
                    for (LiveBean item : data) {
                        item.isShow = true;
                    }
                    mAdapter.notifyDataSetChanged();
                    setToolbarRight();
                    setToolbarTitle();
                } else {
                    // Edit mode: collect the checked items. For example, with items A, B and C
                    // where A and C are checked, both lists get two entries and two delete
                    // requests follow.
                    final List<LiveBean> removeDatas = new ArrayList<>();
                    final List<Integer> idArr = new ArrayList<>();
                    for (LiveBean d : data) {
                        if (d.isSelect) {
                            removeDatas.add(d);
                            idArr.add(d.getLiveId());
                        }
                    }
                    removeData(idArr, removeDatas);
                }
            }
        });

        // Cancel restores the back icon and puts TAG_MANAGER back on the right label;
        // setToolbarTitle then sees browse mode and turns refresh back on.
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickLimit
            public void onClick(View view) {
                //这里是取消操作
                toolbar.getTitleBar().setNavigationIcon(R.mipmap.login_icon_back);
                toolbar.setIvRightGone(false);
                toolbar.getTvLeft().setVisibility(View.GONE);
                for (LiveBean item : mAdapter.getData()) {
                    item.isShow = false;
                }
                mAdapter.notifyDataSetChanged();
                TextView tvRight = toolbar.getTvRight();
                tvRight.setText(TAG_MANAGER);
                tvRight.setTextColor(ContextCompat.getColor(LiveManagerActivity.this, R.color.color50));
                setToolbarTitle();
            }
        });
        // Pull-down reloads page 1; pulling up at the end requests the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        loadData(true);
    }

    private void removeData(List<Integer> idArr, List<LiveBean> removeDatas) {
        // With nothing checked, the tap does nothing and no request is sent.
        if (idArr.size() == 0) {
            return;
        }
        // Deletes the lives one at a time; each row goes once the server confirms, then the count
        // and title are updated.
        for (LiveBean item : removeDatas) {
            // The requests are independent, so rows can disappear in any order, and a failed
            // request leaves its row in place while the others still go.
            RetrofitManager.getRetrofitManager().getLiveService().myLiveDelete(item.getLiveId())
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object result) {
                            mAdapter.remove(item);
                            setToolbarRight();
                            setToolbarTitle();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            LiveManagerActivity.this.onError(t);
                        }
                    });
        }
    }

    /**
     * 刷新状态
     *
     * @param isRefresh 是否为下拉刷新
     * @param isSuccess 是否成功
     */

    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        // finishRefresh and finishLoadMore stop the matching spinner; false shows the operation as
        // failed.
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    private void loadData(boolean isRefresh) {
        // The page number changes before the request. If a load-more fails, it is stepped back so
        // the next attempt asks for the same page: from page 3, a load-more asks for 4, and on
        // failure pageNo returns to 3.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager().getMyService()
                .live(pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LiveParentBean>(emptyView,isRefresh) {
                    @Override
                    public void onNext(LiveParentBean liveChildBean) {
                       List<LiveBean> datas = null;
                        // Null records count as a failure. An empty list counts as a success, and
                        // on refresh it replaces the list with nothing.
                        if (liveChildBean.getRecords()!=null) {
                            datas = liveChildBean.getRecords();
                            List<LiveBean> temp = liveChildBean.getRecords();
                            if (isRefresh) {
                                mAdapter.setList(temp);
                            } else {
                                mAdapter.addData(temp);
                            }
                            updateRefresh(isRefresh,true);
                        } else {
                            if (!isRefresh) {
                                pageNo--;
                            }
                            updateRefresh(isRefresh,false);
                        }

                        if(datas!=null){
                            // Fewer than 20 items means the last page has been reached: 20 items
                            // keep load-more on, 13 turn it off. setToolbarTitle then applies this
                            // flag again only in browse mode.
                            canLoad = datas.size() >= 20;
                            swipeRefreshLayout.setEnableLoadMore(canLoad);
                            setToolbarTitle();
                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh,false);
                        LiveManagerActivity.this.onError(t);
                    }

                });
    }

    private void setToolbarTitle() {
        // In edit mode both refresh and load-more are disabled, so the list cannot reload while
        // the user is choosing items.
        if (TextUtils.equals(toolbar.getTvRight().getText().toString(), TAG_MANAGER)) {
            toolbar.setTitle(getString(R.string.live_broadcast));
            swipeRefreshLayout.setEnableRefresh(true);
            swipeRefreshLayout.setEnableLoadMore(canLoad);
        } else {
            toolbar.setTitle(getString(R.string.live_broadcast_management));
            swipeRefreshLayout.setEnableLoadMore(false);
            swipeRefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Counts the checked items and shows the label in red. For example, two checked items give
     * "Delete (2)". The label no longer equals TAG_MANAGER, which is what puts the screen in edit
     * mode.
     */
    private void setToolbarRight() {
        List<LiveBean> data = mAdapter.getData();
        int selectNum = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                selectNum++;
            }
        }
        TextView tvRight = toolbar.getTvRight();
        tvRight.setText(getString(R.string.delete) + " ("+selectNum+")");
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.colorEC0000));
    }
}
