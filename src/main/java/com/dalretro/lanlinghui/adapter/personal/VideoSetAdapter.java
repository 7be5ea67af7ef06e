/*
 * Renders video collections as rows that show the collection name, shortened when long, inside a
 * rounded container. Each row's side margins depend on where the row sits in the list. convert is
 * the only bind step, and it recomputes the margins on every bind from the layout position and the
 * current item count.
 */
package com.dalretro.lanlinghui.adapter.personal;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.personal.VideoSetChildBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.ui.roundview.RoundLinearLayout;

/**
 * 视频合集的适配器
 */
public class VideoSetAdapter extends BaseQuickAdapter<VideoSetChildBean, BaseViewHolder> {

    public VideoSetAdapter() {
        super(R.layout.item_video_set);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoSetChildBean item) {
         RoundLinearLayout rl_parent=holder.getView(R.id.rl_parent);
         TextView tv_name=holder.getView(R.id.tv_name);
        String videoSetName=item.getCollectionName();
        // Names longer than 10 characters are cut to their first 10 characters plus an ellipsis,
        // so a 12-character name becomes 10 characters followed by "...". Empty or null names skip
        // the check.
        if (!TextUtils.isEmpty(videoSetName)){
            if (videoSetName.length()>10){
                videoSetName=videoSetName.substring(0,10)+"...";
            }
        }
         tv_name.setText(String.format(getContext().getString(R.string.xx_set),videoSetName));

        // The cast requires rl_parent to be the row's root view inside the RecyclerView. Every
        // branch reassigns the margins because a recycled row keeps the params from its previous
        // position.
        RecyclerView.LayoutParams layoutParams =(RecyclerView.LayoutParams) rl_parent.getLayoutParams();
        // The first row gets 16dp on the left, the last row 16dp on the right, and all others 5dp
        // on each side. With a single item, position 0 matches first, so that row gets 16dp left
        // and 5dp right.
        if (holder.getLayoutPosition()==0){
            layoutParams.setMargins(DisplayUtil.dp2px(getContext(),16),0,DisplayUtil.dp2px(getContext(),5),0);
        }else if (holder.getLayoutPosition()==getItemCount()-1){
            layoutParams.setMargins(DisplayUtil.dp2px(getContext(),5),0,DisplayUtil.dp2px(getContext(),16),0);
        }else{
            layoutParams.setMargins(DisplayUtil.dp2px(getContext(),5),0,DisplayUtil.dp2px(getContext(),5),0);
        }
        rl_parent.setLayoutParams(layoutParams);
    }
}
