/*
 * Builds the view tree of one message row once, in the constructor. bindFrame then sets every
 * visibility, gravity, text and background again for each message, because RecyclerView reuses
 * holders across messages. Subclasses add their own views into msgContentFrame when they are
 * constructed. The adapter calls bindFrame and then fills those views. Bubble drawables and text
 * colours come from the shared MessageLayoutUI.Properties, and a sent message without a face URL
 * uses the logged-in user's avatar from CurrentInfoSetting.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

/**
 * A message row built in code: an optional time line, the sender's avatar (left for received,
 * right for sent messages), the sender's name in group chats, the bubble (msgContentFrame) and,
 * for sent messages, the sending / failed mark. Subclasses fill the bubble.
 */
public abstract class MessageContentHolder extends RecyclerView.ViewHolder {

    public final TextView timeView;
    public final CircleImageView leftAvatar;
    public final CircleImageView rightAvatar;
    public final TextView nameView;
    public final LinearLayout contentLine;
    public final FrameLayout msgContentFrame;
    public final ProgressBar sendingView;
    public final TextView failView;
    /**
     * Holds the name above the content line. Its gravity switches sides in bindFrame.
     */
    private final LinearLayout column;

    protected MessageContentHolder(@NonNull LinearLayout root) {
        super(root);
        Context context = root.getContext();
        // The vertical root stacks the time line above the avatar row.
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(context, 12);
        root.setPadding(pad, dp(context, 6), pad, dp(context, 6));

        timeView = new TextView(context);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeView.setTextColor(Color.parseColor("#999999"));
        timeView.setGravity(Gravity.CENTER);
        timeView.setPadding(0, 0, 0, dp(context, 8));
        root.addView(timeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Both avatars are always in the tree and bindFrame hides one of them. That way sent and
        // received rows share one layout and a recycled holder can switch sides.
        int avatarSize = dp(context, 40);
        leftAvatar = new CircleImageView(context);
        row.addView(leftAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));

        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 lets the column fill all space next to the visible avatar, so its
        // gravity can push the bubble to either side.
        LinearLayout.LayoutParams columnLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        columnLp.leftMargin = dp(context, 8);
        columnLp.rightMargin = dp(context, 8);
        row.addView(column, columnLp);

        rightAvatar = new CircleImageView(context);
        row.addView(rightAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nameView.setTextColor(Color.parseColor("#999999"));
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        column.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentLine = new LinearLayout(context);
        contentLine.setOrientation(LinearLayout.HORIZONTAL);
        contentLine.setGravity(Gravity.CENTER_VERTICAL);
        column.addView(contentLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The sending and failed marks come before the bubble in the content line. On a sent
        // message they therefore sit just left of it.
        int mark = dp(context, 18);
        sendingView = new ProgressBar(context);
        LinearLayout.LayoutParams markLp = new LinearLayout.LayoutParams(mark, mark);
        markLp.rightMargin = dp(context, 6);
        contentLine.addView(sendingView, markLp);

        failView = new TextView(context);
        failView.setText("!");
        failView.setTextColor(Color.WHITE);
        failView.setGravity(Gravity.CENTER);
        failView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        GradientDrawable red = new GradientDrawable();
        red.setShape(GradientDrawable.OVAL);
        red.setColor(Color.parseColor("#FB0000"));
        failView.setBackground(red);
        // Copies markLp, so the fail mark gets the same 18 dp size and 6 dp right margin without
        // sharing the params object.
        contentLine.addView(failView, new LinearLayout.LayoutParams(markLp));

        // Added last, so the bubble is the rightmost view in the content line.
        msgContentFrame = new FrameLayout(context);
        contentLine.addView(msgContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lays the row out for info: time line when showTime, side, avatar, name when showName, and
     * the sent mark. The bubble background comes from the shared Properties unless noBubble.
     */
    public void bindFrame(MessageInfo info, boolean showTime, boolean showName, boolean noBubble) {
        Context context = itemView.getContext();
        if (showTime) {
            timeView.setVisibility(View.VISIBLE);
            // The message time is in seconds. Multiplying by 1000L gives milliseconds for Date and
            // keeps the product a long even if the time is an int.
            timeView.setText(DateTimeUtil.getTimeFormatText(new Date(info.getMsgTime() * 1000L)));
        } else {
            timeView.setVisibility(View.GONE);
        }
        // Each view is set to a state in both branches, since a recycled holder still shows the
        // previous message's state.
        boolean self = info.isSelf();
        leftAvatar.setVisibility(self ? View.GONE : View.VISIBLE);
        rightAvatar.setVisibility(self ? View.VISIBLE : View.GONE);
        column.setGravity(self ? Gravity.END : Gravity.START);
        // END or START is combined with CENTER_VERTICAL so the small marks stay centred against a
        // taller bubble.
        contentLine.setGravity((self ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        ((LinearLayout.LayoutParams) nameView.getLayoutParams()).gravity = self ? Gravity.END : Gravity.START;

        String face = info.getFaceUrl();
        // Only your own messages fall back to the logged-in user's avatar, and only when there is
        // no face URL.
        if (self && TextUtils.isEmpty(face)) {
            CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
            face = currentInfo != null ? currentInfo.getAvatar() : null;
        }
        CircleImageView avatar = self ? rightAvatar : leftAvatar;
        // Only the visible avatar is loaded. The hidden one keeps whatever it showed before.
        Glide.with(context).load(face).placeholder(new ColorDrawable(Color.parseColor("#DDDDDD"))).into(avatar);

        if (showName) {
            nameView.setVisibility(View.VISIBLE);
            // Shows the group name card when it is set, and the current name otherwise.
            nameView.setText(!TextUtils.isEmpty(info.getGroupNameCard()) ? info.getGroupNameCard() : info.getCurrentName());
        } else {
            nameView.setVisibility(View.GONE);
        }

        // Your own messages show the spinner while sending and the red mark after a failure.
        // Received messages never show either.
        sendingView.setVisibility(self && info.getStatus() == MessageInfo.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        failView.setVisibility(self && info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);

        if (noBubble) {
            // The background and padding are cleared here because a recycled frame may still carry
            // a bubble from a text row.
            msgContentFrame.setBackground(null);
            msgContentFrame.setPadding(0, 0, 0, 0);
        } else {
            MessageLayoutUI.Properties properties = MessageLayoutUI.Properties.getInstance();
            Drawable bubble = self ? properties.getRightBubble() : properties.getLeftBubble();
            if (bubble != null && bubble.getConstantState() != null) {
                // Each row gets its own copy from the constant state, made mutable, so bounds and
                // state changes on one row do not reach the shared Properties drawable or other
                // rows. A drawable without a constant state cannot be copied, so it falls back to
                // the shape below.
                bubble = bubble.getConstantState().newDrawable().mutate();
            } else {
                // The fallback is a rounded rectangle with 6 dp corners: blue for sent messages
                // and white for received ones.
                GradientDrawable fallback = new GradientDrawable();
                fallback.setCornerRadius(dp(context, 6));
                fallback.setColor(self ? Color.parseColor("#0B6BF2") : Color.WHITE);
                bubble = fallback;
            }
            msgContentFrame.setBackground(bubble);
            // Padding is 12 dp at the sides and 9 dp at top and bottom, applied only when the
            // bubble is drawn.
            int padH = dp(context, 12);
            int padV = dp(context, 9);
            msgContentFrame.setPadding(padH, padV, padH, padV);
        }
    }

    /**
     * The text colour of the bubble for info, from the shared Properties (or black / white).
     */
    protected int contentColor(MessageInfo info) {
        // A value of 0 means the colour is unset. Sent messages then default to white, which shows
        // on the blue fallback bubble, and received ones to dark grey.
        MessageLayoutUI.Properties properties = MessageLayoutUI.Properties.getInstance();
        if (info.isSelf()) {
            return properties.getRightChatContentFontColor() != 0 ? properties.getRightChatContentFontColor() : Color.WHITE;
        }
        return properties.getLeftChatContentFontColor() != 0 ? properties.getLeftChatContentFontColor() : Color.parseColor("#333333");
    }

    /**
     * The same dp to pixel conversion as the adapter's, truncated to int. It is static and
     * protected so subclass constructors can use it.
     */
    protected static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
