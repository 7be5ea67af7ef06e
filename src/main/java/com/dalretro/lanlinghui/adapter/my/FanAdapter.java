/*
 * Binds fan entries to rows of an alphabetically grouped list that has a normal mode and an edit
 * mode. A letter header appears only on the first row of each sort letter, found by a linear scan
 * in getPositionForSection. In edit mode, marked per item by isShow, the chat and follow buttons
 * give way to a checkbox. Each checkbox click flips the item's isSelect flag and tells the single
 * registered listener.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.Fan;
import com.ui.roundview.RoundTextView;

import java.util.List;

public class FanAdapter extends BaseQuickAdapter<Fan, BaseViewHolder> {
    public FanAdapter() {
        super(R.layout.layout_my_fan_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, Fan model) {
        TextView tvLetter = helper.findView(R.id.tvLetter);
        final ImageView checkBox = helper.findView(R.id.smoothCheckBox);
        ImageView ivChatFan = helper.findView(R.id.ivChat);
        final RoundTextView tvFollowFan = helper.findView(R.id.tvFollow);
        final RoundTextView tvNoFollowFan = helper.findView(R.id.tvNoFollow);

        // sortLetters must be non-empty, or charAt(0) throws. For sort letters A, A, B, the second
        // A row maps to position 0 and hides its header, while the B row maps to itself and shows
        // it.
        char si = model.sortLetters.charAt(0);
        int position = helper.getLayoutPosition();
        int selectLetterPosition = getPositionForSection(si);
        if (position == selectLetterPosition) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(model.sortLetters);
        } else {
            tvLetter.setVisibility(View.GONE);
        }

        TextView title = helper.findView(R.id.tvTitle);
        title.setText(model.name);
        //编辑状态下，隐藏聊天
        if (model.isShow) {
            ivChatFan.setVisibility(View.GONE);
            tvFollowFan.setVisibility(View.GONE);
            tvNoFollowFan.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            ivChatFan.setVisibility(View.VISIBLE);
            tvFollowFan.setVisibility(View.VISIBLE);
            tvNoFollowFan.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        }

        // The click listener is set again on every bind, so a recycled checkbox toggles the item
        // bound now and not the one it showed before.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.isSelect = !model.isSelect;
                checkBox.setImageResource(model.isSelect ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
                if (mListener != null) {
                    mListener.onCheckedChanged();
                }
            }
        });
        checkBox.setImageResource(model.isSelect ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
        // Outside edit mode the earlier block made both follow buttons visible. This step narrows
        // that to the one button that matches the follow status.
        if (!model.isShow) {
            if (model.isFollowStatus()) {
                tvFollowFan.setVisibility(View.VISIBLE);
                tvNoFollowFan.setVisibility(View.GONE);
            } else {
                tvFollowFan.setVisibility(View.GONE);
                tvNoFollowFan.setVisibility(View.VISIBLE);
            }
        }
        Glide.with(getContext()).load(model.getAvatar()).into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.tvBrief, TextUtils.isEmpty(model.getSignature()) ? getContext().getString(R.string.no_brief_introduction) : model.getSignature());

    }

    /**
     * 根据首字母所在列表的位置
     */
    public int getPositionForSection(int section) {
        // Compares each item's upper-cased first sort letter with the given character code. It
        // scans the whole list on every call and returns -1 when no row matches.
        List<Fan> data = getData();
        for (int i = 0; i < data.size(); i++) {
            String sortStr = data.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    /**
     * One listener serves all rows. It is told only that some selection changed, not which item
     * changed.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        this.mListener = listener;
    }

    public interface OnSmoothCheckBoxCheckedListener {

        void onCheckedChanged();
    }
}
