/*
 * Renders group search results with avatar, name and group ID, plus an action area chosen from the
 * item's join state and apply state. A joined group shows a joined label. Any other group shows an
 * apply button whose text, colour and clickability reflect whether an application is already
 * pending.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.GroupSearch;
import com.ui.roundview.RoundTextView;

public class AddSearchGroupAdapter extends BaseQuickAdapter<GroupSearch, BaseViewHolder> {
    public AddSearchGroupAdapter() {
        super(R.layout.item_message_add_search_group_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupSearch model) {
        RoundTextView tvAdd = baseViewHolder.findView(R.id.tvAdd);
        RoundTextView tvJoined = baseViewHolder.findView(R.id.tvJoined);

        // Join status wins over apply state: a joined group hides the apply button whatever
        // getApplyStateType returns.
        if (model.getJoinStatus()) {
            tvJoined.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
        } else {
            tvJoined.setVisibility(View.GONE);

            // The constant comes first, so a null apply state takes the else branch instead of
            // throwing.
            if ("ALREADY_APPLY".equals(model.getApplyStateType())) {
                //已申请
                tvAdd.setEnabled(false);
                tvAdd.setClickable(false);
                tvAdd.setText(getContext().getString(R.string.already_apply));
                tvAdd.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_b2d));
            } else {
                tvAdd.setEnabled(true);
                tvAdd.setClickable(true);
                tvAdd.setText(getContext().getString(R.string.apply_to_join));
                tvAdd.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
            }

            // The button is made visible only after its state is set, undoing the GONE that a
            // joined group's bind may have left on this recycled view.
            tvAdd.setVisibility(View.VISIBLE);
        }


        ImageView image = baseViewHolder.findView(R.id.headImage);
        TextView name = baseViewHolder.findView(R.id.tvName);
        TextView tvId = baseViewHolder.findView(R.id.tvId);
        // The placeholder logo shows until the avatar finishes loading.
        Glide.with(getContext()).load(model.getFaceUrl()).placeholder(R.mipmap.default_logo).into(image);
        name.setText(model.getGroupName());
        tvId.setText(model.getImGroupId());
    }
}
