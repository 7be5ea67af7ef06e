/*
 * Binds the current user's answers to item_my_answer rows. Each row shows the first text
 * paragraph, with a rounded badge in front when the answer was adopted, plus the question title, a
 * comment count line and an image grid. Text and images arrive as JSON string arrays that Gson
 * parses on every bind. Delete and question-title taps go through the base adapter's child-click
 * listener, and adopted answers turn off clicks on the delete view.
 */
package com.dalretro.lanlinghui.adapter.question;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.GridHorizontalItemDecoration;
import com.dalretro.lanlinghui.adapter.my.PersonalDynamicChildAdapter;
import com.dalretro.lanlinghui.entry.question.AnswerBean;
import com.dalretro.lanlinghui.widget.text.RoundBackGroundColorSpan;
import com.ui.roundview.RoundTextView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Shows the user's own answers. Only the question title and delete view are registered as child
 * clicks, and images have no click handling here.
 */
public class MyAnswerAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {

    public MyAnswerAdapter() {
        super(R.layout.item_my_answer);
        addChildClickViewIds(R.id.tv_delete,R.id.tv_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean item) {

        TextView tv_answer=helper.getView(R.id.tv_answer);
        RoundTextView tv_question=helper.getView(R.id.tv_question);
        TextView tv_num=helper.getView(R.id.tv_num);
        TextView tv_delete=helper.getView(R.id.tv_delete);
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);


        // Only the first entry of the answerIntroduce array is shown. An empty array or a null
        // parse result leaves the content empty, but the view stays visible.
        if (!TextUtils.isEmpty(item.getAnswerIntroduce())){
            tv_answer.setVisibility(View.VISIBLE);

            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> listString = GsonUtils.fromJson(item.getAnswerIntroduce(),type);
            String content="";
            if (listString != null && listString.size()>0){
                content=listString.get(0);
            }
            // For adopted answers the adopted label goes in front of the content. The rounded
            // background span covers only the label, from 0 to the label's length.
            if (item.isAdoptStatus()){
                String text=getContext().getString(R.string.adopted);
                SpannableString ss = new SpannableString(text+content);
                RoundBackGroundColorSpan span=new RoundBackGroundColorSpan(getContext(), Color.parseColor("#0FD19D"),Color.parseColor("#0FD19D"));
                ss.setSpan(span,0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_answer.setText(ss);
            }else{
                tv_answer.setText(content);
            }

        }else{
            tv_answer.setVisibility(View.GONE);
        }
        // Adopted answers grey out the delete view and make it non-clickable. Both branches reset
        // colour and clickability because a recycled row keeps its last state.
        if (item.isAdoptStatus()){
            tv_delete.setTextColor(ContextCompat.getColor(getContext(),R.color.color99));
            tv_delete.setClickable(false);
        }else{
            tv_delete.setTextColor(ContextCompat.getColor(getContext(),R.color.color_ec6));
            tv_delete.setClickable(true);
        }
        tv_question.setText(item.getQuestionTitle());
        // A positive count is shown as the number directly followed by the comment string, so 3
        // gives "3" plus that string. Zero or less shows the no-comment string.
        tv_num.setText(item.getCommentNum()>0?item.getCommentNum()+getContext().getString(R.string.comment):getContext().getString(R.string.no_comment));
        // Unlike the answer list, every image URL is passed on, so five images lay out as a row of
        // three and a row of two.
        if (TextUtils.isEmpty(item.getAnswerImg())){
            recyclerView.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> listString = GsonUtils.fromJson(item.getAnswerImg(),type);
            if (listString != null && listString.size()>0){
                setImageAdapter(listString,recyclerView);
            }else{
                recyclerView.setVisibility(View.GONE);
            }
        }

    }
    /**
     * The span count is the image count capped at 3. A new adapter is set on every bind, so the
     * grid holds only this answer's images.
     */
    private void setImageAdapter(List<String> imageUrls, RecyclerView recyclerView){
            PersonalDynamicChildAdapter imageAdapter=new PersonalDynamicChildAdapter(imageUrls);
            if (imageUrls.size()==1){
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
            }else if (imageUrls.size()==2){
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
            }else{
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
            }
            // recycled rows keep their decoration, so add it only once
            if (recyclerView.getItemDecorationCount()==0){
                recyclerView.addItemDecoration(new GridHorizontalItemDecoration(3, getContext()));
            }
            recyclerView.setAdapter(imageAdapter);
    }
}
