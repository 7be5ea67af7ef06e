/*
 * Models a tag category with its child tags and two UI flags, open on the category and check on
 * each child. These flags are the only state that can change here; every other field has a getter
 * only.
 */
package com.dalretro.lanlinghui.entry.login;

import java.io.Serializable;
import java.util.List;

public class NewAccountTag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String categoryIcon;
    private String categoryName;
    /**
     * Null until filled, so callers that iterate the children must handle a missing list.
     */
    private List<ChildrenBean> children;
    private String color;
    private boolean open;

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getColor() {
        return color;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public static class ChildrenBean implements Serializable {
        /**
         * Boxed Long, so an absent id reads as null, and unboxing it into a long throws
         * NullPointerException.
         */
        private Long categoryId;
        private String categoryName;
        private boolean check;

        public Long getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
