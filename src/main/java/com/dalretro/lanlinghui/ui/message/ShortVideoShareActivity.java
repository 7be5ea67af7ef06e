/*
 * Shows the user's buddy list, sorted by the first letter of each nickname's pinyin, and forwards
 * one video card as a chat message to every buddy the user selects. initData reads the launch
 * extras, builds a one-to-one chat manager, wires the toolbar, search box and list adapter, then
 * starts two independent requests: one for the buddy list and one for the video detail named by
 * fromType. Typing filters the full buddy list into the adapter after a 500 ms delay. The forward
 * button leads to invitation, then a confirm dialog, then one sendMessage per selected id, while
 * addCount tallies the callbacks and ends the screen once all have reported.
 */
package com.dalretro.lanlinghui.ui.message;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.GroupInvitationAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.message.Buddy;
import com.dalretro.lanlinghui.entry.study.CourseVideo;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.net.exception.BaseException;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.state.StateButton;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ShortVideoShareActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.rl_show_search)
    RoundLinearLayout rlShowSearch;
    @BindView(R.id.tv_show_hint)
    TextView tvShowHint;
    @BindView(R.id.ivShowSearch)
    ImageView ivShowSearch;
    @BindView(R.id.search_view)
    CustomSearchView searchView;
    @BindView(R.id.stateButton)
    StateButton stateButton;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    /**
     * Number of send callbacks received in the current forward round. addCount resets it to 0 once
     * it reaches the number of selected buddies.
     */
    private volatile int count;

    /**
     * A-Z字符串比较
     */
    private final PinyinComparator pinyinComparator = new PinyinComparator();
    /**
     * Converts a nickname's first character to pinyin in filledData so each buddy gets a sort
     * letter.
     */
    private final PinYinUtils mPinYinUtils = new PinYinUtils();

    /**
     * Latest search text. The delayed filter pass reads it when it runs, not when it is scheduled,
     * so the pass always uses the newest text.
     */
    private String mKeyword ="";
    /**
     * Full sorted buddy list from the last successful load. Search filters from this list, so
     * clearing the adapter's data never loses buddies.
     */
    List<Buddy> sourceDateList = new ArrayList<>(); //中文对象集合
    /**
     * List handed to the adapter after a load; it is refilled from sourceDateList on every
     * successful response.
     */
    List<Buddy> showDateList = new ArrayList<>(); //展示的集合

    private GroupInvitationAdapter mAdapter;

    private EmptyView emptyView;
    /**
     * Left edge of the search icon, measured after layout. The icon slides left by this many
     * pixels when the search bar opens.
     */
    private int offset;

    /**
     * Only the field matching fromType is ever set by loadVideoDetail: course for 2, law for 3,
     * both from the same course-detail request.
     */
    private CourseVideo lawVideoDetail, courseVideoDetail;
    private VideoDetail shortVideoDetail;
    private LearnVideo learnVideoDetail;
    private BasePopupView popupView;
    private static final String FROM_TYPE = "from_type";
    private static final String VIDEO_ID = "video_id";

    /**
     * Selects which detail loadVideoDetail fetches and which message builder onSure uses: 0 short
     * video, 1 learn video, 2 course, 3 law.
     */
    private int fromType;
    private int videoId;
    /**
     * Set once any recipient's send succeeds in a round. With it set, the round ends in a result
     * and finish, even if other sends failed.
     */
    private boolean forwardSuccess;
    /**
     * Holds the message from the most recent failed send. It is shown only when no send in the
     * round succeeded.
     */
    private String errMsg = "";

    /**
     * Handler that runs the delayed search filter on the thread that created the activity.
     */
    private final MyHandle handle = new MyHandle(this);

    /**
     * Opens the share screen from an activity. The constant below is passed as the request code,
     * so the caller gets the result in onActivityResult.
     */
    public static void start(Activity activity, int videoId, int fromType) {
        Intent intent = new Intent(activity, ShortVideoShareActivity.class);
        intent.putExtra(FROM_TYPE, fromType);
        intent.putExtra(VIDEO_ID, videoId);
        activity.startActivityForResult(intent,INVITATION_RESULT_CODE);
    }

    /**
     * Same as the activity overload, but the result is delivered to the fragment.
     */
    public static void start(Fragment fragment, int videoId, int fromType) {
        Intent intent = new Intent(fragment.getContext(), ShortVideoShareActivity.class);
        intent.putExtra(FROM_TYPE, fromType);
        intent.putExtra(VIDEO_ID, videoId);
        fragment.startActivityForResult(intent,INVITATION_RESULT_CODE);
    }

    public static final int INVITATION_RESULT_CODE = 0x7D1;

    @Override
    public BasePresenter createPresenter() {
        // The screen talks to services directly, so it has no presenter.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_short_video_share;
    }

    @Override
    public void initData() {
        // A missing extra defaults to 0, which makes the screen treat the video as a short video.
        fromType = getIntent().getIntExtra(FROM_TYPE, 0);
        videoId = getIntent().getIntExtra(VIDEO_ID, 0);
        // Chat manager for one-to-one sends: isGroup is false and there is no current chat, since
        // each send names its receiver id. It must exist and be initialised before sendMessage
        // runs.
        managerKit = new ChatManagerKit() {
            @Override
            protected boolean isGroup() {
                return false;
            }

            @Override
            public ChatInfo getCurrentChatInfo() {
                return null;
            }
        };
        managerKit.initCurrentProvider();
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The cancel-selection action stays hidden until at least one buddy is selected.
        toolbar.setTvRightGone(true);
        toolbar.setTvRightText(this.getString(R.string.cancel));
        // Cancel clears every selection in the shown list and restores the plain forward label.
        toolbar.rightOnclick(view -> {
            for (Buddy buddy : mAdapter.getData()) {
                buddy.setSelect(false);
            }
            mAdapter.notifyDataSetChanged();
            toolbar.setTvRightGone(true);
            stateButton.setText(R.string.forward);
        });
        // getLeft is only valid after layout, so it is read in a posted runnable. If the search
        // bar is tapped before this runs, offset is still 0 and the icon does not move.
        ivShowSearch.post(new Runnable() {
            @Override
            public void run() {
                offset = ivShowSearch.getLeft();
            }
        });
        searchView.getEdContent().setHint(getString(R.string.search_friend_group));
        searchView.setOnSearchOnClick(new CustomSearchView.OnSearchOnClick() {
            @Override
            public void onSearch(String str) {
                // Both the search button and each text edit feed the same delayed filter, so rapid
                // typing does not refilter on every key.
                search(str);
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
            public void afterTextChanged(Editable editable) {
                search(editable.toString());
            }
        });
        mAdapter = new GroupInvitationAdapter();
        emptyView = new EmptyView(this);
        // Tapping the empty view retries the buddy request.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }

            @Override
            public void goPublish(View v) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Recounts the selected buddies after every checkbox change and updates the button. For
        // example, 3 checked gives the forward_xx text with 3 and shows cancel, while 0 hides
        // cancel.
        mAdapter.setOnCheckedChangeListener(new GroupInvitationAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                int num = 0;
                for (Buddy buddy : mAdapter.getData()) {
                    if (buddy.isSelect()) {
                        num++;
                    }
                }
                if (num > 0) {
                    toolbar.setTvRightGone(false);
                    String format = String.format(getString(R.string.forward_xx), num);
                    stateButton.setText(format);
                } else {
                    toolbar.setTvRightGone(true);
                    stateButton.setText(R.string.forward);
                }
            }
        });

        // The buddy list and the video detail load in parallel. Forwarding needs both, and onSure
        // quietly does nothing if the detail has not arrived yet.
        loadData();

        loadVideoDetail();
    }

    /**
     * Records the keyword and queues a message with what = 1 to be handled 500 ms later. MyHandle
     * turns that message into a run of searchRunnable.
     */
    private void search(String str) {
        handle.removeCallbacks(searchRunnable);
        this.mKeyword = str;
        Message message = new Message();
        message.what = 1;
        handle.sendMessageDelayed(message, 500);
    }


    /**
     * Holds the activity only through a weak reference, so a message still queued after the screen
     * closes does not keep the activity alive; such a message is then dropped.
     */
    private static class MyHandle extends Handler {
        private final WeakReference<ShortVideoShareActivity> reference;

        public MyHandle(ShortVideoShareActivity shortVideoShareActivity) {
            reference = new WeakReference<>(shortVideoShareActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShortVideoShareActivity activity = reference.get();
            if (activity != null) {
                activity.searchRunnable.run();
            }
        }
    }

    /**
     * Rebuilds the adapter's data from every buddy in sourceDateList whose nickname contains
     * mKeyword. The check is case-sensitive, and an empty keyword matches every buddy, which
     * restores the full list. The result is copied into the adapter's own list before that list is
     * cleared.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            Iterator<Buddy> iterator = sourceDateList.iterator();
            List<Buddy> tempDatas = new ArrayList<>();
            while (iterator.hasNext()) {
                Buddy buddy = iterator.next();
                if (buddy.getNickname().contains(mKeyword)) {
                    tempDatas.add(buddy);
                }
            }
            mAdapter.getData().clear();
            mAdapter.getData().addAll(tempDatas);
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Forwards to the buddies selected in the currently shown list only. Buddies filtered out by
     * search are not sent to.
     */
    private void invitation() {
        List<Buddy> groupInvitationBeans = mAdapter.getData();
        List<String> imIds = new ArrayList<>();
        for (Buddy buddy : groupInvitationBeans) {
            if (buddy.isSelect()) {
                imIds.add(buddy.getImId());
            }
        }

        // With nothing selected, a toast is shown and no dialog opens.
        if (imIds.size() == 0) {
            ToastUtil.showToast(getString(R.string.please_select_friend));
            return;
        }

        CommonChooseDialog areaCodeChooseDialog = new CommonChooseDialog(this, getString(R.string.app_forward),
                getString(R.string.sure_forward_select_friend),
                getString(R.string.cancel),
                getString(R.string.sure));

        areaCodeChooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View v) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View v) {
                // Each branch below returns before showLoading if its detail has not loaded, so no
                // loading state is left open.
                popupView.dismiss();
                MessageInfo messageInfo;
                if (fromType == 0) {
                    if (shortVideoDetail == null) return;
                    // Short-video cards use a fixed 20 * 1000 = 20000 ms duration. The other types
                    // convert the detail's duration string from seconds, so "90" becomes 90000 ms.
                    messageInfo = MessageInfoUtil.buildShortVideoMessage(
                            ShortVideoShareActivity.this,
                            shortVideoDetail.getVideoId(),
                            shortVideoDetail.getAvatar(),
                            shortVideoDetail.getNickname(),
                            shortVideoDetail.getDescription(),
                            shortVideoDetail.getCoverUrl(),
                            20 * 1000L);
                } else if (fromType == 1) {
                    if (learnVideoDetail == null) return;
                    messageInfo = MessageInfoUtil.buildLearnVideoMessage(
                            ShortVideoShareActivity.this,
                            learnVideoDetail.getLearnVideoId(),
                            learnVideoDetail.getAvatar(),
                            learnVideoDetail.getNickname(),
                            learnVideoDetail.getVideoTitle(),
                            learnVideoDetail.getCoverUrl(),
                            Integer.parseInt(learnVideoDetail.getVideoDuration()) * 1000);
                } else if (fromType == 2) {
                    if (courseVideoDetail == null) return;
                    messageInfo = MessageInfoUtil.buildTutorialsVideoMessage(
                            ShortVideoShareActivity.this,
                            courseVideoDetail.getCourseId(),
                            "",
                            "",
                            courseVideoDetail.getCourseTitle(),
                            courseVideoDetail.getCoverUrl(),
                            Integer.parseInt(courseVideoDetail.getVideoDuration()) * 1000);
                } else {
                    // Reached for fromType 3 and for any other value. For values other than 3,
                    // loadVideoDetail fetches nothing, so lawVideoDetail stays null and this
                    // returns.
                    if (lawVideoDetail == null) return;
                    messageInfo = MessageInfoUtil.buildLawVideoMessage(
                            ShortVideoShareActivity.this,
                            lawVideoDetail.getCourseId(),
                            "",
                            "",
                            lawVideoDetail.getCourseTitle(),
                            lawVideoDetail.getCoverUrl(),
                            Integer.parseInt(lawVideoDetail.getVideoDuration()) * 1000);
                }
                showLoading("");
                // Emits each selected id in turn and sends the same MessageInfo to each one,
                // resetting its status to 0 before every send.
                Flowable.fromArray(imIds.toArray(new String[]{})).subscribe(new LlhFlowableSubscriber<String>() {
                    @Override
                    public void onNext(String imId) {
                        messageInfo.setStatus(0);
                        sendMessage(messageInfo, imId);
                    }
                });

            }
        });
        // popupView is kept in a field so both dialog buttons can dismiss it.
        popupView = new XPopup.Builder(this)
                .asCustom(areaCodeChooseDialog);
        popupView.show();
    }

    private ChatManagerKit managerKit;

    /**
     * Sets the sender's nickname on the message and sends it to one id; every callback is reported
     * to addCount. With no current user info it only hides the loading state, and no callback is
     * counted for that id.
     */
    private void sendMessage(MessageInfo messageInfo, String imId) {

        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (currentInfo != null) {
            messageInfo.setCurrentName(currentInfo.getNickname());
            managerKit.sendMessage(messageInfo, imId, false, new IUIKitCallBack() {

                @Override
                public void onSuccess(Object data) {
                    addCount(true, "");
                }

                @Override
                public void onError(String module, final int errCode, final String errMsg) {
                    addCount(false, errMsg);
                }
            });
        } else {
            hideLoading();
        }
    }

    /**
     * Synchronized so that the count and the success and error fields are updated together for
     * each callback. The round ends when the count equals the number of buddies selected at that
     * moment. For example, with 3 selected, 1 success and 2 failures, the count reaches 3,
     * forwardSuccess is true, result 1 is set and the screen closes. If all 3 fail, it shows the
     * last error message instead.
     */
    private synchronized void addCount(boolean status, String errMsg) {
        this.count += 1;

        if (status) {
            forwardSuccess = true;
        } else {
            this.errMsg = errMsg;
        }
        if (this.count == getSelectNum()) {
            this.count = 0;
            hideLoading();

            if (forwardSuccess) {
                setResult(1, new Intent());
                finish();
            } else {
                ToastUtil.showToast(this.errMsg);
            }
        }
    }

    /**
     * Counts the selected buddies in the adapter's current data. The count is taken on each call,
     * so it reflects the selection as it is when a callback arrives.
     */
    private int getSelectNum() {
        int num = 0;
        for (Buddy buddy : mAdapter.getData()) {
            if (buddy.isSelect()) {
                num++;
            }
        }
        return num;
    }

    /**
     * Fetches buddies; a failed status or null data becomes a BaseException, which the subscriber
     * handles through the empty view.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMessageService()
                .buddy()
                .flatMap(new Function<BaseResp<List<Buddy>>, org.reactivestreams.Publisher<List<Buddy>>>() {
                    @Override
                    public org.reactivestreams.Publisher<List<Buddy>> apply(BaseResp<List<Buddy>> listBaseResp) throws Exception {
                        if (listBaseResp.resultStatus && listBaseResp.resultData != null) {
                            List<Buddy> beans = listBaseResp.resultData;
                            // Replaces the full list with nickname-filtered copies sorted by
                            // pinyin letter, so a reload also clears any previous selection.
                            sourceDateList.clear();
                            sourceDateList.addAll(filledData(beans));
                            Collections.sort(sourceDateList, pinyinComparator);
                            return Flowable.just(sourceDateList);
                        } else {
                            return Flowable.error(new BaseException(listBaseResp.errorMessage, listBaseResp.errorCode));
                        }
                    }
                })
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<List<Buddy>>(emptyView, true) {
                    @Override
                    public void onNext(List<Buddy> beans) {
                        // Showing the loaded list also discards any search filter that is applied
                        // at that moment.
                        showDateList.clear();
                        showDateList.addAll(beans);
                        mAdapter.setList(showDateList);
                    }
                });
    }

    /**
     * Fetches the detail for videoId into the field matching fromType. A null body leaves the
     * field as it was.
     */
    private void loadVideoDetail() {
        if (fromType == 0) {
            RetrofitManager.getRetrofitManager().getShortVideoService()
                    .fetchVideoDetail(videoId)
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<VideoDetail>() {
                        @Override
                        public void onNext(VideoDetail bean) {
                            if (bean != null) {
                                shortVideoDetail = bean;
                            }
                        }
                    });
        } else if (fromType == 1) {
            RetrofitManager.getRetrofitManager().getStudyService()
                    .learnVideo(videoId)
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<LearnVideo>() {
                        @Override
                        public void onNext(LearnVideo bean) {
                            if (bean != null) {
                                learnVideoDetail = bean;
                            }
                        }
                    });
        } else if (fromType == 2) {
            RetrofitManager.getRetrofitManager().getStudyService()
                    .getCourseDetail(videoId)
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<CourseVideo>() {
                        @Override
                        public void onNext(CourseVideo bean) {
                            if (bean != null) {
                                courseVideoDetail = bean;
                            }
                        }
                    });
        } else if (fromType == 3) {
            RetrofitManager.getRetrofitManager().getStudyService()
                    .getCourseDetail(videoId)
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<CourseVideo>() {
                        @Override
                        public void onNext(CourseVideo bean) {
                            if (bean != null) {
                                lawVideoDetail = bean;
                            }
                        }
                    });
        }
    }

    /**
     * Builds fresh, unselected copies of buddies for sorting. It skips any buddy whose nickname is
     * empty or whose first character yields no pinyin.
     */
    private List<Buddy> filledData(List<Buddy> beans) {
        List<Buddy> mSortList = new ArrayList<>();
        for (Buddy buddy : beans) {
            String nickname = buddy.getNickname();

            if (TextUtils.isEmpty(nickname)) {
                continue;
            }

            // Only the first character is converted, because only the sort letter is needed.
            String pinyin = mPinYinUtils.getStringPinYin(nickname.substring(0, 1));

            if (TextUtils.isEmpty(pinyin)) {
                continue;
            }
            Buddy sortModel = new Buddy(
                    buddy.getAbout(),
                    buddy.getAccountId(),
                    buddy.getAvatar(),
                    buddy.getImId(),
                    buddy.getLetterIndex(),
                    buddy.getNickname(),
                    false,
                    false,
                    true
            );

            sortModel.name = buddy.getNickname();
            //汉字转换成拼音
            String sortString = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            // 正则表达式，判断首字母是否是英文字母
            if (Pattern.compile("[A-Z]").matcher(sortString).matches()) {
                sortModel.sortLetters = sortString.toUpperCase(Locale.ROOT);
            } else {
                sortModel.sortLetters = "#";
            }
            sortModel.setShow(true);
            sortModel.setSelect(false);
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @OnClick({R.id.tv_check_all, R.id.stateButton, R.id.rl_show_search})
    @ClickLimit
    public void onViewClicked(View view) {
        // Select-all marks every buddy in the shown list and labels the button with that list's
        // size. Nothing happens when the list is empty or the adapter is not ready.
        if (view.getId() == R.id.tv_check_all) {
            if (mAdapter == null || mAdapter.getData().size() <= 0) {
                return;
            }
            toolbar.setTvRightGone(false);
            toolbar.setTvRightText(getString(R.string.cancel));
            for (Buddy buddy : mAdapter.getData()) {
                buddy.setSelect(true);
            }
            mAdapter.notifyDataSetChanged();
            String format = String.format(getString(R.string.forward_xx), mAdapter.getData().size());
            stateButton.setText(format);
        } else if (view.getId() == R.id.stateButton) {
            invitation();
        } else if (view.getId() == R.id.rl_show_search) {
            // Slides the search icon left by offset over 300 ms. The hint is hidden during the
            // slide, and at the end the placeholder is swapped for the real search field, which
            // takes focus and opens the keyboard.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivShowSearch, "translationX", 0, -offset);
            objectAnimator.setDuration(300);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    tvShowHint.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The hint is made visible again inside its now-hidden parent, so it shows
                    // correctly if the placeholder is displayed again.
                    tvShowHint.setVisibility(View.VISIBLE);
                    rlShowSearch.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    searchView.getEdContent().setFocusable(true);
                    searchView.getEdContent().setFocusableInTouchMode(true);
                    searchView.getEdContent().requestFocus();
                    KeyboardUtils.showSoftInput(searchView.getEdContent());
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            objectAnimator.start();
        }
    }
}
