/*
 * Holds the three category lists of a learning home page: hot categories, major groups and the
 * user's subscriptions. Hot entries and the children of major groups carry a subscribe flag with a
 * setter, so a caller can flip it on an entry it already holds. Subscription entries are fully
 * settable, so one can be built from the icon, id and name of any other entry. Major groups nest:
 * each has a name and its own list of child categories.
 */
package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;
import java.util.List;

public class LearnHome implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<HotListBean> hotList;
    private List<MajorListBean> majorList;
    private List<MySubscriptionListBean> mySubscriptionList;

    /**
     * Each of the three list getters returns null when that list was never filled, so check before
     * iterating.
     */
    public List<HotListBean> getHotList() {
        return hotList;
    }

    public List<MajorListBean> getMajorList() {
        return majorList;
    }

    public List<MySubscriptionListBean> getMySubscriptionList() {
        return mySubscriptionList;
    }

    /**
     * The only nested type with setters for every field, so an instance can be made locally as
     * well as received.
     */
    public static class MySubscriptionListBean implements Serializable {
        private String categoryIcon;
        private int categoryId;
        private String categoryName;

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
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
    }

    public static class HotListBean implements Serializable {
        private String categoryIcon;
        private int categoryId;
        private String categoryName;
        /**
         * The only HotListBean field with a setter; the category's icon, id and name stay as
         * received.
         */
        private boolean subscribe;

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public boolean isSubscribe() {
            return subscribe;
        }

        public void setSubscribe(boolean subscribe) {
            this.subscribe = subscribe;
        }
    }

    public static class MajorListBean implements Serializable {
        private String categoryName;
        /**
         * The group's categories are reached only through this list; it may be null.
         */
        private List<ChildrenBean> children;

        public String getCategoryName() {
            return categoryName;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Same shape and subscribe setter as HotListBean, but a separate type, so code handling
         * both needs two paths.
         */
        public static class ChildrenBean implements Serializable {
            private String categoryIcon;
            private int categoryId;
            private String categoryName;
            private boolean subscribe;

            public String getCategoryIcon() {
                return categoryIcon;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public boolean isSubscribe() {
                return subscribe;
            }

            public void setSubscribe(boolean subscribe) {
                this.subscribe = subscribe;
            }
        }
    }
}
