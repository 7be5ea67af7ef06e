/*
 * Shows the user's creator level, fetched from the study service's composerLevel endpoint. A
 * serial number of zero gets a "no level" layout with an apply button. Any other value fills in
 * the name, icon, points, progress, category chips and yesterday's non-zero point entries, then
 * calls setStyle. setStyle colours the screen from four parallel five-entry resource arrays
 * indexed by serialNo - 1. The apply button calls composerExplain and, from the returned state and
 * CurrentInfoSetting, opens either the video publish screen or the senior creator explanation.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.YesterdayAddedAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.ComposerLevel;
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.ui.publish.LearnVideoPublishActivity;
import com.dalretro.lanlinghui.ui.study.SeniorCreatorExplainActivity;
import com.dalretro.lanlinghui.widget.CircleProgressBar;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundRelativeLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CreationLevelActivity extends BaseActivity {

    @BindView(R.id.levelName)
    TextView levelName;


    @BindView(R.id.ivLevel)
    ImageView ivLevel;

    @BindView(R.id.categoryLayout)
    FlexboxLayout categoryLayout;

    @BindView(R.id.seekBar)
    CircleProgressBar seekBar;

    @BindView(R.id.roundRelativeLayout)
    RoundRelativeLayout roundRelativeLayout;

    @BindView(R.id.dot1)
    CircleImageView dot1;

    @BindView(R.id.percentageTitle)
    TextView percentageTitle;

    @BindView(R.id.percentage)
    TextView percentage;

    @BindView(R.id.dot2)
    CircleImageView dot2;

    @BindView(R.id.addedIntegralTitle)
    TextView addedIntegralTitle;

    @BindView(R.id.addedIntegral)
    TextView addedIntegral;

    @BindView(R.id.rl_top)
    RoundConstraintLayout rlTop;

    @BindView(R.id.tvYes)
    TextView tvYes;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;

    @BindView(R.id.v)
    View v;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.v_bg)
    View vBg;

    @BindView(R.id.tvNormalTip)
    TextView tvNormalTip;

    @BindView(R.id.tvApply)
    RoundTextView tvApply;

    /**
     * Text and accent colour per level; entry serialNo - 1 is used, so levels 1 to 5 map to
     * indexes 0 to 4.
     */
    private final int[] colors = {
            R.color.color_0b6,
            R.color.color_cc7,
            R.color.color_570,
            R.color.color_d99,
            R.color.color_a55
    };

    /**
     * Background image per level, indexed the same way as colors.
     */
    private final int[] images = {
            R.mipmap.creation_level_bg1,
            R.mipmap.creation_level_bg2,
            R.mipmap.creation_level_bg3,
            R.mipmap.creation_level_bg4,
            R.mipmap.creation_level_bg5
    };

    /**
     * Gradient start colour for the top card, parallel to colors and endColors.
     */
    private final int[] startColors = {
            R.color.color_dff,
            R.color.color_ffe,
            R.color.colorEE,
            R.color.color_fb6,
            R.color.color_bff
    };

    /**
     * Gradient end colour for the top card; all four arrays must stay the same length for
     * setStyle's bounds check to hold.
     */
    private final int[] endColors = {
            R.color.color_9cc,
            R.color.color_09e,
            R.color.color_cfc,
            R.color.color_f4c,
            R.color.color_df9
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, CreationLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_creation_level;
    }

    /**
     * Adapter for yesterday's point entries; it is set up in initData before the level request can
     * deliver data to it.
     */
    private YesterdayAddedAdapter mAdapter;

    @Override
    public void initData() {
        mAdapter = new YesterdayAddedAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        tvApply.setOnClickListener(v -> {
                    // The loading indicator is shown before the request and hidden in both onNext
                    // and onError.
                    showLoading("");
                    RetrofitManager.getRetrofitManager().getStudyService().composerExplain()
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<ComposerExplain>() {

                                @Override
                                public void onNext(ComposerExplain composerExplain) {
                                    // Loading is hidden before any branch, so the early return
                                    // below also leaves it dismissed.
                                    hideLoading();
                                    // An "OPEN" state goes straight to publishing; otherwise the
                                    // locally stored flag decides between publishing and the
                                    // explanation screen.
                                    if ("OPEN".equals(composerExplain.getComposerState())) {
                                        LearnVideoPublishActivity.start(CreationLevelActivity.this);
                                    } else {
                                        // With no current user info the tap ends here and no
                                        // screen opens.
                                        if (CurrentInfoSetting.INSTANCE.getCurrentInfo() == null) {
                                            return;
                                        }
                                        if (!CurrentInfoSetting.INSTANCE.is_come_in_video_introduce()) {
                                            LearnVideoPublishActivity.start(CreationLevelActivity.this);
                                        } else {
                                            SeniorCreatorExplainActivity.start(CreationLevelActivity.this, composerExplain);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    // Unlike the level request, an error here only hides loading
                                    // and is not passed to the activity's onError.
                                    hideLoading();
                                }
                            });

                }
        );


        // Fetched once per initData, independent of the apply button.
        RetrofitManager.getRetrofitManager().getStudyService().composerLevel()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ComposerLevel>() {
                    @Override
                    public void onNext(ComposerLevel response) {
                        ComposerLevel.BaseInfoBean baseInfo = response.getBaseInfo();

                        // Serial number 0 means no level: the placeholder background, tip and
                        // apply button are shown, and every level-detail view is hidden.
                        if (baseInfo.getSerialNo() == 0) {
                            levelName.setText(getString(R.string.no_level_yet));
                            levelName.setTextColor(ContextCompat.getColor(CreationLevelActivity.this, R.color.color33));
                            ivBg.setImageResource(R.mipmap.creation_level_bg0);
                            tvNormalTip.setVisibility(View.VISIBLE);
                            tvApply.setVisibility(View.VISIBLE);
                            categoryLayout.setVisibility(View.GONE);
                            roundRelativeLayout.setVisibility(View.GONE);
                            dot1.setVisibility(View.GONE);
                            percentageTitle.setVisibility(View.GONE);
                            percentage.setVisibility(View.GONE);
                            dot2.setVisibility(View.GONE);
                            addedIntegralTitle.setVisibility(View.GONE);
                            addedIntegral.setVisibility(View.GONE);
                            llAdd.setVisibility(View.GONE);
                        } else {
                            // The non-zero branch sets content first and only flips the view
                            // visibilities at the end.
                            levelName.setText(baseInfo.getLevelName());
                            Glide.with(CreationLevelActivity.this)
                                    .load(baseInfo.getLevelIcon())
                                    .into(ivLevel);
                            addedIntegral.setText(String.valueOf(response.getBaseInfo().getAddedIntegral()));

                            StringBuilder stringBuilder = new StringBuilder();
                            // At the top level, the text after the slash is a
                            // reached-highest-level string instead of the upper limit; for
                            // example, an integral of 150 with an upper limit of 200 shows
                            // "150/200".
                            if (baseInfo.isHighestLevelStatus()) {
                                percentage.setText(stringBuilder.append(baseInfo.getIntegral())
                                        .append("/")
                                        .append(getString(R.string.the_current_highest_level_has_been_reached))
                                        .toString());
                            } else {
                                percentage.setText(stringBuilder
                                        .append(baseInfo.getIntegral())
                                        .append("/")
                                        .append(baseInfo.getUpperLimit())
                                        .toString());
                            }

                            // Integer percentage, truncated: an integral of 150 and an upper limit
                            // of 200 give 15000 / 200 = 75. An upper limit of 0 would throw
                            // ArithmeticException.
                            int progress = (baseInfo.getIntegral() * 100) / baseInfo.getUpperLimit();
                            seekBar.setProgress(progress);

                            String categoryName = baseInfo.getCategoryName();
                            // When a category name is present, two chips are added: a fixed
                            // senior-creator label, then the name itself. Both come from the same
                            // item layout, so setStyle can recolour them later.
                            if (!TextUtils.isEmpty(categoryName)) {
                                View view = getLayoutInflater().inflate(R.layout.item_composer_level_title, categoryLayout, false);
                                ((TextView) view.findViewById(R.id.tvName)).setText(R.string.type_of_senior_creator);
                                categoryLayout.addView(view);

                                View view1 = getLayoutInflater().inflate(R.layout.item_composer_level_title, categoryLayout, false);
                                ((TextView) view1.findViewById(R.id.tvName)).setText(categoryName);
                                categoryLayout.addView(view1);
                            }

                            List<ComposerLevel.YesterdayAddedBean> yesterdayAdded = response.getYesterdayAdded();
                            List<ComposerLevel.YesterdayAddedBean> integral_list = new ArrayList<>();
                            // Entries with a zero added count are dropped; for example, counts of
                            // 3, 0 and 5 leave two rows.
                            for (ComposerLevel.YesterdayAddedBean addedBean : yesterdayAdded) {
                                if (addedBean.getAddedIntegralCount() != 0) {
                                    integral_list.add(addedBean);
                                }
                            }

                            // The adapter is only given a list when something remains; otherwise
                            // just the header is hidden.
                            if (integral_list.size() > 0) {
                                tvYes.setVisibility(View.VISIBLE);
                                mAdapter.setList(integral_list);
                            } else {
                                tvYes.setVisibility(View.GONE);
                            }

                            tvNormalTip.setVisibility(View.GONE);
                            tvApply.setVisibility(View.GONE);
                            categoryLayout.setVisibility(View.VISIBLE);
                            roundRelativeLayout.setVisibility(View.VISIBLE);
                            dot1.setVisibility(View.VISIBLE);
                            percentageTitle.setVisibility(View.VISIBLE);
                            percentage.setVisibility(View.VISIBLE);
                            dot2.setVisibility(View.VISIBLE);
                            addedIntegralTitle.setVisibility(View.VISIBLE);
                            addedIntegral.setVisibility(View.VISIBLE);
                            llAdd.setVisibility(View.VISIBLE);
                            // Styling runs last, after the category chips have been added, so the
                            // loop in setStyle reaches them.
                            setStyle(baseInfo.getSerialNo());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CreationLevelActivity.this.onError(t);
                    }
                });
    }

    /**
     * Requires serialNo of at least 1; the caller only gets here for non-zero values. Values above
     * the array length return early and keep the layout's default styling.
     */
    private void setStyle(int serialNo) {
        if (serialNo > colors.length) {
            return;
        }

        // Level 3, for example, reads index 2 of images, colors, startColors and endColors.
        ivBg.setImageResource(images[serialNo - 1]);

        int colorRes = colors[serialNo - 1];
        levelName.setTextColor(ContextCompat.getColor(this, colorRes));

        for (int i = 0; i < categoryLayout.getChildCount(); i++) {
            // Each child is cast to LinearLayout, so the item layout's root must be one.
            LinearLayout linearLayout = (LinearLayout) categoryLayout.getChildAt(i);
            TextView textView = linearLayout.findViewById(R.id.tvName);
            textView.setTextColor(ContextCompat.getColor(this, colorRes));
        }

        seekBar.setProgressColor(ContextCompat.getColor(this, colorRes));

        // The colour resource is loaded as a drawable, so each dot shows a solid level colour.
        dot1.setImageDrawable(ContextCompat.getDrawable(this, colorRes));
        dot2.setImageDrawable(ContextCompat.getDrawable(this, colorRes));

        percentageTitle.setTextColor(ContextCompat.getColor(this, colorRes));
        addedIntegralTitle.setTextColor(ContextCompat.getColor(this, colorRes));

        percentage.setTextColor(ContextCompat.getColor(this, colorRes));
        addedIntegral.setTextColor(ContextCompat.getColor(this, colorRes));

        // Sets the gradient ends of the top card's rounded background through its delegate.
        rlTop.getDelegate().setBackgroundStartColor(ContextCompat.getColor(this, startColors[serialNo - 1]));
        rlTop.getDelegate().setBackgroundEndColor(ContextCompat.getColor(this, endColors[serialNo - 1]));

        vBg.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }
}
