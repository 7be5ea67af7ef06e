package com.dalretro.lanlinghui.base.launchstarter.task;

import android.os.Process;

import com.dalretro.lanlinghui.utils.DispatcherExecutor;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * A piece of start-up work (loading settings, notices, upload credentials ...) that a dispatcher
 * runs outside the screen's own start. Subclasses implement run(); by default it runs on the CPU
 * pool at background priority, with no dependencies, in every process. MainTask runs on the main
 * thread instead.
 */
public abstract class Task implements ITask {

    private TaskCallBack taskCallBack;

    @Override
    public boolean runOnMainThread() {
        return false;
    }

    @Override
    public Executor runOn() {
        return DispatcherExecutor.getCPUExecutor();
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        return null;
    }

    @Override
    public int priority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public boolean needCall() {
        return false;
    }

    @Override
    public void setTaskCallBack(TaskCallBack callBack) {
        this.taskCallBack = callBack;
    }

    @Override
    public Runnable getTailRunnable() {
        return null;
    }
}
