/*
 * Renders system notifications. Each row shows a title, a time, an icon chosen by category, an
 * unread dot, an optional arrow, a per-item check box, and body text that collapses to two lines
 * with open and close toggles when it is long. The expanded state and the overflow flag are stored
 * on each SystemNotificationBean, so they survive rebinding. A check box tap flips the bean's
 * isSelect and notifies the listener. Expanding and collapsing report the row position to the same
 * listener, and the detail link starts a screen chosen by urlCode.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.SystemNotificationBean;
import com.dalretro.lanlinghui.ui.activitys.EachIndustryActivity;
import com.dalretro.lanlinghui.ui.activitys.InviteFriendActivity;
import com.dalretro.lanlinghui.ui.activitys.NewUserActiveActivity;
import com.dalretro.lanlinghui.ui.activitys.PublishVideoRedpackActivity;
import com.dalretro.lanlinghui.ui.my.wallet.AssetsActivity;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.dalretro.lanlinghui.widget.text.SDAdaptiveTextView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class SystemNotificationAdapter extends BaseQuickAdapter<SystemNotificationBean, BaseViewHolder> {

    private LayoutInflater inflater;
    private final int translate = SizeUtils.dp2px(44);

    public SystemNotificationAdapter() {
        super(R.layout.layout_my_system_notification_adapter);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        inflater = LayoutInflater.from(getContext());
    }

    /**
     * One listener receives both check-box changes and expand or collapse events. While it is
     * null, those events are dropped.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    @Override
    protected void convert(BaseViewHolder holder, SystemNotificationBean item) {
        holder.setText(R.id.tvType, item.getNotifyDescription());
        SmoothCheckBox checkBox = holder.findView(R.id.smoothCheckBox);
        // findView returns null when the layout lacks the id, so the whole check box block is then
        // skipped.
        if (checkBox != null) {
            // The bean's isShow flag decides whether this row's box is visible.
            if (item.isShow) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is flipped first and the view is then set from it, so the data
                    // decides the state on rebind. The listener gets no arguments and must read
                    // the beans itself.
                    item.isSelect = !item.isSelect;
                    checkBox.setChecked(item.isSelect);
                    if (mListener != null) {
                        mListener.onCheckedChanged();
                    }
                }
            });
            // Applied on every bind so that a recycled box reflects this item's selection.
            checkBox.setChecked(item.isSelect);
        }
        SDAdaptiveTextView tvContent = (SDAdaptiveTextView) holder.getView(R.id.notifyTitle);
        holder.setText(R.id.tvTime, item.getCreateTime());
        // notifyIconName 前4个大类 null-通用
        ImageView iv_icon = holder.findView(R.id.iv_icon);
        // Comparing from the string literal keeps a null name from throwing.
        String notifyIconName = item.getNotifyIconName();
        if ("PERMISSIONS_AUDIT".equals(notifyIconName)) {
            iv_icon.setImageResource(R.mipmap.system_notify_audit);
        } else if ("CONTENT_NOTIFY".equals(notifyIconName)) {
            iv_icon.setImageResource(R.mipmap.system_notify_content);
        } else if ("REPORT_NOTIFY".equals(notifyIconName)) {
            iv_icon.setImageResource(R.mipmap.system_notify_report);
        } else {// null  通用
            iv_icon.setImageResource(R.mipmap.system_notify_icon);
        }

        CircleImageView iv_read = holder.findView(R.id.iv_read);
        // Read items hide the unread dot, and unread items show it.
        if (item.isReadStatus()) {
            iv_read.setVisibility(View.GONE);
        } else {
            iv_read.setVisibility(View.VISIBLE);
        }
        ImageView iv_right = holder.findView(R.id.iv_right);

        // getNotifyType() must not be null here, because a switch on a String throws
        // NullPointerException on null.
        switch (item.getNotifyType()) {
            //02. 内容审核(CONTENT_NOTIFY)
            case "VIDEO_APPLY_PASS": //视频审核通过
                iv_right.setVisibility(View.GONE);
                break;
            case "VIDEO_APPLY_REJECT": // 视频审核未通过
                iv_right.setVisibility(View.GONE);
                break;
            case "VIDEO_SOLD_OUT":  //视频屏蔽
                iv_right.setVisibility(View.GONE);
                break;
            case "LEARN_VIDEO_SOLD_OUT":  //教学视频被下架
                iv_right.setVisibility(View.GONE);
                break;
            case "LEARN_VIDEO_APPLY_REJECT":  //教学视频审核未通过
                iv_right.setVisibility(View.GONE);
                break;
            case "LEARN_VIDEO_APPLY_PASS":   //教学视频审核通过
                iv_right.setVisibility(View.GONE);
                break;
            //01. 资质审核(PERMISSIONS_AUDIT)
            case "ENTERPRISE_APPLY_PASS": //企业号申请通过
            case "ENTERPRISE_APPLY_REJECT": //企业号申请失败
            case "ENTERPRISE_STATUS_OPEN": //开启企业资质
            case "ENTERPRISE_STATUS_CLOSE": //关闭企业资质
                iv_right.setVisibility(View.GONE);
                break;
            case "COMPOSER_LEVEL_UPGRADE": //原创者等级变更提醒
                iv_right.setVisibility(View.GONE);
                break;
            case "COMPOSER_APPLY_PASS": //原创者申请通过
            case "COMPOSER_APPLY_REJECT": //原创者申请失败
            case "COMPOSER_STATE_CLOSE": //关闭原创者资质
            case "COMPOSER_STATE_OPEN": // 开启原创者资质
                iv_right.setVisibility(View.GONE);
                break;
            //平台推送
            case "MANAGE_PLATFORM_PUSH_MESSAGES":
                iv_right.setVisibility(View.GONE);
                break;
            // Only SYSTEM_NOTICE can show the arrow. A non-empty push type other than LINK shows
            // it, LINK shows it only when the link URL is non-empty, and an empty push type hides
            // it. For example, pushType LINK with linkUrl "" hides the arrow.
            case "SYSTEM_NOTICE":
                if (!TextUtils.isEmpty(item.getPushType())) {
                    if (TextUtils.equals(item.getPushType(), "LINK")) {
                        if (TextUtils.isEmpty(item.getLinkUrl())) {
                            iv_right.setVisibility(View.GONE);
                        } else {
                            iv_right.setVisibility(View.VISIBLE);
                        }
                    } else {
                        iv_right.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_right.setVisibility(View.GONE);
                }
                break;
            // Other types hide the arrow so that a recycled row cannot keep one left by a
            // SYSTEM_NOTICE binding.
            default:
                iv_right.setVisibility(View.GONE);
                break;
        }


        TextView tvOpen = (TextView) holder.getView(R.id.tv_open);
        TextView tvClose = (TextView) holder.getView(R.id.tv_close);
        TextView tvDetail = (TextView) holder.getView(R.id.tv_detail);
        // The view's own paint at its current text size is used, so the measured pixel width
        // matches how the view would draw the text on one line.
        TextPaint paint = tvContent.getPaint();
        paint.setTextSize(tvContent.getTextSize());
        if (!TextUtils.isEmpty(item.getNotifyContent())) {
            // This is the pixel width of the whole content drawn as a single line.
            int mTextViewWidth = (int) paint.measureText(item.getNotifyContent());
            XLog.d("mTextViewWidth:" + mTextViewWidth);
            // The available width comes from the screen width minus 116dp rather than from the
            // laid-out view, so it is known even before layout.
            int width = ScreenUtil.getScreenWidth(getContext());
            int realWidth = width - DisplayUtil.dp2px(getContext(), 116);
            // Estimates characters per line as available pixels divided by text size. For example,
            // 964px at a 40px text size gives round(24.1) = 24.
            int singleLength = Math.round(realWidth / tvContent.getTextSize());
            // The text counts as long when it is wider than two lines minus 50dp. With realWidth
            // 964 and 50dp equal to 150px, the limit is 1778px.
            if (mTextViewWidth > realWidth * 2 - DisplayUtil.dp2px(getContext(), 50)) {
                item.setExceedOneLine(true);
                if (item.isOpen()) {
                    setContentText(tvContent, item.getNotifyContent());
                } else {
                    // The collapsed text keeps singleLength*2-7 characters plus an ellipsis, for
                    // example 24*2-7 = 41 characters. substring needs the content to hold at least
                    // that many characters.
                    setContentText(tvContent, item.getNotifyContent().substring(0, singleLength * 2 - 7) + "…");
                }
            } else {
                item.setExceedOneLine(false);
                setContentText(tvContent, item.getNotifyContent());
            }
        } else {
            // Empty content cannot overflow, so the flag is cleared and the view is emptied, which
            // overwrites any text from a recycled row.
            item.setExceedOneLine(false);
            setContentText(tvContent, "");
        }

        // The toggles follow the bean flags computed above, so a rebind restores the expanded or
        // collapsed state.
        if (item.isExceedOneLine()) {// 超过2行 展开 tv_open tv_close
            if (item.isOpen()) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvOpen.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
            } else {
                tvContent.setMaxLines(2);
                tvOpen.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.GONE);
            }
        } else {
            tvOpen.setVisibility(View.GONE);
            tvClose.setVisibility(View.GONE);
        }

        // The detail link appears only when urlType is 1, and its target is chosen by urlCode
        // below.
        if (item.getUrlType() == 1){
            tvDetail.setVisibility(View.VISIBLE);
        } else {
            tvDetail.setVisibility(View.GONE);
        }
        // A body tap toggles expansion only for overflowing text; taps on short text do nothing.
        tvContent.setOnClickListener(v -> {
            if (item.isExceedOneLine()) {
                if (!item.isOpen()) {
                    // Expanding updates the views in place with the full text, without a rebind.
                    item.setOpen(true);
                    tvOpen.setVisibility(View.GONE);
                    tvClose.setVisibility(View.VISIBLE);
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    setContentText(tvContent, item.getNotifyContent());
                    if (mListener != null) {
                        mListener.textOpen(getItemPosition(item));
                    }
                } else {
                    // Collapsing also hides the detail link and requests a rebind with
                    // notifyItemChanged, because the truncated text is only built in convert. That
                    // rebind shows tvDetail again if urlType is 1.
                    item.setOpen(false);
                    tvContent.setMaxLines(2);
                    tvOpen.setVisibility(View.VISIBLE);
                    tvClose.setVisibility(View.GONE);
                    tvDetail.setVisibility(View.GONE);
                    notifyItemChanged(getItemPosition(item));
                    if (mListener != null) {
                        mListener.textClose(getItemPosition(item));
                    }
                }
            }
        });
        // Runs the same steps as expanding by a body tap, without the overflow check, since tvOpen
        // is only visible for overflowing text.
        tvOpen.setOnClickListener(v -> {
            item.setOpen(true);
            tvOpen.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);
            tvContent.setMaxLines(Integer.MAX_VALUE);
            setContentText(tvContent, item.getNotifyContent());
            if (mListener != null) {
                mListener.textOpen(getItemPosition(item));
            }
        });
        // Runs the same steps as collapsing by a body tap.
        tvClose.setOnClickListener(v -> {
            item.setOpen(false);
            tvContent.setMaxLines(2);
            tvOpen.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);
            notifyItemChanged(getItemPosition(item));
            if (mListener != null) {
                mListener.textClose(getItemPosition(item));
            }
        });

        // urlCodes 1 to 5 each open a different screen, and any other value does nothing. Code 4
        // also passes 4 to EachIndustryActivity.
        tvDetail.setOnClickListener(v -> {
            if (item.getUrlCode() == 1){
                PublishVideoRedpackActivity.start(getContext());
            } else if (item.getUrlCode() == 2) {
                InviteFriendActivity.start(getContext());
            } else if (item.getUrlCode() == 3) {
                NewUserActiveActivity.start(getContext());
            } else if (item.getUrlCode() == 4) {
                EachIndustryActivity.start(getContext(), 4);
            }else if (item.getUrlCode() == 5){
                AssetsActivity.start(getContext());
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops all three callbacks.
     */
    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener mListener) {
        this.mListener = mListener;
    }

    /**
     * onCheckedChanged fires after a selection flip. textOpen and textClose receive the row
     * position after the text is expanded or collapsed.
     */
    public interface OnSmoothCheckBoxCheckedListener {

        void onCheckedChanged();

        void textOpen(int position);

        void textClose(int position);
    }

    /**
     * Every path that sets the body text goes through this one call.
     */
    private void setContentText(SDAdaptiveTextView notifyTitle, String content) {
        notifyTitle.setText(content);
    }


    /**
     * Rewrites a TextView's text with a hard break after every N characters, where N is the view
     * width divided by the text size. For example, 45 characters with N = 20 gives numLines 2 and
     * the result 20 chars, newline, 20 chars, newline, 5 chars.
     */
    public final void wrapText(TextView textview) {
        int i, lineStart;
        float f = textview.getTextSize();                      // text size (pixel)
        CharSequence sourceText = textview.getText();          // source test
        int length = sourceText.length();                      // number of chars
        int viewWidth = (int) (textview.getWidth() / f);           // number of chars per line
        if (viewWidth == 0) return;                            // View has not been initialized
        int numLines = length / viewWidth;                     // number of lines (without the last small part line)
        StringBuilder targetText = new StringBuilder(length + numLines);      // text with additional line breaks included
        for (i = lineStart = 0; lineStart < length; i++)                 // i = number of lines so far
        {
            int nextLineStart = lineStart + viewWidth;  // estimate line end posistion, may be in the middle of a word
            // Math.min keeps the last chunk within the text length.
            targetText.append(sourceText.subSequence(lineStart, Math.min(length, nextLineStart)));  // cut text till there
            if (i < numLines) targetText.append("\n");       // append echt lineBreak
            lineStart = nextLineStart;
        }
        textview.setText(targetText.toString());
    }
}
