package com.dalretro.lanlinghui.utils;

import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.event.UnreadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Unread counters of the message tab: interactions (likes, comments ...), system
 * notifications and group applications. Each change posts a sticky UnreadEvent so the badges
 * (message tab, group list) refresh even when they subscribe later. The group count is kept in
 * DataSettings.unreadGroup, the others for the running app.
 */
public class UnreadUtils {

    private static int interactive;
    private static int notify;

    public static void sendInteractive(int count) {
        interactive = Math.max(0, count);
        post();
    }

    public static void sendNotify(int count) {
        notify = Math.max(0, count);
        post();
    }

    public static void sendGroup(int count) {
        DataSettings.INSTANCE.setUnreadGroup(Math.max(0, count));
        post();
    }

    public static int getInteractive() {
        return interactive;
    }

    public static int getNotify() {
        return notify;
    }

    private static void post() {
        EventBus.getDefault().postSticky(new UnreadEvent());
    }
}
