/*
 * Declares what a launch starter needs from each startup task: the thread or executor it runs on,
 * the task classes it depends on, its priority and whether it runs only in the main process. It
 * also covers waiting, a completion callback and a tail Runnable.
 */
package com.dalretro.lanlinghui.base.launchstarter.task;

import java.util.List;
import java.util.concurrent.Executor;

public interface ITask {

    boolean runOnMainThread();
    /**
     * 决定需要执行的线程池
     */
    Executor runOn();
    /**
     * 如果有依赖的前置Task，则放到这个list
     */
    List<Class<? extends Task>> dependsOn();
    /**
     * 需要执行的具体内容
     */
    void run();
    /**
     * 该task优先级
     */
    int priority();
    /** 是否只在主进程中执行的task */
    boolean onlyInMainProcess();

    boolean needWait();

    boolean needCall();
    void setTaskCallBack(TaskCallBack callBack);
    /**
     * 返回该task的尾部{@link Runnable}对象
     */
    Runnable getTailRunnable();
}
