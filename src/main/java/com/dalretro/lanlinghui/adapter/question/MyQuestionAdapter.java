/*
 * Binds the current user's questions to item_my_question rows: title, status badge, reward coin
 * amount, remaining reward time, comma-separated tags shown as chips, and an answer count. Which
 * of the badge, coin row and time row appear depends on auditStatus first, then on questionType
 * and questionStatus. Only the more view is registered for child clicks. The tag chips are rebuilt
 * from scratch on every bind.
 */
package com.dalretro.lanlinghui.adapter.question;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.question.MyQuestionBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.ui.roundview.RoundTextView;

import java.util.Arrays;
import java.util.List;

/**
 * 我的提问-适配器
 */
public class MyQuestionAdapter  extends  BaseQuickAdapter<MyQuestionBean.Bean, BaseViewHolder>{

    public MyQuestionAdapter() {
        super(R.layout.item_my_question);
        // The more view is the only child click the base adapter reports for this list.
        addChildClickViewIds(R.id.iv_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionBean.Bean item) {
         TextView tv_question=helper.getView(R.id.tv_question);
         LinearLayout ll_tag=helper.getView(R.id.ll_tag);
         LinearLayout ll_coin=helper.getView(R.id.ll_coin);
         TextView tv_coin=helper.getView(R.id.tv_coin);
         FlexboxLayout flexboxLayout=helper.getView(R.id.tag_layout);

         LinearLayout ll_time=helper.getView(R.id.ll_time);
         TextView tv_time=helper.getView(R.id.tv_time);
         RoundTextView tv_status=helper.getView(R.id.tv_status);
         TextView tv_num=helper.getView(R.id.tv_num);
         ImageView iv_more=helper.getView(R.id.iv_more);

         // Audit states 1 and 3 take precedence: the badge shows a red-on-pink label, the time row
         // is hidden, and the coin row still appears for questionType 2.
         if (item.getAuditStatus() ==1 || item.getAuditStatus() ==3){//审核中  审核拒绝
             tv_status.setVisibility(View.VISIBLE);
             if (item.getAuditStatus()==1){
                 tv_status.setText(getContext().getString(R.string.under_review));
             }else{
                 tv_status.setText(getContext().getString(R.string.refused));
             }
             tv_status.getDelegate().setBackgroundColor(Color.parseColor("#FDE9E8"));
             tv_status.setTextColor(Color.parseColor("#EC6A68"));
             ll_time.setVisibility(View.GONE);
             // questionType 2 is the only type that shows a reward amount, taken from
             // getRewardBccNum.
             if (item.getQuestionType() ==2){
                 ll_coin.setVisibility(View.VISIBLE);
                 tv_coin.setText(String.valueOf(item.getRewardBccNum()));
             }else{
                 ll_coin.setVisibility(View.GONE);
             }
         }else{
             // For any other audit state, a type 2 question shows the coin row plus either a grey
             // ended badge when questionStatus is 1 or the remaining reward time. Other types hide
             // the coin row, the time row and the badge.
             if (item.getQuestionType() ==2){
                 ll_coin.setVisibility(View.VISIBLE);

                 if (item.getQuestionStatus() ==1){//已结束
                     ll_time.setVisibility(View.GONE);
                     tv_status.setVisibility(View.VISIBLE);
                     tv_status.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f6f));
                     tv_status.setTextColor(Color.parseColor("#A1A1A1"));
                     tv_status.setText(getContext().getString(R.string.end_question));
                 }else{
                     tv_status.setVisibility(View.GONE);
                     ll_time.setVisibility(View.VISIBLE);
                     tv_time.setText(item.getRewardSurplusTime());
                 }
                 tv_coin.setText(String.valueOf(item.getRewardBccNum()));
             }else{
                 ll_coin.setVisibility(View.GONE);
                 ll_time.setVisibility(View.GONE);
                 tv_status.setVisibility(View.GONE);
             }
         }
        tv_question.setText(item.getQuestionTitle());

        // Old chips are cleared first because a recycled row would otherwise keep the tags of the
        // previous question.
        flexboxLayout.removeAllViews();
        // Tags are split on commas, so "a,b,c" gives three chips. An empty tag name still yields
        // one chip with empty text.
        List<String> tagList= Arrays.asList(item.getTagName().split(","));
        for (int i = 0; i < tagList.size(); i++) {
            // Each chip is an 11sp rounded label with 8dp corners, 8dp side padding and a 7dp gap
            // before the next chip.
            RoundTextView tv=new RoundTextView(getContext());
            tv.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_eff));
            tv.setTextSize(11);
            tv.setText(tagList.get(i));
            tv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_0b6));
            tv.getDelegate().setCornerRadius(DisplayUtil.dip2px(getContext(), 8f));
            tv.setPadding(DisplayUtil.dip2px(getContext(), 8f), 0, DisplayUtil.dip2px(getContext(), 8f), 0);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(0, 0, DisplayUtil.dip2px(getContext(), 7f), 0);
            tv.setLayoutParams(linearParams);
            flexboxLayout.addView(tv);
        }

        // A positive answer count shows the number followed by a fixed answer suffix, so 4 gives
        // "4 回答". Zero or less shows the no-answer string.
        tv_num.setText(item.getAnswerNum()>0?item.getAnswerNum()+" 回答":getContext().getString(R.string.no_answer));

    }



}
