/*
 * Shows a single-choice list of string values, each with a checked or unchecked radio icon and a
 * unit suffix chosen by type. selectIndex starts at −1, so no row is checked until setSelectIndex
 * is called, and that call redraws every row.
 */
package com.dalretro.lanlinghui.adapter.question;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;

public class QuestionRadioAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectIndex = -1;

    /**
     * 0 appends the currency string and any other value appends the day string.
     */
    private int type;


    public QuestionRadioAdapter(int type) {
        super(R.layout.item_question_radio);

        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.iv_check);
        TextView textView = helper.getView(R.id.tv_text);

        if (selectIndex == helper.getLayoutPosition()) {
            imageView.setImageResource(R.mipmap.bounty_radio_checked);
        } else {
            imageView.setImageResource(R.mipmap.bounty_radio_uncheck);
        }

        // For example, "10" with type 0 shows "10" followed by the currency string.
        textView.setText(item + (type == 0 ? getContext().getString(R.string.currency) : getContext().getString(R.string.day)));
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // A full refresh redraws the previously checked row as unchecked along with the new one.
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

}
