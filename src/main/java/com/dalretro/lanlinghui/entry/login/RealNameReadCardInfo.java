/*
 * Maps an ID card reading response, wrapping a DataBean of card details and front/back image paths
 * and URLs with a code, message and sequence number. Only DataBean is Parcelable, not the outer
 * class. writeToParcel writes all thirteen strings and the Parcel constructor reads them back in
 * the same order. CREATOR lets the platform rebuild a DataBean or allocate arrays of it.
 */
package com.dalretro.lanlinghui.entry.login;

import android.os.Parcel;
import android.os.Parcelable;

public class RealNameReadCardInfo {

    public String code;
    public String message;
    public DataBean data;
    public String seqNo;

    public static class DataBean implements Parcelable {

        public String birthday;
        public String sex;
        public String address;
        public String name;
        public String idcard;
        public String image;
        public String nation;
        public String authority;
        public String timelimit;
        public String positivePath;
        public String reversePath;
        public String positiveUrl;
        public String reverseUrl;

        /**
         * Leaves every field null, so the bean can be filled field by field.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written to the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.birthday);
            dest.writeString(this.sex);
            dest.writeString(this.address);
            dest.writeString(this.name);
            dest.writeString(this.idcard);
            dest.writeString(this.image);
            dest.writeString(this.nation);
            dest.writeString(this.authority);
            dest.writeString(this.timelimit);
            dest.writeString(this.positivePath);
            dest.writeString(this.reversePath);
            dest.writeString(this.positiveUrl);
            dest.writeString(this.reverseUrl);
        }

        /**
         * Reached through CREATOR. writeString accepts null and readString gives it back, so null
         * fields survive the round trip.
         */
        protected DataBean(Parcel in) {
            this.birthday = in.readString();
            this.sex = in.readString();
            this.address = in.readString();
            this.name = in.readString();
            this.idcard = in.readString();
            this.image = in.readString();
            this.nation = in.readString();
            this.authority = in.readString();
            this.timelimit = in.readString();
            this.positivePath = in.readString();
            this.reversePath = in.readString();
            this.positiveUrl = in.readString();
            this.reverseUrl = in.readString();
        }

        /**
         * The platform looks up a static field named CREATOR to unparcel this type. newArray only
         * allocates an array whose slots are all null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
