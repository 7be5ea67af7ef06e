/*
 * Shows the current user's own posts in a paged list with pull-to-refresh and load-more, and keeps
 * each row in step with server calls, dialogs, activity results and EventBus events. requestData
 * registers for events, builds the adapter, listeners, share dialog and comment dialog, then loads
 * the first page; onDestroyView unregisters. A child click stores its row index in
 * currentPosition, which the share dialog, the comment dialog's dismissal, share counting and the
 * comment-count event later read. The isShare flag is set just before a share starts and cleared
 * by the first QQ callback or WeChat event, so each share result is handled at most once.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.dynamic.DynamicManagerAdapter;
import com.dalretro.lanlinghui.adapter.my.dynamic.DynamicTouchListener;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.comment.CommentDetail;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.my.MyDynamicDetailsActivity;
import com.dalretro.lanlinghui.ui.my.info.DynamicPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.publish.DynamicPublishActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All listeners, dialogs and the first page load are set up in requestData, so the bound views
 * below must already exist when it runs.
 */
public class DynamicManagerFragment extends LazyLoadFragment {



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;


    private DynamicManagerAdapter mAdapter;
    private ShareDialog shareDialog;
    /**
     * Only child clicks set this index. Later callbacks read whatever row sits at this index when
     * they run, not a saved bean.
     */
    private int currentPosition;//当前点击动态所处的位置
    private BaseCommentDialog commentDialog;

    /**
     * 评论排序类型
     */
    private int sortType = 0;
    /**
     * One-based page index. Refresh resets it to 1, load-more raises it before the request, and a
     * failed load-more lowers it again so a retry asks for the same page. For example, after pages
     * 1 and 2 load and page 3 fails, it returns to 2.
     */
    private int pageNo = 1;
    /**
     * True while the last page came back with at least 20 items; it mirrors the load-more switch
     * on the refresh layout.
     */
    private boolean canLoad = true;
    /**
     * Kept in a field so the dialog's own cancel and confirm callbacks can dismiss it. Each call
     * to showDeleteDialog replaces it.
     */
    private BasePopupView deleteDialog;

    /**
     * Takes no arguments; all state is built later in requestData.
     */
    public static DynamicManagerFragment newInstance(){
        return new DynamicManagerFragment();
    }

    /**
     * Written on the main thread before a share starts and read in the QQ listener and the WeChat
     * event handler. While it is false, share callbacks are ignored.
     */
    private volatile boolean isShare;

    /**
     * Layout that holds the recyclerView and swipeRefreshLayout bound above.
     */
    @Override
    protected int getLayoutId() {
       return R.layout.fragment_content_manager;
    }

