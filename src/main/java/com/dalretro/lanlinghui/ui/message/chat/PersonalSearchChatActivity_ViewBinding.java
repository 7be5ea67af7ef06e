/*
 * Binds the layout's views to PersonalSearchChatActivity's fields by id and sends clicks on cancel
 * and delete-history to onViewClicked through debouncing listeners. It is constructed once per
 * activity. unbind clears the fields and listeners, and a second unbind throws.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;

public class PersonalSearchChatActivity_ViewBinding implements Unbinder {
	private PersonalSearchChatActivity target;

	private View tvCancelView;
	private View ivDeleteHistoryView;

	public PersonalSearchChatActivity_ViewBinding(PersonalSearchChatActivity target) {
		// Uses the window's decor view as the root, so every view in the activity's content can be
		// found.
		this(target, target.getWindow().getDecorView());
	}

	public PersonalSearchChatActivity_ViewBinding(final PersonalSearchChatActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent, and the quoted text names the field in that
		// error.
		target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomHomeSearchView.class);
		view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
		target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
		tvCancelView = view;
		// DebouncingOnClickListener ignores a second click that arrives before the first has been
		// handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.hasDataLayout = Utils.findRequiredViewAsType(source, R.id.hasDataLayout, "field 'hasDataLayout'", LinearLayout.class);

		// ivDeleteHistory has only a click handler and no field; the view is kept so unbind can
		// detach its listener.
		view = Utils.findRequiredView(source, R.id.ivDeleteHistory, "method 'onViewClicked'");
		ivDeleteHistoryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		PersonalSearchChatActivity target = this.target;
		// Guards against unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.searchView = null;
		target.tvCancel = null;
		target.toolbar = null;
		target.recyclerView = null;
		target.hasDataLayout = null;

		// Removing the listeners drops the views' references to the activity.
		tvCancelView.setOnClickListener(null);
		tvCancelView = null;
		ivDeleteHistoryView.setOnClickListener(null);
		ivDeleteHistoryView = null;
	}
}
