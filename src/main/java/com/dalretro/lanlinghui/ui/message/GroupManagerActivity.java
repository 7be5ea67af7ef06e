/*
 * Shows the user's groups in three collapsible sections, filled by three separate server requests
 * for the roles OWNER, ADMIN and MEMBER. Each response is copied through filledData, which drops
 * nameless entries and gives each copy a sort letter, then sorted with PinyinComparator into that
 * section's own adapter. A shared counter lets openGroup act only once all three requests have
 * reported, by success or error, and then expand one non-empty section. setCreate, setManaged and
 * setJoined keep at most one section open and drive the shared empty view. EventBus events reload
 * the lists, patch a group's name and face in place, or refresh the unread marker on the toolbar.
 */
package com.dalretro.lanlinghui.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.GroupManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.message.MessageGroup;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.event.GroupTransferEvent;
import com.dalretro.lanlinghui.event.OutGroupEvent;
import com.dalretro.lanlinghui.event.PutGroupEvent;
import com.dalretro.lanlinghui.event.UnreadEvent;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupManagerActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tvCreatedGroups)
    TextView tvCreatedGroups;
    @BindView(R.id.ivCreatedGroups)
    ImageView ivCreatedGroups;
    @BindView(R.id.rvCreatedGroups)
    RecyclerView rvCreatedGroups;
    @BindView(R.id.llCreatedGroups)
    LinearLayout llCreatedGroups;
    @BindView(R.id.tvManagedGroups)
    TextView tvManagedGroups;
    @BindView(R.id.ivManagedGroups)
    ImageView ivManagedGroups;
    @BindView(R.id.rvManagedGroups)
    RecyclerView rvManagedGroups;
    @BindView(R.id.llManagedGroups)
    LinearLayout llManagedGroups;
    @BindView(R.id.tvJoinedGroups)
    TextView tvJoinedGroups;
    @BindView(R.id.ivJoinedGroups)
    ImageView ivJoinedGroups;
    @BindView(R.id.rvJoinedGroups)
    RecyclerView rvJoinedGroups;
    @BindView(R.id.llJoinedGroups)
    LinearLayout llJoinedGroups;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Resolved once, when the class is initialised, from the app instance's resources;
     * setToolbarTitle compares the toolbar's right-hand text with this string.
     */
    private static final String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);

    /**
     * Whether the toolbar shows its unread marker; read from the launch intent, then replaced by
     * the sticky UnreadEvent handler.
     */
    private boolean hasUnReadMsg;

    private GroupManagerAdapter mCreatedAdapter;
    private GroupManagerAdapter mManagedAdapter;
    private GroupManagerAdapter mJoinedAdapter;
    private final PinyinComparator pinyinComparator = new PinyinComparator();
    private final PinYinUtils mPinYinUtils = new PinYinUtils();
    /**
     * Counts finished group requests, successes and errors alike, so openGroup can tell when all
     * three have reported; it starts at zero.
     */
    private int number = 0;

    /**
     * The flag travels under the "HasUnReadMsg" extra, the same key initData reads back.
     */
    public static void start(Activity context, boolean hasUnReadMsg) {
        Intent intent = new Intent(context, GroupManagerActivity.class);
        intent.putExtra("HasUnReadMsg", hasUnReadMsg);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_group_manager;
    }

    @Override
    public void initData() {
        // A missing extra defaults to false, so the marker stays hidden.
        hasUnReadMsg = getIntent().getBooleanExtra("HasUnReadMsg", false);
        toolbar.setUnReadViewShow(hasUnReadMsg);
        emptyView.setBackGroundColor(R.color.color_f5f);
        emptyView.setTip(getString(R.string.no_group));
        emptyView.emptyData();
        toolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyMessageActivity.start(GroupManagerActivity.this);
            }
        });

        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // One adapter per role, each paired with its own RecyclerView below; openGroup and the
        // PutGroupEvent handler read their data lists directly.
        mCreatedAdapter = new GroupManagerAdapter();
        mManagedAdapter = new GroupManagerAdapter();
        mJoinedAdapter = new GroupManagerAdapter();

        rvCreatedGroups.setLayoutManager(new LinearLayoutManager(this));
        rvManagedGroups.setLayoutManager(new LinearLayoutManager(this));
        rvJoinedGroups.setLayoutManager(new LinearLayoutManager(this));
        rvCreatedGroups.setAdapter(mCreatedAdapter);
        rvManagedGroups.setAdapter(mManagedAdapter);
        rvJoinedGroups.setAdapter(mJoinedAdapter);

        // Each listener looks the item up in its own adapter by position and passes that same
        // object to clickAdapter, so changes made there stick to the row.
        mCreatedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageGroup item = mCreatedAdapter.getItem(position);
                clickAdapter(item);
            }
        });
        mManagedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageGroup item = mManagedAdapter.getItem(position);
                clickAdapter(item);
            }
        });
        mJoinedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageGroup item = mJoinedAdapter.getItem(position);
                clickAdapter(item);
            }
        });

        // All sections start collapsed; after loading, openGroup expands at most one of them.
        setCreate(false);
        setManaged(false);
        setJoined(false);
        loadData();
    }

    /**
     * Opens the chat for a group. When the account id is 0, the detail is first fetched by IM
     * group id, and its account id is stored on the item before ChatActivity starts. Because the
     * item is the adapter's own object, a later click on that row skips the fetch. If the fetch
     * fails, no chat opens and the error goes to the activity's onError. A non-zero id opens the
     * chat at once.
     */
    private void clickAdapter(MessageGroup messageGroup) {
        if (messageGroup.getAccountId() == 0){
            RetrofitManager.getRetrofitManager().getMessageService().groupDisbandForImId(messageGroup.getImGroupId())
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                        @Override
                        public void onNext(MessageGroupDetail messageGroupDetail) {
                            int accountId = messageGroupDetail.getAccountId();
                            messageGroup.setAccountId(accountId);
                            ChatActivity.start(GroupManagerActivity.this, true, messageGroup.getImGroupId(), messageGroup.getGroupName(), messageGroup.getGroupId(), messageGroup.getAccountId(), "");
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            GroupManagerActivity.this.onError(t);
                        }
                    });
        }else {
            ChatActivity.start(this, true, messageGroup.getImGroupId(), messageGroup.getGroupName(), messageGroup.getGroupId(), messageGroup.getAccountId(), "");
        }
    }

    private void setToolbarRight() {
    }

    /**
     * If the right button's current text equals TAG_MANAGER, the title becomes the group2 string;
     * any other text gives the group_management string.
     */
    private void setToolbarTitle() {
        String rightText = toolbar.getTvRight().getText().toString();
        if (TextUtils.equals(rightText, TAG_MANAGER)) {
            toolbar.setTitle(getString(R.string.group2));
        } else {
            toolbar.setTitle(getString(R.string.group_management));
        }
    }

    /**
     * Starts the three role requests together, so they can finish in any order. Each callback, on
     * success or error, calls openGroup, and the counter therefore reaches three only after all
     * have reported. Each success replaces its adapter's list with a freshly filtered and sorted
     * copy.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMessageService()
                .groupsNew("OWNER")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroup>>() {
                    @Override
                    public void onNext(List<MessageGroup> messageGroups) {
                        List<MessageGroup> mGroups = new ArrayList<>();
                        mGroups.addAll(filledData(messageGroups));
                        Collections.sort(mGroups, pinyinComparator);
                        // The OWNER result fills the created section.
                        mCreatedAdapter.setList(mGroups);
                        openGroup();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The error goes to the activity's onError as well as the subscriber's own
                        // handling. openGroup still runs, so a failed request still counts toward
                        // three.
                        GroupManagerActivity.this.onError(t);
                        openGroup();
                    }
                });
        // The ADMIN result fills the managed section, handled the same way as OWNER.
        RetrofitManager.getRetrofitManager().getMessageService()
                .groupsNew("ADMIN")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroup>>() {
                    @Override
                    public void onNext(List<MessageGroup> messageGroups) {
                        List<MessageGroup> mGroups = new ArrayList<>();
                        mGroups.addAll(filledData(messageGroups));
                        Collections.sort(mGroups, pinyinComparator);
                        mManagedAdapter.setList(mGroups);
                        openGroup();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        GroupManagerActivity.this.onError(t);
                        openGroup();
                    }
                });
        // The MEMBER result fills the joined section, handled the same way as OWNER.
        RetrofitManager.getRetrofitManager().getMessageService()
                .groupsNew("MEMBER")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroup>>() {
                    @Override
                    public void onNext(List<MessageGroup> messageGroups) {
                        List<MessageGroup> mGroups = new ArrayList<>();
                        mGroups.addAll(filledData(messageGroups));
                        Collections.sort(mGroups, pinyinComparator);
                        mJoinedAdapter.setList(mGroups);
                        openGroup();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        GroupManagerActivity.this.onError(t);
                        openGroup();
                    }
                });
    }

    // Once all three requests have finished, expand the first non-empty section
    private void openGroup() {
        number += 1;
        // Only the exact third call acts. The priority is joined, then created, then managed. For
        // example, with 2 created groups and 0 joined, the second branch opens created. If all
        // three are empty, nothing is expanded.
        if (number == 3) {
            if (mJoinedAdapter.getData().size() > 0) {
                setJoined(true);
            }else if (mCreatedAdapter.getData().size() > 0){
                setCreate(true);
            }else if (mManagedAdapter.getData().size() > 0){
                setManaged(true);
            }
        }
    }

    /**
     * Builds a new list holding a copy of each group whose name is non-empty and whose first
     * character converts to non-empty pinyin; every other group is dropped. Each copy gets name
     * set to the group name and sortLetters set to the upper-cased first pinyin letter when it is
     * A to Z, or "#" otherwise. For example, pinyin starting with "z" gives "Z", and one starting
     * with a digit gives "#".
     */
    private List<MessageGroup> filledData(List<MessageGroup> date) {
        List<MessageGroup> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            String groupName = date.get(i).getGroupName();
            if (!TextUtils.isEmpty(groupName)) {
                String pinyin = mPinYinUtils.getStringPinYin(groupName.substring(0, 1));
                if (!TextUtils.isEmpty(pinyin)) {
                    // A new MessageGroup is built from the response fields, so later edits through
                    // the adapter change the copy and leave the response objects as they were.
                    MessageGroup mSortModel = new MessageGroup(date.get(i).getGroupId(), date.get(i).getImGroupId(),
                            date.get(i).getGroupName(), date.get(i).getFaceUrl(), date.get(i).getAccountId(),
                            date.get(i).getJoinGroupStatus(), date.get(i).getApplyJoinOption(), date.get(i).getQuestion(),
                            date.get(i).isSelect(), date.get(i).isShow());
                    mSortModel.name = date.get(i).getGroupName();
                    String sortString = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
                    // 正则表达式，判断首字母是否是英文字母
                    if (Pattern.compile("[A-Z]").matcher(sortString).matches()) {
                        mSortModel.sortLetters = sortString.toUpperCase(Locale.ROOT);
                    } else {
                        mSortModel.sortLetters = "#";
                    }
                    mSortList.add(mSortModel);
                }
            }
        }
        return mSortList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before registering, because the sticky UnreadEvent can be delivered
        // during register and its handler uses the toolbar.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the destroyed activity receives no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; this screen calls the message service directly.
        return null;
    }

    /**
     * Each header toggles its own section: a visible list collapses, and a hidden one expands,
     * which also collapses the other two.
     */
    @OnClick({R.id.llCreatedGroups, R.id.llManagedGroups, R.id.llJoinedGroups})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCreatedGroups:
                setCreate(rvCreatedGroups.getVisibility() == View.VISIBLE ? false : true);
                break;
            case R.id.llManagedGroups:
                setManaged(rvManagedGroups.getVisibility() == View.VISIBLE ? false : true);
                break;
            case R.id.llJoinedGroups:
                setJoined(rvJoinedGroups.getVisibility() == View.VISIBLE ? false : true);
                break;
        }
    }

    /**
     * Sets the arrow icon and list visibility of the created section. When opening, the shared
     * empty view is shown only if this adapter has zero items, and the other two sections are
     * closed. Closing leaves the empty view unchanged. The mutual calls end after one level,
     * because the others are called with false, which skips both open-only blocks.
     */
    private void setCreate(boolean isOpen) {
        ivCreatedGroups.setImageResource(isOpen ? R.mipmap.permissions_open : R.mipmap.permissions_right);
        rvCreatedGroups.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (isOpen){
            if (rvCreatedGroups.getAdapter() != null && rvCreatedGroups.getAdapter().getItemCount() == 0){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
        if (isOpen) {
            setManaged(false);
            setJoined(false);
        }
    }

    /**
     * Same pattern as setCreate for the managed section; opening it closes created and joined.
     */
    private void setManaged(boolean isOpen) {
        ivManagedGroups.setImageResource(isOpen ? R.mipmap.permissions_open : R.mipmap.permissions_right);
        rvManagedGroups.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (isOpen){
            if (rvManagedGroups.getAdapter() != null && rvManagedGroups.getAdapter().getItemCount() == 0){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
        if (isOpen) {
            setCreate(false);
            setJoined(false);
        }
    }

    /**
     * Same pattern as setCreate for the joined section; opening it closes created and managed.
     */
    private void setJoined(boolean isOpen) {
        ivJoinedGroups.setImageResource(isOpen ? R.mipmap.permissions_open : R.mipmap.permissions_right);
        rvJoinedGroups.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (isOpen){
            if (rvJoinedGroups.getAdapter() != null && rvJoinedGroups.getAdapter().getItemCount() == 0){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
        if (isOpen) {
            setCreate(false);
            setManaged(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OutGroupEvent event) {
        // Reloads all three sections from the server.
        loadData();
    }

    /**
     * Copies the event's name and face onto the group with the event's id in every section that
     * holds it, and redraws only that row. Rows are found with indexOf, which compares each entry
     * with a probe holding only the id through MessageGroup.equals. A section without the group is
     * skipped. Lists are not re-sorted, so a renamed group keeps its position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PutGroupEvent event) {
        int groupId = event.getGroupId();
        List<MessageGroup> createdGroups = mCreatedAdapter.getData();
        List<MessageGroup> managedGroups = mManagedAdapter.getData();
        List<MessageGroup> joinedGroups = mJoinedAdapter.getData();
        MessageGroup messageGroup = new MessageGroup(groupId);
        int createdIndex = createdGroups.indexOf(messageGroup);
        if (createdIndex > -1) {
            MessageGroup item = mCreatedAdapter.getItem(createdIndex);
            item.setFaceUrl(event.getFaceUrl());
            item.setGroupName(event.getGroupName());
            mCreatedAdapter.notifyItemChanged(createdIndex);
        }
        int managedIndex = managedGroups.indexOf(messageGroup);
        if (managedIndex > -1) {
            MessageGroup item = mManagedAdapter.getItem(managedIndex);
            item.setFaceUrl(event.getFaceUrl());
            item.setGroupName(event.getGroupName());
            mManagedAdapter.notifyItemChanged(managedIndex);
        }
        int joinedIndex = joinedGroups.indexOf(messageGroup);
        if (joinedIndex > -1) {
            MessageGroup item = mJoinedAdapter.getItem(joinedIndex);
            item.setFaceUrl(event.getFaceUrl());
            item.setGroupName(event.getGroupName());
            mJoinedAdapter.notifyItemChanged(joinedIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupTransferEvent event) {
        // Handled like OutGroupEvent: all three sections are reloaded.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UnreadEvent event) {
        // The flag is recomputed from the stored unread group count, not from the event, so the
        // marker shows only for a count above zero. Being sticky, the last event posted before
        // registration is delivered on register.
        hasUnReadMsg = DataSettings.INSTANCE.getUnreadGroup() > 0;
        toolbar.setUnReadViewShow(hasUnReadMsg);
    }
}
