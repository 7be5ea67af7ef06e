/*
 * Searches friends, fans, follows, groups and locally stored chat messages for a typed keyword,
 * and shows the saved search history while the keyword is empty. initData builds five tab
 * fragments behind a ViewPager and an indicator, then adds a text watcher that either shows
 * history or schedules loadData 500 ms after the last edit through myHandler. loadData saves the
 * keyword with a type taken from the current tab, calls the remote search, merges the results with
 * matching local messages grouped by conversation, and distribute hands one list to each fragment.
 * History rows are read from the app database, drawn as chips in a FlexboxLayout, and folded to
 * two rows by a global layout listener; the fields currentPos, rows, totalWidth, isAddFold and
 * isObserver carry the fold state between addItem, updateHistory and addMoreIcon.
 */
package com.dalretro.lanlinghui.ui.message.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.navigator.NavigatorAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.AppDatabase;
import com.dalretro.lanlinghui.db.bean.FriendGroupSearchHistory;
import com.dalretro.lanlinghui.db.bean.MessageStorage;
import com.dalretro.lanlinghui.entry.message.Chat;
import com.dalretro.lanlinghui.entry.message.Fans;
import com.dalretro.lanlinghui.entry.message.Firend;
import com.dalretro.lanlinghui.entry.message.Follow;
import com.dalretro.lanlinghui.entry.message.Group;
import com.dalretro.lanlinghui.entry.message.MessageItemSearch;
import com.dalretro.lanlinghui.entry.message.MessageSearch;
import com.dalretro.lanlinghui.entry.message.SearchIntegration;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.net.exception.BaseException;
import com.dalretro.lanlinghui.ui.message.search.fragment.MessageSearchAllFragment;
import com.dalretro.lanlinghui.ui.message.search.fragment.MessageSearchFanFragment;
import com.dalretro.lanlinghui.ui.message.search.fragment.MessageSearchFollowFragment;
import com.dalretro.lanlinghui.ui.message.search.fragment.MessageSearchFriendFragment;
import com.dalretro.lanlinghui.ui.message.search.fragment.MessageSearchGroupFragment;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageSearchDetailActivity extends BaseActivity {

    @BindView(R.id.historyLayout)
    FlexboxLayout historyLayout;
    @BindView(R.id.search_view)
    CustomHomeSearchView searchView;

    private ImageView ivFold;
    private View fold;
    /**
     * Intent extra read at the end of initData and written into the search box, so its text change
     * drives the first search; start() does not set it.
     */
    public static final String MESSAGE_SEARCH_INFO_KEY_WORD = "MESSAGE_SEARCH_INFO_KEY_WORD";

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magicViewPager)
    ViewPager magicViewPager;
    @BindView(R.id.ivDeleteHistory)
    ImageView ivDeleteHistory;
    /**
     * Fragments in tab order; a fragment's index must match its tab title, its ViewPager position
     * and the type mapping in loadData. initData replaces this list with a fixed-size list.
     */
    private List<Fragment> paymentFragmentList = new ArrayList<>();
    /**
     * Trimmed search-box text, rewritten on every edit by afterTextChanged; loadData searches with
     * it and refuses to run while it is empty.
     */
    private String mKeyword = "";
    private AppDatabase mAppDatabase;


    /**
     * No presenter is used; all loading is done directly in this activity.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_messgae_search_info;
    }

    /**
     * Opens the screen without the keyword extra.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MessageSearchDetailActivity.class));
    }


    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; onMessageEvent re-runs the search while
        // registered.
        EventBus.getDefault().register(this);
        mAppDatabase = MyApp.getInstance().getAppDatabase();

        // The fragments must exist before the text watcher is attached, because an emptied box
        // calls distribute on all five at once.
        messageSearchAllFragment = MessageSearchAllFragment.newInstance();
        messageSearchFriendFragment = MessageSearchFriendFragment.newInstance();
        messageSearchFanFragment = MessageSearchFanFragment.newInstance();
        messageSearchFollowFragment = MessageSearchFollowFragment.newInstance();
        messageSearchGroupFragment = MessageSearchGroupFragment.newInstance();
        paymentFragmentList = Arrays.asList(messageSearchAllFragment, messageSearchFriendFragment, messageSearchFanFragment, messageSearchFollowFragment, messageSearchGroupFragment);
        List<String> textStringList = Arrays.asList(
                getString(R.string.whole),
                getString(R.string.friends),
                getString(R.string.fans),
                getString(R.string.follow),
                getString(R.string.group2));

        // A limit equal to the page count keeps all five fragments alive, so distribute can update
        // tabs that are not on screen.
        magicViewPager.setOffscreenPageLimit(paymentFragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getSupportFragmentManager(), paymentFragmentList));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        NavigatorAdapter adapter = new NavigatorAdapter(textStringList);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Tab clicks move the pager, and ViewPagerHelper.bind moves the indicator when the pager
        // is swiped, keeping both in step.
        adapter.setOnPagerListener(new NavigatorAdapter.OnPagerListener() {
            @Override
            public void onPagerClick(int position) {
                magicViewPager.setCurrentItem(position);
            }
        });
        ViewPagerHelper.bind(magicIndicator, magicViewPager);
        // Nothing happens on a page change; the selected tab is read only when loadData runs, to
        // choose the history type.
        magicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Searches at once on the keyboard or search action; a debounced run already queued by
        // typing is not removed here.
        searchView.setOnSearchOnClick((text) -> {
            hideSoftInputFromWindow();
            loadData();
        });
        searchView.getEdContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing three letters within 500 ms removes and reposts the runnable on
                // each key, so loadData runs once, 500 ms after the last key; clearing the box
                // instead empties every tab and shows the history.
                mKeyword = searchView.getEdContent().getText().toString().trim();
                if (TextUtils.isEmpty(mKeyword)) {
                    showSoftInputFromWindow(searchView.getEdContent());
                    noDataLayout.setVisibility(View.VISIBLE);
                    hasDataLayout.setVisibility(View.GONE);
                    distribute(null, null, null, null, null);
                    loadHistory();
                } else {
                    // debounce typing before searching
                    myHandler.removeCallbacks(runnable);
                    myHandler.postDelayed(runnable, 500);
                }
            }
        });
        // The fold icon is inflated once and reused; addMoreIcon attaches it only when it has no
        // parent, so each rebuild moves the same view.
        fold = getLayoutInflater().inflate(R.layout.item_search_history_image, historyLayout, false);
        ivFold = fold.findViewById(R.id.ivTag);
        noDataLayout.setVisibility(View.VISIBLE);
        hasDataLayout.setVisibility(View.GONE);
        loadHistory();
        showSoftInputFromWindow(searchView.getEdContent());
        // Set after the watcher is attached so a passed keyword triggers the debounced search.
        searchView.setText(getIntent().getStringExtra(MESSAGE_SEARCH_INFO_KEY_WORD));
    }

    /**
     * Reads every history row through a Flowable composed with RxSchedulers.executeFlow; onNext
     * stores the list as recordList and rebuilds the chips from it.
     */
    private void loadHistory() {
        Flowable.create((FlowableOnSubscribe<List<FriendGroupSearchHistory>>) emitter -> {
            List<FriendGroupSearchHistory> historyList = mAppDatabase.friendGroupSearchHistory().getAll();
            emitter.onNext(historyList);
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<List<FriendGroupSearchHistory>>() {
                    @Override
                    public void onNext(List<FriendGroupSearchHistory> friendGroupSearchHistories) {
                        recordList = friendGroupSearchHistories;
                        updateHistory();
                    }
                });
    }

    /**
     * Rebuilds the chip area from recordList. verticalSpace, 8 dp in pixels, is used as the
     * horizontal gap added after each chip when row widths are summed.
     */
    private void updateHistory() {
        float verticalSpace = ScreenUtils.dp2px(this, 8);
        historyLayout.removeAllViews();

        // Passing true sets isObserver so the next layout pass measures the full list.
        addItem(recordList, true);

        // Replaces the listener of the previous updateHistory call and fires on every layout pass. The isObserver
        // flag decides whether a pass measures rows; addItem clears it when it builds the
        // shortened list, so the relayout this listener causes does not truncate a second time.
        if (historyLayoutListener != null) {
            historyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(historyLayoutListener);
        }
        historyLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isObserver) {
                    // With no chips, such as an empty history, there is nothing to measure or
                    // fold.
                    if (historyLayout.getChildCount() == 0) {
                        return;
                    }
                    // rows counts wraps, so 0 is the first row. Example with layout 300, gap 8 and
                    // chips 100 wide: chip 2 makes 324 and wraps to row 1, chip 4 makes 316 and
                    // wraps to row 2, so currentPos is 4 and gvWidth is 92, the room left on the
                    // second row before chip 4.
                    rows = 0;
                    totalWidth = 0;
                    int layoutWidth = historyLayout.getWidth();
                    int childCount = historyLayout.getChildCount();
                    int gvWidth = 0;
                    for (int i = 0; i < childCount; i++) {
                        View v = historyLayout.getChildAt(i);
                        int width = v.getWidth();
                        // Records the width left on the current row before this child is added.
                        // After the loop it holds the gap left at the end of the second row.
                        if (rows < 2) gvWidth = (int) (layoutWidth - totalWidth);
                        totalWidth = totalWidth + width + verticalSpace;
                        if (totalWidth > layoutWidth) {
                            rows++;
                            // A wrapped chip starts the new row with its own width; its gap is
                            // added with the next chip.
                            totalWidth = width;
                            if (rows == 2) {
                                currentPos = i;
                            }
                        }
                    }
                    // Only three or more rows are folded; history that fits in two rows gets no
                    // fold icon.
                    if (rows > 1) {
                        // Folded state: keep the chips before the first third-row chip, and drop
                        // one more when the gap left on the second row is not wider than 36 dp, to
                        // make room for the icon. With gvWidth 92 px on a screen where 36 dp is
                        // under 92 px, chips 0 to 3 stay.
                        if (isAddFold) {
                            historyLayout.removeAllViews();
                            List<FriendGroupSearchHistory> subList;
                            if (gvWidth > ScreenUtils.dp2px(MessageSearchDetailActivity.this, 36)) {
                                subList = recordList.subList(0, currentPos);
                            } else {
                                subList = recordList.subList(0, currentPos - 1);
                            }
                            // Passing false clears isObserver, so the relayout caused by this
                            // rebuild does not measure and shorten the list again.
                            addItem(subList, false);
                        }
                        // In unfolded state all chips stay and the icon is appended after them;
                        // later passes only reset its image, since it is attached once.
                        addMoreIcon(isAddFold);
                    }
                }
            }
        };
        historyLayout.getViewTreeObserver().addOnGlobalLayoutListener(historyLayoutListener);
    }

    /**
     * Index in recordList of the first chip that starts the third row, set by the layout listener.
     */
    private int currentPos = 0;
    /**
     * True while history is folded to two rows; toggled by the fold icon and reset to true after
     * history is cleared.
     */
    private boolean isAddFold = true;
    /**
     * Running pixel width of the row being measured, including gaps.
     */
    private float totalWidth = 0;
    private int rows = 1;
    private ViewTreeObserver.OnGlobalLayoutListener historyLayoutListener;

    /**
     * Adds one chip per entry; the view tag is the entry's index in the list passed in, which may
     * be a sublist of recordList.
     */
    private void addItem(List<FriendGroupSearchHistory> friendGroupSearchHistories, boolean isObserver) {
        this.isObserver = isObserver;
        for (int i = 0; i < friendGroupSearchHistories.size(); i++) {
            FriendGroupSearchHistory friendGroupSearchHistory = friendGroupSearchHistories.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_search_history, historyLayout, false);
            view.setTag(i);
            TextView tvTag = view.findViewById(R.id.tvTag);
            tvTag.setText(friendGroupSearchHistory.getHistory());
            historyLayout.addView(view);
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box text is set before removeCallbacks so any debounced run queued by
                    // the text change is dropped and the search runs once; loadData reads
                    // mKeyword, which the text watcher refreshes when the box changes.
                    searchView.setText(friendGroupSearchHistory.getHistory());
                    myHandler.removeCallbacks(runnable);
                    loadData();
                }
            });
        }
    }

    /**
     * isAdd true means folded, shown with the expand image; false shows the collapse image.
     * Clicking flips isAddFold and rebuilds the whole history, which measures it again.
     */
    private void addMoreIcon(boolean isAdd) {
        if (fold.getParent() == null) {
            historyLayout.addView(fold);
        }
        if (isAdd) {
            ivFold.setBackgroundResource(R.mipmap.search_more);
        } else {
            ivFold.setBackgroundResource(R.mipmap.search_more_top);
        }
        ivFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAddFold = !isAddFold;
                updateHistory();
            }
        });
    }

    /**
     * Created with the looper of the thread constructing the activity; it is used only to post and
     * remove the debounced search runnable.
     */
    MyHandler myHandler = new MyHandler(Looper.myLooper(), this);

    /**
     * Resolved once when the class loads, from the application's resources, so it keeps the text
     * of the language in use at that moment.
     */
    private static final String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };


    /**
     * Gate for the layout listener: true lets the next pass measure and fold, false makes passes
     * do nothing.
     */
    private boolean isObserver = true;

    @OnClick({R.id.tvCancel, R.id.ivDeleteHistory})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // Cancel first empties a non-empty box, which through the text watcher shows
                // history; only a second press on an empty box closes the screen.
                if (TextUtils.isEmpty(searchView.getEdContent().getText().toString())) {
                    finish();
                } else {
                    searchView.setText("");
                }
                break;
            case R.id.ivDeleteHistory:
                // Deleting asks for confirmation; only the confirm button dismisses the popup and
                // clears the history.
                ChooseDialog chooseDialog = new ChooseDialog(this,
                        getString(R.string.are_you_sure_to_delete_all_search_history),
                        getString(R.string.cancel),
                        getString(R.string.delete));
                BasePopupView basePopupView = new XPopup.Builder(this).hasShadowBg(true).asCustom(chooseDialog).show();
                chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        basePopupView.dismiss();
                    }

                    @Override
                    public void onDefine(View view) {
                        basePopupView.dismiss();
                        clearAll();
                    }
                });
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void clearAll() {
        Flowable.create((FlowableOnSubscribe<List<FriendGroupSearchHistory>>) emitter -> {
            List<FriendGroupSearchHistory> historyList = mAppDatabase.friendGroupSearchHistory().getAll();
            emitter.onNext(historyList);
        }, BackpressureStrategy.BUFFER)
                .map(friendGroupSearchHistories -> mAppDatabase.friendGroupSearchHistory().deleteAll(friendGroupSearchHistories))
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        isAddFold = true;
                        loadHistory();
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        if (eventBean.getCode() == EventConstant.SearchFriendGroupFollowOperate
        ) {
            loadData();
        }
    }

    private MessageSearchAllFragment messageSearchAllFragment;
    private MessageSearchFriendFragment messageSearchFriendFragment;
    private MessageSearchFanFragment messageSearchFanFragment;
    private MessageSearchFollowFragment messageSearchFollowFragment;
    private MessageSearchGroupFragment messageSearchGroupFragment;

    /**
     * Holds the activity only through a weak reference; handleMessage does nothing beyond the
     * default, since the handler is used only for posted runnables.
     */
    private static class MyHandler extends Handler {
        WeakReference<MessageSearchDetailActivity> mActivity;

        public MyHandler(Looper looper, MessageSearchDetailActivity activity) {
            super(looper);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @SuppressLint("CheckResult")
    private void loadData() {
        // An empty keyword shows a toast and returns to history without calling the server or
        // saving a history row.
        if (TextUtils.isEmpty(mKeyword)) {
            ToastUtil.showToast(getString(R.string.search_term_cannot_be_empty));
            loadHistory();
            return;
        }
        noDataLayout.setVisibility(View.GONE);
        hasDataLayout.setVisibility(View.VISIBLE);
        int position = magicViewPager.getCurrentItem();
        // history type saved with the keyword; the group tab is stored as 5
        int type;
        switch (position) {
            case 0:
            default:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 5;
                break;
        }
        final int finalType = type;
        // The keyword is sent as the second argument; the first is always an empty string here.
        RetrofitManager.getRetrofitManager().getMessageService()
                .search("", mKeyword)
                .doOnSubscribe((s) -> {
                            // The history row is inserted when the request is subscribed, before
                            // any response, so a keyword is saved even when the search fails.
                            mAppDatabase.friendGroupSearchHistory().insert(new FriendGroupSearchHistory(mKeyword, finalType));
                        }
                )
                .flatMap(searchBaseResp -> {
                    // A response counts as success only with resultStatus set and non-null data;
                    // otherwise the server's message and code become a BaseException that reaches
                    // onError.
                    if (searchBaseResp.resultStatus && searchBaseResp.resultData != null) {
                        MessageSearch messageSearch = searchBaseResp.resultData;
                        List<MessageItemSearch> itemAllList = new ArrayList<>();
                        List<MessageItemSearch> itemFirendList = new ArrayList<>();
                        List<MessageItemSearch> itemFanList = new ArrayList<>();
                        List<MessageItemSearch> itemFollowList = new ArrayList<>();
                        List<MessageItemSearch> itemGroupList = new ArrayList<>();
                        List<Firend> firendList = messageSearch.getFirendList();
                        List<Follow> followList = messageSearch.getFollowList();
                        List<Fans> fansList = messageSearch.getFansList();
                        List<Group> groupList = messageSearch.getGroupList();
                        // Each remote result is wrapped once and the same object goes into the All
                        // list and its tab's list. The All list order is friends, follows, fans,
                        // groups, then local chats.
                        for (Firend item : firendList) {
                            MessageItemSearch messageItemSearch = new MessageItemSearch(item);
                            itemAllList.add(messageItemSearch);
                            itemFirendList.add(messageItemSearch);
                        }
                        for (Follow item : followList) {
                            MessageItemSearch messageItemSearch = new MessageItemSearch(item);
                            itemAllList.add(messageItemSearch);
                            itemFollowList.add(messageItemSearch);
                        }
                        for (Fans item : fansList) {
                            MessageItemSearch messageItemSearch = new MessageItemSearch(item);
                            itemAllList.add(messageItemSearch);
                            itemFanList.add(messageItemSearch);
                        }
                        for (Group item : groupList) {
                            MessageItemSearch messageItemSearch = new MessageItemSearch(item);
                            itemAllList.add(messageItemSearch);
                            itemGroupList.add(messageItemSearch);
                        }
                        final int currentId = CurrentInfoSetting.INSTANCE.currentId();
                        // Local messages of the current user that match the keyword are grouped
                        // into one Chat per conversation; contains and indexOf depend on Chat's
                        // equals. Example: rows from conversations A, B, A give two chats in that
                        // order, A with two messages and B with one.
                        List<MessageStorage> messageStorageList = mAppDatabase.messageStorageDao().querySelfLikeByKey(currentId, mKeyword);
                        List<Chat> chatList = new ArrayList<>();
                        for (MessageStorage messageStorage : messageStorageList) {
                            String conversationId = messageStorage.getConversationId();
                            Chat item = new Chat(conversationId);
                            if (chatList.contains(item)) {
                                chatList.get(chatList.indexOf(item)).getStorageList().add(messageStorage);
                            } else {
                                // Only the first message of a conversation sets the chat's shown
                                // name and avatar.
                                item.setShowName(messageStorage.getShowName());
                                item.setFaceUrl(messageStorage.getFaceUrl());
                                List<MessageStorage> storageList = item.getStorageList();
                                if (storageList == null) {
                                    storageList = new ArrayList<>();
                                }
                                storageList.add(messageStorage);
                                item.setStorageList(storageList);
                                chatList.add(item);
                            }
                        }
                        // Local chat matches go only into the All tab.
                        for (Chat chat : chatList) {
                            itemAllList.add(new MessageItemSearch(chat));
                        }
                        return Flowable.just(new SearchIntegration(itemAllList, itemFirendList, itemFanList, itemFollowList, itemGroupList));
                    } else {
                        return Flowable.error(new BaseException(searchBaseResp.errorMessage, searchBaseResp.errorCode));
                    }
                })
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<SearchIntegration>() {
                    @Override
                    public void onNext(SearchIntegration searchIntegration) {
                        distribute(
                                searchIntegration.getItemAllList(),
                                searchIntegration.getItemFirendList(),
                                searchIntegration.getItemFanList(),
                                searchIntegration.getItemFollowList(),
                                searchIntegration.getItemGroupList());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Runs the subscriber's base error handling, then the activity's own error
                        // handling.
                        MessageSearchDetailActivity.this.onError(t);
                    }
                });
    }

    /**
     * Pushes one list to each tab fragment; afterTextChanged passes null for all five when the box
     * is emptied.
     */
    private void distribute(List<MessageItemSearch> itemAllList, List<MessageItemSearch> itemFirendList, List<MessageItemSearch> itemFanList, List<MessageItemSearch> itemFollowList, List<MessageItemSearch> itemGroupList) {
        messageSearchAllFragment.searchData(itemAllList);
        messageSearchFriendFragment.searchData(itemFirendList);
        messageSearchFanFragment.searchData(itemFanList);
        messageSearchFollowFragment.searchData(itemFollowList);
        messageSearchGroupFragment.searchData(itemGroupList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes a pending debounced search so loadData does not run after the activity is
        // destroyed.
        myHandler.removeCallbacks(runnable);
    }

    /**
     * Shown while a search has run; noDataLayout is shown instead while the keyword is empty and
     * history is displayed.
     */
    @BindView(R.id.hasDataLayout)
    LinearLayout hasDataLayout;
    @BindView(R.id.noDataLayout)
    FrameLayout noDataLayout;

    /**
     * Full history from the last loadHistory; the folded chip lists are sublists of it.
     */
    private List<FriendGroupSearchHistory> recordList = new ArrayList<>();


}
