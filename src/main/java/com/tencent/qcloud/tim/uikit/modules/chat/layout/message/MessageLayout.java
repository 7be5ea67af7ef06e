/*
 * Sets up a RecyclerView of one chat's messages with its own MessageListAdapter and passes user
 * actions to handlers the chat screen installs. A scroll listener asks OnLoadMoreHandler for older
 * messages whenever scrolling stops with the first item fully in view. showItemPopMenu builds a
 * menu for each message: its copy entry is handled here and the other entries go to
 * OnPopActionHandler. showImage opens a full-screen picture, and scrollToMessage jumps to a
 * message by id and highlights it.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ui.ToastUtil;

/**
 * The message list of a chat. Scrolling to the top asks for older messages (OnLoadMoreHandler).
 * Long-pressing a message opens its menu through OnItemClickListener, whose handler usually calls
 * showItemPopMenu.
 */
public class MessageLayout extends MessageLayoutUI {

    /**
     * Revoking is offered for own messages up to this many seconds old.
     */
    private static final long REVOKE_LIMIT = 2 * 60;

    /**
     * This layout only stores the listener and returns it from getOnItemClickListener; it calls
     * none of its methods itself.
     */
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onUserIconLongClick(View view, int position, MessageInfo messageInfo);

        void onTipClick(int position);

        void onMessageSendAgain(int position, MessageInfo messageInfo);
    }

    public interface OnLoadMoreHandler {
        void loadMore();
    }

    /**
     * What the entries of a message's pop menu do; the chat layout carries them out.
     */
    public interface OnPopActionHandler {
        /**
         * index is the message's position in the chat's data, passed on unchanged from
         * showItemPopMenu.
         */
        void onDelete(int index, MessageInfo info);

        void onRevoke(int index, MessageInfo info);

        void onReport(MessageInfo info);

        void onRemove(MessageInfo info);
    }

    private final MessageListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreHandler mLoadMoreHandler;
    private OnPopActionHandler mPopActionHandler;
    /**
     * False until setOnClickImage is called; it is read through the package-private
     * isImageClickEnabled.
     */
    private boolean mImageClickEnabled;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        setLayoutManager(manager);
        // With no item animator, updates and inserts reported by the adapter are drawn at once,
        // without change animations.
        setItemAnimator(null);
        // The adapter is given this layout, and getAdapter is overridden to return it with its
        // concrete type.
        mAdapter = new MessageListAdapter(this);
        setAdapter(mAdapter);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This fires each time scrolling settles at the very top, so the handler may get
                // repeated calls.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLoadMoreHandler != null
                        && manager.findFirstCompletelyVisibleItemPosition() == 0) {
                    mLoadMoreHandler.loadMore();
                }
            }
        });
    }

    @Override
    public MessageListAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        this.mLoadMoreHandler = handler;
    }

    public void setPopActionHandler(OnPopActionHandler handler) {
        this.mPopActionHandler = handler;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mAdapter.setOnCustomMessageDrawListener(listener);
    }

    /**
     * Tapping an image message then shows the picture full screen.
     */
    public void setOnClickImage() {
        mImageClickEnabled = true;
    }

    boolean isImageClickEnabled() {
        return mImageClickEnabled;
    }

    void showImage(Object source) {
        if (source == null) {
            return;
        }
        // A full-screen black dialog; tapping the picture closes it.
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackground(new ColorDrawable(Color.BLACK));
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // source may be anything Glide accepts as a model, such as a URL string, a File or a Uri.
        Glide.with(getContext()).load(source).into(image);
        dialog.show();
    }

    /**
     * The menu of message info (index in the chat's data) at view: copy for text, delete, revoke
     * for own messages not older than two minutes (or any message when isAdmin), and in a chat
     * room (chatId starting with "ROOM") report for other people's messages, plus remove when
     * isAdmin.
     */
    public void showItemPopMenu(final int index, String chatId, boolean isAdmin, final MessageInfo info, View view) {
        if (info == null || view == null) {
            return;
        }
        final Context context = getContext();
        // Chat rooms are told apart only by the "ROOM" prefix of chatId; a null chatId is not a
        // room.
        boolean room = chatId != null && chatId.startsWith("ROOM");
        PopupMenu menu = new PopupMenu(context, view, Gravity.TOP);
        Menu items = menu.getMenu();
        // Item ids are local to this menu and matched in the click listener below; the order
        // arguments keep copy, delete, revoke, report and remove in that sequence.
        final int copy = 1;
        final int delete = 2;
        final int revoke = 3;
        final int report = 4;
        final int remove = 5;
        if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            items.add(0, copy, 0, R.string.chat_copy);
        }
        items.add(0, delete, 1, R.string.delete);
        // getMsgTime is compared in seconds. Example: a message sent at 1000 s, checked at 1100 s,
        // gives 100, which is within the 120-second limit.
        boolean recent = System.currentTimeMillis() / 1000 - info.getMsgTime() <= REVOKE_LIMIT;
        // Revoke needs a successfully sent message, and then either an own recent one or, for an
        // admin, any group message of any age.
        if (info.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS && ((info.isSelf() && recent) || (isAdmin && info.isGroup()))) {
            items.add(0, revoke, 2, R.string.chat_revoke);
        }
        // Report and remove appear only in rooms and never on the user's own messages; remove also
        // needs isAdmin.
        if (room && !info.isSelf()) {
            items.add(0, report, 3, R.string.report_);
            if (isAdmin) {
                items.add(0, remove, 4, R.string.pass);
            }
        }
        menu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == copy) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the message's extra as plain text and confirms with a toast; with no
                // clipboard or no extra, nothing is copied.
                if (clipboard != null && info.getExtra() != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", info.getExtra().toString()));
                    ToastUtil.showToast(context.getString(R.string.video_browser_comment_operator_copy_tips));
                }
            } else if (mPopActionHandler != null) {
                if (id == delete) {
                    mPopActionHandler.onDelete(index, info);
                } else if (id == revoke) {
                    mPopActionHandler.onRevoke(index, info);
                } else if (id == report) {
                    mPopActionHandler.onReport(info);
                } else if (id == remove) {
                    mPopActionHandler.onRemove(info);
                }
            }
            return true;
        });
        menu.show();
    }

    public void scrollToEnd() {
        if (mAdapter.getItemCount() > 0) {
            // Jumps to the last item without smooth scrolling; an empty list does nothing.
            scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Scrolls to the message with id msgId and colours keyword in it; false when it is not loaded.
     */
    public boolean scrollToMessage(String msgId, String keyword) {
        if (TextUtils.isEmpty(msgId) || mAdapter.getDataSource() == null) {
            return false;
        }
        // Looks the id up in the adapter's data source; -1 means the message is not in the loaded
        // list.
        int index = mAdapter.getDataSource().indexOf(msgId);
        if (index < 0) {
            return false;
        }
        // The highlight is set before scrolling, and then the list goes to adapter position index
        // + 1 with zero offset, which puts it at the top; for example, data index 4 goes to
        // position 5.
        mAdapter.setHighlight(msgId, keyword);
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(index + 1, 0);
        return true;
    }
}
