/*
 * Centered popup that shows a city as highlighted text and offers a change action. The city and
 * the callback are fixed in the constructor and applied in onCreate. The close icon dismisses the
 * popup. The change label only calls CallBack.change, so the popup stays open unless the caller
 * closes it.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

public class ChatRoomMoreDialog extends CenterPopupView {

    private TextView tvCity;
    private TextView tvChange;
    private CallBack callBack;
    private String city;


    public ChatRoomMoreDialog(Context context, String city, CallBack callBack) {
        super(context);
        this.city = city;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvChange = findViewById(R.id.tv_change);
        tvCity = findViewById(R.id.tv_city);

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        // With a null or empty city, the label keeps the text from its layout.
        if (!TextUtils.isEmpty(city)) {
            String string = String.format(getContext().getString(R.string.bltsw_xx), "【" + city + "】");
            SpannableString spanString = new SpannableString(string);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_0b6));
            // The color runs from index 5 to the end of the formatted string, so that string needs
            // at least five characters. For example, in a 14-character result, characters 5 to 13
            // are colored and the first five keep the default color.
            spanString.setSpan(span, 5, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCity.setText(spanString);
        }
        tvChange.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.change();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_room_more;
    }

    public interface CallBack {

        /**
         * 修改地域以进入
         */
        void change();
    }

}
