/*
 * Runs a search over one collection, showing learning videos, short videos and dynamic posts as
 * three pages under a tab indicator. The launch extras decide whether the pages are the default
 * collection's fragments or the ones built for a given favorites id. Typed text is debounced
 * through a Handler: each edit cancels any pending message and schedules the new text, and when
 * 500 ms pass without an edit the handler posts the keyword on the default EventBus as a
 * COLLECT_SEARCH_KEYWORD event. Any subscriber on that bus receives the search; getKeyWord gives
 * the field's text at the moment of the call.
 */
package com.dalretro.lanlinghui.ui.my.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.navigator.NavigatorPersonalCenterAdapter;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.manager.RxStatePagerAdapter;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeDynamicManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeDynamicManagerFragment2;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeLearnVideoManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeLearnVideoManagerFragment2;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeShortVideoManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeShortVideoManagerFragment2;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏搜索
 */
public class CollectSearchActivity extends BaseActivity {

    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.rl_search)
    RoundLinearLayout rlSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magicViewPager)
    ViewPager magicViewPager;
    @BindView(R.id.tv_search_name)
    TextView tvSearchName;
    private boolean isDefault;//默认收藏
    private int favoritesId;//其他收藏的id
    /**
     * Fragments and titles are filled in the same order, so the title at an index names the page
     * at that index; the two lists must stay aligned.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private NavigatorPersonalCenterAdapter navigatorAdapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Created while the activity is constructed, so it runs on the looper of the constructing
     * thread; it carries the delayed keyword messages from the text watcher.
     */
    private final MyHandler handler = new MyHandler(Looper.myLooper(), this);

    /**
     * Launches the screen; isDefault selects the default collection's pages, and favoritesId is
     * used only when isDefault is false.
     */
    public static void start(Context context, boolean isDefault, int favoritesId) {
        Intent intent = new Intent(context, CollectSearchActivity.class);
        intent.putExtra("IsDefault", isDefault);
        intent.putExtra("FavoritesId", favoritesId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_collect_search;
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarView(vStatus).init();
        findViewById(R.id.tvCancel).setOnClickListener(view -> finish());
        // A launch without extras falls back to the default collection with favorites id 0.
        isDefault = getIntent().getBooleanExtra("IsDefault", true);
        favoritesId = getIntent().getIntExtra("FavoritesId", 0);

        showSoftInputFromWindow(etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing a at 0 ms and ab at 300 ms schedules a, then replaces it with
                // ab, which is delivered at about 800 ms; only text left unchanged for 500 ms is
                // posted.
                if(s.length()>0){
                    tvSearchName.setVisibility(View.GONE);
                    handler.removeCallbacksAndMessages(null);//先清除以前的消息
                    Message message = new Message();
                    // The text is copied to a String because the Editable keeps changing after
                    // this call.
                    message.obj = s.toString();
                    handler.sendMessageDelayed(message,500);
                }else{
                    // Emptying the field shows the label and cancels a keyword still pending from
                    // an earlier edit.
                    handler.removeCallbacksAndMessages(null);
                    tvSearchName.setVisibility(View.VISIBLE);
                }
            }
        });

        initViewPager();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * TabLayout
     */
    private void initViewPager() {
        // Both branches add their three pages in the same order, matching the titles added below.
        if(isDefault){
            //默认收藏
            fragmentList.add(LikeLearnVideoManagerFragment.newInstance());//学习视频
            fragmentList.add(LikeShortVideoManagerFragment.newInstance());//短视频
            fragmentList.add(LikeDynamicManagerFragment.newInstance());//动态
        }else{
            //其他收藏
            fragmentList.add(LikeLearnVideoManagerFragment2.newInstance(favoritesId));//学习视频
            fragmentList.add(LikeShortVideoManagerFragment2.newInstance(favoritesId));//短视频
            fragmentList.add(LikeDynamicManagerFragment2.newInstance(favoritesId));//动态
        }
        titles.add(getString(R.string.learning_videos));
        titles.add(getString(R.string.short_video));
        titles.add(getString(R.string.dynamic));
        // The adapter receives the fragment list already filled, before the tab navigator is built
        // from the titles.
        magicViewPager.setAdapter(new RxStatePagerAdapter(getSupportFragmentManager(), fragmentList));
        setTabLayout();
    }

    private void setTabLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tabs share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new NavigatorPersonalCenterAdapter(titles);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // A tab click moves the pager, and ViewPagerHelper.bind below moves the indicator when the
        // pager is swiped, keeping both in step.
        navigatorAdapter.setOnPagerListener(new NavigatorPersonalCenterAdapter.OnPagerListener() {
            @Override
            public void onPagerClick(int position) {
                magicViewPager.setCurrentItem(position);
            }
        });
        ViewPagerHelper.bind(magicIndicator, magicViewPager);

    }

    /**
     * Reads the field directly, so within the 500 ms window it can return text newer than the last
     * keyword posted.
     */
    public String getKeyWord(){
        return etSearch.getText().toString();
    }

    private static class MyHandler extends Handler{
        //持有对象的弱引用
        private  final WeakReference<AppCompatActivity> weakReference;

        public MyHandler(Looper looper, CollectSearchActivity activity) {
            super(looper);

            weakReference  = new WeakReference<AppCompatActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj is always the String set in afterTextChanged, the only place in this class
            // that sends messages to this handler.
            String keyword = (String) msg.obj;
            EventBean eventBean = new EventBean(EventConstant.COLLECT_SEARCH_KEYWORD,keyword);
            EventBus.getDefault().post(eventBean);
        }
    }


}
