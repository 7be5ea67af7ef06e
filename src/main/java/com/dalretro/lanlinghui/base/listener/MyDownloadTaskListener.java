/*
 * Narrows Aria's download listener so that an implementing class overrides only the download
 * events it needs and gets them already typed.
 */
package com.dalretro.lanlinghui.base.listener;

import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Every callback takes the concrete DownloadTask, so implementers need no casting; each does
 * nothing unless overridden.
 */
public interface MyDownloadTaskListener extends DownloadTaskListener {
    default void onWait(DownloadTask task) {
    }

    default void onPre(DownloadTask task) {
    }

    default void onTaskPre(DownloadTask task) {
    }

    default void onTaskResume(DownloadTask task) {
    }

    default void onTaskStart(DownloadTask task) {
    }

    default void onTaskStop(DownloadTask task) {
    }

    default void onTaskCancel(DownloadTask task) {
    }

    /**
     * The failure's exception arrives as the second argument. The default ignores it, so a failure
     * leaves no trace unless this method is overridden.
     */
    default void onTaskFail(DownloadTask task, Exception e) {
    }

    default void onTaskComplete(DownloadTask task) {
    }

    //通知不支持断点
    default void onNoSupportBreakPoint(DownloadTask task) {
    }
    default void onTaskRunning(DownloadTask task) {
    }

}
