/*
 * Shows one video set: a header with cover, a title led by an icon, the owner's nickname, a
 * chapter count and a collapsible description, above a paged list of the set's videos, and lets a
 * logged-in user collect or uncollect the set. initData reads the set id from the intent, wires
 * the list adapter and the refresh and load-more listeners, then calls loadData(true). A refresh
 * requests both the header detail and page 1 of the list; a load-more requests only the next page.
 * The header detail is kept in detailBean, which the click handler reads. isClickCollect blocks a
 * second collect action while one is pending.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.personal.PersonalLearnVideoSetAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.my.set.VideoSetDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetListDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetMainDetailBean;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.utils.DialogUtils;
import com.dalretro.lanlinghui.widget.MyExpandTextView;
import com.dalretro.lanlinghui.widget.dialog.CollectSelectDialog;
import com.dalretro.lanlinghui.widget.popup.VideoSetCollectPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.utils.MyUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonalLearnVideoSetActivity extends BaseActivity {

    /**
     * 1-based index of the last list page requested. It is advanced before a load-more request and
     * stepped back if that request fails.
     */
    private int pageNo = 1;
    /**
     * Id of the set shown; every request in this class is made for it.
     */
    private int setId;

    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_close)
    TextView tvClose;

    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rl_collect)
    RoundLinearLayout rlCollect;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.expand_text_view)
    MyExpandTextView expandableTextView;

    /**
     * Holds the set's videos. Replaced on refresh and appended to on load-more.
     */
    private PersonalLearnVideoSetAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_learn_video_set;
    }

    @Override
    public void initData() {

        // Falls back to 0 when the intent carries no "SetId" extra, for example when the activity
        // is not opened through start().
        setId = getIntent().getIntExtra("SetId", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonalLearnVideoSetAdapter();
        // A tap opens the tapped video's detail page by its video id.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VideoDetail item = PersonalLearnVideoSetActivity.this.adapter.getItem(position);
                LearnVideoDetailsActivity.start(PersonalLearnVideoSetActivity.this, item.getVideoId(), true);
            }
        });
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh rebuilds the header and the list from page 1, while load-more appends
        // the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // The first load is a refresh, so the header is filled and the list starts at page 1.
        loadData(true);
    }

    /**
     * Computes the page to request, then fires the list request. On a refresh it also fires the
     * header request, and the two requests run independently of each other.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // Header detail does not change between pages, so it is fetched only on refresh.
        if (isRefresh) {
            RetrofitManager.getRetrofitManager().getMyService().getVideoSetDetail(setId, 0)
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<VideoSetDetailBean>() {
                        @Override
                        public void onNext(VideoSetDetailBean videoSetMainDetailBean) {
                            bindData(videoSetMainDetailBean);
                        }
                    });
        }

        // Page size is fixed at 20 and must match the 20 used in the end-of-list check below.
        RetrofitManager.getRetrofitManager().getMyService().getVideoSetDetailList(setId, pageNo, 20, 0)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<VideoSetListDetailBean>() {
                    @Override
                    public void onNext(VideoSetListDetailBean t) {

                        // Both indicators are finished because this callback does not track
                        // whether a refresh or a load-more started it.
                        finishRefreshLoadMore();
                        // A null record list leaves the adapter untouched, but the load-more
                        // switch below is still updated.
                        if (t.getRecords() != null) {
                            if (isRefresh) {
                                adapter.setList(t.getRecords());
                            } else {
                                adapter.addData(t.getRecords());
                            }
                        }
                        // Load-more stays on only while items remain beyond the pages loaded. With
                        // totalNum 55, page 2 gives 40 < 55, so it stays on. Page 3 gives 60 >=
                        // 55, so it is turned off.
                        if (pageNo * 20 >= t.getTotalNum()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Rolling back makes the next load-more ask for the same page again. A
                        // refresh stays at page 1.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        finishRefreshLoadMore();
                    }
                });
    }

    private void finishRefreshLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Fills the header from the set detail and stores it in detailBean for the click handler.
     */
    private void bindData(VideoSetDetailBean videoSetMainDetailBean) {

        // With no detail, the header stays as it was and detailBean keeps its old value (null
        // before the first success), so the user and collect clicks do nothing.
        if (videoSetMainDetailBean == null || videoSetMainDetailBean.getCollectionDetail() == null) {
            return;
        }

        detailBean = videoSetMainDetailBean.getCollectionDetail();
        Glide.with(this).load(detailBean.getCollectionCoverurl()).into(ivCover);

        // The leading space is a placeholder that the ImageSpan on range [0,1) replaces with the
        // set icon, so the icon comes before the name.
        String first = " ";
        String last = detailBean.getCollectionName();
        String str = first + last;
        ImageSpan span = new ImageSpan(this, R.mipmap.ic_set);
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(span, 0, 1, 0);

        tvTitle.setText(spannableString);
        tvUser.setText(detailBean.getNickname());
        // Shows the set's video count through a format string resource.
        tvUpdate.setText(String.format(getString(R.string.update_xx_chapter),detailBean.getVideoNums()));
        // The collect button's icon and label mirror the server's collect status.
        if (detailBean.isCollectStatus()) {
            ivCollect.setImageResource(R.mipmap.learn_ic_collect_yellow);
            tvCollect.setText(getString(R.string.alerady_collect));
        } else {
            ivCollect.setImageResource(R.mipmap.learn_ic_uncollect);
            tvCollect.setText(getString(R.string.collect_set));
        }

        // The description is shown with a custom "expand" suffix built by the listener below.
        expandableTextView.init(false, detailBean.getCollectionDescription(), new MyExpandTextView.CreateAppenderListener() {
            @Override
            public SpannableString getDefaultToExpandSpannableString() {
                // The suffix layout is "..." at indices 0–2, then the expand label, then a
                // trailing space. If the label has 2 characters, the string is 6 long: colour and
                // bold cover [3,5) and the arrow image replaces [5,6).
                SpannableString spannableString = new SpannableString("..." + getString(R.string.expand) + " ");
                //添加指定范围ForegroundColorSpan
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 3, getString(R.string.expand).length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, getString(R.string.expand).length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 设置图片
                Paint paint = expandableTextView.getPaint();
                Paint.FontMetrics fm = paint.getFontMetrics();
                // The arrow is drawn as a square one text line high, measured from ascent to
                // descent. The width is also stored on the view so it can account for it.
                float textHeight = fm.descent - fm.ascent;
                expandableTextView.setToExpandImageWidth((int) textHeight);
                Drawable drawale = ContextCompat.getDrawable(PersonalLearnVideoSetActivity.this, R.mipmap.ic_set_arrow2);
                drawale.setBounds(0, 0, expandableTextView.getToExpandImageWidth(), expandableTextView.getToExpandImageWidth());
                spannableString.setSpan(new ImageSpan(drawale), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableString;
            }

            @Override
            public SpannableString getDefaultToCloseSpannableString() {
                // No collapse suffix is supplied. Collapsing is done through tvClose instead.
                return null;
            }
        });
        expandableTextView.setExpandText();
        expandableTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is decided from the state before toggling. Expanded means it is about
                // to collapse, so tvClose is hidden. Collapsed means it is about to expand, so
                // tvClose is shown.
                if (expandableTextView.isExpand()) {
                    tvClose.setVisibility(View.GONE);
                } else {
                    tvClose.setVisibility(View.VISIBLE);
                }
                expandableTextView.toggle();
            }
        });
    }


    /**
     * Opens this screen for the given set id under the "SetId" key that initData reads.
     */
    public static void start(Context context, int setId) {
        Intent intent = new Intent(context, PersonalLearnVideoSetActivity.class);
        intent.putExtra("SetId", setId);
        context.startActivity(intent);
    }

    /**
     * Created on first use in showCollectDialog and reused after that.
     */
    private VideoSetCollectPopup popup;
    /**
     * True from the moment a collect action starts until one of its callbacks clears it. Every
     * success, failure and dismiss path resets it.
     */
    private boolean isClickCollect;

    /**
     * Handles the collapse label, the owner name and the collect row.
     */
    @OnClick({R.id.tv_close, R.id.rl_collect, R.id.tv_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:

                tvClose.setVisibility(View.GONE);
                expandableTextView.toggle();
                break;

            case R.id.tv_user:
                if (detailBean != null) {
                    PersonalCenterActivity.start(this,detailBean.getAccountId());
                }
                break;
            case R.id.rl_collect:

                // Stops here when not logged in.
                if (!LoginUtils.isLogin(this)) {
                    return;
                }

                if (isClickCollect) {
                    return;
                }
                // The header has not loaded yet, so there is no status to act on.
                if (detailBean == null) {
                    return;
                }
                // Set before the dialog or request starts, so repeated taps are ignored until a
                // callback clears it.
                isClickCollect = true;

                // An uncollected set goes through the selection dialog. An already collected set
                // is toggled directly by a request.
                if (!detailBean.isCollectStatus()) {
                    DialogUtils.showCollectSelectDialog(this,"COLLECTION",setId,2,this, new CollectSelectDialog.CallBack() {
                        @Override
                        public void success() {
                            isClickCollect = false;

                            detailBean.setCollectStatus(true);
                            ToastUtil.showToast(getString(R.string.collect_success));
                            ivCollect.setImageResource(R.mipmap.learn_ic_collect);
                            tvCollect.setText(getString(R.string.alerady_collect));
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
                    showLoading("");
                    // Request body fields for the collect request; the values 2 and 0 are also
                    // passed to the dialog above.
                    Map<String, Object> map = new HashMap<>();
                    map.put("collectionType", 2);
                    map.put("portType", 0);
                    RetrofitManager.getRetrofitManager().getMyService().collectVideoSet(setId, MyUtil.getRequestBodyObject(map))
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    hideLoading();
                                    isClickCollect = false;
                                    // The status is flipped locally from the current value rather
                                    // than read back from the server.
                                    detailBean.setCollectStatus(!detailBean.isCollectStatus());

                                    if (detailBean.isCollectStatus()) {
                                        ToastUtil.showToast(getString(R.string.collect_success));
                                        ivCollect.setImageResource(R.mipmap.learn_ic_collect);
                                        tvCollect.setText(getString(R.string.alerady_collect));
                                    } else {
                                        ivCollect.setImageResource(R.mipmap.learn_ic_uncollect);
                                        tvCollect.setText(getString(R.string.collect_set));
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    hideLoading();
                                    // The error is also passed to the activity's own onError in
                                    // addition to the subscriber's default handling.
                                    PersonalLearnVideoSetActivity.this.onError(t);
                                    isClickCollect = false;
                                }
                            });
                }

                break;
        }
    }

    /**
     * Shows a popup anchored to the collect row and dismisses it after 2000 ms. The single popup
     * instance is reused across calls.
     */
    private void showCollectDialog() {
        if (popup == null) {
            popup = new VideoSetCollectPopup(this);
        }
        popup.show(rlCollect);
        // The handler is bound to the looper of the calling thread, so the dismiss runs on that
        // same thread.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
            }
        }, 2000);
    }

    /**
     * Last header detail received; null until bindData succeeds once.
     */
    private VideoSetMainDetailBean detailBean;


}
