/*
 * Displays one tab of message search results in a RecyclerView and opens the tapped item through
 * MessageUtils.itemClick. Incoming results are always stored in mList, but the adapter receives
 * them only once requestData has built it. requestData finishes by loading mList, so searchData
 * and requestData may be called in either order.
 */
package com.dalretro.lanlinghui.ui.message.search.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.MessageSearchAdapter;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.message.MessageItemSearch;
import com.dalretro.lanlinghui.ext.MessageUtils;
import com.ui.ClickLimit;

import java.util.ArrayList;
import java.util.List;

public class MessageSearchFollowFragment extends LazyLoadFragment {

    /**
     * Refilled by searchData rather than replaced, so the adapter can always be given the most
     * recent results.
     */
    private final List<MessageItemSearch> mList = new ArrayList<>();
    private MessageSearchAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private View emptyView;

    /**
     * Sets an empty Bundle as the arguments; no value is read back from it here.
     */
    public static MessageSearchFollowFragment newInstance() {
        Bundle args = new Bundle();
        MessageSearchFollowFragment fragment = new MessageSearchFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_follow_search;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void requestData() {
        // mAdapter is null until this point, and searchData relies on that null check to defer its
        // update.
        mAdapter = new MessageSearchAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MessageItemSearch items = mAdapter.getItem(position);
                // If opening the item fails, the throwable goes to the inherited onError handler.
                MessageUtils.itemClick(MessageSearchFollowFragment.this, items, throwable -> {
                    MessageSearchFollowFragment.super.onError(throwable);
                });
            }
        });

        // Inflating with a null root is what the InflateParams suppression covers; the adapter
        // shows the view while it holds no items.
        emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_search_msg_view, null);
        mAdapter.setEmptyView(emptyView);

        setAdapter(mList);
    }

    public void searchData(List<MessageItemSearch> list) {
        // A null list leaves the current results alone, and an empty one clears them so the empty
        // view appears.
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            if (mAdapter != null) {
                setAdapter(mList);
            }
        }
    }

    private void setAdapter(List<MessageItemSearch> list) {
        mAdapter.setList(list);
    }

}
