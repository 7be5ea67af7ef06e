// Stand-in for UGCKit's TXUGCPublish (com.tencent.qcloud.ugckit.module.upload), written from the app's calls
// (new TXUGCPublish(context, key), setListener, publishVideo(param), canclePublish): uploads a video to the
// cloud video service. That service is not reachable here (no network but loopback), so a valid request
// ends, on the main thread, in onPublishComplete with PUBLISH_RESULT_UPLOAD_FAILED; an invalid one is
// refused by publishVideo's return code, without a callback.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class TXUGCPublish {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private boolean cancelled;

    /** @param customKey keeps resumable uploads of different users apart */
    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** @return PUBLISH_RESULT_OK when the upload was started, else PUBLISH_RESULT_PARAM_ERROR */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (listener == null || param == null || TextUtils.isEmpty(param.signature)
                || TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).canRead()) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_PARAM_ERROR;
        }
        cancelled = false;
        final TXUGCPublishTypeDef.ITXVideoPublishListener target = listener;
        mainHandler.post(() -> {
            if (cancelled) {
                return;
            }
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED;
            result.descMsg = "video upload service is not reachable";
            target.onPublishComplete(result);
        });
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    /** Stops the running upload; its listener hears nothing more. */
    public void canclePublish() {
        cancelled = true;
    }
}
