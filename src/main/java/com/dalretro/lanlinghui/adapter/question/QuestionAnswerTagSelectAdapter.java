/*
 * Shows tag categories as chips and highlights the one at selectIndex with an accent stroke,
 * tinted background and accent text, while all others use neutral colors. Position 0 is
 * highlighted until setSelectIndex changes it.
 */
package com.dalretro.lanlinghui.adapter.question;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.ui.roundview.RoundTextView;

public class QuestionAnswerTagSelectAdapter extends BaseQuickAdapter<NewAllTag, BaseViewHolder> {

    private int selectIndex=0;

    public QuestionAnswerTagSelectAdapter() {
        super(R.layout.item_question_answer_tag_select);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewAllTag newAllTag) {

        RoundTextView textView = holder.getView(R.id.tv_tag);
        textView.setText(newAllTag.getCategoryName());

        // Both branches set all three colors, because a recycled view may still carry the selected
        // style from an earlier bind.
        if (holder.getLayoutPosition() == selectIndex) {
            textView.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
            textView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_10_0b6));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
        } else {
            textView.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_d6d));
            textView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f5f));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color66));
        }
    }

    /**
     * Only stores the index and does not notify the adapter. Rows already shown keep their look
     * until they are rebound.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
