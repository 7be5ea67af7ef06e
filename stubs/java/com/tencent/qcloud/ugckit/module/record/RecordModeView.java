// Stand-in for UGCKit's RecordModeView (com.tencent.qcloud.ugckit.module.record): the app uses only its
// OnSnapListener, the answer to taking a photo (where it was saved, and the picture).
package com.tencent.qcloud.ugckit.module.record;

import android.graphics.Bitmap;
import android.net.Uri;

public final class RecordModeView {
    private RecordModeView() {
    }

    public interface OnSnapListener {
        void onSnap(Uri path, Bitmap bitmap);
    }
}
