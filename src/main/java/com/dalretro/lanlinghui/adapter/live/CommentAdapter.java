/*
 * Binds live-room chat rows of four kinds to a RecyclerView: plain comments, room-entry lines,
 * notices and gift messages. The constructor maps the first three comment types to one shared
 * layout and the gift type to its own. convert then sends each row, by its commentType, to a
 * method that writes coloured text into the row's msg_tv. The first three build an HTML font
 * string and let Html.fromHtml turn it into spans. The gift row builds its spans directly and
 * later appends the gift icon that Glide loads. The width and height fields get their values only
 * in onAttachedToRecyclerView, where a context is available.
 */
package com.dalretro.lanlinghui.adapter.live;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.live.CommentBean;
import com.dalretro.lanlinghui.ui.live.view.ShowGiftBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.widget.CenterAlignImageSpan;
import com.dalretro.txlive.common.bean.CommentType;
import com.sunhapper.x.spedit.SpUtilKt;
import com.sunhapper.x.spedit.gif.drawable.ProxyDrawable;
import com.sunhapper.x.spedit.view.SpXTextView;

import java.util.List;

public class CommentAdapter extends BaseMultiItemQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Icon size in pixels, converted from 20 dp and 24 dp in onAttachedToRecyclerView; both stay 0
     * before the adapter is attached.
     */
    private int width, height;

    /**
     * The multi-item base adapter picks a layout from each bean's item type, so every type that
     * convert handles must be registered here. COMMON, ENTER_ROOM and NOTICE share
     * live_item_comment_common_view, so all three rely on msg_tv being in that layout.
     */
    public CommentAdapter(List<CommentBean> data) {
        super(data);
        addItemType(CommentType.COMMON.type, R.layout.live_item_comment_common_view);
        addItemType(CommentType.ENTER_ROOM.type, R.layout.live_item_comment_common_view);
        addItemType(CommentType.NOTICE.type, R.layout.live_item_comment_common_view);
        addItemType(CommentType.GIFT.type, R.layout.live_item_comment_gift_view);
    }

    /**
     * The dp conversion needs the adapter's context, which is available here after super has run.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        width = DisplayUtil.dp2px(getContext(), 20);
        height = DisplayUtil.dp2px(getContext(), 24);
    }

    /**
     * Routes the row by item.commentType. A type with no case here leaves the recycled view
     * showing whatever text it was last given.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        switch (item.commentType) {
            case COMMON:
                convertCommon(helper, item);
                break;
            case ENTER_ROOM:
                convertEnterRoom(helper, item);
                break;
            case NOTICE:
                convertNotice(helper, item);
                break;
            case GIFT:
                convertGift(helper, item);
                break;
        }
    }

    /**
     * Shows the whole notice message in a single gold colour through one font tag.
     */
    private void convertNotice(BaseViewHolder helper, CommentBean item) {
        TextView textView = helper.getView(R.id.msg_tv);
        textView.setText(Html.fromHtml("<font color='#FFD772'>" + item.getMsg() + "</font>"));
    }

    /**
     * The entry line is the escaped username followed by the live_come_in string, both inside one
     * font tag, so the whole line has one colour.
     */
    private void convertEnterRoom(BaseViewHolder helper, CommentBean item) {
        TextView textView = helper.getView(R.id.msg_tv);
        textView.setText(Html.fromHtml("<font color='#4BFFE3'>" + htmlText(item.getUsername()) + getContext().getString(R.string.live_come_in) + "</font>"));
    }

    /**
     * Username and message get separate colours, and the " : " separator sits inside the
     * username's tag. Both values pass through htmlText, so a message such as a<b> shows literally
     * instead of turning the rest bold.
     */
    void convertCommon(BaseViewHolder helper, CommentBean item) {
        TextView textView = helper.getView(R.id.msg_tv);
        textView.setText(Html.fromHtml("<font color='#5FA1FF'>" + htmlText(item.getUsername()) + " : </font>" + "<font color='#FFFFFF'>" + htmlText(item.getMsg()) + "</font>"));
    }

    /**
     * Escapes text for Html.fromHtml. A null value becomes the literal word null, so a missing
     * name renders as "null" instead of throwing.
     */
    private static String htmlText(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    /**
     * Username, the giving_gifts text and the gift name each get their own ForegroundColorSpan
     * over their full length. They are separated by single spaces, and three trailing spaces come
     * before the icon. textStringBuilder is shared with the Glide callback, which appends the icon
     * span to this same object.
     */
    private void convertGift(BaseViewHolder helper, CommentBean item) {
        SpXTextView msg_tv = helper.getView(R.id.msg_tv);
        ShowGiftBean giftBean = item.getGiftBean();
        Spanned sp = Html.fromHtml("<img src=\"" + giftBean.getGiftUrl() + "\">");
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableStringBuilder textStringBuilder = new SpannableStringBuilder();
        SpannableStringBuilder iconStringBuilder = new SpannableStringBuilder();
        String username = item.getUsername();
        SpannableString usernameSpanStr = new SpannableString(username);
        usernameSpanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#32C5FF")),
                0, username.length(), 0);
        textStringBuilder.append(usernameSpanStr);
        textStringBuilder.append(" ");
        String comment = getContext().getString(R.string.giving_gifts);
        SpannableString giftCmContent = new SpannableString(comment);
        giftCmContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                0, comment.length(), 0);
        textStringBuilder.append(giftCmContent);
        textStringBuilder.append(" ");
        String giftName = giftBean.getGiftName();
        SpannableString giftNameFont = new SpannableString(giftName);
        giftNameFont.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF19")),
                0, giftName.length(), 0);
        textStringBuilder.append(giftNameFont);
        textStringBuilder.append(" ");
        textStringBuilder.append(" ");
        textStringBuilder.append(" ");
        // The icon loads asynchronously. msg_tv shows the text at once, and the icon is added once
        // the drawable is ready, so a failed load leaves the text without the icon.
        msg_tv.setText(textStringBuilder);
        // Records which item this view now shows. A recycled view may be bound to another comment
        // before the image arrives, and the callback checks this tag to detect that.
        msg_tv.setTag(R.id.msg_tv, item);
        Glide.with(getContext())
                .asDrawable()
                .load(giftBean.getGiftUrl())
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Identity check: if the view was rebound in the meantime, the icon is
                        // dropped instead of being appended to another row's text.
                        if (msg_tv.getTag(R.id.msg_tv) != item) {
                            return;
                        }
                        // Wraps the loaded drawable in a span attached to the text "[c]". The span
                        // goes after the three trailing spaces, and the whole builder is then set
                        // again.
                        Spannable spannable = SpUtilKt.createResizeGifDrawableSpan(new ProxyDrawable(resource), "[c]");
                        textStringBuilder.append(spannable);
                        msg_tv.setText(textStringBuilder);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void setText(ImageView img, SpannableStringBuilder ssb, SpannableStringBuilder textStringBuilder, TextView textView) {
        img.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        img.layout(0, 0, img.getMeasuredWidth(), img.getMeasuredHeight());
        img.buildDrawingCache();
        //将布局转换成bitmap
        Bitmap b = img.getDrawingCache();
        Drawable drawable = new BitmapDrawable(b);
        drawable.setBounds(0, 0, width, height);
        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
        ssb.setSpan(centerAlignImageSpan, ssb.length() - 2, ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textStringBuilder.append(ssb);
        textView.setText(textStringBuilder);
    }
}
