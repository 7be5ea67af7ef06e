/*
 * Binds rule strings into numbered rows and shows each row's one-based index beside its text. Only
 * the last row gets special handling. If its text contains the join_rule string, the text from
 * that match to the end becomes a tappable link that opens ActiveRuleActivity with the argument 7.
 * Every other row, and a last row without the match, gets plain text.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.activitys.ActiveRuleActivity;

public class Active1RuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public Active1RuleAdapter() {
        super(R.layout.item_active1_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvRule = helper.getView(R.id.tv_rule);
        // Layout position is zero-based, so the first row shows "1". The same one-based value is
        // compared with getItemCount() to detect the last row.
        int position = helper.getLayoutPosition() + 1;
        tvIndex.setText(String.valueOf(position));
        if (position == getItemCount()) {
            if (item.contains(getContext().getString(R.string.join_rule))) {
                SpannableString builder = new SpannableString(item);
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(getContext(),R.color.color_0b6)); //设置文本颜色
                        //去掉下划线
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        ActiveRuleActivity.start(getContext(), 7);
                    }
                };
                // indexOf returns the first occurrence. It cannot be -1 here because contains()
                // was checked just above, so the span start is valid.
                int start = item.indexOf(getContext().getString(R.string.join_rule));


                int end = item.length();
                // The link runs from the rule text to the end of the line
                builder.setSpan(clickableSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the TextView would not pass touches to the
                // ClickableSpan, and tapping the link would do nothing.
                tvRule.setMovementMethod(LinkMovementMethod.getInstance());

                tvRule.setText(builder);
            } else {
                // Plain setText replaces any spanned link text left behind when a recycled view
                // previously held the last row.
                tvRule.setText(item);
            }
        } else {
            tvRule.setText(item);
        }
    }
}
