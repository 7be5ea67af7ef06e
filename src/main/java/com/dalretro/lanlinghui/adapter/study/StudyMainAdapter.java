/*
 * Binds the second-level study list, where each StudyBean carries one of several payload beans and
 * its item type says which one to read. The constructor maps six types to four layouts, and
 * convert switches on the holder's view type to fill the title and, for icon rows, load the icon
 * with Glide. Types 0 and 1 share a title layout and types 3 and 4 share a content layout. Type 5
 * uses its own layout, and nothing is bound to it.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.StudyBean;
import com.dalretro.lanlinghui.entry.study.LearnHome;

/**
 * study 二级列表
 */
public class StudyMainAdapter extends BaseMultiItemQuickAdapter<StudyBean, BaseViewHolder> {

    public StudyMainAdapter() {
        // Both title types use one layout but read different beans: type 0 the TitleStudyBean,
        // type 1 the MajorListBean's category name.
        addItemType(0, R.layout.layout_study_main_title);
        addItemType(1, R.layout.layout_study_main_title);
        addItemType(2, R.layout.layout_study_main_content_subscription);
        addItemType(3, R.layout.layout_study_main_content);
        addItemType(4, R.layout.layout_study_main_content);
        addItemType(5, R.layout.layout_study_main_null);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyBean studyBean) {
        // Switching on the holder's view type keeps each case in step with the layout inflated for
        // it, and each case reads only the getter that belongs to its type.
        switch (holder.getItemViewType()) {
            case 0:
                holder.setText(R.id.title, studyBean.getTitleStudyBean().getTitle());
                break;
            case 1:
                LearnHome.MajorListBean majorListBean = studyBean.getMajorListBean();
                TextView title = holder.getView(R.id.title);
                title.setText(majorListBean.getCategoryName());

                break;
            case 2:
                LearnHome.MySubscriptionListBean mySubscriptionListBean = studyBean.getMySubscriptionListBean();
                setBitmap(holder, mySubscriptionListBean.getCategoryIcon());
                holder.setText(R.id.title, mySubscriptionListBean.getCategoryName());
                break;
            case 3:
                LearnHome.HotListBean hotListBean = studyBean.getHotListBean();
                setBitmap(holder, hotListBean.getCategoryIcon());
                holder.setText(R.id.title, hotListBean.getCategoryName());
                break;
            case 4:
                LearnHome.MajorListBean.ChildrenBean childrenBean = studyBean.getChildrenBean();
                setBitmap(holder, childrenBean.getCategoryIcon());
                holder.setText(R.id.title, childrenBean.getCategoryName());
                break;
            // Type 5 and any unlisted type bind nothing.
            default:
                break;
        }
    }

    /**
     * A null or empty URL loads nothing; a ".gif" suffix (case-sensitive) selects animated GIF
     * decoding, and any other URL loads as a static image.
     */
    private void setBitmap(BaseViewHolder holder, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith(".gif")) {
                Glide.with(getContext())
                        .asGif()
                        .load(url)
                        .into((ImageView) holder.getView(R.id.image));
            } else {
                Glide.with(getContext())
                        .load(url)
                        .into((ImageView) holder.getView(R.id.image));
            }
        }
    }
}
