/*
 * Screen for editing which learning tags the user subscribes to. loadData fetches the user's tags
 * and the full tag list, and rebuilds both lists in memory with a local recommend entry first. It
 * then draws each list as rounded chips in two flexbox layouts. Tapping a chip in my tags removes
 * that tag and tapping one in all tags adds it, both through editTag. On success editTag marks the
 * page edited and reloads everything. Leaving by the toolbar or the back key posts a tag-change
 * event only if some edit succeeded.
 */
package com.dalretro.lanlinghui.ui.study;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.LearnHomeTagBean;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//编辑课程标签
public class LearnVideoTagListActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.my_tags)
    FlexboxLayout myTags;
    @BindView(R.id.all_tags)
    FlexboxLayout allTags;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Rebuilt on each load. Index 0 is always the locally made recommend entry, followed by the
     * server's subscribed tags.
     */
    private List<NewAllTag> myTagList = new ArrayList<>();
    /**
     * Every tag returned by the server for the all-tags layout; cleared and refilled on each load.
     */
    private List<NewAllTag> allTagList = new ArrayList<>();

    private boolean isEdit = false;//标签有改动时，退出页面需发送EventBus通知

    public static void start(Context context) {
        Intent intent = new Intent(context, LearnVideoTagListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_learn_video_tag_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Installs the toolbar back handler before the first load, so the edited flag is respected
     * however the user leaves.
     */
    @Override
    public void initData() {
        titleToolBar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View v) {
                if (isEdit) {
                    EventBus.getDefault().post(new EventBean(EventConstant.LEARN_HOME_TAG_CHANGE));
                }
                finish();
            }
        });
        loadData();
    }

    /**
     * Called on first open and again after every successful edit. The whole screen is redrawn from
     * the response rather than patched.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager()
                .getHomeService()
                .getMyLearnHomeTag()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LearnHomeTagBean>() {
                    @Override
                    public void onNext(LearnHomeTagBean bean) {
                        // The empty state is shown only when both lists are null. If just one is
                        // null, it is treated as empty and the other is still drawn.
                        if (bean.getAllTags() == null && bean.getMySubTags() == null) {
                            emptyView.emptyData();
                        } else {
                            // Clearing first stops a reload from appending duplicates of the
                            // previous response.
                            myTagList.clear();
                            allTagList.clear();
                            // Placeholder with category id 0 and the recommend label. It is built
                            // here, not taken from the server, and kept at index 0 so setMyTags
                            // can style it as fixed.
                            NewAllTag newAllTag = new NewAllTag();
                            newAllTag.setCategoryId(0);
                            newAllTag.setCategoryName(getString(R.string.recommend));
                            myTagList.add(newAllTag);
                            if (bean.getMySubTags() != null) {
                                myTagList.addAll(bean.getMySubTags());
                            }
                            if (bean.getAllTags() != null) {
                                allTagList.addAll(bean.getAllTags());
                            }
                            setMyTags();
                            setAllTags();
                            // The empty view is hidden only after both layouts have been filled.
                            emptyView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Shows the network error state in emptyView; the in-memory lists and
                        // drawn chips are left as they were.
                        emptyView.errorNetWork();
                    }
                });
    }

    private void setMyTags() {
        // Removing the old chips first means each load replaces them instead of appending.
        myTags.removeAllViews();
        for (int i = 0; i < myTagList.size(); i++) {
            NewAllTag tag = myTagList.get(i);
            RoundTextView roundTextView = new RoundTextView(this);
            roundTextView.setTextSize(15);
            // The first chip is the recommend placeholder, drawn with grey text and no close icon.
            // Its text comes from the string resource, not from tag.
            if (i == 0) {
                roundTextView.setText(getString(R.string.recommend));
                roundTextView.setTextColor(ContextCompat.getColor(this, R.color.color66));
                roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f));
                roundTextView.getDelegate().setStrokeColor(ContextCompat.getColor(this, R.color.color_d6d));
                roundTextView.getDelegate().setStrokeWidth(0.5f);
                roundTextView.setPadding(DisplayUtil.dip2px(this, 12), DisplayUtil.dip2px(this, 4), DisplayUtil.dip2px(this, 12), DisplayUtil.dip2px(this, 4));
            } else {
                // Other chips get a close icon at their right end. setBounds is required because
                // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing
                // without bounds.
                Drawable drawable = getResources().getDrawable(R.mipmap.blue_close);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                roundTextView.setCompoundDrawables(null, null, drawable, null);
                roundTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                roundTextView.setText(tag.getCategoryName());
                roundTextView.setTextColor(ContextCompat.getColor(this, R.color.color_0b6));
                roundTextView.getDelegate().setBackgroundColor(Color.parseColor("#DDE8FB"));
                roundTextView.getDelegate().setStrokeColor(ContextCompat.getColor(this, R.color.color_0b6));
                roundTextView.getDelegate().setStrokeWidth(0.5f);
                roundTextView.setPadding(DisplayUtil.dip2px(this, 12), DisplayUtil.dip2px(this, 4), DisplayUtil.dip2px(this, 12), DisplayUtil.dip2px(this, 4));
            }
            // Corner radius, margins and listener are shared by both branches.
            roundTextView.getDelegate().setCornerRadius(DisplayUtil.dip2px(this, 14));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 12dp right margin and 15dp bottom margin space the chips as the flexbox wraps
            // them into rows.
            layoutParams.setMargins(DisplayUtil.dip2px(this, 0), DisplayUtil.dip2px(this, 0), DisplayUtil.dip2px(this, 12), DisplayUtil.dip2px(this, 15));
            roundTextView.setLayoutParams(layoutParams);
            myTags.addView(roundTextView);
            // tag is a local of each loop pass, so each listener sends the category id of its own
            // chip.
            roundTextView.setOnClickListener(new View.OnClickListener() {
                @ClickLimit
                @Override
                public void onClick(View v) {
                    // true asks the server to remove this tag from my tags. The recommend entry
                    // at index 0 is local and cannot be removed.
                    if (myTags.indexOfChild(v) != 0) {
                        editTag(true, tag.getCategoryId());
                    }
                }
            });
        }
    }

    /**
     * Draws every server tag with an add icon. Unlike my tags there is no fixed first entry, so
     * every chip here is clickable.
     */
    private void setAllTags() {
        allTags.removeAllViews();
        for (int i = 0; i < allTagList.size(); i++) {
            NewAllTag tag = allTagList.get(i);
            RoundTextView roundTextView = new RoundTextView(this);
            roundTextView.setTextSize(15);
            Drawable drawable = getResources().getDrawable(R.mipmap.add_tag);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            roundTextView.setCompoundDrawables(null, null, drawable, null);
            roundTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
            roundTextView.setText(tag.getCategoryName());
            roundTextView.setTextColor(ContextCompat.getColor(this, R.color.color66));
            roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff));
            roundTextView.getDelegate().setStrokeColor(ContextCompat.getColor(this, R.color.color_d6d));
            roundTextView.getDelegate().setStrokeWidth(0.5f);
            roundTextView.setPadding(DisplayUtil.dip2px(this, 12), DisplayUtil.dip2px(this, 4), DisplayUtil.dip2px(this, 12), DisplayUtil.dip2px(this, 4));

            roundTextView.getDelegate().setCornerRadius(DisplayUtil.dip2px(this, 14));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DisplayUtil.dip2px(this, 0), DisplayUtil.dip2px(this, 0), DisplayUtil.dip2px(this, 12), DisplayUtil.dip2px(this, 15));
            roundTextView.setLayoutParams(layoutParams);
            allTags.addView(roundTextView);
            roundTextView.setOnClickListener(new View.OnClickListener() {
                @ClickLimit
                @Override
                public void onClick(View v) {
                    // false asks the server to add this tag to my tags.
                    editTag(false, tag.getCategoryId());
                }
            });
        }
    }

    /**
     * Sends isDelete and categoryId as a request body built from the map. Both add and remove use
     * this one call and differ only by the flag.
     */
    private void editTag(boolean isDelete, int categoryId) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("isDelete", isDelete);
        map.put("categoryId", categoryId);
        RetrofitManager.getRetrofitManager()
                .getHomeService()
                .editLearnHomeTag(MyUtil.getRequestBodyObject(map))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Set only on success, so a failed request never triggers the change event
                        // on exit. The reload then draws the server's updated state.
                        isEdit = true;
                        loadData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Also passes the error to the activity's own onError handler, beyond the
                        // subscriber's default handling.
                        LearnVideoTagListActivity.this.onError(t);
                    }
                });

    }

    /**
     * Mirrors the toolbar handler. It calls finish directly instead of super.onBackPressed, so
     * both exit paths behave the same.
     */
    @Override
    public void onBackPressed() {
        if (isEdit) {
            EventBus.getDefault().post(new EventBean(EventConstant.LEARN_HOME_TAG_CHANGE));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
