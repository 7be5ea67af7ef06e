/*
 * Builds the audience's bottom bar for a live room: it inflates its layout, sets up a
 * comment-input popup, and routes taps on write-comment, close, share, gift and more through a
 * single onClick. Comments are checked against a per-instance block list and sent through
 * MLVBLiveRoom, and on success they are echoed into the attached LiveCommentView using the
 * callback's LoginInfo. Callers also control whether the cart button is shown, the commodity badge
 * count, and gift tip popups anchored above the gift icon. Close, share, gift and more are passed
 * to the OnAudiencePlayerBottomListener only when one has been set.
 */
package com.dalretro.lanlinghui.ui.live.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.comment.LiveGift;
import com.dalretro.lanlinghui.ui.live.dialog.TipGiftDialog;
import com.dalretro.txlive.common.widget.InputCommentDialog;
import com.dalretro.txlive.mlvb.IMLVBLiveRoomListener;
import com.dalretro.txlive.mlvb.MLVBLiveRoom;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The view registers itself as the click listener for its buttons, so onClick tells them apart by
 * view id.
 */
public class BottomLiveAudiencePlayerView extends FrameLayout implements View.OnClickListener {

    private InputCommentDialog inputCommentDialog;
    private BasePopupView inputCommentPopup;


    private ImageView ivGift;
    private View flCommodity;
    private TextView tvCommodityCount;

    private OnAudiencePlayerBottomListener listener;

    LiveCommentView liveCommentView;

    /**
     * Unlike the anchor view's list, this one belongs to each instance and stays empty, letting
     * every comment through, until setBlockList is called.
     */
    List<String> blockList = new ArrayList<>();
    private MLVBLiveRoom mlvbLiveRoom;

    public BottomLiveAudiencePlayerView(Context context) {
        super(context);
        init();
    }

