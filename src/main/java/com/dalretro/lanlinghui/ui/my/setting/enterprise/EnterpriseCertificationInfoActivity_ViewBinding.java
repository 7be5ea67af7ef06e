/*
 * Binds the enterprise certification form's views to the matching fields of
 * EnterpriseCertificationInfoActivity and routes six of them to its single onViewClicked handler.
 * The constructor looks up each view by id under a root view, stores it on the activity, and keeps
 * the clickable ones in fields of its own. unbind reverses all of this: it nulls the activity's
 * view fields and detaches every listener. unbind may run only once per binding, and after it no
 * field set here may be used.
 */
package com.dalretro.lanlinghui.ui.my.setting.enterprise;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.span.QMUISpanTouchFixTextView;
import com.ui.state.StateButton;

public class EnterpriseCertificationInfoActivity_ViewBinding implements Unbinder {
  private EnterpriseCertificationInfoActivity target;

  /**
   * Each of these six fields holds the raw view that received a click listener, so unbind can
   * remove that listener later.
   */
  private View tvCheckRepetitionView;

  private View tvNicknameSpecificationView;

  private View tvPlaceAttributionView;

  private View tvSendVerificationView;

  private View stateButtonView;

  private View tvUserAgreementView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the lookups fail.
   */
  public EnterpriseCertificationInfoActivity_ViewBinding(
      EnterpriseCertificationInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is not found under source or the view is not of the
   * stated class, so a layout that lacks any of these ids fails here rather than later with a null
   * field.
   */
  public EnterpriseCertificationInfoActivity_ViewBinding(
      final EnterpriseCertificationInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.etCorporateNickname = Utils.findRequiredViewAsType(source, R.id.etCorporateNickname, "field 'etCorporateNickname'", EditText.class);
    // Looks the view up untyped, then casts it separately, because the plain View is also kept in
    // tvCheckRepetitionView for the listener while the typed TextView goes to the activity field.
    view = Utils.findRequiredView(source, R.id.tvCheckRepetition, "field 'tvCheckRepetition' and method 'onViewClicked'");
    target.tvCheckRepetition = Utils.castView(view, R.id.tvCheckRepetition, "field 'tvCheckRepetition'", TextView.class);
    tvCheckRepetitionView = view;
    // ButterKnife's debouncing listener keeps one enabled flag shared by all such listeners, so a
    // second click on any of these views before the flag is reset on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target, so the view keeps the activity
        // reachable until unbind clears the listener.
        target.onViewClicked(p0);
      }
    });
    // Same lookup, cast and listener pattern as above; all six clickable views call the same
    // onViewClicked, which must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tvNicknameSpecification, "field 'tvNicknameSpecification' and method 'onViewClicked'");
    target.tvNicknameSpecification = Utils.castView(view, R.id.tvNicknameSpecification, "field 'tvNicknameSpecification'", TextView.class);
    tvNicknameSpecificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNameOperator = Utils.findRequiredViewAsType(source, R.id.etNameOperator, "field 'etNameOperator'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvPlaceAttribution, "field 'tvPlaceAttribution' and method 'onViewClicked'");
    target.tvPlaceAttribution = Utils.castView(view, R.id.tvPlaceAttribution, "field 'tvPlaceAttribution'", TextView.class);
    tvPlaceAttributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendVerification, "field 'tvSendVerification' and method 'onViewClicked'");
    target.tvSendVerification = Utils.castView(view, R.id.tvSendVerification, "field 'tvSendVerification'", TextView.class);
    tvSendVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields from here down to the recycler views and tip texts only receive a typed lookup
    // and get no listener.
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    target.etContactEmail = Utils.findRequiredViewAsType(source, R.id.etContactEmail, "field 'etContactEmail'", EditText.class);
    target.etFullEnterprise = Utils.findRequiredViewAsType(source, R.id.etFullEnterprise, "field 'etFullEnterprise'", EditText.class);
    target.etOrganizationType = Utils.findRequiredViewAsType(source, R.id.etOrganizationType, "field 'etOrganizationType'", EditText.class);
    target.etCreditCode = Utils.findRequiredViewAsType(source, R.id.etCreditCode, "field 'etCreditCode'", EditText.class);
    target.tvBusinessLicenseNum = Utils.findRequiredViewAsType(source, R.id.tvBusinessLicenseNum, "field 'tvBusinessLicenseNum'", TextView.class);
    target.recyclerViewLicense = Utils.findRequiredViewAsType(source, R.id.recyclerViewLicense, "field 'recyclerViewLicense'", RecyclerView.class);
    target.tvBusinessLicenseTip = Utils.findRequiredViewAsType(source, R.id.tvBusinessLicenseTip, "field 'tvBusinessLicenseTip'", QMUISpanTouchFixTextView.class);
    target.tvConfirmationLetterNum = Utils.findRequiredViewAsType(source, R.id.tvConfirmationLetterNum, "field 'tvConfirmationLetterNum'", TextView.class);
    target.recyclerViewLetter = Utils.findRequiredViewAsType(source, R.id.recyclerViewLetter, "field 'recyclerViewLetter'", RecyclerView.class);
    target.tvConfirmationLetterTip = Utils.findRequiredViewAsType(source, R.id.tvConfirmationLetterTip, "field 'tvConfirmationLetterTip'", QMUISpanTouchFixTextView.class);
    // The submit-style StateButton is also routed to onViewClicked, so its click arrives through
    // the same handler as the text links.
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    stateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound without a listener; its checked state can only be read by the activity
    // itself.
    target.smoothCheckBox = Utils.findRequiredViewAsType(source, R.id.smoothCheckBox, "field 'smoothCheckBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tvUserAgreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field first, so a second call to unbind throws
    // "Bindings already cleared." instead of nulling fields twice.
    EnterpriseCertificationInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it holds no reference to the view tree after
    // unbinding.
    target.titleToolBar = null;
    target.etCorporateNickname = null;
    target.tvCheckRepetition = null;
    target.tvNicknameSpecification = null;
    target.etNameOperator = null;
    target.tvPlaceAttribution = null;
    target.etPhoneNumber = null;
    target.tvSendVerification = null;
    target.etVerificationCode = null;
    target.etContactEmail = null;
    target.etFullEnterprise = null;
    target.etOrganizationType = null;
    target.etCreditCode = null;
    target.tvBusinessLicenseNum = null;
    target.recyclerViewLicense = null;
    target.tvBusinessLicenseTip = null;
    target.tvConfirmationLetterNum = null;
    target.recyclerViewLetter = null;
    target.tvConfirmationLetterTip = null;
    target.stateButton = null;
    target.smoothCheckBox = null;
    target.tvUserAgreement = null;

    // Removes each listener before dropping the view, because each listener still refers to the
    // activity; the six stored views cover every listener set in the constructor.
    tvCheckRepetitionView.setOnClickListener(null);
    tvCheckRepetitionView = null;
    tvNicknameSpecificationView.setOnClickListener(null);
    tvNicknameSpecificationView = null;
    tvPlaceAttributionView.setOnClickListener(null);
    tvPlaceAttributionView = null;
    tvSendVerificationView.setOnClickListener(null);
    tvSendVerificationView = null;
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
  }
}
