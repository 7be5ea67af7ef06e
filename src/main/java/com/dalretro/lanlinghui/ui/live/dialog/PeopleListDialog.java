/*
 * A bottom popup that lists the accounts of one live room in a single category (managers, muted or
 * blocked) and gives each row a button that sends that category's update request for the account.
 * Every time the popup is shown, onShow calls loadData, which picks the list endpoint from plType
 * and replaces the adapter rows. A row button goes through clickBtn. It picks the matching update
 * endpoint, and on success it shows a toast, posts a LiveUserInfoEvent carrying the category code
 * and the account id, then reloads. Every request is composed with RxSchedulers.handleResult using
 * the provider passed in at construction.
 */
package com.dalretro.lanlinghui.ui.live.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.live.PeopleListAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.event.LiveUserInfoEvent;
import com.dalretro.txlive.LiveAccount;
import com.tencent.liteav.demo.beauty.utils.ResourceUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.ClickLimit;
import com.ui.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房管、禁言、拉黑列表管理
 */
public class PeopleListDialog<Event> extends BottomPopupView {
    /**
     * Room id sent with every list and update request from this dialog.
     */
    private final int liveId;
    /**
     * Fixed at construction. It chooses the title, the adapter mode, and which list and update
     * endpoints loadData and clickBtn call.
     */
    private final PLType plType;
    /**
     * Created only in onCreate. The success callbacks of loadData call setList on it, so loadData
     * must not run before onCreate.
     */
    private PeopleListAdapter mAdapter;
    /**
     * Passed to RxSchedulers.handleResult for every request this dialog makes.
     */
    private final LifecycleProvider<Event> mLifecycleProvider;

    public PeopleListDialog(Context context, PLType plType,
                            int liveId,
                            LifecycleProvider<Event> lifecycleProvider) {
        super(context);
        this.plType = plType;
        this.liveId = liveId;
        this.mLifecycleProvider = lifecycleProvider;
    }

    /**
     * 设置最大高度
     */
    @Override
    protected int getMaxHeight() {
        // Caps the popup at 80% of the window height. A 2000 px window allows at most 1600 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.8f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView titleTv = findViewById(R.id.l_pl_title);
        titleTv.setText(plType.title);
        // The adapter receives the same plType, so the rows follow the dialog's category. The
        // empty view appears whenever setList leaves no rows.
        mAdapter = new PeopleListAdapter(plType);
        mAdapter.setEmptyView(R.layout.item_no_data_empty_view);
        recyclerView.setAdapter(mAdapter);
        // Only l_btn_tv is registered as a child-click view, so taps elsewhere on a row never
        // reach the listener below.
        mAdapter.addChildClickViewIds(R.id.l_btn_tv);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Maps the clicked position to its LiveAccount and forwards only the account id.
                LiveAccount item = mAdapter.getItem(i);
                clickBtn(item.getAccountId());
            }
        });

    }

    /***按钮的点击***/

    private void clickBtn(int accountId) {
        // GIFT_RANK and ONLINE_USER have no case here, so a click in those modes sends no request.
        switch (plType) {
            case MANAGER:
                RetrofitManager.getRetrofitManager().getLiveService().updateManager(liveId, accountId)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ToastUtil.showToast(ResourceUtils.getString(R.string.live_goods_do_success));
                                // Code 1 matches MANAGER.type. The FORBID and BLOCK branches post
                                // 2 and 3 in the same way.
                                EventBus.getDefault().post(new LiveUserInfoEvent(1, accountId));
                                // Reloads from the server so the row list shows the state after
                                // the update, not a local edit.
                                loadData();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure only a toast appears, and the list is not reloaded.
                                ToastUtil.showToast(ResourceUtils.getString(R.string.live_goods_do_err));
                            }
                        });
                break;
            case FORBID:
                RetrofitManager.getRetrofitManager().getLiveService().updateMute(liveId, accountId)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ToastUtil.showToast(ResourceUtils.getString(R.string.live_goods_do_success));
                                EventBus.getDefault().post(new LiveUserInfoEvent(2, accountId));
                                loadData();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showToast(ResourceUtils.getString(R.string.live_goods_do_err));
                            }
                        });
                break;
            case BLOCK:
                RetrofitManager.getRetrofitManager().getLiveService().updateBlack(liveId, accountId)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ToastUtil.showToast(ResourceUtils.getString(R.string.live_goods_do_success));
                                EventBus.getDefault().post(new LiveUserInfoEvent(3, accountId));
                                loadData();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showToast(ResourceUtils.getString(R.string.live_goods_do_err));
                            }
                        });
                break;
        }
    }

    public void loadData() {
        // Same dispatch as clickBtn. GIFT_RANK and ONLINE_USER fetch nothing, and the adapter
        // keeps its current rows.
        switch (plType) {
            case MANAGER:
                RetrofitManager.getRetrofitManager().getLiveService().getManagerList(liveId)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<List<LiveAccount>>() {
                            @Override
                            public void accept(List<LiveAccount> list) throws Exception {
                                // setList replaces all rows. An empty list shows the empty view
                                // set in onCreate.
                                mAdapter.setList(list);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed fetch leaves the rows from the last successful load in
                                // place.
                                ToastUtil.showToast(MyApp.getInstance().getString(R.string.acquisition_failed));
                            }
                        });
                break;
            case FORBID:
                RetrofitManager.getRetrofitManager().getLiveService().getMutesList(liveId)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<List<LiveAccount>>() {
                            @Override
                            public void accept(List<LiveAccount> list) throws Exception {
                                mAdapter.setList(list);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showToast(MyApp.getInstance().getString(R.string.acquisition_failed));
                            }
                        });
                break;
            case BLOCK:
                RetrofitManager.getRetrofitManager().getLiveService().getBlackList(liveId)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<List<LiveAccount>>() {
                            @Override
                            public void accept(List<LiveAccount> list) throws Exception {
                                mAdapter.setList(list);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showToast(MyApp.getInstance().getString(R.string.acquisition_failed));
                            }
                        });
                break;
        }
    }

    @Override
    public void onShow() {
        // Fetches again on every show, so reopening the same dialog instance shows current data.
        loadData();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_people_list;
    }

    /**
     * The code number plus the title and button text for each mode. The strings are resolved
     * through StringUtils once, when the enum class is initialised.
     */
    public enum PLType {
        MANAGER(1, StringUtils.getString(R.string.live_pl_manager_title), StringUtils.getString(R.string.live_pl_manager_btn_text)),
        FORBID(2, StringUtils.getString(R.string.live_pl_forbid_title), StringUtils.getString(R.string.live_pl_forbid_btn_text)),
        BLOCK(3, StringUtils.getString(R.string.live_pl_block_title), StringUtils.getString(R.string.live_pl_block_btn_text)),
        /**
         * These two modes have empty title and button text, and no request branch in this dialog.
         */
        GIFT_RANK(101, "", ""),
        ONLINE_USER(102, "", "");

        public int type;
        public String title;
        public String btnText;

        PLType(int type, String title, String btnText) {
            this.type = type;
            this.title = title;
            this.btnText = btnText;
        }
    }
}
