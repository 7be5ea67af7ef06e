/*
 * Shows a bottom sheet listing the videos of one set, lets the user jump to one, and toggles
 * whether the set is collected. init finds the views, wires the close, collect and item clicks,
 * applies an optional fixed height, styles the collect button from detailBean, then starts
 * loadSetList. loadSetList fetches pages of 50 one after another into the shared list. It gives
 * the list to the adapter only when paging ends, and after the last page it scrolls to the entry
 * whose id equals learnId.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.HomeLearnVideoSetAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.my.set.VideoSetListDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetMainDetailBean;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.utils.DialogUtils;
import com.dalretro.lanlinghui.utils.ErrorUtils;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Event is only the type argument of the LifecycleProvider handed to RxSchedulers.handleResult for
 * each request.
 */
public class LearnVideoSetDialog<Event> extends BottomPopupView {
    private HomeLearnVideoSetAdapter adapter;
    private CallBackListener listener;
    private RecyclerView recyclerView;
    private TextView tvTitle;
    /**
     * Holds the records of every page fetched so far, appended in page order.
     */
    private List<VideoDetail> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only while more records remain, and it
     * decides whether an empty or failed response shows the empty view or the pages already
     * loaded.
     */
    private int pageNo = 1;
    /**
     * Sheet height in pixels applied to rl_parent; zero or less keeps the layout's own height.
     */
    private int height;
    /**
     * Video id matched against VideoDetail.getVideoId to pick the row to scroll to; it is also
     * passed to the adapter.
     */
    private int learnId;
    private EmptyView emptyView;
    /**
     * The set being shown. When it is null, the title and collect styling are skipped, collect
     * taps do nothing and no list is requested.
     */
    VideoSetMainDetailBean detailBean;
    RoundLinearLayout rlCollect;
    private LifecycleProvider<Event> mLifecycleProvider;
    private RoundConstraintLayout rlParent;
    ImageView ivCollect;
    TextView tvCollect;
    /**
     * True while a collect request or the collect selection dialog is pending, so further taps on
     * rlCollect are ignored. Each result callback below sets it back to false.
     */
    boolean isClickCollect;

    public LearnVideoSetDialog(Context context, int height, int learnId, VideoSetMainDetailBean detailBean, LifecycleProvider<Event> lifecycleProvider) {
        super(context);
        this.height = height;
        this.learnId = learnId;
        this.detailBean = detailBean;
        this.mLifecycleProvider = lifecycleProvider;
    }