    /**
     * Registers with EventBus first so events posted during setup are not missed. The registration
     * is paired with the unregister in onDestroyView.
     */
    @Override
    public void requestData() {
        EventBus.getDefault().register(this);


        // Created before any data is loaded; rows arrive only through setList and addData in
        // loadData or through the event handlers.
        mAdapter = new DynamicManagerAdapter(null,null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // In selection mode (item.isShow), a tap flips isSelect and redraws every row. Otherwise
        // the tap opens the detail screen for that bean.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicBean item =mAdapter.getItem(position);
                if (item.isShow) {
                    item.isSelect = !item.isSelect;
                    mAdapter.notifyDataSetChanged();
                } else {
                    MyDynamicDetailsActivity.start(requireActivity(), item);
                }
            }
        });

        // Applies the same rule as the row click for touches the adapter reports itself: toggle
        // selection in selection mode, otherwise open details.
        mAdapter.setDynamicTouchListener(new DynamicTouchListener() {
            @Override
            public void onDynamicTouch(DynamicBean info) {
                if (info.isShow) {
                    info.isSelect = !info.isSelect;
                    mAdapter.notifyDataSetChanged();
                } else {
                    MyDynamicDetailsActivity.start(requireActivity(), info);
                }
            }
        });


        // Only these three view ids are registered for child clicks on each row.
        mAdapter.addChildClickViewIds(R.id.circleImageView,R.id.ivMore,R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            // Every child click first records its row so that later share and comment callbacks
            // can find the bean again.
            @Override
            @ClickLimit
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                currentPosition = position;
                final DynamicBean dynamicBean = mAdapter.getItem(position);
                // In selection mode a child click acts like a row click and toggles selection, so
                // no menu, navigation or request starts.
                if (dynamicBean.isShow) {
                    dynamicBean.isSelect = !dynamicBean.isSelect;
                    mAdapter.notifyDataSetChanged();
                } else {

                    switch (view.getId()) {
                        // The more button opens a menu popup whose listener is attached right
                        // after show; the user cannot tap an entry before that.
                        case R.id.ivMore:
                            PersonalInformationPermissionDialog dialog = new PersonalInformationPermissionDialog(requireActivity());
                            new XPopup.Builder(requireActivity())
                                    .hasShadowBg(false)
                                    .asCustom(dialog)
                                    .show();

                            dialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                @Override
                                public void onDelete() {
                                    // The position is captured when the menu opens; after a
                                    // successful delete the row of this item is looked up again.
                                    showDeleteDialog(dynamicBean, position);
                                }

                                // Passes the row's current privacy and share states so the
                                // settings screen starts from them. The changed values come back
                                // through onActivityResult or a DynamicPermissionSetupSuccess
                                // event.
                                @Override
                                public void onPower() {
                                    DynamicPermissionSettingActivity.start(requireActivity(),
                                            dynamicBean.getDynamicId(),
                                            dynamicBean.getPrivacyState(),
                                            dynamicBean.getShareState());
                                }
                            });

                            break;
                        // The image and the avatar both open the author's page; accountId is the
                        // current user's id, stamped on each bean in loadData.
                        case R.id.image:
                            PersonalCenterActivity.start(requireActivity(),dynamicBean.getAccountId());
                            break;
                        case R.id.circleImageView:
                            PersonalCenterActivity.start(requireActivity(),dynamicBean.getAccountId());
                            break;
                        case R.id.like:
                            int dynamicId = dynamicBean.getDynamicId();
                            RetrofitManager.getRetrofitManager().getDynamicService()
                                    .dynamicLike(dynamicId, MyUtil.getNullRequest())
                                    .compose(RxSchedulers.handleResult(DynamicManagerFragment.this))
                                    .subscribe(new Consumer<Object>() {
                                        // Runs only after the server accepts the toggle, then
                                        // flips the state locally. For example, liked with 5 likes
                                        // becomes not liked with 4, and not liked with 5 becomes
                                        // liked with 6.
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            boolean selected = dynamicBean.isLikeStatus();
                                            int likeNum = dynamicBean.getLikeNum();
                                            dynamicBean.setLikeStatus(!selected);
                                            dynamicBean.setLikeNum(selected ? --likeNum : ++likeNum);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            DynamicManagerFragment.super.onError(throwable);
                                        }
                                    });
                            break;

                        case R.id.give:
                            RetrofitManager.getRetrofitManager().getDynamicService()
                                    .dynamicFavour(dynamicBean.getDynamicId())
                                    .compose(RxSchedulers.handleResult(DynamicManagerFragment.this))
                                    .subscribe(new Consumer<Object>() {
                                        // Same flip as the like toggle, applied to the favour
                                        // status and count after the server call succeeds.
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            boolean favoured = dynamicBean.isFavourStatus();
                                            int favourNum = dynamicBean.getFavourNum();
                                            dynamicBean.setFavourStatus(!favoured);
                                            dynamicBean.setFavourNum(favoured ? --favourNum : ++favourNum);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            DynamicManagerFragment.super.onError(throwable);
                                        }
                                    });
                            break;

                        case R.id.comment:
                            // The comment dialog is shared by all rows, so its count and target id
                            // are reset from this bean before every show.
                            commentDialog.setCommentTotalNum(dynamicBean.getCommentNum());
                            commentDialog.setCurrentId(dynamicBean.getDynamicId());
                            commentDialog.isNeedToRefresh(true);
                            new XPopup.Builder(requireActivity())
                                    .moveUpToKeyboard(false)
                                    .autoOpenSoftInput(true)
                                    .enableDrag(true)
                                    .hasShadowBg(false)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(commentDialog)
                                    .show();
                            break;
                        case R.id.forward:
                            // A share state of NONE lets only the owner open the share dialog;
                            // anyone else gets a toast. Any other state, including null, opens the
                            // dialog.
                            String shareState = dynamicBean.getShareState();
                            if (TextUtils.equals(shareState, "NONE")) {
                                if (dynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                                    new XPopup.Builder(requireActivity())
                                            .hasShadowBg(false)
                                            .asCustom(shareDialog)
                                            .show();
                                } else {
                                    ToastUtil.showToast(getString(R.string.this_dynamic_cant_be_shared));
                                }
                            } else {
                                new XPopup.Builder(requireActivity())
                                        .hasShadowBg(false)
                                        .asCustom(shareDialog)
                                        .show();
                            }
                            break;
                    }
                }
            }
        });

        // 默认无数据占位图
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dynamic_empty, null);
        // Tapping the empty-list button opens the publish screen only when the credit check
        // passes; otherwise a low-credit toast shows.
        view.findViewById(R.id.empty_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 发布立即
                if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                    ToastUtil.showToast(getString(R.string.low_credit));
                } else {
                    DynamicPublishActivity.start(requireActivity());
                }
            }
        });

        // Shown by the adapter whenever its data list has no rows.
        mAdapter.setEmptyView(view);



        // Built once and reused for every row; the row to share is resolved at click time from
        // currentPosition.
        shareDialog = new ShareDialog(requireActivity(),23,false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            @ClickLimit
            public void onClick(final OperatorItem item) {
                // Takes the bean at currentPosition, which the forward child click set just before
                // opening this dialog.
                final DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
                // REPORT and SAVE return without action; every other option starts a share.
                switch (item) {
                    case REPORT:
                        break;
                    case SAVE:
                        break;
                    default:
                        // Set before the share call so the QQ listener or WeChat event that
                        // follows is accepted.
                        isShare = true;
                        ShareUtils.shareDynamic((RxAppCompatActivity) requireActivity(), item, dynamicBean, iuiListener);
                        break;
                }
            }
        });

        // The 13 passed here is the same type that onMessageEvent(CommentTotalCountEvent) requires
        // before it updates a row count.
        commentDialog = new BaseCommentDialog<>(requireActivity(),this,13);
        commentDialog.setOnCommentListener(new BaseCommentDialog.OnCommentListener() {
            // When the dialog closes, one page of 20 comments for the row at currentPosition is
            // requested. Only getTotalNum is used from the response, to refresh the row's comment
            // count.
            @Override
            public void onDismiss() {
                final DynamicBean item = mAdapter.getItem(currentPosition);
                RetrofitManager.getRetrofitManager().getCommentService().dynamicComments(item.getDynamicId(), pageNo, 20, sortType).
                        compose(RxSchedulers.handleResult(DynamicManagerFragment.this)).
                        subscribe(new LlhFlowableSubscriber<CommentDetail>() {
                            // Writes the server's total onto the bean captured at dismissal and
                            // redraws the row at currentPosition.
                            @Override
                            public void onNext(CommentDetail commentDetail) {
                                int commentNum = commentDetail.getTotalNum();
                                item.setCommentNum(commentNum);
                                mAdapter.notifyItemChanged(currentPosition);
                            }
                        });
            }
        });

        // Pull-down reloads from page 1, and pull-up fetches the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });

        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });

        // The first load counts as a refresh, so it replaces the list and finishes the refresh
        // indicator.
        loadData(true);
    }

    /**
     * Asks for confirmation, then deletes the single given bean on the server. The position
     * argument is not read here; the row is found again by equality after success.
     */
    private void showDeleteDialog(DynamicBean dynamicBean, int position) {
        CommonChooseDialog dialog = new CommonChooseDialog(requireActivity(), getString(R.string.delete_dynamic),getString(R.string.sure_delete_dynamic),
                getString(R.string.cancel), getString(R.string.sure));

        // The popup is built before the listener is attached so both callbacks can dismiss it
        // through the field.
        deleteDialog = new XPopup.Builder(requireActivity())
                .hasShadowBg(true)
                .asCustom(dialog);
        dialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {

                deleteDialog.dismiss();
            }

            // Closes the dialog before the request. If the request fails, no row is removed and
            // the error goes to the base handler.
            @Override
            public void onSure(View view) {
                deleteDialog.dismiss();

                List<Integer> list = new ArrayList<>();
                list.add(dynamicBean.getDynamicId());
                RetrofitManager.getRetrofitManager().getDynamicService()
                        .dynamicsDelete(new IdList(list))
                        .compose(RxSchedulers.handleResult(DynamicManagerFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            // indexOf uses equals, so the row is located even if the list has
                            // shifted since the menu opened. When the bean is gone, nothing is
                            // removed.
                            @Override
                            public void onNext(Object o) {
                                int index = mAdapter.getData().indexOf(dynamicBean);
                                if (index != -1) mAdapter.removeAt(index);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                DynamicManagerFragment.super.onError(e);
                            }
                        });
            }
        });

        deleteDialog.show();
    }


    /**
     * Finishes whichever indicator started the request, refresh or load-more, and passes on
     * whether it succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Loads one page of 20 items. A refresh replaces the adapter data, and load-more appends to
     * it.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        RetrofitManager.getRetrofitManager().
                getDynamicService()
                .dynamics(pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<DynamicBean>>() {
                    // Every returned item gets the current user's nickname, avatar and id, so
                    // every row shows and links to the current user.
                    @Override
                    public void onNext(List<DynamicBean> dynamicBeans) {
                        // 填充昵称，头像和账号ID
                        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                        // Without current user info, the whole page is dropped; only the
                        // indicator is finished.
                        if (currentInfo == null) {
                            // Load-more enablement and the list contents stay as they were in this
                            // case.
                            updateRefresh(isRefresh, false);
                            return;
                        }

                        for (DynamicBean dynamicBean : dynamicBeans) {
                            dynamicBean.setNickname(currentInfo.getNickname());
                            dynamicBean.setAvatar(currentInfo.getAvatar());
                            dynamicBean.setAccountId(CurrentInfoSetting.INSTANCE.currentId());
                        }

                        // Refresh replaces the list; load-more appends. For example, two full
                        // pages give 40 rows.
                        if (isRefresh)
                            mAdapter.setList(dynamicBeans);
                        else
                            mAdapter.addData(dynamicBeans);

                        updateRefresh(isRefresh, true);
                        // A full page of 20 keeps load-more on. A page of 13, or an empty page,
                        // turns it off until the next refresh.
                        canLoad = dynamicBeans.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    // Calls the subscriber's own error handling, undoes the page increment for
                    // load-more, stops the indicator, then passes the error to the fragment's base
                    // handler.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        DynamicManagerFragment.super.onError(t);
                    }
                });
    }



    /**
     * Unregisters after the base teardown; this pairs with the register call at the top of
     * requestData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * First applies a result from the permission settings screen to its row. Then every result is
     * handed to the Tencent SDK so QQ share results reach iuiListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DynamicPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE) { // 动态权限设置回来
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing id becomes -1, which no row is expected to match, so the method stops
                // at the lookup below.
                int dynamicId = data.getIntExtra("dynamic_id", -1);
                String privacyState = data.getStringExtra("privacy_state");
                String sharedState = data.getStringExtra("share_state");

                // indexOf finds the row only if DynamicBean equality treats a bean built from the
                // same id as equal to the listed one.
                DynamicBean tempDynamicBean = new DynamicBean(dynamicId);
                int position = mAdapter.getData().indexOf(tempDynamicBean);
                if (position == -1) return;

                DynamicBean dynamicBean = mAdapter.getItem(position);
                dynamicBean.setPrivacyState(privacyState);
                dynamicBean.setShareState(sharedState);

                // ALL and FRIEND mark the bean shareable and NONE marks it not shareable; any
                // other value leaves the flag as it was.
                switch (sharedState) {
                    case "ALL":
                    case "FRIEND":
                        dynamicBean.setShareStatus(true);
                        break;
                    case "NONE":
                        dynamicBean.setShareStatus(false);
                        break;
                    default:
                        break;
                }
            }
        }


        // The SDK dispatches to iuiListener for its own request codes. The explicit
        // handleResultData call covers the QQ and Qzone share result codes returned under
        // REQUEST_API.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        if (requestCode == Constants.REQUEST_API && (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE)) {
            Tencent.handleResultData(data, iuiListener);
        }

    }

    /**
     * QQ分享的回调
     */
    private final IUiListener iuiListener = new IUiListener() {
        // A completed QQ share shows a success toast, clears the flag, then reports the share to
        // the server for the row at currentPosition.
        @Override
        public void onComplete(Object response) {
            if (isShare) {
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare = false;
                accumulateVideoShare();
            }
        }

        // The SDK error message is wrapped in a Throwable so the base class's error handling shows
        // it.
        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                DynamicManagerFragment.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        // A warning is treated like a cancel: the flag is cleared and the cancel toast is shown.
        @Override
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * 微信分享的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        // The flag is cleared on any WeChat response. Only errCode 0, the SDK's success code,
        // counts the share.
        if (this.isShare) {
            this.isShare = false;
            BaseResp resp = (BaseResp) event.getBean();
            if (resp.errCode == 0) {
                accumulateVideoShare();
            }
        }
    }

    /**
     * 接收动态状态变化的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // Each branch finds its row by a linear scan over adapter data comparing dynamic ids. When
        // no row matches, that branch changes nothing.
        int currentId;
        if (event.getCode() == EventConstant.DynamicPermissionSetupSuccess) {//动态权限变化
            // Copies the new privacy and share states onto the matching row and redraws the list.
            // Unlike onActivityResult, this branch leaves the boolean share status unchanged.
            HashMap<String, Object> hashMap = (HashMap<String, Object>) event.getObject();
            if (hashMap != null) {
                currentId = (int) hashMap.get("dynamic_id");
                String privacyState = (String) hashMap.get("privacy_state");
                String sharedState = (String) hashMap.get("share_state");
                int index = -1;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (currentId == mAdapter.getData().get(i).getDynamicId()) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) return;
                mAdapter.getData().get(index).setPrivacyState(privacyState);
                mAdapter.getData().get(index).setShareState(sharedState);

                mAdapter.notifyDataSetChanged();
            }
        } else if (event.getCode() == EventConstant.DeleteDynamicById) {//删除动态
            currentId = (int) event.getObject();
            int index = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getDynamicId() == currentId) {
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                mAdapter.getData().remove(index);
                mAdapter.notifyDataSetChanged();
            }
        } else if (event.getCode() == EventConstant.DYNAMIC_GOOD_CHANGE) {//收藏
            HashMap<String, Object> map = (HashMap<String, Object>) event.getObject();
            int id = (int) map.get("Id");
            boolean isCollect = (boolean) map.get("Status");
            int index = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getDynamicId() == id) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                DynamicBean videoInfo = mAdapter.getData().get(index);
                videoInfo.setFavourStatus(isCollect);
                videoInfo.setFavourNum(isCollect ? videoInfo.getFavourNum() + 1 : videoInfo.getFavourNum() - 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (event.getCode() == EventConstant.DYNAMIC_LIKE_CHANGE) {//点赞
            HashMap<String, Object> map = (HashMap<String, Object>) event.getObject();
            int id = (int) map.get("Id");
            boolean isCollect = (boolean) map.get("Status");
            int index = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getDynamicId() == id) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                DynamicBean videoInfo = mAdapter.getData().get(index);
                videoInfo.setLikeStatus(isCollect);
                videoInfo.setLikeNum(isCollect ? videoInfo.getLikeNum() + 1 : videoInfo.getLikeNum() - 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (event.getCode() == EventConstant.DYNAMIC_PUBLISH_SUCCESS) {
            loadData(true);
        }
    }

    /**
     * 累计动态的转发数量
     */
    private void accumulateVideoShare() {
        // Reads the row at currentPosition when called. The server returns true when the share was
        // counted, which adds one to the forward count; false means the share had already been
        // counted, and a toast says so.
        final DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
        RetrofitManager.getRetrofitManager().getDynamicService()
                .dynamicTranspond(dynamicBean.getDynamicId()).
                compose(RxSchedulers.handleResult(this)).
                subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            int num = dynamicBean.getTranspondNum();
                            dynamicBean.setTranspondNum(++num);
                            mAdapter.notifyItemChanged(currentPosition);
                        } else {
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_dynamic));
                        }
                    }
                });
    }

    /**
     * 订阅评论事件总数的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        // Ignores the event when currentPosition is past the end of the list, for example index 3
        // in a 3-row list after a deletion, which avoids reading a missing item.
        int totalCount = event.getTotalCount(); // 评论总数
        int currentId = event.getCurrentId(); // 动态的ID
        int type = event.getFromType(); // 从哪个页面来的评论数据

        if (currentPosition >= mAdapter.getData().size()) {
            return;
        }
        DynamicBean dynamicBean = mAdapter.getItem(currentPosition);

        // 更新该条动态的评论数
        if (type == 13 && dynamicBean.getDynamicId() == currentId) {
            // The count is applied only when the event came from this fragment's comment dialog
            // type and the row at currentPosition still has the event's id.
            dynamicBean.setCommentNum(totalCount);
            mAdapter.notifyDataSetChanged();
        }
    }





}
