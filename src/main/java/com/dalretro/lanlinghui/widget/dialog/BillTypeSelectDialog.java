/*
 * A bottom sheet for picking which kind of bill to filter by. The choices are an "all" chip, a
 * recharge chip, and two three-column grids of income and withdrawal entries built in init(). Each
 * tap does four things in order: it records a flat selectIndex, updates the chosen flags in the
 * matching list, repaints the chips, and reports the title and type code to the SelectListener
 * before closing. Every close, whether by cancel or after a pick, then ends in the listener's
 * dismiss() callback from beforeDismiss().
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.BillTypeAdapter;
import com.dalretro.lanlinghui.entry.money.BillType;
import com.ui.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class BillTypeSelectDialog extends BottomPopupView {
    private RoundTextView tvAll, tvRecharge;
    private RecyclerView rvIncome, rvOutlay;
    private BillTypeAdapter incomeAdapter, outlayAdapter;
    private SelectListener listener;
    /**
     * These lists back the two grids, and their order fixes the adapter positions. selectIndex
     * flattens every choice into one number: 0 is "all", 1 is recharge, income entries start at 2,
     * and outlay entries start right after the income entries.
     */
    List<BillType> incomeList = new ArrayList<>();
    List<BillType> outlayList = new ArrayList<>();
    //选中的index
    private int selectIndex = 0;

    public BillTypeSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        tvAll = findViewById(R.id.tv_all);
        tvRecharge = findViewById(R.id.tv_recharge);
        rvIncome = findViewById(R.id.recycler_income);
        rvOutlay = findViewById(R.id.recycler_outlay);
        // Cancel closes without a select() call, so the listener only hears dismiss().
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        tvAll.setOnClickListener(view -> {
            // "All" reports -1 as its type code and recharge reports 19. Neither goes through the
            // grids, so no BillType choose flag changes here.
            selectIndex = 0;
            setSelectStyle();
            if (listener != null)
                listener.select(getContext().getString(R.string.whole), -1);
            dismiss();
        });
        tvRecharge.setOnClickListener(view -> {
            selectIndex = 1;
            setSelectStyle();
            if (listener != null)
                listener.select(getContext().getString(R.string.blue_collar_recharge), 19);
            dismiss();
        });
        // Both grids use three columns, so five entries lay out as rows of three and two.
        rvIncome.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvOutlay.setLayoutManager(new GridLayoutManager(getContext(), 3));
        incomeAdapter = new BillTypeAdapter();
        incomeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Adding 2 skips the two fixed chips: income position 0 gives selectIndex 2, which
                // setSelectStyle treats as neither chip, leaving both grey.
                selectIndex = position + 2;
                setIncomeType(position);
                setSelectStyle();
                if (listener != null)
                    listener.select(incomeAdapter.getItem(position).getTitle(), incomeAdapter.getItem(position).getType());
                dismiss();
            }
        });
        rvIncome.setAdapter(incomeAdapter);
        outlayAdapter = new BillTypeAdapter();
        outlayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Outlay positions are shifted past all income entries. With live enabled there
                // are five income items, so outlay position 1 gives 1 + 5 + 2 = 8.
                selectIndex = position + incomeList.size() + 2;
                setOutlayType(position);
                setSelectStyle();
                if (listener != null)
                    listener.select(outlayAdapter.getItem(position).getTitle(), outlayAdapter.getItem(position).getType());
                dismiss();
            }
        });
        rvOutlay.setAdapter(outlayAdapter);
        // Clearing before adding keeps entries from doubling if init runs again on the same
        // dialog.
        incomeList.clear();
        incomeList.add(new BillType(getContext().getString(R.string.whole_income), 20));
        incomeList.add(new BillType(getContext().getString(R.string.video_income), 21));
        incomeList.add(new BillType(getContext().getString(R.string.ask_answer_income), 22));
        incomeList.add(new BillType(getContext().getString(R.string.active_income), 23));
        // The live entries (24 in income, 34 in outlay) appear only when the app flag is on.
        // Without them each list has four entries, which moves the outlay selectIndex offset down
        // by one.
        if (MyApp.getInstance().isOpenLive){
            incomeList.add(new BillType(getContext().getString(R.string.live_broadcast_revenue), 24));
        }
        incomeAdapter.setList(incomeList);
        outlayList.clear();
        outlayList.add(new BillType(getContext().getString(R.string.whole_outlay), 30));
        outlayList.add(new BillType(getContext().getString(R.string.video_income_withdraw), 31));
        outlayList.add(new BillType(getContext().getString(R.string.question_income_withdraw), 32));
        outlayList.add(new BillType(getContext().getString(R.string.active_income_withdraw), 33));
        if (MyApp.getInstance().isOpenLive){
            outlayList.add(new BillType(getContext().getString(R.string.live_income_withdraw), 34));
        }

        outlayAdapter.setList(outlayList);
        // The first paint highlights "all", because selectIndex starts at 0.
        setSelectStyle();
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        // This runs for every dismissal, including after a select(), so the listener sees select()
        // first and dismiss() second.
        if (listener != null) {
            listener.dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bill_type_select;
    }

    /**
     * Both chips are reset to grey first and then only the one matching selectIndex 0 or 1 is
     * highlighted, so any grid choice leaves both grey. The adapters are then asked to rebind so
     * their rows reflect the current choose flags.
     */
    private void setSelectStyle() {
        tvAll.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f5f));
        tvAll.setTextColor(Color.parseColor("#727583"));
        tvRecharge.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f5f));
        tvRecharge.setTextColor(Color.parseColor("#727583"));
        if (selectIndex == 0) {
            tvAll.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
            tvAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fff));
        } else if (selectIndex == 1) {
            tvRecharge.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
            tvRecharge.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fff));
        }
        if (incomeAdapter != null)
            incomeAdapter.notifyDataSetChanged();
        if (outlayAdapter != null)
            outlayAdapter.notifyDataSetChanged();
    }

    /**
     * The argument is a list position, not a type code: the entry at that index is marked chosen
     * and every other income entry is cleared. A position outside the list clears them all.
     */
    public void setIncomeType(int type) {
        for (BillType billType : incomeList) {
            if (incomeList.indexOf(billType) == type) {
                billType.setChoose(true);
            } else {
                billType.setChoose(false);
            }
        }
        incomeAdapter.notifyDataSetChanged();
    }

    /**
     * This works the same as setIncomeType but over the outlay list and adapter. It leaves the
     * income flags untouched.
     */
    public void setOutlayType(int type) {
        for (BillType billType : outlayList) {
            if (outlayList.indexOf(billType) == type) {
                billType.setChoose(true);
            } else {
                billType.setChoose(false);
            }
        }
        outlayAdapter.notifyDataSetChanged();
    }

    public void setSelectListener(SelectListener selectListener) {
        listener = selectListener;
    }

    /**
     * select() receives the shown title and the BillType type code (or -1 or 19 for the chips).
     * dismiss() follows every close.
     */
    public interface SelectListener {
        void select(String title, int type);

        void dismiss();
    }
}
