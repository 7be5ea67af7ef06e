/*
 * Binds question answers to item_answer_list rows. Each row shows the author avatar, name and
 * time, badges for the viewer's own answer and for an adopted answer, the first text paragraph, up
 * to three thumbnails and up to two reply previews. Answer text and images arrive as JSON string
 * arrays that Gson parses on every bind. Clicks on the comment, like, more, reply, avatar and name
 * views go through the base adapter's child-click listener. Thumbnail taps go to the optional
 * CallBack with the answer's row position and are dropped until setCallBack is called.
 */
package com.dalretro.lanlinghui.adapter.question;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.GridHorizontalItemDecoration;
import com.dalretro.lanlinghui.adapter.my.PersonalDynamicChildAdapter;
import com.dalretro.lanlinghui.entry.question.QuestionAnswerBean;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 回答列表适配器
 */
public class AnswerListAdapter extends BaseQuickAdapter<QuestionAnswerBean, BaseViewHolder> {

    public AnswerListAdapter() {
        super(R.layout.item_answer_list);
        // Registering these ids makes the base adapter's child-click listener fire for them, and
        // the listener tells them apart by view id.
        addChildClickViewIds(R.id.ll_comment,R.id.ll_like,R.id.iv_more,R.id.ll_reply,R.id.ivAvatar,R.id.tv_name);
    }
    /**
     * Receives thumbnail taps. It stays null until setCallBack assigns it, and it is read at tap
     * time, not at bind time.
     */
    private CallBack callBack;
    @Override
    protected void convert(BaseViewHolder holder, QuestionAnswerBean bean) {
          CircleImageView ivAvatar=holder.getView(R.id.ivAvatar);
          TextView tv_name=holder.getView(R.id.tv_name);
          TextView tv_time=holder.getView(R.id.tv_time);
          RoundTextView tv_my_answer=holder.getView(R.id.tv_my_answer);
          RoundTextView tv_status=holder.getView(R.id.tv_status);
          ImageView iv_more=holder.getView(R.id.iv_more);//更多
          TextView tv_answer=holder.getView(R.id.tv_answer);
          RecyclerView rv_img=holder.getView(R.id.rv_img);
          TextView tv_comment_num=holder.getView(R.id.tv_comment_num);
          ImageView iv_like=holder.getView(R.id.iv_like);
          TextView tv_like_num=holder.getView(R.id.tv_like_num);
          LinearLayout ll_reply=holder.getView(R.id.ll_reply);
          TextView tv_reply1=holder.getView(R.id.tv_reply1);
          TextView tv_reply2=holder.getView(R.id.tv_reply2);
          TextView tv_reply_num=holder.getView(R.id.tv_reply_num);

        Glide.with(getContext()).load(bean.getAccountAvatar()).into(ivAvatar);
        tv_name.setText(bean.getAccountName());
        tv_time.setText(bean.getAnswerReleaseTime());

        // answerIntroduce holds a JSON array of strings, and only its first entry is shown. A
        // blank field, an empty array or a null parse result hides the text view.
        if (!TextUtils.isEmpty(bean.getAnswerIntroduce())){
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> listString = GsonUtils.fromJson(bean.getAnswerIntroduce(),type);
            if (listString!= null && listString.size()>0){
                tv_answer.setVisibility(View.VISIBLE);
                tv_answer.setText(listString.get(0));
            }else{
                tv_answer.setVisibility(View.GONE);
            }
        }else{
            tv_answer.setVisibility(View.GONE);
        }

        tv_comment_num.setText(String.valueOf(bean.getCommentNum()));
        tv_like_num.setText(String.valueOf(bean.getLikeNum()));
        // Each flag sets the view in both branches because a recycled row keeps the icon and
        // visibility from the answer it showed before.
        if (bean.isLike()){
            iv_like.setImageResource(R.mipmap.home_niced);
        }else{
            iv_like.setImageResource(R.mipmap.ic_good_gray);
        }
        if (bean.isMyAnswer()){
            tv_my_answer.setVisibility(View.VISIBLE);
        }else{
            tv_my_answer.setVisibility(View.GONE);
        }
        if (bean.isAdoptStatus()){
            tv_status.setVisibility(View.VISIBLE);
        }else{
            tv_status.setVisibility(View.GONE);
        }

        // answerImg is also a JSON string array. At most three images are passed on, so five URLs
        // become the first three, and the row position lets image taps report which answer they
        // belong to.
        if (TextUtils.isEmpty(bean.getAnswerImg())){
            rv_img.setVisibility(View.GONE);
        }else{
            rv_img.setVisibility(View.VISIBLE);
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> listString = GsonUtils.fromJson(bean.getAnswerImg(),type);
            if (listString != null && listString.size()>0){
                setImageAdapter(listString.size()>3?listString.subList(0,3):listString,rv_img,holder.getLayoutPosition());
            }else{
                rv_img.setVisibility(View.GONE);
            }
        }

        // getCommentList must not return null here. The first reply fills tv_reply1 and a second
        // reply fills tv_reply2; later replies get no preview.
        if (bean.getCommentList().size()>0){
            List<QuestionAnswerBean.CommentBean> list=bean.getCommentList();
            ll_reply.setVisibility(View.VISIBLE);
            setCommentText(list.get(0),tv_reply1);
            if (list.size()>1){
                tv_reply2.setVisibility(View.VISIBLE);
                setCommentText(list.get(1),tv_reply2);
            }else{
                tv_reply2.setVisibility(View.GONE);
            }

            // The total line appears only when commentNum is greater than the two previews, so 5
            // shows the formatted total with 5 while 1 or 2 hide it. It reads commentNum, not the
            // list size.
            if (bean.getCommentNum() > 2){
                String str= String.format(getContext().getString(R.string.total_reply_num_xx),bean.getCommentNum());
                tv_reply_num.setVisibility(View.VISIBLE);
                tv_reply_num.setText(str);
            }else{
                tv_reply_num.setVisibility(View.GONE);
            }

        }else{
            ll_reply.setVisibility(View.GONE);
        }

    }


