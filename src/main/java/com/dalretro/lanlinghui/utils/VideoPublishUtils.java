/*
 * Shows a publish-success dialog, or a short toast when the success-tip setting is off, through
 * one process-wide instance created under a lock on RetrofitManager.class. Only the first
 * getInstance call's context is used to build that instance; show takes its own context.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.widget.dialog.VideoPublishSuccessDialog;
import com.ui.ToastUtil;

public class VideoPublishUtils {

    private static VideoPublishUtils publishUtils;
    private VideoPublishSuccessDialog dialog;

    public static VideoPublishUtils getInstance(Context context){
        if (publishUtils == null) {
            synchronized (RetrofitManager.class) {
                if (publishUtils == null) {
                    publishUtils = new VideoPublishUtils(context);
                }
            }
        }
        return publishUtils;
    }

    public VideoPublishUtils(Context context){
        dialog = new VideoPublishSuccessDialog(context);
    }

    public void show(Context context, int contentId){
        // A dialog that is already visible is reused so that repeated publishes update its content
        // instead of stacking windows; otherwise a new one is built with the caller's context.
        if (dialog == null || !dialog.isShowing()) {
            //弹窗未显示时用当前context重新创建
            dialog = new VideoPublishSuccessDialog(context);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // The identity check stops an older dialog's dismissal from clearing a newer
                    // one stored in the field.
                    if (dialog == d) {
                        dialog = null;
                    }
                }
            });
        }
        if (DataSettings.INSTANCE.getVideo_publish_success_tip()) {
            if (dialog.isShowing()) {
                dialog.setContent(contentId);
            }else {
                dialog.setContent(contentId);
                dialog.show();
            }
        }else {
            // The text is loaded through the dialog's context; the unshown dialog is then dropped
            // so the next call builds a fresh one.
            ToastUtil.showToast(dialog.getContext().getString(R.string.successfully_published2));
            if (!dialog.isShowing()) {
                dialog = null;
            }
        }
    }
}
