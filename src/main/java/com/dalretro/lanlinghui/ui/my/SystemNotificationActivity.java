/*
 * Shows the user's system notifications as a list loaded from the server 20 at a time, and lets
 * the user delete them one at a time, delete a selected group in manage mode, or clear them all.
 * initData wires every listener and then starts the first refresh. loadData feeds each page into
 * the adapter, while removeData and the clear-all dialog call the delete endpoint before changing
 * the local list. Manage mode is shared state spread over isManager, the toolbar's right text,
 * each bean's isShow flag and the refresh and load-more switches, so these must change together.
 * readAll runs before the screen closes, both on back press and on toolbar navigation.
 */
package com.dalretro.lanlinghui.ui.my;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.animation.BaseAnimation;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.SystemNotificationAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.SystemNotificationBean;
import com.dalretro.lanlinghui.entry.list.NotifyList;
import com.dalretro.lanlinghui.ext.NotificationExtKt;
import com.dalretro.lanlinghui.utils.UnreadUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SystemNotificationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    @BindView(R.id.tv_all_select)
    TextView tvAllCheck;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Holds the beans whose isSelect and isShow flags drive selection and manage mode. It is
     * created partway through initData, but listeners set earlier only read it when clicked, so
     * they see it.
     */
    SystemNotificationAdapter mAdapter;
    /**
     * Kept in a field because the clear-all callbacks dismiss it after the network request
     * returns, long after showOneKeyDeleteDialog has finished.
     */
    BasePopupView popupView;
    CommonChooseDialog chooseDialog;
    /**
     * setToolbarTitle compares this with the toolbar's right text to tell that manage mode is off.
     */
    private final static String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);
    private EmptyView emptyView;
    /**
     * True while in manage mode, so pages loaded during it also get isShow set and show their
     * selection controls.
     */
    private boolean isManager;
    /**
     * One-based page index: set to 1 on refresh, incremented before a load-more, and decremented
     * again if that load-more fails.
     */
    private int pageNo = 1;
    /**
     * Set only after the read request succeeds, so readAll skips the call afterwards but repeats
     * it after a failure.
     */
    private boolean isRead;
    /**
     * True when the last page came back full (20 items); setToolbarTitle reapplies it when manage
     * mode ends.
     */
    private boolean canLoad = true;

    /**
     * Only the Intent is built from the context; the activity is launched through the fragment.
     */
    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, SystemNotificationActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_system_notification;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; every network call is made directly from this activity.
        return null;
    }

    @Override
    public void initData() {
        // Run first so the refresh and load-more switches match the toolbar's initial right text
        // before any data arrives.
        setToolbarTitle();
        tvAllCheck.setOnClickListener(v -> showOneKeyDeleteDialog());
        tvDelete.setOnClickListener(v -> {
            List<SystemNotificationBean> data = mAdapter.getData();
            // Beans and ids are gathered side by side: the ids go to the server, and the beans are
            // removed locally only after it succeeds.
            List<SystemNotificationBean> deleteList = new ArrayList<>();
            List<Integer> deleteIdList = new ArrayList<>();
            for (SystemNotificationBean bean : data) {
                if (bean.isSelect) {
                    deleteList.add(bean);
                    deleteIdList.add(bean.getNotifyId());
                }
            }
            // With nothing selected, only a toast is shown and no confirmation dialog opens.
            if (deleteIdList.size() == 0) {
                ToastUtil.showToast(getString(R.string.please_select_a_message_to_delete));
                return;
            }

            ChooseDialog chooseDialog = new ChooseDialog(SystemNotificationActivity.this, getString(R.string.are_you_sure_you_want_to_delete_the_current_notification), getString(R.string.cancel), getString(R.string.delete));
            BasePopupView basePopupView = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(chooseDialog)
                    .show();
            chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View v) {
                    basePopupView.dismiss();
                }

                @Override
                public void onDefine(View v) {
                    basePopupView.dismiss();
                    // The popup closes first; the list itself changes only in removeData's success
                    // callback.
                    removeData(deleteIdList, deleteList);
                }
            });

        });
        mAdapter = new SystemNotificationAdapter();
        mAdapter.setOnCheckedChangeListener(new SystemNotificationAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
            }

            @Override
            public void textOpen(int position) {
                // Marks the bean at this adapter position as read and redraws just that row.
                SystemNotificationBean bean = mAdapter.getItem(position);
                bean.setReadStatus(true);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void textClose(int position) {

            }
        });
        // Only clicks on these two child ids reach the item child click listener set below.
        mAdapter.addChildClickViewIds(R.id.tvDelete, R.id.contentLayout);
        // Returning no animators means rows appear without any adapter animation.
        mAdapter.setAdapterAnimation(new BaseAnimation() {
            @Override
            public Animator[] animators(View view) {
                return new Animator[0];
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        emptyView = new EmptyView(this, R.mipmap.empty_no_notify, getString(R.string.no_notify));
        // Tapping the empty view retries with a full refresh from page 1.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {

            }
        });
        mAdapter.setEmptyView(emptyView);

        // The position is captured at click time, and onDefine reads data.get(position) only after
        // the user confirms.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvDelete) {
                ChooseDialog chooseDialog = new ChooseDialog(SystemNotificationActivity.this, getString(R.string.are_you_sure_you_want_to_delete_the_current_notification), getString(R.string.cancel), getString(R.string.delete));
                BasePopupView basePopupView = new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .asCustom(chooseDialog)
                        .show();
                chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View v) {
                        basePopupView.dismiss();
                    }

                    @Override
                    public void onDefine(View v) {
                        basePopupView.dismiss();
                        List<SystemNotificationBean> data = mAdapter.getData();
                        List<SystemNotificationBean> deleteList = new ArrayList<>();
                        List<Integer> deleteIdList = new ArrayList<>();
                        // A single delete reuses removeData with one-element lists.
                        deleteIdList.add(data.get(position).getNotifyId());
                        deleteList.add(data.get(position));
                        removeData(deleteIdList, deleteList);
                    }
                });

            } else if (view.getId() == R.id.contentLayout) {
                // Tapping the content only marks the item read and redraws its row; it opens no
                // detail screen.
                SystemNotificationBean bean = mAdapter.getItem(position);
                bean.setReadStatus(true);
                mAdapter.notifyItemChanged(position);
            }
        });
        toolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter == null) return;
                List<SystemNotificationBean> data = mAdapter.getData();
                TextView tvRight = toolbar.getTvRight();
                // With an empty list, entering manage mode is ignored, but leaving it is still
                // allowed.
                if (data.size() == 0 && TextUtils.equals(tvRight.getText().toString(), getString(R.string.administration)))
                    return;
                // The right text decides the direction: the administration label enters manage
                // mode and switches to cancel; any other text leaves it. Either way every bean's
                // isShow is flipped and the whole list is redrawn.
                if (TextUtils.equals(tvRight.getText().toString(), getString(R.string.administration))) {
                    isManager = true;
                    toolbar.getTvRight().setText(getString(R.string.cancel));
                    llBtm.setVisibility(View.VISIBLE);
                    // Pull-to-refresh is off while managing and comes back on when manage mode
                    // ends.
                    swipeRefreshLayout.setEnableRefresh(false);
                    for (SystemNotificationBean bean : data) {
                        bean.isShow = true;
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    isManager = false;
                    toolbar.getTvRight().setText(getString(R.string.administration));
                    llBtm.setVisibility(View.GONE);
                    swipeRefreshLayout.setEnableRefresh(true);
                    for (SystemNotificationBean bean : data) {
                        bean.isShow = false;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Restores the normal toolbar: back icon, hidden left text, administration label and its
        // color. It clears every isShow flag, and setToolbarTitle then turns refresh on and sets
        // load-more from canLoad.
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.getTitleBar().setNavigationIcon(R.mipmap.login_icon_back);
                toolbar.setIvRightGone(false);
                toolbar.getTvLeft().setVisibility(View.GONE);
                List<SystemNotificationBean> data = mAdapter.getData();
                for (SystemNotificationBean bean : data) {
                    bean.isShow = false;
                }
                mAdapter.notifyDataSetChanged();
                TextView tvRight = toolbar.getTvRight();
                tvRight.setText(getString(R.string.administration));
                tvRight.setTextColor(ContextCompat.getColor(SystemNotificationActivity.this, R.color.color50));
                setToolbarTitle();
            }
        });

        // The read request is started but not awaited before finish().
        toolbar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View v) {
                readAll();
                finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });
        // Load-more asks for the next page, and the adapter appends it.
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });
        loadData(true);
    }

    /**
     * In manage mode a tap toggles the row's selection and relabels the delete button; otherwise
     * the tap opens a screen chosen by notify type and marks the item read.
     */
    private void itemClick(int position) {
        SystemNotificationBean msgDetailBean = mAdapter.getItem(position);
        if (msgDetailBean.isShow) {
            // In manage mode a click toggles the selection
            msgDetailBean.isSelect = !msgDetailBean.isSelect;
            mAdapter.notifyItemChanged(position);
            setToolbarRight();
        } else {
            // For example, SYSTEM_NOTICE with push type LINK and a non-empty link URL gets an
            // Intent built by makeIntentSystemNotification. LINK with an empty URL opens the
            // detail screen. Any other or empty push type opens nothing. Unlisted types fall to
            // default and open the detail screen.
            switch (msgDetailBean.getNotifyType()) {
                case "COMPOSER_APPLY_PASS":
                case "COMPOSER_APPLY_REJECT":
                case "COMPOSER_STATE_CLOSE":
                case "ENTERPRISE_APPLY_PASS":
                case "ENTERPRISE_APPLY_REJECT":
                case "LEARN_VIDEO_APPLY_PASS":
                case "LEARN_VIDEO_APPLY_REJECT":
                case "LEARN_VIDEO_SOLD_OUT":
                case "VIDEO_SOLD_OUT":
                case "VIDEO_APPLY_REJECT":
                case "VIDEO_APPLY_PASS":
                case "COMPOSER_LEVEL_UPGRADE":
                case "MANAGE_PLATFORM_PUSH_MESSAGES":
                case "REPORTED_PROCESSING_COMMENT_DEDUCT_CREDIT":
                    NotificationDetailActivity.start(this, msgDetailBean);
                    break;
                case "SYSTEM_NOTICE":
                    if (!TextUtils.isEmpty(msgDetailBean.getPushType())) {
                        if (TextUtils.equals(msgDetailBean.getPushType(), "LINK")) {
                            if (!TextUtils.isEmpty(msgDetailBean.getLinkUrl())) {
                                Intent intent = new Intent();
                                NotificationExtKt.makeIntentSystemNotification(this, msgDetailBean, intent);
                                startActivity(intent);
                            } else {
                                NotificationDetailActivity.start(this, msgDetailBean);
                            }
                        }
                    }
                    break;
                default:
                    NotificationDetailActivity.start(this, msgDetailBean);
                    break;
            }
            // The item is marked read in every branch, including the SYSTEM_NOTICE case that opens
            // nothing.
            msgDetailBean.setReadStatus(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the refresh controls from the right text. With the administration label (not managing),
     * refresh is on and load-more follows canLoad; with any other label, both are off.
     */
    public void setToolbarTitle() {
        TextView tvRight = toolbar.getTvRight();
        String title = tvRight.getText().toString();
        if (TextUtils.equals(title, TAG_MANAGER)) {
            swipeRefreshLayout.setEnableRefresh(true);
            swipeRefreshLayout.setEnableLoadMore(canLoad);
        } else {
            swipeRefreshLayout.setEnableLoadMore(false);
            swipeRefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Counts selected beans to label the delete button; three selected gives the delete string
     * followed by " (3)", and none gives the bare string.
     */
    public void setToolbarRight() {
        List<SystemNotificationBean> data = mAdapter.getData();
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect)
                count++;
        }

        if (count == 0) {
            tvDelete.setText(getString(R.string.delete));
        } else {
            tvDelete.setText(getString(R.string.delete) + " ("
                    + count + ")");
        }
    }

    /**
     * 请求列表数据
     *
     * @param isRefresh true刷新，false加载更多
     */
    private void loadData(boolean isRefresh) {
        // A refresh always restarts at page 1; a load-more asks for the page after the last one
        // requested.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getMessageService()
                .notification(pageNo, 20, false)
                .compose(RxSchedulers.handleResult(SystemNotificationActivity.this))
                .subscribe(new LlhFlowableSubscriber<List<SystemNotificationBean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<SystemNotificationBean> list) {
                        // Called with 0 on every successful page, whether refresh or load-more.
                        UnreadUtils.sendNotify(0);
                        // New beans arrive with manage mode off, so they are marked shown when it
                        // is on.
                        if (isManager) {
                            for (SystemNotificationBean bean : list) {
                                bean.isShow = true;
                            }
                        }

                        if (isRefresh) {
                            // A refresh replaces the whole list, dropping any selection; a
                            // load-more appends to it.
                            mAdapter.setList(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        updateRefresh(isRefresh, true);
                        // A page of 20 keeps load-more on, and a page of 7 turns it off. If the
                        // last page holds exactly 20, one more load-more runs and gets fewer
                        // items.
                        canLoad = list.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        updateRefresh(isRefresh, false);
                        // Rolls back the page so a retry asks for the same page: failing on page 3
                        // sets pageNo back to 2, and the next load-more asks for 3 again.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        SystemNotificationActivity.this.onError(t);
                    }
                });

    }

    private void readAll() {
        // Skips the request once a read call has succeeded on this screen.
        if (!isRead) {
            RetrofitManager.getRetrofitManager()
                    .getMessageService()
                    .readSystemNotification()
                    .compose(RxSchedulers.rxFSchedulerHelper())
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object object) {
                            isRead = true;
                        }
                    });
        }
    }

    /**
     * Ends whichever indicator the request started, refresh or load-more, passing whether it
     * succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean isOk) {
        if (isRefresh)
            swipeRefreshLayout.finishRefresh(isOk);
        else
            swipeRefreshLayout.finishLoadMore(isOk);

    }

    /**
     * Sends the ids with the flag false, whereas the clear-all call sends an empty list with true.
     * On success it removes each given bean from the adapter and reapplies the refresh switches.
     * On failure the list stays unchanged. Manage mode is left as it was in both cases.
     */
    final void removeData(List<Integer> deleteIdList, List<SystemNotificationBean> deleteList) {
        NotifyList params = new NotifyList(deleteIdList, false);
        RetrofitManager
                .getRetrofitManager()
                .getMessageService()
                .notificationDelete(params)
                .compose(RxSchedulers.handleResult(SystemNotificationActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        for (SystemNotificationBean bean : deleteList) {
                            mAdapter.remove(bean);
                        }
                        setToolbarTitle();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        SystemNotificationActivity.this.onError(t);
                    }
                });
    }

    /**
     * Returns true when every bean is selected, and also for an empty list.
     */
    private boolean isCheckAll() {
        List<SystemNotificationBean> data = mAdapter.getData();
        for (SystemNotificationBean bean : data) {
            if (!bean.isSelect)
                return false;
        }
        return true;
    }

    /**
     * Builds the clear-all confirmation. On confirm it shows a loading state and sends an empty id
     * list with the flag true. On success it leaves manage mode and reloads from page 1; on
     * failure it reports the error and closes the popup.
     */
    private void showOneKeyDeleteDialog() {
        chooseDialog = new CommonChooseDialog(SystemNotificationActivity.this,
                getString(R.string.clear_data),
                getString(R.string.celar_data_tip),
                getString(R.string.cancel),
                getString(R.string.sure));
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View v) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View v) {
                showLoading("");
                RetrofitManager.getRetrofitManager().getMessageService()
                        .notificationDelete(new NotifyList(new ArrayList<>(), true))
                        .compose(RxSchedulers.handleResult(SystemNotificationActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                hideLoading();
                                popupView.dismiss();
                                // Cleared before loadData(true), so the fresh page is not marked
                                // as shown.
                                isManager = false;
                                toolbar.getTvRight().setText(getString(R.string.administration));
                                llBtm.setVisibility(View.GONE);
                                swipeRefreshLayout.setEnableRefresh(true);
                                loadData(true);
                                setToolbarTitle();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                SystemNotificationActivity.this.onError(t);
                                hideLoading();
                                popupView.dismiss();
                            }
                        });
            }
        });

        // popupView is assigned before the dialog can be shown or clicked, so the callbacks above
        // always find it set.
        popupView = new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(chooseDialog);
        popupView.show();
    }

    @Override
    public void onBackPressed() {
        // The read request is started before the default back handling closes the screen.
        readAll();
        super.onBackPressed();
    }
}
