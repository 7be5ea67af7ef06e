/*
 * Shows the members of one group, minus the account ids passed in by the caller, and lets the user
 * tick some and remove them from the group. initData wires the toolbar, search box, checkbox
 * listener and adapter. It then calls loadData, which fetches members, drops the excluded ids,
 * builds fresh unselected copies sorted by pinyin and stores them in sourceDateList and
 * showDateList. Searching queues a delayed message whose handler filters sourceDateList by
 * nickname into the adapter's data. Selection flags live on the member objects themselves, and the
 * delete button and check-all action read them from whatever the adapter currently holds.
 */
package com.dalretro.lanlinghui.ui.message.group;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.util.KeyboardUtils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.GroupRemoveAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.message.CanOperation;
import com.dalretro.lanlinghui.entry.message.MessageGroupMember;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.net.exception.BaseException;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.state.StateButton;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.reactivestreams.Publisher;

public class GroupRemoveActivity extends BaseActivity {

    /**
     * Extra key for the account ids that must not be offered for removal; loadData strips members
     * with these ids from the fetched list.
     */
    private static final String MEMBER_ID_LIST = "member_id_list";

    /**
     * Opens the screen for a result with request code DELETE_RESULT_CODE; the caller gets
     * RESULT_OK only after a successful delete. groupId goes under the same "MESSAGE_GROUP_ID" key
     * that initData reads.
     */
    public static void start(Activity activity, int groupId, ArrayList<Integer> ids) {
        Intent intent = new Intent(activity, GroupRemoveActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID", groupId);
        intent.putExtra(MEMBER_ID_LIST, ids);
        activity.startActivityForResult(intent, DELETE_RESULT_CODE);
    }

    public static final int DELETE_RESULT_CODE = 40;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.stateButton)
    StateButton stateButton;

    @BindView(R.id.search_view)
    CustomSearchView searchView;
    @BindView(R.id.ivShowSearch)
    ImageView ivShowSearch;
    @BindView(R.id.tv_show_hint)
    TextView tvShowHint;
    @BindView(R.id.rl_show_search)
    RoundLinearLayout rlShowSearch;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;

    private EmptyView emptyView;

    private GroupRemoveAdapter mAdapter;

    /**
     * Left edge of the search icon in pixels, read after layout; the reveal animation shifts the
     * icon left by this amount, so its left edge ends at its parent's left edge.
     */
    private int offset;

    private final PinyinComparator pinyinComparator = new PinyinComparator();

    private final PinYinUtils mPinYinUtils = new PinYinUtils();

    private int groupId;

    /**
     * Account ids taken from the intent; any fetched member whose id is in this list is left out
     * of the screen.
     */
    private final List<Integer> idList = new ArrayList<>();

