/*
 * Shows a bottom sheet with a horizontal row of four share operators and reports which one the
 * user taps. onCreate finds the list view, fills it from a fixed item list, then wires the clicks.
 * The chosen OperatorItem goes to an optional OperatorListener, and the sheet closes either way.
 * The cancel view only closes it.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.OperatorAdapter;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.HorizontalItemDecoration;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.ui.ClickLimit;

import java.util.ArrayList;
import java.util.List;

public class InviteDialog extends BottomPopupView {

    private RecyclerView rvShare;
    private OperatorAdapter shareOperatorAdapter;
    private OperatorListener operatorListener;

    public InviteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Order matters: initData sets the adapter on rvShare, which initView must find first.
        // initEvent attaches a listener to shareOperatorAdapter, which initData creates.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        rvShare = findViewById(R.id.rvShare);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvShare.setLayoutManager(linearLayoutManager);
        rvShare.addItemDecoration(new HorizontalItemDecoration(30, getContext()));
    }

    private void initData() {
        // With a horizontal layout manager, the order of this list is the on-screen order from
        // left to right.
        List<OperatorItem> list = new ArrayList<>();
        list.add(OperatorItem.WECHAT_FRIEND);
        list.add(OperatorItem.WECHAT_CYCLE);
        list.add(OperatorItem.QQ);
        list.add(OperatorItem.QZONE);
        shareOperatorAdapter = new OperatorAdapter(list);
        rvShare.setAdapter(shareOperatorAdapter);
    }

    private void initEvent() {
        findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareOperatorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener is optional; without one, a tap only closes the sheet.
                if (operatorListener != null) {
                    // getItem takes the adapter position, so it returns the matching OperatorItem
                    // from the list built in initData.
                    operatorListener.onClick(shareOperatorAdapter.getItem(position));
                }
                dismiss();
            }
        });
    }

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_invite;
    }

    public interface OperatorListener {
        void onClick(OperatorItem operatorItem);
    }

}
