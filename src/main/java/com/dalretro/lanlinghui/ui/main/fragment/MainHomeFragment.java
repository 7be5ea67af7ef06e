/*
 * Builds the four-tab home screen and keeps its header in step with the ViewPager. requestData
 * sets the status-bar spacer, starts the network loads in loadData, then fills a fixed list of
 * four child fragments and opens on index 2. A page-change listener records currentPosition and
 * restyles the header through updateTvs. Header clicks switch or refresh pages, and tapping the
 * artist tab while it is open toggles a drop-down of tags. loadData also polls, while logged in,
 * for new videos from followed users. EventBus events, delivered only between onResume and
 * onPause, can disable swiping or re-run the unclaimed red-pack check.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.StartInitBean;
import com.dalretro.lanlinghui.entry.common.AttentionUserPublishBean;
import com.dalretro.lanlinghui.entry.login.NewMajorTag;
import com.dalretro.lanlinghui.entry.my.UnReceiveRedPackNumBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.home.HomeSearchActivity;
import com.dalretro.lanlinghui.ui.home.UpdateCurrentAccountIdEvent;
import com.dalretro.lanlinghui.ui.home.VideoBrowserFragment2;
import com.dalretro.lanlinghui.ui.home.VideoSlideBrowserFragment;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.study.fragment.MainLearnStudyArtistFragment;
import com.dalretro.lanlinghui.ui.study.fragment.MainLearnStudyFragment;
import com.dalretro.lanlinghui.utils.DialogUtils;
import com.dalretro.lanlinghui.widget.ControlViewPager;
import com.dalretro.lanlinghui.widget.dialog.HomeArtistTagDialog;
import com.ui.ClickLimit;
import com.ui.setting.CurrentInfoSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

public class MainHomeFragment extends LazyLoadFragment {

    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tvLearn)
    TextView tvLearn;
    @BindView(R.id.tvArtist)
    TextView tvArtist;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.ivLive)
    ImageView ivLive;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.view_pager)
    ControlViewPager viewPager;

    @BindView(R.id.iv_new_follow)
    CircleImageView ivNewFollow;

    /**
     * Pages in pager order: 0 follow, 1 life, 2 study, 3 folk artist. The position checks in
     * updateTvs and onViewClicked rely on this order, so reordering the list means changing those
     * numbers too. It stays null until requestData runs.
     */
    private List<Fragment> fragments;

    /**
     * Starts at 2, so the pager opens on the study page. The page-change listener keeps it in step
     * with the pager, and onViewClicked reads it to decide between switching page and refreshing.
     */
    private int currentPosition = 2;

    @BindView(R.id.vFollow)
    View vFollow;
    @BindView(R.id.v_divide)
    View vDivide;
    @BindView(R.id.vLearn)
    View vLearn;
    @BindView(R.id.vArtist)
    View vArtist;

    @BindView(R.id.vRecommend)
    View vRecommend;

    @BindView(R.id.vTopBg)
    View vTopBg;

    /**
     * Set by the UpdateCurrentAccountIdEvent handler, and only while the pager shows page 2.
     */
    private int currentAccountId;

    /**
     * Filled from each polling response and read through the getters; clearAttentionVideo sets
     * both counts back to 0.
     */
    private int followVideoNum = 0;
    private int followUserUpdateNum = 0;

    /**
     * Tags shown in the artist drop-down. Once loaded it holds a synthetic first entry with
     * category id 0 and the "whole" label, followed by the server's tags. A null or empty response
     * leaves the previous contents in place.
     */
    private List<NewMajorTag> artistTagList = new ArrayList<>();

    /**
     * True while the tag drop-down is shown. showArtistDialog sets it, and the dialog's onDismiss
     * callback clears it.
     */
    private boolean isShowArtistDialog;
    private HomeArtistTagDialog tagDialog;
    /**
     * Subscription of the polling interval, captured in doOnSubscribe so that onDestroy can cancel
     * it.
     */
    private Subscription subscription;

    /**
     * The bundle is empty; the fragment takes no arguments.
     */
    public static MainHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_home;
    }

    /**
     * Sets the status-bar spacer first, then starts the network loads, then builds the pager. The
     * page list and the title list are built in the same order so that each title matches its
     * page.
     */
    @Override
    protected void requestData() {
        setStatusBar(view);
        loadData();
        fragments = new ArrayList<>();
        fragments.add(VideoSlideBrowserFragment.newInstance(true, 0));
        fragments.add(VideoSlideBrowserFragment.newInstance(false, 0));
        fragments.add(MainLearnTabFragment.newInstance()); //默认学习
        fragments.add(VideoSlideBrowserFragment.newInstance(false, 2)); //民间艺人
        List<String> titleStrings = new ArrayList<>();
        titleStrings.add(getString(R.string.follow));
        titleStrings.add(getString(R.string.life));
        titleStrings.add(getString(R.string.study));
        titleStrings.add(getString(R.string.folk_artist));
        RxPagerAdapter rxPagerAdapter = new RxPagerAdapter(getChildFragmentManager(), fragments, titleStrings);
        viewPager.setAdapter(rxPagerAdapter);
        // Only page selection is handled; scrolling and scroll-state changes are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each selection makes the top layout visible and asks the host activity to update
                // its own tabs with 0. This cast means the host must be a MainActivity.
                currentPosition = position;
                topLayout.setVisibility(View.VISIBLE);
                ((MainActivity) requireActivity()).updateTvs(0);
                updateTvs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With currentPosition still at its initial 2, the first page shown is the study page.
        viewPager.setCurrentItem(currentPosition);
        // Swiping is allowed in both directions here; a DisableHomeViewpager event later sets it
        // to NONE.
        viewPager.setAllowedSwipeDirection(ControlViewPager.SwipeDirection.ALL);
    }

    //加载初始数据
    private void loadData() {
        // Copies two server flags into app-wide fields on MyApp. ivLive is set to INVISIBLE rather
        // than GONE when live is off, so the header keeps its spacing.
        RetrofitManager.getRetrofitManager().getLoginService().getInitStart()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<StartInitBean>() {
                    @Override
                    public void onNext(StartInitBean startInitBean) {
                        MyApp.getInstance().isOpenLive = startInitBean.isVideoLive();
                        MyApp.getInstance().isShowMessageFeedback = startInitBean.isTestFeedback();
                        if (MyApp.getInstance().isOpenLive) {
                            ivLive.setVisibility(View.VISIBLE);
                        } else {
                            ivLive.setVisibility(View.INVISIBLE);
                        }
                    }
                });
        // Preloads the artist tags so the first tap on the open artist tab can show the drop-down
        // without waiting for a request.
        RetrofitManager.getRetrofitManager().getHomeService().getArtistTagList()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<NewMajorTag>>() {
                    @Override
                    public void onNext(List<NewMajorTag> datas) {
                        // The list is rebuilt only when the server returns at least one tag. For
                        // example, tags A and B give the list [whole(0), A, B].
                        if (datas != null && datas.size() > 0) {
                            artistTagList.clear();

                            //构造默认数据
                            NewMajorTag allDefault = new NewMajorTag();
                            allDefault.setCategoryId(0);
                            allDefault.setCategoryName(getString(R.string.whole));
                            artistTagList.add(allDefault);

                            artistTagList.addAll(datas);
                        }
                    }
                });
        //登录的情况下查询
        if (CurrentInfoSetting.INSTANCE.isLogin()) {

            //查询所有未领取的红包数量
            RetrofitManager.getRetrofitManager().getMyService()
                    .getUnReceiveRedPackNum()
                    .compose(RxSchedulers.handleFragmentResult(this))
                    .subscribe(new LlhFlowableSubscriber<UnReceiveRedPackNumBean>() {
                        // Picks one red-pack type, giving invite first priority, then publish,
                        // then new user. Example: invite 0, publish 2, new 5 gives type 1, and the
                        // dialog still receives all three counts. If every count is 0 or less, the
                        // type stays -1 and no dialog is shown.
                        @Override
                        public void onNext(UnReceiveRedPackNumBean unReceiveRedPackNumBean) {
                            int inviteCount = unReceiveRedPackNumBean.getInviteCount();
                            int publishCount = unReceiveRedPackNumBean.getPublishCount();
                            int newCount = unReceiveRedPackNumBean.getNewCount();
                            //按 邀请、发布、新用户 的顺序选择红包类型，-1 表示没有
                            int REDPACK_TYPE = -1;
                            if (inviteCount > 0) {
                                REDPACK_TYPE = 0;
                            } else if (publishCount > 0) {
                                REDPACK_TYPE = 1;
                            } else if (newCount > 0) {
                                REDPACK_TYPE = 2;
                            }

                            if (REDPACK_TYPE > -1) {
                                DialogUtils.showUnReceiveRedPackDialog(REDPACK_TYPE, inviteCount, publishCount, newCount);
                            }

                        }
                    });

            //定时请求关注用户发布视频数量
            Flowable.interval(0, 600, TimeUnit.SECONDS)
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(Subscription subscription) throws Exception {
                            // The interval emits at once and then every 600 seconds. Storing the
                            // Subscription here, before any tick, lets onDestroy cancel it.
                            MainHomeFragment.this.subscription = subscription;
                        }
                    })
                    .compose(RxSchedulers.rxFSchedulerHelper())
                    .subscribe(new LlhFlowableSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            // Each tick starts its own request, and a response only overwrites the
                            // two counts. For example, videoNum 3 with originatorNum 1 shows the
                            // new-follow badge, and a later response with videoNum 0 hides it
                            // again.
                            RetrofitManager.getRetrofitManager().getCommonService()
                                    .getAttentionUserPublishVideoNum()
                                    .compose(RxSchedulers.rxFSchedulerHelper())
                                    .subscribe(new LlhFlowableSubscriber<BaseResp<AttentionUserPublishBean>>() {
                                        @Override
                                        public void onNext(BaseResp<AttentionUserPublishBean> baseResp) {
                                            XLog.d("调用了接口");
                                            AttentionUserPublishBean attentionUserPublishBean = baseResp.resultData;
                                            followVideoNum = attentionUserPublishBean.getVideoNum();
                                            followUserUpdateNum = attentionUserPublishBean.getOriginatorNum();

                                            //根据是否有新视频显示关注提示
                                            if (attentionUserPublishBean.getVideoNum() > 0) {
                                                ivNewFollow.setVisibility(View.VISIBLE);
                                            } else {
                                                ivNewFollow.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }
                    });

        }
    }

    /**
     * Restyles the header for the selected page. The selected tab gets 18 text size and its
     * underline, and every other tab gets 17. Page 2 has its own palette with no text shadows and
     * the alternate icons. The other pages use color_fff for the selected tab, color_70_fff for
     * the rest, and a 3-radius shadow.
     */
    private void updateTvs(int position) {
        // Example for position 0: tvFollow is 18 in color_fff with vFollow visible. The other
        // three labels are 17 in color_70_fff with their underlines INVISIBLE, so the header keeps
        // its layout.
        tvFollow.setTextSize(position == 0 ? 18 : 17);
        if (position == 0) {
            tvFollow.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_fff));

        } else if (position == 2) {
            tvFollow.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color66));
        } else {
            tvFollow.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_70_fff));
        }

        vFollow.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

        tvRecommend.setTextSize(position == 1 ? 18 : 17);
        if (position == 1) {
            tvRecommend.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_fff));

        } else if (position == 2) {
            tvRecommend.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color66));
        } else {
            tvRecommend.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_70_fff));
        }

        vRecommend.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);

        // The study tab never uses color66. On page 2 it shows color_0b6, and on every other page
        // it shows color_70_fff.
        tvLearn.setTextSize(position == 2 ? 18 : 17);
        if (position == 2) {
            tvLearn.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_0b6));
        } else {
            tvLearn.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_70_fff));
        }
        vLearn.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);

        // Example for position 3: tvArtist is 18 in color_fff with vArtist visible, and the later
        // block makes ivArrow visible.
        tvArtist.setTextSize(position == 3 ? 18 : 17);
        if (position == 3) {
            tvArtist.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_fff));
        } else if (position == 2) {
            tvArtist.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color66));
        } else {
            tvArtist.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_70_fff));
        }
        vArtist.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);

        // A shadow radius of 0 clears any shadow left from another page before the study page is
        // drawn.
        if (position == 2) {
            ivLive.setImageResource(R.mipmap.home_live2);
            ivSearch.setImageResource(R.mipmap.home_search2);
            tvFollow.setShadowLayer(0, 0, 0, 0);
            tvRecommend.setShadowLayer(0, 0, 0, 0);
            tvLearn.setShadowLayer(0, 0, 0, 0);
            tvArtist.setShadowLayer(0, 0, 0, 0);
        } else {
            ivLive.setImageResource(R.mipmap.home_live);
            ivSearch.setImageResource(R.mipmap.home_search);
            tvFollow.setShadowLayer(3, 0, 0, ContextCompat.getColor(requireContext(),R.color.color_50_000));
            tvRecommend.setShadowLayer(3, 0, 0, ContextCompat.getColor(requireContext(),R.color.color_50_000));
            tvLearn.setShadowLayer(3, 0, 0, ContextCompat.getColor(requireContext(),R.color.color_50_000));
            tvArtist.setShadowLayer(3, 0, 0, ContextCompat.getColor(requireContext(),R.color.color_50_000));
        }


        // The drop-down arrow is shown only on the artist page, because only there does tapping
        // tvArtist open the tag list.
        if (position == 3) {
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setVisibility(View.GONE);
        }

    }

    /**
     * Creates the dialog on the first call only, from artistTagList, and reuses it after that.
     * Each call anchors it below topLayout, marks it as showing and shows the vTopBg overlay.
     */
    private void showArtistDialog() {
        if (tagDialog == null) {
            tagDialog = new HomeArtistTagDialog(requireContext(), artistTagList);
            tagDialog.setCallBackListener(new HomeArtistTagDialog.CallBackListener() {
                @Override
                public void select(NewMajorTag tag) {
                    // Choosing the synthetic "whole" entry puts back the default folk artist
                    // title. Any other tag becomes the tab label. In both cases the artist page is
                    // refreshed with the tag's category id, which is 0 for "whole".
                    if (TextUtils.equals(getString(R.string.whole), tag.getCategoryName())) {
                        tvArtist.setText(getString(R.string.folk_artist));
                    } else {
                        tvArtist.setText(tag.getCategoryName());
                    }
                    refreshArtist(tag.getCategoryId());
                }

                @Override
                public void onDismiss() {
                    // Undoes what showing the dialog set, by clearing the flag, pointing the arrow
                    // down and hiding the overlay. A later tap on the artist tab then opens the
                    // dialog again instead of closing it.
                    isShowArtistDialog = false;
                    ivArrow.setImageResource(R.mipmap.ic_down_arrown_white);
                    vTopBg.setVisibility(View.GONE);
                }
            });
        }
        tagDialog.showAsDropDown(topLayout);
        isShowArtistDialog = true;
        vTopBg.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Records the account id only while the study page is current; the event is ignored on other
     * pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCurrentAccountIdEvent event) {
        if (viewPager.getCurrentItem() == 2) {
            currentAccountId = event.getUpdateCurrentAccountId();
        }
    }


    /**
     * Acts on two event codes and ignores all others. DisableHomeViewpager blocks swiping in both
     * directions. UN_RECEIVE_RED_PACK_NOTIFY re-runs the same red-pack query and choice as
     * loadData, but only when a user is logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.DisableHomeViewpager) {
            viewPager.setAllowedSwipeDirection(ControlViewPager.SwipeDirection.NONE);
        } else if (event.getCode() == EventConstant.UN_RECEIVE_RED_PACK_NOTIFY) {
            if (CurrentInfoSetting.INSTANCE.isLogin()) {
                RetrofitManager.getRetrofitManager().getMyService()
                        .getUnReceiveRedPackNum()
                        .compose(RxSchedulers.handleFragmentResult(this))
                        .subscribe(new LlhFlowableSubscriber<UnReceiveRedPackNumBean>() {
                            @Override
                            public void onNext(UnReceiveRedPackNumBean unReceiveRedPackNumBean) {

                                int inviteCount = unReceiveRedPackNumBean.getInviteCount();
                                int publishCount = unReceiveRedPackNumBean.getPublishCount();
                                int newCount = unReceiveRedPackNumBean.getNewCount();
                                //按 邀请、发布、新用户 的顺序选择红包类型，-1 表示没有
                                int REDPACK_TYPE = -1;
                                // Same priority as in loadData: invite, then publish, then new
                                // user; -1 means no dialog.
                                if (inviteCount > 0) {
                                    REDPACK_TYPE = 0;
                                } else if (publishCount > 0) {
                                    REDPACK_TYPE = 1;
                                } else if (newCount > 0) {
                                    REDPACK_TYPE = 2;
                                }

                                if (REDPACK_TYPE > -1) {
                                    DialogUtils.showUnReceiveRedPackDialog(REDPACK_TYPE, inviteCount, publishCount, newCount);
                                }

                            }
                        });

            }
        }
    }

    /**
     * Tapping a tab that is not current switches to its page. Tapping the current tab refreshes
     * that page instead, except on the artist tab, where it toggles the tag drop-down. ivLive and
     * ivSearch open their own activities.
     */
    @OnClick({R.id.tvRecommend,
            R.id.tvFollow,
            R.id.tvLearn,
            R.id.tvArtist,
            R.id.ivLive,
            R.id.ivSearch})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFollow:
                if (currentPosition != 0) {
                    viewPager.setCurrentItem(0);
                } else {
                    refresh();
                }
                break;
            case R.id.tvRecommend:
                if (currentPosition != 1) {
                    viewPager.setCurrentItem(1);
                } else {
                    refresh();
                }
                break;
            case R.id.tvLearn:
                if (currentPosition != 2) {
                    viewPager.setCurrentItem(2);
                } else {
                    refresh();
                }
                break;
            case R.id.tvArtist:
                if (currentPosition != 3) {
                    viewPager.setCurrentItem(3);
                } else {
                    // Closing is done directly here as well as through the dialog's onDismiss, so
                    // the arrow and overlay are reset even if the dialog reference is null.
                    if (isShowArtistDialog) {
                        ivArrow.setImageResource(R.mipmap.ic_down_arrown_white);
                        vTopBg.setVisibility(View.GONE);
                        if (tagDialog != null) {
                            tagDialog.dismiss();
                        }
                    } else {
                        // Tags already loaded show the drop-down at once. Otherwise a loading
                        // indicator covers a fresh request, and the drop-down opens only if that
                        // request returns at least one tag.
                        if (artistTagList.size() > 0) {
                            showArtistDialog();
                        } else {
                            showLoading("");
                            RetrofitManager.getRetrofitManager().getHomeService().getArtistTagList()
                                    .compose(RxSchedulers.handleResult(this))
                                    .subscribe(new LlhFlowableSubscriber<List<NewMajorTag>>() {
                                        @Override
                                        public void onNext(List<NewMajorTag> datas) {
                                            hideLoading();
                                            // The loading indicator is hidden before the data is
                                            // checked, so a null or empty result also clears it.
                                            if (datas != null && datas.size() > 0) {
                                                artistTagList.clear();
                                                //构造默认数据
                                                NewMajorTag allDefault = new NewMajorTag();
                                                allDefault.setCategoryId(0);
                                                allDefault.setCategoryName(getString(R.string.whole));
                                                artistTagList.add(allDefault);
                                                artistTagList.addAll(datas);
                                                showArtistDialog();
                                            }
                                        }

                                        // Without this override a failed request would leave the
                                        // loading indicator on screen.
                                        @Override
                                        public void onError(Throwable t) {
                                            super.onError(t);
                                            hideLoading();
                                        }
                                    });
                        }
                        // The arrow turns up as soon as an open is requested, even while the tag
                        // request is still in flight.
                        ivArrow.setImageResource(R.mipmap.ic_up_arrow_white);
                    }
                }

                break;
            case R.id.ivLive:
                LiveListActivity.start(requireActivity());
                break;
            case R.id.ivSearch:
                HomeSearchActivity.start(requireActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Sizes the given spacer to the status-bar height at full width, so the header content sits
     * below the status bar.
     */
    private void setStatusBar(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight());
        view.setLayoutParams(layoutParams);
    }

    /**
     * 回到学习页
     */
    public void personalBack() {
        // Null check because the bound views exist only after the layout is inflated.
        if (viewPager != null) {
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Asks the current page whether it is in full screen, choosing the cast by the page's runtime
     * type. For the study tab it asks only the tab's selected inner fragment, and only when that
     * is a MainLearnStudyFragment; otherwise the answer is false. The method assumes requestData
     * has already filled fragments.
     */
    public boolean isFullScreen() {
        if (fragments.get(viewPager.getCurrentItem()) instanceof VideoBrowserFragment2) {
            return ((VideoBrowserFragment2) fragments.get(viewPager.getCurrentItem())).isFullScreen();
        } else if (fragments.get(viewPager.getCurrentItem()) instanceof VideoSlideBrowserFragment) {
            return ((VideoSlideBrowserFragment) fragments.get(viewPager.getCurrentItem())).isFullScreen();
        } else if (fragments.get(viewPager.getCurrentItem()) instanceof MainLearnTabFragment) {
            MainLearnTabFragment fragment = (MainLearnTabFragment) fragments.get(viewPager.getCurrentItem());
            if (fragment.getSelectFragment() instanceof MainLearnStudyFragment) {
                MainLearnStudyFragment studyFragment = (MainLearnStudyFragment) fragment.getSelectFragment();
                if (studyFragment == null) {
                    return false;
                } else {
                    return studyFragment.isFullScreen();
                }
            } else {
                return false;
            }
        } else if (fragments.get(viewPager.getCurrentItem()) instanceof MainLearnStudyArtistFragment) {
            return ((MainLearnStudyArtistFragment) fragments.get(viewPager.getCurrentItem())).isFullScreen();
        }
        return false;
    }

    /**
     * Uses the same type dispatch as isFullScreen, so a page that reports full screen there is the
     * one told to leave it here.
     */
    public void quitFullScreen() {
        if (fragments.get(viewPager.getCurrentItem()) instanceof VideoBrowserFragment2) {
            ((VideoBrowserFragment2) fragments.get(viewPager.getCurrentItem())).quitFullScreen();
        } else if (fragments.get(viewPager.getCurrentItem()) instanceof VideoSlideBrowserFragment) {
            ((VideoSlideBrowserFragment) fragments.get(viewPager.getCurrentItem())).quitFullScreen();
        } else if (fragments.get(viewPager.getCurrentItem()) instanceof MainLearnTabFragment) {
            MainLearnTabFragment fragment = (MainLearnTabFragment) fragments.get(viewPager.getCurrentItem());
            if (fragment.getSelectFragment() instanceof MainLearnStudyFragment) {
                ((MainLearnStudyFragment) fragment.getSelectFragment()).quitFullScreen();
            }
        } else if (fragments.get(viewPager.getCurrentItem()) instanceof MainLearnStudyArtistFragment) {
            ((MainLearnStudyArtistFragment) fragments.get(viewPager.getCurrentItem())).quitFullScreen();
        }
    }

    /**
     * Refreshes the current page by its runtime type. Both a tab tap on the current page and
     * callers outside this fragment reach it.
     */
    public void refresh() {
        if (viewPager != null) {
            Fragment f = fragments.get(viewPager.getCurrentItem());
            if (f != null) {
                if (f instanceof VideoBrowserFragment2) {
                    ((VideoBrowserFragment2) f).refresh();
                } else if (f instanceof VideoSlideBrowserFragment) {
                    ((VideoSlideBrowserFragment) f).refresh();
                } else if (f instanceof MainLearnTabFragment) {
                    ((MainLearnTabFragment) f).refresh();
                } else if (f instanceof MainLearnStudyArtistFragment) {
                    ((MainLearnStudyArtistFragment) f).refresh();
                }
            }
        }
    }

    /**
     * Passes the chosen tag id to the current page when that page is a VideoSlideBrowserFragment.
     * It is called from the tag dialog, which opens only on page 3, so the refresh reaches the
     * artist page.
     */
    public void refreshArtist(int tagId) {
        Fragment f = fragments.get(viewPager.getCurrentItem());
        if (f != null) {
            if (f instanceof VideoSlideBrowserFragment) {
                ((VideoSlideBrowserFragment) f).refresh(tagId);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }


    public int getFollowVideoNum() {
        return followVideoNum;
    }

    public int getFollowUserUpdateNum() {
        return followUserUpdateNum;
    }

    /**
     * Resets both follow counts and hides the badge at once. The next polling response can set
     * them again.
     */
    public void clearAttentionVideo() {
        followVideoNum = 0;
        followUserUpdateNum = 0;
        ivNewFollow.setVisibility(View.GONE);
    }



    /**
     * Cancelling the stored subscription stops the 600-second polling when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
