/*
 * Shows live-room chat as a vertical list, capped at 180dp, that stacks from the bottom and is fed
 * by the ILiveComment room callbacks. Audience entries, text messages and gift messages are
 * appended to commentDataList, the list the adapter was built with. The adapter is then refreshed,
 * and the view scrolls to the newest row only if the user was already at the bottom. A single
 * header row shows a timed notice that is hidden by a runnable posted on the main-thread handler.
 * Taps on a row's message text report the sender's account id to the OnLiveCommentListener, except
 * on notice rows.
 */
package com.dalretro.lanlinghui.ui.live.view;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.live.CommentAdapter;
import com.dalretro.lanlinghui.entry.live.CommentBean;
import com.dalretro.txlive.common.bean.CommentType;
import com.dalretro.txlive.common.inter.ILiveComment;
import com.dalretro.txlive.common.widget.MaxHeightRecyclerView;
import com.dalretro.txlive.mlvb.MLVBLiveRoomImpl;
import com.dalretro.txlive.mlvb.commondef.AnchorInfo;

import java.util.ArrayList;

/**
 * 直播间互动消息view
 */
public class LiveCommentView extends FrameLayout implements ILiveComment {

    private static final String TAG = LiveCommentView.class.getSimpleName();
    private MaxHeightRecyclerView rvComment;
    private CommentAdapter mAdapter;
    private Handler mHandler;
    ArrayList<CommentBean> commentDataList = new ArrayList<>();
    private LiveCommentView.OnLiveCommentListener listener;
    /**
     * Starts true so the first messages scroll into view automatically; after that, only the
     * scroll listener changes it.
     */
    boolean needScrollToBottom = true;

    public LiveCommentView(Context context) {
        super(context);
        init();
    }

    public LiveCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mHandler = new Handler(getContext().getMainLooper());
        initView();
    }

    private void initView() {
        rvComment = new MaxHeightRecyclerView(getContext());
        rvComment.setMaxHeight(ConvertUtils.dp2px(180));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(true);
        rvComment.setLayoutManager(layoutManager);
        rvComment.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new CommentAdapter(commentDataList);
        rvComment.setAdapter(mAdapter);
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    // True only while the last row is visible. With 10 rows, a last visible
                    // position of 9 exceeds 8, but a position of 8 does not. With no rows,
                    // findLastVisibleItemPosition gives -1, which still exceeds -2.
                    needScrollToBottom = lastVisibleItem > mAdapter.getItemCount() - 2;
                }
            }
        });

        mAdapter.addChildClickViewIds(R.id.msg_tv);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentBean item = (CommentBean) adapter.getItem(position);
                // Notice rows carry no user to open, so taps on them are ignored.
                if (item.commentType == CommentType.NOTICE) {
                    return;
                }
                if (listener != null) {
                    listener.onUser(item.getAccountId());
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        addView(rvComment);

    }

    public void clearData() {
        mAdapter.setList(null);
    }

    private void requestScrollToBottom() {
        if (!needScrollToBottom){
            return;
        }
        // Runs only after a row has been added, so the count is at least 1 and the target index is
        // valid.
        rvComment.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public void onAnchorEnter(AnchorInfo info) {
        Log.e(TAG, "onAnchorEnter :" + info.userID);

    }

    @Override
    public void onAnchorExit(AnchorInfo info) {
        Log.e(TAG, "onAnchorExit :" + info.userID);
    }

    @Override
    public void onAudienceEnter(MLVBLiveRoomImpl.MyMessage message) {
        // Entry rows have empty content; the user id and name come from the room message.
        commentDataList.add(new CommentBean(CommentType.ENTER_ROOM, message.userid, message.userName, ""));
        mAdapter.notifyDataSetChanged();
        requestScrollToBottom();
    }


    @Override
    public void onAudienceExit(MLVBLiveRoomImpl.MyMessage message) {
        Log.e(TAG, "onAudienceExit :" + message.userid);
    }

    @Override
    public void onRecvRoomTextMsg(String roomId, int userId, String userName, String userAvatar, String content) {

        commentDataList.add(new CommentBean(CommentType.COMMON, userId, userName, content));
        mAdapter.notifyDataSetChanged();
        requestScrollToBottom();
    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String cmd, MLVBLiveRoomImpl.MyMessage message) {

    }

    @Override
    public void onRecvRoomGiftMsg(String roomId, int userId, String userName, String userAvatar, String content) {
        if (content == null) {
            return;
        }
        // Content must hold at least four ';'-separated fields: name, icon, amount and type, with
        // any extra fields ignored. Only the text before the first '|||' is kept as the name. For
        // example, 'Rose|||x;rose.png;3;1' yields name 'Rose', icon 'rose.png', amount 3 and type
        // '1'.
        String[] s = content.split(";");
        if (s.length < 4) {
            Log.e(TAG, "onRecvRoomGiftMsg invalid content");
            return;
        }
        String giftName = s[0];
        if (s[0].contains("|||")) {
            giftName = s[0].split("\\|\\|\\|")[0];
        }

        String giftIcon = s[1];
        int giftAmount;
        try {
            // A non-numeric amount drops the whole message instead of showing it.
            giftAmount = Integer.parseInt(s[2]);
        } catch (NumberFormatException e) {
            Log.e(TAG, "onRecvRoomGiftMsg invalid gift amount");
            return;
        }
        String giftType = s[3];

        // The parsed amount goes into the bean, while the display count is then set to 1 whatever
        // that amount is.
        ShowGiftBean showGiftBean = new ShowGiftBean(userName, userAvatar, giftName, giftIcon, giftAmount, giftType);
        //礼物显示的数量
        showGiftBean.setNum(1);

        commentDataList.add(new CommentBean(userId,userName, showGiftBean));
        mAdapter.notifyDataSetChanged();
        requestScrollToBottom();

    }

    /**
     * 添加公告
     *
     * @param msg 公告内容
     * @param delaySecond 显示时间
     */
    public void addNoticeHeadler(String msg, int delaySecond) {
        // Blank messages and non-positive durations are ignored.
        if (TextUtils.isEmpty(msg) || delaySecond <= 0) {
            return;
        }
        //添加顶部消息
        View headerView = null;
        // One header row is reused: it is inflated and added only for the first notice, and later
        // notices overwrite its text.
        if (mAdapter.hasHeaderLayout()) {
            headerView = mAdapter.getHeaderLayout();
        } else {
            headerView = View.inflate(getContext(), R.layout.live_item_comment_common_view, null);
            mAdapter.addHeaderView(headerView);
        }
        headerView.setVisibility(View.VISIBLE);
        TextView noticeTv = headerView.findViewById(R.id.msg_tv);
        noticeTv.setText(Html.fromHtml("<font color='#FFD772'>" + msg + "</font>"));
        // Cancels any pending hide from an earlier notice so the new text stays for its full time;
        // for example, delaySecond 5 hides it 5000 ms after this call. This also clears any other
        // message queued on this handler.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> mAdapter.getHeaderLayout().setVisibility(View.GONE), delaySecond * 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the handler that onDetachedFromWindow cleared when the view is attached again.
        if (mHandler == null) {
            mHandler = new Handler(getContext().getMainLooper());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler = null;

    }

    public void setOnLiveCommentListener(LiveCommentView.OnLiveCommentListener listener) {
        this.listener = listener;
    }

    public interface OnLiveCommentListener {
        void onUser(int userId);
    }


}
