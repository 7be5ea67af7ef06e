/*
 * Shows the current user's enterprise certification record and the eight feature labels whose look
 * depends on its status. initData asks the service for certificationEnterpriseInfo, runs it
 * through RxSchedulers.handleResult with this activity, and on success stores the record and fills
 * the screen through uploadInfo; errors go to onError. A "PASS" status shows the labels with
 * normal icons and dark text and hides ivFreezing, while "DISABLED" swaps in the disabled icons
 * and grey text and shows ivFreezing. Callers open the screen through start, which waits for a
 * result under request code 102.
 */
package com.dalretro.lanlinghui.ui.my.setting.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.entry.my.CertificationEnterprise;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import io.reactivex.functions.Consumer;

public class EnterpriseCertificationInfoDetailActivity extends BaseActivity {

  /**
   * The request code that reaches the calling activity's onActivityResult when this screen
   * returns; it must not clash with the codes of the other screens that caller starts.
   */
  public static final int ENTERPRISE_CERTIFICATION_INFO_REQUEST_CODE =102;
  @BindView(R.id.titleToolBar)
  TitleToolBar titleToolBar;

  /**
   * These views are bound as plain TextView, so the record's values are shown and are not editable
   * here.
   */
  @BindView(R.id.etCorporateNickname)
  TextView etCorporateNickname;
  @BindView(R.id.etOrganizationType)
  TextView etOrganizationType;
  @BindView(R.id.etCreditCode)
  TextView etCreditCode;

  /**
   * iv1 to iv8 are TextViews whose top compound drawable serves as the feature icon above the
   * label text.
   */
  @BindView(R.id.iv1)
  TextView iv1;
  @BindView(R.id.iv2)
  TextView iv2;
  @BindView(R.id.iv3)
  TextView iv3;
  @BindView(R.id.iv4)
  TextView iv4;
  @BindView(R.id.iv5)
  TextView iv5;
  @BindView(R.id.iv6)
  TextView iv6;
  @BindView(R.id.iv7)
  TextView iv7;
  @BindView(R.id.iv8)
  TextView iv8;
  @BindView(R.id.ivFreezing)
  ImageView ivFreezing;

  @BindView(R.id.layout)
  LinearLayout layout;

  /**
   * Set only in the success callback of initData; it stays null until the response arrives, and
   * uploadInfo reads it without a null check.
   */
  private CertificationEnterprise mCertificationEnterprise;

  /**
   * Uses startActivityForResult, so the result arrives in the caller's onActivityResult under
   * ENTERPRISE_CERTIFICATION_INFO_REQUEST_CODE.
   */
  public static void start(Activity activity){
    Intent intent=new Intent(activity,EnterpriseCertificationInfoDetailActivity.class);
    activity.startActivityForResult(intent,ENTERPRISE_CERTIFICATION_INFO_REQUEST_CODE);
  }
  @Override
  public int getContentViewId() {
    return R.layout.activity_enterprise_certification_info_detail;
  }


  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void initData() {
      // The request is asynchronous: the screen stays unfilled until the first Consumer runs, and
      // the views it touches must already be bound by then.
      RetrofitManager.getRetrofitManager().getMyService()
              .certificationEnterpriseInfo()
              .compose(RxSchedulers.handleResult(EnterpriseCertificationInfoDetailActivity.this))
              .subscribe(new Consumer<CertificationEnterprise>() {
                @Override
                public void accept(CertificationEnterprise certificationEnterprise) throws Exception {
                  mCertificationEnterprise=certificationEnterprise;
                  uploadInfo();
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                  onError(throwable);
                }
              });
  }
  /**
   * Copies the name, organization type and credit code into the three text views, makes the
   * content layout visible, then styles the eight labels by certificateStatus.
   */
  private void uploadInfo() {
    etCorporateNickname.setText(mCertificationEnterprise.enterpriseRealname);
    etOrganizationType.setText(mCertificationEnterprise.organizationType);
    etCreditCode.setText(mCertificationEnterprise.creditCode);
    layout.setVisibility(View.VISIBLE);

    // The constant is on the left, so a null status matches neither branch; any status other than
    // "PASS" or "DISABLED" leaves the icons, colours and ivFreezing as the layout set them.
    if ("PASS".equals(mCertificationEnterprise.certificateStatus)) {//有
      // The four arguments are left, top, right and bottom, so only the top drawable is set, at
      // its intrinsic size, and any side drawables are cleared.
      iv1.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.vip),null,null);
      iv2.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.line_1),null,null);
      iv3.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.advertising),null,null);
      iv4.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.top),null,null);
      iv5.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.video),null,null);
      iv6.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.traffic),null,null);
      iv7.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.star),null,null);
      iv8.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.cooperation),null,null);

      // "#FF333333" is ARGB with full alpha; the grey "#999999" below has no alpha part and so is
      // parsed as fully opaque.
      iv1.setTextColor(Color.parseColor("#FF333333"));
      iv2.setTextColor(Color.parseColor("#FF333333"));
      iv3.setTextColor(Color.parseColor("#FF333333"));
      iv4.setTextColor(Color.parseColor("#FF333333"));
      iv5.setTextColor(Color.parseColor("#FF333333"));
      iv6.setTextColor(Color.parseColor("#FF333333"));
      iv7.setTextColor(Color.parseColor("#FF333333"));
      iv8.setTextColor(Color.parseColor("#FF333333"));
      ivFreezing.setVisibility(View.GONE);
    }else if ("DISABLED".equals(mCertificationEnterprise.certificateStatus)) {//无
      // Same layout as the PASS branch, but each label takes the matching "_disable" image.
      iv1.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.vip_disable),null,null);
      iv2.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.line_disable),null,null);
      iv3.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.advertising_disable),null,null);
      iv4.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.top_disable),null,null);
      iv5.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.video_disable),null,null);
      iv6.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.traffic_disable),null,null);
      iv7.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.star_disable),null,null);
      iv8.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(this,R.mipmap.cooperation_disable),null,null);

      iv1.setTextColor(Color.parseColor("#999999"));
      iv2.setTextColor(Color.parseColor("#999999"));
      iv3.setTextColor(Color.parseColor("#999999"));
      iv4.setTextColor(Color.parseColor("#999999"));
      iv5.setTextColor(Color.parseColor("#999999"));
      iv6.setTextColor(Color.parseColor("#999999"));
      iv7.setTextColor(Color.parseColor("#999999"));
      iv8.setTextColor(Color.parseColor("#999999"));
      // ivFreezing appears only in the DISABLED case and is hidden again in the PASS case.
      ivFreezing.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind resolves the @BindView fields from this activity's window, so the content
    // view must already be inflated when it runs; until then every bound field is null.
    ButterKnife.bind(this);
  }
}
