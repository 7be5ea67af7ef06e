/*
 * When both conditions hold, the personal-agreement flag is unset and the user is on a first
 * login, the task clears the first-login flag and sets the agreement flag. Only then does it
 * request the agreement text, which it shows in a popup. Because the flags change before the
 * request, a failed request still leaves the condition false for any later run.
 */
package com.dalretro.lanlinghui.ui.task;

import com.dalretro.lanlinghui.base.launchstarter.task.MainTask;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.Protocol;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.widget.dialog.PersonalAgreementDialog;
import com.lxj.xpopup.XPopup;
import com.ui.setting.CurrentInfoSetting;

/**
 * Shows the personal information protection agreement once, after the first login, and marks it
 * as shown.
 */
public class PersonalAgreementTask extends MainTask {

    /**
     * The activity supplies the lifecycle for handleResult and the context for the popup.
     */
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
                // Both flags are written before the request starts, so even if the request fails,
                // this check is false on any later run.
                DataSettings.INSTANCE.setPersonal_agreement_show(true);
                // The agreement is requested by the enum's introduce value, and handleResult
                // delivers the Protocol to onNext.
                RetrofitManager.getRetrofitManager().getCommonService()
                        .protocol(ProtocolEnum.PERSONAL_PROTECTION_AGREEMENT.getIntroduce())
                        .compose(RxSchedulers.handleResult(activity))
                        .subscribe(new LlhFlowableSubscriber<Protocol>() {
                            @Override
                            public void onNext(Protocol protocol) {
                                // Tapping outside does not close the popup; the dialog is given
                                // the protocol's content text.
                                new XPopup.Builder(activity).dismissOnTouchOutside(false)
                                        .asCustom(new PersonalAgreementDialog<>(activity, protocol.getProtocolContent())).show();
                            }
                        });
            }
    }
}
