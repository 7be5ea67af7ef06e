// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.question;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;
import com.yuruiyin.richeditor.RichEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the question-publish screen: fills the activity's input and display fields from a root
 * view and routes eight clickable views to onClick(View), five of which have no field in the
 * activity.
 */
public class QuestionPublishActivity_ViewBinding implements Unbinder {
  private QuestionPublishActivity target;

  /**
   * Held only so unbind() can remove this view's listener; the same holds for each View field
   * below.
   */
  private View view7f0a06c6;

  private View view7f0a0196;

  private View view7f0a01ea;

  private View view7f0a02cc;

  private View view7f0a001f;

  private View view7f0a0620;

  private View view7f0a06cf;

  private View view7f0a02ec;

  @UiThread
  public QuestionPublishActivity_ViewBinding(QuestionPublishActivity target) {
    // Looks views up under the window's decor view, so the content layout must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionPublishActivity_ViewBinding(final QuestionPublishActivity target, View source) {
    this.target = target;

    View view;
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.cardLayout, "field 'cardLayout'", CardView.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    // The field richEditText is bound to id et_content, and the lookup also checks that the view
    // is a RichEditText.
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'richEditText'", RichEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // tv_professional and, further down, ll_professional both feed onClick(View), which must tell
    // them apart by the p0 it receives.
    view = Utils.findRequiredView(source, R.id.tv_professional, "field 'tvProfessional' and method 'onClick'");
    target.tvProfessional = Utils.castView(view, R.id.tv_professional, "field 'tvProfessional'", TextView.class);
    view7f0a06c6 = view;
    // A repeated tap is held off by the debouncing listener until the main thread has run again
    // after an accepted tap, and that gate is shared with every other debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'rvCoin'", RecyclerView.class);
    target.rlCustomCoin = Utils.findRequiredViewAsType(source, R.id.rl_custom_coin, "field 'rlCustomCoin'", RoundLinearLayout.class);
    target.etCustomCoin = Utils.findRequiredViewAsType(source, R.id.et_custom_coin, "field 'etCustomCoin'", EditText.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.tvDefaultDay = Utils.findRequiredViewAsType(source, R.id.tv_default_day, "field 'tvDefaultDay'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // ivCheckBox is an ImageView with its own listener, apart from the CheckBox bound to checkbox
    // above, which gets no listener here.
    view = Utils.findRequiredView(source, R.id.ivCheckBox, "field 'ivCheckBox' and method 'onClick'");
    target.ivCheckBox = Utils.castView(view, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
    view7f0a0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAddImg' and method 'onClick'");
    target.ivAddImg = Utils.castView(view, R.id.iv_add, "field 'ivAddImg'", ImageView.class);
    view7f0a01ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only: the quoted text names just the method, no
    // activity field is set, and the stored View field is the only reference to each.
    view = Utils.findRequiredView(source, R.id.ll_coin, "method 'onClick'");
    view7f0a02cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
    view7f0a001f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0a0620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view7f0a06cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_professional, "method 'onClick'");
    view7f0a02ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionPublishActivity target = this.target;
    // Throws if unbind() has already run, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLayout = null;
    target.etQuestion = null;
    target.richEditText = null;
    target.scrollView = null;
    target.tvProfessional = null;
    target.checkbox = null;
    target.tvBalance = null;
    target.rvCoin = null;
    target.rlCustomCoin = null;
    target.etCustomCoin = null;
    target.rvDate = null;
    target.tvDefaultDay = null;
    target.tvRule = null;
    target.ivCheckBox = null;
    target.ivAddImg = null;

    // The five click-only views can be reached here only through the stored View fields, so those
    // fields are what let their listeners, and the activity those listeners capture, be released.
    view7f0a06c6.setOnClickListener(null);
    view7f0a06c6 = null;
    view7f0a0196.setOnClickListener(null);
    view7f0a0196 = null;
    view7f0a01ea.setOnClickListener(null);
    view7f0a01ea = null;
    view7f0a02cc.setOnClickListener(null);
    view7f0a02cc = null;
    view7f0a001f.setOnClickListener(null);
    view7f0a001f = null;
    view7f0a0620.setOnClickListener(null);
    view7f0a0620 = null;
    view7f0a06cf.setOnClickListener(null);
    view7f0a06cf = null;
    view7f0a02ec.setOnClickListener(null);
    view7f0a02ec = null;
  }
}
