/*
 * Models a tag category that holds child tags. Each child is both Serializable and an Android
 * Parcelable, while the outer class is only Serializable. Both levels carry a public isSelect
 * field that callers flip directly, with no accessor. The child's writeToParcel and its Parcel
 * constructor must keep the same field order, because a Parcel is read back strictly in sequence.
 */
package com.dalretro.lanlinghui.entry.login;

import android.os.Parcelable;
import android.os.Parcel;
import java.io.Serializable;
import java.util.List;

public class NewAllTag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String categoryIcon;
    private String categoryName;
    private List<ChildrenBean> children;
    private String color;
    public boolean isSelect;
    private int categoryId;

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public int getCategoryId() {
        return categoryId;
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

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public static class ChildrenBean implements Parcelable, Serializable {
        public boolean isSelect;
        private int categoryId;
        private String categoryName;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }


        /**
         * Public no-arg constructor for building a child in code; the protected one below rebuilds
         * a child from a Parcel.
         */
        public ChildrenBean() {

        }


        /**
         * Reads in exactly the order writeToParcel writes: flag byte, then id, then name. A new
         * field must go at the same position in both methods, or every later field reads the wrong
         * bytes.
         */
        protected ChildrenBean(Parcel in) {

            // Any nonzero byte counts as selected; writeToParcel only ever writes 1 or 0.
            isSelect = in.readByte() != 0;

            categoryId = in.readInt();

            categoryName = in.readString();

        }


        /**
         * Writes isSelect as a single byte because the Parcel calls used here have no plain
         * boolean write.
         */
        @Override

        public void writeToParcel(Parcel dest, int flags) {

            dest.writeByte((byte) (isSelect ? 1 : 0));

            dest.writeInt(categoryId);

            dest.writeString(categoryName);

        }


        /**
         * Returns zero because none of the written fields is a file descriptor.
         */
        @Override

        public int describeContents() {

            return 0;

        }


        /**
         * Parcelable requires a public static CREATOR; Android uses it to rebuild single children
         * and arrays of them from a Parcel.
         */
        public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {

            @Override

            public ChildrenBean createFromParcel(Parcel in) {

                return new ChildrenBean(in);

            }


            @Override

            public ChildrenBean[] newArray(int size) {

                return new ChildrenBean[size];

            }

        };

    }
}
