/*
 * Shows one favorites folder's collected video sets in a paged list with pull-to-refresh and
 * load-more, filtered by a type picked from a popup. It also supports a manage mode, driven by a
 * hosting CustomCollectActivity, for selecting and deleting entries. requestData wires the empty
 * view, refresh listener and adapter, then loadData fetches pages of 20 and either replaces the
 * adapter's list or appends to it. favoriteId, selectPosition, pageNo and isManager are shared by
 * the request and UI code. isManager is set only through setSwipeEnable and decides both whether
 * pull-to-refresh is allowed and what show flag appended items get. Deletion goes through
 * removeData or deleteAllData: the first prunes the loaded list on success, the second reloads
 * page 1.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dalretro.lanlinghui.ui.my.activity.collect.CustomCollectActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalLearnVideoSetActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalShortVideoSetActivity;
import com.dalretro.lanlinghui.ui.my.manager.DeleteListener;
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

/**
 * A list of collected sets for a single folder; the folder id comes from the arguments set by
 * newInstance.
 */
public class LikeVideoSetManagerFragment2 extends LazyLoadFragment {


    /**
     * These view fields are filled by the binding class's constructor and set back to null by its
     * unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_select)
    RoundLinearLayout rlSelect;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Puts the folder id into the arguments Bundle under "FavoriteId"; requestData reads it back,
     * and without arguments favoriteId stays 0.
     */
    public static Fragment newInstance(int favoriteId) {
        Bundle bundle = new Bundle();
        bundle.putInt("FavoriteId", favoriteId);
        LikeVideoSetManagerFragment2 fragment = new LikeVideoSetManagerFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_video_set_manager;
    }


    /**
     * Built on the first showSelectDialog call and reused afterwards, so its option list and
     * callback stay fixed for the fragment's lifetime.
     */
    private CommonChooseListDialog chooseListDialog;
    /**
     * Index of the chosen option in the popup list, starting at 0 for the first of the three
     * options added in showSelectDialog; loadData and deleteAllData send it unchanged as the type
     * filter.
     */
    private int selectPosition = 0;
    private EmptyView emptyView;
    private CollectVideoSetAdapter adapter;
    /**
     * 1-based page of the latest request: reset on pull, advanced before a load-more and stepped
     * back if that load-more fails.
     */
    private int pageNo = 1;
    private int favoriteId; //收藏夹id


