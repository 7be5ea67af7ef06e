/*
 * Lets one list row carry any of several kinds of study content, for an adapter that reads
 * getItemType. The caller picks the row kind with setItemType using one of the STUDY_* constants,
 * then fills the payload field that matches it. The others stay null. Nothing ties the chosen type
 * to the filled field, so a mismatch only shows up when the row is bound.
 */
package com.dalretro.lanlinghui.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalretro.lanlinghui.entry.study.LearnHome;

public class StudyBean implements MultiItemEntity {
    /**
     * The seven row-kind codes run from 0 to 6 and each is distinct. STUDY_HOT_TITLE is 6, out of
     * order with the others.
     */
    public static final int STUDY_TITLE = 0;
    public static final int STUDY_MAJOR_TITLE = 1;
    public static final int STUDY_MY_SUBSCRIPTION = 2;
    public static final int STUDY_HOT = 3;
    public static final int STUDY_MAJOR = 4;
    public static final int STUDY_NULL = 5;
    public static final int STUDY_HOT_TITLE = 6;
    /**
     * Defaults to 0, which is STUDY_TITLE, when setItemType is never called.
     */
    private int itemType;

    private LearnHome.MySubscriptionListBean mySubscriptionListBean;
    private StudyBean.TitleStudyBean titleStudyBean;
    private LearnHome.HotListBean hotListBean;

    private LearnHome.MajorListBean majorListBean;
    /**
     * Holds one child entry of a major, separate from majorListBean, so a row can carry a single
     * child without its parent.
     */
    private LearnHome.MajorListBean.ChildrenBean childrenBean;

    /**
     * Payload for title rows, which hold only a heading string.
     */
    public static class TitleStudyBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public TitleStudyBean getTitleStudyBean() {
        return titleStudyBean;
    }

    public void setTitleStudyBean(TitleStudyBean titleStudyBean) {
        this.titleStudyBean = titleStudyBean;
    }

    public LearnHome.MySubscriptionListBean getMySubscriptionListBean() {
        return mySubscriptionListBean;
    }

    public void setMySubscriptionListBean(LearnHome.MySubscriptionListBean mySubscriptionListBean) {
        this.mySubscriptionListBean = mySubscriptionListBean;
    }

    public LearnHome.HotListBean getHotListBean() {
        return hotListBean;
    }

    public void setHotListBean(LearnHome.HotListBean hotListBean) {
        this.hotListBean = hotListBean;
    }

    public LearnHome.MajorListBean getMajorListBean() {
        return majorListBean;
    }

    public void setMajorListBean(LearnHome.MajorListBean majorListBean) {
        this.majorListBean = majorListBean;
    }

    public LearnHome.MajorListBean.ChildrenBean getChildrenBean() {
        return childrenBean;
    }

    public void setChildrenBean(LearnHome.MajorListBean.ChildrenBean childrenBean) {
        this.childrenBean = childrenBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
