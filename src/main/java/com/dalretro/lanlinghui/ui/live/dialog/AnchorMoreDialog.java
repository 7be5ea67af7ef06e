/*
 * Bottom popup that shows four fixed action items in a four-column grid and passes the tapped item
 * and its position to an optional listener. The item list and the adapter are built in the
 * constructor, so they exist before the popup inflates its layout. onCreate only binds them to the
 * grid. A tap and each showing both ask the adapter to redraw every cell.
 */
package com.dalretro.lanlinghui.ui.live.dialog;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.txlive.anchor.adapter.CommonItemAdapter;
import com.dalretro.txlive.anchor.bean.CommonItem;

import java.util.ArrayList;
import java.util.List;

public class AnchorMoreDialog extends BottomPopupView {

    private final List<CommonItem> commonItems = new ArrayList<>();
    private final CommonItemAdapter moreAdapter;

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, CommonItem item);
    }

    public AnchorMoreDialog(Context context) {
        super(context);
        // The order of these adds sets the grid order; with four columns these four items fill
        // exactly one row.
        commonItems.add(CommonItem.CAMERA_FLIP);
        commonItems.add(CommonItem.MIRROR);
        commonItems.add(CommonItem.SHARE);
        commonItems.add(CommonItem.LIVE_MANAGER);
        moreAdapter = new CommonItemAdapter(commonItems);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rvMore = findViewById(R.id.rvMore);
        rvMore.setAdapter(moreAdapter);
        rvMore.setLayoutManager(new GridLayoutManager(getContext(),4));
        moreAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener!=null){
                onItemClickListener.onItemClick(position,moreAdapter.getItem(position));
            }
            // The redraw runs after the listener, so any item state the listener changed is picked
            // up; with no listener set, the tap still only redraws.
            moreAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (moreAdapter!=null){
            moreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_anchor_more;
    }
}
