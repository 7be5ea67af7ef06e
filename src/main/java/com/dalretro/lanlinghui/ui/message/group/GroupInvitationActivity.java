/*
 * Lists the user's friends who are not yet members of a group, lets the user tick several, and
 * sends one invite request for the ticked account ids, finishing with RESULT_OK on success. start
 * passes the group id and the current member ids; initData reads them, wires the toolbar, search
 * box, empty view and adapter, and then calls loadData. loadData fetches the friends, removes
 * existing members, builds sortable copies in filledData and sorts them into sourceDateList.
 * search later filters that list into the adapter's data through a delayed handler message.
 * Selection flags live on the Buddy objects, and the select-all, cancel and invite actions all
 * read or reset them through the adapter's current data.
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
import com.dalretro.lanlinghui.adapter.message.GroupInvitationAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.message.Buddy;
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
import java.util.regex.Pattern;

import org.reactivestreams.Publisher;

public class GroupInvitationActivity extends BaseActivity {


    /**
     * Passed as the request code in start, so the caller's onActivityResult receives this value,
     * together with RESULT_OK after a successful invite.
     */
    public static final int INVITATION_RESULT_CODE = 0x27;

    /**
     * The member ids are read back in initData and used by loadData to hide friends who already
     * belong to the group, so callers must pass the current members here.
     */
    public static void start(Activity activity, int groupId, ArrayList<Integer> memberIdList) {
        Intent intent = new Intent(activity, GroupInvitationActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID", groupId);
        intent.putExtra(MEMBER_ID_LIST, memberIdList);
        activity.startActivityForResult(intent, INVITATION_RESULT_CODE);
    }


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

    private final PinyinComparator pinyinComparator = new PinyinComparator();
    private final PinYinUtils mPinYinUtils = new PinYinUtils();
    private GroupInvitationAdapter mAdapter;
    private static final String MEMBER_ID_LIST = "member_id_list";
    private int groupId;
    private final List<Integer> idList = new ArrayList<>();
    private EmptyView emptyView;


    @Override
    public void initData() {
        // A missing group id becomes -1, and that value is passed unchanged to the invite request.
        groupId = getIntent().getIntExtra("MESSAGE_GROUP_ID", -1);
        ArrayList<Integer> integerArrayListExtra = getIntent().getIntegerArrayListExtra(MEMBER_ID_LIST);
        idList.addAll(integerArrayListExtra);

        toolbar.getTvLeft().setOnClickListener(v -> GroupInvitationActivity.this.finish());

        // The right toolbar action starts hidden and is shown only while at least one friend is
        // ticked. Tapping it unticks every row in the adapter's current data and restores the
        // plain invite label.
        toolbar.setTvRightGone(true);
        toolbar.setTvRightText(getString(R.string.cancel));
        toolbar.rightOnclick(v -> {
            List<Buddy> selectedIdList = mAdapter.getData();
            for (Buddy buddy : selectedIdList) {
                buddy.setSelect(false);
            }
            mAdapter.notifyDataSetChanged();
            stateButton.setText(R.string.invitation);
            toolbar.setTvRightGone(true);
        });

        // Posting delays the read until after layout, when getLeft returns the icon's real
        // position; read directly in initData it would still be 0, and the reveal animation would
        // not move.
        ivShowSearch.post(new Runnable() {
            @Override
            public void run() {
                offset = ivShowSearch.getLeft();
            }
        });
        searchView.getEdContent().setHint(getString(R.string.search_friends));
        searchView.setOnSearchOnClick(new CustomSearchView.OnSearchOnClick() {
            @Override
            public void onSearch(String keyword) {
                search(keyword);
            }
        });
        // Every text change triggers a search, including clearing the box. An empty keyword
        // matches every nickname because contains("") is true, so clearing brings the full list
        // back.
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

        mAdapter = new GroupInvitationAdapter();
        emptyView = new EmptyView(this);
        // Tapping the empty view retries the friend-list fetch.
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
        // Recounts the ticks over the whole adapter data on every change. For example, three
        // ticked rows show the right action and format invite_xx with 3, while zero ticks hide it
        // and restore the plain label.
        mAdapter.setOnCheckedChangeListener(new GroupInvitationAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                int selectedCount = 0;
                Iterator<Buddy> iterator = mAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    Buddy item = iterator.next();
                    if (item.isSelect()) {
                        selectedCount++;
                    }
                }
                if (selectedCount > 0) {
                    toolbar.setTvRightGone(false);
                    String format = String.format(getString(R.string.invite_xx), selectedCount);
                    stateButton.setText(format);
                } else {
                    toolbar.setTvRightGone(true);
                    stateButton.setText(R.string.invitation);
                }

            }
        });
        loadData();
    }

    /**
     * Holds the activity only weakly, so pending delayed messages do not keep a finished activity
     * in memory. Any message runs the filter, whatever its what value.
     */
    private static class MyHandle extends Handler {

        private final WeakReference<GroupInvitationActivity> reference;

        public MyHandle(GroupInvitationActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GroupInvitationActivity activity = reference.get();
            // The activity may already have been collected
            if (activity != null) {
                activity.searchRunnable.run();
            }
        }

    }

    /**
     * Created with the activity, so it uses the looper of the thread that builds the activity.
     */
    private final MyHandle handle = new MyHandle(this);

    /**
     * Filters the full sorted list rather than the shown one, so widening a keyword brings rows
     * back in their sorted order. Matching is a case-sensitive substring test, and nicknames here
     * are never empty because filledData skipped those. The adapter's data list is rewritten in
     * place and then refreshed.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            Iterator<Buddy> iterator = sourceDateList.iterator();
            List<Buddy> list = new ArrayList<>();
            while (iterator.hasNext()) {
                Buddy next = iterator.next();
                if (next.getNickname().contains(mKeyword)) {
                    list.add(next);
                }
            }
            mAdapter.getData().clear();
            mAdapter.getData().addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Latest keyword. The runnable reads it when the message fires, not when the message was
     * queued.
     */
    private String mKeyword = "";

    /**
     * Each call queues a new message 500 ms ahead, and each message filters by the keyword stored
     * most recently. For example, typing "a" then "b" within 500 ms gives two runs that both
     * filter by "ab".
     */
    private void search(String keyword) {
        handle.removeCallbacks(searchRunnable);
        mKeyword = keyword;
        Message message = new Message();
        message.what = 1;
        handle.sendMessageDelayed(message, 500L);
    }


    /**
     * Only rows in the adapter's current data are read, so while a search filter is active, ticked
     * friends that the filter hides are not invited.
     */
    private void invitation() {
        List<Buddy> selectedIdList = mAdapter.getData();
        List<Integer> idList = new ArrayList<>();
        for (Buddy buddy : selectedIdList) {
            if (buddy.isSelect()) {
                idList.add(buddy.getAccountId());
            }
        }

        // With nothing ticked, a toast asks for a choice and no request is sent.
        if (idList.size() == 0) {
            ToastUtil.showToast(getString(R.string.please_select_the_invitee));
            return;
        }

        // On success the result is set before finish, so the calling activity receives RESULT_OK
        // with request code INVITATION_RESULT_CODE.
        RetrofitManager.getRetrofitManager().getMessageService()
                .groupInvitation(groupId, new AccountList(idList))
                .compose(RxSchedulers.handleResult(GroupInvitationActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast(getString(R.string.invitation_successful));
                        GroupInvitationActivity.this.setResult(RESULT_OK);
                        GroupInvitationActivity.this.finish();
                    }
                });
    }

    List<Buddy> sourceDateList = new ArrayList<>();
    List<Buddy> showDateList = new ArrayList<>();

    private void loadData() {
        RetrofitManager.getRetrofitManager().getMessageService().buddy()
                .flatMap(new Function<BaseResp<List<Buddy>>, Publisher<List<Buddy>>>() {
                    @Override
                    public Publisher<List<Buddy>> apply(BaseResp<List<Buddy>> listBaseResp) throws Exception {

                        // A failed status or a null body becomes a BaseException carrying the
                        // server's message and code, so the subscriber gets an error rather than
                        // an empty list.
                        if (listBaseResp.resultStatus && listBaseResp.resultData != null) {
                            List<Buddy> resultData = listBaseResp.resultData;

                            // Each member id removes the first friend with the same account id.
                            // Matched ids are then dropped from a copy of idList.
                            Iterator<Integer> iterator = new ArrayList<>(idList).iterator();
                            // Example: member ids [5, 9] and friends with account ids [3, 5, 7]
                            // leave friends [3, 7]; id 9 matches no friend, so nothing is removed
                            // for it.
                            while (iterator.hasNext()) {
                                boolean matched = false;
                                Integer next = iterator.next();
                                Iterator<Buddy> friendIterator = resultData.iterator();
                                while (friendIterator.hasNext()) {
                                    Buddy friend = friendIterator.next();
                                    if (friend.getAccountId() == next) {
                                        friendIterator.remove();
                                        matched = true;
                                        break;
                                    }
                                }
                                if (matched) {
                                    iterator.remove();
                                }
                            }


                            // sourceDateList is refilled in place, because the search runnable
                            // iterates this same list object.
                            sourceDateList.clear();
                            sourceDateList.addAll(filledData(resultData));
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
                    public void onNext(List<Buddy> buddies) {
                        // The adapter receives showDateList, a separate list from sourceDateList,
                        // so the search filter's clear on the adapter data does not empty the list
                        // it filters from.
                        showDateList.clear();
                        showDateList.addAll(buddies);
                        mAdapter.setList(showDateList);
                    }
                });
    }

    /**
     * 为列表填充数据
     *
     * @param data 资源数据
     */
    private List<Buddy> filledData(List<Buddy> data) {
        // Builds new Buddy copies that are unselected, shown and carry a sortLetters group key.
        // Friends whose nickname is empty, or whose first character gives no pinyin, are left out
        // completely.
        List<Buddy> mSortList = new ArrayList<>();
        for (Buddy item : data) {
            String nickname = item.getNickname();
            if (TextUtils.isEmpty(nickname)) {
                continue;
            }
            // 汉字转换成拼音
            String pinyin = mPinYinUtils.getStringPinYin(nickname.substring(0, 1));
            if (TextUtils.isEmpty(pinyin)) {
                continue;
            }
            Buddy sortModel = new Buddy(item.getAbout(), item.getAccountId(), item.getAvatar(), item.getImId(), item.getLetterIndex(), item.getNickname(), false, false, true);
            sortModel.name = item.getNickname();

            // 正则表达式，判断首字母是否是英文字母
            String sortString = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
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

    /**
     * Left position of the search icon in pixels, set after layout. The reveal animation slides
     * the icon left by this amount.
     */
    private int offset;

    /**
     * All three ids share this handler, which tells them apart by getId.
     */
    @OnClick({R.id.tv_check_all, R.id.stateButton, R.id.rl_show_search})
    @ClickLimit
    public void onViewClicked(View v) {
        // Select-all works as a toggle: if every row is ticked, all rows are unticked; otherwise
        // all are ticked. For example, 4 rows with 2 ticked become 4 ticked, and the button
        // formats invite_xx with 4. The size check matters because isCheckAll returns true for an
        // empty list.
        if (v.getId() == R.id.tv_check_all) {
            if (mAdapter != null && mAdapter.getData().size() > 0) {
                boolean selectAll = !isCheckAll();
                toolbar.setTvRightGone(!selectAll);
                toolbar.setTvRightText(getString(R.string.cancel));
                List<Buddy> selectedIdList = mAdapter.getData();
                for (Buddy buddy : selectedIdList) {
                    buddy.setSelect(selectAll);
                }
                mAdapter.notifyDataSetChanged();
                String buttonText = selectAll ? String.format(getString(R.string.invite_xx), mAdapter.getData().size()) : getString(R.string.invitation);
                stateButton.setText(buttonText);
            }
        } else if (v.getId() == R.id.stateButton) {
            invitation();
        } else if (v.getId() == R.id.rl_show_search) {
            // Slides the icon over 300 ms from its place to its parent's left edge. It then swaps
            // the placeholder row for the real search view, focuses its text field and opens the
            // keyboard.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(ivShowSearch, "translationX",
                    0f, -offset);
            translationX.setDuration(300);
            translationX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The hint stays hidden during the slide. It is shown again at the end, once
                    // its row has already been set to GONE.
                    tvShowHint.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    tvShowHint.setVisibility(View.VISIBLE);
                    rlShowSearch.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    searchView.getEdContent().setFocusable(true);
                    searchView.getEdContent().setFocusableInTouchMode(true);
                    searchView.getEdContent().requestFocus();
                    KeyboardUtils.showSoftInput(searchView.getEdContent());
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            translationX.start();
        }
    }

    /**
     * Stops at the first unticked row. An empty adapter list yields true.
     */
    private boolean isCheckAll() {
        boolean allSelected = true;
        Iterator<Buddy> iterator = mAdapter.getData().iterator();
        while (iterator.hasNext()) {
            Buddy next = iterator.next();
            if (!next.isSelect()) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }


    /**
     * No presenter is used; this activity makes its network calls directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_invitation;
    }
}
