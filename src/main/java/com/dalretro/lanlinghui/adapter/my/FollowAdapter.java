/*
 * Binds followed users to rows of an alphabetically grouped list with an edit mode. It works like
 * the fan list, but only rows with isFollow set can enter edit mode. A tap on the user area is
 * routed into the library's item-child click handling, and letter headers come from a linear scan
 * in getPositionForSection. Checkbox clicks toggle the item's isSelect flag and notify the one
 * registered listener.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.Follow;
import com.ui.roundview.RoundTextView;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {

    public FollowAdapter() {
        super(R.layout.layout_my_follow_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, Follow model) {

        ConstraintLayout convertView = helper.findView(R.id.cl_user);
        TextView tvLetter = helper.findView(R.id.tvLetter);
        final ImageView checkBox = helper.findView(R.id.smoothCheckBox);
        ImageView ivChatFan = helper.findView(R.id.ivChat);
        final RoundTextView tvFollowFan = helper.findView(R.id.tvFollow);
        final RoundTextView tvNoFollowFan = helper.findView(R.id.tvNoFollow);

        // The position is looked up from the item when the click happens, not captured at bind
        // time. It therefore stays correct after rows are inserted or removed above it.
        if (convertView != null) {
            convertView.setOnClickListener(v -> setOnItemChildClick(convertView,getItemPosition(model)));
        }

        // sortLetters must be non-empty. The letter header shows only when this row is the first
        // one with its letter.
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
        if (model.isShow && model.isFollow) {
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
        // Picks the follow button by isFollow and hides it in edit mode. With isShow true and
        // isFollow false, the chat icon is visible and the checkbox and both buttons are hidden.
        // With isShow false and isFollow true, only the chat icon and the follow button show.
        if (model.isFollow) {
            if (model.isShow){
                tvFollowFan.setVisibility(View.GONE);
            } else {
                tvFollowFan.setVisibility(View.VISIBLE);
            }
            tvNoFollowFan.setVisibility(View.GONE);
        } else {
            tvFollowFan.setVisibility(View.GONE);
            if (model.isShow){
                tvNoFollowFan.setVisibility(View.GONE);
            } else {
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
        // Returns the index of the first item whose upper-cased first sort letter equals the given
        // character code, or -1 if no item matches.
        List<Follow> data = getData();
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
     * Shared by all rows and notified on every checkbox toggle, without being told which item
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
