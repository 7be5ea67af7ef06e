/*
 * Shows a circular download progress ring with a status label in a plain dialog. The dialog is
 * fully built in the constructor, so setProgress can be called right after creation. Callers push
 * percentages through setProgress. Any value other than 100 updates the ring and label, while
 * exactly 100 swaps the ring for a finish icon, shows the saved message and dismisses the dialog
 * one second later.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.CircularProgressView;

public class DownloadDialog extends Dialog {

    private CircularProgressView progressBar;
    private TextView tvProgress;
    private ImageView ivFinish;

    public DownloadDialog(@NonNull Context context) {
        super(context);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        setContentView(R.layout.dialog_download);

        progressBar = (CircularProgressView)findViewById(R.id.progress_bar);
        tvProgress = (TextView)findViewById(R.id.tv_progress);
        ivFinish = (ImageView)findViewById(R.id.iv_finish);

        tvProgress.setText(getContext().getString(R.string.downloading));
        progressBar.setProgress(0);
    }

    /**
     * Only the exact value 100 triggers completion, so 99 or 101 take the else branch. For 42, the
     * label becomes the downloading_xx format filled with "42%".
     */
    public void setProgress(int progress) {
        if (progress == 100) {
            tvProgress.setText(getContext().getString(R.string.save_success));
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
            ivFinish.setVisibility(View.VISIBLE);
            // The Handler binds to the calling thread's looper, so this must run on a thread that
            // has one, normally the thread that owns these views.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
        } else {
            progressBar.setProgress(progress);
            tvProgress.setText(String.format(getContext().getString(R.string.downloading_xx),progress + "%"));
        }
    }

    /**
     * Returns 0 only when the ring view is missing; otherwise it returns whatever the ring last
     * stored.
     */
    public int getProgress() {
        if (progressBar != null) {
            return progressBar.getProgress();
        }
        return 0;
    }

}
