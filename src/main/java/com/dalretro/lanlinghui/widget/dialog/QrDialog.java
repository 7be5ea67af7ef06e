/*
 * Shows the current user's avatar, nickname, signature and a QR code in a centred popup. All of
 * these come from CurrentInfoSetting; if it returns null, every view keeps its layout default.
 * Name and signature are set at once. The QR code is built only after Glide delivers the avatar
 * bitmap, because the avatar is passed to createQRCodeBitmap together with the account id. If the
 * avatar never loads, no QR code appears.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ext.QRCodeExtKt;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import de.hdodenhof.circleimageview.CircleImageView;

public class QrDialog extends CenterPopupView {
    public QrDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        CircleImageView headImage = (CircleImageView) findViewById(R.id.headImage);
        TextView nameView = findViewById(R.id.tvName);
        TextView signatureView = findViewById(R.id.tvSignature);
        ImageView ivQr = findViewById(R.id.ivQr);
        // The QR code is square at 230dp on each side; at density 3 this is 690 by 690 pixels.
        int px = ConvertUtils.dp2px(230);

        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (currentInfo != null) {
            // The avatar is requested as a Bitmap so the same decoded image can fill the head view
            // and feed the QR builder.
            Glide.with(this)
                    .asBitmap()
                    .load(currentInfo.getAvatar())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            headImage.setImageBitmap(resource);
                            // String.valueOf turns the account id into text before it is encoded,
                            // so a numeric id is encoded as its decimal digits.
                            Bitmap qrCodeBitmap = QRCodeExtKt.createQRCodeBitmap(String.valueOf(currentInfo.getAccountId()), px, px, resource);
                            ivQr.setImageBitmap(qrCodeBitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

            // These run synchronously, before the avatar request completes.
            nameView.setText(currentInfo.getNickname());
            signatureView.setText(currentInfo.getSignature());
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_qr;
    }
}
