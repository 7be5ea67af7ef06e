/*
 * Hosts three fragment pages, labelled with the short video, learning video and dynamic strings,
 * in a pager under a tab indicator, and lets the toolbar switch the shown page into a manage mode.
 * The right toolbar text also serves as the mode flag: while it reads the administration string
 * the screen is browsing. A right tap first caches the shown page's fragment through changeItem,
 * then either enters manage mode or asks that fragment to remove its marked items, and finally
 * rewrites the right text as a cancel-collection count. The left cancel text restores browsing.
 * Every per-page call reaches its fragment by type-checking the cached fragment.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.navigator.NavigatorPersonalCenterAdapter;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.my.manager.fragment.CollectDynamicManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.CollectLearnVideoManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.CollectShortVideoManagerFragment;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CollectManagerActivity extends BaseActivity {
    /**
     * Resolved once, when the class loads, through the application instance. The right toolbar
     * text equals this string only in browse mode, so comparisons against it decide which mode the
     * screen is in.
     */
    private static final String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;
    /**
     * Set only by changeItem from the pager's current index. It stays null until the first
     * right-toolbar tap, and while it is null the forwarding methods below do nothing and
     * getDeleteNum returns 0.
     */
    private Fragment currentFragment;
    private BaseQuickAdapter mAdapter;
    /**
     * Page title taken from the current fragment in changeItem; it is used to build the
     * manage-mode toolbar title.
     */
    private String title;

    /**
     * The intent is built from context but launched through the fragment, so the fragment passed
     * in must be attached to an activity.
     */
    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, CollectManagerActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * Order matters: indexes 0, 1 and 2 must match the tab labels in initData and the casts in
     * changeItem and onBackPressed.
     */
    private final List<Fragment> paymentFragmentList = new ArrayList<>();

    @Override
    public void initData() {
        paymentFragmentList.add(CollectShortVideoManagerFragment.newInstance());
        paymentFragmentList.add(CollectLearnVideoManagerFragment.newInstance());
        paymentFragmentList.add(CollectDynamicManagerFragment.newInstance());

        List<String> types = new ArrayList<>();
        types.add(getString(R.string.short_video));
        types.add(getString(R.string.learning_videos));
        types.add(getString(R.string.dynamic));

        magicViewPager.setUserInputEnabled(true);
        // The limit equals the page count, 3, so every page stays within the offscreen range of
        // any other.
        magicViewPager.setOffscreenPageLimit(paymentFragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), paymentFragmentList));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three tabs evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        NavigatorPersonalCenterAdapter adapter = new NavigatorPersonalCenterAdapter(types);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Tab taps move the pager, and ViewPagerHelper.bind below carries pager scrolls back to
        // the indicator, so the two stay in step in both directions.
        adapter.setOnPagerListener(new NavigatorPersonalCenterAdapter.OnPagerListener() {
            @Override
            public void onPagerClick(int position) {
                magicViewPager.setCurrentItem(position);

            }
        });

        ViewPagerHelper.bind(magicIndicator, magicViewPager);
        magicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // changeItem runs first so that the mode check and every forwarded call act on the page
        // currently shown.
        toolbar.rightOnclick(new View.OnClickListener() {
            @Override
            @ClickLimit
            public void onClick(View view) {
                changeItem();
                // True means the screen is still browsing, so this tap enters manage mode.
                // Otherwise manage mode is already on and the tap removes the marked items.
                boolean mangerState = TextUtils.equals(toolbar.getTvRight().getText().toString(), TAG_MANAGER);
                if (mangerState) {
                    toolbar.getTitleBar().setNavigationIcon(null);   //移除导航栏回退按钮
                    toolbar.getTvLeft().setVisibility(View.VISIBLE);
                    toolbar.getTvLeft().setText(getString(R.string.cancel));
                    changeData(true);
                    // The tab strip is hidden and user swiping is turned off, so the page cannot
                    // change while its items are being managed.
                    magicIndicator.setVisibility(View.GONE);
                    magicViewPager.setUserInputEnabled(false);
                } else {
                    removeData();
                    magicViewPager.setUserInputEnabled(false);
                }
                // setToolbarRight must run before setToolbarTitle. It replaces the right text with
                // the count, so the title check then sees manage mode and disables the fragment's
                // swipe. For example, with 2 marked items the right text becomes the
                // cancel-collection string followed by " (2)".
                setToolbarRight();
                setToolbarTitle();
            }
        });

        // Leaves manage mode: it restores the back icon and hides this text. It resets the right
        // text to the browse marker before the title is recomputed, so that the title check then
        // re-enables the fragment's swipe.
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickLimit
            public void onClick(View v) {
                toolbar.getTitleBar().setNavigationIcon(R.mipmap.login_icon_back);
                toolbar.setIvRightGone(false);
                toolbar.getTvLeft().setVisibility(View.GONE);
                changeData(false);


                TextView tvRight = toolbar.getTvRight();
                tvRight.setText(TAG_MANAGER);
                tvRight.setTextColor(ContextCompat.getColor(CollectManagerActivity.this, R.color.color50));
                setToolbarTitle();
                magicIndicator.setVisibility(View.VISIBLE);
                magicViewPager.setUserInputEnabled(true);
            }
        });

    }

    /**
     * Forwards the manage flag to whichever of the three fragment types is cached. A null or
     * unmatched fragment is ignored.
     */
    private void changeData(boolean ismanage) {
        if (currentFragment instanceof CollectShortVideoManagerFragment) {
            CollectShortVideoManagerFragment collectShortVideoManagerFragment = (CollectShortVideoManagerFragment) currentFragment;
            collectShortVideoManagerFragment.changeData(ismanage);
        } else if (currentFragment instanceof CollectLearnVideoManagerFragment) {
            CollectLearnVideoManagerFragment collectLearnVideoManagerFragment = (CollectLearnVideoManagerFragment) currentFragment;
            collectLearnVideoManagerFragment.changeData(ismanage);
        } else if (currentFragment instanceof CollectDynamicManagerFragment) {
            CollectDynamicManagerFragment collectDynamicManagerFragment = (CollectDynamicManagerFragment) currentFragment;
            collectDynamicManagerFragment.changeData(ismanage);
        }
    }

    private void removeData() {
        if (currentFragment instanceof CollectShortVideoManagerFragment) {
            CollectShortVideoManagerFragment collectShortVideoManagerFragment = (CollectShortVideoManagerFragment) currentFragment;
            collectShortVideoManagerFragment.removeData();
        } else if (currentFragment instanceof CollectLearnVideoManagerFragment) {
            CollectLearnVideoManagerFragment collectLearnVideoManagerFragment = (CollectLearnVideoManagerFragment) currentFragment;
            collectLearnVideoManagerFragment.removeData();
        } else if (currentFragment instanceof CollectDynamicManagerFragment) {
            CollectDynamicManagerFragment collectDynamicManagerFragment = (CollectDynamicManagerFragment) currentFragment;
            collectDynamicManagerFragment.removeData();
        }
    }

    /**
     * Returns the cached fragment's count, or 0 when no matching fragment is cached.
     */
    private int getDeleteNum() {
        int deleteNum = 0;
        if (currentFragment instanceof CollectShortVideoManagerFragment) {
            CollectShortVideoManagerFragment collectShortVideoManagerFragment = (CollectShortVideoManagerFragment) currentFragment;
            deleteNum = collectShortVideoManagerFragment.getDeleteNum();
        } else if (currentFragment instanceof CollectLearnVideoManagerFragment) {
            CollectLearnVideoManagerFragment collectLearnVideoManagerFragment = (CollectLearnVideoManagerFragment) currentFragment;
            deleteNum = collectLearnVideoManagerFragment.getDeleteNum();
        } else if (currentFragment instanceof CollectDynamicManagerFragment) {
            CollectDynamicManagerFragment collectDynamicManagerFragment = (CollectDynamicManagerFragment) currentFragment;
            deleteNum = collectDynamicManagerFragment.getDeleteNum();
        }
        return deleteNum;
    }

    private void setSwipeEnable(boolean enable) {
        if (currentFragment instanceof CollectShortVideoManagerFragment) {
            CollectShortVideoManagerFragment collectShortVideoManagerFragment = (CollectShortVideoManagerFragment) currentFragment;
            collectShortVideoManagerFragment.setSwipeEnable(enable);
        } else if (currentFragment instanceof CollectLearnVideoManagerFragment) {
            CollectLearnVideoManagerFragment collectLearnVideoManagerFragment = (CollectLearnVideoManagerFragment) currentFragment;
            collectLearnVideoManagerFragment.setSwipeEnable(enable);
        } else if (currentFragment instanceof CollectDynamicManagerFragment) {
            CollectDynamicManagerFragment collectDynamicManagerFragment = (CollectDynamicManagerFragment) currentFragment;
            collectDynamicManagerFragment.setSwipeEnable(enable);
        }
    }

    /**
     * Maps the pager index to its fragment and caches that fragment along with its adapter and
     * title. An index outside 0 to 2 leaves the previous values in place.
     */
    private void changeItem() {
        int currentItem = magicViewPager.getCurrentItem();
        switch (currentItem) {
            case 0:
                CollectShortVideoManagerFragment currentFragment =
                        (CollectShortVideoManagerFragment) paymentFragmentList.get(0);
                this.currentFragment = currentFragment;
                mAdapter = currentFragment.getAdapter();
                title = currentFragment.getTitle();
                break;
            case 1:
                CollectLearnVideoManagerFragment currentFragment2 =
                        (CollectLearnVideoManagerFragment) paymentFragmentList.get(1);
                this.currentFragment = currentFragment2;
                mAdapter = currentFragment2.getAdapter();
                title = currentFragment2.getTitle();
                break;
            case 2:
                CollectDynamicManagerFragment currentFragment3 =
                        (CollectDynamicManagerFragment) paymentFragmentList.get(2);
                this.currentFragment = currentFragment3;
                mAdapter = currentFragment3.getAdapter();
                title = currentFragment3.getTitle();
                break;
        }
    }

    /**
     * Reads the mode from the right text. Browse mode shows the collection title and enables the
     * fragment's swipe. Manage mode disables the swipe and shows the page title plus the
     * administration string, or collection plus administration when the page gave no title.
     */
    public void setToolbarTitle() {
        boolean manageState = TextUtils.equals(toolbar.getTvRight().getText().toString(), TAG_MANAGER);
        setSwipeEnable(manageState);
        if (manageState) {
            toolbar.setTitle(getString(R.string.collection));
        } else {
            if (title != null) {
                toolbar.setTitle(title + getString(R.string.administration));
            } else {
                toolbar.setTitle(getString(R.string.collection) +
                        getString(R.string.administration));
            }
        }
    }

    /**
     * Shows the cancel-collection text followed by the current count in parentheses, in the red
     * color resource.
     */
    public void setToolbarRight() {
        int deleteNum = getDeleteNum();
        TextView tvRight = toolbar.getTvRight();
        tvRight.setText(getString(R.string.cancel_collection) + " (" + deleteNum + ")");
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.colorEC0000));
    }

    /**
     * Exposes the bound container so code outside the activity can reach it.
     */
    public FrameLayout getVideoFullContainer() {
        return videoFullContainer;
    }

    @Override
    public BasePresenter createPresenter() {
        // The activity works without a presenter and hands none to the base class.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_collect_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the layout named by getContentViewId is expected to
        // be in place when the @BindView fields are looked up.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Only the learning-video page at index 1 is asked first. If it reports that it consumed
        // the press, the activity stays open; otherwise normal back handling runs.
        CollectLearnVideoManagerFragment learnVideoManagerFragment =
                (CollectLearnVideoManagerFragment) paymentFragmentList.get(1);
        if (learnVideoManagerFragment.onBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }
}
