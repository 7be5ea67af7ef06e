/*
 * Binds recommended question entries: the title, the first text of the answer's introduction, the
 * answerer's name and avatar, the like state and counts, and up to three answer image thumbnails
 * in a nested grid. The introduction, image list and content arrive as JSON strings and are parsed
 * with Gson on every bind. Each bind gives the nested grid a new QuestionChildImageAdapter. A tap
 * on any thumbnail is forwarded as onChildClick with the outer row's position. Taps on the grid,
 * avatar and name go through the base adapter's child-click listener.
 */
package com.dalretro.lanlinghui.adapter.question;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dalretro.lanlinghui.adapter.my.QuestionChildImageAdapter;
import com.dalretro.lanlinghui.entry.question.QuestionImageBean;
import com.dalretro.lanlinghui.entry.question.RecommendQuestionListBean;
import com.dalretro.lanlinghui.entry.question.RequestQuestion;
import com.dalretro.lanlinghui.utils.NumberUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerRecommendAdapter extends BaseQuickAdapter<RecommendQuestionListBean.RecommendBean, BaseViewHolder> {

    private CallBack callBack;

    public QuestionAnswerRecommendAdapter() {
        super(R.layout.item_question_answer_recommend);

        // These three views report taps through the base adapter's child-click listener, not
        // through CallBack.
        addChildClickViewIds(R.id.recyclerView, R.id.iv_photo, R.id.tv_name);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendQuestionListBean.RecommendBean item) {

        TextView tvQuestion = helper.getView(R.id.tv_question);
        TextView tvAnswer = helper.getView(R.id.tv_answer);
        CircleImageView circleImageView = helper.getView(R.id.iv_photo);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivLike = helper.getView(R.id.iv_like);
        TextView tvLike = helper.getView(R.id.tv_like_num);
        TextView tvCommentNum = helper.getView(R.id.tv_comment_num);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        tvQuestion.setText(item.getQuestionTitle());

        // The introduction is a JSON array of strings and only its first element is shown. For
        // example, ["Hi","more"] shows "Hi", while an empty array, an empty string or a null value
        // hides the text.
        if (!TextUtils.isEmpty(item.getAnswerInfo().getAnswerIntroduce())){
            tvAnswer.setVisibility(View.VISIBLE);

            Type type = new TypeToken<List<String>>() {
            }.getType();

            List<String> img = GsonUtils.fromJson(item.getAnswerInfo().getAnswerIntroduce(), type);
            if (img != null && img.size() > 0) {

                tvAnswer.setVisibility(View.VISIBLE);
                tvAnswer.setText(img.get(0));
            } else {
                tvAnswer.setVisibility(View.GONE);
            }

        }else {
            tvAnswer.setVisibility(View.GONE);
        }

        tvName.setText(item.getAnswerInfo().getAccountName());
        Glide.with(getContext()).load(item.getAnswerInfo().getAccountAvatar()).into(circleImageView);

        if (item.getAnswerInfo().isAnswerLikeStatus()) {
            ivLike.setImageResource(R.mipmap.home_niced);
        } else {
            ivLike.setImageResource(R.mipmap.ic_good_gray);
        }

        tvLike.setText(NumberUtils.processMaxNumFormatW(item.getLikeNum()));
        tvCommentNum.setText(NumberUtils.processMaxNumFormatW(item.getCommentNum()));

        // When the image JSON is empty the grid is hidden, and neither the images nor the content
        // are parsed.
        if (TextUtils.isEmpty(item.getAnswerInfo().getAnswerImg())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            Type type = new TypeToken<List<String>>() {
            }.getType();

            List<String> img = GsonUtils.fromJson(item.getAnswerInfo().getAnswerImg(), type);

            type = new TypeToken<List<RequestQuestion>>() {
            }.getType();

            // The content is parsed only to find the stored size of its first image-type block.
            List<RequestQuestion> content = GsonUtils.fromJson(item.getAnswerInfo().getAnswerContent(), type);


            if (img != null && img.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);


                // These stay 0 when the content has no block of item type 1, and in that case the
                // first thumbnail receives 0,0.
                int width = 0;
                int height = 0;
                // size of the first image item is used for the first thumbnail
                for (RequestQuestion requestQuestion : content != null ? content : new ArrayList<RequestQuestion>()) {
                    if (requestQuestion.getItemType() == 1) {
                        width = requestQuestion.getWidth();
                        height = requestQuestion.getHeight();
                        break;
                    }
                }

                // The list is capped at three; for example, five images show only the first three.
                if (img.size() > 3) {
                    img = img.subList(0, 3);
                }

                List<QuestionImageBean> imageBeanList = new ArrayList<>();
                for (int index = 0; index < img.size(); index++) {

                    // Only the first thumbnail gets the measured width and height, and the rest
                    // are given 0,0.
                    imageBeanList.add(index == 0 ?
                            new QuestionImageBean(img.get(index), width, height) :
                            new QuestionImageBean(img.get(index), 0, 0));
                }
                // The row's layout position at bind time is captured here, and it is the value
                // later reported by onChildClick.
                setImageAdapter(imageBeanList, recyclerView, helper.getLayoutPosition());
            } else {
                recyclerView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Rebuilds the nested grid on every bind, with a new child adapter and a layout manager sized
     * to the image count.
     */
    private void setImageAdapter(List<QuestionImageBean> imgList, RecyclerView recyclerView, int position) {

        if (recyclerView.getItemAnimator() != null) {
            // A zero change duration removes the change animation on the nested list.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }


        QuestionChildImageAdapter adapter = new QuestionChildImageAdapter(imgList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> childAdapter, View view, int childPosition) {
                if (callBack != null) {
                    // Reports the outer row position rather than childPosition, so the receiver is
                    // not told which thumbnail was tapped.
                    callBack.onChildClick(position);
                }
            }
        });

        // The column count equals the image count, up to three. One image fills the width, two
        // share it in halves, and three sit in thirds.
        if (imgList.size() == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        } else if (imgList.size() == 2) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        // A recycled RecyclerView keeps its decorations across binds, so adding one only when none
        // exists stops the spacing from stacking up on each rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridHorizontalItemDecoration(3, getContext()));
        }
        recyclerView.setAdapter(adapter);
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives thumbnail taps from the nested grids.
     */
    public interface CallBack {

        void onChildClick(int position);
    }
}
