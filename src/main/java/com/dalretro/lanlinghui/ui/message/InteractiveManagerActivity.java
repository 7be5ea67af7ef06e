/*
 * Shows the signed-in user's interaction messages as a paged, pull-to-refresh list and lets them
 * follow back, reply, report, open the related content, or delete entries. A dropdown under the
 * centre title picks one of four filters; picking one stores its code in mType and reloads page 1.
 * The right-hand toolbar button switches a manager mode in which every row shows a checkbox, any
 * child tap toggles selection, and the bottom bar offers batch delete or clearing everything. A
 * refresh replaces mAdapter with a new adapter, so click listeners are bound again through
 * bindAdapterClick and the shared empty view is moved over. Network calls go through
 * RetrofitManager services, and each subscriber's onError ends in this activity's onError.
 */
package com.dalretro.lanlinghui.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.DividerItemDecoration;
import com.dalretro.lanlinghui.adapter.message.InteractiveManagerAdapter;
import com.dalretro.lanlinghui.adapter.message.InteractiveTypeAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.list.InteractiveList;
import com.dalretro.lanlinghui.entry.message.Interactive;
import com.dalretro.lanlinghui.entry.message.InteractiveType;
import com.dalretro.lanlinghui.entry.publish.request.CommentV2Request;
import com.dalretro.lanlinghui.entry.study.CourseVideo;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.comment.dialog.InputCommentDialog;
import com.dalretro.lanlinghui.ui.comment.dialog.ReportDialog;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.MyDynamicDetailsActivity;
import com.dalretro.lanlinghui.ui.my.activity.LawHelpVideoDetailsActivity;
import com.dalretro.lanlinghui.ui.my.activity.TutorialsVideoDetailsActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.utils.UnreadUtils;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.AppManager;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen has no presenter, so all of its state lives in these fields and every request is
 * issued from this class.
 */
public class InteractiveManagerActivity extends BaseActivity {

