/*
 * Connects QuestionAnswerRecommendFragment's banner, recyclerView and smartRefreshLayout fields to
 * views found by id in the source view, casting each to its declared type. unbind clears the
 * stored target first and then the three fields, so the fragment keeps no references to those
 * views. Calling unbind a second time throws.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class QuestionAnswerRecommendFragment_ViewBinding implements Unbinder {
  private QuestionAnswerRecommendFragment target;

  @UiThread
  public QuestionAnswerRecommendFragment_ViewBinding(QuestionAnswerRecommendFragment target,
      View source) {
    this.target = target;

    // The lookup uses the raw Banner class, so the field's String and ImageBannerAdapter type
    // arguments are not checked here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnswerRecommendFragment target = this.target;
    // A null target means bindings were already cleared, so repeating unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
