/*
 * Loads one menu entry's content by id and shows it as a list of rich-text items, some of them
 * inline videos. newInstance stores the id. requestData, called by LazyLoadFragment, builds the
 * video helper and the adapter and then requests the content. The helper is shared with the
 * adapter, so list players and full-screen playback use one configuration. onPause pauses the
 * current player and onDestroyView releases it.
 */
package com.dalretro.lanlinghui.ui.my.create;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.WebTextViewAdapter;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.study.MenuContent;
import com.ui.setting.GsonUtil;

/**
 * 创作者中心：菜单内容 tab (one per server menu entry with content).
 * Loads the entry's content (rich text of words, images and videos) and shows it with the web-text
 * adapter; videos play in the list and go full screen in this page's container.
 */
public class CreativeActivitiesFragment extends LazyLoadFragment {

    /**
     * Argument key written by newInstance and read by requestData.
     */
    private static final String CONTENT_ID = "ContentId";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;

    private SmallVideoHelper smallVideoHelper;
    private WebTextViewAdapter mAdapter;

    public static CreativeActivitiesFragment newInstance(int contentId) {
        Bundle bundle = new Bundle();
        bundle.putInt(CONTENT_ID, contentId);
        CreativeActivitiesFragment fragment = new CreativeActivitiesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_creative_activities;
    }

    @Override
    protected void requestData() {
        // No arguments or no key both give 0, and that 0 is still sent to the server.
        int contentId = getArguments() == null ? 0 : getArguments().getInt(CONTENT_ID, 0);
        // Each call builds a new helper and adapter and sets them on the list before the request
        // starts, so onNext always has an adapter to fill.
        smallVideoHelper = new SmallVideoHelper(requireContext());
        // Full-screen playback is attached to this page's videoFullContainer, which must be set
        // before any video can go full screen.
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        SmallVideoHelper.GSYVideoHelperBuilder builder = new SmallVideoHelper.GSYVideoHelperBuilder();
        builder.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true);
        // The same builder goes to both the helper and the adapter, so inline and full-screen
        // players share these options.
        smallVideoHelper.setGsyVideoOptionBuilder(builder);
        mAdapter = new WebTextViewAdapter(smallVideoHelper, builder);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);
        RetrofitManager.getRetrofitManager().getStudyService()
                .menuContentId(contentId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MenuContent>() {
                    @Override
                    public void onNext(MenuContent menuContent) {
                        // The content string is parsed into list items; setList replaces whatever
                        // an earlier load showed.
                        mAdapter.setList(GsonUtil.jsonWebText2(menuContent.getContent()));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CreativeActivitiesFragment.this.onError(t);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both checks cover onPause running before requestData has built the helper, or before any
        // video has played.
        if (smallVideoHelper != null && smallVideoHelper.getGsyVideoPlayer() != null) {
            smallVideoHelper.getGsyVideoPlayer().onVideoPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Null when requestData never ran, as when the page is destroyed before its lazy load.
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
        super.onDestroyView();
    }
}
