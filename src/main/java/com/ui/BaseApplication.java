/*
 * Base Application that keeps a static instance and builds a single Room database in onCreate. It
 * installs MultiDex and pins the font scale to 1. It also offers crash-report setup that uploads
 * only from the main process. Subclasses supply logout().
 */
package com.ui;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDex;
import androidx.room.Room;

import com.tencent.bugly.crashreport.CrashReport;
import com.ui.db.AppDatabase;

public abstract class BaseApplication extends Application implements LogOutInterface {

    public static final String KICK_EACH_ACTION = "KICK_EACH_ACTION";

    /**
     * Set in onCreate; getApplication and getLogOut return null before then.
     */
    private static BaseApplication application;

    private AppDatabase appDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        initRoom();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, ahead of onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the system font size changes, calling getResources resets the scale to 1 before
        // super runs.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: a system font scale of 1.3 is rewritten to 1, so sp text sizes ignore the
        // user's font setting.
        if (res != null && res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = res.getConfiguration();
            if (newConfig != null && newConfig.fontScale != 1) {//非默认值
                newConfig.fontScale = 1;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    private void initRoom() {
        // A schema version change without a migration drops and recreates the tables, losing data.
        // Queries are also allowed on the main thread.
        appDatabase = Room.databaseBuilder(
                getApplicationContext(), AppDatabase.class, "room-UiDatabase")
                .fallbackToDestructiveMigration()
                .enableMultiInstanceInvalidation()
                .allowMainThreadQueries()
                .build();
    }

    public AppDatabase getDatabase() {
        return appDatabase;
    }

    public void initCrashReport() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = SystemUtil.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads only when this process is the main one, named after the package, or when its
        // name can't be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    public static BaseApplication getApplication() {
        return application;
    }

    /**
     * Returns the same singleton, typed as LogOutInterface, so callers reach the subclass's
     * logout().
     */
    public static LogOutInterface getLogOut() {
        return application;
    }

}
