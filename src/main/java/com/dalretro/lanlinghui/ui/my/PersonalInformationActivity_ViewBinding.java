/*
 * Binds the views of the personal information screen to fields of a PersonalInformationActivity
 * and undoes that binding in unbind. Thirteen of the views also send their clicks to the
 * activity's single onViewClicked method. The constructor looks up each id in a source view tree
 * and stores the cast view into the matching activity field. For each clickable row it also keeps
 * the raw View in a field here, so that unbind can detach its listener. Every click passes through
 * ButterKnife's DebouncingOnClickListener first, so onViewClicked has to tell the rows apart by
 * view id. Binding must run after the activity's layout is set, and unbind may run only once.
 */
package com.dalretro.lanlinghui.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private PersonalInformationActivity target;

  /**
   * Each View field below holds a view that was given a click listener. It is kept only so that
   * unbind can remove that listener. medalLayoutView has no matching field on the activity.
   */
  private View qrLayoutView;

  private View headLayoutView;

  private View nikeLayoutView;

  private View autographLayoutView;

  private View certificateLayoutView;

  private View occupationLayoutView;

  private View readLayoutView;

  private View cityLayoutView;

  private View creditLayoutView;

  private View tvIdView;

  private View birthdayLayoutView;

  private View sexLayoutView;

  private View medalLayoutView;

  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content view must therefore
    // already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    // view is reused for each clickable id: it is found untyped, cast into the activity field,
    // saved in this class, and then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field named in the
    // message, if the id is missing from source or the view has another type. A layout change that
    // drops or retypes any of these ids therefore fails here at bind time rather than later.
    target.setTitle = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'setTitle'", TitleToolBar.class);
    view = Utils.findRequiredView(source, R.id.qrLayout, "field 'qrLayout' and method 'onViewClicked'");
    target.qrLayout = Utils.castView(view, R.id.qrLayout, "field 'qrLayout'", LinearLayout.class);
    qrLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one. doClick then forwards the clicked view, so the activity can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headLayout, "field 'headLayout' and method 'onViewClicked'");
    target.headLayout = Utils.castView(view, R.id.headLayout, "field 'headLayout'", LinearLayout.class);
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nikeLayout, "field 'nikeLayout' and method 'onViewClicked'");
    target.nikeLayout = Utils.castView(view, R.id.nikeLayout, "field 'nikeLayout'", LinearLayout.class);
    nikeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.autographLayout, "field 'autographLayout' and method 'onViewClicked'");
    target.autographLayout = Utils.castView(view, R.id.autographLayout, "field 'autographLayout'", RelativeLayout.class);
    autographLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificateLayout, "field 'certificateLayout' and method 'onViewClicked'");
    target.certificateLayout = Utils.castView(view, R.id.certificateLayout, "field 'certificateLayout'", LinearLayout.class);
    certificateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.occupationLayout, "field 'occupationLayout' and method 'onViewClicked'");
    target.occupationLayout = Utils.castView(view, R.id.occupationLayout, "field 'occupationLayout'", LinearLayout.class);
    occupationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only assigned to the activity. They get no View field
    // here and have nothing to detach in unbind.
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.ivReal, "field 'ivReal'", ImageView.class);
    target.tvReal = Utils.findRequiredViewAsType(source, R.id.tvReal, "field 'tvReal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.readLayout, "field 'readLayout' and method 'onViewClicked'");
    target.readLayout = Utils.castView(view, R.id.readLayout, "field 'readLayout'", LinearLayout.class);
    readLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tvBrief, "field 'tvBrief'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cityLayout, "field 'cityLayout' and method 'onViewClicked'");
    target.cityLayout = Utils.castView(view, R.id.cityLayout, "field 'cityLayout'", LinearLayout.class);
    cityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.rMajor = Utils.findRequiredViewAsType(source, R.id.rMajor, "field 'rMajor'", RoundedImageView.class);
    target.rReal = Utils.findRequiredViewAsType(source, R.id.rReal, "field 'rReal'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.creditLayout, "field 'creditLayout' and method 'onViewClicked'");
    target.creditLayout = Utils.castView(view, R.id.creditLayout, "field 'creditLayout'", LinearLayout.class);
    creditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
    // The id text is itself clickable, so tvId is both a display field and a click source, unlike
    // the other TextViews.
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onViewClicked'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", TextView.class);
    tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name llBirthday differs from the id name birthdayLayout. The quoted description
    // uses the field name, so a bind error points at the activity field.
    view = Utils.findRequiredView(source, R.id.birthdayLayout, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.birthdayLayout, "field 'llBirthday'", LinearLayout.class);
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sexLayout, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.sexLayout, "field 'llSex'", LinearLayout.class);
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", FlexboxLayout.class);
    // medalLayout is looked up only for its click. No activity field receives it, so unbind clears
    // its listener but has no field to set to null.
    view = Utils.findRequiredView(source, R.id.medalLayout, "method 'onViewClicked'");
    medalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before anything else. A second call then hits
    // the null check and throws instead of running twice.
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field assigned in the constructor, so the activity stops holding
    // references to the views.
    target.setTitle = null;
    target.qrLayout = null;
    target.headLayout = null;
    target.nikeLayout = null;
    target.autographLayout = null;
    target.certificateLayout = null;
    target.occupationLayout = null;
    target.ivReal = null;
    target.tvReal = null;
    target.readLayout = null;
    target.head = null;
    target.tvName = null;
    target.tvBrief = null;
    target.tvMajor = null;
    target.cityLayout = null;
    target.tvCity = null;
    target.rMajor = null;
    target.rReal = null;
    target.creditLayout = null;
    target.tvCredit = null;
    target.tvId = null;
    target.llBirthday = null;
    target.tvBirthday = null;
    target.llSex = null;
    target.tvSex = null;
    target.nameLayout = null;

    // Detaches each stored click listener, which otherwise keeps a reference to the activity
    // through its captured target, and then drops the stored view.
    qrLayoutView.setOnClickListener(null);
    qrLayoutView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    nikeLayoutView.setOnClickListener(null);
    nikeLayoutView = null;
    autographLayoutView.setOnClickListener(null);
    autographLayoutView = null;
    certificateLayoutView.setOnClickListener(null);
    certificateLayoutView = null;
    occupationLayoutView.setOnClickListener(null);
    occupationLayoutView = null;
    readLayoutView.setOnClickListener(null);
    readLayoutView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    creditLayoutView.setOnClickListener(null);
    creditLayoutView = null;
    tvIdView.setOnClickListener(null);
    tvIdView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    medalLayoutView.setOnClickListener(null);
    medalLayoutView = null;
  }
}
