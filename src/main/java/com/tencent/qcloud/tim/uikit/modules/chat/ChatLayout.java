/*
 * The screen is built entirely in code as a vertical stack. initDefault has to be called to hook
 * the input bar, history paging and the message menu to this class, and setChatInfo to pick a
 * chat. The chat kits are singletons shared by every ChatLayout, so setChatInfo resets the chosen
 * kit's provider. This screen therefore keeps its own ChatInfo and provider, and hands them back
 * to the kit whenever its window regains focus. History goes through loadMessages; a pending
 * search id becomes a scrollToInfoId call once the first page has arrived, and the search then
 * pages back one page per callback.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.ErrorMessageListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.SendMessageListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;

/**
 * The whole chat screen: title bar, tip line, message list and input bar, built in code. After
 * setChatInfo it shows that chat's messages through C2CChatManagerKit or GroupChatManagerKit,
 * loads older ones when scrolled to the top and sends what is typed. A SendMessageListener, when
 * set, gets each typed message first and sends it with sendMessage2.
 */
public class ChatLayout extends AbsChatLayout {

    /**
     * Send failures that mean the chat cannot be used any more: not a member, group dismissed,
     * group unknown. They go to the ErrorMessageListener; other failures are only shown.
     */
    private static final int ERR_NOT_MEMBER = 10007;
    private static final int ERR_GROUP_DISMISSED = 10010;
    private static final int ERR_GROUP_INVALID = 10015;

    /**
     * How many pages of history scrollToInfoId loads while looking for a message.
     */
    private static final int SEARCH_PAGES = 10;

    /**
     * The four views are created once in the constructor and never replaced; the getters hand out
     * these same instances for callers to customise.
     */
    private final TextView mTitleBar;
    private final TextView mTipView;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;

    /**
     * The chat this screen shows. It is compared by reference with the kit's current chat in
     * exitChat and onWindowFocusChanged, so it must stay the same object that was given to the
     * kit.
     */
    private ChatInfo mChatInfo;
    private ChatManagerKit mChatManager;
    /**
     * Kept here because another screen may later reset the shared kit's provider; this copy is
     * what attachChat restores.
     */
    private ChatProvider mProvider;
    private SendMessageListener mSendMessageListener;
    private ErrorMessageListener mErrorMessageListener;
    private String mSearchKey;
    /**
     * Used once: loadMessages clears it after the first page loads and then starts the search.
     */
    private String mSearchInfoId;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The views stack top to bottom in the order of the addView calls below, so changing that
     * order changes the screen.
     */
    public ChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F3F5"));

