/*
 * Shows a list of certificates in a RecyclerView using CertificateAdapter. start() opens the
 * screen, and initData() sets a vertical list layout and fills the adapter. The screen has no
 * presenter. The refresh layout is bound but not given any listener here.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.CertificateAdapter;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CertificateListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * No presenter is used, so null is returned to the base class.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_certificate_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after super.onCreate, which is expected to have set the
        // content view from getContentViewId().
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // A linear layout manager with only a context gives a vertical, single-column list.
        CertificateAdapter adapter = new CertificateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Placeholder entries
        List<Integer> list = new ArrayList<>();
        // Three equal entries, so the adapter shows three rows; the values themselves carry no
        // data.
        list.add(1);
        list.add(1);
        list.add(1);
        adapter.setList(list);
    }


    /**
     * Plain start with no extras and no result expected.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CertificateListActivity.class);
        activity.startActivity(intent);
    }
}
