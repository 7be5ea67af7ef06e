/*
 * A popup attached to an anchor view that shows a gift hint text and the gift's image. setGift
 * must be called before the popup is created, because onCreate reads the hint and dereferences the
 * gift. A CHAT_BOX gift shows its static icon and an EFFECT gift shows its effect as a GIF. Any
 * other animation type leaves the image unset.
 */
package com.dalretro.lanlinghui.ui.live.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.AttachPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.comment.LiveGift;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

public class TipGiftDialog extends AttachPopupView {
    private TextView tvFront;
    private TextView tvAfter;
    private ImageView image;
    private String hint;
    /**
     * Set only through setGift. onCreate calls getAnimationType on it, so it must not be null by
     * then.
     */
    private LiveGift mGift;
    private CurrentInfo mCurrentInfo;

    public TipGiftDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvFront = findViewById(R.id.tvFront);
        tvAfter = findViewById(R.id.tvAfter);
        image = findViewById(R.id.image);
        // Falls back to the shared CurrentInfoSetting instance when no current info has been set.
        if (mCurrentInfo == null) {
            mCurrentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        }
        mCurrentInfo.getNickname();
        tvFront.setText(hint);
        // TextUtils.equals accepts a null type. In that case neither branch matches and no image
        // loads.
        String animationType = mGift.getAnimationType();
        if (TextUtils.equals(animationType, "CHAT_BOX")) {
            Glide.with(getContext()).load(mGift.getGiftIcon()).into(image);
        } else if (TextUtils.equals(animationType, "EFFECT")) {
            Glide.with(getContext()).asGif().load(mGift.getEffectGif()).into(image);
        }
    }

    /**
     * Only stores the values. Calling it after the popup is created does not refresh the views.
     */
    public void setGift(String hint, LiveGift mGift) {
        this.hint = hint;
        this.mGift = mGift;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_tip_gift;
    }
}
