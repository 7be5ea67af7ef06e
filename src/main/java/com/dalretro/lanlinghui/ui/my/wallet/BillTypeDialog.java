/*
 * Shows a list of bill categories anchored to another view and reports the one the user picks. The
 * constructor builds a fixed list of BillType entries, each pairing a label with an int type code.
 * onCreate widens the content frame to the screen width and fills a RecyclerView with that list.
 * setType marks one entry as chosen, and it can be called before or after the popup is created.
 * Taps and dismissals go to the single registered BillTypeDialogListener.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.AttachPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.BillTypeAdapter;
import com.dalretro.lanlinghui.entry.money.BillType;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.ui.ClickLimit;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 账单类型弹窗
 */
public class BillTypeDialog extends AttachPopupView {
    /**
     * Stays null until onCreate runs, so setType checks it before asking for a redraw.
     */
    private BillTypeAdapter mAdapter;
    /**
     * Holds the entries that the adapter shows, and setType changes their chosen flags in place.
     */
    private final List<BillType> billTypeList = new ArrayList<>();
    private final Activity activity;
    private BillTypeDialogListener billTypeDialogListener;

    public BillTypeDialog(Activity context) {
        super(context);
        this.activity = context;
        // Rows appear in list order, not in order of type code: the codes run 0, 3, 4, 5, 1, 2, 6
        // from top to bottom.
        billTypeList.add(new BillType(context.getString(R.string.account_balance_statement), 0));
        billTypeList.add(new BillType(context.getString(R.string.live_broadcast_income_bill), 3));
        billTypeList.add(new BillType(context.getString(R.string.video_reward_bill), 4));
        billTypeList.add(new BillType(context.getString(R.string.creative_reward_bill), 5));
        billTypeList.add(new BillType(context.getString(R.string.recharge_bill), 1));
        billTypeList.add(new BillType(context.getString(R.string.blue_collar_bill), 2));
        billTypeList.add(new BillType(context.getString(R.string.blue_diamond_bill), 6));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        int screenSizeWidth = DisplayUtil.getScreenSizeWidth(activity);
        // New FrameLayout params make the frame as wide as the screen whatever width the layout
        // file gives it, while the height still follows the content.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenSizeWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(layoutParams);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new BillTypeAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BillType item = mAdapter.getItem(position);
                if (billTypeDialogListener != null) {
                    // The listener gets the entry's type code, not the row position, so reordering
                    // the rows does not change what callers receive.
                    billTypeDialogListener.onItemClick(item.getType());
                }
                // The listener's onItemClick runs before dismiss is requested, so callers see the
                // selection before their onDismiss callback.
                dismiss();
            }
        });

        // Any chosen flags already set by an earlier setType call are shown as soon as the list is
        // attached.
        mAdapter.setList(billTypeList);
    }

    public void setType(int type) {
        // Sets the flag on every entry whose code equals type and clears it on the rest; for
        // example, setType(3) selects only the second row, and an unknown code leaves no row
        // selected.
        for (BillType billType : billTypeList) {
            if (billType.getType() == type) {
                billType.setChoose(true);
            } else {
                billType.setChoose(false);
            }
        }
        if (mAdapter != null) {
            // Skipped before onCreate, when onCreate's setList shows the flags anyway.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback for the popup: onItemClick carries the picked type code, and onDismiss fires
     * whenever the popup closes, with or without a pick.
     */
    public interface BillTypeDialogListener {
        void onItemClick(int type);

        void onDismiss();
    }

    public void setBillTypeDialogListener(BillTypeDialogListener billTypeDialogListener) {
        this.billTypeDialogListener = billTypeDialogListener;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The base class's dismiss handling runs first, then the listener is told, whether the
        // popup closed from a tap or in any other way.
        if (billTypeDialogListener != null) {
            billTypeDialogListener.onDismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_money_bill_type_dialog;
    }

}
