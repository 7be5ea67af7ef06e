/*
 * Shows one video set, picked by the SetId extra. The top part shows the set's cover, a title with
 * an icon, the owner, an update count and a description that can expand, and below it is a paged
 * list of the set's videos. A refresh reloads both the header and page 1, and load-more fetches
 * only the next page of 20 items. bindData stores the set detail in detailBean, which the click
 * handlers then use to open the owner's page and to switch the collect state. isClickCollect
 * blocks a second collect action until the dialog or request in progress reports back.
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
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.personal.PersonalShortVideoSetAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.set.VideoSetDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetListDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetMainDetailBean;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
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

/**
 *  个人视频集合详情
 */
public class PersonalShortVideoSetActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.expand_text_view)
    MyExpandTextView expandableTextView;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rl_collect)
    RoundLinearLayout rlCollect;
    /**
     * Set id from the intent, 0 if absent, used by every request and by the collect actions.
     */
    private int setId;
    /**
     * 1-based page number of the list. It is shared by loadData and the item click, and is rolled
     * back when a load-more fails.
     */
    private int pageNo = 1;
    private PersonalShortVideoSetAdapter adapter;
    private VideoSetCollectPopup popup;
    private VideoSetMainDetailBean detailBean;
    /**
     * True while a collect dialog or collect request is in progress. Each callback of that action
     * sets it false again.
     */
    private boolean isClickCollect;

    public static void start(Context context, int setId) {
        Intent intent = new Intent(context, PersonalShortVideoSetActivity.class);
        intent.putExtra("SetId", setId);
        context.startActivity(intent);
    }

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
        setId = getIntent().getIntExtra("SetId", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonalShortVideoSetAdapter();
        // The handler names the activity's adapter explicitly because its own adapter parameter
        // hides the field. It passes the full loaded list, the tapped position and the current
        // pageNo to the browser.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ComplexVideoBrowserActivity.start(PersonalShortVideoSetActivity.this, 9, PersonalShortVideoSetActivity.this.adapter.getData(), position, pageNo, 20, 1, "");
            }
        });
        recyclerView.setAdapter(adapter);
        // A pull-down reloads page 1 together with the header, and a pull-up asks for the next
        // page.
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
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        // pageNo is changed before the request goes out, so the list call below and a later
        // onError both see the page that was asked for.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        // The header request is only sent on refresh. It runs at the same time as the list
        // request, and neither waits for the other.
        if (isRefresh) {
            RetrofitManager.getRetrofitManager().getMyService()
                    .getVideoSetDetail(setId, 0)
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<VideoSetDetailBean>() {
                        @Override
                        public void onNext(VideoSetDetailBean videoSetDetailBean) {
                            bindData(videoSetDetailBean);
                        }
                    });
        }

        RetrofitManager.getRetrofitManager().getMyService()
                .getVideoSetDetailList(setId, pageNo, 20, 0)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<VideoSetListDetailBean>() {
                    @Override
                    public void onNext(VideoSetListDetailBean videoSetListDetailBean) {
                        finishRefreshLoadMore();
                        // If records are null the list is left as it is, but the load-more switch
                        // below is still updated from totalNum.
                        if (videoSetListDetailBean.getRecords() != null) {
                            if (isRefresh) {
                                adapter.setList(videoSetListDetailBean.getRecords());
                            } else {
                                adapter.addData(videoSetListDetailBean.getRecords());
                            }
                        }
                        // Load-more stays on while fewer than totalNum items can have been loaded:
                        // page 3 with 55 in total gives 60 >= 55 and turns it off, while 61 in
                        // total keeps it on.
                        if (pageNo * 20 >= videoSetListDetailBean.getTotalNum()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more undoes its increment, for example 2 to 3 back to 2,
                        // so the next pull asks for the same page again. A failed refresh keeps
                        // page 1.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        finishRefreshLoadMore();
                    }
                });
    }

    /**
     * Both refresh and load-more are stopped, since the caller does not track which gesture
     * started the request.
     */
    private void finishRefreshLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void bindData(VideoSetDetailBean detailBean) {
        // A missing response or missing collection detail returns early, which keeps the previous
        // header and detailBean.
        if (detailBean == null || detailBean.getCollectionDetail() == null) {
            return;
        }
        this.detailBean = detailBean.getCollectionDetail();
        //封面
        Glide.with(this).load(this.detailBean.getCollectionCoverurl()).into(ivCover);

        // The leading space is a placeholder: the span at index 0 to 1 draws the set icon there in
        // front of the name.
        String str = " " + this.detailBean.getCollectionName();
        ImageSpan imgSpan = new ImageSpan(this, R.mipmap.ic_set);
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(imgSpan, 0, 1, 0);
        tvTitle.setText(spannableString);
        tvUser.setText(this.detailBean.getNickname());
        tvUpdate.setText(String.format(getString(R.string.update_xx_chapter), (this.detailBean.getVideoNums())));

        //是否收藏了
        if (this.detailBean.isCollectStatus()) {
            ivCollect.setImageResource(R.mipmap.learn_ic_collect_yellow);
            tvCollect.setText(getString(R.string.alerady_collect));
        } else {
            ivCollect.setImageResource(R.mipmap.learn_ic_uncollect);
            tvCollect.setText(getString(R.string.collect_set));
        }

        expandableTextView.init(false, this.detailBean.getCollectionDescription(), new MyExpandTextView.CreateAppenderListener() {
            @Override
            public SpannableString getDefaultToCloseSpannableString() {
                return null;
            }

            @Override
            public SpannableString getDefaultToExpandSpannableString() {
                String str = "..." + getString(R.string.expand) + " ";
                SpannableString spannableString = new SpannableString(str);
                // The first three characters are the dots, so the colour and bold spans cover only
                // the expand word, from 3 to its length plus 3.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 3, getString(R.string.expand).length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, getString(R.string.expand).length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                Paint.FontMetrics fontMetrics = expandableTextView.getPaint().getFontMetrics();
                // The arrow icon is sized as a square of the text's line height: an ascent of -30
                // and a descent of 8 give 38 px.
                expandableTextView.setToExpandImageWidth((int) (fontMetrics.descent - fontMetrics.ascent));
                Drawable drawable = ContextCompat.getDrawable(PersonalShortVideoSetActivity.this, R.mipmap.ic_set_arrow2);
                drawable.setBounds(0, 0, expandableTextView.getToExpandImageWidth(), expandableTextView.getToExpandImageWidth());
                ImageSpan imageSpan = new ImageSpan(drawable);
                // The trailing space is replaced by the arrow image, which is why the expand text
                // ends with a space.
                spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
        });
        expandableTextView.setExpandText();
        expandableTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expandableTextView.isExpand()) {
                    tvClose.setVisibility(View.GONE);
                } else {
                    tvClose.setVisibility(View.VISIBLE);
                }
                expandableTextView.toggle();
            }
        });
    }

    @OnClick({R.id.tv_user, R.id.rl_collect, R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user:
                // Before the header has loaded detailBean is null, and a tap on the name does
                // nothing.
                if (detailBean != null) {
                    PersonalCenterActivity.start(this, detailBean.getAccountId());
                }
                break;
            case R.id.tv_close:
                // Hides the close link and toggles the description, which mirrors the hiding the
                // description's own click handler does when it collapses the text.
                tvClose.setVisibility(View.GONE);
                expandableTextView.toggle();
                break;
            case R.id.rl_collect:
                //收藏集合
                if (!LoginUtils.isLogin(this)) {
                    return;
                }
                //避免 多次调用 收藏接口
                if (isClickCollect) {
                    return;
                }

                if (detailBean != null) {
                    // The flag is only set once detailBean exists, so a tap before the header
                    // loads cannot block later taps.
                    isClickCollect = true;
                    //判断是否收藏了
                    if (!detailBean.isCollectStatus()) {
                        //未收藏
                        DialogUtils.showCollectSelectDialog(this, "COLLECTION", setId, 1, this, new CollectSelectDialog.CallBack() {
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
                        //已收藏
                        //取消收藏
                        showLoading("");
                        HashMap<String, Object> params = new HashMap<>();
                        // The request body holds collectionType 1 and portType 0, turned into a
                        // request body by MyUtil.
                        params.put("collectionType", 1);
                        params.put("portType", 0);
                        RetrofitManager.getRetrofitManager().getMyService()
                                .collectVideoSet(setId, MyUtil.getRequestBodyObject(params))
                                .compose(RxSchedulers.handleResult(this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        hideLoading();
                                        isClickCollect = false;

                                        // Success flips the stored status instead of setting it
                                        // directly, and the button is then redrawn from the new
                                        // value.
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
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        hideLoading();
                                        // The error also goes to the activity's own onError, and
                                        // then the flag is cleared so the button works again.
                                        PersonalShortVideoSetActivity.this.onError(e);
                                        isClickCollect = false;
                                    }
                                });


                    }
                }
                break;

        }
    }

    /**
     * Creates the popup on first use, shows it anchored to the collect button, and dismisses it
     * 2000 ms later through a handler on the current thread's looper.
     */
    private void showCollectDialog() {
        if (popup == null) {
            popup = new VideoSetCollectPopup(this);
        }
        popup.show(rlCollect);
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
            }
        }, 2000);
    }
}
