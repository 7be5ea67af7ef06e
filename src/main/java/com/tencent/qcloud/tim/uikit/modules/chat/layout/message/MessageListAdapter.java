/*
 * Turns a ChatProvider's message list into rows: position 0 is a loading header, and each later
 * position shows the provider's message one index lower. setDataSource links provider and adapter
 * both ways. onDataSourceChanged expects the provider's list to already hold the new messages; it
 * redraws every row and then scrolls the MessageLayout. getItemViewType picks a holder kind from
 * the message type. onBindViewHolder lays out the shared frame, fills the bubble and wires clicks
 * that report to the layout's item click listener at click time. Red packet state is read from the
 * app database for this chat and the current user.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.ui.BaseApplication;
import com.ui.setting.CurrentInfoSetting;

import java.io.File;
import java.util.List;

/**
 * Shows a chat's messages. Position 0 is the "loading older messages" header, so a message sits
 * at its index in the provider plus one.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onDataSourceChanged scrolls only for LOAD and ADD_BACK. UPDATE, or any other value, just
     * redraws the rows.
     */
    public static final int DATA_CHANGE_TYPE_LOAD = 1;
    public static final int DATA_CHANGE_TYPE_ADD_BACK = 2;
    public static final int DATA_CHANGE_TYPE_UPDATE = 3;

    /**
     * View types. The header's -1 cannot clash with the message types, and onCreateViewHolder
     * treats any unknown type as text.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_TIPS = 1;
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_IMAGE = 3;
    private static final int TYPE_CUSTOM = 4;

    /**
     * Messages more than this many seconds apart get a time line between them.
     */
    private static final long TIME_GAP = 5 * 60;

    /**
     * Receives scroll requests, image viewing and the item click listener lookups.
     */
    private final MessageLayout mLayout;
    private ChatProvider mProvider;
    /**
     * Only decides whether the header's spinner is visible.
     */
    private boolean mLoading;
    private boolean mGroup;
    private boolean mShowNames = true;
    private String mChatId;
    /**
     * Only the text row whose message id equals mHighlightId gets mHighlightKey passed to the
     * emoji text renderer.
     */
    private String mHighlightId;
    private String mHighlightKey;
    private IOnCustomMessageDrawListener mCustomDrawListener;

    public MessageListAdapter(MessageLayout layout) {
        this.mLayout = layout;
    }

    public void setDataSource(ChatProvider provider) {
        // Unlinks the old provider only if it still points at this adapter and is a different
        // object. Passing the same provider again keeps the link, and a provider already taken by
        // another adapter keeps that adapter.
        if (mProvider != null && mProvider.getAdapter() == this && mProvider != provider) {
            mProvider.setAdapter(null);
        }
        this.mProvider = provider;
        if (provider != null) {
            provider.setAdapter(this);
        }
        notifyDataSetChanged();
    }

    public ChatProvider getDataSource() {
        return mProvider;
    }

    /**
     * Group chats show each sender's name unless showNames is false; chatId is the chat's id (red
     * packets are remembered per chat).
     */
    public void setChat(String chatId, boolean group, boolean showNames) {
        // Every row is redrawn because names and red packet state depend on these values.
        this.mChatId = chatId;
        this.mGroup = group;
        this.mShowNames = showNames;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        // The notify is skipped when nothing changes. Only position 0 depends on mLoading.
        if (mLoading != loading) {
            mLoading = loading;
            notifyItemChanged(0);
        }
    }

    /**
     * Colours keyword in the text of message infoId.
     */
    public void setHighlight(String infoId, String keyword) {
        // A full redraw both clears the old highlighted row and draws the new one.
        this.mHighlightId = infoId;
        this.mHighlightKey = keyword;
        notifyDataSetChanged();
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        // A full redraw, so custom rows that are already bound also reach the new listener's
        // onDraw.
        this.mCustomDrawListener = listener;
        notifyDataSetChanged();
    }

    /**
     * The provider's data changed; count messages were added (for a load, in front).
     */
    public void onDataSourceChanged(int type, int count) {
        // The provider has already changed: total counts the new messages too.
        int total = getItemCount() - 1;
        // The redraw comes before the scroll so the layout already knows the new item count.
        notifyDataSetChanged();
        if (type == DATA_CHANGE_TYPE_ADD_BACK) {
            // New messages were appended at the end, so the view always jumps to the newest one.
            mLayout.scrollToEnd();
        } else if (type == DATA_CHANGE_TYPE_LOAD) {
            // The first page goes to the newest message; an older page keeps the view where it was.
            if (total - count <= 0) {
                // First page: for example, 20 messages loaded into an empty list gives total 20
                // and count 20, so 20 - 20 = 0 and the view goes to the end.
                mLayout.scrollToEnd();
            } else {
                // Older page: for example, 20 messages before and 20 loaded in front gives total
                // 40. The message that used to be first is now at index 20, which is adapter
                // position 21 = count + 1.
                mLayout.scrollToPosition(count + 1);
            }
        }
    }

    /**
     * Returns null for the header (0), for negative positions, for positions past the list and
     * when there is no provider. Otherwise it shifts the position down by one to get the list
     * index.
     */
    public MessageInfo getItem(int position) {
        if (position <= 0 || mProvider == null) {
            return null;
        }
        List<MessageInfo> data = mProvider.getDataSource();
        return position - 1 < data.size() ? data.get(position - 1) : null;
    }

    @Override
    public int getItemCount() {
        // The header is counted even with no provider, so the count is never below 1.
        return 1 + (mProvider == null ? 0 : mProvider.getDataSource().size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        MessageInfo info = getItem(position);
        // A position past the list gets a tips holder, and onBindViewHolder then returns before
        // setting any text.
        if (info == null) {
            return TYPE_TIPS;
        }
        // Both tips kinds share the tips row, and custom and custom video share the custom card.
        // Every other message type is drawn as text.
        switch (info.getMsgType()) {
            case MessageInfo.MSG_TYPE_TIPS:
            case MessageInfo.MSG_TYPE_GROUP_TIPS:
                return TYPE_TIPS;
            case MessageInfo.MSG_TYPE_IMAGE:
                return TYPE_IMAGE;
            case MessageInfo.MSG_TYPE_CUSTOM:
            case MessageInfo.MSG_TYPE_CUSTOM_VIDEO:
                return TYPE_CUSTOM;
            default:
                return TYPE_TEXT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Holders are built in code. Image, custom and text rows each get a fresh LinearLayout
        // that MessageContentHolder sets up as the row's root.
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderHolder(context);
            case TYPE_TIPS:
                return new TipsHolder(context);
            case TYPE_IMAGE:
                return new ImageHolder(new LinearLayout(context));
            case TYPE_CUSTOM:
                return new MessageCustomHolder(new LinearLayout(context));
            default:
                return new TextHolder(new LinearLayout(context));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header shows no message. Binding only switches the spinner on or off.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).progress.setVisibility(mLoading ? View.VISIBLE : View.GONE);
            return;
        }
        final MessageInfo info = getItem(position);
        if (info == null) {
            return;
        }
        if (holder instanceof TipsHolder) {
            TextView tip = ((TipsHolder) holder).text;
            // The tips line shows getExtra as text, or an empty string when it is null.
            tip.setText(info.getExtra() == null ? "" : info.getExtra().toString());
            tip.setOnClickListener(v -> {
                // The listener is looked up at click time. The tap is only reported for tips that
                // carry a custom id greater than 0.
                if (mLayout.getOnItemClickListener() != null && info.getCustomId() > 0) {
                    mLayout.getOnItemClickListener().onTipClick(info.getCustomId());
                }
            });
            return;
        }
        // The remaining holders (custom, image, text) are all drawn on the shared frame of avatar,
        // name and marks.
        MessageContentHolder content = (MessageContentHolder) holder;
        boolean showTime = showTime(position);
        // Names show only in group chats, only while mShowNames is on, and only for messages from
        // others.
        boolean showName = mGroup && mShowNames && !info.isSelf();
        if (holder instanceof MessageCustomHolder) {
            MessageCustomHolder customHolder = (MessageCustomHolder) holder;
            // The payload is parsed from the underlying message. redPackState gives 0 unless the
            // payload is a red packet.
            MessageCustom custom = MessageInfoUtil.parseCustom(info.getTimMessage());
            customHolder.bindCustom(custom, redPackState(custom));
            // Custom and image rows pass noBubble true, so they get no bubble background or
            // padding. Text rows get the bubble.
            content.bindFrame(info, showTime, showName, true);
        } else if (holder instanceof ImageHolder) {
            content.bindFrame(info, showTime, showName, true);
            ((ImageHolder) holder).bind(info);
        } else {
            content.bindFrame(info, showTime, showName, false);
            TextView text = ((TextHolder) holder).text;
            text.setTextColor(((TextHolder) holder).color(info));
            // Only the matching message gets the keyword. Every other row passes null, which also
            // removes a highlight left on a recycled row.
            String key = TextUtils.equals(mHighlightId, info.getId()) ? mHighlightKey : null;
            FaceManager.handlerEmojiText(text, info.getExtra() == null ? "" : info.getExtra().toString(), false, key);
        }
        // Listeners are attached again on every bind because each one captures this row's info,
        // and recycled holders change message.
        bindClicks(content, position, info);
        // Runs last, after the card and the clicks are set, so the listener's views can replace
        // what the kit drew.
        if (holder instanceof MessageCustomHolder && mCustomDrawListener != null) {
            mCustomDrawListener.onDraw((MessageCustomHolder) holder, info);
        }
    }

    private void bindClicks(MessageContentHolder holder, int position, MessageInfo info) {
        View.OnClickListener iconClick = v -> {
            if (mLayout.getOnItemClickListener() != null) {
                // The position is read with getAdapterPosition at click time rather than taken
                // from bind time, so rows inserted since the bind do not give a stale index. It is
                // -1 while the row is being removed.
                mLayout.getOnItemClickListener().onUserIconClick(v, holder.getAdapterPosition(), info);
            }
        };
        View.OnLongClickListener iconLongClick = v -> {
            if (mLayout.getOnItemClickListener() != null) {
                mLayout.getOnItemClickListener().onUserIconLongClick(v, holder.getAdapterPosition(), info);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        };
        holder.leftAvatar.setOnClickListener(iconClick);
        holder.rightAvatar.setOnClickListener(iconClick);
        holder.leftAvatar.setOnLongClickListener(iconLongClick);
        holder.rightAvatar.setOnLongClickListener(iconLongClick);
        View.OnLongClickListener contentLongClick = v -> {
            if (mLayout.getOnItemClickListener() != null) {
                mLayout.getOnItemClickListener().onMessageLongClick(v, holder.getAdapterPosition(), info);
            }
            return true;
        };
        // The same handler is also attached to the inner views below. A long press then reports
        // this message whichever view receives the touch.
        holder.msgContentFrame.setOnLongClickListener(contentLongClick);
        if (holder instanceof MessageCustomHolder) {
            ((MessageCustomHolder) holder).clParent.setOnLongClickListener(contentLongClick);
            ((MessageCustomHolder) holder).clRedPack.setOnLongClickListener(contentLongClick);
        }
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).text.setOnLongClickListener(contentLongClick);
        }
        if (holder instanceof ImageHolder) {
            ImageView image = ((ImageHolder) holder).image;
            image.setOnLongClickListener(contentLongClick);
            image.setOnClickListener(v -> {
                // Opens the viewer only while the layout allows image clicks. The source is chosen
                // at tap time, so a file downloaded since the bind is used.
                if (mLayout.isImageClickEnabled()) {
                    mLayout.showImage(imageSource(info));
                }
            });
        }
        // The fail mark is visible only on your own failed messages (see bindFrame). Tapping it
        // reports a resend request for this message.
        holder.failView.setOnClickListener(v -> {
            if (mLayout.getOnItemClickListener() != null) {
                mLayout.getOnItemClickListener().onMessageSendAgain(holder.getAdapterPosition(), info);
            }
        });
    }

    /**
     * The first message always shows a time, because the position before it is the header and
     * getItem returns null there. Otherwise the gap must be more than 300 seconds: times 1000 and
     * 1301 differ by 301 and show a time, while 1000 and 1300 do not.
     */
    private boolean showTime(int position) {
        MessageInfo info = getItem(position);
        MessageInfo previous = getItem(position - 1);
        return previous == null || info.getMsgTime() - previous.getMsgTime() > TIME_GAP;
    }

    /**
     * The state RoomActivity stored for a red packet of this chat: 0 unopened, 1 gone, 2 opened.
     */
    private int redPackState(MessageCustom custom) {
        // Returns 0 when the payload is not a red packet, when no chat id is set, or when there is
        // no application.
        if (custom == null || custom.getCustomType() != MessageCustom.TYPE_RED_PACK || mChatId == null
                || BaseApplication.getApplication() == null) {
            return 0;
        }
        // The lookup is keyed by chat id, current user id and gift id, so the same packet can have
        // a different state for each logged-in account.
        return BaseApplication.getApplication().getDatabase().roomRedpackDao()
                .getCode(mChatId, CurrentInfoSetting.INSTANCE.currentId(), custom.getGiftId());
    }

    /**
     * Prefers the local file when the path is set and the file exists, and otherwise returns the
     * URI. The Object return type lets Glide and showImage take either one.
     */
    static Object imageSource(MessageInfo info) {
        if (!TextUtils.isEmpty(info.getDataPath()) && new File(info.getDataPath()).exists()) {
            return new File(info.getDataPath());
        }
        return info.getDataUri();
    }

    /**
     * Converts dp to pixels, and the int cast truncates. For example, 24 dp at density 2.75 is 66
     * px.
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The header row: a 24 dp spinner centred between 6 dp top and bottom margins. Its visibility
     * is set at bind time.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        final ProgressBar progress;

        HeaderHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout root = (FrameLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            progress = new ProgressBar(context);
            int size = dp(context, 24);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            lp.topMargin = dp(context, 6);
            lp.bottomMargin = dp(context, 6);
            root.addView(progress, lp);
        }
    }

    static class TipsHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TipsHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout root = (FrameLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int tipsColor = MessageLayoutUI.Properties.getInstance().getTipsMessageFontColor();
            // The tips colour is read once, when the holder is created. An unset colour of 0 falls
            // back to grey.
            text.setTextColor(tipsColor != 0 ? tipsColor : Color.parseColor("#999999"));
            text.setGravity(Gravity.CENTER);
            int pad = dp(context, 8);
            text.setPadding(pad, pad, pad, pad);
            root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    static class TextHolder extends MessageContentHolder {
        final TextView text;

        TextHolder(LinearLayout root) {
            super(root);
            Context context = root.getContext();
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // The width cap is measured once, when the holder is built, as 60% of the screen
            // width. On a 1080 px wide screen that is 648 px.
            text.setMaxWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.6f));
            msgContentFrame.addView(text);
        }

        /**
         * Lets the enclosing adapter reach the protected contentColor, which code outside this
         * subclass in another package cannot call directly.
         */
        int color(MessageInfo info) {
            return contentColor(info);
        }
    }

    static class ImageHolder extends MessageContentHolder {
        final ImageView image;

        ImageHolder(LinearLayout root) {
            super(root);
            Context context = root.getContext();
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAdjustViewBounds(true);
            // Starts at 120 x 160 dp. bind sets the real size for each message.
            msgContentFrame.addView(image, new FrameLayout.LayoutParams(dp(context, 120), dp(context, 160)));
        }

        void bind(MessageInfo info) {
            Context context = itemView.getContext();
            int max = dp(context, 160);
            int w = info.getImgWidth();
            int h = info.getImgHeight();
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            if (w > 0 && h > 0) {
                // Scales the image so its longer side fits 160 dp, which can also enlarge small
                // images. For example, at density 1 an image of 1000 x 500 gives scale 0.16, so
                // the view is 160 x 80. An image of 100 x 1000 gives 16 x 160, and its width is
                // then raised to the 60 dp minimum, with CENTER_CROP cutting off the excess.
                float scale = Math.min((float) max / w, (float) max / h);
                lp.width = Math.max(dp(context, 60), Math.round(w * scale));
                lp.height = Math.max(dp(context, 60), Math.round(h * scale));
            } else {
                // Without a known size, the view uses the same 120 x 160 dp as the constructor.
                lp.width = dp(context, 120);
                lp.height = max;
            }
            image.setLayoutParams(lp);
            // A grey placeholder shows until Glide delivers the image. Glide.with(context) ties
            // the load to that context's lifecycle.
            Glide.with(context).load(imageSource(info)).placeholder(new ColorDrawable(Color.parseColor("#DDDDDD"))).into(image);
        }
    }
}
