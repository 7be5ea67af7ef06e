package com.dalretro.lanlinghui.ui.task;

import com.dalretro.lanlinghui.base.launchstarter.task.MainTask;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.ui.setting.CurrentInfoSetting;

/**
 * Marks the personal information protection agreement as shown.
 */
public class PersonalAgreementTask extends MainTask {

    private final MainActivity activity;

    public PersonalAgreementTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
            //个人信息保护协议
            if (!DataSettings.INSTANCE.getPersonal_agreement_show() && CurrentInfoSetting.INSTANCE.isFirstLogin()) {
                //显示过一次保护协议
                CurrentInfoSetting.INSTANCE.saveFirstLogin(false);
                // Both flags are flipped together, so this block runs at most once unless one of
                // them is reset.
                DataSettings.INSTANCE.setPersonal_agreement_show(true);
            }
    }
}
