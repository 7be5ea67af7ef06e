/*
 * Binds recommended creator records to the item_good_creator row layout: the avatar and title icon
 * are loaded with Glide, and the nickname and a formatted fan count are set as text. A
 * CallBackListener can be stored through setChildListener; its attentionOrCancel method carries a
 * user id, a follow status and a row position.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.study.RecommendCreatorBean;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainLearnCreatorAdapter extends BaseQuickAdapter<RecommendCreatorBean.RecordBean, BaseViewHolder> {
    private CallBackListener listener;

    public MainLearnCreatorAdapter() {
        super(R.layout.item_good_creator);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCreatorBean.RecordBean item) {
        ImageView ivIcon = (ImageView) helper.getView(R.id.ivIcon);
        CircleImageView ivPhoto = (CircleImageView) helper.getView(R.id.iv_photo);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvAttention = (TextView) helper.getView(R.id.tv_attention);
        RoundLinearLayout rlAttention = (RoundLinearLayout) helper.getView(R.id.rl_attention);
        RoundTextView tvAttentionD = (RoundTextView) helper.getView(R.id.tv_attentiond);
        Glide.with(getContext()).load(item.getAvatar()).into(ivPhoto);
        Glide.with(getContext()).load(item.getTitleIcon()).into(ivIcon);
        tvName.setText(item.getNickname());
        // The fan count is first passed through NumberUtils.processMaxNumFormatW, and the result
        // is inserted into the localized xx_person_attention string template.
        tvAttention.setText(String.format(getContext().getString(R.string.xx_person_attention), NumberUtils.processMaxNumFormatW(item.getFansNum())));



    }

    public void setChildListener(CallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Receivers get a user id, a boolean status and the adapter position of the row it concerns.
     */
    public interface CallBackListener {
        void attentionOrCancel(int userId, boolean status, int position);
    }
}