    private static final String TAG_MANAGER = MyApp.getInstance().getString(R.string.administration);
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerViewTitle)
    RecyclerView recyclerViewTitle;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.barView)
    View barView;
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.ivLowerUpper)
    ImageView ivLowerUpper;
    @BindView(R.id.centerLayout)
    LinearLayout centerLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    Toolbar titleBar;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_all_select)
    TextView tvAllCheck;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private EmptyView emptyView;
    /**
     * Replaced by a new instance on each refresh in loadData, so code that uses it must read the
     * field at call time rather than keep a reference.
     */
    private InteractiveManagerAdapter mAdapter;
    private InteractiveTypeAdapter mTitleAdapter;
    /**
     * Both fields are written and read only by showOneKeyDeleteDialog; the popup is stored so that
     * the dialog's buttons and the request callbacks can dismiss it.
     */
    CommonChooseDialog chooseDialog;
    BasePopupView popupView;
    /**
     * True while manager mode is on; loadData reads it so rows that arrive during that mode also
     * get their checkbox shown.
     */
    private boolean isManager;
    private int mType = 0;//0全部 1评论 2赞 3关注我

    /**
     * Backs the filter dropdown; each entry's type code matches an mType value, which is how
     * setType finds the selected row.
     */
    private final List<InteractiveType> interactiveTypeList = new ArrayList<>();
    /**
     * One-based page counter for interactives(); reset to 1 on refresh, raised before a load-more
     * request and lowered again if that request fails.
     */
    private int pageNo = 1;
    /**
     * Set from the size of the last page received; the same value is passed to the refresh layout
     * to allow or block load-more.
     */
    private boolean canLoad = true;

    /**
     * The context only builds the intent; the launch goes through the fragment.
     */
    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, InteractiveManagerActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before anything touches the @BindView fields.
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in onDestroy; while registered,
        // onMessageEvent can finish the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        //默认选中
        tvCenterTitle.setSelected(true);

        // Gives the spacer view the status bar's height so the toolbar sits below the status bar.
        barView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, BarUtils.getStatusBarHeight()));
        titleBar.setNavigationIcon(R.mipmap.login_icon_back);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppManager holds only this activity, the main screen is opened before
                // finishing so the user still lands somewhere in the app.
                if (AppManager.stackSize() == 1) {
                    MainActivity.start(InteractiveManagerActivity.this);
                }
                finish();
            }
        });
        setCenterTitle();
        centerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dropdown can't be opened while the right button reads cancel, which is its
                // label in manager mode. Opening it also calls setType so the current filter is
                // marked as chosen.
                if (!TextUtils.equals(tvRight.getText().toString(), getString(R.string.cancel))) {
                    if (frameLayout.getVisibility() == View.VISIBLE) {
                        chooseBillType(false);
                    } else {
                        chooseBillType(true);
                        setType();
                    }
                }
            }
        });
        // The left text button and the dropdown overlay both start hidden; the overlay is shown
        // only through chooseBillType.
        tvLeft.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);

        // Type codes 0 to 3 match the mType codes used by setCenterTitle and loadData.
        interactiveTypeList.add(new InteractiveType(getString(R.string.all_news), 0));
        interactiveTypeList.add(new InteractiveType(getString(R.string.comment), 1));
        interactiveTypeList.add(new InteractiveType(getString(R.string.fabulous), 2));
        interactiveTypeList.add(new InteractiveType(getString(R.string.attention_me), 3));

        mTitleAdapter = new InteractiveTypeAdapter();
        recyclerViewTitle.setAdapter(mTitleAdapter);
        recyclerViewTitle.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTitle.addItemDecoration(new DividerItemDecoration(this, 1, ColorUtils.getColor(R.color.color_ddd), 1));

        // @ClickLimit guards this handler against rapid repeat taps. Refresh is enabled again
        // because manager mode turns it off, and the reload starts from page 1 under the new
        // filter.
        mTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int position) {
                InteractiveType typeBean = mTitleAdapter.getItem(position);
                mType = typeBean.getType();
                setCenterTitle();
                chooseBillType(false);
                swipeRefreshLayout.setEnableRefresh(true);
                loadData(true);
            }
        });
        mTitleAdapter.setList(interactiveTypeList);

        mAdapter = new InteractiveManagerAdapter();
        // One empty view is made here and reused for the whole life of the screen; loadData moves
        // it to each new adapter.
        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        // Stable ids let the RecyclerView match rows across notifyDataSetChanged calls.
        mAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The first adapter gets its listeners here; each later adapter gets them in loadData.
        bindAdapterClick();

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open dropdown takes priority: the first tap only closes it and leaves manager
                // mode as it is.
                if (frameLayout.getVisibility() == View.VISIBLE) {
                    chooseBillType(false);
                } else {
                    List<Interactive> data = mAdapter.getData();
                    // The branch is picked from the button's current label: the administration
                    // label enters manager mode, anything else leaves it.
                    if (TextUtils.equals(tvRight.getText().toString(), getString(R.string.administration))) {
                        isManager = true;
                        tvRight.setText(getString(R.string.cancel));
                        for (Interactive bean : data) {
                            bean.setShow(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Pull-to-refresh is blocked in manager mode, since a refresh would
                        // replace the adapter along with the user's current selection.
                        swipeRefreshLayout.setEnableRefresh(false);
                        llBtm.setVisibility(View.VISIBLE);
                    } else {
                        isManager = false;
                        tvRight.setText(getString(R.string.live_more_live_manager));

                        // Leaving the mode clears both flags, so selections are not carried into a
                        // later manager session.
                        for (Interactive bean : data) {
                            bean.setShow(false);
                            bean.setSelect(false);
                        }
                        mAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setEnableRefresh(true);
                        llBtm.setVisibility(View.GONE);
                    }
                    // Updates the count in the delete button label to match the new selection.
                    setToolbarRight();
                }
            }
        });


        // Hides the checkboxes and resets the right button's label and colour; unlike the right
        // button's exit branch, it leaves isManager and the select flags as they are.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBar.setNavigationIcon(R.mipmap.login_icon_back);
                tvLeft.setVisibility(View.GONE);
                for (Interactive bean : mAdapter.getData()) {
                    bean.setShow(false);
                }
                mAdapter.notifyDataSetChanged();
                tvRight.setText(getString(R.string.administration));
                tvRight.setTextColor(ContextCompat.getColor(InteractiveManagerActivity.this, R.color.color50));
            }
        });

        // A pull reloads page 1 and a swipe up fetches the next page; loadData keeps pageNo in
        // step.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        // First load; the default filter is mType 0.
        loadData(true);

        // A tap on the dim overlay around the dropdown closes it.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBillType(false);
            }
        });

        tvCancel.setOnClickListener(v -> {
            chooseBillType(false);
            // The dropdown is closed first so the right button's click skips its close-only branch
            // and runs the exit-manager branch.
            tvRight.performClick();
        });
        // This button opens the clear-everything confirmation rather than selecting every row.
        tvAllCheck.setOnClickListener(v -> {
            showOneKeyDeleteDialog();
        });
        tvDelete.setOnClickListener(v -> {
            List<Interactive> data = mAdapter.getData();
            final List<Integer> deleteIdList = new ArrayList<>();
            final List<Interactive> deleteList = new ArrayList<>();
            // Item and id lists are built side by side: ids go to the server, while the items are
            // what removeData removes from the adapter once the server succeeds.
            for (Interactive model : data) {
                if (model.isSelect()) {
                    deleteList.add(model);
                    deleteIdList.add(model.getInteractiveId());
                }
            }

            // Empty selection: shows a hint and sends no request.
            if (deleteIdList.size() == 0) {
                ToastUtil.showToast(getString(R.string.please_select_a_message_to_delete));
                return;
            }

            ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.are_you_sure_you_want_to_delete_message), getString(R.string.cancel), getString(R.string.delete));
            BasePopupView area_popup = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(chooseDialog)
                    .show();
            chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View view) {
                    area_popup.dismiss();
                }

                @Override
                public void onDefine(View view) {
                    area_popup.dismiss();
                    // The popup is dismissed first; rows disappear only after the server reports
                    // success.
                    removeData(deleteIdList, deleteList);
                }
            });

        });
    }

    /**
     * Binds the listeners to whichever adapter mAdapter holds now, which is why loadData calls it
     * again after swapping adapters.
     */
    private void bindAdapterClick() {
        // The adapter reports its own checkbox toggles here so the delete button's count stays
        // current.
        mAdapter.setOnCheckedChangeListener(new InteractiveManagerAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {
                setToolbarRight();
            }
        });
        // Only the child view ids listed here reach onItemChildClick; a view id missing from this
        // list triggers nothing.
        mAdapter.addChildClickViewIds(R.id.tvFollow, R.id.tvNoFollow, R.id.more, R.id.reply, R.id.linearLayout, R.id.avatar, R.id.rootView, R.id.tvDelete, R.id.contentLayout);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Interactive interactive = mAdapter.getItem(position);
                // In manager mode every registered child view acts as a selection toggle, so
                // follow, reply and the other actions can't fire.
                if (interactive.isShow()) {
                    interactive.setSelect(!interactive.isSelect());
                    mAdapter.notifyItemChanged(position);
                    setToolbarRight();
                } else {
                    // Following a user who isn't followed yet and unfollowing a followed one go
                    // through different paths: unfollow asks for confirmation first, follow is
                    // sent at once.
                    if (view.getId() == R.id.tvFollow) {
                        showCancelFollowDialog(interactive, position);
                    } else if (view.getId() == R.id.tvNoFollow) {
                        // followAccount is called with the row's account id; handleResult is given
                        // the activity and the row changes only in onNext.
                        RetrofitManager.getRetrofitManager().getMyService().followAccount(interactive.getAccountId())
                                .compose(RxSchedulers.handleResult(InteractiveManagerActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                        // Updates the relationship locally so the row redraws
                                        // without a reload: FANS becomes FRIEND and NONE becomes
                                        // FOLLOW; any other value is left as it is.
                                        // saveFollowNum(true, 1) is called before this.
                                        if (TextUtils.equals(interactive.getContactsType(), "FANS")) {
                                            interactive.setContactsType("FRIEND");
                                        } else if (TextUtils.equals(interactive.getContactsType(), "NONE")) {
                                            interactive.setContactsType("FOLLOW");
                                        }
                                        mAdapter.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        InteractiveManagerActivity.this.onError(e);
                                    }
                                });
                    } else if (view.getId() == R.id.more) {

                        // The report popup is anchored above the tapped more button and centred
                        // horizontally on it.
                        ReportDialog reportDialog = new ReportDialog(InteractiveManagerActivity.this);
                        new XPopup.Builder(InteractiveManagerActivity.this)
                                .hasShadowBg(false)
                                .atView(view)
                                .popupPosition(PopupPosition.Top)
                                .isCenterHorizontal(true)
                                .asCustom(reportDialog)
                                .show();

                        reportDialog.setReportListener(new ReportDialog.MessageReportListener() {
                            @Override
                            public void onReport() {
                                // The report screen receives the row's targetId.
                                ChooseReportTypeActivity.startCommentLearnVideo(InteractiveManagerActivity.this, interactive.getTargetId());
                            }
                        });
                    } else if (view.getId() == R.id.reply) {
                        // Replying needs a passing chat credit check; otherwise a toast shows and
                        // no dialog opens.
                        if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
                            ToastUtil.showToast(getString(R.string.low_credit));
                            return;
                        }
                        InputCommentDialog codeDialog = new InputCommentDialog(InteractiveManagerActivity.this);
                        new XPopup.Builder(InteractiveManagerActivity.this)
                                .autoFocusEditText(true)
                                .isRequestFocus(true)
                                .autoOpenSoftInput(true).asCustom(codeDialog)
                                .show();
                        // The reply-to label is set to an empty string.
                        codeDialog.setReplyTo("");
                        codeDialog.setListener(new InputCommentDialog.CommentListener() {
                            @Override
                            public void onComment(int i, String s) {
                                int targetId = interactive.getTargetId();
                                int superiorId = interactive.getSuperiorId();
                                // Raw Flowable because each branch returns a different service
                                // call; it stays null when the type is not matched below.
                                Flowable flowable = null;
                                // Each comment service receives the same request shape: targetId,
                                // the fixed kind COMMENT and the typed text. The case labels
                                // choose only the endpoint; REPLY_COURSE_VIDEO_COMMENT and
                                // REPLY_LAW_VIDEO_COMMENT both call courseCommentV2.
                                switch (interactive.getInteractiveType()) {
                                    case "REPLY_LEARN_VIDEO":
                                    case "REPLY_LEARN_VIDEO_COMMENT":
                                        CommentV2Request learnCommentRequest = new CommentV2Request(targetId, "COMMENT", s);
                                        flowable = RetrofitManager.getRetrofitManager().getCommentService().learnCommentV2(learnCommentRequest);
                                        break;
                                    case "REPLY_DYNAMIC":
                                    case "REPLY_DYNAMIC_COMMENT":
                                        CommentV2Request dynamicCommentRequest = new CommentV2Request(targetId, "COMMENT", s);
                                        flowable = RetrofitManager.getRetrofitManager().getCommentService().dynamicCommentV2(dynamicCommentRequest);
                                        break;
                                    case "REPLY_VIDEO":
                                    case "REPLY_VIDEO_COMMENT":
                                        CommentV2Request videoCommentRequest = new CommentV2Request(targetId, "COMMENT", s);
                                        flowable = RetrofitManager.getRetrofitManager().getCommentService().videoCommentV2(videoCommentRequest);
                                        break;

                                    case "REPLY_COURSE_VIDEO_COMMENT":
                                        CommentV2Request courseCommentRequest = new CommentV2Request(targetId, "COMMENT", s);
                                        flowable = RetrofitManager.getRetrofitManager().getCommentService().courseCommentV2(courseCommentRequest);
                                        break;
                                    case "REPLY_LAW_VIDEO_COMMENT":
                                        CommentV2Request lawCommentRequest = new CommentV2Request(targetId, "COMMENT", s);
                                        flowable = RetrofitManager.getRetrofitManager().getCommentService().courseCommentV2(lawCommentRequest);
                                        break;
                                }

                                // Types outside the switch, such as likes or FOLLOW_ACCOUNT, leave
                                // flowable null, so nothing is sent and no toast appears.
                                if (flowable != null) {
                                    flowable.compose(RxSchedulers.handleResult(InteractiveManagerActivity.this))
                                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                                @Override
                                                public void onNext(Object o) {
                                                    ToastUtil.showToast(getString(R.string.reply_succeeded));
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    InteractiveManagerActivity.this.onError(e);
                                                }
                                            });
                                }

                            }
                        });
                    } else if (view.getId() == R.id.linearLayout) {
                        // The content area opens the related item; startDetails decides which of
                        // the two ids to use.
                        int targetId = interactive.getTargetId();
                        int superiorId = interactive.getSuperiorId();
                        startDetails(interactive, targetId, superiorId);

                    } else if (view.getId() == R.id.avatar) {
                        // The avatar opens the profile of the account that made the interaction.
                        PersonalCenterActivity.start(InteractiveManagerActivity.this,interactive.getAccountId());
                    } else if (view.getId() == R.id.tvDelete) {
                        // Per-row delete confirms first and then deletes only this one entry.
                        ChooseDialog chooseDialog = new ChooseDialog(InteractiveManagerActivity.this, getString(R.string.are_you_sure_you_want_to_delete_message), getString(R.string.cancel), getString(R.string.delete));
                        BasePopupView area_popup = new XPopup.Builder(InteractiveManagerActivity.this)
                                .hasShadowBg(true)
                                .asCustom(chooseDialog)
                                .show();
                        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                            @Override
                            public void onCancel(View view) {
                                area_popup.dismiss();
                            }

                            @Override
                            public void onDefine(View view) {
                                area_popup.dismiss();
                                List<Integer> deleteList = new ArrayList<>();
                                // Wraps the single id in a list because interactiveDelete takes an
                                // InteractiveList; false goes in the second argument, whereas the
                                // clear-all request sends an empty list with true.
                                deleteList.add(interactive.getInteractiveId());
                                RetrofitManager.getRetrofitManager().getMessageService()
                                        .interactiveDelete(new InteractiveList(deleteList, false))
                                        .compose(RxSchedulers.handleNullResult(InteractiveManagerActivity.this))
                                        .subscribe(new LlhFlowableSubscriber<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                // Removal by object rather than by position, so the
                                                // row is still found if the list changed while the
                                                // request was running.
                                                mAdapter.remove(interactive);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                InteractiveManagerActivity.this.onError(e);
                                            }
                                        });

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Unfollow confirmation; popupView here is a local that hides the field of the same name, so
     * this dialog never touches the clear-all popup.
     */
    private void showCancelFollowDialog(Interactive interactive, int position) {
        CommonChooseDialog chooseDialog = new CommonChooseDialog(this, getString(R.string.cancel_attention),
                getString(R.string.sure_cancel_attention_tip), getString(R.string.cancel), getString(R.string.sure));
        // The popup is built without show() so the listener below can close over popupView before
        // the dialog appears.
        BasePopupView popupView = new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(chooseDialog);

        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View view) {
                List<Integer> followList = new ArrayList<>();
                followList.add(interactive.getAccountId());
                RetrofitManager.getRetrofitManager().getMyService().followsDelete(new AccountList(followList))
                        .compose(RxSchedulers.handleResult(InteractiveManagerActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // On success the stored follow count is updated through
                                // saveFollowNum(false, 1), then the relationship is rolled back
                                // locally: FRIEND becomes FANS and FOLLOW becomes NONE; other
                                // values stay as they are.
                                popupView.dismiss();
                                CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                                if (TextUtils.equals(interactive.getContactsType(), "FRIEND")) {
                                    interactive.setContactsType("FANS");
                                } else if (TextUtils.equals(interactive.getContactsType(), "FOLLOW")) {
                                    interactive.setContactsType("NONE");
                                }
                                mAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                popupView.dismiss();
                                InteractiveManagerActivity.this.onError(e);
                            }
                        });
            }
        });
        // Shown only after the listener is set, so both buttons already work when it appears.
        popupView.show();
    }

    /**
     * Returns true when every loaded row is selected; for an empty list the loop never runs, so
     * the result is also true.
     */
    private boolean isCheckAll() {
        List<Interactive> data = mAdapter.getData();
        for (Interactive interactive : data) {
            if (!interactive.isSelect()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Chooses the screen from the interaction type. Likes on a piece of content check only
     * messageRootState and open targetId, while comment-related types first check
     * videoAndDynamicState for the parent content and then open superiorId. DELETED or SHIELD
     * block navigation with a toast, except a deleted comment, which shows a toast and still opens
     * the parent.
     */
    private void startDetails(Interactive interactive, int targetId, int superiorId) {

        switch (interactive.getInteractiveType()) {
            case "FAVOUR_VIDEO":
                // For a direct like of a video, the message root is the video itself, so its state
                // alone decides.
                if (TextUtils.equals(interactive.getMessageRootState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.interactive_1));
                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "SHIELD")) {
                    ToastUtil.showToast(getString(R.string.interactive_2));
                    return;
                }
                startVideo(targetId);
                break;
            case "REPLY_VIDEO":
            case "LIKE_VIDEO_COMMENT":
            case "REPLY_VIDEO_COMMENT":
                // Checks run in order: deleted parent content stops everything, a shielded root
                // stops, and a deleted comment only warns. For example, a REPLY_VIDEO whose
                // messageRootState is DELETED and whose videoAndDynamicState is anything other
                // than DELETED shows comment_deleted and then opens superiorId.
                if (TextUtils.equals(interactive.getVideoAndDynamicState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.interactive_1));
                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "SHIELD")) {
                    ToastUtil.showToast(getString(R.string.interactive_2));

                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.comment_deleted));
                    startVideo(superiorId);
                    return;
                }
                startVideo(superiorId);
                break;

            // Same pattern as the video cases, with the learn-video messages and screen.
            case "FAVOUR_LEARN_VIDEO":
                if (TextUtils.equals(interactive.getMessageRootState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.interactive_3));
                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "SHIELD")) {
                    ToastUtil.showToast(getString(R.string.interactive_4));
                    return;

                }
                startLearnVideo(targetId);
                break;
            case "REPLY_LEARN_VIDEO":
            case "LIKE_LEARN_VIDEO_COMMENT":
            case "REPLY_LEARN_VIDEO_COMMENT":
                if (TextUtils.equals(interactive.getVideoAndDynamicState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.interactive_3));
                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "SHIELD")) {
                    ToastUtil.showToast(getString(R.string.interactive_4));
                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.comment_deleted));
                    startLearnVideo(superiorId);
                    return;
                }
                startLearnVideo(superiorId);
                break;

            // Course comments have no direct-like case here; they follow the parent-then-comment
            // checks and open the course by superiorId.
            case "LIKE_COURSE_VIDEO_COMMENT":
            case "REPLY_COURSE_VIDEO_COMMENT":
                if (TextUtils.equals(interactive.getVideoAndDynamicState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.course_video_dont_exist));
                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "SHIELD")) {
                    ToastUtil.showToast(getString(R.string.course_video_hidden));
                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.comment_deleted));
                    startCourseVideo(superiorId);
                    return;
                }
                startCourseVideo(superiorId);
                break;

            // Law-video comments mirror the course case but show the law-video messages and open
            // startLawVideo.
            case "LIKE_LAW_VIDEO_COMMENT":
            case "REPLY_LAW_VIDEO_COMMENT":
                if (TextUtils.equals(interactive.getVideoAndDynamicState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.law_video_dont_exist));
                    return;

                } else if (TextUtils.equals(interactive.getMessageRootState(), "SHIELD")) {
                    ToastUtil.showToast(getString(R.string.law_video_hidden));
                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.comment_deleted));
                    startLawVideo(superiorId);
                    return;
                }
                startLawVideo(superiorId);
                break;

            // Dynamic posts follow the same split: a direct like opens targetId, comment-related
            // types open superiorId.
            case "FAVOUR_DYNAMIC":
                if (TextUtils.equals(interactive.getMessageRootState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.interactive_5));
                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "SHIELD")) {
                    ToastUtil.showToast(getString(R.string.interactive_6));
                    return;

                }
                startDynamic(targetId);
                break;
            case "REPLY_DYNAMIC":
            case "REPLY_DYNAMIC_COMMENT":
            case "LIKE_DYNAMIC_COMMENT":
                if (TextUtils.equals(interactive.getVideoAndDynamicState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.interactive_5));
                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "SHIELD")) {
                    ToastUtil.showToast(getString(R.string.interactive_6));
                    return;
                } else if (TextUtils.equals(interactive.getMessageRootState(), "DELETED")) {
                    ToastUtil.showToast(getString(R.string.comment_deleted));
                    startDynamic(superiorId);
                    return;
                }
                startDynamic(superiorId);
                break;
            // Follow messages and any unlisted type open nothing when tapped.
            case "FOLLOW_ACCOUNT":
            default:
                break;
        }
    }

    /**
     * Fetches the post first because the detail screen is started with the fetched bean, not with
     * an id.
     */
    private void startDynamic(int dynamicId) {
        RetrofitManager.getRetrofitManager().getDynamicService().dynamicDetail(dynamicId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<DynamicBean>() {
                    @Override
                    public void onNext(DynamicBean detail) {
                        MyDynamicDetailsActivity.start(InteractiveManagerActivity.this, detail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        InteractiveManagerActivity.this.onError(e);
                    }
                });
    }


    /**
     * The detail fetch only gates navigation: the screen opens with the original courseId once the
     * fetch succeeds, and a failure ends in onError without opening it.
     */
    private void startLearnVideo(int courseId) {
        RetrofitManager.getRetrofitManager().getStudyService()
                .learnVideo(courseId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<LearnVideo>() {
                    @Override
                    public void onNext(LearnVideo courseVideo) {
                        LearnVideoDetailsActivity.start(InteractiveManagerActivity.this, courseId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        InteractiveManagerActivity.this.onError(e);
                    }
                });
    }


    /**
     * Uses rxFSchedulerHelper rather than handleResult, so the raw BaseResp arrives here and its
     * status has to be checked by hand.
     */
    private void startCourseVideo(int courseId) {
        RetrofitManager.getRetrofitManager().getStudyService()
                .getCourseDetail(courseId)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp<CourseVideo>>() {
                    @Override
                    public void onNext(BaseResp<CourseVideo> courseVideoBaseResp) {
                        // A failed status is turned into a BaseThrowable with the server's code
                        // and message and sent through the same onError path as network errors;
                        // only success opens the screen, using the course id from the response.
                        if (courseVideoBaseResp.resultStatus) {
                            CourseVideo courseVideo = courseVideoBaseResp.resultData;
                            TutorialsVideoDetailsActivity.start(InteractiveManagerActivity.this, courseVideo.getCourseId());
                        } else {
                            InteractiveManagerActivity.this.onError(new BaseThrowable(courseVideoBaseResp.errorCode, courseVideoBaseResp.errorMessage));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        InteractiveManagerActivity.this.onError(e);
                    }
                });
    }

    /**
     * Same request and status handling as startCourseVideo; only the screen started on success
     * differs.
     */
    private void startLawVideo(int courseId) {
        RetrofitManager.getRetrofitManager().getStudyService()
                .getCourseDetail(courseId)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp<CourseVideo>>() {
                    @Override
                    public void onNext(BaseResp<CourseVideo> courseVideoBaseResp) {
                        if (courseVideoBaseResp.resultStatus) {
                            CourseVideo courseVideo = courseVideoBaseResp.resultData;
                            LawHelpVideoDetailsActivity.start(InteractiveManagerActivity.this, courseVideo.getCourseId());
                        } else {
                            InteractiveManagerActivity.this.onError(new BaseThrowable(courseVideoBaseResp.errorCode, courseVideoBaseResp.errorMessage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        InteractiveManagerActivity.this.onError(e);
                    }
                });
    }

    /**
     * The browser screen takes a list, so the single video is wrapped in a one-element list built
     * from the detail's cover video info.
     */
    private void startVideo(int videoId) {
        RetrofitManager.getRetrofitManager().getShortVideoService()
                .fetchVideoDetail(videoId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<VideoDetail>() {
                    @Override
                    public void onNext(VideoDetail detail) {
                        VideoInfo videoData = detail.coverVideoInfo();
                        ArrayList<VideoInfo> videoList = new ArrayList<>();
                        videoList.add(videoData);
                        ComplexVideoBrowserActivity.start(InteractiveManagerActivity.this, videoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        InteractiveManagerActivity.this.onError(e);
                    }
                });
    }

    /**
     * Type codes outside 0 to 3 leave the title text unchanged.
     */
    private void setCenterTitle() {
        switch (mType) {
            case 0:
                tvCenterTitle.setText(getString(R.string.all_news));
                break;
            case 1:
                tvCenterTitle.setText(getString(R.string.comment));
                break;
            case 2:
                tvCenterTitle.setText(getString(R.string.fabulous));
                break;
            case 3:
                tvCenterTitle.setText(getString(R.string.attention_me));
                break;
        }
    }

    /**
     * Shows or hides the dropdown and flips the arrow icon to match; every open and close of the
     * filter list goes through here.
     */
    private void chooseBillType(boolean isOpen) {
        frameLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        ivLowerUpper.setImageResource(isOpen ? R.mipmap.ic_upper : R.mipmap.ic_lower);
    }

    /**
     * Marks the entry whose code equals mType as chosen and clears the others, then redraws the
     * list.
     */
    public void setType() {
        for (InteractiveType bean : interactiveTypeList) {
            bean.setChoose(bean.getType() == mType);
        }
        mTitleAdapter.notifyDataSetChanged();
    }


    /**
     * Batch delete behind the bottom bar's delete button. Rows are removed only in onNext, so a
     * failed request leaves the list and the selection untouched for a retry.
     */
    final void removeData(List<Integer> deleteIdList, List<Interactive> deleteList) {
        RetrofitManager.getRetrofitManager().getMessageService()
                .interactiveDelete(new InteractiveList(deleteIdList, false))
                .compose(RxSchedulers.handleNullResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Removes each confirmed item by object; the full notify after the loop
                        // redraws the list once everything is gone.
                        for (Interactive model : deleteList) {
                            mAdapter.remove(model);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Recounts the selection so the delete label drops the removed rows from
                        // its count.
                        setToolbarRight();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        InteractiveManagerActivity.this.onError(e);
                    }
                });
    }

    /**
     * Stops whichever indicator belongs to the request: the pull header for a refresh, the footer
     * for a load-more.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Loads one page of 20 for the current filter. A refresh rebuilds the adapter from scratch,
     * while a load-more appends to the existing one.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            // The counter moves before the request is sent; onError undoes the increment for
            // load-more. For example, with page 3 shown, a load-more asks for page 4, and if it
            // fails pageNo returns to 3 so the next swipe asks for page 4 again.
            pageNo = 1;
        } else {
            pageNo++;
        }

        // mType 1, 2 and 3 map to COMMENT, FAVOUR and AT_ME; mType 0, or any other value, sends
        // the empty type.
        String type = "";
        if (mType == 1) type = "COMMENT";
        else if (mType == 2) type = "FAVOUR";
        else if (mType == 3) type = "AT_ME";
        RetrofitManager.getRetrofitManager().getMessageService()
                .interactives(type, pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<Interactive>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<Interactive> data) {
                        UnreadUtils.sendInteractive(0);
                        updateRefresh(isRefresh, true);

                        // A full page suggests more may follow: 20 rows enable load-more, while 13
                        // rows, or an empty page, disable it.
                        canLoad = data.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);

                        // Rows arriving while manager mode is on get their checkbox so they match
                        // the rows already shown.
                        if (isManager) {
                            for (Interactive interactive : data) {
                                interactive.setShow(true);
                            }
                        }
                        // A refresh swaps in a new adapter instead of resetting the old one, so
                        // adapter listeners and the empty view must be moved over by the steps
                        // below.
                        if (isRefresh) {
                            mAdapter = new InteractiveManagerAdapter();
                            mAdapter.setList(data);
                            // The empty view still sits in the old adapter's empty layout.
                            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setHasStableIds(true);
                            recyclerView.setAdapter(mAdapter);
                            // The new adapter starts with no listeners; without this call, taps
                            // and checkbox changes after a refresh would do nothing.
                            bindAdapterClick();
                        } else {
                            mAdapter.addData(data);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        updateRefresh(isRefresh, false);
                        if (!isRefresh) {
                            // Only a failed load-more rolls the counter back; a failed refresh
                            // leaves it at 1.
                            pageNo--;
                        }
                        InteractiveManagerActivity.this.onError(e);

                    }
                });
    }

    /**
     * Clear-all confirmation. It stores the dialog and popup in fields, so the buttons and
     * callbacks dismiss the current popup.
     */
    private void showOneKeyDeleteDialog() {
        chooseDialog = new CommonChooseDialog(this, getString(R.string.clear_data),
                getString(R.string.celar_data_tip), getString(R.string.cancel), getString(R.string.sure));
        // The listener is set before popupView is assigned, but its buttons can only be pressed
        // after show(), by which point the field holds this popup.
        chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View view) {
                showLoading("");
                // An empty id list with true asks the server to delete every interaction, not just
                // the selected ones.
                RetrofitManager.getRetrofitManager().getMessageService()
                        .interactiveDelete(new InteractiveList(new ArrayList<>(), true))
                        .compose(RxSchedulers.handleNullResult(InteractiveManagerActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                hideLoading();
                                popupView.dismiss();
                                //退出管理状态
                                isManager = false;
                                tvRight.setText(getString(R.string.live_more_live_manager));
                                swipeRefreshLayout.setEnableRefresh(true);
                                llBtm.setVisibility(View.GONE);

                                // The reload completes later, so setToolbarRight on the next line
                                // still counts against the adapter currently shown.
                                loadData(true);
                                setToolbarRight();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                InteractiveManagerActivity.this.onError(e);
                                hideLoading();
                                popupView.dismiss();
                            }
                        });
            }
        });
        // The popup is shown only after the listener is attached.
        popupView = new XPopup.Builder(InteractiveManagerActivity.this)
                .hasShadowBg(true)
                .asCustom(chooseDialog);
        popupView.show();
    }

    /**
     * The system handles the back press first; then, when AppManager still counts a single
     * activity, the main screen is started so the user stays in the app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppManager.stackSize() == 1) {
            MainActivity.start(this);
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_message_interactive_manager;
    }

    /**
     * No presenter is used; every request is made directly from this activity.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Called on the main thread because the handler may finish the activity; code 128 closes this
     * screen and every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == 128) {
            finish();
        }
    }

    /**
     * Counts the selected rows in the current adapter and writes the count into the delete
     * button's label.
     */
    private void setToolbarRight() {
        List<Interactive> data = mAdapter.getData();
        int i = 0;
        for (int x = 0; x < data.size(); x++) {
            if (data.get(x).isSelect()) {
                i++;
            }
        }
        // For example, three selected rows give the delete text followed by " (3)", while zero
        // shows the bare delete text.
        if (i > 0) {
            tvDelete.setText(getString(R.string.delete) + " (" + i + ")");
        } else {
            tvDelete.setText(getString(R.string.delete));
        }
    }
}
