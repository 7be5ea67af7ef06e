/*
 * Shows one account's posts in a paged, pull-to-refresh list with inline video playback, and
 * handles the per-post actions: opening details, liking, favouring, commenting, sharing,
 * reporting, deleting and changing permissions. requestData builds the adapter, dialogs and
 * listeners once and then calls loadData, which fetches 20 posts per page and either replaces or
 * appends the adapter's list. currentPosition and isShare are shared state. A click records the
 * position, the share dialog reads it, and the QQ listener or the WeChat event clears isShare once
 * before accumulateVideoShare bumps the forward count. Results from the detail and permission
 * screens and comment-count events are written back into the matching list item.
 */
package com.dalretro.lanlinghui.ui.my.info.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxShareEvent;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.BaseCommentDialog;
import com.dalretro.lanlinghui.ui.my.DynamicDetailsActivity;
import com.dalretro.lanlinghui.ui.my.info.DynamicPermissionSettingActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.publish.DynamicPublishActivity;
import com.dalretro.lanlinghui.utils.ShareUtils;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;
import com.dalretro.lanlinghui.widget.dialog.ReportMoreDialog;
import com.dalretro.lanlinghui.widget.dialog.ShareDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyTopView;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by PersonalCenterActivity: both loadData and the share path cast
 * requireActivity() to that type, so any other host throws a ClassCastException.
 */
public class PersonalDynamicFragment extends LazyLoadFragment {
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in requestData, so it is null until the lazy load has run.
     */
    private PersonalDynamicAdapter mAdapter;
    private boolean isSelf;
    private GSYVideoHelper smallVideoHelper;
    /**
     * 1-based page index. loadData resets it on refresh, advances it on load-more and steps it
     * back when a load-more fails.
     */
    private int pageNo =1;
    private int mAccountId;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;

    /**
     * Stores the account id and the self flag as arguments so they survive re-creation;
     * requestData reads them back under the same two keys.
     */
    public static PersonalDynamicFragment newInstance(int accountId,boolean isSelf){
        Bundle bundle = new Bundle();
        bundle.putInt("personal_center_account_id",accountId);
        bundle.putBoolean("personal_center_self",isSelf);
        PersonalDynamicFragment fragment = new PersonalDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_dynamic_fragment;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) { }

    /**
     * Adapter position of the last item whose child view was clicked. The share dialog,
     * accumulateVideoShare and the comment-count event all read it, so it can go stale if the list
     * changes in between.
     */
    private int currentPosition;
    private BasePopupView deleteDialog;
    private BaseCommentDialog commentDialog;
    private ShareDialog shareDialog;
    /**
     * Marks that a share was started from this fragment. Each QQ or WeChat callback acts only
     * while it is set and clears it first, so one share adds to the forward count at most once.
     */
    private volatile boolean isShare;

