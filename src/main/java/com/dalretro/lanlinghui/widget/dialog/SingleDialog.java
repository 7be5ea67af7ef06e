/*
 * Shows a bottom popup with a non-cyclic wheel over the given strings; it remembers the last
 * scrolled entry and, on confirm, hands it to OnSingleListener and dismisses.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;

import java.util.ArrayList;
import java.util.List;

public class SingleDialog extends BottomPopupView {

    public OnSingleListener onSingleListener;

    private List<String> mData = new ArrayList<>();

    private String text;

    /**
     * Preselects the first entry so confirming without scrolling returns mData.get(0); mData must
     * be non-empty, or get(0) throws here.
     */
    public SingleDialog(Context context, List<String> mData, OnSingleListener onSingleListener) {
        super(context);
        this.mData = mData;
        this.onSingleListener = onSingleListener;
        this.text = mData.get(0);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_wheel_single;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        WheelView wheelView = findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(5);
        wheelView.setLineSpacingMultiplier(2);
        // The adapter reads mData directly for count and items, so it always reflects the list
        // passed in.
        wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return mData.size();
            }

            @Override
            public Object getItem(int index) {
                return mData.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return 1;
            }
        });
        // Updates the pending choice on each wheel selection; nothing is reported until confirm.
        wheelView.setOnItemSelectedListener((index)->{
            text = mData.get(index);
        });
        findViewById(R.id.tvCancel).setOnClickListener((view) ->{
            dismiss();
        });
        // Calls the listener without a null check, so the listener passed to the constructor has
        // to be non-null.
        findViewById(R.id.tvSure).setOnClickListener((view) -> {
            onSingleListener.onSelectText(text);
            dismiss();
        });
    }

    public interface OnSingleListener {
        void onSelectText(String text);
    }
}
