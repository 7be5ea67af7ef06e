// Stand-in for UGCKit's TCVideoFileInfo (com.tencent.qcloud.ugckit.module.picker.data), written from the app's
// calls: a local video picked from the phone (passed between screens as a Parcelable). The bitmap (a frame
// the app takes) is not parcelled.
package com.tencent.qcloud.ugckit.module.picker.data;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class TCVideoFileInfo implements Parcelable {
    private long fileId;
    private String filePath;
    private String fileName;
    private Uri fileUri;
    private String thumbPath;
    /** ms */
    private long videoDuration;
    /** bytes */
    private long videoSize;
    private transient Bitmap bitmap;

    public TCVideoFileInfo() {
    }

    public TCVideoFileInfo(long fileId, String filePath, String fileName, Uri fileUri, long videoDuration, long videoSize) {
        this.fileId = fileId;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileUri = fileUri;
        this.videoDuration = videoDuration;
        this.videoSize = videoSize;
    }

    protected TCVideoFileInfo(Parcel in) {
        fileId = in.readLong();
        filePath = in.readString();
        fileName = in.readString();
        fileUri = in.readParcelable(Uri.class.getClassLoader());
        thumbPath = in.readString();
        videoDuration = in.readLong();
        videoSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileId);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeParcelable(fileUri, flags);
        dest.writeString(thumbPath);
        dest.writeLong(videoDuration);
        dest.writeLong(videoSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TCVideoFileInfo> CREATOR = new Creator<TCVideoFileInfo>() {
        @Override
        public TCVideoFileInfo createFromParcel(Parcel in) {
            return new TCVideoFileInfo(in);
        }

        @Override
        public TCVideoFileInfo[] newArray(int size) {
            return new TCVideoFileInfo[size];
        }
    };

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The content uri of a picked video, else a file uri of its path. */
    public Uri getFileUri() {
        if (fileUri == null && filePath != null) {
            return Uri.fromFile(new java.io.File(filePath));
        }
        return fileUri;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
