/*
 * Shows a result screen whose toolbar title and body text come from intent extras set by start; it
 * has no presenter and does no network work.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

public class OptionSuccessActivity extends BaseActivity {


    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String title;
    private String content;


    /**
     * The extra keys must match the ones initData reads back; either argument may be null.
     */
    public static void start(Context context, String title,String content){
        Intent intent = new Intent(context, OptionSuccessActivity.class);
        intent.putExtra("Title",title);
        intent.putExtra("Content",content);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("Title");
        content = getIntent().getStringExtra("Content");

        // A null or empty extra leaves whatever the layout already shows, so callers may pass only
        // one of the two texts.
        if(!TextUtils.isEmpty(title)){
            titleToolBar.setTitle(title);
        }
       if(!TextUtils.isEmpty(content)){
           tvContent.setText(content);
       }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_option_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
