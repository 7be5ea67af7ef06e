/*
 * Shows a bottom sheet of the user's favorites folders so that chosen items, or a whole folder's
 * contents, can be moved into another folder. onCreate registers with EventBus, sets up the list
 * and buttons, then calls loadData, which fetches the folders. When the source is not the default
 * folder, loadData also drops the source and puts a default entry with id 0 at the top. Tapping a
 * row records selectPosition, and the complete button then calls transfer, which posts the move
 * and reports progress and success through CallBack. A folder created from the sheet comes back as
 * a CREATE_COLLECT_SUCCESS event; its id is kept in createId so the reload preselects it.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.DividerItemDecoration;
import com.dalretro.lanlinghui.adapter.my.collect.SelectCollectAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.collect.CollectBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.my.activity.collect.CreateCollectActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.ToastUtil;
import com.ui.utils.MyUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectTransferDialog<Event> extends BottomPopupView {
    private RecyclerView recyclerView;
    private SelectCollectAdapter adapter;
    private EmptyView emptyView;
    private LifecycleProvider<Event> eLifecycleProvider;
    /**
     * When false, the source folder is removed from the list and a default folder entry with id 0
     * is added at index 0.
     */
    private boolean isDefaultCollect;
    /**
     * Sent as favoriteType; when it equals "COLLECTION" and isAll is true, collectionType is sent
     * too.
     */
    private String type;
    /**
     * True moves everything in the source folder; false moves only the ids in list.
     */
    private boolean isAll;
    /**
     * Id of the source folder; it is left out of the target list and sent as favoritesId.
     */
    private int favoritesId;
    private int collectionType;
    /**
     * Item ids, sent as "ids" only when isAll is false.
     */
    private List<Integer> list;
    public CallBack callBack;
    /**
     * Index into the adapter data of the target folder; it starts at 0, so tapping complete with
     * no row tapped targets the first listed folder when the list is not empty.
     */
    private int selectPosition;
    /**
     * Id of a folder just created; a nonzero value makes the next successful load select that
     * folder and then reset this to 0.
     */
    private int createId=0;

    public CollectTransferDialog(Context context, boolean isDefaultCollect, String type, boolean isAll, int favoritesId, int collectionType, List<Integer> list, LifecycleProvider<Event> eLifecycleProvider) {
        super(context);
        this.isDefaultCollect = isDefaultCollect;
        this.type = type;
        this.isAll = isAll;
        this.favoritesId = favoritesId;
        this.collectionType = collectionType;
        this.list = list;
        this.eLifecycleProvider = eLifecycleProvider;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Paired with unregister in onDestroy; without it onMessageEvent never receives
        // folder-creation events.
        EventBus.getDefault().register(this);
        emptyView = new EmptyView(getContext());
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty or error view retries the fetch.
                loadData();
            }

            @Override
            public void goPublish(View view) {

            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, ColorUtils.getColor(R.color.color_ddd), 0.5f));

        // The new folder's id arrives later through onMessageEvent, not as a result of this call.
        findViewById(R.id.ll_create).setOnClickListener(view -> CreateCollectActivity.start(getContext()));

        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());

        findViewById(R.id.tv_complete).setOnClickListener(view -> {
            // The bounds check covers an empty list, where index 0 is out of range; in that case a
            // toast asks for a folder instead.
            if (selectPosition>=0 && selectPosition<adapter.getData().size()){
                transfer();
            }else {
                ToastUtil.showToast("请选择要转移的收藏夹");
            }
        });

        adapter = new SelectCollectAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectPosition=position;
                // The adapter keeps its own highlighted index for drawing, and the dialog keeps
                // selectPosition for transfer.
                CollectTransferDialog.this.adapter.setSelectIndex(position);

            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        loadData();
    }

    private void loadData() {

        // Fetches folders with argument 0 through the lifecycle-bound schedulers, so delivery is
        // tied to eLifecycleProvider.
        RetrofitManager.getRetrofitManager().getMyService()
                .getMyFavoriteList(0)
                .compose(RxSchedulers.handleResult(eLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<List<CollectBean>>(emptyView, true) {
                    @Override
                    public void onNext(List<CollectBean> collectBeans) {
                        if (collectBeans != null) {
                            if (!isDefaultCollect) {
                                // Iterator removal lets entries be dropped during the walk without
                                // a ConcurrentModificationException; every entry with the source
                                // id is removed.
                                for (Iterator<CollectBean> iterator = collectBeans.iterator(); iterator.hasNext(); ) {
                                    CollectBean collectBean = iterator.next();
                                    if (collectBean.getFavoritesId() == favoritesId) {
                                        //移除自己
                                        iterator.remove();
                                    }
                                }
                                // Synthetic default entry; for example, moving out of folder 7
                                // gives [default(0), the other folders...].
                                CollectBean collectBean = new CollectBean();
                                collectBean.setFavoritesId(0);
                                collectBean.setFavoritesName(getContext().getString(R.string.default_collect));
                                collectBeans.add(0, collectBean);
                            }
                            adapter.setList(collectBeans);
                            // Example: createId is 12 and the reloaded list has folder 12 at index
                            // 3, so selectPosition becomes 3 and that row is highlighted.
                            if (createId>0){
                                for (CollectBean collectBean : collectBeans) {
                                    if (createId==collectBean.getFavoritesId()) {
                                        selectPosition=collectBeans.indexOf(collectBean);
                                        adapter.setSelectIndex(selectPosition);
                                    }
                                }
                                // Reset so that later reloads, such as a retry, don't select the
                                // folder again.
                                createId=0;
                            }
                        } else {
                            emptyView.emptyData();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the base handling, the empty view switches to its network-error
                        // state.
                        emptyView.errorNetWork();
                    }
                });
    }

    private void transfer() {
        HashMap<String, Object> params = new HashMap<>();
        // Request keys are allChange, favoriteType, the source favoritesId and the target
        // favoritesIdNew taken from the selected row.
        params.put("allChange", isAll);
        params.put("favoriteType", type);
        params.put("favoritesId", favoritesId);
        params.put("favoritesIdNew", adapter.getItem(selectPosition).getFavoritesId());
        if (isAll) {
            if (TextUtils.equals("COLLECTION",type)) {
                params.put("collectionType", collectionType);
            }
        } else {
            params.put("ids", list);
        }

        // The caller may show a loading state here; both outcomes hide it again.
        if (callBack!=null){
            callBack.showLoading();
        }
        RetrofitManager.getRetrofitManager().getMyService()
                .transferCollect(MyUtil.getRequestBodyObject(params))
                .compose(RxSchedulers.handleResult(eLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        // On success, loading is hidden, a success toast shows, the caller is told
                        // to refresh with the isAll flag, and the sheet closes.
                        if (callBack!=null){
                            callBack.hidLoading();
                        }
                        ToastUtil.showToast("转移成功！");
                        if (callBack!=null){
                            callBack.refresh(isAll);
                        }

                        dismiss();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (callBack!=null){
                            callBack.hidLoading();
                        }
                        // On failure the sheet stays open and the error's message is shown as a
                        // toast.
                        ToastUtil.showToast(t.getMessage());
                    }
                });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Hooks that transfer uses to show and hide progress and to ask for a refresh after a
     * successful move.
     */
    public interface CallBack {
        void showLoading();

        void hidLoading();

        void refresh(boolean isAll);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        // 166: a new favorites folder was created
        if (eventBean.getCode() == EventConstant.CREATE_COLLECT_SUCCESS) {
            // The payload is cast to int as the new folder's id, and loadData then selects it.
            createId = (int) eventBean.getObject();
            loadData();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_collect_transfer;
    }
}
