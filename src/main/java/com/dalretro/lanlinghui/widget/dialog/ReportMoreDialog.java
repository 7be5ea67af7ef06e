/*
 * Shows a small popup anchored to another view with one report entry; tapping that entry notifies
 * the optional listener and then dismisses the popup.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;

public class ReportMoreDialog extends AttachPopupView  {

    private ReportMoreListener reportMoreListener;
    /**
     * 0 labels the entry with reporting_news; any other value uses report_learning_video.
     */
    private final int mType;

    public ReportMoreDialog(Context context, int type) {
        super(context);
        this.mType = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView textView = findViewById(R.id.tvReport);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set after the popup is shown. The
                // popup closes whether or not a listener is set.
                if (reportMoreListener != null) {
                    reportMoreListener.onReport();
                }
                dismiss();
            }
        });
        if(mType == 0){
            // Both labels come from the application instance rather than the popup's context.
            textView.setText(MyApp.getInstance().getString(R.string.reporting_news));
        }else{
            textView.setText(MyApp.getInstance().getString(R.string.report_learning_video));
        }
    }

    public void setReportMoreListener(ReportMoreListener reportMoreListener) {
        this.reportMoreListener = reportMoreListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.report_more_dialog;
    }

    public interface ReportMoreListener{
        void onReport();
    }
}
