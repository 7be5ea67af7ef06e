package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Shows the conditions for uploading learning videos (text from the server) with a button that
 * closes it.
 */
public class UploadVideoRightsDialog extends CenterPopupView {

    private final String content;

    public UploadVideoRightsDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_upload_video_rights;
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}
