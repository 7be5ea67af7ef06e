/*
 * Shows conversations in a RecyclerView whose private adapter keeps its own copy of the list
 * passed to setDataSource and rebinds every row when that list is replaced. Each row is a
 * RowHolder built entirely in code. onBindViewHolder resets every view it touches, because rows
 * are reused for other conversations. Clicks go to the two optional listeners, which are read only
 * when a click happens, so they may be set before or after the data. getDataSource and getItem
 * read the adapter's list directly.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The conversation list: avatar, title, last message (with "[someone mentioned me]" in front when
 * so), time and unread count per row; pinned rows on a grey background, muted rows with a dot
 * instead of a count. Rows are built in code.
 */
public class ConversationListLayout extends RecyclerView {

    /**
     * position is read with getAdapterPosition at click time, so it can be
     * RecyclerView.NO_POSITION (-1) for a row that is being removed; info is the conversation the
     * row was last bound to.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo info);
    }

    /**
     * The long click is consumed whether or not a listener is set, so the same press never also
     * fires the plain click.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo info);
    }

    /**
     * Created together with the view and never replaced, so setDataSource, getDataSource and
     * getItem always work on the same list.
     */
    private final ConversationAdapter mAdapter = new ConversationAdapter();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public ConversationListLayout(@NonNull Context context) {
        this(context, null);
    }

