/*
 * Centered popup showing a group notice's title and content, with one button that closes it. The
 * notice is stored at construction and read in onCreate, so it must be non-null by the time the
 * popup is created.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.GroupNotice;

public class GroupNoticeDialog extends CenterPopupView {

    private final GroupNotice notice;

    public GroupNoticeDialog(@NonNull Context context, GroupNotice notice) {
        super(context);
        this.notice = notice;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Dismissing is the button's only effect; nothing is reported back to a caller.
        findViewById(R.id.stateButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvTitle = findViewById(R.id.title);
        TextView tvContent = findViewById(R.id.content);

        // The text is read here rather than in the constructor because the views exist only after
        // the layout is inflated.
        tvTitle.setText(notice.getNoticeTitle());
        tvContent.setText(notice.getNoticeContent());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_group_notice_dialog;
    }
}
