/*
 * Shows an explanation screen whose apply button fetches the user's composer status from the study
 * service. The response passes through RxSchedulers.handleResult(this) before it reaches the
 * subscriber. The returned state is saved to CurrentInfoSetting. Then a state of "OPEN" shows an
 * already-a-creator toast, and any other state opens SeniorCreatorExplainActivity with the full
 * response.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.ui.study.SeniorCreatorExplainActivity;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

public class CreationDirectionsActivity extends BaseActivity {

    @BindView(R.id.tv_apply)
    RoundTextView tvApply;

    /**
     * Launches this screen from any context with an empty intent, so the screen needs no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreationDirectionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter, so all network work is done directly in initData.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_creation_directions;
    }

    @Override
    public void initData() {
        // Each tap starts a new composerExplain request, and the result is handled on arrival.
        tvApply.setOnClickListener(v -> {
            RetrofitManager.getRetrofitManager().getStudyService().composerExplain()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {

                        @Override
                        public void onNext(ComposerExplain composerExplain) {
                            // The state is stored before branching, so CurrentInfoSetting holds
                            // the latest server value whichever branch runs.
                            CurrentInfoSetting.INSTANCE.saveComposerState(composerExplain.getComposerState());
                            if ("OPEN".equals(composerExplain.getComposerState())) {
                                ToastUtil.showToast(getString(R.string.already_be_creator_tip));
                            } else {
                                SeniorCreatorExplainActivity.start(CreationDirectionsActivity.this, composerExplain);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The subscriber's default error handling runs first, then the error
                            // is passed to the activity's own onError.
                            super.onError(t);
                            CreationDirectionsActivity.this.onError(t);
                        }
                    });

        });
    }
}
