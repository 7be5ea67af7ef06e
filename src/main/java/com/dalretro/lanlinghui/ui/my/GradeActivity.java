/*
 * Shows the user's level page; the one piece of behaviour is the toolbar's right icon, which opens
 * the level-explanation screen.
 */
package com.dalretro.lanlinghui.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

/**
 * 我的等级
 */
public class GradeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    /**
     * Builds the Intent from the context but launches it through the fragment.
     */
    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, GradeActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_grade;
    }

    @Override
    public void initData() {

        // The right icon opens GradeExplainActivity with this activity as its context.
        toolbar.setIvRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GradeExplainActivity.start(GradeActivity.this);
            }
        });



    }



    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter, because the screen has no data loading of its own.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate, and toolbar is null until this runs.
        ButterKnife.bind(this);



    }
}
