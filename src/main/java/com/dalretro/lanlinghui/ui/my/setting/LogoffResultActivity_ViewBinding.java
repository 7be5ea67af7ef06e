// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LogoffResultActivity_ViewBinding implements Unbinder {
  private LogoffResultActivity target;

  private View view7f0a0702;

  @UiThread
  public LogoffResultActivity_ViewBinding(LogoffResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffResultActivity_ViewBinding(final LogoffResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleToolBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tvRevoke' and method 'onClick'");
    target.tvRevoke = Utils.castView(view, R.id.tv_revoke, "field 'tvRevoke'", RoundTextView.class);
    view7f0a0702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTip = null;
    target.tvContent = null;
    target.tvRevoke = null;

    view7f0a0702.setOnClickListener(null);
    view7f0a0702 = null;
  }
}
