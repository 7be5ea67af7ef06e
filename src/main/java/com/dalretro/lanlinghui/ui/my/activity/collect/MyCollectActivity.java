/*
 * Shows the collection folders as one list whose first row is a default folder built on the
 * device, not returned by the server. initData sets up the adapter and its listeners. Every fetch
 * goes through loadData, which runs on each onResume, on pull-to-refresh and after a successful
 * delete, and each fetch fills the one shared adapter. Row taps, the "more" menu and the create
 * button only start other screens or the delete request. Any change they make shows up through the
 * next reload, not by editing the list in place.
 */
package com.dalretro.lanlinghui.ui.my.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.collect.MyCreateCollectAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.collect.CollectBean;
import com.dalretro.lanlinghui.ui.my.manager.LikeManagerActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseListDialog;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：收藏夹列表。
 * The default folder opens {@link LikeManagerActivity}; each other folder opens
 * {@link CustomCollectActivity} and its "more" button edits or deletes it. A new
 * folder is made with {@link CreateCollectActivity}. The list reloads whenever the screen returns.
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initData and filled by every loadData result, so initData has to run before the
     * first onResume reaches loadData.
     */
    private MyCreateCollectAdapter mAdapter;

    /**
     * No extras are added, so the screen always opens on the full folder list; no new-task flag is
     * set, so the context is expected to be an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initData() {
        mAdapter = new MyCreateCollectAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The default folder (id 0) is managed by LikeManagerActivity, the others by
        // CustomCollectActivity.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions match the list built in loadData, where index 0 is always the inserted
            // default folder.
            if (mAdapter.getItem(position).getFavoritesId() == 0) {
                LikeManagerActivity.start(this);
            } else {
                CustomCollectActivity.start(this, mAdapter.getItem(position));
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Both checks are needed: other child views of the row are ignored, and the default
            // folder gets no edit or delete menu even if its row shows the button.
            if (view.getId() == R.id.iv_more && mAdapter.getItem(position).getFavoritesId() != 0) {
                showMore(mAdapter.getItem(position));
            }
        });
        // The whole folder list comes back in one request, so only pull-to-refresh is offered.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also the first load, so returning from the create, edit or folder screens shows
        // fresh data without any result callback.
        loadData();
    }

    private void loadData() {
        // 0 asks for all of the user's folders.
        RetrofitManager.getRetrofitManager().getMyService()
                .getMyFavoriteList(0)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CollectBean>>() {
                    @Override
                    public void onNext(List<CollectBean> list) {
                        // Ended on success and on error alike, so a pull-to-refresh never stays
                        // spinning.
                        smartRefreshLayout.finishRefresh();
                        // The default folder heads the list, as in the collect dialogs.
                        CollectBean defaultCollect = new CollectBean();
                        defaultCollect.setFavoritesId(0);
                        defaultCollect.setFavoritesName(getString(R.string.default_collect));
                        // Inserts into the list the server returned, so that list must be mutable;
                        // a reply of [A, B] shows as [default, A, B], and an empty reply shows
                        // only the default folder.
                        list.add(0, defaultCollect);
                        mAdapter.setList(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        smartRefreshLayout.finishRefresh();
                        MyCollectActivity.this.onError(t);
                    }
                });
    }

    /**
     * The menu order fixes the indices setlect checks, 0 for edit and 1 for delete; reordering the
     * strings means reordering those branches too.
     */
    private void showMore(final CollectBean bean) {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.edit_info));
        list.add(getString(R.string.delete_collect));
        CommonChooseListDialog dialog = new CommonChooseListDialog(this, list, -1);
        dialog.setCallBackListener(new CommonChooseListDialog.CallBackListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void setlect(int position) {
                if (position == 0) {
                    // Edit mode reuses the create screen with the existing folder; the list
                    // updates when this screen resumes.
                    CreateCollectActivity.start(MyCollectActivity.this, true, bean);
                } else if (position == 1) {
                    deleteCollect(bean);
                }
            }
        });
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    private void deleteCollect(CollectBean bean) {
        RetrofitManager.getRetrofitManager().getMyService()
                .deleteCollect(bean.getFavoritesId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast(getString(R.string.delete_successfully));
                        // Refetches instead of removing the row, so the default folder and the
                        // server's order are rebuilt the same way as on any other load.
                        loadData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MyCollectActivity.this.onError(t);
                    }
                });
    }

    @OnClick(R.id.tv_create)
    @ClickLimit
    public void onViewClicked(View view) {
        CreateCollectActivity.start(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the requests run directly from this activity.
        return null;
    }
}
