/*
 * Shows a centered room red-packet popup with the sender's name, avatar and message, plus an open
 * button that passes the packet id to a CallBack. code holds the packet state: 0 allows opening,
 * and any positive value blocks the open button. changeState records a new code and, only for 1 or
 * 3, swaps the background and replaces the message.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomRedpackDialog extends CenterPopupView {

    private final CallBack callBack;
    private final String url;
    private final String name;
    private final int id;
    private final String msg;
    /**
     * Not final: the six-argument constructor leaves it at 0, and changeState can update it after
     * creation.
     */
    private int code;
    private ImageView ivBg;
    private CircleImageView ivIcon;
    private TextView tvContent;

    public RoomRedpackDialog(Context context, String url, String name, int id, String msg, CallBack callBack) {
        super(context);
        this.url = url;
        this.name = name;
        this.id = id;
        this.msg = msg;
        this.callBack = callBack;
    }


    public RoomRedpackDialog(Context context, String url, String name, int id, String msg, int code, CallBack callBack) {
        super(context);
        this.url = url;
        this.name = name;
        this.id = id;
        this.msg = msg;
        this.callBack = callBack;
        this.code = code;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_open).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open taps do nothing once code is positive, for example after changeState(1).
                // The popup stays open either way, so closing after an open is up to the caller.
                if (callBack != null && code == 0) {
                    callBack.open(id);
                }
            }
        });
        ivIcon = findViewById(R.id.iv_icon);
        ivBg = findViewById(R.id.iv_bg);
        TextView tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_redpack_msg);
        tvName.setText(name);
        tvContent.setText(msg);
        // Glide loads the avatar only for a non-empty url; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext())
                    .load(url)
                    .into(ivIcon);
        }
        // Applied after the message text is set, so a state of 1 or 3 overrides msg.
        if (code > 0) {
            changeState(code);
        }

    }


    public void changeState(int code) {
        this.code = code;
        // Codes 2 and above 3 only block opening. The background and text change just for 1
        // (redpack_grab text) and 3 (redpack_expired text).
        if (code == 1 || code == 3) {
            ivBg.setImageResource(R.mipmap.room_redpack_bg2);
            if (code == 1) {
                tvContent.setText(getContext().getString(R.string.redpack_grab));
            } else {
                tvContent.setText(getContext().getString(R.string.redpack_expired));
            }

        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_room_redpack_dialog;
    }

    public interface CallBack {
        void open(int id);
    }
}
