/*
 * A bottom sheet that shows one three-column grid of entries for picking a kind of bill. A tap
 * marks the entry as chosen, reports it to the listener and closes the sheet. The list is rebuilt
 * in onCreate, and the live reward entry is present only when the app's live flag is on.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.BillTypeAdapter;
import com.dalretro.lanlinghui.entry.money.BillType;

import java.util.ArrayList;
import java.util.List;

public class BlueCoinBillTypeSelectDialog extends BottomPopupView {
    private RecyclerView recyclerView;
    private BillTypeAdapter adapter;
    private SelectListener listener;
    List<BillType> incomeList = new ArrayList<>();

    public BlueCoinBillTypeSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BillTypeAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

             setType(position);
                // The second argument passed on is the adapter position, not the BillType's type
                // code: tapping the third entry reports 2, whatever code that entry holds.
                if (listener != null)
                    listener.select(BlueCoinBillTypeSelectDialog.this.adapter.getItem(position).getTitle(), position);
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // Clearing first stops a repeated onCreate from appending a second copy of every entry.
        incomeList.clear();
        incomeList.add(new BillType(getContext().getString(R.string.whole), 40));
        incomeList.add(new BillType(getContext().getString(R.string.video_reward), 41));
        incomeList.add(new BillType(getContext().getString(R.string.recharge), 42));
        // The live entry goes in before the ask-answer entry, so switching the flag moves
        // ask-answer from position 3 to position 4.
        if (MyApp.getInstance().isOpenLive){
            incomeList.add(new BillType(getContext().getString(R.string.live_reward), 24));
        }
        incomeList.add(new BillType(getContext().getString(R.string.ask_answer_reward), 44));
        adapter.setList(incomeList);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_blue_coin_bill_type_select;
    }

    /**
     * This marks the entry at list position `type` as chosen and clears the rest, then rebinds the
     * grid. A position out of range leaves nothing chosen.
     */
    public void setType(int type) {
        for (BillType billType : incomeList) {
            if (incomeList.indexOf(billType) == type) {
                billType.setChoose(true);
            } else {
                billType.setChoose(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setSelectListener(SelectListener selectListener) {
        listener = selectListener;
    }

    public interface SelectListener {
        void select(String title, int type);

    }
}
