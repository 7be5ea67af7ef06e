package com.dalretro.lanlinghui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.db.DataSettings;

/**
 * "Published" dialog after a video upload: a message for the kind of video, an OK button and
 * a "don't show again" box (which turns the dialog off in favour of a toast).
 */
public class VideoPublishSuccessDialog extends Dialog {

    private final TextView tvContent;
    private final CheckBox cbNoMore;

    public VideoPublishSuccessDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_video_publish_success);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvContent = findViewById(R.id.tv_content);
        cbNoMore = findViewById(R.id.cb_no_more);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (cbNoMore.isChecked()) {
                DataSettings.INSTANCE.setVideo_publish_success_tip(false);
            }
            dismiss();
        });
    }

    /** @param kind what was published, as UploadService tells it: 0 a learning video, 1 a short video */
    public void setContent(int kind) {
        tvContent.setText(getContext().getString(R.string.video_published_tip,
                getContext().getString(kind == 0 ? R.string.learning_videos : R.string.short_video)));
    }
}
