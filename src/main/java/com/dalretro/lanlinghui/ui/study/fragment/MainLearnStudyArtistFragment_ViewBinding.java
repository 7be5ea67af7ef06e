/*
 * Butter Knife binding for MainLearnStudyArtistFragment. The constructor looks up the refresh
 * layout, the list and the ConsecutiveScrollerLayout by id and assigns them to the fragment's
 * fields. unbind clears those fields and can run only once.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainLearnStudyArtistFragment_ViewBinding implements Unbinder {
  private MainLearnStudyArtistFragment target;

  public MainLearnStudyArtistFragment_ViewBinding(MainLearnStudyArtistFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that failure message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ConsecutiveScrollerLayout.class);
  }

  @Override
  public void unbind() {
    MainLearnStudyArtistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the exception above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.scrollView = null;
  }
}
