/*
 * Centred popup that puts the given title and text into its layout; the confirm button only
 * dismisses it.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * An explanation popup: a title, a text and an "OK" button that closes it.
 */
public class TipDialog extends CenterPopupView {

    private final String title;
    private final String content;

    public TipDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tip;
    }

    @Override
    protected void init() {
        // The title and text are set during init, after the base init; they are final, so changing
        // them means making a new popup.
        super.init();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        // Nothing is called back on close; the button just dismisses.
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}
