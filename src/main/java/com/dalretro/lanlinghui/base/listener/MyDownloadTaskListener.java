package com.dalretro.lanlinghui.base.listener;

import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Every callback takes the concrete DownloadTask, so implementers need no casting;
 * MyDownloadTaskListener$_CC holds the casting bridges and empty bodies.
 */
public interface MyDownloadTaskListener extends DownloadTaskListener {
    void onWait(DownloadTask task);

    void onPre(DownloadTask task);

    void onTaskPre(DownloadTask task);

    void onTaskResume(DownloadTask task);

    void onTaskStart(DownloadTask task);

    void onTaskStop(DownloadTask task);

    void onTaskCancel(DownloadTask task);

    void onTaskFail(DownloadTask task, Exception e);

    void onTaskComplete(DownloadTask task);

    //通知不支持断点
    void onNoSupportBreakPoint(DownloadTask task);
    void onTaskRunning(DownloadTask task);

}
