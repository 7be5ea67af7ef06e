/*
 * Application subclass that publishes itself as a static singleton and then starts, in one fixed
 * order, logging, crash handling, the Room database, ARouter with four hand-registered screen
 * routes, the youth-mode lifecycle callbacks, refresh-layout defaults, the live and IM SDKs and
 * push. The one-key-login number prefetch starts only for a user who has accepted the privacy
 * agreement and is not logged in. Screens read and write the public flag fields directly through
 * getInstance(). logout() undoes the account state in local settings, live login, login observers
 * and push tags.
 */
package com.dalretro.lanlinghui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.room.Room;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalretro.lanlinghui.db.AppDatabase;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.db.TimMessageMonitor;
import com.dalretro.lanlinghui.ext.LoginSubject;
import com.dalretro.lanlinghui.pushservice.UMPushManager;
import com.dalretro.lanlinghui.ui.login.VerificationCodeLoginActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.publish.PhotoFinishedActivity;
import com.dalretro.lanlinghui.ui.publish.VideoPublishActivity;
import com.dalretro.lanlinghui.ui.login.youth.YouthActivityLifecycleCallbacks;
import com.dalretro.lanlinghui.utils.CrashHandler;
import com.dalretro.lanlinghui.utils.YDUtils;
import com.dalretro.txlive.TCLive;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.ui.ARoute;
import com.ui.BaseApplication;
import com.ui.setting.CurrentInfoSetting;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The application: app-wide state and flags, the app's Room database, and the start of every
 * service that no screen starts (crash handler, youth-mode timer, live SDK, IM, push, one-key
 * login prefetch).
 */
public class MyApp extends BaseApplication {

    // 直播 License（腾讯云控制台申请后填写）
    private static final String LICENCE_URL = "YOUR_LIVE_LICENCE_URL";
    private static final String LICENCE_KEY = "YOUR_LIVE_LICENCE_KEY";
    // IM SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    /**
     * Sent as the "test" query of startData and finishWatchActivity; null leaves the query out.
     */
    public static String activityTest;

    /**
     * Assigned first thing in onCreate, so getInstance() returns null only before the application
     * has been created.
     */
    private static MyApp instance;

    /**
     * Built once in onCreate and handed out by getAppDatabase(); no other code here replaces it.
     */
    private AppDatabase appDatabase;

    // 活动开关，由启动数据填写
    public boolean isActivity;
    public boolean isActivityFinish;
    public boolean isInviteActivity;
    public boolean isPublishActivityStatus;
    public boolean isNewUserActivityStatus;
    public boolean isCloseNewUserActive;
    public boolean isHomePageShowFirstGuide;
    public boolean isOpenLive;
    public boolean isShowMessageFeedback;
    // 一键登录预取号
    public boolean isPrefetch;
    public String oneKeyLoginToken;

    /**
     * Whether an activity of the app is in the foreground.
     */
    private boolean life;
    /**
     * Kept in step with the launcher badge, because setNotificationCount writes both.
     */
    private int notificationCount;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK is started, so anything the following calls reach through
        // getInstance() already finds this object.
        instance = this;
        // The level comes from the debuggable flag: debug builds log everything, other builds log
        // nothing through XLog.
        XLog.init(new LogConfiguration.Builder()
                .logLevel(isDebug() ? LogLevel.ALL : LogLevel.NONE)
                .tag("lanlinghui")
                .build());
        // Replaces the default handler for every thread that has none of its own, so uncaught
        // crashes go to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        // With destructive fallback, a schema version change that has no migration drops and
        // recreates the tables, so the stored data is lost. allowMainThreadQueries lets DAO calls
        // run on the UI thread without Room throwing.
        appDatabase = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "room-AppDatabase")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
        // ARouter's log and debug modes only take effect if they are opened before ARouter.init.
        if (isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        // These routes are added by hand after init, each through addRoute, so the four screens
        // can be opened by their ARoute paths.
        addRoute(ARoute.MAIN_ACTIVITY, MainActivity.class);
        addRoute(ARoute.VERIFICATION_CODE_ACTIVITY, VerificationCodeLoginActivity.class);
        addRoute(ARoute.VIDEO_PUBLISH_ACTIVITY, VideoPublishActivity.class);
        addRoute(ARoute.IMAGE_PHOTO_ACTIVITY, PhotoFinishedActivity.class);
        initCrashReport();
        registerActivityLifecycleCallbacks(new YouthActivityLifecycleCallbacks());
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        TCLive.instance().init(this, LICENCE_URL, LICENCE_KEY);
        TUIKit.init(this, IM_SDK_APP_ID, null);
        registerTUIKitListener();
        UMPushManager.getInstance().init(this);
        // 未登录时预取一键登录号码
        if (DataSettings.INSTANCE.getRead_agreement_privacy() && !CurrentInfoSetting.INSTANCE.isLogin()) {
            YDUtils.getInstance(this).prefetchMobileNumber();
        }
    }

    /**
     * Registers an ARouter path ("/group/Name") for a screen; the paths are those of ARoute.
     */
    private static void addRoute(String path, Class<?> destination) {
        // The group is the first path segment; for example, "/main/Main" gives substring(1, 5),
        // which is "main". A path with no second slash makes indexOf return -1, and substring then
        // throws.
        String group = path.substring(1, path.indexOf('/', 1));
        // Adds a group loader that maps this one path to an activity destination under its group.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, destination, path, group, null, -1, Integer.MIN_VALUE)));
    }

    private boolean isDebug() {
        // True when the installed package is marked debuggable, as debug builds normally are.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

    /**
     * Listens for new IM messages app-wide; the live rooms take the listener over and give it back
     * through this call when they close.
     */
    public void registerTUIKitListener() {
        TimMessageMonitor.Companion.getINSTANCE().addMsgListener();
    }

    /**
     * The distribution channel from the manifest's UMENG_CHANNEL meta-data.
     */
    public String getChannelName() {
        // Falls back to "official" when the meta-data is absent, the key is empty, or the package
        // lookup fails.
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && !TextUtils.isEmpty(info.metaData.getString("UMENG_CHANNEL"))) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            XLog.e(e.getMessage());
        }
        return "official";
    }

    public void setLife(boolean life) {
        this.life = life;
    }

    /**
     * The unread count of push notifications, shown as the launcher badge.
     */
    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
        // ShortcutBadger draws the count on the launcher icon where the launcher supports it; a
        // count of 0 clears the badge.
        ShortcutBadger.applyCount(this, notificationCount);
    }

    /**
     * 登录失效：清除本地账号
     */
    @Override
    public void logout() {
        // Both account stores are cleared first, so the observers notified below already see no
        // logged-in account.
        DataSettings.INSTANCE.clearAccount();
        CurrentInfoSetting.INSTANCE.clearAccount();
        TCLive.instance().setLoginInfo(null);
        LoginSubject.INSTANCE.notifyObserver(false);
        // Drops the push tag last, so this device stops receiving pushes tied to the logged-out
        // account.
        UMPushManager.getInstance().pushTag(false);
    }
}
