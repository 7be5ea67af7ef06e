/*
 * Top bar of a live room showing the anchor, a follow button, the first few audience avatars and a
 * viewer or bean count. setData fills in the anchor part and sets the role. update,
 * onAudienceEnter, onAudienceExit and onGetGift change the counts and the audience list, and the
 * first three redraw the strip through showAudiencesLin. Clicks go to the
 * OnLiveRoomUserInfoListener, which must be set before setData for onStart to reach it.
 */
package com.dalretro.lanlinghui.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.txlive.LiveAccount;
import com.dalretro.txlive.common.inter.IRoomUserInfo;
import com.dalretro.txlive.mlvb.MLVBLiveRoomImpl;
import com.ui.setting.CurrentInfoSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *房间用户信息
 */
public class TopLiveRoomInfoView extends FrameLayout implements IRoomUserInfo, View.OnClickListener {

    private TextView more_live;
    private CircleImageView anchor_img;
    private TextView anchor_name;
    private TextView anchor_title;
    private TextView room_play_num;
    private ImageView liveAdd;
    private LinearLayout watch_lin;
    private ImageView ivFeedBack;


    private int mAnchorId;
    /**
     * Sets the role: the anchor sees bean totals and no follow or more button, while a viewer sees
     * watcher totals.
     */
    private boolean isAnchor;
    private String nickname;
    private String avatar;
    //是否关注
    private boolean isFollowStatus;
    //观众头像列表
    private final List<LiveAccount> audienceInfoList = new ArrayList<>();

    /**
     * Total visits; onAudienceEnter raises it but onAudienceExit never lowers it.
     */
    private int allWatchNum = 0;
    /**
     * Shown beside the avatars; showAudiencesLin raises it to at least the list size and
     * onAudienceExit keeps it at zero or above.
     */
    private int onlineNum = 0;
    private int beanNum = 0;

    private OnLiveRoomUserInfoListener onLiveRoomUserInfoListener;
    /**
     * Passed back in onMore; setData resets it to false.
     */
    private boolean openMore = false;

    public TopLiveRoomInfoView(Context context) {
        super(context);
        init();

    }

