/*
 * Shows draggable tag chips from NewAllTag items and reports user actions through CallBack: delete
 * by category id, select by category name, and sort with the whole reordered list. Position 0 is a
 * fixed tag. It is drawn in neutral colours, never shows the close icon, is not deleted by a tap
 * in edit mode, and nothing can be dropped onto it. setEdit switches edit mode and rebinds every
 * row. onItemMove reorders the backing list during a drag, and the holder's onItemFinish sends the
 * final order to the callback.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.widget.recycler.OnDragVHListener;
import com.dalretro.lanlinghui.widget.recycler.OnItemMoveListener;
import com.ui.roundview.RoundTextView;

import java.util.List;

public class DragGridViewAdapter extends BaseQuickAdapter<NewAllTag, DragGridViewAdapter.DragViewHolder> implements OnItemMoveListener {
    /**
     * Edit-mode flag, read on each bind and again when a tag is tapped. It only changes through
     * setEdit, which forces a full rebind.
     */
    private boolean isEdit;
    private CallBack callBack;

    public DragGridViewAdapter() {
        super(R.layout.item_drag_tag);
    }

    @Override
    protected void convert(DragViewHolder helper, NewAllTag item) {
        RoundTextView tv = helper.tv;
        ImageView ivClose = helper.ivClose;
        tv.setText(item.getCategoryName());
        // Both colour branches set background, stroke and text colour, so a recycled chip never
        // keeps the fixed tag's look or the normal look by mistake.
        if (helper.getLayoutPosition() == 0) {
            tv.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f5f));
            tv.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_d6d));
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color66));
        } else {
            tv.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_10_0b6));
            tv.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
        }
        if (isEdit) {
            if (helper.getLayoutPosition() > 0) {
                ivClose.setVisibility(View.VISIBLE);
            } else {
                ivClose.setVisibility(View.INVISIBLE);
            }
        } else {
            ivClose.setVisibility(View.INVISIBLE);
        }
        // The listener captures this row's item, so the delete reports the category id bound here.
        ivClose.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.del(item.getCategoryId());
            }
        });
        tv.setOnClickListener(v -> {
            if (callBack != null) {
                // In edit mode a tap on a deletable tag deletes it, like the close icon. Otherwise the tag
                // name is passed on as the selection.
                if (isEdit) {
                    // The position is read when the tap happens rather than at bind time, so it
                    // stays correct after rows have been dragged.
                    if (helper.getLayoutPosition() > 0) {
                        callBack.del(item.getCategoryId());
                    }
                } else {
                    callBack.select(item.getCategoryName());
                }
            }
        });
    }


    // Position 0 is fixed, nothing may be moved onto it
    @Override
    public void onItemMove(int fromPostion, int toPostion) {
        if (toPostion == 0) {
            return;
        }
        // Remove then insert at the target index. For example, moving from 1 to 3 in [A,B,C,D]
        // gives [A,C,D,B], which matches what notifyItemMoved(1, 3) animates.
        NewAllTag movedTag = getData().get(fromPostion);
        getData().remove(fromPostion);
        getData().add(toPostion, movedTag);
        notifyItemMoved(fromPostion, toPostion);
    }


    public class DragViewHolder extends BaseViewHolder implements OnDragVHListener {

        RoundTextView tv;
        ImageView ivClose;

        public DragViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv_tag);
            ivClose = view.findViewById(R.id.iv_close);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemFinish() {
            if (callBack != null) {
                callBack.sort(getData());
            }
        }
    }

    public void setEdit(boolean edit) {
        // notifyDataSetChanged is needed because close-icon visibility and tap behaviour are
        // decided in convert, so every visible row must rebind.
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void sort(List<NewAllTag> list);

        void select(String tag);


        void del(int id);
    }
}