        mTitleBar = new TextView(context);
        mTitleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleBar.setTextColor(Color.parseColor("#333333"));
        mTitleBar.setGravity(Gravity.CENTER);
        mTitleBar.setBackgroundColor(Color.WHITE);
        addView(mTitleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        mTipView = new TextView(context);
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTipView.setTextColor(Color.parseColor("#FB7B00"));
        mTipView.setBackgroundColor(Color.parseColor("#FFF6E5"));
        mTipView.setGravity(Gravity.CENTER);
        mTipView.setPadding(dp(12), dp(6), dp(12), dp(6));
        // Hidden until a caller shows it through getTipView.
        mTipView.setVisibility(GONE);
        addView(mTipView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMessageLayout = new MessageLayout(context);
        // A height of 0 with weight 1 lets the message list take all height left between the tip
        // line and the input bar.
        addView(mMessageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mInputLayout = new InputLayout(context);
        addView(mInputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Wires the parts together: typed messages are sent, the top of the list loads history, and
     * the message menu deletes, revokes, reports and removes.
     */
    public void initDefault() {
        // Only this method installs these handlers, so the owner calls it once after construction.
        // Typed text goes to the SendMessageListener when one is set; otherwise it is sent at
        // once, never as a retry.
        mInputLayout.setMessageHandler(msg -> {
            if (mSendMessageListener != null) {
                mSendMessageListener.sendMessage(msg, false);
            } else {
                sendMessage2(msg, false);
            }
        });
        // With no PermissionInterface set, every permission counts as granted.
        mInputLayout.setPermissionChecker(permission ->
                mPermissionInterface == null || mPermissionInterface.checkPermission(permission));
        // The first entry of the provider's list is the anchor for the next older page. On an
        // empty list the anchor is null, so the newest page is asked for again.
        mMessageLayout.setLoadMoreMessageHandler(() -> loadMessages(firstMessage()));
        mMessageLayout.setPopActionHandler(new MessageLayout.OnPopActionHandler() {
            @Override
            public void onDelete(int index, MessageInfo info) {
                // Before setChatInfo there is no kit, so menu actions do nothing.
                if (mChatManager != null) {
                    mChatManager.deleteMessage(info);
                }
            }

            @Override
            public void onRevoke(int index, MessageInfo info) {
                if (mChatManager != null) {
                    // On success nothing is done here, because the kit itself swaps the message
                    // for a revoke tip; a failure is only shown as a toast.
                    mChatManager.revokeMessage(info, new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            ToastUtil.showToast(errMsg);
                        }
                    });
                }
            }

            @Override
            public void onReport(MessageInfo info) {
                // Both room options pass along the sender's id of the chosen message.
                if (mRoomOptionListener != null) {
                    mRoomOptionListener.onReport(info.getFromUser());
                }
            }

            @Override
            public void onRemove(MessageInfo info) {
                if (mRoomOptionListener != null) {
                    mRoomOptionListener.onRemove(info.getFromUser());
                }
            }
        });
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        // A null chat is stored, but then nothing else changes: the previous kit, provider and
        // title stay as they were.
        mChatInfo = chatInfo;
        if (chatInfo == null) {
            return;
        }
        mTitleBar.setText(chatInfo.getChatName());
        boolean group = chatInfo.isGroup();
        if (group) {
            // setCurrentChatInfo gives the singleton a fresh empty provider and registers its
            // listener. Any other screen that was using the same kit keeps its old provider in its
            // own mProvider field.
            GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
            mChatManager = GroupChatManagerKit.getInstance();
        } else {
            C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
            mChatManager = C2CChatManagerKit.getInstance();
        }
        // Read after setCurrentChatInfo, so this is the new empty provider that the adapter will
        // show.
        mProvider = mChatManager.getCurrentProvider();
        // Sender names are shown unless this chat id is in the stored list of chats that hide
        // them.
        boolean showNames = !CurrentInfoSetting.INSTANCE.getGroupCloseNameList().contains(chatInfo.getId());
        mMessageLayout.getAdapter().setChat(chatInfo.getId(), group, showNames);
        mMessageLayout.getAdapter().setDataSource(mProvider);
        mInputLayout.setGroup(group);
        // A null anchor asks for the newest page; in the kit, that first page also marks the chat
        // read.
        loadMessages(null);
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    @Override
    public ChatManagerKit getChatManager() {
        // Before setChatInfo, callers get the one-to-one kit instead of null.
        return mChatManager != null ? mChatManager : C2CChatManagerKit.getInstance();
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public TextView getTitleBar() {
        return mTitleBar;
    }

    public TextView getTipView() {
        return mTipView;
    }

    public void setSendMessageListener(SendMessageListener listener) {
        this.mSendMessageListener = listener;
    }

    public void setErrorMessageListener(ErrorMessageListener listener) {
        this.mErrorMessageListener = listener;
    }

    /**
     * The keyword to colour in the message opened by setSearchInfoId.
     */
    public void setSearchKey(String key) {
        this.mSearchKey = key;
    }

    /**
     * A message id (from a search) to scroll to once the chat has loaded.
     */
    public void setSearchInfoId(String infoId) {
        this.mSearchInfoId = infoId;
    }

    /**
     * Sends msg to this chat right away (also used to send a failed message again with retry).
     */
    public void sendMessage(MessageInfo msg, boolean retry) {
        // This goes straight to sendMessage2 and bypasses the SendMessageListener. A listener can
        // therefore call it to do the actual send without being called again.
        sendMessage2(msg, retry);
    }

    /**
     * Sends msg to this chat; failures that close the chat reach the ErrorMessageListener.
     */
    public void sendMessage2(MessageInfo msg, boolean retry) {
        // Before setChatInfo, or for a null message, nothing is sent and no error is shown.
        if (mChatManager == null || msg == null) {
            return;
        }
        mChatManager.sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mMessageLayout.scrollToEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // For example, code 10010 goes to the ErrorMessageListener when one is set.
                // Without a listener it is only toasted, just like any other code.
                if ((errCode == ERR_NOT_MEMBER || errCode == ERR_GROUP_DISMISSED || errCode == ERR_GROUP_INVALID)
                        && mErrorMessageListener != null) {
                    mErrorMessageListener.onError(errCode, errMsg);
                } else {
                    ToastUtil.showToast(errMsg);
                }
            }
        });
    }

    /**
     * Scrolls to message infoId and colours keyWord in it, loading older pages until it is found.
     */
    public void scrollToInfoId(String infoId, String keyWord) {
        // The search gets a budget of SEARCH_PAGES older pages. At MSG_PAGE_COUNT 20 per page,
        // that is up to 200 messages beyond those already loaded.
        findMessage(infoId, keyWord, SEARCH_PAGES);
    }

    private void findMessage(String infoId, String keyWord, int pagesLeft) {
        if (TextUtils.isEmpty(infoId) || mChatManager == null) {
            return;
        }
        // The search stops when the message is found, when the budget is used up, or when the kit
        // reports that no older history remains.
        if (mMessageLayout.scrollToMessage(infoId, keyWord) || pagesLeft <= 0 || !mChatManager.isMore()) {
            return;
        }
        // If the kit is already loading, loadChatMessages returns without calling back, so the
        // search ends there.
        mChatManager.loadChatMessages(firstMessage(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Each loaded page re-enters the search with one page less. The search is a chain
                // of callbacks, not a loop.
                findMessage(infoId, keyWord, pagesLeft - 1);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * Marks the chat read and stops following it.
     */
    @Override
    public void exitChat() {
        // The chat is marked read only while the kit still shows this screen's own ChatInfo
        // object. A screen that lost the kit to another chat does not mark that other chat.
        if (mChatManager != null && mChatInfo != null && mChatManager.getCurrentChatInfo() == mChatInfo) {
            mChatManager.markRead();
        }
        // The keyboard is hidden even when no chat was set.
        mInputLayout.hideSoftInput();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Another chat screen may have taken the shared kit; this one takes it back when it is on
        // top again.
        if (hasWindowFocus && mChatInfo != null && mChatManager != null
                && mChatManager.getCurrentChatInfo() != mChatInfo && mProvider != null) {
            // attachChat exists only on the two subclasses, hence the instanceof checks. It
            // restores this screen's chat and messages without reloading them.
            if (mChatManager instanceof GroupChatManagerKit) {
                ((GroupChatManagerKit) mChatManager).attachChat(mChatInfo, mProvider);
            } else if (mChatManager instanceof C2CChatManagerKit) {
                ((C2CChatManagerKit) mChatManager).attachChat(mChatInfo, mProvider);
            }
        }
    }

    private void loadMessages(MessageInfo last) {
        if (mChatManager == null) {
            return;
        }
        // The adapter's loading flag is set only while paging older messages, not for the first
        // load.
        mMessageLayout.getAdapter().setLoading(last != null);
        mChatManager.loadChatMessages(last, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mMessageLayout.getAdapter().setLoading(false);
                // The search runs only after the first page (null anchor). The id is cleared
                // before scrolling, so a later first load does not start it again.
                if (last == null && !TextUtils.isEmpty(mSearchInfoId)) {
                    String infoId = mSearchInfoId;
                    mSearchInfoId = null;
                    scrollToInfoId(infoId, mSearchKey);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                mMessageLayout.getAdapter().setLoading(false);
            }
        });
    }

    /**
     * Returns null when there is no provider or it holds no messages; callers treat null as "load
     * the newest page".
     */
    private MessageInfo firstMessage() {
        if (mProvider == null || mProvider.getDataSource().isEmpty()) {
            return null;
        }
        return mProvider.getDataSource().get(0);
    }

    /**
     * For example, 48 dp on a screen with density 2.0 gives 96 px; any fraction is cut off by the
     * int cast.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
