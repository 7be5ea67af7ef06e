// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.message.search.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds its fragment from the constructor until unbind(); the constructor fills the recyclerView
 * field and unbind() empties it.
 */
public class MessageSearchAllFragment_ViewBinding implements Unbinder {
  private MessageSearchAllFragment target;

  @UiThread
  public MessageSearchAllFragment_ViewBinding(MessageSearchAllFragment target, View source) {
    this.target = target;

    // The layout under source must contain a RecyclerView with id recyclerView; if it is missing
    // or of another type, the lookup throws and the message names field 'recyclerView'.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSearchAllFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind() the fragment's recyclerView is null.
    target.recyclerView = null;
  }
}
