// Stand-in for UGCKit's ImageSnapShotView (com.tencent.qcloud.ugckit.module.record): a view of the record
// layout (R.id.image_snapshot_view) where a taken photo can be shown. The app only finds it.
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageSnapShotView extends AppCompatImageView {
    public ImageSnapShotView(Context context) {
        super(context);
    }

    public ImageSnapShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSnapShotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