    /**
     * Latest search text; it is read when the delayed search runs, not when the search was queued.
     */
    private String mKeyword = "";

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_remove;
    }

    @Override
    public void initData() {
        // Defaults to -1 when the extra is missing, and that value is then sent unchanged to both
        // the member request and the delete request.
        groupId = getIntent().getIntExtra("MESSAGE_GROUP_ID", -1);
        // The id list extra is required here: addAll throws NullPointerException if the intent
        // carries none.
        idList.addAll(getIntent().getIntegerArrayListExtra(MEMBER_ID_LIST));

        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setTvRightGone(true);
        toolbar.setTvRightText(getString(R.string.cancel));
        // Cancel clears every selection in the adapter's current data, hides itself and resets the
        // button label to the plain delete text.
        toolbar.rightOnclick(v -> {
            for (MessageGroupMember item : mAdapter.getData()) {
                item.setSelect(false);
            }
            mAdapter.notifyDataSetChanged();
            toolbar.setTvRightGone(true);
            stateButton.setText(R.string.delete);
        });

        // Posted so the value is read after the view has been laid out; read directly here,
        // getLeft() would still be 0.
        ivShowSearch.post(new Runnable() {
            @Override
            public void run() {
                offset=ivShowSearch.getLeft();
            }
        });

        searchView.getEdContent().setHint(getString(R.string.search_friends));
        // Both the search action and every text edit below go through search(), so the list
        // follows the box as the user types.
        searchView.setOnSearchOnClick(new CustomSearchView.OnSearchOnClick() {
            @Override
            public void onSearch(String txt) {
                search(txt);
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
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });

        mAdapter = new GroupRemoveAdapter();
        emptyView=new EmptyView(this);
        // Tapping the empty view retries the member request.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Recounts selections across the adapter's current data after each checkbox change. With 2
        // ticked, the button shows delete_xx formatted with 2 and the cancel action appears; with
        // 0, both are reset.
        mAdapter.setOnCheckedChangeListener(new GroupRemoveAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                int num = 0;
                for (MessageGroupMember messageGroupMember : mAdapter.getData()) {
                    if (messageGroupMember.isSelect()) {
                        num++;
                    }
                }
                if (num > 0) {
                    toolbar.setTvRightGone(false);
                    String name = String.format(getString(R.string.delete_xx), num);
                    stateButton.setText(name);
                } else {
                    toolbar.setTvRightGone(true);
                    stateButton.setText(R.string.delete);
                }
            }
        });

        loadData();
    }


    /**
     * Created as a field, so the Handler binds to the looper of the thread constructing the
     * activity.
     */
    private final MyHandle handle = new MyHandle(this);

    /**
     * Rebuilds the visible list from sourceDateList, keeping members whose nickname contains
     * mKeyword as a case-sensitive substring, and replaces the adapter's data in place. The kept
     * items are the same objects as in sourceDateList, so their selection flags survive a change
     * of filter.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            Iterator<MessageGroupMember> iterator = sourceDateList.iterator();
            List<MessageGroupMember> list = new ArrayList<>();
            while (iterator.hasNext()) {
                MessageGroupMember value = iterator.next();
                // Nicknames are non-empty here, because filledData skips members with an empty
                // nickname.
                if (value.getNickname().contains(mKeyword)) {
                    list.add(value);
                }
            }
            mAdapter.getData().clear();
            mAdapter.getData().addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Each call stores the keyword and queues a message to fire 500 ms later. The handler ignores
     * the message contents and runs searchRunnable, which filters with whatever mKeyword holds at
     * that moment.
     */
    private void search(String txt) {
        handle.removeCallbacks(searchRunnable);
        mKeyword = txt;
        Message message = new Message();
        message.what = 1;
        handle.sendMessageDelayed(message, 500);
    }

    /**
     * Collects the account ids of selected members among the items the adapter currently shows,
     * and asks the server to remove them from groupId.
     */
    private void invitation() {
        List<MessageGroupMember> data = mAdapter.getData();
        List<Integer> list = new ArrayList<>();
        for (MessageGroupMember messageGroupMember : data) {
            if (messageGroupMember.isSelect()) {
                list.add(messageGroupMember.getAccountId());
            }
        }
        if (list.size() != 0) {
            RetrofitManager.getRetrofitManager()
                    .getMessageService()
                    .groupDelete(groupId, new AccountList(list))
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object obj) {
                            ToastUtil.showToast(getString(R.string.delete_success));
                            // RESULT_OK tells the activity that called start that members were
                            // removed.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        } else {
            // With nothing selected, no request is sent and the user is prompted to pick members.
            ToastUtil.showToast(getString(R.string.please_select_memeber));
        }
    }

    /**
     * Fetches the group's members. flatMap turns a failed response, or one with null data, into an
     * error carrying the server's message and code. Otherwise it removes idList members, rebuilds
     * the rest through filledData and sorts them with pinyinComparator.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager()
                .getMessageService()
                .groupMembers(groupId)
                .flatMap(new Function<BaseResp<List<MessageGroupMember>>, Publisher<List<MessageGroupMember>>>() {
                    @Override
                    public Publisher<List<MessageGroupMember>> apply(BaseResp<List<MessageGroupMember>> listBaseResp) throws Exception {
                        if (listBaseResp.resultStatus && listBaseResp.resultData != null) {
                            List<MessageGroupMember> resultData = listBaseResp.resultData;
                            Iterator<MessageGroupMember> iterator = resultData.iterator();
                            while (iterator.hasNext()) {
                                MessageGroupMember next = iterator.next();
                                if (idList.contains(next.getAccountId())) {
                                    iterator.remove();
                                }
                            }

                            // Builds a new sorted list; sourceDateList is replaced on the main thread.
                            List<MessageGroupMember> sorted = filledData(resultData);
                            Collections.sort(sorted, pinyinComparator);
                            return Flowable.just(sorted);
                        } else {
                            return Flowable.error(new BaseException(listBaseResp.errorMessage, listBaseResp.errorCode));
                        }
                    }
                })
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroupMember>>(emptyView, true) {
                    @Override
                    public void onNext(List<MessageGroupMember> list) {
                        // Both lists receive the same objects: sourceDateList keeps the full set
                        // for later filtering, and showDateList is handed to the adapter.
                        sourceDateList.clear();
                        sourceDateList.addAll(list);
                        showDateList.clear();
                        showDateList.addAll(list);
                        mAdapter.setList(showDateList);
                    }
                });
    }

    List<MessageGroupMember> sourceDateList = new ArrayList<>();
    List<MessageGroupMember> showDateList = new ArrayList<>();

    /**
     * Builds a new list of copies, each with selection off, CanOperation MEMBER for roleType
     * "MEMBER" and ADMIN for any other role, and a sortLetters index key. Members with an empty
     * nickname, or whose first character yields empty pinyin, are dropped.
     */
    private List<MessageGroupMember> filledData(List<MessageGroupMember> list) {
        List<MessageGroupMember> mSortList = new ArrayList<>();

        for (MessageGroupMember sortModel : list) {
            String nickname = sortModel.getNickname();
            if (TextUtils.isEmpty(nickname)) {
                continue;
            }
            // 汉字转换成拼音
            String pinyin = mPinYinUtils.getStringPinYin(nickname.substring(0, 1));
            if (TextUtils.isEmpty(pinyin)) {
                continue;
            }
            // getRoleType() must be non-null for each kept member, since equals is called on it.
            MessageGroupMember model = new MessageGroupMember(sortModel.getAccountId(), sortModel.getAvatar(), sortModel.getImId(),
                    sortModel.getNickname(), sortModel.getRoleType(), sortModel.getSignature(), sortModel.getFollowStatus(),
                    false, false, sortModel.getRoleType().equals("MEMBER") ? CanOperation.MEMBER : CanOperation.ADMIN, 0);
            model.name = sortModel.getNickname();
            // 正则表达式，判断首字母是否是英文字母
            String sortString = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            if (sortString.matches("[A-Z]")) {
                model.sortLetters = sortString.toUpperCase(Locale.ROOT);
            } else {
                model.sortLetters = "#";
            }
            model.setShow(true);
            model.setSelect(false);
            mSortList.add(model);
        }
        return mSortList;

    }

    @OnClick({R.id.tv_check_all, R.id.stateButton, R.id.rl_show_search})
    @ClickLimit
    public void onViewClicked(View view) {
        // Check-all returns early on an empty list, where isCheckAll would report true.
        if (view.getId() == R.id.tv_check_all) {
            if (mAdapter == null || mAdapter.getData().size() <= 0) {
                return;
            }
            toolbar.setTvRightGone(false);

            toolbar.setTvRightText(getString(R.string.cancel));
            // Toggles: if every shown item is selected, all are cleared; otherwise all are
            // selected. With 3 shown and 1 ticked, isCheckAll is false, so all 3 become selected
            // and the label is delete_xx formatted with 3.
            boolean checkAll = isCheckAll();
            checkAll = !checkAll;
            for (MessageGroupMember datum : mAdapter.getData()) {
                datum.setSelect(checkAll);
            }
            mAdapter.notifyDataSetChanged();
            String name;
            if (checkAll) {
                name = String.format(getString(R.string.delete_xx), mAdapter.getData().size());
            } else {
                name = getString(R.string.delete);
            }
            stateButton.setText(name);

        } else if (view.getId() == R.id.stateButton) {
            invitation();
        } else if (view.getId() == R.id.rl_show_search) {
            // Slides the search icon left by offset over 300 ms, hiding the hint while it moves.
            // At the end, the placeholder row is replaced by the real search view, which takes
            // focus and opens the keyboard.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(ivShowSearch, "translationX", 0, -offset);
            translationX.setDuration(300);
            translationX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    tvShowHint.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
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

            translationX.start();
        }

    }

    /**
     * True when no shown item is unselected, which includes an empty list.
     */
    private boolean isCheckAll() {
        for (MessageGroupMember datum : mAdapter.getData()) {
            if (!datum.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds the activity weakly, so a pending delayed search does not keep a finished activity
     * alive; if the activity has been collected, the message is dropped.
     */
    private static class MyHandle extends Handler {

        private final WeakReference<GroupRemoveActivity> reference;

        public MyHandle(GroupRemoveActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GroupRemoveActivity activity = reference.get();
            if (activity != null) {
                activity.searchRunnable.run();
            }
        }
    }
}
