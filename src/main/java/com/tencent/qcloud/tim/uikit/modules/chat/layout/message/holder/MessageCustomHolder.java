/*
 * Builds two alternative bodies for a custom chat message in code, puts them inside the inherited
 * msgContentFrame, and switches between them on each bind. bindCustom first undoes what either add
 * method did for an earlier message, because the row is reused. It then picks the red-packet body
 * or the video card from customType and fills the one it picked. addMessageItemView and
 * addMessageContentView hide built-in views and record the views they insert in addedViews, the
 * only state carried from one bind to the next. handles tells which message types, 0x80 and 0x90,
 * this row is for.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

/**
 * Row of a custom message. clParent is the card of a shared video (cover with its length, title,
 * author); clRedPack the red packet (its title, dimmed once it is opened or gone). Only the one
 * matching the message shows; a draw listener may attach clicks to them or replace the views.
 */
public class MessageCustomHolder extends MessageContentHolder implements ICustomMessageViewGroup {

    /**
     * Video card whose four children are placed by the ConstraintSet in the constructor; it is
     * shown on every bind that is not a red packet, including a null custom.
     */
    public final ConstraintLayout clParent;
    /**
     * Red-packet body holding only redPackTitle; it and clParent are siblings in msgContentFrame,
     * and bindCustom keeps exactly one of them visible until a content view replaces both.
     */
    public final ConstraintLayout clRedPack;
    private final ImageView cover;
    private final TextView durationView;
    private final TextView titleView;
    private final TextView authorView;
    private final TextView redPackTitle;
    /**
     * Views inserted by the two add methods, kept so the next bindCustom can detach them from
     * whichever parent holds them; emptied on every bind.
     */
    private final java.util.List<View> addedViews = new java.util.ArrayList<>();

    public MessageCustomHolder(@NonNull LinearLayout root) {
        super(root);
        Context context = root.getContext();

        clParent = new ConstraintLayout(context);
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(Color.WHITE);
        cardBg.setCornerRadius(dp(context, 6));
        clParent.setBackground(cardBg);
        int cardWidth = dp(context, 200);

        cover = new ImageView(context);
        // Each child gets a generated id before the ConstraintSet below can connect it, since
        // constraints refer to views by id.
        cover.setId(View.generateViewId());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover has a fixed size and sits at the card's top-start corner; its width,
        // cardWidth, sets the card's width, because the text views only stretch between margins.
        clParent.addView(cover, new ConstraintLayout.LayoutParams(cardWidth, dp(context, 120)));

        durationView = new TextView(context);
        durationView.setId(View.generateViewId());
        durationView.setTextColor(Color.WHITE);
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        durationView.setShadowLayer(3, 0, 0, Color.parseColor("#80000000"));
        // Sized to its text and anchored by margin m to the cover's bottom-end corner, so it is
        // drawn over the image.
        clParent.addView(durationView, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setId(View.generateViewId());
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with both start and end connected makes the title fill the space between the two
        // m margins instead of wrapping to its text.
        clParent.addView(titleView, new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));

        authorView = new TextView(context);
        authorView.setId(View.generateViewId());
        authorView.setTextColor(Color.parseColor("#999999"));
        authorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        authorView.setSingleLine(true);
        authorView.setEllipsize(TextUtils.TruncateAt.END);
        clParent.addView(authorView, new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));

