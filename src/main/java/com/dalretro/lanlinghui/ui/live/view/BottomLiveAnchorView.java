/*
 * Builds the anchor's bottom control bar for a live room: it inflates its layout, creates a beauty
 * dialog and a reusable comment-input popup, and wires the beauty, comment, more and close
 * buttons. Each submitted comment must pass two gates, the initFinish flag and a substring check
 * against a static block list, before it is sent through the shared MLVBLiveRoom instance. When a
 * send succeeds, the view posts a SpeakNumEvent, echoes the comment into the attached
 * LiveCommentView and shows a toast. Taps on more and close are passed to the
 * OnAnchorLiveBottomListener when one is set.
 */
package com.dalretro.lanlinghui.ui.live.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.event.SpeakNumEvent;
import com.dalretro.lanlinghui.ui.live.dialog.BeautyDialog;
import com.dalretro.txlive.TCLive;
import com.dalretro.txlive.common.widget.InputCommentDialog;
import com.dalretro.txlive.mlvb.IMLVBLiveRoomListener;
import com.dalretro.txlive.mlvb.MLVBLiveRoom;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播底部输入栏的View，主播端用
 */
public class BottomLiveAnchorView extends FrameLayout {

    private BeautyDialog beautyDialog;
    private InputCommentDialog inputCommentDialog;
    private BasePopupView inputCommentPopup;

    private LiveCommentView liveCommentView;

    private OnAnchorLiveBottomListener onAnchorLiveBottomListener;

    /**
     * This list is static, so every instance of this view shares it, and setBlockList replaces its
     * contents for all of them.
     */
    static List<String> blockList = new ArrayList<>();

    public BottomLiveAnchorView(Context context) {
        super(context);
        init();
    }

    public BottomLiveAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomLiveAnchorView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * initView has to run first, because initListener looks up views in the inflated layout and
     * attaches to the inputCommentDialog that initView creates.
     */
    private void init() {
        initView();
        initListener();
    }

    public void setLiveCommentView(LiveCommentView liveCommentView) {
        this.liveCommentView = liveCommentView;
    }

    private void initView() {
        inflate(getContext(), R.layout.live_layout_anchor_bottom_view, this);

        beautyDialog = new BeautyDialog(getContext());
        // The context is cast to Activity, so this view must be created with an Activity context
        // or construction throws ClassCastException.
        inputCommentDialog = new InputCommentDialog(((Activity) getContext()));
        // This popup is built once and reused on every comment tap; it focuses the edit text,
        // opens the soft keyboard and moves up above it.
        inputCommentPopup = new XPopup.Builder(getContext())
                .autoFocusEditText(true)
                .isRequestFocus(true)
                .moveUpToKeyboard(true)
                .autoOpenSoftInput(true)
                .asCustom(inputCommentDialog);
    }

    private void initListener() {
        findViewById(R.id.ivBeauty).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap, but it always wraps the single beautyDialog
                // instance created in initView, and it draws no shadow background.
                new XPopup.Builder(getContext())
                        .hasShadowBg(false)
                        .asCustom(beautyDialog)
                        .show();
            }
        });

        findViewById(R.id.tvWriteComment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                inputCommentPopup.show();
            }
        });

        findViewById(R.id.ivMore).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAnchorLiveBottomListener != null) {
                    onAnchorLiveBottomListener.onMore();
                }
            }
        });

        inputCommentDialog.setListener(new InputCommentDialog.CommentListener() {
            @Override
            public void onComment(String comment) {
                // initFinish starts false, so every comment gets an "initialization in progress"
                // toast and is not sent until setInitFinish(true) is called.
                if (initFinish == false){
                    ToastUtil.showToast(getContext().getString(R.string.initialization_in_progress));
                    return;
                }

                // A comment that fails the block-list check is dropped without any toast.
                if (!canSend(comment)) {
                    return;
                }

                MLVBLiveRoom.sharedInstance().sendRoomTextMsg(comment, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        ToastUtil.showToast(getContext().getString(R.string.failed_to_send_message));
                    }

                    @Override
                    public void onSuccess(LoginInfo loginInfo, String comment) {
                        EventBus.getDefault().post(new SpeakNumEvent());
                        if (liveCommentView != null) {
                            // The sender id comes from TCLive's login info, while the name and
                            // avatar come from the LoginInfo passed to the callback; the first
                            // argument is an empty string.
                            liveCommentView.onRecvRoomTextMsg("",
                                    TCLive.instance().getLoginInfo().accountId,
                                    loginInfo.userName,
                                    loginInfo.userAvatar,
                                    comment);
                        }
                        ToastUtil.showToast(getContext().getString(R.string.sent_successfully));
                    }
                });
            }
        });

        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAnchorLiveBottomListener != null) {
                    onAnchorLiveBottomListener.onClose();
                }
            }
        });
    }

    public void setBeautyManager(TXBeautyManager beautyManager) {
        beautyDialog.setBeautyManager(beautyManager);
    }

    public void resetBeauty() {
        beautyDialog.reset();
    }

    public BeautyDialog getBeautyDialog() {
        return beautyDialog;
    }

    public void setOnAnchorLiveBottomListener(
            OnAnchorLiveBottomListener onAnchorLiveBottomListener) {
        this.onAnchorLiveBottomListener = onAnchorLiveBottomListener;
    }

    public interface OnAnchorLiveBottomListener {
        void onClose();

        void onMore();
    }

    /**
     * A comment is rejected if it contains any block-list entry as a substring. For example, with
     * the entry "abc", "xxabcxx" is rejected while "ab" passes, and an empty list lets every
     * comment through.
     */
    private boolean canSend(String comment) {
        for (String blockString : blockList) {
            if (comment.contains(blockString)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The list is cleared before copying, so it is replaced rather than appended to; a null
     * argument leaves it empty, which turns filtering off.
     */
    public static void setBlockList(List<String> sensitiveWordResponse) {
        blockList.clear();
        if (sensitiveWordResponse != null) {
            blockList.addAll(sensitiveWordResponse);
        }
    }

    /**
     * This field is declared after the listener code, but the comment callback reads it at send
     * time; it defaults to false.
     */
    private boolean initFinish = false;
    public void setInitFinish(boolean initFinish){
        this.initFinish = initFinish;
    }
}
