/*
 * Bottom sheet that lists the user's favorites folders, lets one be picked, then files an item of
 * the given type into it through a network call. onCreate sets up the list and loads it. loadData
 * fetches the folders and puts a local default entry with id 0 in front. A row tap records
 * selectPosition, which collect reads later. While the dialog exists it listens on EventBus: a
 * CREATE_COLLECT_SUCCESS event stores the new folder id, reloads and preselects it. Results go out
 * through CallBack, whose dismiss is raised from beforeDismiss on every close.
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
import com.dalretro.lanlinghui.entry.request.LikeRequest;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.my.activity.collect.CreateCollectActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyTopView;
import com.tencent.liteav.demo.beauty.utils.ResourceUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.BaseApplication;
import com.ui.BaseThrowable;
import com.ui.ToastUtil;
import com.ui.utils.MyUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

public class CollectSelectDialog<Event> extends BottomPopupView {
    private int createId = 0;//默认创建id
    private String type;//"COLLECTION","DYNAMIC","LEARN_VIDEO","LIVE_VIDEO"
    /**
     * Id of the item being collected, passed as the first argument of each service call.
     */
    private int optionId;
    /**
     * Sent only for the "COLLECTION" type, together with a fixed portType of 0.
     */
    private int collectionType;
    private LifecycleProvider<Event> eLifecycleProvider;
    private CallBack callBack;

    private EmptyTopView emptyView;
    private RecyclerView recyclerView;
    private SelectCollectAdapter adapter;
    /**
     * Index into the adapter's data. It starts at 0, which after a load is the default entry, so
     * pressing complete without tapping a row files into the default folder.
     */
    private int selectPosition;

    public CollectSelectDialog(Context context, String type, int optionId, int collectionType, LifecycleProvider<Event> eLifecycleProvider, CallBack callBack) {
        super(context);
        this.type = type;
        this.optionId = optionId;
        this.collectionType = collectionType;
        this.eLifecycleProvider = eLifecycleProvider;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so CREATE_COLLECT_SUCCESS events only
        // arrive while the dialog exists.
        EventBus.getDefault().register(this);
        emptyView = new EmptyTopView(getContext());
        emptyView.setOnClickListener(new EmptyTopView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }

            @Override
            public void goPublish(View v) {

            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                ColorUtils.getColor(R.color.color_ddd), 0.5f));
        // Folder creation happens in a separate screen. A new folder reaches this list only
        // through the CREATE_COLLECT_SUCCESS event handled in onMessageEvent.
        findViewById(R.id.ll_create).setOnClickListener(v -> CreateCollectActivity.start(getContext()));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_complete).setOnClickListener(v -> {
            // Blocks confirmation until rows exist. Because every successful load adds the default
            // entry, any non-null reply leaves at least one row.
            if (adapter == null || adapter.getData().size() <= 0 || selectPosition < 0) {
                ToastUtil.showToast("请选择收藏夹");
                return;
            }
            collect();
        });

        adapter = new SelectCollectAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Keeps the tapped index here for collect and also hands it to the adapter's own
                // selection state.
                selectPosition = position;
                CollectSelectDialog.this.adapter.setSelectIndex(position);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        RetrofitManager.getRetrofitManager().getMyService().getMyFavoriteList(0)
                .compose(RxSchedulers.handleResult(eLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<List<CollectBean>>(emptyView, true) {
                    @Override
                    public void onNext(List<CollectBean> objects) {
                        if (objects != null) {
                            // The default folder exists only on the client. An entry with id 0 is
                            // inserted at index 0 of the server list, shifting every server folder
                            // down by one, so a two-folder reply becomes three rows.
                            CollectBean defaultCollect = new CollectBean();
                            defaultCollect.setFavoritesId(0);
                            defaultCollect.setFavoritesName(CollectSelectDialog.this.getContext().getString(R.string.default_collect));
                            objects.add(0, defaultCollect);
                            adapter.setList(objects);
                            // Selects the just-created folder. With createId 7 and a reply of [3,
                            // 7], the list becomes [0, 3, 7] and selectPosition becomes 2.
                            // Resetting createId afterwards stops later reloads, such as a retry,
                            // from overriding the user's choice.
                            if (createId > 0) {
                                for (CollectBean object : objects) {
                                    if (createId == object.getFavoritesId()) {
                                        selectPosition = objects.indexOf(object);
                                        adapter.setSelectIndex(selectPosition);
                                    }
                                }
                                createId = 0;
                            }
                        } else {
                            emptyView.emptyData();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Switches the placeholder to its network-error state. Tapping it calls
                        // loadData again.
                        emptyView.errorNetWork();
                    }
                });
    }

    //收藏
    private void collect() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The folder id comes from the selected row, so 0 means the default folder.
        int favoritesId = adapter.getItem(selectPosition).getFavoritesId();
        hashMap.put("favoritesId", favoritesId);
        if (TextUtils.equals("COLLECTION", type)) {//收藏集
            hashMap.put("collectionType", collectionType);
            hashMap.put("portType", 0);
        }
        // The first three types use this body. "LIVE_VIDEO" ignores it and builds a LikeRequest
        // from favoritesId instead.
        RequestBody requestBody = MyUtil.getRequestBodyObject(hashMap);
        Flowable flowable = null;
        // For any type outside the four cases, flowable stays null, nothing is sent and no
        // callback fires.
        switch (type) {
            case "COLLECTION"://收藏集
                flowable = RetrofitManager.getRetrofitManager().getMyService().collectVideoSet(optionId, requestBody);
                break;
            case "DYNAMIC"://动态
                flowable = RetrofitManager.getRetrofitManager().getDynamicService().dynamicLike(optionId, requestBody);
                break;
            case "LEARN_VIDEO"://课程
                flowable = RetrofitManager.getRetrofitManager().getLearnVideoService().like(optionId, requestBody);
                break;
            case "LIVE_VIDEO"://视频号
                LikeRequest request = new LikeRequest(false, favoritesId);
                flowable = RetrofitManager.getRetrofitManager().getShortVideoService().likeVideo(optionId, request);
                break;
            default:
                break;
        }
        if (flowable != null) {
            flowable.compose(RxSchedulers.handleResult(eLifecycleProvider))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object object) {
                            // On success the dialog shows a toast, notifies the caller, then
                            // dismisses. Dismissing also raises CallBack.dismiss through
                            // beforeDismiss, so success is always followed by dismiss.
                            ToastUtil.showToast(CollectSelectDialog.this.getContext().getString(R.string.collect_success));
                            if (callBack != null) {
                                callBack.success();
                            }
                            CollectSelectDialog.this.dismiss();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            if (callBack != null) {
                                // The caller is told of every failure before the error is sorted
                                // for display, and the dialog stays open.
                                callBack.fail(t);
                            }
                            if (t instanceof BaseThrowable) {//token过期
                                BaseThrowable error = (BaseThrowable) t;
                                // Error code "100106" logs the user out and "000601" is left
                                // silent. Any other code shows the error message.
                                if (TextUtils.equals(error.getErrorCode(), "100106")) {
                                    BaseApplication.getLogOut().logout();
                                } else if (TextUtils.equals(error.getErrorCode(), "000601")) {
                                } else {
                                    ToastUtil.showToast(t.getMessage());
                                }
                            } else if (t instanceof HttpException) {//网络异常
                                int code = ((HttpException) t).code();
                                // HTTP 401 and 403 are left silent here. Other HTTP statuses show
                                // the exception message.
                                if (code == 401 || code == 403) {
                                } else {
                                    ToastUtil.showToast(t.getMessage());
                                }
                            } else {
                                ToastUtil.showToast(ResourceUtils.getString(R.string.network_anomaly));
                            }
                        }
                    });
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_collect_select;
    }

    @Override
    protected void beforeDismiss() {
        // Runs on every close, whether from the cancel button, after a successful collect, or from
        // any dismissal by the popup itself.
        super.beforeDismiss();
        if (callBack != null) {
            callBack.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can reload and update the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        switch (eventBean.getCode()) {
            case EventConstant.CREATE_COLLECT_SUCCESS://收藏夹
                // The event's object must be an Integer folder id. A positive value makes the
                // reload preselect that folder.
                createId = (int) eventBean.getObject();
                loadData();
                break;
            default:
                break;
        }
    }

    public interface CallBack {
        void success();

        void fail(Throwable t);

        void dismiss();
    }
}
