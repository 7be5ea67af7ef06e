/*
 * Shows search results for one keyword across five tabbed fragment pages. initData reads the
 * keyword from the intent, fills fragmentList in tab order and hands it to the pager and the tab
 * layout. A new search from the search box first saves the keyword to the local history database
 * inside a Flowable. It then starts a new instance of this screen for that keyword and finishes
 * the current one, so every page loads again with the new keyword.
 */
package com.dalretro.lanlinghui.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.bean.HomeSearchHistory;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.home.search.HomeLearnVideoFragment;
import com.dalretro.lanlinghui.ui.home.search.HomeLiveFragment;
import com.dalretro.lanlinghui.ui.home.search.HomeSearchAllFragment;
import com.dalretro.lanlinghui.ui.home.search.HomeUserFragment;
import com.dalretro.lanlinghui.ui.home.search.HomeVideoFragment;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.flyco.tablayout.SlidingTabLayout;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索结果。
 * Pages: all (0), users (1), learn videos (2), short videos (3), live (4); the "all" page's "more"
 * links switch to the others with {@link #setPagerSelect(int)}. Each page reads the keyword from
 * {@link #getKeyWord()} when it loads. Searching again here stores the keyword in the search history
 * and opens the results for it afresh.
 */
public class HomeSearchDetailActivity extends BaseActivity {

    /**
     * Extra key written by start and read in initData.
     */
    private static final String KEY_WORD = "key_word";

    @BindView(R.id.searchView)
    CustomSearchView searchView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;

    /**
     * A page's index in this list is the index setPagerSelect uses, and it must line up with the
     * titles array.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Null when the extra was not set.
     */
    private String keyWord;

    public static void start(Activity activity, String keyWord) {
        Intent intent = new Intent(activity, HomeSearchDetailActivity.class);
        intent.putExtra(KEY_WORD, keyWord);
        activity.startActivity(intent);
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Shows page index (1 users, 2 learn videos, 3 short videos, 4 live).
     */
    public void setPagerSelect(int index) {
        // Indexes outside 0 to 4 are ignored; for example, 5 or -1 leave the current page showing.
        if (index >= 0 && index < fragmentList.size()) {
            magicViewPager.setCurrentItem(index);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_search_detail;
    }

    @Override
    public void initData() {
        keyWord = getIntent().getStringExtra(KEY_WORD);
        searchView.setText(keyWord);
        String[] titles = new String[]{
                getString(R.string.comprehensive),
                getString(R.string.user),
                getString(R.string.learning_videos),
                getString(R.string.short_video),
                getString(R.string.live_broadcast)
        };
        fragmentList.add(HomeSearchAllFragment.newInstance());
        fragmentList.add(HomeUserFragment.newInstance());
        fragmentList.add(HomeLearnVideoFragment.newInstance());
        fragmentList.add(HomeVideoFragment.newInstance());
        fragmentList.add(HomeLiveFragment.newInstance());
        magicViewPager.setUserInputEnabled(true);
        // The offscreen limit equals the page count, so all five pages stay alive once created
        // instead of being rebuilt on swipes.
        magicViewPager.setOffscreenPageLimit(fragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), fragmentList));
        tabLayout.setViewPager(magicViewPager, titles);
        searchView.setOnSearchOnClick(key -> {
            // A null key counts as empty, and spaces are trimmed: " cat " becomes "cat", which is
            // ignored if the current keyword is already "cat".
            String keyword = key == null ? "" : key.trim();
            if (TextUtils.isEmpty(keyword) || TextUtils.equals(keyword, keyWord)) {
                return;
            }
            // The keyboard is hidden before the screen is replaced.
            hideSoftInputFromWindow();
            searchAgain(keyword);
        });
    }

    private void searchAgain(final String keyword) {
        // The database insert runs inside the Flowable, so it happens only on subscription and on
        // whatever schedulers executeFlow applies.
        Flowable.<Boolean>create(emitter -> {
            long insert = MyApp.getInstance().getAppDatabase().homeSearchHistory().insert(new HomeSearchHistory(keyword));
            // The emitted flag is true unless insert returned -1; onNext ignores it and reopens
            // the results either way.
            emitter.onNext(insert != -1);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean added) {
                        // A fresh instance replaces this one instead of the pages being refreshed
                        // in place.
                        start(HomeSearchDetailActivity.this, keyword);
                        // Zero animations make the swap look like an in-place update; Android
                        // expects this call right after startActivity or finish.
                        overridePendingTransition(0, 0);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // If the insert fails, the screen stays on the old keyword.
                        HomeSearchDetailActivity.this.onError(t);
                    }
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