    /**
     * Views are looked up first because every later step uses them. loadSetList runs last, once
     * the adapter and its empty view exist for its callbacks to use.
     */
    @Override
    protected void init() {
        super.init();
        rlParent = findViewById(R.id.rl_parent);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        rlCollect = findViewById(R.id.rl_collect);
        ivCollect = findViewById(R.id.iv_collect);
        tvCollect = findViewById(R.id.tv_collect);

        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });

        rlCollect.setOnClickListener(view -> {
            // Taps are ignored when LoginUtils.isLogin reports false or a previous collect action
            // is still pending.
            if (LoginUtils.isLogin(getContext()) && !isClickCollect) {
                if (null != detailBean) {
                    isClickCollect = true;
                    // Not yet collected: the choice goes to the collect selection dialog, and the
                    // button is restyled only in its success callback. The fail and dismiss
                    // callbacks only release the tap guard.
                    if (!detailBean.isCollectStatus()) {
                        DialogUtils.showCollectSelectDialog(getContext(), "COLLECTION", detailBean.getCollectionId(), 2, mLifecycleProvider, new CollectSelectDialog.CallBack() {
                            @Override
                            public void success() {
                                isClickCollect = false;
                                detailBean.setCollectStatus(true);
                                ivCollect.setImageResource(R.mipmap.learn_ic_collect_gray);
                                tvCollect.setText(getContext().getString(R.string.alerady_collect));
                                tvCollect.setTextColor(Color.parseColor("#838383"));
                                rlCollect.getDelegate().setBackgroundColor(Color.parseColor("#EEEEEE"));
                            }

                            @Override
                            public void fail(Throwable t) {
                                isClickCollect = false;
                            }

                            @Override
                            public void dismiss() {
                                isClickCollect = false;
                            }
                        });

                    } else {
                        // Already collected: the set id and these two fields go to
                        // collectVideoSet. The local status changes only after the server answers.
                        HashMap<String, Object> requestMap = new HashMap<>();
                        requestMap.put("collectionType", 2);
                        requestMap.put("portType", 0);
                        RetrofitManager.getRetrofitManager().getMyService()
                                .collectVideoSet(detailBean.getCollectionId(), MyUtil.getRequestBodyObject(requestMap))
                                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        isClickCollect = false;
                                        // Flipping the status, rather than setting a fixed value,
                                        // keeps the button matched to detailBean whichever state
                                        // the request started from.
                                        detailBean.setCollectStatus(!detailBean.isCollectStatus());
                                        if (detailBean.isCollectStatus()) {
                                            ivCollect.setImageResource(R.mipmap.learn_ic_collect_gray);
                                            tvCollect.setText(getContext().getString(R.string.alerady_collect));
                                            tvCollect.setTextColor(Color.parseColor("#838383"));
                                            rlCollect.getDelegate().setBackgroundColor(Color.parseColor("#EEEEEE"));
                                        } else {
                                            ivCollect.setImageResource(R.mipmap.ic_big_set_normal);
                                            tvCollect.setText(getContext().getString(R.string.collect_set));
                                            tvCollect.setTextColor(Color.parseColor("#FFFFFF"));
                                            rlCollect.getDelegate().setBackgroundColor(Color.parseColor("#0B6FFF"));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        // On failure, the status and styling stay as they were.
                                        // The error goes to ErrorUtils, and the guard is released
                                        // so the user can tap again.
                                        ErrorUtils.error(getContext(), t);
                                        isClickCollect = false;
                                    }
                                });
                    }
                }
            }
        });

        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = rlParent.getLayoutParams();
            layoutParams.height = height;
            rlParent.setLayoutParams(layoutParams);
        }

        // The empty view also acts as a retry control: tapping it calls loadSetList again with the
        // current pageNo.
        emptyView = new EmptyView(getContext());
        emptyView.setTip(getContext().getString(R.string.empty_set));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadSetList();
            }

            @Override
            public void goPublish(View view) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeLearnVideoSetAdapter(learnId);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        // The lambda's adapter parameter hides the field, so this.adapter is named explicitly to
        // read the VideoDetail. The clicked video's id goes to the listener, then the sheet
        // closes.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (null != listener) {
                listener.onClick(((VideoDetail) this.adapter.getItem(position)).getVideoId());
            }

            dismiss();
        });
        if (null != detailBean) {
            // The title resource is formatted with the set name and its video count.
            tvTitle.setText(String.format(getContext().getString(R.string.dialog_set_title), detailBean.getCollectionName(), detailBean.getVideoNums()));
            // Applies the same styling the collect callbacks use, chosen from the status known
            // when the sheet is built.
            if (detailBean.isCollectStatus()) {
                rlCollect.getDelegate().setBackgroundColor(Color.parseColor("#EEEEEE"));
                ivCollect.setImageResource(R.mipmap.learn_ic_collect_gray);
                tvCollect.setText(getContext().getString(R.string.alerady_collect));
                tvCollect.setTextColor(Color.parseColor("#838383"));
            } else {
                rlCollect.getDelegate().setBackgroundColor(Color.parseColor("#0B6FFF"));
                ivCollect.setImageResource(R.mipmap.ic_big_set_normal);
                tvCollect.setText(getContext().getString(R.string.collect_set));
                tvCollect.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        loadSetList();
    }

    /**
     * Requests page pageNo with page size 50 and calls itself until the server's total is covered.
     * Example: with totalNum 120, page 1 gives 50 < 120 and page 2 gives 100 < 120, so both fetch
     * more. Page 3 gives 150 >= 120, so the list of 120 records is shown.
     */
    private void loadSetList() {
        if (null == detailBean) {
            return;
        }
        RetrofitManager.getRetrofitManager().getMyService().getVideoSetDetailList(detailBean.getCollectionId(), pageNo, 50, 2)
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<VideoSetListDetailBean>() {
                    @Override
                    public void onNext(VideoSetListDetailBean data) {
                        if (null != data && null != data.getRecords() && data.getRecords().size() > 0) {
                            // The current page is the last one when the pages fetched so far reach
                            // the reported total. Only then is the whole list given to the adapter
                            // and scrolled.
                            if (pageNo * 50 >= data.getTotalNum()) {
                                list.addAll(data.getRecords());
                                adapter.setList(list);

                                // Scroll to the video currently being watched
                                int index = 0;
                                for (VideoDetail item : list) {
                                    // If no entry matches learnId, index stays 0 and the list
                                    // shows from its first row.
                                    if (item.getVideoId() == learnId) {
                                        index = list.indexOf(item);
                                        break;
                                    }
                                }
                                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                if (null != manager)
                                    manager.scrollToPositionWithOffset(index, 0);
                            } else {
                                list.addAll(data.getRecords());
                                // The page number is advanced before the recursive call, so the
                                // next request asks for the following page. Records already added
                                // are kept even if a later page fails.
                                pageNo++;
                                loadSetList();
                            }
                        } else {
                            // Only an empty first page shows the empty state. An empty later
                            // page shows the pages already loaded.
                            if (pageNo == 1) {
                                emptyView.emptyData();
                            } else {
                                adapter.setList(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A first-page error shows the network error view. On a later page, the
                        // pages already loaded are shown and no further page is requested.
                        if (pageNo == 1) {
                            emptyView.errorNetWork();
                        } else {
                            adapter.setList(list);
                        }
                    }
                });
    }

    public void setCallBackListener(CallBackListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_learn_video_set;
    }

    public interface CallBackListener {
        void onClick(int playId);
    }
}
