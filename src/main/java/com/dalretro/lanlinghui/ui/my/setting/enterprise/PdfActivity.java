/*
 * Displays a local file inside the Tencent TBS TbsReaderView placed in contentLayout. startFile
 * passes the path under a private extra key. initData reads it back, asks the reader whether it
 * can prepare for ".pdf", and opens the file only if it can.
 */
package com.dalretro.lanlinghui.ui.my.setting.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretro.lanlinghui.R;
import com.tencent.smtt.sdk.TbsReaderView;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

public class PdfActivity extends BaseActivity {
    /**
     * Private key, so startFile is the only shown way to supply the path.
     */
    private static final String PDF_PATH="PDF_PATH";
    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;
    @Override
    public int getContentViewId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initData() {
        // Null when the activity was started without the PDF_PATH extra.
        String path=getIntent().getStringExtra(PDF_PATH);
        TbsReaderView mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {
            }
        });
        // The reader fills contentLayout in both directions.
        contentLayout.addView(mTbsReaderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Bundle mBundle = new Bundle();
        mBundle.putString("filePath", path);
        // If preOpen returns false the reader stays empty and openFile is never called.
        boolean result=mTbsReaderView.preOpen(".pdf", false);
        if (result) {
            mTbsReaderView.openFile(mBundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Launched with plain startActivity, so no result is expected back from this screen.
     */
    public static void startFile(Activity activity, String path) {
        Intent intent = new Intent(activity, PdfActivity.class);
        intent.putExtra(PDF_PATH, path);
        activity.startActivity(intent);
    }
}
