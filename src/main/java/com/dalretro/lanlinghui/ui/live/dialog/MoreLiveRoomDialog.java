/*
 * Full-width drawer that lists other live rooms in a two-column grid, fetched page by page from
 * the live service with pull-to-refresh and load-more. loadData is the single fetch path. A
 * refresh resets to page 1 and replaces the list, a load-more advances the page and appends, and a
 * short page turns further loading off. Tapping a room hands it to the registered listener, which
 * is also told when the drawer closes. Requests are bound to the lifecycle provider given to the
 * constructor, and tapping the empty view retries the first page.
 */
package com.dalretro.lanlinghui.ui.live.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.DrawerPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.txlive.LiveMore;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.ClickLimit;

import java.util.List;

/**
 * Event is only the type parameter of the lifecycle provider used to bind requests.
 */
public class MoreLiveRoomDialog<Event> extends DrawerPopupView {


    private SmartRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter<LiveMore, BaseViewHolder> mAdapter;
    private final LifecycleProvider<Event> mLifecycleProvider;
    private RecyclerView recyclerView;
    private EmptyView emptyView;
    /**
     * Page last requested, starting at 1; advanced before a load-more and stepped back if that
     * load fails.
     */
    private int pageNo = 1;
    /**
     * True while the last page came back full (20 items); it matches whether load-more is enabled.
     */
    private boolean canLoad = true;

    private OnMoreLiveRoomListener onMoreLiveRoomListener;

    public MoreLiveRoomDialog(Context context, LifecycleProvider<Event> lifecycleProvider) {
        super(context);
        this.mLifecycleProvider = lifecycleProvider;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Forces the drawer content to the full width instead of its default side-panel width.
        ViewGroup.LayoutParams layoutParams = drawerContentContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        drawerContentContainer.setLayoutParams(layoutParams);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.close_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.closeLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mAdapter = new BaseQuickAdapter<LiveMore, BaseViewHolder>(R.layout.live_item_more_live_room) {
            @Override
            protected void convert(BaseViewHolder holder, LiveMore item) {
                ViewGroup viewGroup = (ViewGroup) holder.itemView;
                ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                // Two columns; each cell keeps a 162:216 width-to-height ratio
                layoutParams.height = (ScreenUtils.getScreenWidth() - dp2px(50)) / 2 * 216 / 162;
                // For the height above, a 1080 px wide screen at density 3 gives dp2px(50) = 150,
                // then (1080 - 150) / 2 = 465, and 465 * 216 / 162 = 620 px; integer division
                // truncates at each step.
                viewGroup.setLayoutParams(layoutParams);

                Glide.with(getContext()).load(item.getCoverUrl()).into((ImageView) holder.findView(R.id.ivCover));
                Glide.with(getContext()).load(item.getAvatar()).into((ImageView) holder.findView(R.id.avatar));
                holder.setText(R.id.liveTitle, item.getLiveTitle());
                // Appending to an empty string turns the count into text, so the text overload of
                // setText is used rather than one taking an int.
                holder.setText(R.id.onlineNum, item.getOnlineNum() + "");
                holder.setText(R.id.nickname, item.getNickname());
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The empty view spans the full width
                if (mAdapter.getItemCount() == 0) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);

        emptyView = new EmptyView(getContext());
        // The tip is two string resources joined with no separator.
        emptyView.setTip(getContext().getString(R.string.zanwu) + getContext().getString(R.string.other_live));
        emptyView.setBackGroundColor(R.color.transparent);
        // Tapping the empty view retries with a fresh page-1 load.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener is called without a null check, so setOnMoreLiveRoomListener must
                // run before any room can be tapped.
                LiveMore item = mAdapter.getItem(position);
                onMoreLiveRoomListener.onItemClick(item);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        // The first load happens once, at creation; later showings keep the loaded list until the
        // user refreshes.
        loadData(true);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onMoreLiveRoomListener != null) {
            onMoreLiveRoomListener.onDismiss();
        }
    }


    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        if (onMoreLiveRoomListener != null) {
            onMoreLiveRoomListener.onDismiss();
        }
    }

    /**
     * Converts dp to pixels with the system display density, adding 0.5 so truncation rounds to
     * nearest; 50 dp at density 2.75 gives 137.5 + 0.5, which becomes 138.
     */
    public int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Example: a load-more from page 3 requests page 4; if it fails, pageNo goes back to 3, so the
     * next attempt asks for page 4 again.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }
        RetrofitManager.getRetrofitManager().getLiveService().more(pageNo, 20).compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<List<LiveMore>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<LiveMore> liveMores) {
                        if (isRefresh) {
                            mAdapter.setList(liveMores);
                        } else {
                            mAdapter.addData(liveMores);
                        }
                        updateRefresh(isRefresh, true);
                        // A page shorter than the requested 20 is taken as the last one: 20 items
                        // keep load-more on, 7 turn it off. A later successful refresh with a full
                        // page turns it back on.
                        canLoad = liveMores.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base subscriber handles the error first; then the indicator is
                        // closed as failed.
                        super.onError(throwable);
                        updateRefresh(isRefresh, false);
                        if (!isRefresh) {
                            pageNo -= 1;
                        }
                    }
                });
    }

    /**
     * Ends whichever indicator the request started: the refresh header for page-1 loads, the
     * load-more footer otherwise.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_more_live_room;
    }

    public void setOnMoreLiveRoomListener(OnMoreLiveRoomListener onMoreLiveRoomListener) {
        this.onMoreLiveRoomListener = onMoreLiveRoomListener;
    }

    public interface OnMoreLiveRoomListener {
        void onItemClick(LiveMore liveMore);

        void onDismiss();
    }
}
