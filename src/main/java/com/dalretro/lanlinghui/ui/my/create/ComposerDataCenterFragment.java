/*
 * Shows a creator's statistics dashboard for one content kind: six selectable cards with lifetime
 * and yesterday's totals, a recent-days bar chart and a list of yesterday's additions for the
 * selected metric. requestData reads the kind from the arguments, adjusts which cards show,
 * fetches all totals once and calls setSelectStyle. setSelectStyle highlights the selected card,
 * retitles the sections and calls loadTableData to fetch chart and list data for that metric. Card
 * taps change selectIndex and rerun setSelectStyle, so each new selection starts a fresh table
 * request, and tableRequestId lets only the newest response be drawn. Parallel arrays indexed by
 * selectIndex tie each card to its views and its server metric name.
 */
package com.dalretro.lanlinghui.ui.my.create;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.ComposerYesterdayAddedAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.my.ComposerDataCenter;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.ui.roundview.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * All setup happens in requestData, the lazy-load hook, which uses the bound views directly.
 */
public class ComposerDataCenterFragment extends LazyLoadFragment {

    /**
     * Cards rlItem1 to rlItem6 are, in order, selection indices 0 to 5; onClick and the parallel
     * arrays rely on that order.
     */
    @BindView(R.id.rlItem1)
    RoundLinearLayout rlItem1;
    @BindView(R.id.rlItem2)
    RoundLinearLayout rlItem2;
    @BindView(R.id.rlItem3)
    RoundLinearLayout rlItem3;
    @BindView(R.id.rlItem4)
    RoundLinearLayout rlItem4;
    @BindView(R.id.rlItem5)
    RoundLinearLayout rlItem5;
    @BindView(R.id.rlItem6)
    RoundLinearLayout rlItem6;
    /**
     * Each metric has a lifetime total view (sum...) and a yesterday's-increment view (added...);
     * they are grouped into totalNums and addNums in the order of types, not in declaration order.
     */
    @BindView(R.id.sumViewNum)
    TextView sumViewNum;
    @BindView(R.id.sumCollectNum)
    TextView sumCollectNum;
    @BindView(R.id.sumCommentNum)
    TextView sumCommentNum;
    @BindView(R.id.sumFavourNum)
    TextView sumFavourNum;
    @BindView(R.id.sumTranspondNum)
    TextView sumTranspondNum;
    @BindView(R.id.addedViewNum)
    TextView addedViewNum;
    @BindView(R.id.addedCollectNum)
    TextView addedCollectNum;
    @BindView(R.id.addedCommentNum)
    TextView addedCommentNum;
    @BindView(R.id.addedFavourNum)
    TextView addedFavourNum;
    @BindView(R.id.addedTranspondNum)
    TextView addedTranspondNum;
    /**
     * Bar chart for the selected metric, configured partly in requestData and partly in
     * loadTableData.
     */
    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.tvItemTitle1)
    TextView tvItemTitle1;
    @BindView(R.id.tvItemTitle2)
    TextView tvItemTitle2;
    @BindView(R.id.tvItemTitle3)
    TextView tvItemTitle3;
    @BindView(R.id.tvItemTitle4)
    TextView tvItemTitle4;
    @BindView(R.id.tvItemTitle5)
    TextView tvItemTitle5;
    @BindView(R.id.tvItemTitle6)
    TextView tvItemTitle6;
    /**
     * Shown in place of recyclerView when yesterday's detail list is empty.
     */
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.sumRewardNum)
    TextView sumRewardNum;
    @BindView(R.id.addedRewardNum)
    TextView addedRewardNum;
    @BindView(R.id.tvAddVolumeTitle)
    TextView tvAddVolumeTitle;
    @BindView(R.id.tvChartDataTitle)
    TextView tvChartDataTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * Content kind from the "Type" argument: 0 maps to LEARN_VIDEO with all six cards, 1 to VIDEO
     * without the reward card, 2 to DYNAMIC without the reward and forward cards. Stays 0 when the
     * fragment has no arguments.
     */
    private int type;
    /**
     * Parallel arrays filled in requestData; index i in each, and in types, refers to the same
     * metric, and setSelectStyle walks them together, so their orders must stay in step.
     */
    private RoundLinearLayout[] rlItems;
    private TextView[] tvTitles;
    private TextView[] totalNums;
    private TextView[] addNums;
    private ComposerYesterdayAddedAdapter mAdapter;
    private int selectIndex = 0;//0 播放/观看 1.投币 2.点赞 3.收藏 4.评论 5.转发
    /**
     * Incremented by each loadTableData call; a response is applied only if the id it captured
     * still equals this value.
     */
    private int tableRequestId = 0;

    /**
     * Metric names sent to composerDataTable, indexed by selectIndex; for example index 2 sends
     * FAVOUR.
     */
    private final String[] types = new String[]{"VIEW", "REWARD", "FAVOUR", "COLLECT", "COMMENT", "TRANSPOND"};

    /**
     * Stores the content kind under the "Type" key, which requestData reads back.
     */
    public static ComposerDataCenterFragment newInstance(int type) {
        ComposerDataCenterFragment composerDataCenterFragment = new ComposerDataCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        composerDataCenterFragment.setArguments(bundle);
        return composerDataCenterFragment;
    }

    /**
     * Creates the fragment without arguments, so requestData leaves type at 0.
     */
    public static ComposerDataCenterFragment newInstance() {
        return new ComposerDataCenterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_composer_data_center_fragment;
    }

    @Override
    protected void requestData() {
        // Arguments are read here rather than at construction, since setArguments runs after the
        // constructor; a missing key also yields 0.
        if (getArguments() != null) {
            type = getArguments().getInt("Type", 0);
        }
        // Hides cards whose metric the kind lacks; INVISIBLE, unlike GONE, keeps their space in
        // the layout.
        switch (type) {
            case 0:
                tvItemTitle1.setText(getString(R.string.play));
                rlItem6.setVisibility(View.VISIBLE);
                rlItem2.setVisibility(View.VISIBLE);

                tvChartDataTitle.setText(R.string.overview_of_broadcast_data_in_recent_seven_days);
                tvAddVolumeTitle.setText(R.string.details_of_new_broadcast_volume_yesterday);
                break;
            case 1:
                tvItemTitle1.setText(getString(R.string.play));
                rlItem6.setVisibility(View.VISIBLE);
                rlItem2.setVisibility(View.INVISIBLE);
                tvChartDataTitle.setText(R.string.overview_of_broadcast_data_in_recent_seven_days);
                tvAddVolumeTitle.setText(R.string.details_of_new_broadcast_volume_yesterday);
                break;
            case 2:
                tvItemTitle1.setText(getString(R.string.watch));
                rlItem6.setVisibility(View.INVISIBLE);
                rlItem2.setVisibility(View.INVISIBLE);

                tvChartDataTitle.setText(R.string.watchview_of_broadcast_data_in_recent_seven_days);
                tvAddVolumeTitle.setText(R.string.details_of_new_watch_volume_yesterday);

                break;
        }
        // Built after the switch; the order matches types, e.g. totalNums[1] is sumRewardNum for
        // REWARD.
        rlItems = new RoundLinearLayout[]{rlItem1, rlItem2, rlItem3, rlItem4, rlItem5, rlItem6};
        tvTitles = new TextView[]{tvItemTitle1, tvItemTitle2, tvItemTitle3, tvItemTitle4, tvItemTitle5, tvItemTitle6};
        totalNums = new TextView[]{sumViewNum, sumRewardNum, sumFavourNum, sumCollectNum, sumCommentNum, sumTranspondNum};
        addNums = new TextView[]{addedViewNum, addedRewardNum, addedFavourNum, addedCollectNum, addedCommentNum, addedTranspondNum};
        // Highlights card 0 and starts the first table request for it.
        setSelectStyle();
        mAdapter = new ComposerYesterdayAddedAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);

        // The chart is static: no description, legend, right axis or touch interaction, and the
        // grow animation runs 500 ms on both axes.
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.animateXY(500, 500);

        // This local string shadows the int field, which is reached as this.type; 0 gives
        // LEARN_VIDEO, 1 VIDEO, anything else DYNAMIC.
        String type = this.type == 0 ? "LEARN_VIDEO" : this.type == 1 ? "VIDEO" : "DYNAMIC";

        // Totals are fetched once per requestData call and are not refetched when the selection
        // changes.
        RetrofitManager.getRetrofitManager().getStudyService().composerDataAllTotal(type)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ComposerDataCenter>() {

                    @Override
                    public void onNext(ComposerDataCenter composerDataCenter) {
                        ComposerDataCenter.DataPresentationBean dataPresentation = composerDataCenter.getDataPresentation();
                        sumViewNum.setText(NumberUtils.processMaxNumFormatW(dataPresentation.getSumViewNum()));
                        // Puts the localized "added yesterday" label, then a space, before the
                        // formatted count.
                        addedViewNum.setText(getContext().getString(R.string.added_yesterday) + " " + NumberUtils.processMaxNumFormatW(dataPresentation.getAddedViewNum()));
                        // Reward figures are filled only for kind 0, the only kind whose reward
                        // card is visible.
                        if (ComposerDataCenterFragment.this.type == 0) {
                            sumRewardNum.setText(NumberUtils.processMaxNumFormatW(dataPresentation.getSumRewardNum()));
                            addedRewardNum.setText(getContext().getString(R.string.added_yesterday) + " " + NumberUtils.processMaxNumFormatW(dataPresentation.getAddedRewardNum()));
                        }

                        sumFavourNum.setText(NumberUtils.processMaxNumFormatW(dataPresentation.getSumFavourNum()));
                        addedFavourNum.setText(getContext().getString(R.string.added_yesterday) + " " + NumberUtils.processMaxNumFormatW(dataPresentation.getAddedFavourNum()));

                        sumCollectNum.setText(NumberUtils.processMaxNumFormatW(dataPresentation.getSumCollectNum()));
                        addedCollectNum.setText(getContext().getString(R.string.added_yesterday) + " " + NumberUtils.processMaxNumFormatW(dataPresentation.getAddedCollectNum()));

                        sumCommentNum.setText(NumberUtils.processMaxNumFormatW(dataPresentation.getSumCommentNum()));
                        addedCommentNum.setText(getContext().getString(R.string.added_yesterday) + " " + NumberUtils.processMaxNumFormatW(dataPresentation.getAddedCommentNum()));
                        // Forward figures are skipped for kind 2, whose forward card is invisible.
                        if (ComposerDataCenterFragment.this.type != 2) {
                            sumTranspondNum.setText(NumberUtils.processMaxNumFormatW(dataPresentation.getSumTranspondNum()));
                            addedTranspondNum.setText(getContext().getString(R.string.added_yesterday) + " " + NumberUtils.processMaxNumFormatW(dataPresentation.getAddedTranspondNum()));
                        }


                    }
                });

    }


    //<editor-fold desc="Table">
    private void loadTableData() {

        // Shared by the x-axis formatter below and the response handler, which fills it; until the
        // response arrives the formatter finds no entry and falls back to the default numeric
        // label.
        final ArrayList<Entry> values = new ArrayList<>();

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        // Provisional label count, replaced by the number of days minus one once data arrives.
        xAxis.setLabelCount(6, false);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_99));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Finds the entry whose x equals the axis value and shows its bean's date; exact
                // float comparison matches because x values are the integer indices 0, 1, 2 and so
                // on, and any other value falls through to the default label.
                for (Entry entry : values) {
                    if (entry.getX() == value) {
                        Object data = entry.getData();
                        if (data instanceof ComposerDataCenter.NearlySevenDaysViewNumBean) {
                            return ((ComposerDataCenter.NearlySevenDaysViewNumBean) data).getDate();
                        }
                    }
                }
                return super.getFormattedValue(value);
            }
        });

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setLabelCount(5, false);
        axisLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_99));
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(ContextCompat.getColor(requireContext(), R.color.colorF2));

        String type = this.type == 0 ? "LEARN_VIDEO" : this.type == 1 ? "VIDEO" : "DYNAMIC";
        // Captures a new id so the callback can tell whether a later tap has started a newer
        // request. Example: requestData issues id 1; tapping the third card issues 2 and the
        // fourth issues 3, so a late reply for 2 is dropped.
        final int requestId = ++tableRequestId;
        // Requests data for the selected metric name and the content kind.
        RetrofitManager.getRetrofitManager().getStudyService().composerDataTable(types[selectIndex], type)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ComposerDataCenter>() {
                    @Override
                    public void onNext(ComposerDataCenter composerDataCenter) {
                        if (requestId != tableRequestId) {
                            return;
                        }
                        ComposerDataCenter.DataPresentationBean dataPresentation = composerDataCenter.getDataPresentation();
                        List<ComposerDataCenter.NearlySevenDaysViewNumBean> nearlySevenDaysViewNums = composerDataCenter.getNearlySevenDaysViewNum();
                        List<ComposerDataCenter.YesterdayAddedViewNumDescBean> yesterdayAddedViewNumDescs = composerDataCenter.getYesterdayAddedViewNumDesc();
                        // Visibility follows the adapter's item count after setList, so an empty
                        // list shows tvNoData instead.
                        mAdapter.setList(yesterdayAddedViewNumDescs);
                        if (mAdapter.getItemCount() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                        // With no days the chart is hidden and its earlier data is left in place.
                        if (nearlySevenDaysViewNums.size() > 0) {
                            chart.setVisibility(View.VISIBLE);
                            // For seven days this asks for 6 labels; force is false, so the
                            // library may choose a different count.
                            chart.getXAxis().setLabelCount(nearlySevenDaysViewNums.size() - 1, false);
                            boolean isNoData = true;
                            ComposerDataCenter.NearlySevenDaysViewNumBean bean;
                            for (int i = 0; i < nearlySevenDaysViewNums.size(); i++) {
                                bean = nearlySevenDaysViewNums.get(i);
                                // Rewrites the bean's date in place so the axis formatter, which
                                // reads the bean from the entry, shows the converted form.
                                bean.setDate(TimeUtil.transformation(bean.getDate()));
                                // x is the list index and y the count; the bean travels as entry
                                // data for the axis formatter.
                                values.add(new BarEntry(i, bean.getViewNum(), bean));
                                if (bean.getViewNum() > 0) {
                                    isNoData = false;
                                }
                            }

                            // When no day has a count above zero, the left axis is pinned to start
                            // at 0.
                            if (isNoData) {
                                axisLeft.setAxisMinimum(0);
                            }

                            BarDataSet dataSet = new BarDataSet(values, "");

                            dataSet.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    // Cuts the value's string form at the decimal point, e.g. 12.0
                                    // becomes "12".
                                    String s = "" + value;
                                    if (s.length() == 0)
                                        return s;
                                    s = s.substring(0, s.indexOf("."));
                                    return s;
                                }
                            });

                            dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.color_b2d));
                            BarData barData = new BarData(dataSet);
                            // Bar width is in x-axis units, so 0.3 leaves gaps between bars spaced
                            // 1 apart.
                            barData.setBarWidth(0.3f);
                            barData.setValueTextColor(ContextCompat.getColor(requireContext(), R.color.color_0b6));

                            chart.setData(barData);
                            chart.invalidate();
                        } else {
                            chart.setVisibility(View.GONE);
                        }
                    }

                    // Runs the subscriber's default error handling, then passes the error to the
                    // fragment's own onError.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ComposerDataCenterFragment.this.onError(t);
                    }
                });

    }
    //</editor-fold>

    private void setSelectStyle() {
        // The selected card gets the color_0b6 background and white text; others get color_f5f
        // with sv_color_33 titles and totals and sv_color_66 for yesterday's line.
        for (int i = 0, len = rlItems.length; i < len; i++) {
            if (selectIndex == i) {
                rlItems[i].getDelegate().setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_0b6));
                tvTitles[i].setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_fff));
                totalNums[i].setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_fff));
                addNums[i].setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_fff));
            } else {
                rlItems[i].getDelegate().setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_f5f));
                tvTitles[i].setTextColor(ContextCompat.getColor(requireActivity(), R.color.sv_color_33));
                totalNums[i].setTextColor(ContextCompat.getColor(requireActivity(), R.color.sv_color_33));
                addNums[i].setTextColor(ContextCompat.getColor(requireActivity(), R.color.sv_color_66));
            }
        }
        // Metric name inserted into both section titles; index 0 reads "watch" for kind 2 and
        // "play" otherwise.
        String dataTitle = getString(R.string.play);
        if (selectIndex == 0) {
            if (type == 2) {
                dataTitle = getString(R.string.watch);
            } else {
                dataTitle = getString(R.string.play);
            }
        } else if (selectIndex == 1) {
            dataTitle = getString(R.string.coin_operated);
        } else if (selectIndex == 2) {
            dataTitle = getString(R.string.give_the_thumbs_up);
        } else if (selectIndex == 3) {
            dataTitle = getString(R.string.collection);
        } else if (selectIndex == 4) {
            dataTitle = getString(R.string.comment);
        } else if (selectIndex == 5) {
            dataTitle = getString(R.string.forward);
        }
        // Both titles are format strings taking the metric name, e.g. the collection name for
        // index 3.
        String dataStr = String.format(getString(R.string.xx_data_recent_seven_days), dataTitle);
        tvChartDataTitle.setText(dataStr);
        String addStr = String.format(getString(R.string.xx_new_volume_yesterday), dataTitle);
        tvAddVolumeTitle.setText(addStr);

        // Each call, including the first from requestData, starts a new table request for the
        // current selectIndex.
        loadTableData();

    }

    @OnClick({R.id.rlItem1,
            R.id.rlItem2,
            R.id.rlItem3,
            R.id.rlItem4,
            R.id.rlItem5,
            R.id.rlItem6})
    public void onClick(View view) {
        // Each card sets its own index and refreshes only when that differs, so tapping the
        // already selected card sends no request.
        switch (view.getId()) {
            case R.id.rlItem1:
                if (selectIndex != 0) {
                    selectIndex = 0;
                    setSelectStyle();
                }
                break;
            case R.id.rlItem2:
                if (selectIndex != 1) {
                    selectIndex = 1;
                    setSelectStyle();
                }
                break;
            case R.id.rlItem3:
                if (selectIndex != 2) {
                    selectIndex = 2;
                    setSelectStyle();
                }
                break;
            case R.id.rlItem4:
                if (selectIndex != 3) {
                    selectIndex = 3;
                    setSelectStyle();
                }
                break;
            case R.id.rlItem5:
                if (selectIndex != 4) {
                    selectIndex = 4;
                    setSelectStyle();
                }
                break;
            case R.id.rlItem6:
                if (selectIndex != 5) {
                    selectIndex = 5;
                    setSelectStyle();
                }
                break;
        }
    }
}
