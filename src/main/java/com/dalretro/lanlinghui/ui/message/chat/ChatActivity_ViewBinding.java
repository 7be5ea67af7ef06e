/*
 * Connects ChatActivity's title toolbar and fragment container fields to their views by id,
 * failing at once if either view is missing. unbind clears both fields and throws if it is called
 * a second time.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    public ChatActivity_ViewBinding(ChatActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // target is cleared on the first call, so a repeat unbind is detected and rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleToolBar = null;
        target.emptyView = null;
    }
}
