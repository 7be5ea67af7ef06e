/*
 * Shows a list of strings with a check icon that is visible only on the row whose layout position
 * equals selectPosition. The initial selection comes from the constructor and can later be changed
 * through setSelectPosition.
 */
package com.dalretro.lanlinghui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;

public class CommonTextAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectPosition = -1;

    public CommonTextAdapter2(int selectPosition) {
        super(R.layout.item_common_text2);
        this.selectPosition = selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinding every row is what hides the check on the row that was previously selected.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        ImageView iv_check = (ImageView) helper.getView(R.id.iv_check);
        tv_name.setText(item);
        if (selectPosition == helper.getLayoutPosition()) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so row text does not shift when
            // the selection moves.
            iv_check.setVisibility(View.INVISIBLE);
        }
    }
}
