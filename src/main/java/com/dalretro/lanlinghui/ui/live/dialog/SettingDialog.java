/*
 * A bottom menu of live-room settings (title, cover, a word-mute entry, and the manager, mute and
 * block lists). It forwards each tap to a host listener. Every click goes through onClick, which
 * calls the one matching listener method and then always dismisses the menu.
 */
package com.dalretro.lanlinghui.ui.live.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SettingDialog<Event> extends BottomPopupView implements View.OnClickListener {
    private final int liveId;
    private final LifecycleProvider<Event> mLifecycleProvider;
    /**
     * Optional. When it is null, every tap only closes the menu.
     */
    private SettingDialogListener listener;

    public SettingDialog(Context context, int liveId, LifecycleProvider<Event> lifecycleProvider) {
        super(context);
        this.liveId = liveId;
        this.mLifecycleProvider = lifecycleProvider;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // All six entries share this class's onClick. A new entry needs both a registration here
        // and a branch there.
        findViewById(R.id.l_setting_1).setOnClickListener(this);
        findViewById(R.id.l_setting_2).setOnClickListener(this);
        findViewById(R.id.l_setting_3).setOnClickListener(this);
        findViewById(R.id.l_setting_4).setOnClickListener(this);
        findViewById(R.id.setting_title).setOnClickListener(this);
        findViewById(R.id.setting_cover).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each view id maps to exactly one listener method. The null check is repeated in every
        // branch, so a missing listener never stops the dismiss.
        if (R.id.l_setting_1 == v.getId()) {
            if (listener != null) {
                listener.muteWord();
            }
        } else if (R.id.l_setting_2 == v.getId()) {
            if (listener != null) {
                listener.managerPL();
            }
        } else if (R.id.l_setting_3 == v.getId()) {
            if (listener != null) {
                listener.forbidPL();
            }
        } else if (R.id.l_setting_4 == v.getId()) {
            if (listener != null) {
                listener.blockPL();
            }
        } else if (R.id.setting_title == v.getId()) {
            if (listener != null) {
                listener.setTitle();
            }
        } else if (R.id.setting_cover == v.getId()) {
            if (listener != null) {
                listener.setCover();
            }
        }
        // Runs after every click, whether or not a listener handled it.
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_setting;
    }

    public void setSettingDialogListener(SettingDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host. Each method is called after a tap, just before the menu closes.
     */
    public interface SettingDialogListener {

        // 设置直播标题
        void setTitle();

        // 设置直播封面
        void setCover();

        void muteWord();

        // 房管列表
        void managerPL();

        // 禁言列表
        void forbidPL();

        // 黑名单列表
        void blockPL();

    }
}
