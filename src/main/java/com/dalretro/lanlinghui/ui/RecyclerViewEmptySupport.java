package com.dalretro.lanlinghui.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.UUID;

/**
 * RecyclerView that shows an empty view instead of itself while its adapter has no items, and
 * tells a Listener when the list becomes empty. Each instance has its own id (getUuid) so events
 * can be addressed to one list.
 */
public class RecyclerViewEmptySupport extends RecyclerView {

    private final String uuid = UUID.randomUUID().toString();
    private View emptyView;
    private Listener listener;
    private boolean checkOnAttach = true;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerViewEmptySupport(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        if (checkOnAttach) {
            checkIfEmpty();
        }
    }

    /**
     * Sets the adapter without judging emptiness yet: the empty view stays as it is until the
     * adapter's data first changes (for lists whose first page is still loading).
     */
    public void setAdapterWithoutChangeFirst(Adapter adapter) {
        checkOnAttach = false;
        setAdapter(adapter);
        checkOnAttach = true;
    }

    /**
     * The view shown while the list is empty (hidden otherwise).
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void checkIfEmpty() {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        boolean empty = adapter.getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
        if (empty && listener != null) {
            listener.onEmpty();
        }
    }

    public interface Listener {
        void onEmpty();
    }
}
