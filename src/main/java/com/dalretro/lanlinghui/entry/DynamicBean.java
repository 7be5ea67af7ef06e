/*
 * Record for one feed post that serves as a row in a multi-type list and as a Parcelable that can
 * be written to and rebuilt from an Android Parcel. getItemType turns the dynamicType string into
 * view type 0 (picture) or 1 (video). equals and hashCode look only at dynamicId. writeToParcel
 * and the Parcel constructor copy the fields in one fixed order. The UI flags isShow and isSelect
 * travel in the parcel, while load does not.
 */
package com.dalretro.lanlinghui.entry;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

/**
 * 动态实体
 */
public class DynamicBean implements MultiItemEntity, Parcelable {

    /**
     * Public UI flags, also reachable through isShow/setShow and isSelect/setSelect below; both
     * are parcelled first, ahead of dynamicId.
     */
    public boolean isShow;
    public boolean isSelect;

    /**
     * 视频返回视频类型，图片及其他类型都按图片类型处理
     */
    @Override
    public int getItemType() {
        // TextUtils.equals accepts null, so a missing type never throws. "VIDEO" gives 1, while
        // "PICTURE", null or any unknown value such as "TEXT" gives 0; the match is exact and
        // case-sensitive, so "video" also gives 0.
        if (TextUtils.equals(dynamicType, PICTURE)) {
            return DYNAMIC_PICTURE_TYPE;
        } else if (TextUtils.equals(dynamicType, VIDEO)) {
            return DYNAMIC_VIDEO_TYPE;
        } else {
            return DYNAMIC_PICTURE_TYPE;
        }
    }

    // 图片的类型标识
    public static final int DYNAMIC_PICTURE_TYPE = 0;

    // 视频的类型标识
    public static final int DYNAMIC_VIDEO_TYPE = 1;

    // 图片的类型

    private static final String PICTURE = "PICTURE";

    // 视频的类型

    private static final String VIDEO = "VIDEO";

    /**
     * Sets only the id, and all other fields keep Java defaults (0, false, null); because equals
     * compares dynamicId alone, an instance built here equals any fully loaded bean with the same
     * id.
     */
    public DynamicBean(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    private int dynamicId;

    private String content;

    private int likeNum;

    private long createTime;

    private String dynamicUrl;

    private int favourNum;

    private int commentNum;

    private int transpondNum;

    private String dynamicType;

    private int videoDuration;

    private int viewNum;

    private String avatar;

    private String nickname;

    private boolean favourStatus;

    private boolean likeStatus;

    private int accountId;

    private String shareState;

    private String privacyState;

    private boolean shareStatus;
    /**
     * Not written by writeToParcel, so a bean rebuilt from a parcel always starts with load false.
     */
    private boolean load;

    /**
     * Getters and setters below are plain field access with no validation; counts such as likeNum
     * accept any int, including negatives.
     */
    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getTranspondNum() {
        return transpondNum;
    }

    public void setTranspondNum(int transpondNum) {
        this.transpondNum = transpondNum;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isFavourStatus() {
        return favourStatus;
    }

    public void setFavourStatus(boolean favourStatus) {
        this.favourStatus = favourStatus;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getShareState() {
        return shareState;
    }

    public void setShareState(String shareState) {
        this.shareState = shareState;
    }

    public String getPrivacyState() {
        return privacyState;
    }

    public void setPrivacyState(String privacyState) {
        this.privacyState = privacyState;
    }

    public boolean isShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(boolean shareStatus) {
        this.shareStatus = shareStatus;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isLoad() {
        return load;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    @Override
    public boolean equals(Object o) {
        // Identity by dynamicId alone: two beans with id 7 are equal even if their counts, content
        // or flags differ, and the getClass check means a subclass instance never equals a plain
        // DynamicBean.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DynamicBean bean = (DynamicBean) o;
        return dynamicId == bean.dynamicId;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping the two consistent for
        // hash-based collections.
        return Objects.hash(dynamicId);
    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the Parcel constructor, which reads the same 21 values in
        // the same order; adding, removing or reordering a field here without the same change
        // there shifts every later read. Booleans go out as bytes 1 or 0.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.dynamicId);
        dest.writeString(this.content);
        dest.writeInt(this.likeNum);
        dest.writeLong(this.createTime);
        dest.writeString(this.dynamicUrl);
        dest.writeInt(this.favourNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.transpondNum);
        dest.writeString(this.dynamicType);
        dest.writeInt(this.videoDuration);
        dest.writeInt(this.viewNum);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeByte(this.favourStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.likeStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.accountId);
        dest.writeString(this.shareState);
        dest.writeString(this.privacyState);
        dest.writeByte(this.shareStatus ? (byte) 1 : (byte) 0);
    }

    protected DynamicBean(Parcel in) {
        // Any nonzero byte reads back as true.
        this.isShow = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.dynamicId = in.readInt();
        this.content = in.readString();
        this.likeNum = in.readInt();
        this.createTime = in.readLong();
        this.dynamicUrl = in.readString();
        this.favourNum = in.readInt();
        this.commentNum = in.readInt();
        this.transpondNum = in.readInt();
        this.dynamicType = in.readString();
        this.videoDuration = in.readInt();
        this.viewNum = in.readInt();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.favourStatus = in.readByte() != 0;
        this.likeStatus = in.readByte() != 0;
        this.accountId = in.readInt();
        this.shareState = in.readString();
        this.privacyState = in.readString();
        this.shareStatus = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel DynamicBean objects; it
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<DynamicBean> CREATOR = new Parcelable.Creator<DynamicBean>() {
        @Override
        public DynamicBean createFromParcel(Parcel source) {
            return new DynamicBean(source);
        }

        @Override
        public DynamicBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new DynamicBean[size];
        }
    };
}
