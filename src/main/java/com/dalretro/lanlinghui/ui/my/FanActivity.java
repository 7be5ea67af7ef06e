/*
 * Shows the signed-in account's fans as a paged list in which each row can be followed back,
 * unfollowed after a confirmation, chatted with or opened as a profile. loadData asks the service
 * for pages of 20, passes each page through filledData, which drops unusable entries and fills in
 * sort letters, and then replaces or appends the adapter's list. The right toolbar label also
 * holds the screen's mode: it reads TAG_MANAGER in normal mode and a delete count in management
 * mode. Both the right-label click handler and setToolbarTitle compare that text to decide what to
 * do. pageNo and canLoad are shared between successive loadData calls and their callbacks.
 */
package com.dalretro.lanlinghui.ui.my;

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
import com.dalretro.lanlinghui.adapter.my.FanAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.Fan;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * description : 粉丝
 */
public class FanActivity extends BaseActivity {

    /**
     * Resolved once, when the class is first initialised, through the application instance, so
     * MyApp.getInstance() must already return the app by then; the right toolbar label is compared
     * against it to tell normal mode from management mode.
     */
    private static final String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private FanAdapter mAdapter;

    /**
     * 按拼音排序的比较器
     */
    private final PinyinComparator pinyinComparator = new PinyinComparator();
    /**
     * Used by filledData to get the pinyin of a nickname's first character; an empty result drops
     * that entry.
     */
    private final PinYinUtils mPinYinUtils = new PinYinUtils();

    private EmptyView emptyView;
    /**
     * One-based page index: a refresh resets it to 1, and a load-more increments it before the
     * request and decrements it on failure.
     */
    private int pageNo = 1;
    /**
     * Holds whether the last page came back full; it drives whether load-more stays enabled.
     */
    private boolean canLoad = true;

