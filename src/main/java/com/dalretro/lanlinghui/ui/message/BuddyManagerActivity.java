package com.dalretro.lanlinghui.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.BuddyManagerAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.message.Buddy;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.utils.BlacklistManager;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomBuddySearchView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Friend list with two modes chosen by the right toolbar text. When it equals TAG_MANAGER the list
 * is in normal mode; otherwise it is in manage mode, with checkboxes shown and the text reading
 * "pass (n)".
 */
public class BuddyManagerActivity extends BaseActivity {

    /**
     * The context only builds the Intent. The launch goes through the fragment, so the fragment
     * must be attached.
     */
    public static void start(Context context, Fragment fragment) {
        Intent starter = new Intent(context, BuddyManagerActivity.class);
        fragment.startActivity(starter);
    }

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    CustomBuddySearchView searchView;


    private BuddyManagerAdapter mAdapter;
    /**
     * The friends of the last load, less those unfollowed since, which every search filters.
     */
    private List<Buddy> allBuddies = new ArrayList<>();

    /**
     * 根据拼音来排列RecyclerView里面的数据类
     */
    private final PinyinComparator pinyinComparator = new PinyinComparator();


    private final PinYinUtils mPinYinUtils = new PinYinUtils();

    /**
     * Resolved once, when the class loads. The mode checks compare the visible text to this
     * string, so the right text must be set to exactly this value to get back to normal mode.
     */
    private final static String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        toolbar.getTvRight().setVisibility(View.GONE);
        toolbar.rightOnclick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TextView tvRight = toolbar.getTvRight();
                List<Buddy> data = mAdapter.getData();
                // Normal mode: switch to manage mode. Manage mode: collect the ticked rows and ask
                // for confirmation.
                if (TextUtils.equals(tvRight.getText().toString(),TAG_MANAGER)){
                    toolbar.getTitleBar().setNavigationIcon(null);
                    toolbar.getTvLeft().setVisibility(View.VISIBLE);
                    toolbar.getTvLeft().setText(getString(R.string.cancel));
                    for (Buddy buddy : data) {
                        buddy.setShow(true);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Must run before setToolbarTitle, which reads the right text. With nothing
                    // ticked the text becomes "pass (0)", which differs from TAG_MANAGER, so the
                    // title becomes friend management.
                    setToolbarRight();
                    setToolbarTitle();
                }else{
                    // The selection is copied now. Ticks changed while the dialog is open are not
                    // included.
                    List<Integer> deleteId = new ArrayList<>();
                    List<Buddy> deleteList = new ArrayList<>();
                    for (Buddy buddy : data) {
                        if (buddy.isSelect()){
                            deleteId.add(buddy.getAccountId());
                            deleteList.add(buddy);
                        }
                    }
                    ChooseDialog deleteDialog = new ChooseDialog(BuddyManagerActivity.this, getString(R.string.are_you_sure_to_close_the_selected_friends),
                            getString(R.string.cancel),
                            getString(R.string.pass));
                    BasePopupView popupView = new XPopup.Builder(BuddyManagerActivity.this)
                            .hasShadowBg(true)
                            .asCustom(deleteDialog)
                            .show();

                    deleteDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                        @Override
                        public void onCancel(View view) {
                            popupView.dismiss();
                           
                        }

                        @Override
                        public void onDefine(View view) {
                            popupView.dismiss();
                            // Nothing is sent to the server unless the user confirms.
                            removeData(deleteId,deleteList);
                        }
                    });
                }

            }
        });

        // Cancel restores normal mode. The right text is reset to TAG_MANAGER before
        // setToolbarTitle so the title returns to friends. isSelect flags are left as they are, so
        // earlier ticks are counted again if manage mode is re-entered.
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.getTitleBar().setNavigationIcon(R.mipmap.login_icon_back);
                toolbar.setIvRightGone(false);
                toolbar.getTvLeft().setVisibility(View.GONE);
                for (Buddy buddy : mAdapter.getData()) {
                    buddy.setShow(false);
                }
                mAdapter.notifyDataSetChanged();
                TextView tvRight = toolbar.getTvRight();
                tvRight.setText(TAG_MANAGER);
                tvRight.setTextColor(ContextCompat.getColor(BuddyManagerActivity.this, R.color.color50));
                setToolbarTitle();
            }
        });

        mAdapter = new BuddyManagerAdapter();
        // Tapping the empty view reloads from the server.
        emptyView = new EmptyView(this, R.mipmap.search_no, getString(R.string.your_search_was_not_found));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Only ids registered here reach the child click listener below.
        mAdapter.addChildClickViewIds(R.id.tvFollow,R.id.tvNoFollow,R.id.ivChat,R.id.cLayout);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i indexes whatever list is shown now, which may be a search result.
                Buddy sortModel = mAdapter.getData().get(i);
                boolean isFollow = sortModel.isFollow();
                if (view.getId() == R.id.tvFollow) {
                    // Acts only on a followed row. It unfollows through the list API with a single
                    // id. On success the follow count drops by 1, the row is removed, and chat
                    // data for that account is cleared.
                    if (isFollow){
                        List<Integer> list = new ArrayList<>();
                        list.add(sortModel.getAccountId());
                        Integer[] array = list.toArray(new Integer[]{});
                        RetrofitManager.getRetrofitManager().getMyService().followsDelete(new AccountList(list)).compose(RxSchedulers.handleResult(BuddyManagerActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        CurrentInfoSetting.INSTANCE.saveFollowNum(false,1);
                                        sortModel.setFollow(false);
                                        // Removes by object, since positions may have shifted.
                                        mAdapter.remove(sortModel);
                                        allBuddies.remove(sortModel);
                                        //取消关注
                                        EventBus.getDefault().post(new PersonalFollowStatusEvent(sortModel.getAccountId(), false));
                                        // 取消关注后 清空聊天数据
                                        List<RemoveChatInfo> infos = new ArrayList<>();
                                        infos.add(new RemoveChatInfo(sortModel.getAccountId(), sortModel.getImId()));
                                        EventBus.getDefault().post(new RemoveChatInfoEvent(infos));
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        BuddyManagerActivity.this.onError(t);
                                    }
                                });
                    }

                }else if (view.getId()==R.id.tvNoFollow){
                    // Acts only on a row that is not followed. On success the row stays and is
                    // redrawn with its new follow state.
                    if (!isFollow){
                        RetrofitManager.getRetrofitManager().getMyService().followAccount(sortModel.getAccountId())
                                .compose(RxSchedulers.handleResult(BuddyManagerActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        CurrentInfoSetting.INSTANCE.saveFollowNum(true,1);
                                        sortModel.setFollow(true);
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        BuddyManagerActivity.this.onError(t);
                                    }
                                });
                    }
                } else if (view.getId()==R.id.ivChat){
                    ChatActivity.start(BuddyManagerActivity.this,false,sortModel.getImId(),sortModel.getNickname(),sortModel.getAccountId(),sortModel.getAccountId(),"");
                }else if (view.getId() == R.id.cLayout) {
                    ChatActivity.start(BuddyManagerActivity.this,false,sortModel.getImId(),sortModel.getNickname(),sortModel.getAccountId(),sortModel.getAccountId(),"");
                }
            }
        });
        // Every tick or untick recounts the selection into the right text.
        mAdapter.setOnCheckedChangeListener(new BuddyManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                setToolbarRight();
            }
        });
        searchView.setOnSearchOnClick(new CustomBuddySearchView.OnGroupSearchListener() {
            @Override
            public void onSearchResult(String searchData) {
                // Filters the friends of the last load, so a new search does not narrow the
                // previous one. Clearing reloads from the server instead of restoring the previous
                // list. The match is case-sensitive. Nicknames here are non-empty because
                // filledData drops empty ones.
                List<Buddy> strings = new ArrayList<>();
                for (Buddy s :  allBuddies) {
                    if (s.getNickname().contains(searchData)) {
                        strings.add(s);
                    }
                }
                mAdapter.setList(strings);
            }

            @Override
            public void onSearchClear() {
                loadData();
            }
        });
        loadData();
    }


    /**
     * Counts ticked rows and shows them in red, e.g. 3 ticked gives "pass (3)".
     */
    private void setToolbarRight(){
        int num = 0;
        List<Buddy> allTags = mAdapter.getData();
        for (int i = 0; i < allTags.size(); i++) {
            if (allTags.get(i).isSelect()){
                num++;
            }
        }
        TextView tvRight = toolbar.getTvRight();
        tvRight.setText(getString(R.string.pass)+" ("+num+")");
        tvRight.setTextColor(ContextCompat.getColor(BuddyManagerActivity.this, R.color.colorEC0000));
    }

    /**
     * The title follows the right text, so call this after the right text is updated.
     */
    private void setToolbarTitle(){
        if (TextUtils.equals(toolbar.getTvRight().getText().toString(),TAG_MANAGER)){
            toolbar.setTitle(getString(R.string.friends));
        }else{
            toolbar.setTitle(getString(R.string.friend_management));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_buddy_manager;
    }

    private EmptyView emptyView;

    /**
     * Replaces the list with server data. Blacklisted accounts are dropped, then sort letters are
     * filled, then the list is sorted by pinyin. emptyView must already exist when this is called.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMessageService().buddy()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<Buddy>>(emptyView, true) {
                    @Override
                    public void onNext(List<Buddy> list) {
                        List<Buddy> result = new ArrayList<>();
                        for (Buddy item : list) {
                            boolean contains = BlacklistManager.INSTANCE.contains(item.getAccountId());
                            if (!contains) {
                                result.add(item);
                            }
                        }
                        List<Buddy> sourceDateList = new ArrayList<>();
                        // 拉取数据后首次填充拼音和首字母
                        sourceDateList.addAll(filledData(result));
                        // 对初始数据进行排序
                        Collections.sort(sourceDateList, pinyinComparator);
                        mAdapter.setList(sourceDateList);
                        allBuddies = sourceDateList;
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BuddyManagerActivity.this.onError(t);
                    }
                });
    }

    /**
     * The adapter changes only after the server accepts the batch. The follow count drops by
     * deleteList.size(), e.g. 4 for four ticked rows.
     */
    private void removeData(List<Integer> deleteId, List<Buddy> deleteList) {
        RetrofitManager.getRetrofitManager().getMyService().followsDelete(new AccountList(deleteId)).compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        CurrentInfoSetting.INSTANCE.saveFollowNum(false,deleteList.size());
                        for (Buddy buddy : deleteList) {
                            // Removes by object, since positions shift as rows go.
                            mAdapter.remove(buddy);
                        }
                        allBuddies.removeAll(deleteList);
                        setToolbarRight();
                        // 取消关注后 清空聊天数据
                        List<RemoveChatInfo> infos = new ArrayList<>();
                        for (Buddy buddy : deleteList) {
                            infos.add(new RemoveChatInfo(buddy.getAccountId(), buddy.getImId()));
                        }

                        // One event carries every removed account so chat data is cleared in a
                        // single post.
                        EventBus.getDefault().post(new RemoveChatInfoEvent(infos));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BuddyManagerActivity.this.onError(t);
                    }
                });
    }

    /**
     * 为列表数据填充拼音首字母
     */
    private List<Buddy>  filledData(List<Buddy>  date) {
        // Returns new Buddy copies, not the input objects. A row is skipped when its nickname is
        // empty or its first character gives empty pinyin, so such friends are not listed.
        List<Buddy>  mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            Buddy sortModel = date.get(i);
            String nick = sortModel.getNickname();
            if (TextUtils.isEmpty(nick)) {
                continue;
            }
            // Takes one UTF-16 unit, so a character outside the BMP is split here.
            String substring = nick.substring(0, 1);
            String pinyin = mPinYinUtils.getStringPinYin(substring);
            if (TextUtils.isEmpty(pinyin)) {
                continue;
            }

            Buddy newSortModel=new Buddy(sortModel.getAbout(),
                    sortModel.getAccountId(),
                    sortModel.getAvatar(),
                    sortModel.getImId(),
                    sortModel.getLetterIndex(),
                    sortModel.getNickname(),
                    false,
                    false,
                    true);
            newSortModel.name = sortModel.getNickname();
            // Locale.ROOT keeps the upper-casing independent of the device language. Pinyin "li"
            // gives "L"; anything outside A–Z, such as a digit, gives "#".
            String sortString = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            // 正则表达式，判断首字母是否是英文字母
            if (Pattern.compile("[A-Z]").matcher(sortString).matches()) {
                newSortModel.sortLetters = sortString.toUpperCase(Locale.ROOT);
            } else {
                newSortModel.sortLetters = "#";
            }

            mSortList.add(newSortModel);
        }
        return mSortList;

    }
}
