/*
 * Shows the videos of one set in a bottom popup and lets a logged-in user collect the set. init
 * binds the views and then starts two independent requests. getVideoSetInfo loads the set detail
 * that fills the title, the video count and the collect button, while loadSetList pages through
 * the set's videos fifty at a time and calls itself until all have been gathered, then hands them
 * to the adapter and scrolls to the current video. The collect button acts only once setDetailBean
 * has arrived, and isClickCollect blocks further taps until the pending request or dialog reports
 * back. Tapping a video passes its id to the CallBackListener and closes the popup.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.HomeVideoSetAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.my.set.VideoSetDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetListDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetMainDetailBean;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.utils.DialogUtils;
import com.dalretro.lanlinghui.utils.ErrorUtils;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.roundview.RoundLinearLayout;
import com.ui.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Event is the lifecycle event type of the provider that every request in this dialog is composed
 * with.
 */
public class VideoSetDialog<Event> extends BottomPopupView {

    private TextView tvTitle;

    private RecyclerView recyclerView;

    /**
     * Collects every page fetched by loadSetList; it reaches the adapter only when paging stops,
     * succeeds or fails, never after an intermediate page.
     */
    private List<VideoDetail> list = new ArrayList<>();

    private HomeVideoSetAdapter adapter;

    /**
     * Page to request next, starting at 1; it is raised before each follow-up request and lowered
     * again when a later page fails.
     */
    private int pageNo = 1;

    /**
     * Id of the current video: it keys the set detail request, is passed to the adapter and picks
     * the row to scroll to.
     */
    private int videoId;

    /**
     * Passed unchanged to the detail, list and collect requests and to the adapter.
     */
    private int type;

    /**
     * Id of the set, used for both the list request and the collect request.
     */
    private int collectId;

    private CallBackListener listener;

    private EmptyView emptyView;

    private LifecycleProvider<Event> mLifecycleProvider;

    private String collectName;

    private RoundLinearLayout rlCollect;

    ImageView ivCollect;

    TextView tvCollect;

    /**
     * Set detail from getVideoSetInfo; it stays null until that request succeeds, and while it is
     * null the collect button does nothing.
     */
    VideoSetMainDetailBean setDetailBean;

    /**
     * True while a collect action is in flight; every success, failure or dismiss callback clears
     * it so that the next tap is accepted.
     */
    boolean isClickCollect;

