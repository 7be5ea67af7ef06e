/*
 * Lets the user pick a reason for reporting an item and then hands the choice on to
 * ReportActivity. Each static starter puts the item id, a numeric kind from InformReportType and,
 * for some kinds, a source label or a group id into the Intent. initData reads the kind, sets up
 * the list and calls loadData, which maps the kind to a reason group and fills the adapter from
 * the common service. Tapping a reason's name adds its inform type to this Activity's own Intent
 * and passes that Intent to ReportActivity.start. A result with REPORT_REQUEST_CODE and RESULT_OK
 * closes this screen.
 */
package com.dalretro.lanlinghui.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.ReportTypeAdapter;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.DividerItemDecoration;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.InformBean;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import java.util.List;

/**
 * description：选择举报类型
 */
public class ChooseReportTypeActivity extends BaseActivity {
    /**
     * Numeric report kinds sent as INFORM_REPORT_TYPE; loadData groups them into reason groups.
     * The values are not in declaration order (ROOM_USER is 10, ANSWER is 13), so compare by name,
     * not by position.
     */
    public interface InformReportType {
        //评论课堂视频
        int COMMENT_VIDEO = 1;
        //评论课程详情
        int COMMENT_LEARN_VIDEO = 2;
        //评论动态
        int COMMENT_DYNAMIC = 3;
        //视频
        int VIDEO = 4;
        //课程
        int LEARN_VIDEO = 5;
        //动态
        int DYNAMIC = 6;
        //直播
        int LIVE = 7;
        //用户
        int USER = 8;
        //学苑评论
        int COMMENT_TUTORIALS = 9;
        //评论送朗诵
        int COMMENT_ANSWER = 12;
        //送朗诵举报
        int ANSWER = 13;
        //举报指定成员
        int ROOM_USER = 10;
        //问答
        int QUESTION = 11;
    }


