/*
 * Lets a task subclass run on the main thread by fixing runOnMainThread() to true.
 */
package com.dalretro.lanlinghui.base.launchstarter.task;

/**
 * 方便给需要放到主线程的task实现而无需复写runOnMainThread()方法
 */
public abstract class MainTask extends Task {

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
