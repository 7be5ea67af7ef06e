/*
 * Hosts a search screen scoped to one account: three tabbed pages and a search box whose text is
 * broadcast as a keyword after typing pauses. initData reads the intent extras, wires the
 * debounced text watcher to the handler, and then builds the pager, the tabs and the profile
 * request in that order. Each keystroke cancels any pending keyword message and queues a new one,
 * so handleMessage posts only text that stayed unchanged for 500 ms. The account id and self flag
 * go into every page, and the fetched profile is kept for getPersonalInfo.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.navigator.NavigatorPersonalCenterAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.manager.RxStatePagerAdapter;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalSearchDynamicFragment;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalSearchLearningVideoFragment;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalSearchShortVideoFragment;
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

public class PersonalSearchActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magicViewPager)
    ViewPager magicViewPager;
    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.rl_search)
    RoundLinearLayout rlSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tv_search_name)
    TextView tvSearchName;
    @BindView(R.id.et_search)
    EditText etSearch;


    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private NavigatorPersonalCenterAdapter navigatorAdapter;


    private PersonalInfo mPersonalInfo;

    private String name;
    private boolean isSelf;
    private int accountId;


    /**
     * The extra keys "Name", "AccountId" and "IsSelf" must match the ones initData reads, or the
     * screen falls back to its defaults.
     */
    public static void start(Context context, String name, int accountId, boolean isSelf) {
        Intent intent = new Intent(context, PersonalSearchActivity.class);
        intent.putExtra("Name", name);
        intent.putExtra("AccountId", accountId);
        intent.putExtra("IsSelf", isSelf);
        context.startActivity(intent);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_search;
    }

    @Override
    public void initData() {
        // vStatus is handed to ImmersionBar as the view that stands in for the status bar area at
        // the top of the layout.
        ImmersionBar.with(this).statusBarView(vStatus).init();
        name = getIntent().getStringExtra("Name");
        // Missing extras become account id 0 and isSelf false, and both values go unchanged into
        // every page fragment.
        accountId = getIntent().getIntExtra("AccountId", 0);
        isSelf = getIntent().getBooleanExtra("IsSelf", false);
        // The hint is only formatted when a name was passed, so an empty or missing name leaves
        // the layout's own text in place.
        if (!TextUtils.isEmpty(name)) {
            tvSearchName.setText(String.format(getString(R.string.search_user_publish_video), name));
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: typing "a" queues "a" for 500 ms, and typing "b" 200 ms later removes
                // it and queues "ab", so only "ab" is posted 500 ms after the last key. The hint
                // hides as soon as there is any text.
                if (s.length() > 0) {
                    tvSearchName.setVisibility(View.GONE);
                    //发送搜索
                    handler.removeCallbacksAndMessages(null);
                    Message message = new Message();
                    message.obj = s.toString();
                    handler.sendMessageDelayed(message, 500);
                } else {
                    // Clearing the box drops any queued keyword without posting an empty one and
                    // shows the hint again, so the pages keep the last posted keyword.
                    handler.removeCallbacksAndMessages(null);
                    tvSearchName.setVisibility(View.VISIBLE);
                }
            }
        });
        initViewPager();
    }

    /**
     * The field initializer runs when the activity is constructed, so the handler uses that
     * thread's looper, and initData can use it straight away.
     */
    private final MyHandler handler = new MyHandler(Looper.myLooper(), this);

    /**
     * Returns the live text of the box, which can be ahead of the last posted keyword while a 500
     * ms delay is still pending.
     */
    public String getKeyWord() {
        return etSearch.getText().toString();
    }

    /**
     * Being static with only a weak reference, the handler does not keep the activity strongly
     * reachable while a delayed message waits in the queue.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<AppCompatActivity> weakReference;

        public MyHandler(Looper looper, PersonalSearchActivity activity) {
            super(looper);
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String text = (String) msg.obj;
            // Each message carries the search text in obj, which is sent as a
            // PERSONAL_CENTER_SEARCH_KEYWORD event to any subscriber registered on the default
            // EventBus.
            EventBus.getDefault().post(new EventBean(EventConstant.PERSONAL_CENTER_SEARCH_KEYWORD, text));
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.tvCancel)
    public void onClick() {
        finish();
    }


    /**
     * Fragments and titles are added in the same order, so tab i is labelled titles[i] and shows
     * page i, and both lists must be extended together.
     */
    private void initViewPager() {
        mFragmentList.add(PersonalSearchLearningVideoFragment.newInstance(accountId, isSelf));
        mFragmentList.add(PersonalSearchShortVideoFragment.newInstance(accountId, isSelf));
        mFragmentList.add(PersonalSearchDynamicFragment.newInstance(accountId, isSelf));


        titles.add(getString(R.string.learning_videos));
        titles.add(getString(R.string.short_video));
        titles.add(getString(R.string.dynamic));

        magicViewPager.setAdapter(new RxStatePagerAdapter(getSupportFragmentManager(), mFragmentList));

        setTabLayout();

        loadData();
    }


    private void setTabLayout() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode makes the tabs share the indicator's width instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(navigatorAdapter = new NavigatorPersonalCenterAdapter(titles));
        magicIndicator.setNavigator(navigator);
        // A tab click moves the pager, and the bind below feeds pager scrolls back to the
        // indicator, so the two stay in step whichever one the user touches.
        navigatorAdapter.setOnPagerListener(new NavigatorPersonalCenterAdapter.OnPagerListener() {
            @Override
            public void onPagerClick(int position) {
                magicViewPager.setCurrentItem(position);
            }
        });
        ViewPagerHelper.bind(magicIndicator, magicViewPager);
    }

    /**
     * Fetches the profile of accountId and only stores it, without touching any view. A failed
     * request leaves mPersonalInfo null.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMyService()
                .personal(accountId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<PersonalInfo>() {
                    @Override
                    public void onNext(PersonalInfo personalInfo) {
                        mPersonalInfo = personalInfo;

                    }
                });
    }

    /**
     * Returns null until the profile request in loadData has delivered its result.
     */
    public PersonalInfo getPersonalInfo() {
        return mPersonalInfo;

    }
}