    public TopLiveRoomInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public TopLiveRoomInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.live_layout_room_user_info_view, this);
        watch_lin = findViewById(R.id.watch_lin);
        liveAdd = findViewById(R.id.live_add);
        ivFeedBack = findViewById(R.id.ivFeedback);

        room_play_num = findViewById(R.id.room_play_num);
        anchor_name = findViewById(R.id.anchor_name);
        anchor_title = findViewById(R.id.anchor_title);
        anchor_img = findViewById(R.id.anchor_img);
        more_live = findViewById(R.id.more_live);
        more_live.setOnClickListener(v -> {
            if (onLiveRoomUserInfoListener != null) {
                onLiveRoomUserInfoListener.onMore(openMore);
            }
        });
        findViewById(R.id.anchor_view).setOnClickListener(view -> {
            if (onLiveRoomUserInfoListener != null) {
                onLiveRoomUserInfoListener.anchor();
            }
        });
        // Feedback button shown according to an app-wide flag read once at inflation.
        if (MyApp.getInstance().isShowMessageFeedback) {
            ivFeedBack.setVisibility(VISIBLE);
        } else {
            ivFeedBack.setVisibility(GONE);
        }
        ivFeedBack.setOnClickListener(v -> {
            if (onLiveRoomUserInfoListener != null) {
                onLiveRoomUserInfoListener.onFeedback();
            }
        });
        watch_lin.setOnClickListener(this);
        liveAdd.setOnClickListener(this);
    }

    /**
     * The more button is always hidden for the anchor; for a viewer it is hidden while openMore is
     * true.
     */
    public void setOpenMore(boolean openMore) {
        this.openMore = openMore;
        if (isAnchor) {
            more_live.setVisibility(View.GONE);
        } else {
            more_live.setVisibility(openMore ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Call before the audience methods, since isAnchor and mAnchorId steer how they count and
     * draw. Ends with setOpenMore(false), so a viewer sees the more button again.
     */
    public void setData(boolean isAnchor,
                        int anchorId,
                        String liveTitle,
                        String nickname,
                        String avatar,
                        boolean isFollowStatus) {
        this.isAnchor = isAnchor;
        this.mAnchorId = anchorId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.isFollowStatus = isFollowStatus;
        anchor_name.setText(nickname);
        anchor_title.setText(liveTitle);
        Glide.with(getContext())
                .load(avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(anchor_img);
        setFollow();
        if (onLiveRoomUserInfoListener != null) {
            onLiveRoomUserInfoListener.onStart();
        }
        setOpenMore(false);
    }

    /**
     * 更新数据
     *
     * @param allWatchNum  总人数
     * @param beanNum      蓝钻数量
     * @param onlineNum    在线人数
     * @param audienceInfo 观众信息
     */
    public void update(int allWatchNum, int beanNum, int onlineNum, List<LiveAccount> audienceInfo) {
        // Counts are replaced, but the audience list is appended to, so entries already in it
        // stay.
        this.allWatchNum = allWatchNum;
        this.beanNum = beanNum;
        this.onlineNum = onlineNum;
        audienceInfoList.addAll(audienceInfo);
        showAudiencesLin();
    }

    /**
     * 更新用户关注
     *
     * @param status 是否已关注
     */
    public void updateAudienceData(boolean status) {
        isFollowStatus = status;
        setFollow();
        showAudiencesLin();
    }

    /**
     * The follow button shows only for a viewer who does not follow yet.
     */
    private void setFollow() {
        if (isAnchor) {
            liveAdd.setVisibility(View.GONE);
        } else {
            if (!isFollowStatus) {
                liveAdd.setVisibility(VISIBLE);
            } else {
                liveAdd.setVisibility(GONE);
            }
        }
    }

    /**
     * Rebuilds the strip from scratch on each call. Example: 7 listed viewers and onlineNum 3 draw
     * 5 avatars, each after the first overlapping the previous one by 8dp, then a label reading 7.
     */
    private void showAudiencesLin() {
        if (isAnchor) {
            // The anchor sees the bean total in yellow; a viewer sees total watchers.
            room_play_num.setTextColor(Color.parseColor("#F8FF0F"));
            room_play_num.setText(MyApp.getInstance().getString(R.string.guest_beans) + "：" + beanNum);
        } else {
            room_play_num.setText(String.format(getResources().getString(R.string.live_room_all_watch_num), allWatchNum));
        }
        watch_lin.removeAllViews();

        if (audienceInfoList == null) {
            watch_lin.addView(createNumTv(onlineNum + ""));
            return;
        }

        int i = 0;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ConvertUtils.dp2px(30));
        Iterator<LiveAccount> iterator = audienceInfoList.iterator();
        while (iterator.hasNext()) {
            // Caps the strip at five avatars, i running from 0 to 4.
            if (i > 4) {
                break;
            }
            LiveAccount next = iterator.next();
            String thumbnail = next.getAvatar();
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ConvertUtils.dp2px(30));
            layoutParams.setMargins(i == 0 ? 0 : ConvertUtils.dp2px(-8), 0, 0, 0);
            i++;
            watch_lin.addView(createAvatarImg(thumbnail), layoutParams);
        }
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ConvertUtils.dp2px(30));
        layoutParams.setMargins(ConvertUtils.dp2px(-8), 0, 0, 0);
        // The label never shows fewer people than the list holds.
        if (onlineNum < audienceInfoList.size()) {
            onlineNum = audienceInfoList.size();
        }
        //计算真实的人数
        watch_lin.addView(createNumTv(onlineNum + ""), layoutParams);
    }

    /**
     * 创建显示人数的textView
     *
     * @param text 显示的人数
     * @return 人数textView
     */
    private TextView createNumTv(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(14f);
        textView.setGravity(Gravity.CENTER);
        textView.setMinWidth(ConvertUtils.dp2px(30));
        textView.setTextColor(Color.parseColor("#FFFFFFFF"));
        textView.setPadding(ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10), 0);
        textView.setBackground(getResources().getDrawable(R.drawable.live_bg_room_anchor_name));
        return textView;
    }

    /**
     * Uses the default audience image while loading or when the url fails.
     */
    private ImageView createAvatarImg(String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setPadding(ConvertUtils.dp2px(2), ConvertUtils.dp2px(2), ConvertUtils.dp2px(2), ConvertUtils.dp2px(2));

        Glide.with(getContext())
                .load(url)
                .placeholder(R.mipmap.live_default_audience)
                .error(R.mipmap.live_default_audience)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
        return imageView;
    }

    @Override
    public void onAudienceEnter(MLVBLiveRoomImpl.MyMessage myMessage) {
        if (myMessage == null) {
            return;
        }
        // The current user and the anchor are not counted as audience.
        if (myMessage.userid == CurrentInfoSetting.INSTANCE.currentId()) {
            return;
        }
        if (myMessage.userid == mAnchorId) {
            return;
        }
        LiveAccount liveAccount = null;
        for (LiveAccount account:audienceInfoList){
            if (account.getAccountId() == myMessage.userid){
                liveAccount = account;
                break;
            }
        }
        // Only a user not already listed raises the counts, so a repeated enter message is not
        // counted twice.
        if (liveAccount == null) {
            allWatchNum++;
            onlineNum++;
            liveAccount = new LiveAccount(myMessage.userid, myMessage.userAvatar, myMessage.userName, "", null);
            audienceInfoList.add(0, liveAccount);
        }
        showAudiencesLin();
    }

    @Override
    public void onAudienceExit(MLVBLiveRoomImpl.MyMessage myMessage) {
        if (myMessage == null) {
            return;
        }
        if (myMessage.userid == CurrentInfoSetting.INSTANCE.currentId()) {
            return;
        }
        if (myMessage.userid == mAnchorId) {
            return;
        }
        // Lowered even when the user is not in the list, and never below zero.
        if (onlineNum > 0) {
            onlineNum--;
        }
        if (onlineNum <= 0) {
            onlineNum = 0;
        }
        if (audienceInfoList == null) {
            return;
        }
        int id = myMessage.userid;
        LiveAccount exitingAccount = null;
        for (LiveAccount ac : audienceInfoList) {
            if (ac.getAccountId() == id) {
                exitingAccount = ac;
                break;
            }
        }
        if (exitingAccount != null) {
            audienceInfoList.remove(exitingAccount);
        }
        showAudiencesLin();
    }

    /**
     * Adds the third ';' field of the gift message, in the layout LiveGiftView.setData parses, to
     * beanNum and writes the bean label directly, for viewers too, until the next showAudiencesLin
     * redraws it. A null message or one that fails to parse is logged and changes nothing.
     */
    public void onGetGift(MLVBLiveRoomImpl.MyMessage myMessage) {
        try {
            String msg = myMessage.msg;
            String[] strs = msg.split(";");
            int giftNum = Integer.parseInt(strs[2]);
            beanNum += giftNum;
            room_play_num.setText(MyApp.getInstance().getString(R.string.guest_beans) + "：" + beanNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the follow button and the audience strip come through here; the other buttons have
     * their own listeners set in init.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_add) {
            if (onLiveRoomUserInfoListener != null) {
                onLiveRoomUserInfoListener.follow();
            }
        } else if (id == R.id.watch_lin) {
            if (onLiveRoomUserInfoListener != null) {
                onLiveRoomUserInfoListener.watch();
            }
        }


    }
    public void setOnLiveRoomUserInfoListener(OnLiveRoomUserInfoListener onLiveRoomUserInfoListener) {
        this.onLiveRoomUserInfoListener = onLiveRoomUserInfoListener;
    }


    /**
     * onMore receives the openMore flag as last set through setOpenMore.
     */
    public interface OnLiveRoomUserInfoListener {
        void watch();
        void anchor();
        void follow();
        void onStart();
        void onMore(boolean openMore);
        void onFeedback();
    }
}
