/*
 * Shows career categories as expandable cards. An open card reveals a three-column grid of its
 * children, built by setChildRecyclerview with its own ChoosingInterestedChildAdapter. Each bind
 * of an open card gives the nested RecyclerView a new layout manager and a new child adapter,
 * filled from the category at this row's position. A change to the open flag or to a child's check
 * flag therefore shows once the row is rebound. A tap on a child comes back through
 * OnFlexboxListener as the parent position and the child position.
 */
package com.dalretro.lanlinghui.adapter.login;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.MyGridItemDecoration;
import com.dalretro.lanlinghui.entry.login.NewAccountTag;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundLinearLayout;

public class ChoosingInterestedCareerAdapter extends BaseQuickAdapter<NewAccountTag, BaseViewHolder> {
    private LayoutInflater inflater;
    private OnFlexboxListener mListener;

    public ChoosingInterestedCareerAdapter() {
        super(R.layout.item_choosing_interested_career);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAccountTag item) {
        int position = getItemPosition(item);
        RoundConstraintLayout clParent = (RoundConstraintLayout) helper.getView(R.id.clParent);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        RoundLinearLayout rlParent = (RoundLinearLayout) helper.findView(R.id.rlParent);
        RecyclerView rlvChild = (RecyclerView) helper.findView(R.id.flexboxLayout);
        ImageView ivArrow = (ImageView) helper.findView(R.id.ivArrow);
        tvTitle.setText(item.getCategoryName());
        //子项选中时的颜色
        String color = "#" + item.getColor();
        //背景颜色的
        String backgroundColor = "#" + "1A" + item.getColor();
        // The card background is the category colour at alpha 1A; for "3399FF" that is #1A3399FF.
        clParent.getDelegate().setBackgroundColor(Color.parseColor(backgroundColor));
        //设置图片
        Glide.with(getContext()).load(item.getCategoryIcon()).into(ivIcon);
        // The open flag decides whether the child area and its grid are shown and whether the
        // arrow points up or down. A closed card builds no child adapter.
        if (item.isOpen()) {
            rlParent.setVisibility(View.VISIBLE);
            rlvChild.setVisibility(View.VISIBLE);
            //设置子布局
            setChildRecyclerview(rlvChild, color, position);
            ivArrow.setImageResource(R.mipmap.choose_career_arrow_top);
        } else {
            rlParent.setVisibility(View.GONE);
            rlvChild.setVisibility(View.GONE);
            ivArrow.setImageResource(R.mipmap.choose_career_arrow_btm);
        }
    }

    /**
     * pp is the parent row position. It indexes getData() to find the children and is passed back
     * unchanged with each tap.
     */
    private void setChildRecyclerview(RecyclerView rv, String color, int pp) {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 3);
        rv.setNestedScrollingEnabled(false);
        // The row's RecyclerView is reused across binds, so the spacing decoration is added only
        // once; otherwise it would stack up on every rebind.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new MyGridItemDecoration(3, DisplayUtil.dip2px(getContext(), 20.0f), DisplayUtil.dip2px(getContext(), 10.0f), true));
        }
        rv.setLayoutManager(linearLayoutManager);
        // A new child adapter on each bind carries this category's colour. Its list comes from
        // getData() at position pp, so pp must be valid for the current data.
        ChoosingInterestedChildAdapter choosingInterestedChildAdapter = new ChoosingInterestedChildAdapter(color);
        choosingInterestedChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mListener != null) {
                    // position is the child's index within the grid, and pp is the category row.
                    mListener.onClick(pp, position);
                }
            }
        });
        rv.setAdapter(choosingInterestedChildAdapter);
        choosingInterestedChildAdapter.setList(getData().get(pp).getChildren());
    }

    public void setOnFlexboxListener(OnFlexboxListener listener) {
        mListener = listener;
    }

    public interface OnFlexboxListener {
        void onClick(int ppPosition, int position);
    }
}