        int m = dp(context, 8);
        ConstraintSet set = new ConstraintSet();
        // clone reads the children already added, so every view has to be added before this line;
        // a view added afterwards would get no constraints from this set.
        set.clone(clParent);
        set.connect(cover.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(cover.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(durationView.getId(), ConstraintSet.END, cover.getId(), ConstraintSet.END, m);
        set.connect(durationView.getId(), ConstraintSet.BOTTOM, cover.getId(), ConstraintSet.BOTTOM, m);
        set.connect(titleView.getId(), ConstraintSet.TOP, cover.getId(), ConstraintSet.BOTTOM, m);
        set.connect(titleView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, m);
        set.connect(titleView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, m);
        set.connect(authorView.getId(), ConstraintSet.TOP, titleView.getId(), ConstraintSet.BOTTOM, dp(context, 4));
        set.connect(authorView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, m);
        set.connect(authorView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, m);
        // Tying the author's bottom to the parent closes the vertical chain cover, title, author,
        // so the card's height ends m below the author line.
        set.connect(authorView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, m);
        set.applyTo(clParent);

        clRedPack = new ConstraintLayout(context);
        GradientDrawable redBg = new GradientDrawable();
        redBg.setColor(Color.parseColor("#FA9D3B"));
        redBg.setCornerRadius(dp(context, 6));
        clRedPack.setBackground(redBg);
        // Only a minimum width is set, so the body can grow wider than this with its title.
        clRedPack.setMinWidth(dp(context, 200));
        redPackTitle = new TextView(context);
        redPackTitle.setId(View.generateViewId());
        redPackTitle.setTextColor(Color.WHITE);
        redPackTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        redPackTitle.setMaxLines(2);
        redPackTitle.setEllipsize(TextUtils.TruncateAt.END);
        int p = dp(context, 14);
        redPackTitle.setPadding(p, p, p, p);
        // No constraints are set for the title, so ConstraintLayout places it at the top-left
        // corner; the padding p gives the space around the text.
        clRedPack.addView(redPackTitle, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Both bodies stay attached for the life of the holder; binds switch them by visibility
        // instead of adding and removing them.
        msgContentFrame.addView(clParent);
        msgContentFrame.addView(clRedPack);
    }

    /**
     * Shows the card or the red packet for custom; redPackState is the stored state of the red
     * packet for the current user (0 unopened, 1 gone, 2 opened).
     */
    public void bindCustom(MessageCustom custom, int redPackState) {
        // Views a draw listener added for an earlier message leave the recycled row.
        for (View added : addedViews) {
            // instanceof is false for a null parent, so a view that is already detached is
            // skipped.
            if (added.getParent() instanceof ViewGroup) {
                ((ViewGroup) added.getParent()).removeView(added);
            }
        }
        // Cleared so the next bind does not try to detach these views again.
        addedViews.clear();
        ViewGroup root = (ViewGroup) itemView;
        for (int i = 0; i < root.getChildCount(); i++) {
            // Undoes addMessageItemView, which hid every child of the row; without this a reused
            // row would keep its built-in views hidden.
            root.getChildAt(i).setVisibility(View.VISIBLE);
        }
        // A null custom counts as not a red packet and falls through to the blank card below.
        boolean redPack = custom != null && custom.getCustomType() == MessageCustom.TYPE_RED_PACK;
        clRedPack.setVisibility(redPack ? View.VISIBLE : View.GONE);
        clParent.setVisibility(redPack ? View.GONE : View.VISIBLE);
        if (redPack) {
            redPackTitle.setText(custom.getGiftTitle());
            // Only state 0 is drawn at full opacity; 1, 2 and any other value give 0.6.
            clRedPack.setAlpha(redPackState == 0 ? 1f : 0.6f);
            return;
        }
        Context context = itemView.getContext();
        if (custom == null) {
            titleView.setText("");
            authorView.setText("");
            durationView.setText("");
            // Clearing cancels any load still running for the previous message, so a late image
            // cannot land on this blank card.
            Glide.with(context).clear(cover);
            cover.setImageDrawable(new ColorDrawable(Color.parseColor("#DDDDDD")));
            return;
        }
        // The grey placeholder replaces the previous message's image at once and stays until the
        // new cover loads.
        Glide.with(context).load(custom.getCoverUrl()).placeholder(new ColorDrawable(Color.parseColor("#DDDDDD"))).into(cover);
        // duration is in milliseconds and integer division drops the remainder, so 95999 passes 95
        // seconds to formatSeconds; 0 or less shows nothing.
        durationView.setText(custom.getDuration() > 0 ? DateTimeUtil.formatSeconds(custom.getDuration() / 1000) : "");
        titleView.setText(custom.getTitle());
        authorView.setText(custom.getNickname());
        // Set in both directions because the row is reused: a null or empty nickname hides the
        // author line, and any other value shows it again.
        authorView.setVisibility(TextUtils.isEmpty(custom.getNickname()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addMessageItemView(View view) {
        // Replaces the whole row: every existing child of itemView, not only the message body,
        // stays hidden until the next bindCustom shows them again.
        ViewGroup root = (ViewGroup) itemView;
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).setVisibility(View.GONE);
        }
        // Adding a view that still has a parent throws, so it is detached first; this also moves
        // it out of another row that held it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        root.addView(view);
        addedViews.add(view);
    }

    @Override
    public void addMessageContentView(View view) {
        // Replaces only the message body: both built-in bodies are hidden and the rest of the row
        // is left as it is.
        clParent.setVisibility(View.GONE);
        clRedPack.setVisibility(View.GONE);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        msgContentFrame.addView(view);
        addedViews.add(view);
    }

    /**
     * Whether info is shown by this holder's card.
     */
    public static boolean handles(MessageInfo info) {
        // True for the plain custom type and the video-card type; any other type, such as text, is
        // not drawn by this holder.
        return info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM || info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM_VIDEO;
    }
}
