package com.dalretro.lanlinghui.base.launchstarter;

import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;

import com.dalretro.lanlinghui.base.launchstarter.task.Task;
import com.elvishew.xlog.XLog;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Runs work that can wait until the screen is up: after start(), each time the main thread has
 * nothing else to do one queued task is started (on the main thread for a MainTask, otherwise on
 * the task's executor), in the order they were added. Must be started on the main thread.
 */
public class DelayInitDispatcher {

    private final Queue<Task> delayTasks = new LinkedList<>();

    private final MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            Task task = delayTasks.poll();
            if (task != null) {
                dispatch(task);
            }
            // Stays registered while tasks remain.
            return !delayTasks.isEmpty();
        }
    };

    public DelayInitDispatcher addTask(Task task) {
        delayTasks.add(task);
        return this;
    }

    public void start() {
        if (delayTasks.isEmpty()) {
            return;
        }
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    private static void dispatch(final Task task) {
        final Runnable work = new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                    Runnable tail = task.getTailRunnable();
                    if (tail != null) {
                        tail.run();
                    }
                } catch (RuntimeException e) {
                    XLog.e("start-up task " + task.getClass().getSimpleName() + " failed: " + e);
                }
            }
        };
        if (task.runOnMainThread()) {
            work.run();
        } else {
            task.runOn().execute(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(task.priority());
                    work.run();
                }
            });
        }
    }
}
