/*
 * Carries a description, content, composer state and a long time value between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor, which is reached through CREATOR,
 * must handle the four fields in the same order.
 */
package com.dalretro.lanlinghui.entry.study;

import android.os.Parcel;
import android.os.Parcelable;

public class ComposerExplain implements Parcelable {

    private String description;
    private String content;
    private String composerState;
    private long applyRejectTime;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComposerState() {
        return composerState;
    }

    public void setComposerState(String composerState) {
        this.composerState = composerState;
    }

    public long getApplyRejectTime() {
        return applyRejectTime;
    }

    public void setApplyRejectTime(long applyRejectTime) {
        this.applyRejectTime = applyRejectTime;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes description, content, composerState and then applyRejectTime. A null String is
     * written as null and is read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.content);
        dest.writeString(this.composerState);
        dest.writeLong(this.applyRejectTime);
    }

    public ComposerExplain() {
    }

    /**
     * Reads the values in the exact order they were written. A new field must go in at the same
     * position in both methods, or every later value lands in the wrong field.
     */
    protected ComposerExplain(Parcel in) {
        this.description = in.readString();
        this.content = in.readString();
        this.composerState = in.readString();
        this.applyRejectTime = in.readLong();
    }

    /**
     * Android finds this public static field by name when unparcelling. newArray only allocates
     * the array, so every slot starts as null.
     */
    public static final Parcelable.Creator<ComposerExplain> CREATOR = new Parcelable.Creator<ComposerExplain>() {
        @Override
        public ComposerExplain createFromParcel(Parcel source) {
            return new ComposerExplain(source);
        }

        @Override
        public ComposerExplain[] newArray(int size) {
            return new ComposerExplain[size];
        }
    };
}
