/*
 * Shows a two-column grid of learning videos for one content id, fetched 20 per page from the
 * study service, with pull-to-refresh, load-more and a keyword search that slides open from a hint
 * bar. initData wires everything once: a SmallVideoHelper for inline playback whose full-screen
 * container comes from the host LearnTagActivity, the adapter, item clicks that open
 * LearnVideoDetailsActivity, and the search and refresh listeners. Every reload goes through
 * loadData, which uses the pageNo, mContentId and mKeyword that the search, refresh and
 * loadLearnVideo paths also set. Returning from the details screen patches the view count of the
 * matching item in place.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.VideoListShowAdapter;
import com.dalretro.lanlinghui.base.listener.XLogGSYSampleCallBack;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.ui.study.LearnTagActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ui.ClickLimit;
import com.ui.roundview.RoundLinearLayout;

import java.util.List;

/**
 * 视频列表fragment
 */

public class TagVideoFragment extends LazyLoadFragment {

    @BindView(R.id.search_view)
    CustomSearchView searchView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rl_show_search)
    RoundLinearLayout rlShowSearch;
    @BindView(R.id.ivShowSearch)
    ImageView ivShowSearch;
    @BindView(R.id.tv_show_hint)
    TextView tvShowHint;

    /**
     * Horizontal distance the search icon slides left when the search bar opens; measured once
     * after layout in initData.
     */
    private int offset;

    private SmallVideoHelper smallVideoHelper;

    private VideoListShowAdapter mAdapter;

    @Deprecated
    private int mTagId;
    private int mCategoryId;
    /**
     * Id sent to categoryLearnVideo; starts as the category id argument and is replaced by
     * loadLearnVideo.
     */
    private long mContentId;
    /**
     * Keyword sent with every request; the empty string means no search filter.
     */
    private String mKeyword = "";

    private EmptyView emptyView;

    /**
     * 1-based page last requested; loadData moves it forward or resets it, and steps it back when
     * a load-more fails.
     */
    private int pageNo = 1;

    public TagVideoFragment() {

    }

    @Deprecated
    public static TagVideoFragment newInstance(int categoryId, int mTagId) {
        Bundle args = new Bundle();
        args.putInt("category_category_id", categoryId);
        args.putInt("category_tag_id", mTagId);
        TagVideoFragment fragment = new TagVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment with only the category id in its arguments, which initData reads into
     * both mCategoryId and mContentId.
     */
    public static TagVideoFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("category_category_id", categoryId);
        TagVideoFragment fragment = new TagVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {
            mCategoryId = getArguments().getInt("category_category_id", 0);
            // The category id key is read again as the content id, widened from int to long.
            mContentId = getArguments().getInt("category_category_id", 0);
        }

        smallVideoHelper = new SmallVideoHelper(requireContext());
        // The host activity must be a LearnTagActivity; any other host throws ClassCastException
        // here.
        smallVideoHelper.setFullViewContainer(((LearnTagActivity)requireActivity()).getVideoFullContainer());

        SmallVideoHelper.GSYVideoHelperBuilder gsyVideoOption = new SmallVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOption
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true);
        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOption);

        mAdapter = new VideoListShowAdapter(smallVideoHelper, gsyVideoOption);
        mAdapter.setHasStableIds(true);

        emptyView = new EmptyView(requireContext());
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        // With items present each cell takes one of the two columns; with an empty list the single
        // empty-view cell spans both, e.g. size 0 gives span 2 and size 5 gives span 1 per item.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int size = mAdapter.getData().size();
                return size > 0 ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        smallVideoHelper.getGsyVideoPlayer().setVideoAllCallBack(new XLogGSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                mAdapter.setImageView();
            }
        });
        // Details is started with the fragment as caller, so its result comes back to
        // onActivityResult below.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CategoryVideo item = mAdapter.getItem(position);
                //视频播放
                LearnVideoDetailsActivity.start(requireActivity(), TagVideoFragment.this, item.getLearnVideoId());
            }
        });
        // Taps on the button and image inside an item are handled like a tap on the item itself,
        // opening details for its learnVideoId.
        mAdapter.addChildClickViewIds(R.id.list_item_btn, R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryVideo item = mAdapter.getItem(position);
                //视频播放
                LearnVideoDetailsActivity.start(requireActivity(), TagVideoFragment.this, item.getLearnVideoId());
            }
        });
        // Replaces the empty view set above with the tag_learn_video_empty layout; this local
        // shadows the field, which keeps the EmptyView handed to each request's subscriber.
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.tag_learn_video_empty, null);

        mAdapter.setEmptyView(emptyView);

        // Posting defers the read until after layout; reading getLeft before layout would give 0
        // and the slide would not move.
        ivShowSearch.post(new Runnable() {
            @Override
            public void run() {
                offset = ivShowSearch.getLeft();
            }
        });
        rlShowSearch.setOnClickListener(v -> {
            // Moves the icon left by its own left offset, so it ends at its parent's left edge;
            // e.g. getLeft 120 px animates translationX from 0 to -120 over 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivShowSearch, "translationX", 0f, -offset);
            animator.setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tvShowHint.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the slide ends, the hint bar is hidden and the real search field is
                    // shown and focused so typing can start at once.
                    tvShowHint.setVisibility(View.VISIBLE);
                    rlShowSearch.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    searchView.getEdContent().setFocusable(true);
                    searchView.getEdContent().setFocusableInTouchMode(true);
                    searchView.getEdContent().requestFocus();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        });
        searchView.getEdContent().setHint(getString(R.string.str_search_video_author));
        searchView.setOnSearchOnClick(new CustomSearchView.OnSearchOnClick() {
            @Override
            public void onSearch(String keyword) {
                // Submitting a search stores the keyword and reloads from page 1.
                mKeyword = keyword;
                loadData(true);
            }
        });

        searchView.getEdContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field to empty drops the keyword and reloads the unfiltered list;
                // non-empty edits wait for an explicit search.
                if (searchView.getEdContent().getText().toString().length() == 0) {
                    mKeyword = "";
                    loadData(true);
                }
            }
        });
        // Pull-to-refresh restarts from page 1, while pulling up fetches the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
    }

    @Override
    protected void requestData() {
        // Lazy-load hook from LazyLoadFragment; the first fetch is a refresh from page 1.
        loadData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_study_tag_video_fragment;
    }

    /**
     * Ends whichever indicator matches the request kind, passing whether it succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Fetches one page of 20 for mContentId and mKeyword. A refresh resets pageNo to 1 and
     * replaces the list; a load-more increments pageNo first and appends, e.g. after pages 1 and 2
     * it requests page 3.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager().getStudyService().categoryLearnVideo(
                mContentId,
                mKeyword,
                pageNo,
                20
        ).compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<CategoryVideo>>(emptyView, isRefresh) {

                    @Override
                    public void onNext(List<CategoryVideo> categoryVideos) {
                        if (mAdapter != null) {
                            if (isRefresh) {
                                mAdapter.setList(categoryVideos);
                            } else {
                                mAdapter.addData(categoryVideos);
                            }
                            updateRefresh(isRefresh, true);
                            // Load-more stays enabled only after a full page; e.g. 20 items keep
                            // it on, 13 turn it off.
                            swipeRefreshLayout.setEnableLoadMore(categoryVideos.size() >= 20);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            // Undoes the increment so the next load-more asks for the same page
                            // again; e.g. a failed page 3 leaves pageNo at 2.
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        // Also passes the error on to the fragment's own onError.
                        TagVideoFragment.this.onError(t);
                    }
                });
    }

    /**
     * Switches the list to another content id, clearing the keyword and reloading from page 1.
     */
    public void loadLearnVideo(long contentId) {
        this.mContentId = contentId;
        mKeyword = "";
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper only exists once initData has run.
        if (smallVideoHelper != null) {
            smallVideoHelper.getGsyVideoPlayer().onVideoResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses through the global GSYVideoManager rather than through the helper's player.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
    }

    /**
     * Lets the host ask whether backFromFull consumed the back press; false before initData
     * created the helper, so the host handles back itself.
     */
    public boolean onBackPressed() {
        if (smallVideoHelper == null) return false;
        return smallVideoHelper.backFromFull();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from LearnVideoDetailsActivity updates the list.
        if (requestCode == LearnVideoDetailsActivity.LEARN_VIDEO_DETAILS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            LearnVideo learnVideo = data.getParcelableExtra("learn_video_details_request_data");
            if (learnVideo != null) {
                int learnVideoId = learnVideo.getLearnVideoId();
                // A CategoryVideo holding just the id serves as the search key; indexOf matches it
                // through CategoryVideo.equals.
                CategoryVideo mCategoryVideo = new CategoryVideo(learnVideoId);
                if (mAdapter == null) {
                    return;
                }
                int position = mAdapter.getData().indexOf(mCategoryVideo);
                if (position == -1) {
                    return;
                }
                CategoryVideo mTopicHotVideo = mAdapter.getItem(position);
                // Copies the new view count onto the listed item and redraws the list without
                // refetching.
                mTopicHotVideo.setViewNum(learnVideo.getViewNum());
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
