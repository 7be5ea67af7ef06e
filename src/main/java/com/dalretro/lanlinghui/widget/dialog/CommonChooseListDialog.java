/*
 * A bottom sheet listing plain strings. Tapping a row reports its index through
 * CallBackListener.setlect and closes the sheet; the cancel button closes it without a selection.
 * beforeDismiss calls onDismiss on every close, so a tapped row gives setlect followed by
 * onDismiss. The list is handed to the adapter once in onCreate, so later changes to the caller's
 * reference are not shown unless the adapter is refreshed.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.CommonTextAdapter;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.DividerItemDecoration;

import java.util.List;

public class CommonChooseListDialog extends BottomPopupView {

    private RecyclerView recyclerView;
    private CommonTextAdapter adapter;
    /**
     * Shown in order, so a reported position indexes straight into this list.
     */
    private List<String> list;
    private int selectPosition;

    public CommonChooseListDialog(Context context, List<String> list, int selectPosition) {
        super(context);
        this.list = list;
        this.selectPosition = selectPosition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tv_cancel).setOnClickListener(view -> { dismiss();});

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, ColorUtils.getColor(R.color.color_ddd), 0.5f));
        adapter = new CommonTextAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (callBackListener != null) {
                    // The position is reported before dismiss, so for a tapped row setlect always
                    // comes before onDismiss.
                    callBackListener.setlect(position);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        adapter.setList(list);

    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        if (callBackListener != null) {
            callBackListener.onDismiss();
        }
    }

    private CallBackListener callBackListener;

    /**
     * With no listener, taps still close the sheet but nothing is reported.
     */
    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public interface CallBackListener {
        /**
         * 消失前回调
         */
        void onDismiss();

        /**
         * 选中
         * @param position
         */
        void setlect(int position);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common_choose_list;
    }
}