    /**
     * Every bind sets a fresh adapter, span count and click listener for the bound answer. The
     * decoration is added only once and is not stacked again.
     */
    private void setImageAdapter(List<String> imageUrls, RecyclerView recyclerView,final int parentPosition){

            // Nested scrolling is off so the inner image grid does not scroll on its own inside
            // the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            PersonalDynamicChildAdapter imageAdapter=new PersonalDynamicChildAdapter(imageUrls);
            // Any image tap reports parentPosition, the answer's row position captured at bind
            // time, not which image was tapped.
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                   if (callBack!= null){
                       callBack.clickImg(parentPosition);
                   }
                }
            });
            // The span count equals the image count up to 3. One image takes the full width, two
            // images split the row, and three images share three columns.
            if (imageUrls.size()==1){
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
            }else if (imageUrls.size()==2){
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
            }else{
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
            }
            if (recyclerView.getItemDecorationCount()==0){
                recyclerView.addItemDecoration(new GridHorizontalItemDecoration(3, getContext()));
            }
            recyclerView.setAdapter(imageAdapter);
    }

    /**
     * 设置评论
     */
    private void setCommentText(QuestionAnswerBean.CommentBean commentBean, TextView tv_reply1) {
        // Reply text is the nickname, a colon, then the content. The span runs from 0 to the
        // nickname length plus one, so the colon is coloured with the name: "ab:hi" colours "ab:".
        String text=commentBean.getNickname()+":"+commentBean.getCommentContent();
        SpannableString ss=new SpannableString(text);
        ForegroundColorSpan fcs=new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.color_0b6));
        ss.setSpan(fcs,0,commentBean.getNickname().length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_reply1.setText(ss);
    }



    /**
     * The hosting screen implements this to learn which answer's images were tapped.
     */
    public  interface CallBack{
        void clickImg(int position);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
