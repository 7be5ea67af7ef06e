/*
 * Binds message groups to rows with an alphabetical section header, name, avatar and optional
 * check box. Each bind asks getPositionForSection whether the row is the first of its letter, so
 * the data must already be sorted by sortLetters. Selection is kept in each item's select flag, so
 * it survives row recycling, and check box taps report to the registered listener.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.MessageGroup;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;

import java.util.List;

public class GroupManagerAdapter extends BaseQuickAdapter<MessageGroup, BaseViewHolder> {

    private OnSmoothCheckBoxCheckedListener mListener;

    public GroupManagerAdapter() {
        super(R.layout.layout_message_group_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageGroup item) {
        TextView tvLetter = helper.findView(R.id.tvLetter);

        //根据position获取分类的首字母的Char ascii值
        int section = item.sortLetters.charAt(0);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (helper.getLayoutPosition() == getPositionForSection(section)) {
            // First row of its letter: with sortLetters A, A, B, headers show at rows 0 and 2
            // only.
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(item.sortLetters);
        } else {
            tvLetter.setVisibility(View.GONE);
        }

        SmoothCheckBox smoothCheckBox = helper.findView(R.id.smoothCheckBox);
        TextView tvTitle = helper.findView(R.id.tvTitle);
        tvTitle.setText(item.getGroupName());

        if (item.isShow()) {
            smoothCheckBox.setVisibility(View.VISIBLE);
        } else {
            smoothCheckBox.setVisibility(View.GONE);
        }

        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the captured item, not the row, so the state stays right after the holder
                // is reused.
                item.setSelect(!item.isSelect());
                smoothCheckBox.setChecked(item.isSelect());
                if (mListener != null) {
                    mListener.onCheckedChanged();
                }
            }
        });

        // Set on every bind so a recycled check box shows this item's state.
        smoothCheckBox.setChecked(item.isSelect());

        Glide.with(getContext())
                .load(item.getFaceUrl())
                .into((ImageView) helper.getView(R.id.image));

    }

    /**
     * 获取该字母第一次出现时的Position
     */
    public int getPositionForSection(int section) {

        // Returns the first index whose uppercased first sort letter equals section, or -1, which
        // matches no row so no header shows; an empty sortLetters makes charAt throw.
        List<MessageGroup> data = getData();
        for (int i = 0; i < data.size(); i++) {
            String sortStr = data.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        this.mListener = listener;
    }

    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }
}
