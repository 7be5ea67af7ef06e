/*
 * Shows a bottom popup with two horizontal rows built from OperatorItem lists: share targets, and
 * actions such as save, disabled save and report. What each row holds depends on fromType,
 * canDownload, and whether id equals the current account's id. Tapping any item passes it to
 * OperatorListener and then dismisses. onCreate runs initView, initData and initEvent in that
 * order, because initEvent attaches listeners to adapters that initData creates. setAccountId and
 * setCanDownload store their value and, once the views exist, rebuild both adapters and their
 * listeners.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.OperatorAdapter;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.HorizontalItemDecoration;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.ui.ClickLimit;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗
 */

public class ShareDialog extends BottomPopupView{

    /**
     * Values for fromType. Only VIDEO, LEARN_VIDEO, MY_VIDEO and TUTORIALS add the in-app FRIEND
     * target and an action row; every other value gets just the four external targets and a hidden
     * action row.
     */
    public static final int SHARE_FROM_VIDEO = 21;
    public static final int SHARE_FROM_LEARN_VIDEO = 22;
    public static final int SHARE_FROM_DYNAMIC = 23;
    public static final int SHARE_FROM_LIVE = 24;
    public static final int SHARE_FROM_MY_VIDEO = 25;

    public static final int SHARE_FROM_TUTORIALS = 26;
    public static final int SHARE_FROM_ANSWER = 27;
    private final int fromType;
    private boolean canDownload;
    /**
     * Account compared with the current one to decide whether REPORT is shown; it is 0 after the
     * three-argument constructor until setAccountId is called.
     */
    private int id;

    public ShareDialog(Context context,int fromType,int id,boolean canDownload) {
        super(context);
        this.fromType = fromType;
        this.id = id;
        this.canDownload = canDownload;
        XLog.d("分享-是否可以下载："+canDownload);
    }
    public ShareDialog(Context context,int fromType,boolean canDownload) {
        super(context);
        this.fromType = fromType;
        this.canDownload = canDownload;
        XLog.d("分享-是否可以下载："+canDownload);
    }

    private OperatorAdapter shareOperatorAdapter;
    private OperatorAdapter operatorAdapter;
    private RecyclerView rvShare;
    private RecyclerView rvOperator;
    private boolean isSelf;
    private boolean isDown;

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        rvShare = (RecyclerView) findViewById(R.id.rvShare);
        LinearLayoutManager shareLayoutManager = new LinearLayoutManager(getContext());
        shareLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShare.setLayoutManager(shareLayoutManager);
        rvShare.addItemDecoration(new HorizontalItemDecoration(30,getContext()));

        LinearLayoutManager operatorLayoutManager = new LinearLayoutManager(getContext());
        operatorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOperator = (RecyclerView) findViewById(R.id.rvOperator);
        rvOperator.setLayoutManager(operatorLayoutManager);
        rvOperator.addItemDecoration(new HorizontalItemDecoration(30,getContext()));
    }

    /**
     * Worked cases: MY_VIDEO gives FRIEND plus four targets, and SAVE even when downloading is
     * off, with no REPORT. VIDEO with canDownload false and someone else's id gives SAVE_BAN and
     * REPORT. LIVE gives four targets and an empty, hidden action row.
     */
    private void initData() {
        List<OperatorItem> shareData = new ArrayList<>();
        if (fromType == SHARE_FROM_VIDEO ||this.fromType == SHARE_FROM_LEARN_VIDEO
         || this.fromType == SHARE_FROM_MY_VIDEO
                || this.fromType == SHARE_FROM_TUTORIALS){
            shareData.add(OperatorItem.FRIEND);
        }
        shareData.add(OperatorItem.WECHAT_FRIEND);
        shareData.add(OperatorItem.WECHAT_CYCLE);
        shareData.add(OperatorItem.QQ);
        shareData.add(OperatorItem.QZONE);
        shareOperatorAdapter = new OperatorAdapter(shareData);
        rvShare.setAdapter(shareOperatorAdapter);

        List<OperatorItem> operatorData = new ArrayList<>();
        if (this.fromType == SHARE_FROM_VIDEO || this.fromType == SHARE_FROM_LEARN_VIDEO
         || this.fromType == SHARE_FROM_MY_VIDEO
                || this.fromType == SHARE_FROM_TUTORIALS){
            if (canDownload || this.fromType == SHARE_FROM_MY_VIDEO) {
                operatorData.add(OperatorItem.SAVE);
            } else {
                operatorData.add(OperatorItem.SAVE_BAN);
            }

            // REPORT needs all three conditions: another account's id, and neither MY_VIDEO nor
            // TUTORIALS.
            if (id != CurrentInfoSetting.INSTANCE.currentId()&&this.fromType != SHARE_FROM_MY_VIDEO&&this.fromType != SHARE_FROM_TUTORIALS){
                operatorData.add(OperatorItem.REPORT);
            }

        }

        operatorAdapter = new OperatorAdapter(operatorData);
        rvOperator.setAdapter(operatorAdapter);

        // Hides the action row when no actions apply, so an empty strip is not shown.
        if (operatorData.size()>0){
            rvOperator.setVisibility(View.VISIBLE);
        }else {
            rvOperator.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareOperatorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener runs before dismiss, and dismiss happens even when no listener is
                // set.
                if (operatorListener != null) {
                    OperatorItem operatorItem = shareOperatorAdapter.getItem(position);
                    operatorListener.onClick(operatorItem);
                }
                dismiss();
            }
        });
        operatorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (operatorListener != null) {
                    OperatorItem operatorItem = operatorAdapter.getItem(position);
                    operatorListener.onClick(operatorItem);
                }
                dismiss();
            }
        });
    }


    /**
     * The views exist only after onCreate, so before then the id is just stored for the first
     * initData. Afterwards the adapters are recreated, which is why initEvent must run again to
     * wire the new instances.
     */
    public void setAccountId(int id){
        this.id = id;
        if (rvOperator!=null&&rvShare!=null){
            initData();
            initEvent();
        }
    }
    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
        XLog.d("分享设置-是否可以下载："+canDownload);
        if (rvOperator!=null&&rvShare!=null){
            initData();
            initEvent();
        }
    }


    private OperatorListener operatorListener;

    public interface OperatorListener {
        void onClick(OperatorItem operatorItem);
    }

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    public void setSelfAndDown(boolean isSelf,boolean isDown) {
        this.isSelf = isSelf;
        this.isDown = isDown;
    }
}
