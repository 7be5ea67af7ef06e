/*
 * Shows one article of the standards section as a list of web-text paragraphs under a header of up
 * to four catalog levels, with a fading bottom bar for the catalog dialog, search, day/night mode
 * and bookmark. initData reads the ids and catalog names from the intent, builds the header, list,
 * touch and pull listeners, and then calls loadContent. loadContent fetches the article by the
 * current category id and fills the adapter and the bookmark icon. Chapter changes, bookmark jumps
 * and bookmark deletions arrive as EventBus events, which are received only between onStart and
 * onStop. Night mode is switched by storing the new mode and restarting the activity with the same
 * extras, so that onCreate applies it.
 */
package com.dalretro.lanlinghui.ui.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.draggable.library.extension.ImageViewerHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.WebTextViewAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.NightActivity;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.study.ArticleDetails;
import com.dalretro.lanlinghui.entry.study.Bookmark;
import com.dalretro.lanlinghui.event.BookmarkDeleteEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.StandardCategoryEvent;
import com.dalretro.lanlinghui.event.StandardContentEvent;
import com.dalretro.lanlinghui.event.TagCatalogNextEvent;
import com.dalretro.lanlinghui.ui.study.fragment.StandardContentDialogFragment;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.GsonUtil;
import com.ui.setting.WebText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StandardContentActivity extends NightActivity {

    /**
     * Intent extra keys shared by every start overload and read back in initData; a missing id
     * reads as -1 and closes the screen.
     */
    private static final String STANDARD_CONTENT_ID = "standard_content_id";
    private static final String STANDARD_CATALOG_ID = "standard_catalog_id";
    private static final String STANDARD_CATALOG_NAME_LIST = "standard_catalog_name_list";

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvLetter)
    LinearLayout catalog;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.pattern)
    LinearLayout pattern;
    @BindView(R.id.bookmark)
    LinearLayout bookmark;
    @BindView(R.id.ivBookmark)
    ImageView ivBookmark;
    @BindView(R.id.tvPattern)
    TextView tvPattern;
    @BindView(R.id.videoFullContainer)
    FrameLayout videoFullContainer;

    @BindView(R.id.bottomLayout)
    ShadowLayout bottomLayout;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Value of the "Name" extra, used only to pass on to the catalog dialog and to the restarted
     * screen on a mode switch; it is null when the screen was started by an overload that adds no
     * "Name".
     */
    private String name = "";

    /**
     * 这个介绍标准与规范的栏目最多只有四层
     */
    RoundTextView rtvFirst;
    TextView tvFirst;
    LinearLayout layoutFirst;

    RoundTextView rtvSecond;
    TextView tvSecond;
    LinearLayout layoutSecond;

    RoundTextView rtvThirdly;
    TextView tvThirdly;
    LinearLayout layoutThirdly;

    RoundTextView rtvFourth;
    TextView tvFourth;
    LinearLayout layoutFourth;

    /**
     * Kept so loadContent can scroll back to the first row after new content is set.
     */
    private LinearLayoutManager linearLayoutManager;
    private WebTextViewAdapter mAdapter;

    /**
     * Created in initData; it owns the full-screen video container and is shared with the adapter.
     */
    private SmallVideoHelper smallVideoHelper;

    //分类id
    private int mCatagoryId;
    private String mContent;
    /**
     * Catalog path from the root to the current chapter; initHeadCatalog reads it, and the chapter
     * event handler replaces its contents in place because the field is final.
     */
    private final ArrayList<String> mCatalogNameList = new ArrayList<>();
    /**
     * Created on the first catalog click and reused afterwards; a bookmark jump replaces it so it
     * carries the new category id.
     */
    private StandardContentDialogFragment contentDialogFragment;
    /**
     * Set only in initData and fixed for the life of the screen; it is passed on to the dialog and
     * to restarts, while loadContent fetches by mCatagoryId instead.
     */
    private int mContentId;

    /**
     * Zero means the current chapter has no bookmark; any other value is the server id used to
     * delete it, and initBookmark draws the icon from this value alone.
     */
    private int mBookmarkId = 0;
    /**
     * Whether the bottom bar should be shown; every toggle flips it and passes it to setView,
     * starting from hidden.
     */
    private boolean isShow = false;

    /**
     * Starts the screen from a fragment without a "Name" extra, so name reads null in the new
     * screen.
     */
    public static void start(Context context, Fragment fragment, int contentId, int catagoryId, ArrayList<String> catalogNameList) {
        Intent intent = new Intent(context, StandardContentActivity.class);
        intent.putExtra(STANDARD_CONTENT_ID, contentId);
        intent.putExtra(STANDARD_CATALOG_ID, catagoryId);
        intent.putExtra(STANDARD_CATALOG_NAME_LIST, catalogNameList);
        fragment.startActivity(intent);
    }

    /**
     * Same as the overload above but also passes a name for the catalog dialog.
     */
    public static void start(Context context, Fragment fragment, int contentId, int catagoryId, ArrayList<String> catalogNameList, String Name) {
        Intent intent = new Intent(context, StandardContentActivity.class);
        intent.putExtra(STANDARD_CONTENT_ID, contentId);
        intent.putExtra(STANDARD_CATALOG_ID, catagoryId);
        intent.putExtra(STANDARD_CATALOG_NAME_LIST, catalogNameList);
        intent.putExtra("Name", Name);
        fragment.startActivity(intent);
    }

    /**
     * Starts from an activity with a name; unlike the four-argument activity overload, it leaves
     * the caller open and uses the default transition.
     */
    public static void start(Activity activity, int contentId, int catagoryId, ArrayList<String> catalogNameList, String Name) {
        Intent intent = new Intent(activity, StandardContentActivity.class);
        intent.putExtra(STANDARD_CONTENT_ID, contentId);
        intent.putExtra(STANDARD_CATALOG_ID, catagoryId);
        intent.putExtra(STANDARD_CATALOG_NAME_LIST, catalogNameList);
        intent.putExtra("Name", Name);
        activity.startActivity(intent);
    }

    /**
     * Replaces the calling activity: starts the new screen, fades between them and finishes the
     * caller; the chapter event handler uses this to swap one instance of this screen for another.
     */
    public static void start(Activity activity, int contentId, int catagoryId, ArrayList<String> catalogNameList) {
        Intent intent = new Intent(activity, StandardContentActivity.class);
        intent.putExtra(STANDARD_CONTENT_ID, contentId);
        intent.putExtra(STANDARD_CATALOG_ID, catagoryId);
        intent.putExtra(STANDARD_CATALOG_NAME_LIST, catalogNameList);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }


    @Override
    public void initData() {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_bar_color));
        // The toolbar's right icon toggles the bottom bar in the same way as a tap on the list.
        toolbar.setIvRightOnClick(v -> {
            isShow = !isShow;
            setView(bottomLayout, isShow);
        });

        mContentId = getIntent().getIntExtra(STANDARD_CONTENT_ID, -1);
        mCatagoryId = getIntent().getIntExtra(STANDARD_CATALOG_ID, -1);
        ArrayList<String> catalogNameList = getIntent().getStringArrayListExtra(STANDARD_CATALOG_NAME_LIST);
        name = getIntent().getStringExtra("Name");
        // Any missing extra ends the screen at once; returning here skips all setup, so nothing
        // below runs with -1 ids.
        if (mCatagoryId == -1 || mContentId == -1 || catalogNameList == null) {
            finish();
            return;
        }
        // Hidden at first to match isShow being false; the first toggle fades it in.
        bottomLayout.setVisibility(View.INVISIBLE);

        smallVideoHelper = new SmallVideoHelper(this);
        smallVideoHelper.setFullViewContainer(videoFullContainer);

        // One option builder is set on the helper and also handed to the adapter, so players in
        // the list and full-screen playback use the same settings.
        SmallVideoHelper.GSYVideoHelperBuilder GSYVideoOptionBuilder = new SmallVideoHelper.GSYVideoHelperBuilder();
        GSYVideoOptionBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true);

        smallVideoHelper.setGsyVideoOptionBuilder(GSYVideoOptionBuilder);
        mAdapter = new WebTextViewAdapter(smallVideoHelper, GSYVideoOptionBuilder);

        //填充header
        View mHeadView;
        // Inflated without a parent; its twelve views are looked up once and kept in fields so
        // initHeadCatalog can restyle them after later chapter changes.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.layout_standard_content_head, null);

        rtvFirst = mHeadView.findViewById(R.id.rtvFirst);
        tvFirst = mHeadView.findViewById(R.id.tvFirst);
        layoutFirst = mHeadView.findViewById(R.id.layoutFirst);

        rtvSecond = mHeadView.findViewById(R.id.rtvSecond);
        tvSecond = mHeadView.findViewById(R.id.tvSecond);
        layoutSecond = mHeadView.findViewById(R.id.layoutSecond);

        rtvThirdly = mHeadView.findViewById(R.id.rtvThirdly);
        tvThirdly = mHeadView.findViewById(R.id.tvThirdly);
        layoutThirdly = mHeadView.findViewById(R.id.layoutThirdly);

        rtvFourth = mHeadView.findViewById(R.id.rtvFourth);
        tvFourth = mHeadView.findViewById(R.id.tvFourth);
        layoutFourth = mHeadView.findViewById(R.id.layoutFourth);

        mAdapter.addHeaderView(mHeadView);

        //填充footer
        mAdapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_standard_content_footer, null));
        // The names must be copied into the field and the header views found before
        // initHeadCatalog reads both.
        mCatalogNameList.addAll(catalogNameList);
        initHeadCatalog();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);


        // A tap on a paragraph row toggles the bottom bar.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @ClickLimit
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        isShow = !isShow;
                        setView(bottomLayout, isShow);
                    }
                }
        );

        // Only webImage is registered as a clickable child; the tapped paragraph's content is
        // passed as both of the first two ImageInfo arguments and shown alone in the viewer at
        // index 0.
        mAdapter.addChildClickViewIds(R.id.webImage);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.webImage) {
                    WebText item = mAdapter.getItem(position);
                    ImageViewerHelper.ImageInfo imageInfo = new ImageViewerHelper.ImageInfo(
                            item.getParagraphContent(), item.getParagraphContent(), 0L);
                    List<ImageViewerHelper.ImageInfo> images = new ArrayList<>();
                    images.add(imageInfo);
                    ImageViewerHelper.INSTANCE.showImagesWithSingleView(StandardContentActivity.this, null, images, 0, true);
                }
            }
        });

        // Watches raw touches on the list to drive the bottom bar: any move hides it if it is
        // shown, and an up at exactly the down coordinates counts as a tap and toggles it.
        // Returning false leaves the event to the RecyclerView, so scrolling still works.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            // Coordinates of the last down and up; any difference at all between them means no
            // toggle on release.
            float xDown, xUp, yDown, yUp;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    xDown = event.getX();
                    yDown = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (isShow) {
                        isShow = false;
                        setView(bottomLayout, isShow);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    xUp = event.getX();
                    yUp = event.getY();
                    if ((xUp == xDown && yUp == yDown)) {
                        isShow = !isShow;
                        setView(bottomLayout, isShow);
                    }
                }
                return false;
            }
        });

        // Pull-down and pull-up do not reload this chapter themselves; they post a
        // StandardCategoryEvent with the current category, false for pull-down and true for
        // pull-up. The indicators are closed by loadContent or by the TagCatalogNextEvent handler.
        swipeRefreshLayout.setEnableLoadMore(true);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new StandardCategoryEvent(mCatagoryId, false));
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more indicator is closed before the event is posted, whereas the
                // pull-down indicator stays until content or an end-of-chapters event arrives.
                swipeRefreshLayout.finishLoadMore();
                EventBus.getDefault().post(new StandardCategoryEvent(mCatagoryId, true));
            }
        });
        loadContent();
    }


    /**
     * Draws the header path and the title from mCatalogNameList, which must hold at least one name
     * because the title reads its last element. Level n is shown when the list has at least n
     * names, and only the level equal to the list size is styled as current, with the last colour,
     * content text colour and 17sp, while the others get 14sp. Example: three names show levels
     * one to three, hide level four, highlight level three and put the third name in the title.
     * With five names the header shows four levels and highlights none.
     */
    private void initHeadCatalog() {
        toolbar.setTitle(mCatalogNameList.get(mCatalogNameList.size() - 1));
        layoutFirst.setVisibility(mCatalogNameList.size() > 0 ? View.VISIBLE : View.GONE);
        layoutSecond.setVisibility(mCatalogNameList.size() > 1 ? View.VISIBLE : View.GONE);
        layoutThirdly.setVisibility(mCatalogNameList.size() > 2 ? View.VISIBLE : View.GONE);
        layoutFourth.setVisibility(mCatalogNameList.size() > 3 ? View.VISIBLE : View.GONE);

        if (mCatalogNameList.size() > 0)
            tvFirst.setText(mCatalogNameList.get(0));
        if (mCatalogNameList.size() > 1)
            tvSecond.setText(mCatalogNameList.get(1));
        if (mCatalogNameList.size() > 2)
            tvThirdly.setText(mCatalogNameList.get(2));
        if (mCatalogNameList.size() > 3)
            tvFourth.setText(mCatalogNameList.get(3));

        rtvFirst.getDelegate().setBackgroundColor(mCatalogNameList.size() == 1 ?
                ContextCompat.getColor(this, R.color.small_radius_color_last) : ContextCompat.getColor(this, R.color.small_radius_color));
        rtvSecond.getDelegate().setBackgroundColor(mCatalogNameList.size() == 2 ?
                ContextCompat.getColor(this, R.color.small_radius_color_last) : ContextCompat.getColor(this, R.color.small_radius_color));
        rtvThirdly.getDelegate().setBackgroundColor(mCatalogNameList.size() == 3 ?
                ContextCompat.getColor(this, R.color.small_radius_color_last) : ContextCompat.getColor(this, R.color.small_radius_color));
        rtvFourth.getDelegate().setBackgroundColor(mCatalogNameList.size() == 4 ?
                ContextCompat.getColor(this, R.color.small_radius_color_last) : ContextCompat.getColor(this, R.color.small_radius_color));

        tvFirst.setTextColor(mCatalogNameList.size() == 1 ? ContextCompat.getColor(this, R.color.text_color_content) : ContextCompat.getColor(this, R.color.text_color_small));
        tvSecond.setTextColor(mCatalogNameList.size() == 2 ? ContextCompat.getColor(this, R.color.text_color_content) : ContextCompat.getColor(this, R.color.text_color_small));
        tvThirdly.setTextColor(mCatalogNameList.size() == 3 ? ContextCompat.getColor(this, R.color.text_color_content) : ContextCompat.getColor(this, R.color.text_color_small));
        tvFourth.setTextColor(mCatalogNameList.size() == 4 ? ContextCompat.getColor(this, R.color.text_color_content) : ContextCompat.getColor(this, R.color.text_color_small));

        tvFirst.setTextSize(mCatalogNameList.size() == 1 ? 17 : 14);
        tvSecond.setTextSize(mCatalogNameList.size() == 2 ? 17 : 14);
        tvThirdly.setTextSize(mCatalogNameList.size() == 3 ? 17 : 14);
        tvFourth.setTextSize(mCatalogNameList.size() == 4 ? 17 : 14);
    }


    /**
     * Fetches the article for mCatagoryId and replaces the whole list. The list is hidden while
     * the new rows are set, then after 800 ms it is scrolled to the first row and shown, so the
     * old scroll position is never seen. When the content is empty the delayed step is skipped and
     * the list stays hidden. The bookmark id from the response then drives the icon.
     */
    private void loadContent() {
        RetrofitManager.getRetrofitManager().getStudyService().articleDetails(mCatagoryId)
                .compose(RxSchedulers.handleResult(StandardContentActivity.this))
                .subscribe(new LlhFlowableSubscriber<ArticleDetails>() {
                    @Override
                    public void onNext(ArticleDetails articleDetails) {
                        String content = articleDetails.getContent();
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                        // GsonUtil turns the content string into the paragraph items the adapter
                        // shows.
                        List<WebText> webTexts = GsonUtil.jsonWebText(content);
                        recyclerView.setVisibility(View.INVISIBLE);
                        mAdapter.setList(webTexts);
                        if (!TextUtils.isEmpty(content)) {
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                            }, 800);
                        }

                        mBookmarkId = articleDetails.getBookmarkId();
                        initBookmark();
                    }

                    // On failure both indicators are closed so the user can pull again; the list
                    // and the bookmark keep their previous state.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        StandardContentActivity.this.onError(t);
                        swipeRefreshLayout.finishRefresh(true);
                        swipeRefreshLayout.finishLoadMore(true);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The default night mode is set before super.onCreate so the activity is created in the
        // stored mode; the mode switch relies on this when it restarts the screen.
        if (DataSettings.INSTANCE.getNight_mode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        // Views must be bound before initPattern, which writes to tvPattern.
        ButterKnife.bind(this);
        //切换状态栏
        initPattern();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so chapter, bookmark and jump events posted while this
        // screen is stopped never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including those from start and the event handlers, closes with a fade; the
        // mode switch calls overridePendingTransition(0, 0) after finish to replace it.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the search screen's result: the keyword is cleared from every paragraph, then
        // set on each WORD paragraph whose content contains it. Example: searching "fire" marks
        // only text paragraphs containing "fire", and a later search clears those marks first.
        if (requestCode == LearnSearchStandardActivity.STANDARD_REQUEST_CODE && resultCode == RESULT_OK) {
            String keyWord = data.getStringExtra("STANDARD_RESULT_KEY_WORD");
            for (WebText webText : mAdapter.getData()) {
                webText.setKeyWord("");
                if (TextUtils.equals(webText.getParagraphType(), "WORD") && webText.getParagraphContent().contains(keyWord)) {
                    webText.setKeyWord(keyWord);
                }
            }
            // A full refresh is needed because any row's keyword may have changed.
            mAdapter.notifyDataSetChanged();
        }
    }

    //接受消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StandardContentEvent messageEvent) {
        // Replaces this screen with a new one for the event's chapter; the four-argument activity
        // start used here finishes this instance itself and adds no "Name".
        StandardContentActivity.this.start(StandardContentActivity.this, messageEvent.getContentId(), messageEvent.getCatalogId(), messageEvent.getCatalogNameList());
        finish();
    }

    //书签删除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BookmarkDeleteEvent event) {
        // Only a deletion of this chapter's bookmark resets the icon; deletions of other ids are
        // ignored.
        if (mBookmarkId == event.getBookmarkId()) {
            mBookmarkId = 0;
            initBookmark();
        }
    }

    //上一章节下一章节
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TagCatalogNextEvent event) {
        int categoryId = event.getCategoryId();
        boolean isNext = event.isNext();
        // A category id of -1 means there is no chapter in that direction: pull-up or pull-down is
        // disabled, its indicator closed and a toast shown. It stays disabled until an event with
        // a real category arrives.
        if (categoryId == -1) {
            if (isNext) {
                swipeRefreshLayout.setEnableLoadMore(false);
                swipeRefreshLayout.finishLoadMore(true);
                showToast(R.string.this_is_the_last_chapter);
            } else {
                swipeRefreshLayout.setEnableRefresh(false);
                swipeRefreshLayout.finishRefresh(true);
                showToast(R.string.this_is_the_first_chapter);
            }
        } else {
            // A real chapter was found, so pull-down and pull-up are enabled again and the header,
            // title and content are rebuilt from the event's names and category.
            swipeRefreshLayout.setEnableRefresh(true);
            swipeRefreshLayout.setEnableLoadMore(true);
            mCatalogNameList.clear();
            mCatalogNameList.addAll(event.getCatalogNameList());
            mCatagoryId = event.getCategoryId();
            initHeadCatalog();
            loadContent();
        }
    }

    //书签跳转
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        // Only code 118 is handled, and its object must be a Bookmark. The chapter is reloaded by
        // the bookmark's catalog id and the title is set from the bookmark, while the header path
        // is left as it was.
        if (eventBean.getCode() == 118) {
            Bookmark bookmark = (Bookmark) eventBean.getObject();
            mCatagoryId = bookmark.getCatalogId();
            toolbar.setTitle(bookmark.getBookmarkTitle());
            loadContent();
            // Rebuilt so the next catalog click opens the dialog for the new category, because the
            // click handler reuses any existing instance.
            contentDialogFragment = StandardContentDialogFragment.newInstance(0, mContentId, mCatagoryId, name);
        }
    }

    /**
     * Fades a view in or out over 300 ms. fillAfter keeps the final alpha, and when the animation
     * ends the listener sets VISIBLE or GONE, so a hidden bar takes neither touches nor space.
     */
    private void setView(View view, boolean flag) {
        AlphaAnimation alphaAnimation = null;
        if (flag) {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(300);
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (flag) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }


    @ClickLimit
    @OnClick({R.id.bookmark, R.id.pattern, R.id.search, R.id.tvLetter, R.id.layoutFirst, R.id.layoutFourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bookmark:
                requestBookmark();
                break;
            // Mode switch: initNightMode stores the opposite of the current mode, then the screen
            // restarts with the same extras and no animation so that onCreate applies the stored
            // mode.
            case R.id.pattern:
                initNightMode();
                Intent intent = new Intent(this, StandardContentActivity.class);
                intent.putExtra(STANDARD_CONTENT_ID, mContentId);
                intent.putExtra(STANDARD_CATALOG_ID, mCatagoryId);
                intent.putExtra(STANDARD_CATALOG_NAME_LIST, mCatalogNameList);
                intent.putExtra("Name", name);
                // The zero transitions around finish replace the fade that this class's finish
                // sets.
                overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;
            case R.id.search:
                LearnSearchStandardActivity.start(this);
                break;
            case R.id.tvLetter:
                // The dialog is created once with the content id, category and name, then shown
                // again on later clicks.
                if (contentDialogFragment == null) {
                    contentDialogFragment = StandardContentDialogFragment.newInstance(0, mContentId, mCatagoryId, name);
                }
                contentDialogFragment.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Toggles the bookmark: with none it adds one for the current category and stores the returned
     * id; otherwise it deletes by the stored id and resets it to zero. On failure mBookmarkId and
     * the icon stay unchanged.
     */
    private void requestBookmark() {
        if (mBookmarkId == 0) {
            RetrofitManager.getRetrofitManager().getStudyService().addBookmark(mCatagoryId)
                    .compose(RxSchedulers.handleResult(StandardContentActivity.this))
                    .subscribe(new LlhFlowableSubscriber<Integer>() {
                               @Override
                               public void onNext(Integer bookmarkId) {
                                   mBookmarkId = bookmarkId;
                                   initBookmark();
                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                                   StandardContentActivity.this.onError(t);
                               }
                           }
                    );
        } else {
            RetrofitManager.getRetrofitManager().getStudyService().deleteBookmark(mBookmarkId)
                    .compose(RxSchedulers.handleResult(StandardContentActivity.this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            mBookmarkId = 0;
                            initBookmark();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            StandardContentActivity.this.onError(t);
                        }
                    });
        }

    }

    private void initBookmark() {
        ivBookmark.setImageResource(mBookmarkId == 0 ? R.mipmap.table : R.mipmap.table_selected);
    }

    /**
     * Reads the night bits of the current configuration and stores the opposite in DataSettings.
     * Example: in day mode the bits are not UI_MODE_NIGHT_YES, so night mode is saved as true.
     */
    private void initNightMode() {
        int type = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isNight;
        if (type != Configuration.UI_MODE_NIGHT_YES) {
            isNight = true;
        } else {
            isNight = false;
        }
        DataSettings.INSTANCE.setNight_mode(isNight);
    }

    /**
     * The label names the mode a click would switch to: in night mode it offers day mode with
     * light status text and a black navigation bar, otherwise night mode with dark status text and
     * a white navigation bar.
     */
    private void initPattern() {
        if (DataSettings.INSTANCE.getNight_mode()) {
            tvPattern.setText(getString(R.string.day_mode));
            ImmersionBar.with(this).titleBarMarginTop(R.id.toolbar).statusBarDarkFont(false)
                    .navigationBarColor(android.R.color.black).navigationBarDarkIcon(false).init();
        } else {
            tvPattern.setText(getString(R.string.night_mode));
            ImmersionBar.with(this).titleBarMarginTop(R.id.toolbar).statusBarDarkFont(true)
                    .navigationBarColor(android.R.color.white).navigationBarDarkIcon(true).init();
        }
    }

    /**
     * No presenter is used; the network calls are made directly in this class.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Layout id for the screen's content view.
     */
    @Override
    public int getContentViewId() {
        return R.layout.layout_study_standard_content_activity;
    }

}
