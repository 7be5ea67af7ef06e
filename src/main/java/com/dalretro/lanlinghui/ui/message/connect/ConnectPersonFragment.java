/*
 * Shows the user's buddies, sorted by the pinyin initial of each nickname, and lets the user
 * follow or unfollow them, open a chat or filter by nickname. requestData builds the adapter and
 * empty view, wires the row and search listeners, and then calls loadData. loadData fetches
 * buddies, drops blacklisted accounts, copies them through filledData, sorts them, and stores the
 * result both in the adapter and in allBuddies. Search filters allBuddies, and an unfollow removes
 * the buddy from both lists. Follow changes go to the server first; local state, the saved follow
 * count and EventBus events change only on success.
 */
package com.dalretro.lanlinghui.ui.message.connect;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.BuddyManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.message.Buddy;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.utils.BlacklistManager;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomBuddySearchView;
import com.ui.ClickLimit;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ConnectPersonFragment extends LazyLoadFragment {

    /**
     * requestData reads both views, so they must be bound before it runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    CustomBuddySearchView searchView;


    /**
     * 根据拼音来排列列表里面的数据
     */
    private final PinyinComparator pinyinComparator = new PinyinComparator();
    /**
     * Used by filledData to turn a nickname's first character into pinyin.
     */
    private final PinYinUtils mPinYinUtils = new PinYinUtils();
    /**
     * mAdapter and emptyView are created in requestData; loadData hands emptyView to its
     * subscriber, so loadData must not run before requestData.
     */
    private BuddyManagerAdapter mAdapter;
    private EmptyView emptyView;
    /**
     * The buddies of the last load, less those unfollowed since, which every search filters.
     */
    private List<Buddy> allBuddies = new ArrayList<>();


    public static ConnectPersonFragment newInstance() {
        return new ConnectPersonFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connect_person;
    }

    @Override
    protected void requestData() {
        mAdapter = new BuddyManagerAdapter();
        emptyView = new EmptyView(requireContext(), R.mipmap.search_no, getString(R.string.your_search_was_not_found));
        // Tapping the empty view retries the load; goPublish has no action on this screen.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);


        // Only these four child ids reach the listener below, and each has its own branch.
        mAdapter.addChildClickViewIds(R.id.tvFollow, R.id.tvNoFollow, R.id.ivChat, R.id.cLayout);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the adapter's current rows, which after a search are the
                // filtered rows rather than the full list.
                Buddy sortModel = mAdapter.getData().get(position);
                boolean follow = sortModel.isFollow();
                // tvFollow acts only on a followed buddy and unfollows it, while tvNoFollow acts
                // only on an unfollowed one and follows it; a click in the other state does
                // nothing.
                if (view.getId() == R.id.tvFollow) {
                    if (follow) {
                        List<Integer> list = new ArrayList<>();
                        list.add(sortModel.getAccountId());
                        Integer[] integers = list.toArray(new Integer[0]);
                        RetrofitManager.getRetrofitManager().getMyService()
                                .followsDelete(new AccountList(list))
                                .compose(RxSchedulers.handleResult(ConnectPersonFragment.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object result) {
                                        // From here on the request has succeeded: one unfollow is
                                        // recorded in the saved count before the list is updated.
                                        CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                                        sortModel.setFollow(false);
                                        // The row is found again by account id, scanning from the
                                        // end, because the list may have changed while the request
                                        // was in flight; the break makes sure at most one row is
                                        // removed.
                                        for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                                            if (Objects.equals(mAdapter.getData().get(i).getAccountId(), sortModel.getAccountId())) {
                                                mAdapter.removeAt(i);
                                                break;
                                            }
                                        }
                                        // Also dropped from allBuddies, so a later search cannot
                                        // bring the unfollowed buddy back before the next reload.
                                        allBuddies.remove(sortModel);

                                        // Other screens are told that this account is no longer
                                        // followed and that its chat info, keyed by account id and
                                        // IM id, should be removed.
                                        EventBus.getDefault().post(new PersonalFollowStatusEvent(sortModel.getAccountId(), false));

                                        List<RemoveChatInfo> infos = new ArrayList<>();
                                        infos.add(new RemoveChatInfo(sortModel.getAccountId(), sortModel.getImId()));
                                        EventBus.getDefault().post(new RemoveChatInfoEvent(infos));
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // The base subscriber handles the error first, then the
                                        // fragment's own onError runs.
                                        super.onError(t);
                                        ConnectPersonFragment.this.onError(t);
                                    }
                                });
                    }
                } else if (view.getId() == R.id.tvNoFollow) {
                    if (!follow) {
                        RetrofitManager.getRetrofitManager().getMyService()
                                .followAccount(sortModel.getAccountId())
                                .compose(RxSchedulers.handleResult(ConnectPersonFragment.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object result) {
                                        CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                        sortModel.setFollow(true);
                                        // A followed buddy stays in the list with only its state
                                        // changed, so the rows are refreshed instead of removing
                                        // one.
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        ConnectPersonFragment.this.onError(t);
                                    }
                                });
                    }
                } else if (view.getId() == R.id.ivChat) {
                    // The chat icon and the whole row open the same chat, with the account id
                    // passed for two arguments and an empty last argument.
                    ChatActivity.start(requireActivity(),
                            false,
                            sortModel.getImId(),
                            sortModel.getNickname(),
                            sortModel.getAccountId(),
                            sortModel.getAccountId(),
                            "");
                } else if (view.getId() == R.id.cLayout) {
                    ChatActivity.start(requireActivity(),
                            false,
                            sortModel.getImId(),
                            sortModel.getNickname(),
                            sortModel.getAccountId(),
                            sortModel.getAccountId(),
                            "");
                }
            }
        });


        searchView.setOnSearchOnClick(new CustomBuddySearchView.OnGroupSearchListener() {
            @Override
            public void onSearchResult(String name) {
                //搜索
                List<Buddy> filteredList = new ArrayList<>();
                // Filters the buddies of the last load, not the server list, so a search does not
                // narrow the previous result. Rows from loadData always have a non-empty nickname.
                // contains is case-sensitive, and an empty query keeps every row.
                for (Buddy buddy : allBuddies) {
                    if (buddy.getNickname().contains(name)) {
                        filteredList.add(buddy);
                    }
                }
                // Only the displayed rows change, and allBuddies stays whole, so each new query
                // filters the full list again.
                mAdapter.setList(filteredList);
            }

            @Override
            public void onSearchClear() {
                // Clearing the search fetches from the server again rather than restoring
                // allBuddies.
                loadData();
            }
        });

        // The first load runs only after all listeners are in place.
        loadData();
    }

    /**
     * Replaces both the displayed list and allBuddies on success, which discards any active search
     * filter; on error both keep their previous contents.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager()
                .getMessageService()
                .buddy()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<Buddy>>(emptyView, true) {
                    @Override
                    public void onNext(List<Buddy> buddies) {

                        // Despite its name, this list keeps only the accounts that
                        // BlacklistManager does not contain.
                        List<Buddy> blackListBuddies = new ArrayList<>();
                        boolean block;
                        for (Buddy buddy : buddies) {
                            block = BlacklistManager.INSTANCE.contains(buddy.getAccountId());
                            if (!block) {
                                blackListBuddies.add(buddy);
                            }
                        }

                        // filledData can drop buddies, so the list shown may be shorter than the
                        // server's reply.
                        List<Buddy> sourceDateList = new ArrayList<>();
                        // 为列表填充数据
                        sourceDateList.addAll(filledData(blackListBuddies));
                        // 根据a-z进行排序源数据
                        Collections.sort(sourceDateList, pinyinComparator);
                        mAdapter.setList(sourceDateList);
                        // allBuddies is replaced only here, after a successful load, so a failed
                        // reload leaves search working on the previous buddies.
                        allBuddies = sourceDateList;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ConnectPersonFragment.this.onError(t);
                    }
                });
    }

    /**
     * 为列表填充数据
     *
     * @param list 原数据
     * @return 带排序字母的新数据
     */
    private List<Buddy> filledData(List<Buddy> list) {
        // Builds new Buddy objects instead of changing the server's, and adds a sort letter to
        // each.
        List<Buddy> mSortList = new ArrayList<>();

        for (Buddy buddy : list) {
            // 汉字转换成拼音
            String name = buddy.getNickname();
            // Buddies with a null or empty nickname are skipped, which is why the search can call
            // getNickname().contains without a null check.
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // Only the first UTF-16 character is converted to pinyin.
            String nameS = name.substring(0, 1);
            String pinyin = mPinYinUtils.getStringPinYin(nameS);
            // A first character with no pinyin drops the whole buddy instead of filing it under
            // "#".
            if (TextUtils.isEmpty(pinyin)) {
                continue;
            }
            Buddy sortModel = new Buddy(buddy.getAbout(), buddy.getAccountId(), buddy.getAvatar(), buddy.getImId(),
                    buddy.getLetterIndex(), buddy.getNickname(), false, false, true);
            // name is set from the nickname, alongside the nickname passed to the constructor.
            sortModel.name = buddy.getNickname();
            // Example: if the pinyin starts with "z", sortString is "Z" and becomes the sort
            // letter.
            String sortString = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            // Only a single A-Z letter gets its own section; any other first character, such as a
            // digit, is filed under "#".
            if (Pattern.compile("[A-Z]").matcher(sortString).matches()) {
                sortModel.sortLetters = sortString.toUpperCase(Locale.ROOT);
            } else {
                sortModel.sortLetters = "#";
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }


}
