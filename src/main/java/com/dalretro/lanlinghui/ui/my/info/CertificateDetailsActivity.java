/*
 * Shows one certificate's details and lets the user remove it after a verification code check.
 * initData reads the certificate id from the intent and loads the details, and updateInfo fills
 * the image, name, level, times and a timeline that depends on the state: PASS, REJECT or
 * WAIT_CHECK. The toolbar's right icon opens a menu, then a confirmation popup, then a code
 * dialog. The first code is requested before the code dialog is built, and submitting a code
 * deletes the certificate, posts a DeleteCertificate event and closes the screen. The confirmation
 * and code popups are each built once and then reused.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.draggable.library.extension.ImageViewerHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.CertificatesDetails;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CertificationUpDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.VerificationCodeDialog;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.utils.MyUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CertificateDetailsActivity extends BaseActivity {

    /**
     * Intent extra key shared by start and initData.
     */
    private static final String CERTIFICATE_ID = "certificate_id";
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGradeTip)
    TextView tvGradeTip;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvStateTip)
    TextView tvStateTip;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.timeStart)
    TextView timeStart;
    @BindView(R.id.imageStart)
    ImageView imageStart;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.timeEnd)
    TextView timeEnd;
    @BindView(R.id.personEnd)
    TextView personEnd;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.ivEnd)
    ImageView ivEnd;
    @BindView(R.id.bottomLayout)
    ConstraintLayout bottomLayout;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    /**
     * Set when the details arrive; until then tapping the image does nothing.
     */
    private CertificatesDetails mCertificatesDetails;
    /**
     * Confirm-removal popup, built on first use and shown again on later taps instead of being
     * rebuilt.
     */
    private BasePopupView popupView;
    /**
     * Kept so the getCode callback can start its countdown and onDestroy can cancel its timer; it
     * stays null until the first code request succeeds.
     */
    VerificationCodeDialog codeDialog;
    /**
     * Popup wrapping codeDialog; once it is non-null a code has already been requested, so later
     * attempts just show it again without a new request.
     */
    BasePopupView basePopupView;
    /**
     * Certificate id from the intent, or -1 when the extra is missing; it is used both to load the
     * details and in the delete request.
     */
    private int mCertificateId;

    /**
     * Starts the screen for one certificate; the id is the only input the activity reads from the
     * intent.
     */
    public static void start(Activity activity,int certificateId){
        Intent intent = new Intent(activity, CertificateDetailsActivity.class);
        intent.putExtra(CERTIFICATE_ID,certificateId);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        mCertificateId = getIntent().getIntExtra(CERTIFICATE_ID, -1);
        // The right toolbar icon starts the removal flow: menu, then confirmation, then code
        // entry.
        titleToolBar.setIvRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUpDialog();
            }
        });
        // Details load once per creation; on success updateInfo fills the views, and on failure
        // the error goes to the activity's own onError after the subscriber's own handling.
        RetrofitManager
                .getRetrofitManager()
                .getMyService()
                .certificatesDetails(mCertificateId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CertificatesDetails>() {
                    @Override
                    public void onNext(CertificatesDetails certificatesDetails) {
                        updateInfo(certificatesDetails);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CertificateDetailsActivity.this.onError(t);
                    }
                });

        // Opens the picture in a full-screen viewer, but only after the details have loaded.
        image.setOnClickListener(new View.OnClickListener() {
            @ClickLimit
            @Override
            public void onClick(View v) {
                if(mCertificatesDetails != null){
                    ImageViewerHelper.INSTANCE.showSingleImage(CertificateDetailsActivity.this,mCertificatesDetails.getCertificatePicture());
                }
            }
        });
    }

    private void updateInfo(CertificatesDetails certificatesDetails) {
        // Stored first so the image click handler uses the same picture URL shown here.
        this.mCertificatesDetails = certificatesDetails;
        Glide.with(this).load(certificatesDetails.getCertificatePicture()).into(image);
        tvTitle.setText(certificatesDetails.getCertificateName());
        tvGrade.setText(certificatesDetails.getCertificateLevel());
        // The creation time is shown as the start step of the timeline for every state.
        timeStart.setText(getString(R.string.operation_time)+"："+ TimeUtil.removeS( certificatesDetails.getCreateTime()));

        // A state that matches no case leaves the state, end step and result views as they are in
        // the layout.
        switch (certificatesDetails.getApplyState()){
            // Approved: green state, the end step shows the update time as the pass time, reviewer
            // and reason are hidden, and the result row reads passed.
            case "PASS":
                tvState.setText(R.string.approved);
                tvState.setTextColor(ContextCompat.getColor(this,R.color.color6BC60B));
                ivState.setImageResource(R.mipmap.state_pass);

                tvEnd.setText(R.string.approved);
                tvEnd.setTextColor(ContextCompat.getColor(this,R.color.color_9e9));
                ivEnd.setBackgroundResource(R.drawable.certificate_submit);
                timeEnd.setText(getString(R.string.pass_time)+"："+ TimeUtil.removeS( certificatesDetails.getUpdateTime()));
                timeEnd.setVisibility(View.VISIBLE);
                personEnd.setVisibility(View.INVISIBLE);
                reason.setVisibility(View.INVISIBLE);

                ivResult.setImageResource(R.drawable.certificate_pass);
                tvResult.setText(R.string.passed);
                tvResult.setTextColor(ContextCompat.getColor(this,R.color.color_0b6));
                break;
            // Rejected: the end step shows the update time, the reviewer and the rejection reason,
            // all made visible; the state icon and result row are left as they are.
            case "REJECT":
                tvState.setText(R.string.fail_to_pass_the_audit);
                tvState.setTextColor(ContextCompat.getColor(this,R.color.colorFF1212));

                tvEnd.setText(R.string.fail_to_pass_the_audit);
                ivEnd.setBackgroundResource(R.mipmap.reject_failure);
                timeEnd.setText(getString(R.string.operation_time)+"："+ TimeUtil.removeS( certificatesDetails.getUpdateTime()));
                personEnd.setText( getString(R.string.reviewer)+"："+TimeUtil.removeS( certificatesDetails.getApplyPerson()));
                reason.setText(getString(R.string.reasons_for_refusal)+"："+TimeUtil.removeS( certificatesDetails.getRejectReason()));
                timeEnd.setVisibility(View.VISIBLE);
                personEnd.setVisibility(View.VISIBLE);
                reason.setVisibility(View.VISIBLE);
                break;
            // Under review: orange state, no end time, reviewer or reason yet, and the result row
            // shows the submit icon in gray.
            case "WAIT_CHECK":
                tvState.setText(R.string.under_review);
                tvState.setTextColor(ContextCompat.getColor(this,R.color.colorFF9900));
                ivState.setImageResource(R.mipmap.state_examine);

                tvEnd.setText(R.string.under_review);
                tvEnd.setTextColor(ContextCompat.getColor(this,R.color.colorFF9900));
                ivEnd.setImageResource(R.drawable.certificate_examine);
                timeEnd.setVisibility(View.INVISIBLE);
                personEnd.setVisibility(View.INVISIBLE);
                reason.setVisibility(View.INVISIBLE);

                ivResult.setImageResource(R.drawable.certificate_submit);
                tvResult.setTextColor(ContextCompat.getColor(this,R.color.color_9e9));
                break;
        }
    }

    /**
     * The menu popup is anchored below the toolbar's right icon; choosing its action dismisses it
     * before the confirmation opens.
     */
    private void showUpDialog(){
        CertificationUpDialog upDialog = new CertificationUpDialog(this);
        upDialog.setCallBack(new CertificationUpDialog.CallBack() {
            @Override
            public void up() {
                upDialog.dismiss();
                showChooseDialog();
            }
        });
        upDialog.showDown(titleToolBar.getIvRight());
    }

    private void showChooseDialog() {
        // Built once; its listener refers to popupView, which is assigned before either button can
        // be pressed.
        if (popupView==null){
            CommonChooseDialog commonChooseDialog = new CommonChooseDialog(CertificateDetailsActivity.this, getString(R.string.remove_certificate),
                    getString(R.string.sure_remove_certificate),
                    getString(R.string.cancel),
                    getString(R.string.sure));
            commonChooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View v) {
                    popupView.dismiss();
                }

                @Override
                public void onSure(View v) {
                    // Confirming hands off to the code step, which may send a network request.
                    popupView.dismiss();
                    showVerificationCodeDialog();
                }
            });
            popupView = new XPopup.Builder(this).hasShadowBg(true)
                    .asCustom(commonChooseDialog);
        }
        popupView.show();
    }

    private void showVerificationCodeDialog() {
        // First time: a code is requested from the server, and the code dialog is built and shown
        // only on success, so the input never appears before a code was sent. Later times reuse
        // the dialog without a new request, and the user can ask again through getCode.
        if (basePopupView==null){
            showLoading("");
            RetrofitManager
                    .getRetrofitManager()
                    .getCommonService()
                    .getCertificateCode()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            hideLoading();
                            showDialog();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            hideLoading();
                            // On failure no dialog is built, so basePopupView stays null and the
                            // next confirmation requests a code again.
                            ToastUtil.showToast(t.getMessage());
                        }
                    });
        }else {
            basePopupView.show();
        }
    }

    /**
     * Builds the code dialog and its popup; basePopupView becomes non-null here, which puts
     * showVerificationCodeDialog into reuse mode.
     */
    private void showDialog() {
        codeDialog = new VerificationCodeDialog(this);
        basePopupView = new XPopup.Builder(this).hasShadowBg(true)
                .asCustom(codeDialog);
        basePopupView.show();
        codeDialog.setCallBackListener(new VerificationCodeDialog.CallBackListener() {
            @Override
            public void close() {
                basePopupView.dismiss();
            }

            @Override
            public void onSure(String verificationCode) {
                // The entered code goes as validCode in the body of the delete request for
                // mCertificateId.
                showLoading(getString(R.string.str_submiting));
                HashMap<String, String> map = new HashMap<>();
                map.put("validCode",verificationCode);
                RetrofitManager
                        .getRetrofitManager()
                        .getCommonService()
                        .delCertificate(mCertificateId,MyUtil.getRequestBody(map))
                        .compose(RxSchedulers.handleResult(CertificateDetailsActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                hideLoading();
                                // On success the popup closes, a DeleteCertificate event is posted
                                // for other subscribers, and the activity finishes.
                                basePopupView.dismiss();
                                ToastUtil.showToast(getString(R.string.str_certificate_up_apply_submit_success));
                                EventBus.getDefault().post(new EventBean(EventConstant.DeleteCertificate));
                                CertificateDetailsActivity.this.finish();
                            }

                            @Override
                            public void onError(Throwable t) {
                                // On failure the dialog stays open, so the user can correct the
                                // code and submit again.
                                super.onError(t);
                                hideLoading();
                                ToastUtil.showToast(t.getMessage());
                            }
                        });
            }

            @Override
            public void getCode() {
                // Resend: requests a new code and starts the dialog's countdown only after the
                // server accepts the request.
                showLoading(getString(R.string.get_verification_code));
                RetrofitManager
                        .getRetrofitManager()
                        .getCommonService()
                        .getCertificateCode()
                        .compose(RxSchedulers.handleResult(CertificateDetailsActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                hideLoading();
                                ToastUtil.showToast(getString(R.string.verification_code_sent_successfully));
                                // startTimer runs only on success, so a failed request does not
                                // start the countdown.
                                codeDialog.startTimer();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                hideLoading();
                                ToastUtil.showToast(t.getMessage());
                            }
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // codeDialog exists only after a code was requested, and its timer is cancelled along with
        // the screen.
        if (codeDialog != null) {
            codeDialog.getTimer().cancel();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; this screen calls the services directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_certificate_details;
    }
}
