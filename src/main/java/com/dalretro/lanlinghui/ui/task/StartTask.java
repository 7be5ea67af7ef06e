/*
 * Loads the startup data through RetryRetrofitManager, with retries handled by RetryWithDelay. It
 * applies the youth-mode state, copies the activity flags into MyApp and posts them on EventBus.
 * Then, if the user is logged in and the activity flag just set is true, it makes a second request
 * to record whether the second activity task is finished. The second request depends on the first,
 * because it reads the flag the first one wrote.
 */
package com.dalretro.lanlinghui.ui.task;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.base.launchstarter.task.Task;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RetryRetrofitManager;
import com.dalretro.lanlinghui.base.net.RetryWithDelay;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.TaskActivityBean;
import com.dalretro.lanlinghui.entry.login.StartData;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.login.youth.YouthModeManager;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.ui.setting.CurrentInfoSetting;

import org.greenrobot.eventbus.EventBus;

public class StartTask extends Task {
    private final MainActivity activity;

    public StartTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // MyApp.activityTest is sent as the request argument. retryWhen with RetryWithDelay, built
        // from 2 and 3000, decides whether and when a failed request is retried before
        // handleResult sees the error.
        RetryRetrofitManager.getRetrofitManager().getLoginService().startData(MyApp.activityTest)
                .retryWhen(new RetryWithDelay(2, 3000))
                .compose(RxSchedulers.handleResult(activity))
                .subscribe(new LlhFlowableSubscriber<StartData>() {
                    @Override
                    public void onNext(StartData startData) {
                        // The youth-mode section of the response is passed straight to
                        // YouthModeManager to set the lock status.
                        StartData.YouthModeBean youthMode = startData.getYouthMode();
                        YouthModeManager.getInstance().lockStatus(youthMode);
                        // These four MyApp fields are overwritten on every successful load and not
                        // merged with earlier values.
                        MyApp.getInstance().isActivity = startData.isActivityStatus();//判断是否开启了活动
                        MyApp.getInstance().isInviteActivity = startData.isInviteFriendsActivityStatus();
                        MyApp.getInstance().isPublishActivityStatus = startData.isPublishActivityStatus();
                        MyApp.getInstance().isNewUserActivityStatus = startData.isNewAccountActivityStatus();
                        // The event is posted after the MyApp fields are set, so any subscriber
                        // reading them sees the values from this response.
                        EventBus.getDefault().post(new EventBean(EventConstant.GET_HOME_ACTIVE_TASK_CALLBACK, startData));

                        // isActivity is read back from MyApp just after being set above, so the
                        // task request follows this response's activity status.
                        if (CurrentInfoSetting.INSTANCE.isLogin()
                                && MyApp.getInstance().isActivity) {
                            RetrofitManager.getRetrofitManager().getHomeService().taskActivity()
                                    .compose(RxSchedulers.handleResult(activity))
                                    .subscribe(new LlhFlowableSubscriber<TaskActivityBean>() {
                                        // isActivityFinish is true only when the status of
                                        // activity2 equals "REACHED"; a null status gives false.
                                        @Override
                                        public void onNext(TaskActivityBean taskActivityBean) {
                                            //Task2类型是否是“已完成”
                                            MyApp.getInstance().isActivityFinish = "REACHED".equals(taskActivityBean.getActivity2().getActivityStatus());
                                        }
                                    });
                        }
                    }
                });

    }
}
