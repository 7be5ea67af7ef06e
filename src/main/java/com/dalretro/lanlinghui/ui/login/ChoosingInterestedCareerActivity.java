/*
 * Loads the "LEARN_VIDEO" tag groups into a collapsible list and lets the user check at most five
 * child tags. It then submits the ids and names of the checked tags and opens MainActivity. Check
 * state lives on the adapter's child beans, and getCheckNum, getCategoryIds and getCategoryNames
 * rescan every group each time they are called. On success it posts
 * SELECT_INTEREST_FINISH_ACTIVITY, which closes ChoosingCareerActivity, then starts MainActivity
 * and finishes.
 */
package com.dalretro.lanlinghui.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.login.ChoosingInterestedCareerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.list.CategoryList;
import com.dalretro.lanlinghui.entry.login.NewAccountTag;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.scroll.MyScrollView;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择兴趣领域
 */
public class ChoosingInterestedCareerActivity extends BaseActivity {

    /**
     * Uses a plain startActivity with no request code.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, ChoosingInterestedCareerActivity.class));
    }


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    RoundTextView tvSubmit;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    private ChoosingInterestedCareerAdapter mAdapter;
    private EmptyView emptyView;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_choosing_interested_career;
    }

    @Override
    public void initData() {
        // Nested scrolling is turned off so the list scrolls with the outer MyScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fades the centred title in as the page scrolls: alpha is scrollY divided by 50dp in
        // pixels. At density 2, toolbarHeight is 100px, so a scrollY of 50 gives 0.5.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int toolbarHeight = DisplayUtil.dip2px(ChoosingInterestedCareerActivity.this, 50);
                float alpha = Math.abs((scrollY) * 1.0f) / toolbarHeight;
                tvCenterTitle.setAlpha(alpha);
            }
        });
        mAdapter = new ChoosingInterestedCareerAdapter();
        // Tapping a group header (clTop) flips that group's open flag and redraws the whole list.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.clTop) {
                    mAdapter.getData().get(position).setOpen(!mAdapter.getData().get(position).isOpen());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mAdapter.setOnFlexboxListener(new ChoosingInterestedCareerAdapter.OnFlexboxListener() {
            @Override
            public void onClick(int groupPosition, int childPosition) {
                // check is the state the child will take. Checking a sixth tag while five are
                // already checked is refused with a toast; unchecking always succeeds because
                // check is then false.
                boolean check = !mAdapter.getData().get(groupPosition).getChildren().get(childPosition).isCheck();
                if (check && getCheckNum() >= 5) {
                    ToastUtil.showToast(getString(R.string.max_select_5_interest_career));
                    return;
                }
                mAdapter.getData().get(groupPosition).getChildren().get(childPosition).setCheck(check);
                mAdapter.notifyDataSetChanged();

                // The submit button turns color_0b6 and shows the count once anything is checked;
                // with none checked it switches to color_50_0b6 and shows 0.
                if (getCheckNum() > 0) {
                    tvSubmit.getDelegate().setBackgroundColor(ContextCompat.getColor(ChoosingInterestedCareerActivity.this, R.color.color_0b6));
                    tvSubmit.setText(String.format(getString(R.string.select_xx_interested_career), getCheckNum()));
                } else {
                    tvSubmit.getDelegate().setBackgroundColor(ContextCompat.getColor(ChoosingInterestedCareerActivity.this, R.color.color_50_0b6));
                    tvSubmit.setText(String.format(getString(R.string.select_xx_interested_career), 0));
                }
            }
        });
        // Registers clTop as a child-click view; without it the header listener above receives no
        // taps.
        mAdapter.addChildClickViewIds(R.id.clTop);

        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        // Same load and empty-view handling as the career screen, but for tag type "LEARN_VIDEO".
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .accountTags("LEARN_VIDEO")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<NewAccountTag>>(emptyView, true) {
                    @Override
                    public void onNext(List<NewAccountTag> newAccountTags) {
                        mAdapter.setList(newAccountTags);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ChoosingInterestedCareerActivity.this.onError(t);
                    }
                });
    }

    /**
     * Returns 0 before the adapter exists. Otherwise it counts checked children across all groups;
     * for example, groups with 2 and 1 checked give 3.
     */
    private int getCheckNum() {
        int num = 0;
        if (mAdapter == null) {
            return num;
        }
        int topSize = mAdapter.getData().size();
        for (int i = 0; i < topSize; i++) {
            for (int j = 0; j < mAdapter.getData().get(i).getChildren().size(); j++) {
                if (mAdapter.getData().get(i).getChildren().get(j).isCheck()) {
                    num += 1;
                }
            }
        }
        return num;
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        majorTag();
    }

    /**
     * Requires at least one checked tag. The CategoryList is built from the id and name lists
     * collected by the two scans below.
     */
    private void majorTag() {
        if (getCheckNum() == 0) {
            ToastUtil.showToast(getString(R.string.select_you_interest_career_please));
            return;
        }

        RetrofitManager.getRetrofitManager()
                .getMyService()
                .majorInterestTag(new CategoryList(getCategoryIds(), getCategoryNames()))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        complete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ChoosingInterestedCareerActivity.this.onError(t);
                    }
                });

    }

    /**
     * Walks groups and children in the same order and with the same check filter as
     * getCategoryNames, so position i in both lists refers to the same tag.
     */
    private List<Long> getCategoryIds() {
        List<Long> idList = new ArrayList<>();
        int topCount = mAdapter.getItemCount();
        for (int i = 0; i < topCount; i++) {
            int size = mAdapter.getItem(i).getChildren().size();
            for (int j = 0; j < size; j++) {
                if (mAdapter.getItem(i).getChildren().get(j).isCheck()) {
                    idList.add(mAdapter.getItem(i).getChildren().get(j).getCategoryId());
                }
            }
        }
        return idList;
    }

    private List<String> getCategoryNames() {
        List<String> idList = new ArrayList<>();
        int topCount = mAdapter.getItemCount();
        for (int i = 0; i < topCount; i++) {
            int size = mAdapter.getItem(i).getChildren().size();
            for (int j = 0; j < size; j++) {
                if (mAdapter.getItem(i).getChildren().get(j).isCheck()) {
                    idList.add(mAdapter.getItem(i).getChildren().get(j).getCategoryName());
                }
            }
        }
        return idList;
    }

    private void complete() {
        // Posts the event first so ChoosingCareerActivity finishes, then starts MainActivity and
        // finishes this screen; neither picker is left on the stack.
        EventBus.getDefault().post(new EventBean(EventConstant.SELECT_INTEREST_FINISH_ACTIVITY));
        MainActivity.start(this);
        setResult(RESULT_OK);
        finish();
    }

}
