package com.dalretro.lanlinghui.ui.my.record;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.my.record.fragment.RecordDynamicManagerFragment;
import com.dalretro.lanlinghui.ui.my.record.fragment.RecordLearnVideoManagerFragment;
import com.dalretro.lanlinghui.ui.my.record.fragment.RecordShortVideoManagerFragment;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.flyco.tablayout.SlidingTabLayout;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索浏览记录。
 * The same three record lists as the record screen, filtered by the searched keyword. Each list
 * reads the keyword when it first loads ({@link #getKeyWord()}); a later search reaches them as
 * event 169 carrying the keyword.
 */
public class RecordSearchActivity extends BaseActivity {

    /**
     * Event code the record lists take as "search again with this keyword".
     */
    private static final int EVENT_SEARCH_KEYWORD = 169;

    @BindView(R.id.searchView)
    CustomSearchView searchView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;

    private final List<Fragment> fragmentList = new ArrayList<>();
    private String keyWord = "";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RecordSearchActivity.class);
        activity.startActivity(intent);
    }

    public String getKeyWord() {
        return keyWord;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_record_search;
    }

    @Override
    public void initData() {
        String[] titles = new String[]{
                getString(R.string.learning_videos),
                getString(R.string.short_video),
                getString(R.string.dynamic)
        };
        fragmentList.add(RecordLearnVideoManagerFragment.newInstance());
        fragmentList.add(RecordShortVideoManagerFragment.newInstance());
        fragmentList.add(RecordDynamicManagerFragment.newInstance());
        magicViewPager.setUserInputEnabled(true);
        magicViewPager.setOffscreenPageLimit(fragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), fragmentList));
        tabLayout.setViewPager(magicViewPager, titles);
        showSoftInputFromWindow(searchView.getEdContent());
        searchView.setOnSearchOnClick(key -> {
            String keyword = key == null ? "" : key.trim();
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            keyWord = keyword;
            hideSoftInputFromWindow();
            EventBus.getDefault().post(new EventBean(EVENT_SEARCH_KEYWORD, keyword));
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
