package com.dalretro.lanlinghui.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.VerifyMessageAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.message.MessageGroupApply;
import com.dalretro.lanlinghui.entry.message.request.GroupApplyPassRequest;
import com.dalretro.lanlinghui.utils.UnreadUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import java.util.List;

public class VerifyMessageActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private VerifyMessageAdapter mAdapter;

    private EmptyView emptyView;


    private int pageNo = 1;



    public static void start(Activity activity){
        Intent intent = new Intent(activity, VerifyMessageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {

        toolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
            }
        });

        mAdapter = new VerifyMessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        emptyView = new EmptyView(this, R.mipmap.empty_nomassage_main, getString(R.string.no_verification_information));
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
        mAdapter.addChildClickViewIds(R.id.tvAgree,R.id.tvRefuse);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageGroupApply item = mAdapter.getItem(position);
                if (view.getId()==R.id.tvAgree){
                    agreeApply(item,true);
                }else if (view.getId()==R.id.tvRefuse){
                    agreeApply(item,false);
                }
            }

        });
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });

        loadData(true);
    }

    private void clearData() {
        if (mAdapter.getData().size() > 0) {
            ChooseDialog chooseDialog = new ChooseDialog(this, getString(
                    R.string.are_you_sure_you_want_to_clear_the_verification_information),getString(R.string.cancel),getString(R.string.sure));
            BasePopupView popupView = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(chooseDialog).show();
            chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View v) {
                    popupView.dismiss();
                }

                @Override
                public void onDefine(View v) {
                    popupView.dismiss();
                    RetrofitManager.getRetrofitManager().getMessageService().deleteGroupApply()
                            .compose(RxSchedulers.handleResult(VerifyMessageActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    loadData(true);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    VerifyMessageActivity.this.onError(t);
                                }
                            });
                }
            });
        }
    }



    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager().getMessageService().groupApply(pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroupApply>>(emptyView,isRefresh) {
                    @Override
                    public void onNext(List<MessageGroupApply> messageGroupApplies) {
                        // 查看通知之后清除未读数
                        UnreadUtils.sendGroup(0);

                        if (isRefresh) {
                            mAdapter.setList(messageGroupApplies);
                        } else {
                            mAdapter.addData(messageGroupApplies);
                        }

                        updateRefresh(isRefresh, true);
                        swipeRefreshLayout.setEnableLoadMore(messageGroupApplies.size() >= 20);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        VerifyMessageActivity.this.onError(t);
                    }

                });
    }

    private void updateRefresh(boolean isRefresh, boolean isSuc) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuc);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuc);
        }
    }


    private void agreeApply(MessageGroupApply messageGroupApply, boolean  applyStatus) {


     GroupApplyPassRequest request = new GroupApplyPassRequest(applyStatus);

        RetrofitManager.getRetrofitManager().getMessageService().groupApplyPass(messageGroupApply.getApplicationId(), request)
                .compose(RxSchedulers.handleResult(VerifyMessageActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (applyStatus) {
                            messageGroupApply.setApplyStatus("PASS");
                            ToastUtil.showToast(getString(R.string.agree_to_join));
                        } else {
                            messageGroupApply.setApplyStatus("REJECT");
                            ToastUtil.showToast(getString(R.string.refuse_to_join));
                        }

                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(t instanceof  BaseThrowable){
                            BaseThrowable baseThrowable = (BaseThrowable)t;
                            // "000600": the user is already a member of the group
                            if(TextUtils.equals(baseThrowable.getErrorCode(),"000600")||TextUtils.equals(baseThrowable.getErrorCode(),"000600")){
                                ToastUtil.showToast(getString(R.string.already_a_member_of_the_group));
                                messageGroupApply.setApplyStatus("PASS");
                                mAdapter.notifyDataSetChanged();
                            }else {
                                ToastUtil.showToast(t.getMessage());
                            }
                        }else {
                            VerifyMessageActivity.this.onError(t);
                        }

                    }
                });



    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_verify_message;
    }
}
