/*
 * Opens a catalog screen for one content id. start() puts the id into the launching Intent, and
 * initData() reads it back, titles the toolbar and places a StandardCatalogFragment2 built from
 * that id in flContainer.
 */
package com.dalretro.lanlinghui.ui.study;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.study.fragment.StandardCatalogFragment2;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

/**
 * 专业内容目录 (opened from a "major article" push).
 * Shows the catalog tree of one major content; choosing a catalog with articles opens them.
 */
public class StandardCatalogActivity extends BaseActivity {

    /**
     * Also written by the push-notification routing.
     */
    public static final String CONTENT_ID = "CONTENT_ID";

    /**
     * Filled from the layout by StandardCatalogActivity_ViewBinding.
     */
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;

    public static void start(Context context, int contentId) {
        Intent intent = new Intent(context, StandardCatalogActivity.class);
        intent.putExtra(CONTENT_ID, contentId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_standard_catalog;
    }

    @Override
    public void initData() {
        // A missing extra gives 0, which is passed on to the fragment unchanged.
        int contentId = getIntent().getIntExtra(CONTENT_ID, 0);
        titleToolBar.setTitle(getString(R.string.catalog));
        // After recreation the fragment manager restores the earlier fragment into flContainer, so
        // adding only when it is empty keeps a second copy from stacking on top.
        if (getSupportFragmentManager().findFragmentById(R.id.flContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContainer, StandardCatalogFragment2.newInstance(contentId))
                    .commit();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
