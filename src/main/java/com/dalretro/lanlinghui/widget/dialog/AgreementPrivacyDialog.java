/*
 * Centered popup that asks the user to accept the user agreement and the privacy policy before
 * going on. onCreate fills a format string with the two document names, then finds each name in
 * the result. Each name gets a tap target that opens ProtocolActivity for that document and a span
 * that colors it without an underline. The exit and agree buttons both dismiss the popup first and
 * then call the matching method of the optional listener.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;

public class AgreementPrivacyDialog extends CenterPopupView {

    TextView tvContent;
    TextView tvExit;
    TextView tvAgree;

    private Listener listener;

    public AgreementPrivacyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_agreement_privacy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tvContent);
        tvExit = findViewById(R.id.tv_exit);
        tvAgree = findViewById(R.id.tv_agree);

        String content = String.format(getContext().getString(R.string.agreement_privacy),
                getContext().getString(R.string.llh_agreement),
                getContext().getString(R.string.llh_privacy));

        final SpannableString textSpanned = new SpannableString(content);
        // UnderlineSpan subclass used only for its drawing hook: it sets the link color and turns
        // the underline off. Each range needs its own instance, because setting the same span
        // object again moves it instead of adding a second range.
        UnderlineSpan underlineAgreement = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
                ds.setUnderlineText(false);
            }
        };
        UnderlineSpan underlinePrivacy = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolActivity.start(getContext(), ProtocolEnum.USER_AGREEMENT);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolActivity.start(getContext(), ProtocolEnum.USER_PRIVACY_AGREEMENT);
            }
        };
        // 注意！这里获取的是整个文字的索引，不只是《xxx/yyy》的字符串长度！
        int agreementIndex = content.indexOf(getContext().getString(R.string.llh_agreement));
        int agreementLength = getContext().getString(R.string.llh_agreement).length();

        // indexOf returns the first match, and both names must appear in the formatted text for
        // the ranges to be valid. For example, a name of length 6 found at index 10 gets the range
        // 10 to 16, with the end excluded.
        int privacyIndex = content.indexOf(getContext().getString(R.string.llh_privacy));
        int privacyLength = getContext().getString(R.string.llh_privacy).length();

        // For each document, the tap span and the color span cover the same range.
        textSpanned.setSpan(agreementSpan, agreementIndex, agreementIndex + agreementLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textSpanned.setSpan(underlineAgreement, agreementIndex, agreementIndex + agreementLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textSpanned.setSpan(privacySpan, privacyIndex, privacyIndex + privacyLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textSpanned.setSpan(underlinePrivacy, privacyIndex, privacyIndex + privacyLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvContent.setText(textSpanned);
        // LinkMovementMethod passes touches on the text to the ClickableSpans; without it the
        // names would not respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvExit.setOnClickListener(v -> {
            // dismiss() runs before the listener, so the listener is called with the popup already
            // closing.
            dismiss();
            if (listener != null)
                listener.onExit();
        });

        tvAgree.setOnClickListener(v -> {
            dismiss();
            if (listener != null)
                listener.onAgree();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onExit();

        void onAgree();
    }
}
