/*
 * Shows a dialog with two swipeable pages, a catalog and a bookmark list for one content id, under
 * a tab indicator. newInstance packs the start page, content id, category id and name into the
 * arguments. onCreateView reads them back, inflates the layout and builds both child fragments. It
 * also wires the indicator and the ViewPager to each other, so a tab tap or a swipe moves both.
 * The status bar styling set up in onCreateView is released in onDestroy.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.navigator.NavigatorCategoryAdapter;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.ui.ClickLimit;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class StandardContentDialogFragment extends RxDialogFragment {

    /**
     * Index of the page shown first: 0 is the catalog and 1 the bookmark list, matching the order
     * the fragments are added.
     */
    private int currentPosition; //当前 item 位置
    private int contentId;
    private int catagoryId;
    private String name="";

    private View statusBar;//状态栏
    private ViewPager magicViewPager;
    private MagicIndicator magicIndicator;
    private final List<Fragment> fragmentList = new ArrayList<>();

    public static final String ARG_POSITION = "arg_position";
    public static final String ARG_CONTENT_ID = "arg_content_id";
    public static final String ARG_CATAGORY_ID = "arg_catagory_id";

    public static StandardContentDialogFragment newInstance(int position, int contentId,int catagoryId,String Name) {
        StandardContentDialogFragment fragment = new StandardContentDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION,position);
        args.putInt(ARG_CONTENT_ID,contentId);
        args.putInt(ARG_CATAGORY_ID,catagoryId);
        // The name is stored under the literal key "Name", which onCreateView must read with the
        // same string.
        args.putString("Name",Name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.bookmarkStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the ids stay 0 and name stays empty.
        if (args != null) {
            currentPosition = args.getInt(ARG_POSITION);
            contentId = args.getInt(ARG_CONTENT_ID);
            catagoryId = args.getInt(ARG_CATAGORY_ID);
            name = args.getString("Name");
        }
        View root = inflater.inflate(R.layout.layout_study_standard_content_dialog_fragment, container, false);
        magicViewPager = root.findViewById(R.id.magicViewPager);
        magicIndicator = root.findViewById(R.id.magicIndicator);
        statusBar = root.findViewById(R.id.statusBar);


        // Applies the immersive status bar, with statusBar as the view sized to the status bar
        // height; this is released again in onDestroy.
        ImmersionBar.with(this).statusBarView(statusBar).init();

        // Taps on the outBounds view dismiss the dialog.
        root.findViewById(R.id.outBounds).setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickLimit
            public void onClick(View v) {
                dismiss();
            }
        });
        // Page order here must match the title order below: catalog first, bookmark second.
        fragmentList.add(StandardCatalogFragment.newInstance(contentId,catagoryId,name));
        fragmentList.add(StandardBookmarkFragment.newInstance(contentId));
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.catalog));
        list.add(getString(R.string.bookmark));
        // A limit equal to the page count (2) keeps both pages alive while swiping.
        magicViewPager.setOffscreenPageLimit(fragmentList.size());
        // Uses the child fragment manager, since the pages are nested inside this fragment.
        magicViewPager.setAdapter(new RxPagerAdapter(getChildFragmentManager(), fragmentList));
        CommonNavigator commonNavigator = new CommonNavigator(requireContext());
        commonNavigator.setAdjustMode(true);
        NavigatorCategoryAdapter navigatorCategoryAdapter = new NavigatorCategoryAdapter(list);
        commonNavigator.setAdapter(navigatorCategoryAdapter);
        magicIndicator.setNavigator(commonNavigator);

        // Tapping a tab switches the pager to that page. ViewPagerHelper.bind below handles the
        // other direction, moving the indicator as pages scroll.
        navigatorCategoryAdapter.setOnPagerListener(new NavigatorCategoryAdapter.OnPagerListener() {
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
        // This is set after the adapter is attached so the index refers to existing pages; for
        // example, position 1 opens the bookmark page.
        magicViewPager.setCurrentItem(currentPosition);


        return root;
    }

    /**
     * Reads the system dimen named status_bar_height and returns 0 when that platform resource is
     * not found (id 0).
     */
    public int getStatusBarHeight(){
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.destroy(this);
    }
}
