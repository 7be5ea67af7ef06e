/*
 * Single no-argument hook that ITask.setTaskCallBack registers for a task.
 */
package com.dalretro.lanlinghui.base.launchstarter.task;

/**
 * 用于task通知结束
 */
public interface TaskCallBack {
    void call();
}