    public ConversationListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        // With no item animator, changes pushed through notifyDataSetChanged redraw the rows
        // without animation.
        setItemAnimator(null);
        setAdapter(mAdapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public void setDataSource(List<ConversationInfo> list) {
        // The entries are copied into the adapter's list, so later edits to the caller's list
        // change nothing on screen until this is called again; null empties the list.
        mAdapter.setData(list);
    }

    public List<ConversationInfo> getDataSource() {
        // Returns the adapter's own list, not a copy; editing it directly does not notify the
        // adapter, so the rows stay as they are until the next setDataSource.
        return mAdapter.data;
    }

    public ConversationInfo getItem(int position) {
        // Out-of-range positions give null instead of throwing; for example, -1 from a click on a
        // row that is being removed.
        return position >= 0 && position < mAdapter.data.size() ? mAdapter.data.get(position) : null;
    }

    private int dp(float dp) {
        // Converts dp to pixels using the screen density and truncates toward zero: at density
        // 2.75, dp(9) is 24.75, which gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class ConversationAdapter extends RecyclerView.Adapter<RowHolder> {

        private final List<ConversationInfo> data = new ArrayList<>();

        void setData(List<ConversationInfo> list) {
            // Cleared first so the new list replaces the old one instead of being appended to it.
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            // Rebinds every visible row; the adapter is given no finer information about what
            // changed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row has the same layout, so viewType is not used.
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            ConversationInfo info = data.get(position);
            // Set in both branches, since a reused row may still carry the grey of a pinned
            // conversation.
            holder.itemView.setBackgroundColor(info.isTop() ? Color.parseColor("#F6F6F6") : Color.WHITE);
            // Only the first icon is used; a null or empty list gives null, and Glide then shows
            // the placeholder.
            Object icon = info.getIconUrlList() != null && !info.getIconUrlList().isEmpty() ? info.getIconUrlList().get(0) : null;
            Glide.with(holder.itemView.getContext()).load(icon)
                    .placeholder(new ColorDrawable(Color.parseColor("#DDDDDD"))).into(holder.avatar);
            holder.title.setText(info.getTitle());
            // The text comes from extra's toString; a missing last message (lastMessage is
            // transient, so rows rebuilt from stored JSON have none) or a null extra gives an
            // empty string.
            String last = info.getLastMessage() != null && info.getLastMessage().getExtra() != null
                    ? info.getLastMessage().getExtra().toString() : "";
            String at = info.getAtInfoText() == null ? "" : info.getAtInfoText();
            // The mention text is put in front of the last message before emoji handling, so both
            // appear on one line.
            FaceManager.handlerEmojiText(holder.message, at + last, false, null);
            if (!TextUtils.isEmpty(at)) {
                android.text.SpannableStringBuilder ssb = new android.text.SpannableStringBuilder(holder.message.getText());
                // The colour covers the first at.length() characters of the text the emoji call
                // left in the view; for a 6-character mention, that is characters 0 to 5.
                ssb.setSpan(new android.text.style.ForegroundColorSpan(Color.parseColor("#FB0000")), 0, at.length(),
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.message.setText(ssb);
            }
            // lastMessageTime is taken as seconds and multiplied by 1000L for Date, so 60 becomes
            // 60000 ms; the long literal keeps the product in long arithmetic, and 0 or less
            // leaves the time blank.
            holder.time.setText(info.getLastMessageTime() > 0
                    ? DateTimeUtil.getTimeFormatText(new Date(info.getLastMessageTime() * 1000L)) : "");
            // The badge shows for any unread count above 0; its size is reset in both branches,
            // because a reused row may have been bound as muted or not.
            if (info.getUnRead() > 0) {
                holder.unread.setVisibility(VISIBLE);
                // A muted row shows no number, and the 9 by 9 size together with the corner radius
                // of 9 turns the badge into a dot.
                if (info.isMute()) {
                    holder.unread.setText("");
                    ViewGroup.LayoutParams lp = holder.unread.getLayoutParams();
                    lp.width = dp(9);
                    lp.height = dp(9);
                    holder.unread.setLayoutParams(lp);
                } else {
                    // Counts above 99 are capped: 150 shows "99+", while 7 shows "7".
                    holder.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
                    ViewGroup.LayoutParams lp = holder.unread.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height = dp(18);
                    holder.unread.setLayoutParams(lp);
                }
            } else {
                holder.unread.setVisibility(GONE);
            }
            // The listeners are set again on each bind so they capture this bind's info; the
            // position is looked up only when the row is clicked.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Views of one row, created once per holder and refilled by onBindViewHolder.
     */
    private class RowHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final TextView title;
        final TextView message;
        final TextView time;
        final TextView unread;

        RowHolder(Context context) {
            // The row root is created here instead of being inflated, so itemView is always this
            // LinearLayout.
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            // RecyclerView.LayoutParams are used because the root is a direct child of the list;
            // every row gets the same fixed height.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(72)));
            root.setPadding(dp(16), 0, dp(16), 0);

            FrameLayout avatarBox = new FrameLayout(context);
            // The box is larger than the avatar, which is pinned to the box's bottom-start, so the
            // badge at the box's top-end overlaps the avatar's corner.
            root.addView(avatarBox, new LinearLayout.LayoutParams(dp(52), dp(52)));
            avatar = new CircleImageView(context);
            avatarBox.addView(avatar, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.BOTTOM | Gravity.START));
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            unread.setGravity(Gravity.CENTER);
            // The minimum width, together with the 18 height and the corner radius of 9 below,
            // draws short counts as a rounded pill.
            unread.setMinWidth(dp(9));
            unread.setPadding(dp(5), 0, dp(5), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.parseColor("#FB0000"));
            badge.setCornerRadius(dp(9));
            unread.setBackground(badge);
            // This 18 height is the value the unmuted branch of onBindViewHolder restores after a
            // muted bind shrank the badge.
            avatarBox.addView(unread, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(18), Gravity.TOP | Gravity.END));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            // Width 0 with weight 1 lets the text column take whatever width the avatar box and
            // its margin leave.
            LinearLayout.LayoutParams textsLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            textsLp.leftMargin = dp(12);
            root.addView(texts, textsLp);

            LinearLayout firstLine = new LinearLayout(context);
            firstLine.setOrientation(LinearLayout.HORIZONTAL);
            texts.addView(firstLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.parseColor("#333333"));
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            // The same weight rule lets the title take the width the time text leaves, ellipsizing
            // when it does not fit.
            firstLine.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(Color.parseColor("#999999"));
            firstLine.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            message = new TextView(context);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            message.setTextColor(Color.parseColor("#999999"));
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams messageLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageLp.topMargin = dp(4);
            texts.addView(message, messageLp);
        }
    }
}
