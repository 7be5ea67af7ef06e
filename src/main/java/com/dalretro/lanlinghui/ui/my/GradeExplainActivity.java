/*
 * Lists the level rules fetched from the server, one row per level with its icon, name, points
 * range and income rates. A single request in initData fills the list, and errors go to the base
 * activity's onError.
 */
package com.dalretro.lanlinghui.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.entry.my.LevelExplain;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 等级权益
 */
public class GradeExplainActivity extends BaseActivity {



    /**
     * Starts with the given activity as the launching context.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, GradeExplainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_grade_explain;
    }

    @Override
    public void initData() {

        // The adapter is created only after the response arrives, so the list stays empty until
        // then and also on error.
        RetrofitManager.getRetrofitManager().getMyService().levelExplain()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<List<LevelExplain>>() {
                    @Override
                    public void accept(List<LevelExplain> explains) throws Exception {
                        // The RecyclerView is looked up inside the callback because this class has
                        // no bound view fields.
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        recyclerView.setAdapter(new BaseQuickAdapter<LevelExplain, BaseViewHolder>(R.layout.item_level_explain, explains) {
                            @Override
                            protected void convert(BaseViewHolder holder, LevelExplain explain) {
                                Glide.with(GradeExplainActivity.this).load(explain.getLevelIcon()).into((ImageView) holder.getView(R.id.ivLevel));
                                holder.setText(R.id.levelName, explain.getLevelName());
                                // The points range is formatted from the lower and upper limits
                                // into the level_points_range string resource.
                                holder.setText(R.id.tvRange, getString(R.string.level_points_range, explain.getLowerLimit(), explain.getUpperLinit()));
                                // Both rates are formatted into one level_income_rates string,
                                // live rate first and video rate second.
                                holder.setText(R.id.tvRates, getString(R.string.level_income_rates, explain.getLiveIncomeRate(), explain.getVideoIncomeRate()));
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Errors are handed to the base activity's onError, and no list is shown.
                        onError(throwable);
                    }
                });



    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
