// Stand-in for UGCKit's TXUGCPublishTypeDef (com.tencent.qcloud.ugckit.module.upload), written from the app's
// reads and writes: what to upload (TXPublishParam), the outcome (TXPublishResult: retCode 0 = published,
// videoId, videoURL, coverURL) and the listener of a video upload.
package com.tencent.qcloud.ugckit.module.upload;

public class TXUGCPublishTypeDef {
    public static final int PUBLISH_RESULT_OK = 0;
    /** Parameter error: no listener, no signature, or no readable video file. */
    public static final int PUBLISH_RESULT_PARAM_ERROR = 1001;
    /** The upload could not be done. */
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1003;

    public static final class TXPublishParam {
        /** Continue an interrupted upload of the same file. */
        public boolean enableResume;
        /** The upload signature issued by the app's backend. */
        public String signature;
        public String videoPath;
        /** The cover picture; without it the service takes the video's first picture. */
        public String coverPath;
    }

    public static final class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
