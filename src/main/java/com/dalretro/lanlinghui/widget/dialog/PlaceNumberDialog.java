/*
 * Shows a centred popup listing PlaceNumber entries parsed from place_number.json, which is read
 * through CityUtils.getJson. The list loads asynchronously in onCreate: a Flowable emits the file
 * name, map reads and parses it with Gson, RxSchedulers applies its threading, and the subscriber
 * fills the adapter. The checkboxes keep at most one entry selected. Tapping a row hands that
 * entry to the listener and closes the popup.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.PlaceNumberAdapter;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.PlaceNumber;
import com.dalretro.lanlinghui.utils.CityUtils;
import com.ui.ClickLimit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlaceNumberDialog extends CenterPopupView {
    private PlaceNumberAdapter mAdapter;
    private PlaceNumberListener placeNumberListener;

    public PlaceNumberDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new PlaceNumberAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        // This keeps a single selection. The changed position takes the new checked state and
        // every other row is cleared. For example, with rows 0–2 and row 1 checked, checking row 2
        // gives false, false, true. Unchecking the selected row leaves none selected.
        mAdapter.setOnCheckedChangeListener(new PlaceNumberAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                List<PlaceNumber> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    PlaceNumber item = data.get(i);
                    if (i == position)
                        item.isSelect = isChecked;
                    else
                        item.isSelect = false;
                }
                // The whole list is refreshed because any row's flag may have been cleared.
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Row taps ignore isSelect; the tapped item is passed whether or not its box is
                // checked.
                PlaceNumber placeNumber = mAdapter.getItem(position);
                if (placeNumberListener != null)
                    placeNumberListener.onItemClick(placeNumber);
                dismiss();
            }
        });

        // The read and the parse happen inside map, so whatever threading rxFSchedulerHelper
        // applies to the upstream also covers the file access.
        Flowable.just("place_number.json")
                .map(new Function<String, List<PlaceNumber>>() {
                    @Override
                    public List<PlaceNumber> apply(String s) throws Exception {
                        Context context = getContext();
                        String json = CityUtils.getJson(context, s);
                        // TypeToken keeps the generic ArrayList<PlaceNumber> type, which erasure
                        // hides from a class literal, so Gson builds PlaceNumber elements.
                        Type type = new TypeToken<ArrayList<PlaceNumber>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                })
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<List<PlaceNumber>>() {
                    @Override
                    public void onNext(List<PlaceNumber> o) {
                        // This replaces the adapter's data in one step; until it runs, the list is
                        // empty.
                        mAdapter.setList(o);
                    }
                });
    }

    public void setPlaceNumberListener(PlaceNumberListener placeNumberListener) {
        this.placeNumberListener = placeNumberListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.place_number_dialog;
    }

    public interface PlaceNumberListener {
        void onItemClick(PlaceNumber placeNumber);
    }
}
