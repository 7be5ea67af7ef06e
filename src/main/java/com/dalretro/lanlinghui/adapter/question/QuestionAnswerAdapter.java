/*
 * Binds each QuestionBean to a list row showing the question title with the current search keyword
 * highlighted, an answer count, a row of tag chips built from a comma-separated tag string and,
 * for reward-type questions, the coin amount and remaining time. The keyword is given at
 * construction and can be replaced through setKeyword, and rows bound after that use the new
 * value. Taps on the answer button reach listeners through the base adapter's child-click
 * mechanism. The button is hidden on questions whose account id matches the current account.
 */
package com.dalretro.lanlinghui.adapter.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.question.QuestionBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.ui.roundview.RoundFrameLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import java.util.Arrays;
import java.util.List;

public class QuestionAnswerAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    /**
     * Passed to the highlight helper on every bind, so it affects only rows bound after it is set.
     */
    private String keyword;

    public QuestionAnswerAdapter(String keyword) {
        super(R.layout.item_question_answer);

        // Registers the answer button so its taps are delivered to the adapter's child-click
        // listener, separately from whole-row item clicks.
        addChildClickViewIds(R.id.rl_answer);

        this.keyword = keyword;

    }

    /**
     * Only stores the keyword, with no notify call, so rows already on screen keep their old
     * highlighting until they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionBean questionBean) {
        TextView tvQuestion = holder.getView(R.id.tv_question);
        FlexboxLayout flexboxLayout = holder.getView(R.id.tag_layout);
        TextView tvNum = holder.getView(R.id.tv_num);
        RoundTextView tvDownTime = holder.getView(R.id.tv_down_time);
        LinearLayout llCoin = holder.getView(R.id.ll_coin);
        RoundFrameLayout rlAnswer = holder.getView(R.id.rl_answer);
        ImageView ivCoin = holder.getView(R.id.iv_coin);
        TextView tvCoin = holder.getView(R.id.tv_coin);

        MyUtil.setSearchKeywordLightText(tvQuestion, questionBean.getQuestionTitle(), keyword);

        // For example, answerNum 3 gives "3 " followed by the huida string, while zero or a
        // negative count shows the no_answer text instead.
        tvNum.setText(questionBean.getAnswerNum() > 0 ? questionBean.getAnswerNum() + " " + getContext().getString(R.string.huida) : getContext().getString(R.string.no_answer));

        // Rows are recycled, so the chips from the previously bound question are removed first;
        // without this, tags would pile up across binds.
        flexboxLayout.removeAllViews();

        // For example, "a,b" yields two chips and a string with no comma yields one. An empty
        // string splits into a single empty element, so one empty chip is shown.
        List<String> tagList = Arrays.asList(questionBean.getTagName().split(","));

        for (int index = 0; index < tagList.size(); index++) {
            RoundTextView child = new RoundTextView(getContext());
            child.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_eff));
            child.setTextSize(10);
            child.setText(tagList.get(index));
            child.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
            child.getDelegate().setCornerRadius(DisplayUtil.dip2px(getContext(), 8));
            child.setPadding(DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 2),
                    DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 2));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only a 5dp right margin separates the chips, with no top or bottom spacing between
            // them.
            layoutParams.setMargins(0, 0, DisplayUtil.dip2px(getContext(), 5), 0);

            child.setLayoutParams(layoutParams);
            flexboxLayout.addView(child);
        }

        // Type 2 is the reward case. It shows the coin amount and, depending on status, a
        // countdown; every other type hides both.
        if (questionBean.getQuestionType() == 2) {
            llCoin.setVisibility(View.VISIBLE);
            tvCoin.setText(String.valueOf(questionBean.getRewardBccNum()));

            // Status 1 hides the countdown. Any other status shows the remaining time formatted
            // into the string resource.
            if (questionBean.getQuestionStatus() == 1) {
                tvDownTime.setVisibility(View.GONE);
            } else {
                tvDownTime.setVisibility(View.VISIBLE);
                tvDownTime.setText(String.format(getContext().getString(R.string.remaining_until_the_end_of_the_bounty_xx), questionBean.getRewardSurplusTime()));
            }

        } else {
            llCoin.setVisibility(View.GONE);
            tvDownTime.setVisibility(View.GONE);
        }

        // Ids are compared with ==, and on a match the answer button is hidden, so users are not
        // offered it on their own questions.
        if (questionBean.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
            rlAnswer.setVisibility(View.GONE);
        } else {
            rlAnswer.setVisibility(View.VISIBLE);
        }


    }
}