    /**
     * Source label set only by the comment, question and answer starters; the VIDEO, LEARN_VIDEO,
     * DYNAMIC, LIVE, USER and ROOM_USER starters leave it unset.
     */
    public static final String FROM_TYPE = "from_type";
    public static final String REPORT_ID = "report_id";
    public static final String INFORM_REPORT_TYPE = "inform_report_type";
    public static final String GROUP_ID = "group_id";
    /**
     * Written into the Intent only when a reason is tapped, and holds that reason's inform type.
     */
    public static final String INFORM_TYPE = "inform_type";
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.rvReportType)
    RecyclerView rvReportType;

    private ReportTypeAdapter mAdapter;
    /**
     * Kind read from the Intent in initData; both loadData and the click handler branch on it.
     */
    private int inFormType;
    /**
     * Read only for ROOM_USER; for any other kind it stays 0.
     */
    private int groupId;
    private EmptyView emptyView;

    /**
     * Each starter follows this pattern: the item id goes under REPORT_ID and the fixed kind under
     * INFORM_REPORT_TYPE, started with plain startActivity.
     */
    public static void startCommentVideo(Activity context, int reportId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(FROM_TYPE, "VIDEO");
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.COMMENT_VIDEO);
        context.startActivity(intent);
    }


    /**
     * 课程
     */
    public static void startCommentLearnVideo(Activity context, int reportId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(FROM_TYPE, "LEARN_VIDEO");
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.COMMENT_LEARN_VIDEO);
        context.startActivity(intent);
    }

    public static void startCommentDynamic(Activity context, int reportId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(FROM_TYPE, "DYNAMIC");
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.COMMENT_DYNAMIC);
        context.startActivity(intent);
    }

    /*学苑评论  点击选择举报*/
    public static void startCommentTutorials(Activity context, int reportId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(FROM_TYPE, "COURSE");
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.COMMENT_TUTORIALS);
        context.startActivity(intent);
    }

    /*学苑评论*/
    public static void startCommentLaw(Activity context, int reportId) {
        // Differs from startCommentTutorials only in the "LAW" label; both send COMMENT_TUTORIALS,
        // so loadData fetches the "CONTENT" group.
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(FROM_TYPE, "LAW");
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.COMMENT_TUTORIALS);
        context.startActivity(intent);
    }

    /*问答朗诵评论*/
    public static void startCommentAnswer(Activity context, int reportId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(FROM_TYPE, "ANSWER");
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.COMMENT_ANSWER);
        context.startActivity(intent);
    }

    /*问答*/
    public static void startQuestion(Activity context, int reportId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(FROM_TYPE, "FAQS");
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.QUESTION);
        context.startActivity(intent);
    }

    /*朗诵*/
    public static void startAnswer(Activity context, int reportId) {
        // Uses the same "FAQS" label as startQuestion but kind ANSWER (13); both kinds map to the
        // "FAQS" reason group.
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(FROM_TYPE, "FAQS");
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.ANSWER);
        context.startActivity(intent);
    }

    /*视频*/
    public static void startVideo(Activity context, int reportId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.VIDEO);
        context.startActivity(intent);
    }


    /**
     * 课程
     */
    public static void startLearnVideo(Activity context, int reportId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.LEARN_VIDEO);
        context.startActivity(intent);
    }

    /**
     * 动态
     */
    public static void startDynamic(Activity context, int reportId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.DYNAMIC);
        context.startActivity(intent);
    }

    /**
     * 直播
     */
    public static void startLive(Activity context, int reportId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.LIVE);
        context.startActivity(intent);
    }

    /**
     * 用户
     */
    public static void startUser(Activity context, int reportId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.USER);
        context.startActivity(intent);
    }

    /**
     * The only starter that also sends a group id, which initData reads back because the kind is
     * ROOM_USER.
     */
    public static void startRoomUser(Activity context, int reportId, int groupId) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(INFORM_REPORT_TYPE, InformReportType.ROOM_USER);
        intent.putExtra(GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; loadData calls the network service directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_choose_report_type;
    }

    @Override
    public void initData() {
        // With no kind extra the kind falls back to VIDEO (4), which loads the "CONTENT" group.
        inFormType = getIntent().getIntExtra(INFORM_REPORT_TYPE, InformReportType.VIDEO);
        if (inFormType == InformReportType.ROOM_USER) {
            groupId = getIntent().getIntExtra(GROUP_ID, 0);
        }
        mAdapter = new ReportTypeAdapter();
        rvReportType.setLayoutManager(new LinearLayoutManager(this));
        rvReportType.setAdapter(mAdapter);
        rvReportType.addItemDecoration(new DividerItemDecoration(this, 1,
                ColorUtils.getColor(R.color.video_browser_color_F2), 1));
        emptyView = new EmptyView(this);
        // Tapping the empty view retries loadData; the goPublish callback does nothing here.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void goPublish(View view) {
            }

            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        // The same emptyView is also handed to the subscriber in loadData.
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on a row's tvName child opens the report screen; other child clicks
                // are ignored.
                if (view.getId() == R.id.tvName) {
                    InformBean bean = mAdapter.getItem(position);
                    // The extras are added to this Activity's own Intent, so REPORT_ID and
                    // FROM_TYPE from the starter travel on with the chosen inform type.
                    getIntent().putExtra(INFORM_TYPE, bean.getInformType());
                    // Rewrites the kind with the value read in initData, so a missing extra now
                    // arrives as VIDEO explicitly.
                    getIntent().putExtra(INFORM_REPORT_TYPE, inFormType);
                    if (inFormType == InformReportType.ROOM_USER) {
                        getIntent().putExtra(GROUP_ID, groupId);
                    }
                    // The changed Intent itself is passed on; a second tap overwrites INFORM_TYPE
                    // on the same Intent.
                    ReportActivity.start(ChooseReportTypeActivity.this, getIntent());
                }
            }
        });
        loadData();
    }

    private void loadData() {
        // Maps the kind to a reason group, falling through to "CONTENT". Examples: startLive sends
        // 7, giving "LIVE"; startRoomUser sends 10, giving "ACCOUNT"; startAnswer sends 13, giving
        // "FAQS"; startCommentVideo sends 1, giving "CONTENT".
        String informGroup = "CONTENT";
        if (inFormType == InformReportType.LIVE) {
            informGroup = "LIVE";
        } else if (inFormType == InformReportType.USER
                || inFormType == InformReportType.ROOM_USER) {
            informGroup = "ACCOUNT";
        } else if (inFormType == InformReportType.QUESTION
                || inFormType == InformReportType.COMMENT_ANSWER ||
                inFormType == InformReportType.ANSWER) {
            informGroup = "FAQS";
        }
        RetrofitManager.getRetrofitManager()
                .getCommonService()
                .getInformList(informGroup)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<InformBean>>(emptyView, true) {
                    @Override
                    public void onNext(List<InformBean> informBeans) {
                        // setList replaces the whole list, so a retry from the empty view does not
                        // append duplicate rows.
                        mAdapter.setList(informBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, so toolbar and rvReportType are only filled
        // from that point on.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when the report screen answers REPORT_REQUEST_CODE with
        // RESULT_OK; a cancelled report leaves the reason list open.
        if (requestCode == ReportActivity.REPORT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
