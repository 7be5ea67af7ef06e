/*
 * Shows a composer level summary. requestData attaches an empty YesterdayAddedAdapter to the list
 * and requests the composer level from the study service. In onNext it fills in the level name and
 * icon, the added points, an integral-over-limit label, a circular progress value, the current
 * user's avatar, optional category tags and the nonzero entries of yesterday's additions. A
 * request error goes to the subscriber's handler and then to the fragment's onError. A tap on
 * llLevel opens ProtocolActivity with the level description, whatever the outcome of the request.
 */
package com.dalretro.lanlinghui.ui.my.create;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.lihang.ShadowLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.YesterdayAddedAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.my.ComposerLevel;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.widget.CircleProgressBar;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ComposerLevelFragment extends LazyLoadFragment {

    @BindView(R.id.levelName)
    TextView levelName;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.seekBar)
    CircleProgressBar seekBar;
    @BindView(R.id.shadowLayout)
    ShadowLayout shadowLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addedIntegral)
    TextView addedIntegral;
    @BindView(R.id.percentage)
    TextView percentage;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.categoryLayout)
    FlexboxLayout categoryLayout;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.llLevel)
    LinearLayout llLevel;


    private YesterdayAddedAdapter mAdapter;



    public static ComposerLevelFragment newInstance() {
        return new ComposerLevelFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_composer_level_fragment;
    }

    @Override
    protected void requestData() {
        // The list gets its layout manager and adapter before subscribing, so the RecyclerView is
        // set up even when the response is empty or fails.
        mAdapter = new YesterdayAddedAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);



        RetrofitManager.getRetrofitManager()
                .getStudyService()
                .composerLevel()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ComposerLevel>() {
                    @Override
                    public void onNext(ComposerLevel composerLevel) {
                        ComposerLevel.BaseInfoBean baseInfo = composerLevel.getBaseInfo();
                        levelName.setText(baseInfo.getLevelName());
                        Glide.with(ComposerLevelFragment.this)
                                .load(baseInfo.getLevelIcon())
                                .into(ivLevel);

                        // String concatenation makes the value text, because a bare int passed to
                        // setText would pick the string-resource overload.
                        addedIntegral.setText(composerLevel.getBaseInfo().getAddedIntegral() + "");


                        //判断当前是不是最高级
                        if (baseInfo.isHighestLevelStatus()) {
                            // At the top level there is no next threshold, so the label pairs the
                            // current integral with a fixed message instead of the upper limit.
                            percentage.setText(baseInfo.getIntegral() + "/" + getString(R.string.the_current_highest_level_has_been_reached));
                        } else {
                            percentage.setText(baseInfo.getIntegral() + "/" + baseInfo.getUpperLimit());
                        }

                        // The avatar comes from the locally stored current user info, not from the
                        // response. When none is stored, the image view keeps whatever it already
                        // shows.
                        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                        if (currentInfo != null) {
                            Glide.with(ComposerLevelFragment.this)
                                    .load(currentInfo.getAvatar())
                                    .into(image);
                        }

                        // Multiplying before dividing keeps the integer result a whole percentage.
                        // Integral 45 with limit 200 gives 4500 / 200 = 22, whereas 45 / 200 * 100
                        // would truncate to 0.
                        int i = baseInfo.getIntegral() * 100 / baseInfo.getUpperLimit();
                        seekBar.setProgress(i);

                        String categoryName = baseInfo.getCategoryName();



                        // Tags appear only when the response names a category: a fixed label tag
                        // first, then the category name. Each tag is inflated with attachToRoot
                        // false so it gets FlexboxLayout parameters, and it is then added
                        // explicitly.
                        if (!TextUtils.isEmpty(categoryName)){

                            View inflate = getLayoutInflater().inflate(R.layout.item_composer_level_title, categoryLayout , false);
                            TextView tvName = inflate.findViewById(R.id.tvName);
                            tvName.setText(R.string.type_of_senior_creator);
                            categoryLayout.addView(inflate);

                            View inflate2 = getLayoutInflater().inflate(R.layout.item_composer_level_title, categoryLayout , false);
                            TextView tvName2 = inflate2.findViewById(R.id.tvName);
                            tvName2.setText(categoryName);
                            categoryLayout.addView(inflate2);
                        }

                        List<ComposerLevel.YesterdayAddedBean> yesterdayAdded = composerLevel.getYesterdayAdded();

                        List<ComposerLevel.YesterdayAddedBean> temporaryList = new ArrayList<>();

                        // Entries whose added count is 0 are dropped, so counts 3, 0 and 5 leave
                        // two rows. If none remain, the heading is hidden and the adapter is left
                        // as it was created.
                        for (ComposerLevel.YesterdayAddedBean yesterdayAddedBean : yesterdayAdded) {
                            if (yesterdayAddedBean.getAddedIntegralCount() != 0) {
                                temporaryList.add(yesterdayAddedBean);
                            }

                        }
                        if (temporaryList.size() > 0) {
                            tvYes.setVisibility(View.VISIBLE);
                            mAdapter.setList(temporaryList);
                        } else {
                            tvYes.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs the subscriber's own error handling first. The
                        // fragment's onError is then named explicitly because inside this
                        // anonymous class a bare onError would resolve to the subscriber's method.
                        super.onError(t);

                        ComposerLevelFragment.this.onError(t);
                    }
                });


        // Registered independently of the request, so the level description stays reachable
        // whatever the response.
        llLevel.setOnClickListener(v -> {
            ProtocolActivity.start(requireActivity(), ProtocolEnum.LEVEL_DESCRIPTION);
        });

    }



}
