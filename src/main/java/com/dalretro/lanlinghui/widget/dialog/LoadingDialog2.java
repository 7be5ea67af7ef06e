/*
 * Shows a centered loading popup with a spinner and a line of text, and can switch to a done state
 * that closes itself. onCreate binds the views and shows the title if it is not empty, and the
 * setters later change the text or background. complete swaps the spinner for the done icon, shows
 * completeText if it is not empty, then dismisses after one second.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;

public class LoadingDialog2 extends CenterPopupView {
    private TextView tvLoading;
    private String title;
    private String completeText;
    private RoundLinearLayout llLoadgingBg;
    private SpinKitView progressBar;
    private ImageView ivComplete;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_loading2;
    }
    public LoadingDialog2(Context context, String title, String completeText) {
        super(context);
        this.title = title;
        this.completeText = completeText;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        progressBar = findViewById(R.id.loading);
        // The spinner gets a Circle animation from the SpinKit library in place of its own
        // indeterminate drawable.
        Circle rotatingPlaneDrawable = new Circle();

        progressBar.setIndeterminateDrawable(rotatingPlaneDrawable);
        tvLoading = findViewById(R.id.loadingText);
        llLoadgingBg = findViewById(R.id.llLoadgingBg);
        ivComplete = findViewById(R.id.iv_complete);
        progressBar.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(title)){
            tvLoading.setText(title);
        }
    }

    public void setContent(String content) {
        // The setters act only after onCreate has bound the views; called earlier, they do nothing
        // and the value is not kept.
        if (null != tvLoading) {
            tvLoading.setText(content);
            // Null or empty content hides the text line entirely instead of leaving a blank row.
            tvLoading.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
    }

    /**
     * 设置内容颜色
     *
     * @param colorRes 颜色资源color id
     */
    public void setContentColor(int colorRes) {
        if (null != tvLoading) {
            tvLoading.setTextColor(getContext().getResources().getColor(colorRes));
        }
    }

    /**
     * 设置内容字体大小
     *
     * @param sp 字体大小
     */
    public void setContentSize(float sp) {
        if (null != tvLoading) {
            tvLoading.setTextSize(sp);
        }
    }

    /**
     * 加载动画布局背景
     *
     * @param resourceId drawable id
     */
    public void setLoadingBg(int resourceId) {
        if (null != llLoadgingBg) {
            llLoadgingBg.setBackgroundResource(resourceId);
        }
    }

    public void complete() {
        // Before onCreate the views are not bound, so complete returns without changing anything
        // or dismissing.
        if (null == progressBar)
            return;
        progressBar.setVisibility(GONE);
        ivComplete.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(completeText)) {
            tvLoading.setText(completeText);
        }
        // The dismiss is posted to the main looper with a 1000 ms delay, which leaves the done
        // state visible for one second.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
    }
}
