/*
 * Shows a chat group's member list and its approval list as two fragment pages under a tab
 * indicator. start packs the group id and the page to open into the intent. initData reads both
 * values, builds the two fragments with the group id, and hands them to the pager through
 * RxPagerAdapter. It then links the indicator and pager in both directions and selects the
 * requested page. The layout comes from getContentViewId, and ButterKnife fills the view fields in
 * onCreate.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.navigator.NavigatorGroupAdapter;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.ui.message.group.fragment.GroupApprovalFragment;
import com.dalretro.lanlinghui.ui.message.group.fragment.MemberListFragment;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class GroupMemberActivity extends BaseActivity {
    /**
     * Extra key for the page to open first; the group id travels under the literal
     * "MESSAGE_GROUP_ID", the same key GroupNoticeActivity uses.
     */
    private static final String GROUP_MEMBER_POSITION = "group_member_position";

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;

    private int groupId;


    /**
     * Page 0 is the member list and page 1 the approval list; this order must match the titles
     * list in initData, because indicator positions are used directly as pager indices.
     */
    private final List<Fragment> paymentFragmentList = new ArrayList<>();

    /**
     * defaultPosition is a pager index, for example start(context, 12, 1) opens group 12 on the
     * approval list.
     */
    public static void start(Context context, int groupId,int defaultPosition) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID",groupId);
        intent.putExtra(GROUP_MEMBER_POSITION,defaultPosition);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // A missing group id becomes -1 and is still passed to both fragments; a missing position
        // falls back to 0, the member list.
        groupId = getIntent().getIntExtra("MESSAGE_GROUP_ID",-1);
        int defaultPosition = getIntent().getIntExtra(GROUP_MEMBER_POSITION,0);

        paymentFragmentList.add(MemberListFragment.newInstance(groupId));
        paymentFragmentList.add(GroupApprovalFragment.newInstance(groupId));
        List<String> titles = Arrays.asList(getString(R.string.member_list), getString(R.string.audit_list));
        magicViewPager.setUserInputEnabled(false);
        // The limit equals the page count, 2, so the pager keeps both fragments alive instead of
        // rebuilding one on each switch.
        magicViewPager.setOffscreenPageLimit(paymentFragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), paymentFragmentList));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        NavigatorGroupAdapter commonAdapter = new NavigatorGroupAdapter(titles);
        commonNavigator.setAdapter(commonAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // A tap on a title switches the pager; ViewPagerHelper.bind below sends the pager's scroll
        // and selection back to the indicator so its highlight follows.
        commonAdapter.setOnPagerListener(new NavigatorGroupAdapter.OnPagerListener() {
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
        // Selected last, after the adapter and indicator are wired, so the indicator shows the
        // same page the pager opens on.
        magicViewPager.setCurrentItem(defaultPosition);
    }
}
