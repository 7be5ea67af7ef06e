/*
 * Shows a plain list of strings, writing each one into the row's single text view.
 */
package com.dalretro.lanlinghui.adapter.question;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;

public class QuestionAnswerMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public QuestionAnswerMenuAdapter() {
        super(R.layout.item_question_answer_menu);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {

        TextView tvTitle = holder.getView(R.id.tv_text);

        tvTitle.setText(s);

    }
}
