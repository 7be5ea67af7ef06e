/*
 * Lists the user protocols. initData sets a vertical list layout and fetches all protocols from
 * the my-service. On a non-null result it builds an adapter that shows each protocol's name.
 * Tapping a row opens ProtocolDetailActivity with that row's protocol id, so the list given to the
 * adapter is also the one that maps positions to ids.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.ProtocolBean;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.List;

/**
 * 用户协议列表
 */
public class ProtocolListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    public static void start(Context context) {
        Intent intent = new Intent(context, ProtocolListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RetrofitManager.getRetrofitManager().getMyService()
                .getProtocols()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<ProtocolBean>>() {
                    @Override
                    public void onNext(List<ProtocolBean> protocolBeans) {
                        // A null list is ignored, which leaves the RecyclerView with no adapter.
                        // An empty list still installs an adapter, just with no rows.
                        if (protocolBeans != null) {
                            setAdapter(protocolBeans);
                        }
                    }
                });
    }

    /**
     * Each successful response builds a new adapter and replaces the old one rather than updating
     * it.
     */
    private void setAdapter(List<ProtocolBean> protocolBeans) {
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ProtocolBean, BaseViewHolder>(R.layout.item_protocol, protocolBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ProtocolBean item) {
                helper.setText(R.id.tvName, item.getProtocolName());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from the captured list by position, so rows must stay in list
                // order for this lookup to match. For example, tapping position 2 opens the third
                // protocol's id.
                ProtocolDetailActivity.start(ProtocolListActivity.this, protocolBeans.get(position).getProtocolId());
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_protocol_list;
    }
}
