/*
 * A startup task that, when run, calls requestGoing with false on the MainActivity it was built
 * with.
 */
package com.dalretro.lanlinghui.ui.task;

import com.dalretro.lanlinghui.base.launchstarter.task.MainTask;
import com.dalretro.lanlinghui.ui.main.MainActivity;

public class GoingTask extends MainTask {
    private final MainActivity activity;

    public GoingTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestGoing(false);
    }
}