    /**
     * The context is only used to build the Intent. No "to_main" extra is added, so the back
     * button here just finishes.
     */
    public static void start(Context context, Fragment fragment) {
        fragment.startActivity(new Intent(context, FanActivity.class));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_fan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills toolbar, recyclerView and swipeRefreshLayout, which initData dereferences
        // directly.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        toolbar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View view) {
                // Callers that set "to_main" get MainActivity started before this screen finishes,
                // so back lands on the main screen.
                if (getIntent().getBooleanExtra("to_main",false)){
                    MainActivity.startNew(FanActivity.this);
                }
                finish();
            }
        });
        toolbar.getTvRight().setVisibility(View.GONE);
        toolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView view = toolbar.getTvRight();
                List<Fan> data = mAdapter.getData();
                // A label equal to TAG_MANAGER means normal mode, so this branch enters management
                // mode: it hides the back icon, shows Cancel on the left and sets isShow on every
                // row so the adapter can show checkboxes. setToolbarRight must run before
                // setToolbarTitle, because the title is derived from the label text it writes.
                if (TextUtils.equals(view.getText().toString(), TAG_MANAGER)) {
                    toolbar.getTitleBar().setNavigationIcon(null);
                    toolbar.getTvLeft().setVisibility(View.VISIBLE);
                    toolbar.getTvLeft().setText(getString(R.string.cancel));
                    for (Fan model : data) {
                        model.isShow = true;
                    }
                    mAdapter.notifyDataSetChanged();
                    setToolbarRight();
                    setToolbarTitle();
                } else {
                    // In management mode the label shows the delete count, so a click collects the
                    // selected rows' ids and models and sends them to removeData; with nothing
                    // selected an empty id list is still sent.
                    List<Integer> removeIds = new ArrayList<>();
                    List<Fan> selectData = new ArrayList<>();
                    for (Fan model : data) {
                        if (model.isSelect) {
                            removeIds.add(model.getAccountId());
                            selectData.add(model);
                        }
                    }
                    removeData(removeIds, selectData);
                }
            }
        });
        // Cancel returns to normal mode: back icon restored, left text hidden, isShow cleared on
        // every row and the label reset to TAG_MANAGER, with setToolbarTitle run last because it
        // reads that label.
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toolbar.getTitleBar().setNavigationIcon(R.mipmap.login_icon_back);
                toolbar.setIvRightGone(false);
                toolbar.getTvLeft().setVisibility(View.GONE);
                for (Fan model : mAdapter.getData()) {
                    model.isShow = false;
                }
                mAdapter.notifyDataSetChanged();
                TextView tvRight = toolbar.getTvRight();
                tvRight.setText(TAG_MANAGER);
                tvRight.setTextColor(ContextCompat.getColor(FanActivity.this, R.color.color50));
                setToolbarTitle();
            }
        });
        mAdapter = new FanAdapter();
        emptyView = new EmptyView(this);
        // Tapping the empty view reloads the first page.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Only these four child ids reach the child-click listener below, which branches on the
        // clicked view's id.
        mAdapter.addChildClickViewIds(R.id.tvFollow,R.id.tvNoFollow,R.id.ivChat,R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Fan sortModel=mAdapter.getData().get(position);
                // The follow state is read before acting: tvFollow only does something when
                // already following, and tvNoFollow only when not following.
                boolean followedStatus = sortModel.isFollowStatus();
                if (view.getId() == R.id.tvFollow) {
                    if (followedStatus) {
                        showCancelFollowDialog(sortModel, position);
                    }
                } else if (view.getId() == R.id.tvNoFollow) {
                    if (!followedStatus) {
                        RetrofitManager.getRetrofitManager().getMyService()
                                .followAccount(sortModel.getAccountId())
                                .compose(RxSchedulers.handleResult(FanActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        // After a successful follow, the stored follow count goes
                                        // up by one and the row is marked followed so the adapter
                                        // redraws its button.
                                        CurrentInfoSetting.INSTANCE.saveFollowNum(true,1);
                                        sortModel.setFollowStatus(true);
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        FanActivity.this.onError(t);
                                    }
                                });
                    }
                } else if (view.getId() == R.id.ivChat) {
                    // The account id is passed for both of those two parameters, and an empty
                    // string is passed last.
                    ChatActivity.start(FanActivity.this, false,sortModel.getImId(),sortModel.getNickname(),sortModel.getAccountId(),sortModel.getAccountId(),"");
                }else if (view.getId()==R.id.image){
                    PersonalCenterActivity.start(FanActivity.this,sortModel.getAccountId());
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> PersonalCenterActivity.start(FanActivity.this,mAdapter.getData().get(position).getAccountId()));
        // Each checkbox change recomputes the "Delete (n)" label.
        mAdapter.setOnCheckedChangeListener(new FanAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                setToolbarRight();
            }
        });
        // Pull-to-refresh reloads page 1, and load-more requests the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        loadData(true);
    }

    /**
     * 取消关注弹窗提示
     */
    BasePopupView popupView;
    /**
     * Both fields are replaced on every showCancelFollowDialog call, and the callbacks read
     * popupView through the field, so they act on the most recently built popup.
     */
    CommonChooseDialog chooseDialog;

    /**
     * Builds a cancel/confirm dialog for one row. Confirming sends a one-element AccountList to
     * followsDelete. On success it dismisses the popup, lowers the stored follow count by one,
     * marks the row unfollowed and posts a RemoveChatInfoEvent carrying that account's id and IM
     * id. On failure it only dismisses the popup and reports the error.
     */
    private void showCancelFollowDialog(Fan sortModel, int position) {
        chooseDialog = new CommonChooseDialog(FanActivity.this,
                getString(R.string.cancel_attention), getString(R.string.sure_cancel_attention_tip),
                getString(R.string.cancel),
                getString(R.string.sure));
        popupView = new XPopup.Builder(FanActivity.this)
                .hasShadowBg(true)
                .asCustom(chooseDialog);
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View view) {
                List<Integer> accountIds = new ArrayList<>();
                accountIds.add(sortModel.getAccountId());
                AccountList accountList = new AccountList(accountIds);
                RetrofitManager.getRetrofitManager().getMyService()
                        .followsDelete(accountList)
                        .compose(RxSchedulers.handleResult(FanActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                if (popupView != null) {
                                    popupView.dismiss();
                                }
                                CurrentInfoSetting.INSTANCE.saveFollowNum(false,1);
                                sortModel.setFollowStatus(false);
                                mAdapter.notifyDataSetChanged();
                                //发消息通知列表删掉他
                                List<RemoveChatInfo> removeChatInfos = new ArrayList<>();
                                removeChatInfos.add(new RemoveChatInfo(sortModel.getAccountId(), sortModel.getImId()));
                                EventBus.getDefault().post(new RemoveChatInfoEvent(removeChatInfos));
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                if (popupView != null) {
                                    popupView.dismiss();
                                }
                                FanActivity.this.onError(t);
                            }
                        });
            }
        });
        popupView
                .show();
    }

    /**
     * Counts the rows whose isSelect is set and shows the total next to the delete text in red;
     * for example, three checked rows give "Delete (3)". Called on entering management mode, on
     * each checkbox change and after a removal.
     */
    private void setToolbarRight() {
        int selectedCount = 0;
        List<Fan> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                selectedCount += 1;
            }
        }
        TextView tvRight = toolbar.getTvRight();
        String content = getString(R.string.delete) +
                " (" + selectedCount + ")";
        tvRight.setText(content);
        tvRight.setTextColor(ContextCompat.getColor(FanActivity.this, R.color.colorEC0000));
    }

    /**
     * The title is derived from the right label rather than from a separate flag, so the label has
     * to be updated before this runs.
     */
    private void setToolbarTitle() {
        if (TextUtils.equals(toolbar.getTvRight().getText().toString(), TAG_MANAGER)) {
            toolbar.setTitle(getString(R.string.fans));
        } else {
            toolbar.setTitle(getString(R.string.fans_management));
        }
    }

    /**
     * For example, after two load-mores pageNo is 3; a refresh sets it back to 1. Each request
     * asks for 20 items.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager().getMyService()
                .fans(pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<Fan>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<Fan> list) {
                        // filledData can return fewer items than the server sent, because entries
                        // with no nickname or no pinyin are dropped.
                        List<Fan> temp = new ArrayList<>();
                        temp.addAll(filledData(list));
                        if (isRefresh) {
                            // A refresh replaces the whole list, which also discards any
                            // management-mode flags on the old rows; a load-more appends.
                            mAdapter.setList(temp);
                        } else {
                            mAdapter.addData(temp);
                        }
                        updateRefresh(isRefresh, true);
                        // Load-more is decided from the server's page size, before filtering, so
                        // nameless entries on a full page do not turn load-more off.
                        canLoad = (list.size() >= 20);
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        updateRefresh(isRefresh, false);
                        // A failed load-more gives back its page number, so the next attempt asks
                        // for the same page; for example, 2 goes to 3, the request fails, and it
                        // returns to 2.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        FanActivity.this.onError(t);
                    }
                });
    }

    /**
     * 刷新
     *
     * @param isRefresh
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        // Ends whichever indicator started the request, passing whether it succeeded.
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * 移除数据
     */
    private void removeData(List<Integer> removeIds, List<Fan> removeData) {
        // On success each model is removed from the adapter by reference. These are the same
        // objects taken from the adapter's data, so they are found. The count label is then
        // recomputed, and the screen stays in management mode.
        IdList idList = new IdList(removeIds);
        RetrofitManager.getRetrofitManager().getMyService()
                .fansDelete(idList).compose(RxSchedulers.handleResult(FanActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        for (Fan model : removeData) {
                            mAdapter.remove(model);
                        }
                        setToolbarRight();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        FanActivity.this.onError(t);
                    }
                });
    }

    /**
     * 填充列表数据
     */
    private List<Fan> filledData(List<Fan> list) {
        // Builds a new Fan for each entry that has a nickname whose first character yields a
        // non-empty pinyin, copying the displayed fields across and setting name. sortLetters is
        // the pinyin's first letter in upper case when it is A–Z, otherwise "#". For example,
        // pinyin "li" gives "L", while pinyin starting with a non-letter gives "#". Entries that
        // fail either check are skipped.
        List<Fan> mSortList = new ArrayList<>();
        for (Fan model : list) {
            String name = model.getNickname();
            Fan sortModel = new Fan();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            String content = name.substring(0, 1);
            String s = mPinYinUtils.getStringPinYin(content);
            if (TextUtils.isEmpty(s)) {
                continue;
            } else {
                sortModel.name = name;
            }

            sortModel.setNickname(model.getNickname());
            sortModel.setAvatar(model.getAvatar());
            sortModel.setAccountId(model.getAccountId());
            sortModel.setImId(model.getImId());
            sortModel.setSignature(model.getSignature());
            sortModel.setLetterIndex(model.getLetterIndex());
            sortModel.setFollowStatus(model.isFollowStatus());

            // 取拼音首字母
            String sortString = s.substring(0, 1).toUpperCase(Locale.ROOT);
            // 正则表达式，判断首字母是否是英文字母
            Pattern pattern = Pattern.compile("[A-Z]");
            Matcher matcher = pattern.matcher(sortString);
            if (matcher.matches()) {
                sortModel.sortLetters = sortString.toUpperCase(Locale.ROOT);
            } else {
                sortModel.sortLetters = "#";
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }
}