    @Override
    protected void requestData() {
        // Arguments are read here rather than in onCreate, so the fields below stay at their
        // defaults until the lazy load fires.
        isSelf = getArguments().getBoolean("personal_center_self");
        mAccountId = getArguments().getInt("personal_center_account_id");
        // The helper is bound to the full-screen container before the builder is attached, and the
        // same builder goes to the adapter so list items and the helper share one set of player
        // options.
        smallVideoHelper = new GSYVideoHelper(requireContext());
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        GSYVideoHelper.GSYVideoHelperBuilder builder = new GSYVideoHelper.GSYVideoHelperBuilder();
        builder.setHideStatusBar(true)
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
        smallVideoHelper.setGsyVideoOptionBuilder(builder);
        // The adapter gets the helper and builder so its rows can start playback through the
        // shared helper, and onDestroy releases it.
        mAdapter = new PersonalDynamicAdapter("",smallVideoHelper, builder);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A tap on a row opens the detail screen with this fragment as the result target, so
        // onActivityResult gets the updated counts back.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DynamicBean item = mAdapter.getItem(position);
                DynamicDetailsActivity.start(requireActivity(),PersonalDynamicFragment.this,item.getDynamicId());
            }
        });

        mAdapter.setDynamicTouchListener(new DynamicTouchListener() {
            @Override
            public void onDynamicTouch(DynamicBean dynamicBean) {
                DynamicDetailsActivity.start(requireActivity(),PersonalDynamicFragment.this,dynamicBean.getDynamicId());
            }
        });

        // The adapter reports child clicks only for view ids registered here.
        mAdapter.addChildClickViewIds(R.id.circleImageView,R.id.ivMore,R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Saved before the switch so later callbacks that are not passed a position can
                // find this item.
                currentPosition = position;
                DynamicBean dynamicBean = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.forward:
                        // A post whose share state is "NONE" can still be shared by its own
                        // author; for anyone else a toast appears and the dialog is not shown.
                        if (TextUtils.equals(dynamicBean.getShareState(), "NONE")){
                            if(dynamicBean.getAccountId() != CurrentInfoSetting.INSTANCE.currentId()) {
                                ToastUtil.showToast(getString(R.string.this_dynamic_cant_be_shared));
                                break;
                            }
                        }
                        new XPopup.Builder(requireContext()).hasShadowBg(false).asCustom(shareDialog).show();
                        break;
                    case R.id.ivMore:
                        // The viewer owns this profile when their id equals mAccountId. Owners get
                        // delete and permission options; other viewers get the report popup.
                        if (CurrentInfoSetting.INSTANCE.currentId() == mAccountId){
                            PersonalInformationPermissionDialog personalInformationPermissionDialog = new PersonalInformationPermissionDialog(requireContext());
                            new XPopup.Builder(getContext()).asCustom(personalInformationPermissionDialog).show();
                            personalInformationPermissionDialog.setPersonalInformationPermissionListener(new PersonalInformationPermissionDialog.PersonalInformationPermissionListener() {
                                @Override
                                public void onDelete() {
                                    showDeleteDialog(dynamicBean,position);
                                }

                                @Override
                                public void onPower() {
                                    // Started for a result so the new privacy and share states
                                    // come back through onActivityResult under
                                    // DYNAMIC_PERMISSION_SETTING_REQUEST_CODE.
                                    DynamicPermissionSettingActivity.start(requireActivity()
                                            ,PersonalDynamicFragment.this, dynamicBean.getDynamicId()
                                            , dynamicBean.getPrivacyState()
                                            , dynamicBean.getShareState());
                                }
                            });
                        }else {
                            ReportMoreDialog moreDialog = new ReportMoreDialog(requireContext(),0);
                            // The report popup is anchored below the tapped icon and shifted 5 dp
                            // left.
                            XPopup.Builder builder = new XPopup.Builder(requireContext()).hasShadowBg(false).atView(view);
                            builder.popupPosition(PopupPosition.Bottom).offsetX(-Dp2Px.convert(requireContext(),5.0F));
                            builder.asCustom(moreDialog).show();
                            moreDialog.setReportMoreListener(new ReportMoreDialog.ReportMoreListener() {
                                @Override
                                public void onReport() {
                                    // Reporting requires login; isLogin is checked inside the
                                    // listener, so a logged-out tap does nothing here.
                                    if (isLogin()) {
                                        int id = dynamicBean.getDynamicId();
                                        ChooseReportTypeActivity.startDynamic(requireActivity(), id);
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.comment:
                        if (isLogin()){
                            // The one comment dialog is reused, so the count and post id are reset
                            // before every show. The comment-count event later matches that id
                            // against the item at currentPosition.
                            commentDialog.setCommentTotalNum(dynamicBean.getCommentNum());
                            commentDialog.setCurrentId(dynamicBean.getDynamicId());
                            commentDialog.isNeedToRefresh(true);
                            new XPopup.Builder(requireContext()).moveUpToKeyboard(false).autoOpenSoftInput(true).enableDrag(true).hasShadowBg(false).isDestroyOnDismiss(true).asCustom(commentDialog).show();
                        }
                        break;
                    case R.id.like:
                        if (isLogin()){
                            RetrofitManager.getRetrofitManager().getDynamicService().dynamicLike(dynamicBean.getDynamicId(),null)
                                    .compose(RxSchedulers.handleFragmentResult(PersonalDynamicFragment.this))
                                    .subscribe(new LlhFlowableSubscriber<Object>() {
                                        @Override
                                        public void onNext(Object o) {
                                            // The count is changed only after the server call
                                            // succeeds, by flipping the status read beforehand.
                                            // Example: liked with 5 likes becomes unliked with 4,
                                            // and unliked with 5 becomes liked with 6.
                                            boolean likeStatus = dynamicBean.isLikeStatus();
                                            int likeNum = dynamicBean.getLikeNum();
                                            dynamicBean.setLikeStatus(!likeStatus);
                                            // The pre-decrement or pre-increment makes the new
                                            // value the one that is stored.
                                            dynamicBean.setLikeNum(likeStatus ? --likeNum : ++likeNum);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            // Calls the fragment's own onError as well as the
                                            // subscriber's, so the error is handled by both.
                                            PersonalDynamicFragment.this.onError(e);
                                        }
                                    });
                        }
                        break;
                    case R.id.give:
                        if (isLogin()){
                            RetrofitManager.getRetrofitManager().getDynamicService().dynamicFavour(dynamicBean.getDynamicId())
                                    .compose(RxSchedulers.handleFragmentResult(PersonalDynamicFragment.this))
                                    .subscribe(new LlhFlowableSubscriber<Object>() {
                                        @Override
                                        public void onNext(Object o) {
                                            // Same toggle as the like branch, applied to the
                                            // favour state and count.
                                            boolean favourStatus = dynamicBean.isFavourStatus();
                                            int favourNum = dynamicBean.getFavourNum();
                                            dynamicBean.setFavourStatus(!favourStatus);
                                            dynamicBean.setFavourNum(favourStatus ? --favourNum : ++favourNum);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            PersonalDynamicFragment.this.onError(e);
                                        }
                                    });
                        }
                        break;
                    case R.id.image:
                        // Opens the profile of the post's author, which on this list is mAccountId
                        // once loadData has rewritten the records.
                        PersonalCenterActivity.start(requireActivity(),dynamicBean.getAccountId());
                        break;
                    default:break;
                }
            }
        });

        // The empty view's onClick reloads from page 1. goPublish requires login and then a
        // passing credit check before the publish screen opens.
        EmptyTopView emptyTopView = new EmptyTopView(requireContext());
        emptyTopView.setIvIcon(R.mipmap.empty_nodynamic);
        emptyTopView.setOnClickListener(new EmptyTopView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {
                if (isLogin()) {
                    if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()){
                        ToastUtil.showToast(getString(R.string.low_credit));
                    }else {
                        DynamicPublishActivity.start(requireActivity());
                    }
                }
            }
        });

        // Kept in a field because loadData passes it to each page subscriber.
        this.emptyView = emptyTopView;

        // The owner sees a publish prompt with its button shown; a visitor sees a plain "no posts"
        // tip with the button hidden.
        if (isSelf){
            emptyTopView.setTip(getString(R.string.empty_dynamic_tip));
            emptyTopView.setBtnShow();
        }else {
            emptyTopView.setTip(getString(R.string.cur_user_haveno_dynamic));
            emptyTopView.setBtnHide();
        }
        mAdapter.setEmptyView(emptyView);

        // Created once and reused for every share. The target post is resolved from
        // currentPosition when an option is picked, not when the dialog opens.
        shareDialog = new ShareDialog(requireContext(),23,false);
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem item) {
                DynamicBean bean = mAdapter.getItem(currentPosition);
                // SAVE and REPORT return without sharing, so isShare stays false and no forward is
                // counted.
                if (OperatorItem.SAVE == item) {
                    return;
                } else if (OperatorItem.REPORT == item) {
                    return;
                }
                // Set before handing off to ShareUtils, so the QQ listener or the WeChat event
                // that follows can recognise the result as coming from this fragment.
                isShare = true;
                ShareUtils.shareDynamic((PersonalCenterActivity) requireActivity(),item,bean,iuiListener);
            }
        });

        // The type code 13 given here is the same value onMessageEvent(CommentTotalCountEvent)
        // checks to accept count updates.
        commentDialog = new BaseCommentDialog(requireActivity(),this,13);

        // A pull-down reloads from page 1; a pull-up asks for the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        loadData(true);
    }

    private void showDeleteDialog(DynamicBean dynamicBean,int position) {
        // Rebuilt on every call so the listener targets the dynamic that was chosen this time
        CommonChooseDialog commonChooseDialog = new CommonChooseDialog(requireActivity(), getString(R.string.delete_dynamic), getString(R.string.sure_delete_dynamic), getString(R.string.cancel), getString(R.string.sure));
        // Kept in a field so both choice callbacks can dismiss the popup that contains them.
        deleteDialog = new XPopup.Builder(requireActivity()).hasShadowBg(true).asCustom(commonChooseDialog);
        commonChooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                deleteDialog.dismiss();
            }

            @Override
            public void onSure(View view) {
                deleteDialog.dismiss();
                // The delete endpoint takes a list of ids wrapped in IdList, so the single id is
                // sent as a one-element list.
                ArrayList<Integer> arrayList = new ArrayList<>();
                arrayList.add(dynamicBean.getDynamicId());
                RetrofitManager.getRetrofitManager().getDynamicService().dynamicsDelete(new IdList(arrayList))
                        .compose(RxSchedulers.handleFragmentResult(PersonalDynamicFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // Removes the row at the position captured when the menu was
                                // opened, and only after the server confirms the delete. The
                                // posted event tells other subscribers that a post was removed.
                                mAdapter.removeAt(position);
                                EventBus.getDefault().post(new EventBean(EventConstant.REMOVE_LEARN_DYNAMIC));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                PersonalDynamicFragment.this.onError(e);
                            }
                        });
            }
        });
        deleteDialog.show();
    }

    /**
     * Called after a confirmed share. It reports the forward to the server and, if the server
     * returns true, adds one to the item at currentPosition. Example: 3 forwards shown becomes 4.
     * A false result means the post was already shared, and a toast says so.
     */
    private void accumulateVideoShare() {
        DynamicBean dynamicBean = mAdapter.getItem(currentPosition);
        RetrofitManager.getRetrofitManager().getDynamicService().dynamicTranspond(dynamicBean.getDynamicId())
                .compose(RxSchedulers.handleFragmentResult(PersonalDynamicFragment.this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        if (isSuccess){
                            int transpondNum = dynamicBean.getTranspondNum();
                            dynamicBean.setTranspondNum(++transpondNum);
                            mAdapter.notifyItemChanged(currentPosition);
                        }else {
                            // The string comes from the application context, not the fragment, so
                            // it still resolves if the fragment is detached when the response
                            // arrives.
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_dynamic));
                        }
                    }
                });

    }

    /**
     * Passed to ShareUtils for QQ shares. Each callback acts only when isShare is set, and only
     * onComplete goes on to count the forward.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isShare){
                ToastUtil.showToast(getString(R.string.qq_share_success));
                isShare = false;
                accumulateVideoShare();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isShare){
                isShare = false;
                // Uses the superclass onError directly with the QQ error text wrapped in a
                // Throwable.
                PersonalDynamicFragment.super.onError(new Throwable(uiError.errorMessage));
            }
        }

        @Override
        public void onCancel() {
            if (isShare){
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }

        // A warning is handled the same way as a cancel: the flag is cleared and the cancel toast
        // is shown.
        @Override
        public void onWarning(int i) {
            if (isShare){
                isShare = false;
                ToastUtil.showToast(getString(R.string.cancel_qq_sharing));
            }
        }
    };

    /**
     * Receives WeChat share results posted on EventBus, delivered on the main thread. errCode 0 is
     * the WeChat SDK success code, and only that counts a forward; every other code just clears
     * the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareEvent event) {
        if (isShare){
            isShare = false;
            BaseResp bean = (BaseResp) event.getBean();
            if (bean.errCode == 0 ){
                accumulateVideoShare();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the fragment receives events
        // across view re-creation as long as it exists.
        EventBus.getDefault().register(this);
    }

    private volatile boolean isLife;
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
    public void onDestroy(){
        super.onDestroy();
        // The helper exists only if requestData ran, so a fragment destroyed before its lazy load
        // skips the release.
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes whichever indicator the request started, refresh or load-more, and passes success so
     * the layout can show the right end state.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh){
            swipeRefreshLayout.finishRefresh(success);
        }else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    private EmptyTopView emptyView;
    /**
     * A refresh resets pageNo to 1 and replaces the list; a load-more increments it first.
     * Example: with pageNo 2, a load-more requests page 3, and if that fails pageNo goes back to 2
     * so the next pull retries page 3.
     */
    private void loadData(boolean refresh) {
        if (refresh){
            pageNo = 1;
        }else {
            pageNo++;
        }
        // Always asks for 20 per page; the load-more check below uses the same number.
        RetrofitManager.getRetrofitManager().getDynamicService().personalDynamic(mAccountId,pageNo,20)
                .compose(RxSchedulers.handleFragmentResult(PersonalDynamicFragment.this))
                .subscribe(new LlhFlowableSubscriber<PersonalDynamic>(emptyView,refresh) {
                    @Override
                    public void onNext(PersonalDynamic personalDynamic) {
                        // Each post is given the avatar, nickname and account id from the host's
                        // profile data. Posts are left as received when that data is null or the
                        // page is empty.
                        PersonalInfo personalInfo = ((PersonalCenterActivity) requireActivity()).getPersonalInfo();
                        List<DynamicBean> record = personalDynamic.getRecord();
                        if (personalInfo != null && record != null && record.size() > 0) {
                            for (DynamicBean dynamicBean : record) {
                                dynamicBean.setAvatar(personalInfo.getAvatar());
                                dynamicBean.setNickname(personalInfo.getNickname());
                                dynamicBean.setAccountId(mAccountId);
                            }
                        }

                        // A null record list still ends the indicator as a success but leaves both
                        // the list and the load-more setting unchanged.
                        if (record != null) {
                            if (refresh) {
                                mAdapter.setList(record);
                            } else {
                                mAdapter.addData(record);
                            }
                            updateRefresh(refresh , true);
                            // A full page of 20 keeps load-more enabled; a shorter page, for
                            // example 19, means the end is reached and turns it off.
                            swipeRefreshLayout.setEnableLoadMore(record.size() >= 20);
                        }else {
                            updateRefresh(refresh,true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!refresh) {
                            // Undoes the increment made at the top so a failed page is not
                            // skipped.
                            pageNo--;
                        }
                        updateRefresh(refresh,false);
                        PersonalDynamicFragment.this.onError(e);
                    }
                });
    }

    /**
     * Updates one item's comment count after the comment dialog changes it. Events from other
     * sources are dropped by the type check, and the id must match so a stale currentPosition does
     * not write to the wrong post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentTotalCountEvent event) {
        int totalCount = event.getTotalCount();
        int currentId = event.getCurrentId();
        int fromType = event.getFromType();
        // The bounds check guards getItem when the list has shrunk since the click, for example
        // after a delete or a refresh.
        if (fromType != 13 || currentPosition >= mAdapter.getData().size()) {
            return;
        }
        DynamicBean item = mAdapter.getItem(currentPosition);
        if (item.getDynamicId() == currentId){
            item.setCommentNum(totalCount);
            // Refreshes the whole list rather than one row.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches find the item by building a DynamicBean from the id alone. indexOf
        // therefore only finds the item if DynamicBean.equals matches instances by dynamic id;
        // otherwise it returns -1 and the result is ignored.
        if (requestCode == DynamicDetailsActivity.DYNAMIC_DETAILS_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK && data != null) {
                DynamicBean parcelableExtra = data.getParcelableExtra("dynamic_details_bean");
                if (parcelableExtra != null) {
                    // Returning from the detail screen copies the favour, like, forward and
                    // comment values into the listed item and redraws that row.
                    DynamicBean dynamicBean = new DynamicBean(parcelableExtra.getDynamicId());
                    int indexOf = mAdapter.getData().indexOf(dynamicBean);
                    if (indexOf == -1) {
                        return;
                    }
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
        }else if(requestCode == DynamicPermissionSettingActivity.DYNAMIC_PERMISSION_SETTING_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK && data != null ){
                // -1 is the default when no id was returned; no listed item is expected to have
                // that id, so the lookup below then returns early.
                int dynamicId = data.getIntExtra("dynamic_id", -1);
                String privacyState = data.getStringExtra("privacy_state");
                String shareState = data.getStringExtra("share_state");
                DynamicBean dynamicBean = new DynamicBean(dynamicId);
                int indexOf = mAdapter.getData().indexOf(dynamicBean);
                if (indexOf == - 1){
                    return;
                }
                DynamicBean item = mAdapter.getItem(indexOf);
                item.setPrivacyState(privacyState);
                item.setShareState(shareState);
                // "ALL" and "FRIEND" mark the item shareable and "NONE" marks it not shareable.
                // Any other value leaves shareStatus as it was, while privacyState and shareState
                // are still stored.
                switch (shareState){
                    case "ALL":
                    case "FRIEND":
                        item.setShareStatus(true);
                        break;
                    case "NONE":
                        item.setShareStatus(false);
                        break;
                    default:break;
                }
            }
        }
    }
}
