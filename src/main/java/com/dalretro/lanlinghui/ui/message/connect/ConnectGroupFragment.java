/*
 * Lists the user's groups in three collapsible sections: groups they own, groups they administer
 * and groups they joined. Each section is filled from its own request to the message service.
 * Every response is converted by filledData and sorted with the pinyin comparator before it goes
 * to that section's adapter. A shared counter notices when all three requests have finished and
 * then opens one non-empty section. The three set* methods keep at most one section open and
 * toggle the shared empty view. EventBus events either reload all lists or patch the name and
 * avatar of a matching group in place. Tapping a group opens ChatActivity, first fetching the
 * account id from the server when the item has none.
 */
package com.dalretro.lanlinghui.ui.message.connect;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.GroupManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.message.MessageGroup;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.event.GroupTransferEvent;
import com.dalretro.lanlinghui.event.OutGroupEvent;
import com.dalretro.lanlinghui.event.PutGroupEvent;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.ClickLimit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectGroupFragment extends LazyLoadFragment {

    @BindView(R.id.ivCreatedGroups)
    ImageView ivCreatedGroups;
    @BindView(R.id.tvCreatedGroups)
    TextView tvCreatedGroups;
    @BindView(R.id.llCreatedGroups)
    LinearLayout llCreatedGroups;
    @BindView(R.id.rvCreatedGroups)
    RecyclerView rvCreatedGroups;
    @BindView(R.id.ivManagedGroups)
    ImageView ivManagedGroups;
    @BindView(R.id.tvManagedGroups)
    TextView tvManagedGroups;
    @BindView(R.id.llManagedGroups)
    LinearLayout llManagedGroups;
    @BindView(R.id.rvManagedGroups)
    RecyclerView rvManagedGroups;
    @BindView(R.id.ivJoinedGroups)
    ImageView ivJoinedGroups;
    @BindView(R.id.tvJoinedGroups)
    TextView tvJoinedGroups;
    @BindView(R.id.llJoinedGroups)
    LinearLayout llJoinedGroups;
    @BindView(R.id.rvJoinedGroups)
    RecyclerView rvJoinedGroups;
    @BindView(R.id.empty_view)
    EmptyView emptyView;


    public static ConnectGroupFragment newInstance() {
        return new ConnectGroupFragment();
    }

    private GroupManagerAdapter mCreatedAdapter;
    private GroupManagerAdapter mManagedAdapter;
    private GroupManagerAdapter mJoinedAdapter;

    /**
     * Shared by all three lists; filledData must set sortLetters before sorting, which the
     * comparator is presumably keyed on.
     */
    private final PinyinComparator pinyinComparator = new PinyinComparator();
    private final PinYinUtils mPinYinUtils = new PinYinUtils();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connect_group;
    }

    /**
     * Runs through LazyLoadFragment, not onCreate. The EventBus registration here is matched by
     * the unregister in onDestroy.
     */
    @Override
    protected void requestData() {
        EventBus.getDefault().register(this);
        emptyView.setBackGroundColor(R.color.color_f5f);
        emptyView.setTip(getString(R.string.no_group));
        // The empty view starts in its empty state with the "no group" tip. setCreate, setManaged
        // and setJoined later decide whether it is visible.
        emptyView.emptyData();
        mCreatedAdapter = new GroupManagerAdapter();
        mManagedAdapter = new GroupManagerAdapter();
        mJoinedAdapter = new GroupManagerAdapter();

        rvCreatedGroups.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvManagedGroups.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvJoinedGroups.setLayoutManager(new LinearLayoutManager(requireContext()));

        rvCreatedGroups.setAdapter(mCreatedAdapter);
        rvManagedGroups.setAdapter(mManagedAdapter);
        rvJoinedGroups.setAdapter(mJoinedAdapter);

        // Each of the three listeners reads from its own adapter, so the position always indexes
        // the list that was tapped.
        mCreatedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageGroup messageGroup = mCreatedAdapter.getItem(position);
                clickAdapter(messageGroup);
            }
        });
        mManagedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageGroup messageGroup = mManagedAdapter.getItem(position);
                clickAdapter(messageGroup);
            }
        });
        mJoinedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageGroup messageGroup = mJoinedAdapter.getItem(position);
                clickAdapter(messageGroup);
            }
        });
        // Collapses every section before any data exists. openGroup can then expand one once the
        // results are in.
        setCreate(false);
        setManaged(false);
        setJoined(false);
        loadData();

    }

    /**
     * An account id of 0 means the item does not know it yet. The group detail is fetched by IM
     * group id, stored on the item and only then is the chat opened. A non-zero id opens the chat
     * at once with the same arguments.
     */
    private void clickAdapter(MessageGroup messageGroup) {
        if (messageGroup.getAccountId() == 0) {
            RetrofitManager.getRetrofitManager().getMessageService().groupDisbandForImId(messageGroup.getImGroupId()).
                    compose(RxSchedulers.handleResult(this)).
                    subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                        @Override
                        public void onNext(MessageGroupDetail messageGroupDetail) {
                            int accountId = messageGroupDetail.getAccountId();
                            // Writing the id back onto the list item means later taps on the same
                            // group skip the request.
                            messageGroup.setAccountId(accountId);
                            ChatActivity.start(requireActivity(), true,
                                    messageGroup.getImGroupId(),
                                    messageGroup.getGroupName(),
                                    messageGroup.getGroupId(),
                                    messageGroup.getAccountId(),"");
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Runs the base subscriber's error handling first, then the fragment's
                            // own; no chat is opened on failure.
                            super.onError(t);
                            ConnectGroupFragment.this.onError(t);
                        }
                    });
        } else {
            ChatActivity.start(requireActivity(), true,
                    messageGroup.getImGroupId(),
                    messageGroup.getGroupName(),
                    messageGroup.getGroupId(),
                    messageGroup.getAccountId(),"");
        }
    }

    /**
     * Sends three independent requests, for "OWNER", "ADMIN" and "MEMBER" groups. Their order of
     * completion is not fixed. Every success and error path calls openGroup once, so each finished
     * request adds one to the counter whatever its outcome.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMessageService().groupsNew("OWNER")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroup>>() {
                    @Override
                    public void onNext(List<MessageGroup> messageGroups) {
                        // filledData already returns a new list, which is copied again here before
                        // sorting and handing it to the adapter.
                        List<MessageGroup> list = new ArrayList<>();
                        list.addAll(filledData(messageGroups));
                        Collections.sort(list, pinyinComparator);
                        mCreatedAdapter.setList(list);
                        openGroup();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ConnectGroupFragment.this.onError(t);
                        // Counting the failure too lets openGroup still reach 3 when one of the
                        // requests fails.
                        openGroup();
                    }
                });
        RetrofitManager.getRetrofitManager().getMessageService().groupsNew("ADMIN")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroup>>() {
                    @Override
                    public void onNext(List<MessageGroup> messageGroups) {
                        List<MessageGroup> list = new ArrayList<>();
                        list.addAll(filledData(messageGroups));

                        Collections.sort(list, pinyinComparator);
                        mManagedAdapter.setList(list);
                        openGroup();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ConnectGroupFragment.this.onError(t);
                        openGroup();
                    }
                });
        RetrofitManager.getRetrofitManager().getMessageService().groupsNew("MEMBER")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroup>>() {
                    @Override
                    public void onNext(List<MessageGroup> messageGroups) {
                        List<MessageGroup> list = new ArrayList<>();
                        list.addAll(filledData(messageGroups));

                        Collections.sort(list, pinyinComparator);
                        mJoinedAdapter.setList(list);
                        openGroup();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ConnectGroupFragment.this.onError(t);
                        openGroup();
                    }
                });
    }

    /**
     * Number of finished requests from loadData. It is never reset, so only the first round of
     * three reaches exactly 3. Reloads from events push it past 3, and the automatic section
     * opening does not repeat.
     */
    private int number = 0;

    /**
     * Once all three requests have finished, opens the first non-empty section in the order
     * joined, created, managed. For example, with joined empty and created holding two groups, the
     * created section opens. If all three are empty nothing opens and every section stays
     * collapsed.
     */
    private void openGroup() {
        number++;
        if (number == 3) {
            if (mJoinedAdapter.getData().size() > 0) {
                setJoined(true);
            } else if (mCreatedAdapter.getData().size() > 0) {
                setCreate(true);
            } else if (mManagedAdapter.getData().size() > 0) {
                setManaged(true);
            }
        }
    }

    /**
     * Builds a sortable copy of each group. A group is dropped when its name is empty or when
     * PinYinUtils gives an empty result for its first character. The sort letter is the
     * upper-cased first character of that pinyin: a pinyin starting with "b" gives "B", and
     * anything outside A–Z gives "#".
     */
    private List<MessageGroup> filledData(List<MessageGroup> list) {
        List<MessageGroup> sortList = new ArrayList<>();

        for (MessageGroup item : list) {
            String name = item.getGroupName();
            if (!TextUtils.isEmpty(name)) {
                String pinyin = mPinYinUtils.getStringPinYin(name.substring(0, 1));
                if (!TextUtils.isEmpty(pinyin)) {
                    // A new MessageGroup is built from the fields, so the adapter holds these
                    // copies and not the objects from the response.
                    MessageGroup sortModel = new MessageGroup(item.getGroupId(),
                            item.getImGroupId(),
                            item.getGroupName(),
                            item.getFaceUrl(),
                            item.getAccountId(),
                            item.getJoinGroupStatus(),
                            item.getApplyJoinOption(),
                            item.getQuestion(),
                            item.isSelect(),
                            item.isShow()
                    );
                    // name and sortLetters are set directly on the copy; they are not among the
                    // constructor arguments.
                    sortModel.name = item.getGroupName();
                    String sortString = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
                    if (Pattern.compile("[A-Z]").matcher(sortString).matches()) {
                        sortModel.sortLetters = sortString.toUpperCase(Locale.ROOT);
                    } else {
                        sortModel.sortLetters = "#";
                    }
                    sortList.add(sortModel);
                }
            }
        }

        return sortList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tapping a section header opens it if its list is hidden and closes it if it is shown.
     * Opening one section closes the other two.
     */
    @ClickLimit
    @OnClick({R.id.llCreatedGroups, R.id.llJoinedGroups, R.id.llManagedGroups})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCreatedGroups:
                setCreate(rvCreatedGroups.getVisibility() != View.VISIBLE);
                break;
            case R.id.llManagedGroups:
                setManaged(rvManagedGroups.getVisibility() != View.VISIBLE);
                break;
            case R.id.llJoinedGroups:
                setJoined(rvJoinedGroups.getVisibility() != View.VISIBLE);
                break;
            default:
                break;

        }
    }

    /**
     * Opening also closes the other two sections. Those calls pass false, which only collapses
     * them, so the three methods never call each other endlessly. The empty view changes only on
     * opening. Closing the open section leaves the empty view as it was.
     */
    private void setCreate(boolean isOpen) {
        ivCreatedGroups.setImageResource(isOpen ? R.mipmap.permissions_open : R.mipmap.permissions_right);
        rvCreatedGroups.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (isOpen) {
            // If the list has no adapter yet, the empty view is hidden, not shown.
            if (rvCreatedGroups.getAdapter() != null && rvCreatedGroups.getAdapter().getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        if (isOpen) {
            setManaged(false);
            setJoined(false);
        }

    }

    private void setManaged(boolean isOpen) {
        ivManagedGroups.setImageResource(isOpen ? R.mipmap.permissions_open : R.mipmap.permissions_right);
        rvManagedGroups.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (isOpen) {
            if (rvManagedGroups.getAdapter() != null && rvManagedGroups.getAdapter().getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        if (isOpen) {
            setCreate(false);
            setJoined(false);
        }


    }

    private void setJoined(boolean isOpen) {
        ivJoinedGroups.setImageResource(isOpen ? R.mipmap.permissions_open : R.mipmap.permissions_right);
        rvJoinedGroups.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (isOpen) {
            if (rvJoinedGroups.getAdapter() != null && rvJoinedGroups.getAdapter().getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        if (isOpen) {
            setCreate(false);
            setManaged(false);
        }

    }

    /**
     * Leaving a group may remove entries from any of the three lists, so all of them are requested
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OutGroupEvent event) {
        loadData();
    }

    /**
     * Updates name and avatar wherever the group appears, since one group can sit in several
     * lists. The probe built from the group id alone is found by indexOf. This relies on
     * MessageGroup.equals matching it against full entries. Only the changed rows are redrawn and
     * their sort position is not recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PutGroupEvent event) {
        int groupId = event.getGroupId();
        List<MessageGroup> dataCreator = mCreatedAdapter.getData();
        List<MessageGroup> dataAdministrat = mManagedAdapter.getData();
        List<MessageGroup> dataJoin = mJoinedAdapter.getData();
        MessageGroup messageGroup = new MessageGroup(groupId);
        int indexOfCreate = dataCreator.indexOf(messageGroup);
        if (indexOfCreate > -1) {
            MessageGroup createdGroup = mCreatedAdapter.getItem(indexOfCreate);
            createdGroup.setFaceUrl(event.getFaceUrl());
            createdGroup.setGroupName(event.getGroupName());
            mCreatedAdapter.notifyItemChanged(indexOfCreate);
        }
        int indexOfAdministrat = dataAdministrat.indexOf(messageGroup);
        if (indexOfAdministrat > -1) {
            MessageGroup administrationGroup = mManagedAdapter.getItem(indexOfAdministrat);
            administrationGroup.setFaceUrl(event.getFaceUrl());
            administrationGroup.setGroupName(event.getGroupName());
            mManagedAdapter.notifyItemChanged(indexOfAdministrat);
        }
        int indexOfJoin = dataJoin.indexOf(messageGroup);
        if (indexOfJoin > -1) {
            MessageGroup joinGroup = mJoinedAdapter.getItem(indexOfJoin);
            joinGroup.setFaceUrl(event.getFaceUrl());
            joinGroup.setGroupName(event.getGroupName());
            mJoinedAdapter.notifyItemChanged(indexOfJoin);
        }
    }

    /**
     * A group transfer changes which role list a group belongs to, so all three lists are
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupTransferEvent event) {
        loadData();
    }
}
