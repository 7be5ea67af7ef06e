/*
 * Binds live recordings to rows of a manage list that can enter an edit mode, marked per item by
 * isShow. In edit mode the content slides right to reveal a SmoothCheckBox. Tapping the box
 * toggles the item's isSelect flag, updates the box and notifies the single registered listener.
 * The title, duration, creation time and cover are bound in every mode.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.LiveBean;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;

public class LiveManagerAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    /**
     * A 44dp shift, converted to pixels once per adapter (for example 88px at density 2). It is
     * used as the content's horizontal offset in edit mode.
     */
    private final int translate = SizeUtils.dp2px(44);
    public LiveManagerAdapter() {
        super(R.layout.layout_my_live_manager_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveBean liveBean) {

        final ConstraintLayout layout = helper.findView(R.id.contentLayout);

        // Both branches set the offset, so a recycled row never keeps the shift of the item it
        // showed before.
        if (liveBean.isShow) {
            layout.setTranslationX(translate);
        } else {
            layout.setTranslationX(0);
        }

        final SmoothCheckBox box = helper.findView(R.id.smoothCheckBox);
        helper.setVisible(R.id.smoothCheckBox,liveBean.isShow);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveBean.isSelect = ! liveBean.isSelect;
                box.setChecked(liveBean.isSelect);
                if (null != mListener) {
                    mListener.onCheckedChanged();
                }
            }
        });
        // Sets the box from the model on every bind, matching the state that the click handler
        // maintains.
        box.setChecked(liveBean.isSelect);

        TextView tvContent = (TextView) helper.getView(R.id.tvContent);
        tvContent.setText(liveBean.getLiveTitle());
        helper
                .setText(R.id.tvTime,getContext().getString(R.string.duration)+":"+NumberUtils.stringForTime(liveBean.getLivePlaybackDuration()))
                .setText(R.id.tvCreateTime,liveBean.getCreateTime());

        ImageView image = helper.getView(R.id.image);
        Glide.with(getContext()).load(liveBean.getCoverUrl()).into(image);

    }

    private LiveManagerAdapter.OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(LiveManagerAdapter.OnSmoothCheckBoxCheckedListener listener) {
        this.mListener = listener;
    }

    public interface OnSmoothCheckBoxCheckedListener {

        void onCheckedChanged();
    }
}
