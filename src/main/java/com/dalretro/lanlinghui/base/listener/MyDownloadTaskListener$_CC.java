/*
 * Holds the default method bodies of MyDownloadTaskListener as static methods that take the
 * listener as an explicit first argument, _this. The overloads that receive Aria's general ITask
 * cast it to DownloadTask. They then forward it to the listener's matching DownloadTask method, so
 * an implementer's override runs when one exists. The DownloadTask overloads further down have
 * empty bodies and mirror the interface's do-nothing defaults. Every event name appears once in
 * each group, so the two groups pair up one to one.
 */
package com.dalretro.lanlinghui.base.listener;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.task.ITask;

public final /* synthetic */ class MyDownloadTaskListener$_CC {
    /**
     * A task that is not a DownloadTask makes this cast throw ClassCastException. A null task
     * passes through the cast as null.
     */
    public static void $default$onWait(MyDownloadTaskListener _this, ITask task) {
        // The call goes through normal virtual dispatch, so an implementing class's
        // onWait(DownloadTask) runs rather than the empty static body below.
        _this.onWait((DownloadTask) task);
    }

    public static void $default$onPre(MyDownloadTaskListener _this, ITask task) {
        _this.onPre((DownloadTask) task);
    }

    public static void $default$onTaskPre(MyDownloadTaskListener _this, ITask task) {
        _this.onTaskPre((DownloadTask) task);
    }

    public static void $default$onTaskResume(MyDownloadTaskListener _this, ITask task) {
        _this.onTaskResume((DownloadTask) task);
    }

    public static void $default$onTaskStart(MyDownloadTaskListener _this, ITask task) {
        _this.onTaskStart((DownloadTask) task);
    }

    public static void $default$onTaskStop(MyDownloadTaskListener _this, ITask task) {
        _this.onTaskStop((DownloadTask) task);
    }

    public static void $default$onTaskCancel(MyDownloadTaskListener _this, ITask task) {
        _this.onTaskCancel((DownloadTask) task);
    }

    /**
     * The exception is passed on unchanged together with the cast task.
     */
    public static void $default$onTaskFail(MyDownloadTaskListener _this, ITask task, Exception e) {
        _this.onTaskFail((DownloadTask) task, e);
    }

    public static void $default$onTaskComplete(MyDownloadTaskListener _this, ITask task) {
        _this.onTaskComplete((DownloadTask) task);
    }

    public static void $default$onNoSupportBreakPoint(MyDownloadTaskListener _this, ITask task) {
        _this.onNoSupportBreakPoint((DownloadTask) task);
    }

    public static void $default$onTaskRunning(MyDownloadTaskListener _this, ITask task) {
        _this.onTaskRunning((DownloadTask) task);
    }

    /**
     * From here on, the bodies are empty: a DownloadTask callback that is not overridden does
     * nothing.
     */
    public static void $default$onWait(MyDownloadTaskListener _this, DownloadTask downloadTask) {
    }

    public static void $default$onPre(MyDownloadTaskListener _this, DownloadTask downloadTask) {
    }

    public static void $default$onTaskPre(MyDownloadTaskListener _this, DownloadTask downloadTask) {
    }

    public static void $default$onTaskResume(MyDownloadTaskListener _this, DownloadTask downloadTask) {
    }

    public static void $default$onTaskStart(MyDownloadTaskListener _this, DownloadTask downloadTask) {
    }

    public static void $default$onTaskStop(MyDownloadTaskListener _this, DownloadTask downloadTask) {
    }

    public static void $default$onTaskCancel(MyDownloadTaskListener _this, DownloadTask downloadTask) {
    }

    public static void $default$onTaskFail(MyDownloadTaskListener _this, DownloadTask downloadTask, Exception e) {
    }

    public static void $default$onTaskComplete(MyDownloadTaskListener _this, DownloadTask downloadTask) {
    }

    public static void $default$onNoSupportBreakPoint(MyDownloadTaskListener _this, DownloadTask downloadTask) {
    }

    public static void $default$onTaskRunning(MyDownloadTaskListener _this, DownloadTask downloadTask) {
    }
}