    public VideoSetDialog(@NonNull Context context, int type, int videoId, int collectId, String collectName, LifecycleProvider<Event> lifecycleProvider) {
        super(context);
        this.type = type;
        this.videoId = videoId;
        this.collectId = collectId;
        this.collectName = collectName;
        mLifecycleProvider = lifecycleProvider;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        rlCollect = findViewById(R.id.rl_collect);
        ivCollect = findViewById(R.id.iv_collect);
        tvCollect = findViewById(R.id.tv_collect);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        rlCollect.setOnClickListener(v -> {
            if (LoginUtils.isLogin(getContext())) {
                // Drops repeated taps while an earlier collect action has not yet reported back.
                if (isClickCollect)
                    return;

                if (setDetailBean != null) {
                    isClickCollect = true;
                    // An uncollected set goes through the selection dialog, which reports back
                    // through success, fail or dismiss; an already collected set sends the collect
                    // request directly.
                    if (!setDetailBean.isCollectStatus()) {
                        DialogUtils.showCollectSelectDialog(getContext(), "COLLECTION", collectId, type, mLifecycleProvider, new CollectSelectDialog.CallBack() {
                            @Override
                            public void success() {
                                isClickCollect = false;
                                // Only success marks the set collected; fail and dismiss just
                                // release the tap guard and leave the button as it was.
                                setDetailBean.setCollectStatus(true);
                                ivCollect.setImageResource(R.mipmap.learn_ic_collect_yellow);
                                tvCollect.setText(getContext().getString(R.string.alerady_collect));
                                tvCollect.setTextColor(Color.parseColor("#F4D453"));
                            }

                            @Override
                            public void fail(Throwable e) {
                                isClickCollect = false;
                            }

                            @Override
                            public void dismiss() {
                                isClickCollect = false;
                            }
                        });
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("collectionType", type);
                        map.put("portType", 0);
                        // The request body carries the dialog's type and a portType of 0; on
                        // success the local status is flipped rather than set, and the button
                        // styling follows the new value.
                        RetrofitManager.getRetrofitManager().getMyService().collectVideoSet(collectId, MyUtil.getRequestBodyObject(map))
                                .compose(RxSchedulers.handleResult(mLifecycleProvider)).subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                isClickCollect = false;
                                setDetailBean.setCollectStatus(!setDetailBean.isCollectStatus());
                                if (setDetailBean.isCollectStatus()) {
                                    ivCollect.setImageResource(R.mipmap.learn_ic_collect_yellow);
                                    tvCollect.setText(getContext().getString(R.string.alerady_collect));
                                    tvCollect.setTextColor(Color.parseColor("#F4D453"));
                                } else {
                                    ivCollect.setImageResource(R.mipmap.ic_big_set_normal);
                                    tvCollect.setText(getContext().getString(R.string.collect_set));
                                    tvCollect.setTextColor(Color.parseColor("#FFFFFF"));
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Errors go to ErrorUtils, and the collect status and styling stay
                                // unchanged.
                                ErrorUtils.error(getContext(), t);
                                isClickCollect = false;
                            }
                        });
                    }

                }
            }

        });
        emptyView = new EmptyView(getContext());
        emptyView.setBackGroundColor(R.color.transparent);
        emptyView.setTip(getContext().getString(R.string.empty_set));
        // A tap on the empty view retries loadSetList with the current pageNo, which is still 1
        // after an empty or failed first page, so the retry starts from the beginning.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadSetList();
            }

            @Override
            public void goPublish(View view) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeVideoSetAdapter(videoId, type);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // The lambda's own adapter parameter shadows the field, so this.adapter is used to read
        // the tapped item; the listener is optional, but the popup closes either way.
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            if (listener != null)
                listener.onClick(this.adapter.getItem(position).getVideoId());
            dismiss();
        }));

        // A name longer than ten characters is cut to its first ten plus an ellipsis, so a
        // 12-character name shows as 10 characters and three dots; this title is replaced once
        // getVideoSetInfo returns.
        if (collectName.length() > 10) {
            collectName = collectName.substring(0, 10) + "...";
        }
        tvTitle.setText(String.format(getContext().getString(R.string.xx_set), collectName));
        // The two requests run independently, so either may finish first.
        getVideoSetInfo();
        loadSetList();
    }

    private void getVideoSetInfo() {

        RetrofitManager.getRetrofitManager().getMyService().
                getVideoSetDetailById(videoId, type).compose(RxSchedulers.handleResult(mLifecycleProvider)).subscribe(new LlhFlowableSubscriber<VideoSetDetailBean>() {
            @Override
            public void onNext(VideoSetDetailBean detailBean) {
                // Keeps the detail for the collect button, then rewrites the title with the set's
                // own name, truncated the same way as in init, and its video count.
                setDetailBean = detailBean.getCollectionDetail();
                String collectionName = setDetailBean.getCollectionName();
                if (!TextUtils.isEmpty(collectionName) && collectionName.length() > 10) {
                    collectionName = collectionName.substring(0, 10) + "...";
                }
                tvTitle.setText(String.format(getContext().getString(R.string.dialog_set_title), collectionName,
                        setDetailBean.getVideoNums()));
                // Applies collected or uncollected styling according to the status returned by the
                // server.
                if (setDetailBean.isCollectStatus()) {
                    ivCollect.setImageResource(R.mipmap.learn_ic_collect_yellow);
                    tvCollect.setText(getContext().getString(R.string.alerady_collect));
                    tvCollect.setTextColor(Color.parseColor("#F4D453"));
                } else {
                    ivCollect.setImageResource(R.mipmap.ic_big_set_normal);
                    tvCollect.setText(getContext().getString(R.string.collect_set));
                    tvCollect.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }

            // On failure the title from init stays and setDetailBean stays null, which leaves the
            // collect button inert.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }


    /**
     * Requests page pageNo of the set with a page size of 50 and chains itself until the pages
     * cover the reported total.
     */
    private void loadSetList() {
        RetrofitManager.getRetrofitManager().getMyService()
                .getVideoSetDetailList(collectId, pageNo, 50, type).compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<VideoSetListDetailBean>() {
                    @Override
                    public void onNext(VideoSetListDetailBean bean) {
                        if (bean != null && bean.getRecords() != null && bean.getRecords().size() > 0) {
                            // Paging stops once pageNo × 50 reaches totalNum. With 120 videos,
                            // page 1 gives 50 < 120 and page 2 gives 100 < 120, so both recurse;
                            // page 3 gives 150 ≥ 120, so the 120 gathered videos are shown.
                            if (pageNo * 50 >= bean.getTotalNum()) {
                                list.addAll(bean.getRecords());
                                adapter.setList(list);
                                // Scrolls to the first row whose videoId matches the current
                                // video, and to row 0 when no row matches.
                                int position = 0;
                                for (VideoDetail detail : list) {
                                    if (detail.getVideoId() == videoId) {
                                        position = list.indexOf(detail);
                                        break;
                                    }
                                }

                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                if (linearLayoutManager != null)
                                    linearLayoutManager.scrollToPositionWithOffset(position, 0);

                            } else {
                                list.addAll(bean.getRecords());
                                pageNo++;
                                loadSetList();
                            }
                        } else {
                            // An empty first page shows the empty state; an empty later page ends
                            // paging and shows what has been gathered so far.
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
                        // A first-page failure shows the network error state. A later failure
                        // steps pageNo back to the last page that succeeded and shows the items
                        // already gathered, so failing on page 3 leaves pageNo at 2 and shows 100
                        // videos.
                        if (pageNo == 1) {
                            emptyView.errorNetWork();
                        } else {
                            pageNo--;
                            ErrorUtils.error(getContext(), t);
                            adapter.setList(list);
                        }
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_set;
    }

    /**
     * Receives the videoId of the row the user tapped.
     */
    public interface CallBackListener {
        void onClick(int videoId);
    }

    public void setCallBackListener(CallBackListener listener) {
        this.listener = listener;
    }
}
