/*
 * Binds a list of groups into rows that show the group's avatar, its name with the current keyword
 * highlighted, and a close icon. The keyword and the close-icon flag are shared by the whole
 * adapter and are read on every bind, so changing either one affects all rows.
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
import com.ui.utils.MyUtil;

public class AddGroupAdapter extends BaseQuickAdapter<MessageGroup, BaseViewHolder> {

    private String keyword;

    /**
     * Defaults to true, so close icons show until showHideClose(false) is called.
     */
    private boolean isShow = true;

    public AddGroupAdapter(String keyword) {
        super(R.layout.item_message_add_group_adapter);
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Rebinds every row because the highlight depends on the keyword, not on the item.
        notifyDataSetChanged();
    }

    public void showHideClose(boolean isShow) {
        // Only stores the flag, so rows already on screen keep their close icon until they are
        // rebound, for example by setKeyword or a data change.
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageGroup model) {

        ImageView close = baseViewHolder.findView(R.id.close);
        ImageView image = baseViewHolder.findView(R.id.headImage);
        TextView tvTitle = baseViewHolder.findView(R.id.tvName);

        Glide.with(getContext()).load(model.getFaceUrl()).into(image);
        MyUtil.setSearchKeywordLightText(tvTitle,model.getGroupName(),keyword);

        if (isShow){
            close.setVisibility(View.VISIBLE);
        }else{
            close.setVisibility(View.GONE);
        }
    }
}
