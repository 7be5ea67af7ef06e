/*
 * Shows a paged list of the user's collected video sets, filtered by a type picked from a
 * dropdown, with pull-to-refresh and load-more. requestData sets up the empty view, the refresh
 * listener and the adapter. loadData then fetches pages of 20 and either replaces or extends the
 * adapter list. Outside callers switch a manager mode through setSwipeEnable and changeData. In
 * that mode a tap toggles a row's selection instead of opening the set, and removeData or
 * deleteAllData send removal requests. selectPosition, pageNo and isManager are read by both the
 * network callbacks and these public entry points, so they must stay consistent.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.CollectVideoSetAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.my.set.MyCollectVideoSetBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetBean;
import com.dalretro.lanlinghui.ui.my.info.PersonalLearnVideoSetActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalShortVideoSetActivity;
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
import com.dalretro.lanlinghui.ui.my.manager.LikeManagerActivity;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseListDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.roundview.RoundLinearLayout;
import com.ui.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LikeVideoSetManagerFragment extends LazyLoadFragment {


    public static Fragment newInstance() {
        return new LikeVideoSetManagerFragment();
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    private CommonChooseListDialog chooseListDialog;

    @BindView(R.id.rl_select)
    RoundLinearLayout rlSelect;
    private EmptyView emptyView;
    private CollectVideoSetAdapter adapter;
    /**
     * Index into the three-entry filter list built in showSelectDialog, starting at the first
     * entry; it is sent as the type argument of the list request and of the delete-all request.
     */
    private int selectPosition = 0;
    /**
     * One-based page of the most recent list request; it is reset to 1 on refresh, advanced before
     * a load-more and rolled back if that load-more fails.
     */
    private int pageNo = 1;
    /**
     * Changed only through setSwipeEnable; while true, newly loaded records get their show flag
     * set so they render as selectable rows.
     */
    private boolean isManager; //是否在管理状态

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_video_set_manager;
    }

    @Override
    protected void requestData() {
        // Tapping the empty view reloads the first page; its publish callback does nothing here.
        emptyView = new EmptyView(requireContext());
        emptyView.setTip(getString(R.string.empty_set));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CollectVideoSetAdapter();
        // A row whose show flag is set is in manager mode, so the tap only flips its selection and
        // lets the host activity update its toolbar. Otherwise the set is opened: collectionType 1
        // goes to the short video screen and any other value goes to the learn screen.
        adapter.setOnItemClickListener(  (qad, view, position) -> {
            VideoSetBean item = adapter.getItem(position);
            if (item.isShow()) {
                item.setSelect(!item.isSelect());
                adapter.notifyItemChanged(position);
                // requireActivity throws if the fragment is detached; the cast happens only when
                // the host is a LikeManagerActivity.
                if (requireActivity() instanceof LikeManagerActivity) {
                    ((LikeManagerActivity) getActivity()).setToolbarRight();
                }
            } else {
                if (item.getCollectionType() == 1) {
                    PersonalShortVideoSetActivity.start(requireContext(), item.getCollectionId());
                } else {
                    PersonalLearnVideoSetActivity.start(requireContext(), item.getCollectionId());
                }
            }
        } );
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        loadData(true);
    }

    /**
     * Refresh restarts at page 1 and the results replace the list; load-more requests the next
     * page and its results are appended.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // The current filter index and a fixed page size of 20 go to the service; the same 20 is
        // the threshold checked in onNext.
        RetrofitManager.getRetrofitManager().getMyService()
                .getVideoSetCollect(0, selectPosition, "COLLECTION", pageNo, 20, "")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MyCollectVideoSetBean>(emptyView, isRefresh) {
                    @Override
                    public void onNext(MyCollectVideoSetBean s) {
                        finishRefreshLoadMore();
                        // A full page suggests more may exist: 20 records keep load-more enabled,
                        // while 13 records or a null list disable it.
                        if (s.getRecords() != null && s.getRecords().size() >= 20) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        if (s.getRecords() != null) {
                            // Flags are set before the records reach the adapter, so a page
                            // appended during manager mode matches the rows already shown.
                            if (isManager) {
                                for (VideoSetBean record : s.getRecords()) {
                                    record.setShow(true);
                                }
                            }

                            if (isRefresh) {
                                // An empty first page while managing leaves nothing to select, so
                                // the host activity is told to leave manager mode.
                                if (s.getRecords().size() == 0 && isManager && getActivity() instanceof LikeManagerActivity) {
                                    ((LikeManagerActivity) getActivity()).exitManager();
                                }
                                adapter.setList(s.getRecords());
                            } else {
                                adapter.addData(s.getRecords());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Load-more already advanced pageNo, so a failure steps it back. For
                        // example, a failed request for page 3 leaves pageNo at 2, and the next
                        // load-more asks for page 3 again.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        finishRefreshLoadMore();
                    }
                });
    }

    private void finishRefreshLoadMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }


    @OnClick(R.id.rl_select)
    public void onClick() {
        // The arrow icon changes while the dropdown is open and is restored in the dialog's
        // onDismiss callback.
        ivArrow.setImageResource(R.mipmap.ic_set_push);
        showSelectDialog();
    }

    private void showSelectDialog() {
        // The dialog is built once and reused. The selectPosition passed here is only its initial
        // highlight.
        if (chooseListDialog == null) {
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.all_set));
            list.add(getString(R.string.short_video_set));
            list.add(getString(R.string.learn_video_set));
            chooseListDialog = new CommonChooseListDialog(requireContext(), list, selectPosition);
            chooseListDialog.setCallBackListener(new CommonChooseListDialog.CallBackListener() {
                @Override
                public void onDismiss() {
                    ivArrow.setImageResource(R.mipmap.ic_set_pull);
                }

                @Override
                public void setlect(int i) {
                    // Choosing a filter stores the index, updates the label text and reloads from
                    // page 1 under the new filter.
                    selectPosition = i;
                    tvType.setText(list.get(selectPosition));
                    loadData(true);
                }
            });
        }

        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(chooseListDialog)
                .show();
    }

    public void refreshData() {
        loadData(true);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Toggles the selectable state of every loaded row and redraws the list; the rows' selection
     * flags are left as they are.
     */
    public void changeData(boolean show) {
        for (VideoSetBean datum : adapter.getData()) {
            datum.setShow(show);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the server to remove every collected set of the current filter type rather than a list
     * of ids. On success it notifies the listener and reloads page 1; on failure it passes the
     * error message to the listener.
     */
    public void deleteAllData(DeleteListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("allDelete", true);
        params.put("collectionType", selectPosition);
        params.put("favoritesId", 0);
        RetrofitManager.getRetrofitManager().getMyService()
                .removeCollection(MyUtil.getRequestBodyObject(params))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object s) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (listener != null) {
                            listener.onFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Gathers the ids of the selected loaded rows and returns without any dialog if none are
     * selected. Otherwise it asks for confirmation before sending the removal.
     */
    public void removeData() {
        List<VideoSetBean> data = adapter.getData();
        List<Integer> deleteIdList = new ArrayList<>();
        for (VideoSetBean bean : data) {
            if (bean.isSelect()) {
                deleteIdList.add(bean.getCollectionId());
            }
        }
        if (deleteIdList.size() == 0) {
            return;
        }

        ChooseDialog dialog = new ChooseDialog(requireContext(),
                getString(R.string.are_you_sure_delete_select_content),
                getString(R.string.cancel), getString(R.string.determine));
        BasePopupView show = new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(dialog)
                .show();
        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                show.dismiss();
            }

            @Override
            public void onDefine(View view) {
                show.dismiss();
                // The id list was captured when the dialog opened, so selections changed while it
                // is showing are not included.
                removeData(deleteIdList);
            }
        });
    }

    /**
     * Removes by explicit ids with type 0 and allDelete false. On success the matching rows are
     * dropped from the adapter locally instead of being reloaded, so pageNo is not changed.
     */
    private void removeData(List<Integer> deleteIdList) {
        Map<String, Object> params = new HashMap<>();
        params.put("allDelete", false);
        params.put("ids", deleteIdList);
        params.put("collectionType", 0);
        params.put("favoritesId", 0);
        RetrofitManager.getRetrofitManager().getMyService()
                .removeCollection(MyUtil.getRequestBodyObject(params))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object s) {
                        Iterator<VideoSetBean> iterator = adapter.getData().iterator();
                        while (iterator.hasNext()) {
                            if (deleteIdList.contains(iterator.next().getCollectionId())) {
                                iterator.remove();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (requireActivity() instanceof LikeManagerActivity) {
                            ((LikeManagerActivity) getActivity()).setToolbarRight();
                            // Once the last row is gone, the host activity leaves manager mode,
                            // matching the empty-refresh case in loadData.
                            if (adapter.getData().size() == 0) {
                                ((LikeManagerActivity) getActivity()).exitManager();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the subscriber's own error handling, the failure is also passed to
                        // this fragment's onError.
                        LikeVideoSetManagerFragment.this.onError(t);
                    }
                });
    }

    /**
     * The argument is the inverse of manager mode: passing false enters manager mode and turns
     * pull-to-refresh off; passing true leaves it and turns pull-to-refresh back on.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        isManager = !swipeEnable;
        smartRefreshLayout.setEnableRefresh(!isManager);
    }

    /**
     * Counts selected rows among those loaded so far; it always equals the size of the list
     * returned by getCheckIds.
     */
    public int getDeleteNum() {
        List<VideoSetBean> data = adapter.getData();
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the collection ids of the selected loaded rows in list order, as a new list; it is
     * empty when nothing is selected.
     */
    public List<Integer> getCheckIds() {
        List<Integer> ids = new ArrayList<>();
        List<VideoSetBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            VideoSetBean bean = data.get(i);
            if (bean.isSelect()) {
                ids.add(bean.getCollectionId());
            }
        }
        return ids;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

}
