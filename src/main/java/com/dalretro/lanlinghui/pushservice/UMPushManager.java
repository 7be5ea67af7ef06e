/*
 * UMPushManager.getInstance hands out one shared manager, and init must run on it before anything
 * else, because uploadToken and pushTag return at once while no context is stored. init configures
 * the SDK, installs the display and tap handlers, and starts registration. A successful
 * registration sets the registered flag, saves the token in Settings, then rebuilds the tags and
 * uploads the token, in that order. After a sign-in, uploadToken and pushTag can be called again,
 * and both read the current account from CurrentInfoSetting at the moment of the call.
 */
package com.dalretro.lanlinghui.pushservice;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.DeviceToken;
import com.dalretro.lanlinghui.ext.NotificationExtKt;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.utils.AppUtils;
import com.elvishew.xlog.XLog;
import com.ui.Settings;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.List;

/**
 * UMeng push: registers the device (its token is kept in Settings.device_token) and keeps the
 * device's push tags (region, gender, major) in step with the signed-in account, so pushes can
 * target them; the app's handlers show pushed messages (NotificationExt) and route their taps.
 */
public class UMPushManager {

    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * It is volatile so that the double-checked locking in getInstance never hands another thread
     * a half-built manager.
     */
    private static volatile UMPushManager instance;

    /**
     * This is the application context set by init, and it stays null until then.
     */
    private Context context;
    /**
     * It becomes true only in the registration success callback and is never reset here, so
     * pushTag does nothing until registration has succeeded.
     */
    private boolean registered;

    public static UMPushManager getInstance() {
        if (instance == null) {
            synchronized (UMPushManager.class) {
                if (instance == null) {
                    instance = new UMPushManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so this long-lived singleton holds no activity
        // alive.
        this.context = context.getApplicationContext();
        UMConfigure.init(this.context, UMENG_APPKEY, "official", UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        PushAgent pushAgent = PushAgent.getInstance(this.context);
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                Notification notification = buildNotification(context, msg);
                // When the app's builder returns null, the SDK's default notification is shown
                // instead.
                return notification != null ? notification : super.getNotification(context, msg);
            }
        });
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // A tap with a custom action passes the message's extra map on to
                // NotificationExt's sendNotification for routing.
                NotificationExtKt.sendNotification(context, msg.extra);
            }
        });
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // This flag is set before pushTag runs, because pushTag returns early while it is
                // false, and the token is stored before uploadToken, which reads it back from
                // Settings.
                registered = true;
                Settings.INSTANCE.setDevice_token(deviceToken);
                // Passing false makes pushTag clear the tags left from an earlier account before
                // it adds the current ones.
                pushTag(false);
                uploadToken();
            }

            @Override
            public void onFailure(String code, String message) {
                XLog.e("UMeng push register failed: " + code + " " + message);
            }
        });
    }

    /**
     * The app's notification for a pushed message, by its "type": a live start, the red-pack and
     * income activities, or any other push (routed by NotificationExt's makeIntent); null leaves
     * it to the SDK's own.
     */
    private static Notification buildNotification(Context context, UMessage msg) {
        // A message with no extra map gets a null type, so it ends up in the default branch below.
        String type = msg.extra == null ? null : msg.extra.get("type");
        if ("START_LIVE".equals(type)) {
            return NotificationExtKt.showNotificationLive(context, msg);
        } else if ("ACTIVITY_VIDEO_PASS".equals(type)) {
            return NotificationExtKt.showNotificationRedPack(context, msg);
        } else if ("ACTIVITY_EXCELLENT_INCOME_PASS".equals(type) || "ACTIVITY_VIDEO_VIEW_INCOME_PASS".equals(type)) {
            return NotificationExtKt.showNotificationEachActive(context, msg);
        }
        // Every other type, including a null one, gets the personal notification.
        return NotificationExtKt.showNotificationPerson(context, msg);
    }

    /**
     * Hands the device's push token to the server for the signed-in account: after a sign-in, and
     * when registration gives the token. Nothing is sent without a token or an account.
     */
    public void uploadToken() {
        String token = Settings.INSTANCE.getDevice_token();
        // It stops before init, before a token exists, and while signed out; the sign-in path
        // calls this method again.
        if (context == null || TextUtils.isEmpty(token) || !CurrentInfoSetting.INSTANCE.isLogin()) {
            return;
        }
        RetrofitManager.getRetrofitManager().getLoginService()
                .deviceToken(new DeviceToken(token, MyApp.getInstance().getChannelName(), AppUtils.getVersionName(context)))
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        // A failed upload is only logged and not retried, so the next sign-in or
                        // registration is what sends the token again.
                        if (!baseResp.resultStatus) {
                            XLog.e("push token not uploaded: " + baseResp.errorMessage);
                        }
                    }
                });
    }

    /**
     * Rebuilds the device's tags from the stored account: the tags set before are removed (unless
     * keepOld), then the current account's tags are added; signed out, none are added.
     */
    public void pushTag(final boolean keepOld) {
        if (context == null || !registered) {
            return;
        }
        final TagManager tagManager = PushAgent.getInstance(context).getTagManager();
        // The tags are read now, before the asynchronous callbacks run, so they describe the
        // account as it was at the time of the call.
        final String[] newTags = currentTags();
        if (keepOld) {
            addTags(tagManager, newTags);
            return;
        }
        // Listing, deleting and adding happen in nested callbacks, so the add always comes after
        // the delete; the delete's outcome is ignored and the add runs either way.
        tagManager.getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean ok, List<String> oldTags) {
                // If listing fails or there are no old tags, the delete step is skipped and the
                // tags are added straight away.
                if (ok && oldTags != null && !oldTags.isEmpty()) {
                    tagManager.deleteTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean deleted, ITagManager.Result result) {
                            addTags(tagManager, newTags);
                        }
                    }, oldTags.toArray(new String[0]));
                } else {
                    addTags(tagManager, newTags);
                }
            }
        });
    }

    private static void addTags(TagManager tagManager, String[] tags) {
        // With an empty array there is nothing to add, for example when signed out, so
        // pushTag(false) just clears the old tags.
        if (tags.length == 0) {
            return;
        }
        tagManager.addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean ok, ITagManager.Result result) {
                if (!ok) {
                    XLog.e("UMeng push tags not set");
                }
            }
        }, tags);
    }

    private static String[] currentTags() {
        List<String> tags = new ArrayList<>();
        CurrentInfo info = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        // Nothing is added unless the user is signed in. For example, a profile with a province
        // and a gender but no city and no major gives two tags.
        if (info != null && CurrentInfoSetting.INSTANCE.isLogin()) {
            addIfSet(tags, info.getProvince());
            addIfSet(tags, info.getCity());
            addIfSet(tags, info.getGender());
            addIfSet(tags, info.getMajorCategoryName());
        }
        return tags.toArray(new String[0]);
    }

    private static void addIfSet(List<String> tags, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            tags.add(tag);
        }
    }
}
