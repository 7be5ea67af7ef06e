/*
 * Bottom sheet that lists address entries in a RecyclerView and is capped at 85% of the window
 * height. The host passes a list to setAddress. Tapping an item stores it, then writes its name
 * into the province or city label according to its level, or dismisses the sheet for any other
 * level. After that it notifies the registered listener, which reads the choice through
 * getComment. The adapter is created lazily in either onCreate or setAddress, so the list can be
 * supplied before or after the popup's views exist.
 */
package com.dalretro.lanlinghui.widget.tips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.AddressSelectedTipAdapter;
import com.dalretro.lanlinghui.entry.AddressSelectedBean;
import com.ui.ClickLimit;

import java.util.List;

public class AddressSelectedTip extends BottomPopupView {

    RecyclerView rvContent;
    TextView tvProvince;
    TextView tvCity;
    TextView tvArea;

    Context mContext;
    private AddressSelectedTipAdapter addressSelectedTipAdapter;
    private ItemClickListener mItemClickListener;
    private AddressSelectedBean mAddressSelectedBean;

    /**
     * 确认回调
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public AddressSelectedTip(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        tvProvince = (TextView) findViewById(R.id.tv_province);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvArea = (TextView) findViewById(R.id.tv_area);
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reuses an adapter that setAddress may already have created, so a list set before the
        // views existed is kept and shown.
        if (addressSelectedTipAdapter == null) addressSelectedTipAdapter = new AddressSelectedTipAdapter(null);
        rvContent.setAdapter(addressSelectedTipAdapter);
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000-pixel window gives a cap of 1700 pixels; the cast truncates any
        // fraction.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_address_selected;
    }

    /**
     * Returns the most recently tapped entry, or null before any tap.
     */
    public AddressSelectedBean getComment() {
        return mAddressSelectedBean;
    }

    /**
     * 设置地址列表
     *
     * @param data
     */
    public void setAddress(List<AddressSelectedBean> data) {
        if (addressSelectedTipAdapter == null) addressSelectedTipAdapter = new AddressSelectedTipAdapter(null);
        addressSelectedTipAdapter.setList(data);
        // Each call installs a fresh click handler, replacing the previous one on the shared
        // adapter.
        addressSelectedTipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mAddressSelectedBean = (AddressSelectedBean) adapter.getItem(position);
                // Only the exact strings PROVINCE and CITY fill a label; every other level ends
                // the selection by dismissing.
                switch (mAddressSelectedBean.districtLevel) {
                    case "PROVINCE":
                        tvProvince.setText(mAddressSelectedBean.districtName);
                        break;
                    case "CITY":
                        tvCity.setText(mAddressSelectedBean.districtName);
                        break;
                    default:
                        dismiss();
                        break;
                }
                // Runs after the label update or dismiss, so the listener already sees the new
                // entry through getComment.
                mItemClickListener.setOnItemClickListener();
            }
        });
    }

    public interface ItemClickListener {
        void setOnItemClickListener();
    }
}