    /**
     * Creates the adapter and listeners and starts the first load, so it must run before
     * refreshData, changeData, removeData, getDeleteNum or getCheckIds, which all dereference
     * adapter.
     */
    @Override
    protected void requestData() {

        if (getArguments() != null) {
            favoriteId = getArguments().getInt("FavoriteId");
        }

        emptyView = new EmptyView(requireContext());
        emptyView.setTip(getString(R.string.empty_set));
        // Tapping the empty view retries from page 1; goPublish has no action in this list.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }

        });

        // Pull-down restarts at page 1 and replaces the list, while load-more fetches the next
        // page and appends it.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CollectVideoSetAdapter();
        // In manage mode (isShow true) a tap toggles the item's selection and asks the hosting
        // activity to refresh its toolbar. Otherwise collectionType 1 opens the short-video set
        // screen, and any other value opens the learn-video set screen, both given the item's
        // collectionId.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            VideoSetBean bean = adapter.getItem(position);
            if (bean.isShow()) {
                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
                if (getActivity() instanceof CustomCollectActivity) {
                    ((CustomCollectActivity) getActivity()).setToolbarRight();
                }
            } else {
                if (bean.getCollectionType() == 1) {
                    PersonalShortVideoSetActivity.start(requireContext(), bean.getCollectionId());
                } else {
                    PersonalLearnVideoSetActivity.start(requireContext(), bean.getCollectionId());
                }
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        loadData(true);
    }

    /**
     * isPull true requests page 1 and replaces the list, while false requests the following page
     * and appends. Example: with pages 1 and 2 loaded, pageNo is 2, so a load-more asks for page
     * 3; if that fails, onError sets pageNo back to 2.
     */
    private void loadData(boolean isPull) {
        if (isPull) {
            pageNo = 1;
        } else {
            pageNo = pageNo + 1;
        }

        // Arguments are the folder id, the type filter index, the literal "COLLECTION", the page
        // number, a page size of 20 and an empty string.
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .getVideoSetCollect(favoriteId,
                        selectPosition, "COLLECTION", pageNo, 20, "")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MyCollectVideoSetBean>(emptyView, isPull) {
                    @Override
                    public void onNext(MyCollectVideoSetBean bean) {

                        // Both indicators are ended because this callback cannot tell whether a
                        // refresh or a load-more started the request.
                        finishRefreshLoadMore();
                        // A full page may mean more data follows, so load-more stays enabled only
                        // when at least 20 records arrive. Example: 20 records enable it, while 19
                        // records or a null list disable it.
                        if (bean.getRecords() != null && bean.getRecords().size() >= 20) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }

                        if (bean.getRecords() != null) {
                            // An empty first page while managing makes the activity leave manage
                            // mode, since nothing is left to select; setList then replaces the
                            // displayed list.
                            if (isPull) {
                                if (bean.getRecords().size() == 0) {
                                    if (isManager) {
                                        if (getActivity() instanceof CustomCollectActivity) {
                                            ((CustomCollectActivity) getActivity()).exitManager();
                                        }
                                    }
                                }
                                adapter.setList(bean.getRecords());
                            } else {
                                // Appended records get the current isManager value as their show
                                // flag so they look like the items already on screen after
                                // changeData.
                                for (VideoSetBean record : bean.getRecords()) {
                                    record.setShow(isManager);
                                }
                                adapter.addData(bean.getRecords());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undoes the increment made before a load-more request so the next
                        // load-more retries the same page; a pull leaves pageNo at 1.
                        if (!isPull) {
                            pageNo = pageNo - 1;
                        }
                        finishRefreshLoadMore();
                    }
                });

    }

    private void finishRefreshLoadMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Switches the arrow icon before opening the popup; the popup's onDismiss switches it back.
     */
    @OnClick(R.id.rl_select)
    public void onClick() {
        ivArrow.setImageResource(R.mipmap.ic_set_push);
        showSelectDialog();
    }

    private void showSelectDialog() {
        if (chooseListDialog == null) {
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.all_set));
            list.add(getString(R.string.short_video_set));
            list.add(getString(R.string.learn_video_set));
            chooseListDialog = new CommonChooseListDialog(requireContext(), list, selectPosition);
            // A choice stores the index, shows that option's label and reloads from page 1 with
            // the new filter.
            chooseListDialog.setCallBackListener(new CommonChooseListDialog.CallBackListener() {
                @Override
                public void onDismiss() {
                    ivArrow.setImageResource(R.mipmap.ic_set_pull);
                }

                @Override
                public void setlect(int position) {
                    selectPosition = position;
                    tvType.setText(list.get(selectPosition));
                    loadData(true);
                }
            });
        }
        // A new popup wrapper is built on each call around the same cached dialog view.
        new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(chooseListDialog)
                .show();
    }


    /**
     * Public entry for the host to reload from page 1 with the current filter.
     */
    public void refreshData() {
        loadData(true);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Sets the show flag on every loaded item and redraws them all; selection flags are left as
     * they are.
     */
    public void changeData(boolean isShow) {
        List<VideoSetBean> dataList = adapter.getData();
        for (VideoSetBean bean : dataList) {
            bean.setShow(isShow);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the server to delete everything in this folder for the current type filter. On success
     * it calls listener.onSuccess and then reloads page 1. On failure it passes the error message
     * to listener.onFail. A null listener is allowed.
     */
    public void deleteAllData(DeleteListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("allDelete", true);
        map.put("collectionType", selectPosition);
        map.put("favoritesId", favoriteId);

        RetrofitManager.getRetrofitManager()
                .getMyService()
                .removeCollection(MyUtil.getRequestBodyObject(map))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {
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
     * Collects the ids of the selected loaded items and returns at once if there are none;
     * otherwise it asks for confirmation and deletes only after onDefine.
     */
    public void removeData() {
        List<VideoSetBean> dataList = adapter.getData();
        List<Integer> deleteIdList = new ArrayList<>();
        for (VideoSetBean bean : dataList) {
            if (bean.isSelect()) {
                deleteIdList.add(bean.getCollectionId());
            }
        }
        if (deleteIdList.size() == 0) {
            return;
        }
        ChooseDialog chooseDialog = new ChooseDialog(requireContext(), getString(R.string.are_you_sure_delete_select_content),
                getString(R.string.cancel), getString(R.string.determine));
        BasePopupView basePopupView = new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(chooseDialog).show();
        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View v) {
                basePopupView.dismiss();
            }

            @Override
            public void onDefine(View v) {
                basePopupView.dismiss();
                removeData(deleteIdList);
            }
        });
    }


    /**
     * Deletes the given ids with allDelete false. On success it removes the matching items locally
     * instead of reloading, so pageNo and the other loaded pages stay as they are.
     */
    private void removeData(List<Integer> deleteIdList) {
        Map<String, Object> map = new HashMap<>();
        map.put("allDelete", false);
        map.put("ids", deleteIdList);
        map.put("collectionType", 0);
        map.put("favoritesId", favoriteId);
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .removeCollection(MyUtil.getRequestBodyObject(map))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {
                        // Removal goes through the iterator because removing elements inside a
                        // for-each loop would throw ConcurrentModificationException.
                        Iterator<VideoSetBean> iterator = adapter.getData().iterator();
                        while (iterator.hasNext()) {
                            VideoSetBean bean = iterator.next();
                            if (deleteIdList.contains(bean.getCollectionId())) {
                                iterator.remove();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The toolbar is updated for the new selection count, and deleting the
                        // last item ends manage mode.
                        if (getActivity() instanceof CustomCollectActivity) {
                            ((CustomCollectActivity) getActivity()).setToolbarRight();
                            if (adapter.getData().size() == 0) {
                                ((CustomCollectActivity) getActivity()).exitManager();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The error is also passed to the fragment's own onError handler.
                        LikeVideoSetManagerFragment2.this.onError(t);
                    }
                });
    }


    /**
     * True while in manage mode; setSwipeEnable is its only writer.
     */
    private boolean isManager;

    /**
     * Manage mode is the inverse of isEnable: false enters manage mode and turns pull-to-refresh
     * off, and true leaves it. Load-more is not changed.
     */
    public void setSwipeEnable(boolean isEnable) {
        isManager = !isEnable;
        smartRefreshLayout.setEnableRefresh(!isManager);
    }


    /**
     * Counts the selected items among those loaded; returns 0 for an empty list.
     */
    public int getDeleteNum() {
        List<VideoSetBean> dataList = adapter.getData();
        int num = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelect()) {
                num++;
            }
        }
        return num;
    }

    /**
     * Returns the collectionIds of the selected items in list order, or an empty list when none
     * are selected.
     */
    public List<Integer> getCheckIds() {
        List<Integer> list = new ArrayList<>();
        List<VideoSetBean> dataList = adapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            VideoSetBean userLikeEntity = dataList.get(i);
            if (userLikeEntity.isSelect()) {
                list.add(userLikeEntity.getCollectionId());
            }
        }
        return list;
    }
}
