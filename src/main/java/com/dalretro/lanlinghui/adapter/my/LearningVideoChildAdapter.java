/*
 * Sizes each image row of a learning video grid to a fixed height. The Integer items carry no data
 * that gets bound.
 */
package com.dalretro.lanlinghui.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.uuzuche.lib_zxing.DisplayUtil;

public class LearningVideoChildAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int height = 0;
    public LearningVideoChildAdapter() {
        super(R.layout.layout_my_learning_video_adapter_child);
        // The height is computed once, as screenWidthPx divided by 3 minus 30dp. With
        // screenWidthPx at 1080 and 30dp equal to 90px, it comes to 360 - 90 = 270px.
        int i = SmartUtil.dp2px(30);
        height = DisplayUtil.screenWidthPx / 3 - i;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        RoundedImageView imageView = helper.getView(R.id.roundedImageView);
        imageView.getLayoutParams().height = height;
    }
}
