/*
 * Shows a paged list of one account's posted dynamics in a lazily loaded fragment, with inline
 * video and actions to comment, share, favour, like, delete, change privacy or report. requestData
 * wires the video helper, adapter, dialogs and refresh listeners, then loadData fetches pages of
 * 20 through the dynamic service and either replaces or appends the adapter list. Item clicks
 * record currentPosition. The share dialog, the share result paths (iuiListener and the
 * WxShareEvent handler) and the comment-count event later read it to find the item to update.
 * Results from the details and privacy screens return through onActivityResult and are merged into
 * the matching item by dynamic id, and setAccountId can switch the account and reload.
 */
package com.dalretro.lanlinghui.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.dynamic.DynamicTouchListener;
import com.dalretro.lanlinghui.adapter.my.dynamic.PersonalDynamicAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.my.PersonalDynamic;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.event.CommentTotalCountEvent;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.DynamicDetailsActivity;
import com.dalretro.lanlinghui.ui.my.info.DynamicPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ReportMoreDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;
import com.yanyusong.y_divideritemdecoration.Dp2Px;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePersonalDynamicFragment extends LazyLoadFragment {

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;

    /**
     * One-based page index. A refresh resets it to 1 and a load-more increments it before the
     * request. A failed load-more decrements it back, so after pages 1 and 2 have loaded, a failed
     * third load leaves it at 2 and the next attempt asks for page 3 again.
     */
    private int pageNo = 1;
    /**
     * Account whose dynamics are listed. It is read from the arguments in requestData, can be
     * replaced by setAccountId, and is compared with the logged-in user to choose between the
     * privacy menu and the report menu.
     */
    private int mAccountId;
    private boolean isSelf;

    private PersonalDynamicAdapter mAdapter;
    private GSYVideoHelper smallVideoHelper;
    private EmptyView emptyView;
    private BaseCommentDialog commentDialog;
    /**
     * Adapter position of the last item whose child view was clicked. The share dialog,
     * accumulateVideoShare and the comment-count event handler all resolve their item through this
     * position rather than receiving it, so it must be set before those dialogs open.
     */
    private int currentPosition;
    private ShareDialog shareDialog;

    /**
     * Set only as the last step of requestData, so setAccountId does not touch recyclerView or
     * start a load before the views and adapter exist.
     */
    private boolean isInit;
    /**
     * Popup currently built by showDeleteDialog, held so the dialog's own buttons can dismiss it.
     */
    private BasePopupView deleteDialog;

    /**
     * 进行了分享事件,需要区分
     */
    private volatile boolean isShare;
    /**
     * True between onStart and onStop.
     */
    private volatile boolean isLife;

    /**
     * Stores the account id in the arguments under the same key that requestData reads back.
     */
    public static HomePersonalDynamicFragment newInstance(int myId) {
        Bundle bundle = new Bundle();
        HomePersonalDynamicFragment fragment = new HomePersonalDynamicFragment();
        bundle.putInt("personal_center_account_id", myId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_dynamic_fragment;
    }

    /**
     * Wires every collaborator before the first loadData call, because the load subscriber uses
     * mAdapter, emptyView and swipeRefreshLayout as soon as a page arrives. isInit is set only at
     * the end.
     */
    @Override
    protected void requestData() {
        mAccountId = getArguments().getInt("personal_center_account_id");
        smallVideoHelper = new GSYVideoHelper(requireContext());
        // Full-screen playback is drawn into this fragment's own frame instead of a separate
        // window.
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOptionBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                    }
                });
        // The same builder instance goes to both the helper and the adapter, so the item players
        // share one set of playback options.
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOptionBuilder);
        mAdapter = new PersonalDynamicAdapter("", smallVideoHelper, gsyVideoOptionBuilder);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A row tap and a touch on the dynamic content both open the details screen with this
        // fragment as the caller, which lets edited counters come back through onActivityResult.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicBean item = mAdapter.getItem(position);
                DynamicDetailsActivity.start(requireActivity(), HomePersonalDynamicFragment.this, item.getDynamicId());
            }
        });
        mAdapter.setDynamicTouchListener(new DynamicTouchListener() {
            @Override
            public void onDynamicTouch(DynamicBean bean) {
                DynamicDetailsActivity.start(requireActivity(), HomePersonalDynamicFragment.this, bean.getDynamicId());

            }
        });
        mAdapter.addChildClickViewIds(R.id.circleImageView, R.id.ivMore, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Stored before any dialog opens, because the share and comment callbacks look the
                // item up later through currentPosition.
                currentPosition = position;
                DynamicBean dynamicBean = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.comment:
                        // One comment dialog is reused for every item, so its count and target id
                        // are reset on each open.
                        commentDialog.setCommentTotalNum(dynamicBean.getCommentNum());
                        commentDialog.setCurrentId(dynamicBean.getDynamicId());
                        commentDialog.isNeedToRefresh(true);
                        new XPopup
                                .Builder(requireContext())
                                // 如果不加这个，评论弹窗会移动到软键盘上面
                                .moveUpToKeyboard(false)
                                .autoOpenSoftInput(true)
                                .enableDrag(true)
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(commentDialog)
                                .show();
                        break;
                    case R.id.forward:
                        // Sharing is allowed whenever the share state is not "NONE". When it is
                        // "NONE", only the author of the dynamic may still share it, and anyone
                        // else gets a toast instead.
                        if (!TextUtils.equals(dynamicBean.getShareState(), "NONE")) {
                            new XPopup
                                    .Builder(requireContext())
                                    .hasShadowBg(false)
                                    .asCustom(shareDialog)
                                    .show();
                        } else {
                            if (dynamicBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                                new XPopup
                                        .Builder(requireContext())
                                        .hasShadowBg(false)
                                        .asCustom(shareDialog)
                                        .show();
                            } else {
                                ToastUtil.showToast(getString(R.string.this_dynamic_cant_be_shared));
                            }
                        }
                        break;
                    case R.id.give:
                        RetrofitManager.getRetrofitManager()
                                .getDynamicService()
                                .dynamicFavour(dynamicBean.getDynamicId())
                                .compose(RxSchedulers.handleResult(HomePersonalDynamicFragment.this))
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        // The server call only toggles, so the row is updated
                                        // locally. For example, favoured with 5 favours becomes
                                        // unfavoured with 4, and unfavoured with 5 becomes
                                        // favoured with 6. The row position is the one captured at
                                        // click time.
                                        boolean favourStatus = dynamicBean.isFavourStatus();
                                        int favourNum = dynamicBean.getFavourNum();

                                        dynamicBean.setFavourStatus(!favourStatus);
                                        dynamicBean.setFavourNum(favourStatus ? --favourNum : ++favourNum);
                                        mAdapter.notifyItemChanged(position);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        onError(e);
                                    }
                                });
                        break;
                    case R.id.like:
                        RetrofitManager.getRetrofitManager()
                                .getDynamicService()
                                .dynamicLike(dynamicBean.getDynamicId(), null)
                                .compose(RxSchedulers.handleResult(HomePersonalDynamicFragment.this))
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        // Same local toggle as the favour case, applied to the
                                        // like state and like count.
                                        boolean likeStatus = dynamicBean.isLikeStatus();
                                        int likeNum = dynamicBean.getLikeNum();

                                        dynamicBean.setLikeStatus(!likeStatus);
                                        dynamicBean.setLikeNum(likeStatus ? --likeNum : ++likeNum);

                                        mAdapter.notifyItemChanged(position);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        onError(e);
                                    }
                                });

                        break;
                    case R.id.ivMore:
                        // The comparison is with the listed account, not with the item's author.
                        // When viewing your own list you get the delete and privacy dialog; anyone
                        // else gets a report popup anchored below the tapped view and shifted 5dp
                        // to the left.
                        if (CurrentInfoSetting.INSTANCE.currentId() == mAccountId) {
                            // 显示隐私设置
                            PersonalInformationPermissionDialog dialog = new PersonalInformationPermissionDialog(requireContext());
                            new XPopup.Builder(getContext())
                                    .asCustom(dialog)
                                    .show();
                            dialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                @Override
                                public void onDelete() {
                                    showDeleteDialog(dynamicBean, position);
                                }

                                @Override
                                public void onPower() {
                                    // Passes the item's current privacy and share states so the
                                    // settings screen starts from them.
                                    DynamicPermissionSettingActivity.start(requireActivity(), HomePersonalDynamicFragment.this, dynamicBean.getDynamicId(), dynamicBean.getPrivacyState(), dynamicBean.getShareState());
                                }
                            });
                        } else {
                            ReportMoreDialog dialog = new ReportMoreDialog(requireContext(), 0);
                            new XPopup.Builder(requireContext())
                                    .hasShadowBg(false)
                                    .atView(view)
                                    .popupPosition(PopupPosition.Bottom)
                                    .offsetX(-Dp2Px.convert(requireContext(), 5.0F))
                                    .asCustom(dialog)
                                    .show();
                            dialog.setReportMoreListener(new ReportMoreDialog.ReportMoreListener() {
                                @Override
                                public void onReport() {
                                    int dynamicId = dynamicBean.getDynamicId();

                                    ChooseReportTypeActivity.startDynamic(requireActivity(), dynamicId);
                                }
                            });
                        }
                        break;
                    case R.id.image:
                        PersonalCenterActivity.start(requireActivity(), dynamicBean.getAccountId());

                        break;
                }

            }
        });
        // The adapter shows this view when the list is empty. Tapping it reloads the first page,
        // and the publish callback does nothing here.
        emptyView = new EmptyView(requireContext(), R.mipmap.empty_nodynamic, getString(R.string.cur_user_haveno_dynamic));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {
            }
        });
        mAdapter.setEmptyView(emptyView);
        // Created once. The dynamic to share is resolved at click time from currentPosition, not
        // when the dialog is built.
        shareDialog = new ShareDialog(requireContext(), 23, false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @ClickLimit
            @Override
            public void onClick(OperatorItem item) {
                DynamicBean dynamicBean = mAdapter.getItem(currentPosition);

                // Save and report entries are ignored. For every other entry isShare is set before
                // handing off, so only a share started here is acted on by iuiListener or the
                // WxShareEvent handler.
                if (OperatorItem.SAVE == item || OperatorItem.REPORT == item) {
                    return;
                }
                isShare = true;
                // The host activity must be MainActivity, otherwise this cast throws.
                ShareUtils.shareDynamic((MainActivity) requireActivity(),
                        item,
                        dynamicBean,
                        iuiListener);
            }
        });


        // The value 13 is the from-type that the CommentTotalCountEvent handler filters on, which
        // tells it an event came from this dialog.
        commentDialog = new BaseCommentDialog<>(requireActivity(), this, 13);
        // Pulling down reloads page 1, and scrolling to the end appends the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        loadData(true);
        isInit = true;
    }

    /**
     * Ends whichever indicator is running, a refresh or a load-more, and passes on whether the
     * request succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }


    /**
     * Requests pageNo with a page size of 20 for mAccountId. A refresh replaces the list and a
     * load-more appends to it.
     */
    private void loadData(boolean isRefresh) {

        if (isRefresh) {
            pageNo = 1;
        } else {
            ++pageNo;
        }

        RetrofitManager.getRetrofitManager()
                .getDynamicService()
                .personalDynamic(mAccountId, pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<PersonalDynamic>(emptyView, isRefresh) {
                    @Override
                    public void onNext(PersonalDynamic dynamic) {
                        List<DynamicBean> record = dynamic.getRecord();

                        // A null record changes nothing in the list, but the running indicator is
                        // still ended as a success.
                        if (record != null) {
                            if (isRefresh) {
                                // A refresh resets the adapter and then replaces the whole list,
                                // so a stale page is never kept.
                                mAdapter.resetRecyclerAdapter();
                                mAdapter.setList(record);
                            } else {
                                mAdapter.addData(record);
                            }
                            updateRefresh(isRefresh, true);
                            // A page shorter than 20 means there are no more pages, so load-more
                            // is switched off. A full page of 20 keeps it on, even if the next
                            // page turns out empty.
                            swipeRefreshLayout.setEnableLoadMore(record.size() < 20 ? false : true);
                        } else {
                            updateRefresh(isRefresh, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a load-more rolls the page back, since a refresh always restarts at
                        // 1.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        HomePersonalDynamicFragment.this.onError(e);
                    }
                });
    }


    /**
     * Asks for confirmation and then deletes one dynamic on the server. The row is removed at the
     * position captured when the menu was opened.
     */
    private void showDeleteDialog(DynamicBean dynamicBean, int position) {
        // Built for each call so the listener deletes the dynamic that was chosen this time
        CommonChooseDialog deleteDialog = new CommonChooseDialog(requireActivity(),
                getString(R.string.delete_dynamic),
                getString(R.string.sure_delete_dynamic),
                getString(R.string.cancel),
                getString(R.string.sure));
        this.deleteDialog = new XPopup
                .Builder(requireActivity())
                .hasShadowBg(true)
                .asCustom(deleteDialog);
        deleteDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                HomePersonalDynamicFragment.this.deleteDialog.dismiss();
            }

            @Override
            public void onSure(View view) {
                HomePersonalDynamicFragment.this.deleteDialog.dismiss();
                // The delete endpoint takes a list of ids, so the single id is wrapped in an
                // IdList.
                List<Integer> ids = new ArrayList<>();
                ids.add(dynamicBean.getDynamicId());
                RetrofitManager.getRetrofitManager()
                        .getDynamicService()
                        .dynamicsDelete(new IdList(ids))
                        .compose(RxSchedulers.handleResult(HomePersonalDynamicFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // On success the row is removed locally instead of reloading the
                                // page.
                                mAdapter.removeAt(position);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                HomePersonalDynamicFragment.this.onError(e);
                            }
                        });
            }

        });
        this.deleteDialog.show();
    }

    public void setPersonalInfo(PersonalInfo info) {
    }

    /**
     * A resultCode of -1 equals Activity.RESULT_OK. Both branches locate the row by building a
     * bean that holds only the returned id and calling indexOf, so they rely on DynamicBean
     * equality matching by that id. An index of -1 means the item is not among the loaded pages,
     * and nothing changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (155 == requestCode) {// 查看动态详情
            if (-1 == resultCode && null != data) {
                DynamicBean parcelableExtra = data.getParcelableExtra("dynamic_details_bean");

                if (null != parcelableExtra) {
                    DynamicBean bean = new DynamicBean(parcelableExtra.getDynamicId());
                    int indexOf = mAdapter.getData().indexOf(bean);

                    if (-1 == indexOf) {
                        return;
                    }
                    // Copies the states and counters that the details screen may have changed,
                    // then redraws only that row.
                    DynamicBean item = mAdapter.getItem(indexOf);
                    item.setFavourStatus(parcelableExtra.isFavourStatus());
                    item.setFavourNum(parcelableExtra.getFavourNum());
                    item.setLikeStatus(parcelableExtra.isLikeStatus());
                    item.setLikeNum(parcelableExtra.getLikeNum());
                    item.setTranspondNum(parcelableExtra.getTranspondNum());
                    item.setCommentNum(parcelableExtra.getCommentNum());

                    mAdapter.notifyItemChanged(indexOf);
                }
            }
        } else if (144 == requestCode) {// 动态隐私设置回参
            if (-1 == resultCode && null != data) {
                // Falls back to -1 when the extra is missing.
                int dynamicId = data.getIntExtra("dynamic_id", -1);
                String privacyState = data.getStringExtra("privacy_state");
                String shareState = data.getStringExtra("share_state");

                DynamicBean dynamicBean1 = new DynamicBean(dynamicId);
                int indexOf = mAdapter.getData().indexOf(dynamicBean1);

                if (-1 == indexOf) {
                    return;
                }
                DynamicBean item = mAdapter.getItem(indexOf);
                item.setPrivacyState(privacyState);
                item.setShareState(shareState);

                // Derives the share flag from the new state: "FRIEND" and "ALL" give true, "NONE"
                // gives false, and any other value leaves the flag unchanged.
                switch (shareState) {
                    case "FRIEND":
                    case "ALL":
                        item.setShareStatus(true);
                        break;
                    case "NONE":
                        item.setShareStatus(false);
                        break;
                }
            }
        }
    }

    /**
     * Registration here is balanced by the unregister in onDestroy. Both subscriber methods run on
     * the main thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        isLife = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isLife = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only after requestData has run, hence the null check.
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
        // 取消注册eventbus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every callback acts only while isShare is set and clears it. A result is therefore handled
     * at most once, and a callback for a share not started from this fragment is ignored. Only
     * completion counts the share on the server.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare) {
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare = false;
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare) {
                isShare = false;
                // Errors are reported through the base class's onError with the SDK's message.
                HomePersonalDynamicFragment.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        @Override
        public void onWarning(int i) {
            if (isShare) {
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * 累加分享数
     */
    private void accumulateVideoShare() {
        // The item is read again from currentPosition when the share finishes, so it matches the
        // item the share dialog was opened for.
        DynamicBean dynamicBean = mAdapter.getItem(currentPosition);

        RetrofitManager.getRetrofitManager()
                .getDynamicService()
                .dynamicTranspond(dynamicBean.getDynamicId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean ready) {
                        // The server returns true when the share was counted, and the row's
                        // forward count goes up by one. False means this user already shared it,
                        // and only a toast is shown.
                        if (ready) {
                            dynamicBean.setTranspondNum(dynamicBean.getTranspondNum() + 1);
                            mAdapter.notifyItemChanged(currentPosition);
                        } else {
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_dynamic));
                        }
                    }
                });
    }

    /**
     * Uses the same isShare guard as iuiListener. The flag is cleared for any result, but the
     * share is counted only when the response code is ERR_OK. The event's bean is assumed to be a
     * BaseResp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare) {
            isShare = false;
            BaseResp bean = (BaseResp) event.getBean();
            if (bean.errCode == BaseResp.ErrCode.ERR_OK) {
                accumulateVideoShare();
            }
        }
    }

    /**
     * Does nothing when the id is unchanged. Once requestData has run, the list jumps to the top
     * and page 1 is loaded for the new account.
     */
    public void setAccountId(int accountId) {
        if (mAccountId != accountId) {
            mAccountId = accountId;
            if (isInit) {
                recyclerView.scrollToPosition(0);
                loadData(true);
            }
        }
    }

    /**
     * Applies a new comment total only when the event comes from this fragment's dialog (from-type
     * 13), the adapter exists, currentPosition is still inside the list, and the item there has
     * the same dynamic id. The whole list is then redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        int fromType = event.getFromType();

        if (fromType != 13 || mAdapter == null || currentPosition >= mAdapter.getData().size()) {
            return;
        }
        DynamicBean item = mAdapter.getItem(currentPosition);

        if (item.getDynamicId() == currentId) {
            item.setCommentNum(totalCount);
            mAdapter.notifyDataSetChanged();
        }
    }
}
