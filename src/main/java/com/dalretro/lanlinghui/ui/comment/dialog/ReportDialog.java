/*
 * A popup attached to a view offers one report action. Tapping it calls the optional
 * MessageReportListener and then always closes the popup. initView wires the click in onCreate, so
 * a listener set any time before the tap is used.
 */
package com.dalretro.lanlinghui.ui.comment.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.dalretro.lanlinghui.R;

public class ReportDialog extends AttachPopupView {
    private MessageReportListener mReportListener;
    private final Activity activity;
    private TextView tvReport;

    public ReportDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();

    }

    private void initView() {
        tvReport = findViewById(R.id.tvReport);
        // dismiss runs whether or not a listener is set, so the tap always closes the popup.
        tvReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReportListener != null) {
                    mReportListener.onReport();
                }
                dismiss();
            }
        });
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.message_report_dialog;
    }

    public void setReportListener(MessageReportListener listener) {
        this.mReportListener = listener;
    }

    public interface MessageReportListener {
        void onReport();
    }
}
