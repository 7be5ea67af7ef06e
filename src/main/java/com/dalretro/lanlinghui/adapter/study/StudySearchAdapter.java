/*
 * Binds study search results and search history in one list. Type 0 rows show a LearnTag with its
 * picture, name, update time, description and subscription state, and type 1 rows show a past
 * search string. The type is read from each LearnSearchTag, and each case reads only the payload
 * that belongs to it.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.study.LearnSearchTag;
import com.dalretro.lanlinghui.entry.study.LearnTag;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.ui.roundview.RoundTextView;

public class StudySearchAdapter extends BaseMultiItemQuickAdapter<LearnSearchTag, BaseViewHolder> {

    public StudySearchAdapter() {
        super();
        addItemType(0, R.layout.layout_study_study_search);
        addItemType(1, R.layout.layout_study_search_history_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, LearnSearchTag learnSearchTag) {
        switch (learnSearchTag.getItemType()) {
            case 0:
                LearnTag learnTag = learnSearchTag.getLearnTag();
                Glide.with(getContext()).load(learnTag.getContentPicture()).into((ImageView) holder.getView(R.id.image));
                // The time line is the update_time string, a colon and a space, then the creation
                // time passed through TimeUtil.removeHMS.
                holder.setText(R.id.title, learnTag.getTagName())
                        .setText(R.id.time, getContext().getString(R.string.update_time) + ": " + TimeUtil.removeHMS(learnTag.getCreateTime()))
                        .setText(R.id.detail, learnTag.getContentAbout());
                RoundTextView roundTextViewUnSub = holder.getView(R.id.roundTextViewUnSub);
                RoundTextView roundTextViewSub = holder.getView(R.id.roundTextViewSub);
                // Exactly one of the two subscription buttons is visible; both are set on every
                // bind so a recycled row cannot end up showing both.
                if (learnTag.isSubscriptionStatus()) {
                    roundTextViewUnSub.setVisibility(View.GONE);
                    roundTextViewSub.setVisibility(View.VISIBLE);
                } else {
                    roundTextViewUnSub.setVisibility(View.VISIBLE);
                    roundTextViewSub.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.setText(R.id.tvContent, learnSearchTag.getHistoryTag().getHistory());
                break;
            default:
                break;
        }
    }
}