    public BottomLiveAudiencePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomLiveAudiencePlayerView(Context context, AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BottomLiveAudiencePlayerView(Context context, AttributeSet attrs,
                                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * initView inflates the layout and creates inputCommentDialog before initListener looks up
     * views and attaches to that dialog. mlvbLiveRoom is assigned last, which still works because
     * the lambda in initListener reads the field only when a comment is submitted.
     */
    private void init() {
        initView();
        initListener();
        mlvbLiveRoom = MLVBLiveRoom.sharedInstance();
    }

    public void setLiveCommentView(LiveCommentView liveCommentView) {
        this.liveCommentView = liveCommentView;
    }

    public void showCartBtn(boolean visible) {
        // GONE is used rather than INVISIBLE, so a hidden cart button takes no space in the bar.
        flCommodity.setVisibility(visible ? VISIBLE : GONE);
    }

    private void initView() {
        inflate(getContext(), R.layout.live_layout_audience_bottom_view, this);

        tvCommodityCount = findViewById(R.id.tvCommodityCount);
        flCommodity = findViewById(R.id.flCommodity);

        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        inputCommentDialog = new InputCommentDialog(((Activity) getContext()));
        inputCommentDialog.setHint(getResources().getString(R.string.live_audience_write_comment_hint));
        inputCommentDialog.setListener(new InputCommentDialog.CommentListener() {
            @Override
            public void onComment(String comment) {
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
                        if (liveCommentView != null) {
                            // The echoed message uses the account id, name and avatar from the
                            // LoginInfo passed to onSuccess, with an empty first argument.
                            liveCommentView.onRecvRoomTextMsg("", loginInfo.accountId,
                                    loginInfo.userName, loginInfo.userAvatar, comment);
                        }
                        ToastUtil.showToast(getContext().getString(R.string.sent_successfully));
                    }
                });
            }
        });
        // This popup is built once and shown again on each write-comment tap; it focuses the input
        // and opens the soft keyboard.
        inputCommentPopup = new XPopup.Builder(getContext())
                .autoFocusEditText(true)
                .isRequestFocus(true)
                .autoOpenSoftInput(true)
                .asCustom(inputCommentDialog);
    }

    private void initListener() {
        ivGift = findViewById(R.id.ivGift);
        ivGift.setOnClickListener(this);
        findViewById(R.id.tvWriteComment).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.flCommodity).setOnClickListener(this);
        findViewById(R.id.ivMore).setOnClickListener(this);

        // This lambda sends through the mlvbLiveRoom field rather than calling sharedInstance(),
        // and its success path echoes the comment without showing a toast.
        inputCommentDialog.setListener(comment -> {
            if (!canSend(comment)) {
                return;
            }

            mlvbLiveRoom.sendRoomTextMsg(comment, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    ToastUtil.showToast(getContext().getString(R.string.failed_to_send_message));
                }

                @Override
                public void onSuccess(LoginInfo loginInfo, String comment) {
                    if (liveCommentView != null) {
                        liveCommentView.onRecvRoomTextMsg("", loginInfo.accountId,
                                loginInfo.userName, loginInfo.userAvatar, comment);
                    }
                }
            });
        });

        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Write-comment needs no listener and always opens the popup; the other branches check for
        // null, so their taps do nothing until setOnAudiencePlayerBottomListener is called.
        if (R.id.tvWriteComment == id) {
            inputCommentPopup.show();
        } else if (R.id.ivClose == id) {
            if (listener != null) {
                listener.onClose();
            }
        } else if (R.id.ivShare == id) {
            if (listener != null) {
                listener.onShare();
            }
        } else if (R.id.ivGift == id) {
            if (listener != null) {
                listener.onGift();
            }
        } else if (R.id.ivMore == id) {
            if (listener != null) {
                listener.onMore();
            }
        }
    }

    public void setCommodityCount(int commodityCount) {
        // Counts up to 98 are shown as the number at 10sp, and 99 or more show "99+" at 8sp. For
        // example, 42 shows "42" and 150 shows "99+"; a negative count takes the first branch and
        // is shown as it is.
        if (commodityCount < 99) {
            tvCommodityCount.setTextSize(10);
            tvCommodityCount.setText(String.valueOf(commodityCount));
        } else {
            tvCommodityCount.setTextSize(8);
            tvCommodityCount.setText("99+");
        }
    }


    /**
     * This check rejects in both directions: when the comment contains a blocked word, or when the
     * comment is a substring of one. With the entry "hello", both "say hello" and "ell" are
     * rejected, while "help" passes.
     */
    private boolean canSend(String comment) {
        for (String blockString : blockList) {
            if (comment.contains(blockString) || blockString.contains(comment)) {
                return false;
            }
        }
        return true;
    }


    /**
     * The list is replaced rather than appended to, and a null argument leaves it empty.
     */
    public void setBlockList(List<String> sensitiveWordResponses) {
        blockList.clear();
        if(sensitiveWordResponses!=null){
            blockList.addAll(sensitiveWordResponses);
        }
    }


    public interface OnAudiencePlayerBottomListener {
        void onClose();

        void onShare();

        void onGift();

        void onMore();
    }

    public void setOnAudiencePlayerBottomListener(
            OnAudiencePlayerBottomListener onAudiencePlayerBottomListener) {
        listener = onAudiencePlayerBottomListener;
    }

    /**
     * Each call creates a new TipGiftDialog, loads the id and gift into it, and shows it above
     * ivGift, centred horizontally with no shadow; the popup that was shown is returned to the
     * caller.
     */
    public BasePopupView showGift(String id,LiveGift gift){
        TipGiftDialog tipGiftDialog=new TipGiftDialog(getContext());
        tipGiftDialog.setGift(id,gift);
       return new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(ivGift)
                .popupPosition(PopupPosition.Top)
                .isCenterHorizontal(true)
                .asCustom(tipGiftDialog)
                .show();
    }
}
