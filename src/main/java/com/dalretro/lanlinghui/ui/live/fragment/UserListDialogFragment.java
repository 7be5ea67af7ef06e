/*
 * Shows a full-screen dialog anchored to the bottom that holds two swipeable tabs for one live
 * room: the gift ranking first and the online user list second, both built from the live and
 * anchor ids in the arguments. onCreateView reads the arguments and styles the window, then
 * inflates the layout and creates both child fragments and their tab titles in the same order. It
 * links the ViewPager with the MagicIndicator and finally opens the tab named by the position
 * argument. Tapping the outBounds view dismisses the dialog.
 */
package com.dalretro.lanlinghui.ui.live.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.navigator.NavigatorCategoryAdapter;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class UserListDialogFragment extends RxDialogFragment {

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    public static final String ARG_POSITION = "arg_position";
    public static final String ARG_LIVE_ID = "arg_live_id";
    public static final String ARG_ANCHOR_ID = "arg_anchor_id";

    private ViewPager magicViewPager;
    private MagicIndicator magicIndicator;
    /**
     * Child pages in tab order: index 0 holds the ranking and index 1 the user list.
     */
    private final List<Fragment> paymentFragmentList = new ArrayList<>();



    /**
     * position chooses the opening tab, so 0 opens the ranking and 1 the user list.
     */
    public static UserListDialogFragment newInstance(int position,int liveId,int anchorId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        bundle.putInt(ARG_LIVE_ID, liveId);
        bundle.putInt(ARG_ANCHOR_ID, anchorId);
        UserListDialogFragment dialogFragment = new UserListDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        int position = arguments.getInt(ARG_POSITION);
        int liveId = arguments.getInt(ARG_LIVE_ID);
        int anchorId = arguments.getInt(ARG_ANCHOR_ID);

        // Requested here, before the dialog's content view is set, because a window feature cannot
        // be requested after that point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏头部
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);

        // The window's content view is passed as parent so the root's layout params resolve, while
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View root = inflater.inflate(R.layout.layout_live_dialog_fragment,
                (ViewGroup) window.findViewById(android.R.id.content), false);

        // The transparent background and full screen size let the inflated layout, including its
        // outBounds view, cover the whole display.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ScreenUtils.getScreenWidth(getActivity()),
                ScreenUtils.getScreenHeight(getActivity()));

        magicViewPager = root.findViewById(R.id.magicViewPager);
        magicIndicator = root.findViewById(R.id.magicIndicator);
        root.findViewById(R.id.outBounds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // This order must match the title order below, because tab indices and page indices are
        // used interchangeably.
        paymentFragmentList.add(RankingFragment.newInstance(liveId,anchorId));
        paymentFragmentList.add(LiveInfoFragment.newInstance(liveId,anchorId));

        //设置Tab标题
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.live_all_gift_top_list));
        titles.add(getString(R.string.live_all_user_list));

        //需要对ViewPage设置Adapter
        magicViewPager.setOffscreenPageLimit(paymentFragmentList.size());
        // The offscreen limit set just above equals the page count of 2, so both child fragments
        // stay alive across tab switches; the child fragment manager ties the pages to this
        // dialog.
        magicViewPager.setAdapter(new RxPagerAdapter(getChildFragmentManager(), paymentFragmentList));
        CommonNavigator commonNavigator = new CommonNavigator(requireContext());
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        NavigatorCategoryAdapter navigatorAdapter = new NavigatorCategoryAdapter(titles);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Tapping a title moves the pager to the same index, and the ViewPagerHelper binding below
        // keeps the indicator following swipes.
        navigatorAdapter.setOnPagerListener(new NavigatorCategoryAdapter.OnPagerListener() {
            @Override
            public void onPagerClick(int index) {
                magicViewPager.setCurrentItem(index);
            }
        });
        //还需要ViewPage和MagicIndicator实现联动
        ViewPagerHelper.bind(magicIndicator, magicViewPager);

        magicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The opening tab is chosen last, after the adapter and indicator are wired, so the
        // indicator starts on the selected page.
        magicViewPager.setCurrentItem(position);

        return root;
    }
}
