/*
 * Models the learn home list as a three-level tree: a StudyBaseBean section holds ChildBean
 * entries, and each ChildBean holds Bean items with cover, duration, learn id and view count.
 * Section and entry both carry an item type through the BaseLearnBean methods, so that number
 * tells the levels apart. Both nested classes are inner classes, so every ChildBean belongs to a
 * StudyBaseBean instance and every Bean to a ChildBean instance.
 */
package com.dalretro.lanlinghui.entry;

import com.dalretro.lanlinghui.entry.study.BaseLearnBean;
import java.io.Serializable;
import java.util.List;

/**
 * A section of the learn home list (my subscriptions, hot recommendations, creators ...); the
 * item type picks the section layout. Its {@link ChildBean}s are the section's entries.
 */
public class StudyBaseBean implements BaseLearnBean, Serializable {

    private static final long serialVersionUID = 1L;

    private String categoryName;
    private int itemType;
    private List<ChildBean> list;

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns whatever setItemType stored, 0 by default; the value is never derived from the list
     * contents.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public List<ChildBean> getList() {
        return list;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList(List<ChildBean> list) {
        this.list = list;
    }

    /**
     * As a non-static inner class, each ChildBean keeps a hidden reference to its enclosing
     * section, so it can only be created through an outer instance and serializing it also
     * serializes that section. It declares no serialVersionUID, so Java derives one from the class
     * shape.
     */
    public class ChildBean implements BaseLearnBean, Serializable {
        private int accountId;
        private int attentionNum;
        private String categoryIcon;
        private int categoryId;
        private String categoryName;
        /**
         * childList, name, photo, titleIcon and accountId have getters only, so they stay null or
         * 0 unless assigned outside these methods.
         */
        private List<Bean> childList;
        private String name;
        private String photo;
        private String titleIcon;
        private int itemType;
        private boolean attention;
        private boolean subscribe;

        public int getAccountId() {
            return accountId;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<Bean> getChildList() {
            return childList;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTitleIcon() {
            return titleIcon;
        }

        public boolean isAttention() {
            return attention;
        }

        public boolean isSubscribe() {
            return subscribe;
        }

        /**
         * attention, attentionNum and subscribe have setters, so they can be changed in place on
         * an existing entry.
         */
        public void setAttention(boolean attention) {
            this.attention = attention;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public void setCategoryIcon(String categoryIcon) {
            this.categoryIcon = categoryIcon;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        @Override
    public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setSubscribe(boolean subscribe) {
            this.subscribe = subscribe;
        }

        /**
         * Each Bean is tied to a ChildBean instance, which is in turn tied to a StudyBaseBean; all
         * its fields are read-only here and default to null or 0.
         */
        public class Bean implements Serializable {
            private String coverUrl;
            private int duration;
            private int learnId;
            private String name;
            private String photo;
            private String title;
            private int viewNum;

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getDuration() {
                return duration;
            }

            public int getLearnId() {
                return learnId;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getTitle() {
                return title;
            }

            public int getViewNum() {
                return viewNum;
            }
        }
    }
}
