/*
 * Renders the study home page as a vertical list of sections, and each item's type picks how its
 * section is drawn. Subscriptions and hot recommendations are four-column category grids, and
 * creators are a three-column grid with follow buttons. The two refresh types nest a two-column
 * video grid inside each category row. convert casts each item to StudyBaseBean and hands its
 * title and child list to one bind method, which builds a new inner adapter on every bind. Every
 * click goes through the one CallBackListener set by setChildListener, and item taps send the user
 * to toLogin first when nobody is logged in.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.StudyBaseBean;
import com.dalretro.lanlinghui.entry.study.BaseLearnBean;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.widget.recycler.MyRecycleView;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 学习主页
 */
public class MainLearnStudyAdapter extends BaseMultiItemQuickAdapter<BaseLearnBean, BaseViewHolder> {
    //我的订阅
    public static final int TYPE_MY_SUBSCRIBE = 1;
    //热门推荐
    public static final int TYPE_HOT_RECOMMEND = 2;
    //精品达人
    public static final int TYPE_EXCELLENT_CREATOR = 3;
    //订阅刷新
    public static final int TYPE_SUBSCRIBE_REFRESH = 4;
    //推荐专业刷新
    public static final int TYPE_RECOMMEND_REFRESH = 5;
    /**
     * Shared by every section and every nested adapter. Handlers read this field when the click
     * happens, not when the row is bound. Each handler checks it for null, so until
     * setChildListener is called every click does nothing.
     */
    private CallBackListener listener;

    /**
     * Types 1 and 2 share one layout, and types 4 and 5 share another. The bind methods therefore
     * toggle views, such as hiding tv_all and showing ll_refresh, to make rows of the same layout
     * look different.
     */
    public MainLearnStudyAdapter() {
        super();
        addItemType(TYPE_MY_SUBSCRIBE, R.layout.item_main_learn_study);
        addItemType(TYPE_HOT_RECOMMEND, R.layout.item_main_learn_study);
        addItemType(TYPE_EXCELLENT_CREATOR, R.layout.item_main_learn_creator);
        addItemType(TYPE_SUBSCRIBE_REFRESH, R.layout.item_main_learn_refresh);
        addItemType(TYPE_RECOMMEND_REFRESH, R.layout.item_main_learn_refresh);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseLearnBean item) {
        // The switch has no default, so an item of any other type binds nothing. Every branch
        // casts to StudyBaseBean, so an item of these types that is another BaseLearnBean subclass
        // throws ClassCastException.
        switch (item.getItemType()) {
            case TYPE_MY_SUBSCRIBE:
                StudyBaseBean zeroEntry = (StudyBaseBean) item;
                bindMySubscribe(helper, zeroEntry.getCategoryName(), zeroEntry.getList());
                break;
            case TYPE_HOT_RECOMMEND:
                StudyBaseBean oneEntry = (StudyBaseBean) item;
                bindHotRecommend(helper, oneEntry.getCategoryName(), oneEntry.getList());
                break;
            case TYPE_EXCELLENT_CREATOR:
                StudyBaseBean twoEntry = (StudyBaseBean) item;
                // getItemPosition(item) is the section's index in this outer list. It is captured
                // here so the follow callbacks can report which section to update.
                bindRecommendCreator(helper, twoEntry.getCategoryName(), twoEntry.getList(), getItemPosition(item));
                break;
            case TYPE_SUBSCRIBE_REFRESH:
                StudyBaseBean threeEntry = (StudyBaseBean) item;
                bindSubscribeRefresh(helper, threeEntry.getCategoryName(), threeEntry.getList());
                break;
            case TYPE_RECOMMEND_REFRESH:
                StudyBaseBean fourEntry = (StudyBaseBean) item;
                bindRecommendRefresh(helper, fourEntry.getCategoryName(), fourEntry.getList(), getItemPosition(item));
                break;
        }
    }

    /**
     * 我的订阅
     *
     * @param helper
     * @param title
     * @param list
     */
    private void bindMySubscribe(BaseViewHolder helper, String title, List<StudyBaseBean.ChildBean> list) {
        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvAll = helper.getView(R.id.tv_all);
        RecyclerView mRv = helper.getView(R.id.rv);
        mTvTitle.setText(title);
        // Only the subscription section wires tv_all, and this handler calls goAll with no login
        // check, unlike the item taps below.
        mTvAll.setOnClickListener(v -> {

            if (listener != null) {
                listener.goAll();
            }
        });
        // The grid is laid out inside a row of the outer list, so it has a fixed size and does not
        // take part in nested scrolling. The outer list does the scrolling.
        mRv.setHasFixedSize(true);
        mRv.setNestedScrollingEnabled(false);
        // Four columns, so six categories fill one row of four and a second row of two.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // A new adapter is built over the bean's own child list on every outer bind. It replaces
        // whatever adapter the recycled row held before.
        BaseQuickAdapter<StudyBaseBean.ChildBean, BaseViewHolder> adapter = new BaseQuickAdapter<StudyBaseBean.ChildBean, BaseViewHolder>
                (R.layout.layout_study_main_content, list) {

            @Override
            protected void convert(BaseViewHolder helper, final StudyBaseBean.ChildBean item) {
                ImageView image = helper.getView(R.id.image);
                TextView title = helper.getView(R.id.title);

                // setBitmap looks up R.id.image in this inner holder, not in the outer row.
                setBitmap(helper, item.getCategoryIcon());
                title.setText(item.getCategoryName());
            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The listener check comes first, then the login check, then the list lookup. With
                // no listener a tap does nothing, even when logged out.
                if (listener == null) {
                    return;
                }
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    listener.toLogin();
                    return;
                }
                // position comes from the inner adapter, so it indexes this section's child list,
                // not the outer list.
                StudyBaseBean.ChildBean childBean = (StudyBaseBean.ChildBean) adapter.getData().get(position);
                // The type constant tells the listener which of the two category sections the tap
                // came from.
                listener.onChildClick(childBean, position, TYPE_MY_SUBSCRIBE);
            }
        });
        mRv.setAdapter(adapter);
    }

    /**
     * 热门推荐
     *
     * @param helper
     * @param title
     * @param list
     */
    private void bindHotRecommend(BaseViewHolder helper, String title, List<StudyBaseBean.ChildBean> list) {

        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvAll = helper.getView(R.id.tv_all);
        RecyclerView mRv = helper.getView(R.id.rv);
        // This layout is shared with the subscription section. Hiding tv_all and showing
        // ll_refresh turns the header's right side into a refresh button.
        LinearLayout ll_refresh = helper.getView(R.id.ll_refresh);
        mTvTitle.setText(title);
        mTvAll.setVisibility(View.GONE);
        ll_refresh.setVisibility(View.VISIBLE);

        ll_refresh.setOnClickListener(v -> {
            if (listener != null) {
                // refreshSpecialty takes no arguments, so the listener decides which data to
                // reload.
                listener.refreshSpecialty();
            }
        });
        mRv.setHasFixedSize(true);
        mRv.setNestedScrollingEnabled(false);
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        BaseQuickAdapter<StudyBaseBean.ChildBean, BaseViewHolder> adapter = new BaseQuickAdapter<StudyBaseBean.ChildBean, BaseViewHolder>
                (R.layout.layout_study_main_content, list) {

            @Override
            protected void convert(BaseViewHolder helper, final StudyBaseBean.ChildBean item) {

                ImageView image = helper.getView(R.id.image);
                TextView title = helper.getView(R.id.title);
                setBitmap(helper, item.getCategoryIcon());
                title.setText(item.getCategoryName());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (listener == null) {
                    return;
                }
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    listener.toLogin();
                    return;
                }
                StudyBaseBean.ChildBean childBean = (StudyBaseBean.ChildBean) adapter.getData().get(position);
                // Same flow as the subscription grid, but tagged TYPE_HOT_RECOMMEND.
                listener.onChildClick(childBean, position, TYPE_HOT_RECOMMEND);
            }
        });
        mRv.setAdapter(adapter);
    }

    /**
     * 推荐达人
     *
     * @param helper
     * @param title
     * @param list
     */
    private void bindRecommendCreator(BaseViewHolder helper, String title, List<StudyBaseBean.ChildBean> list, int parentPosition) {
        // Shows one card per creator, with photo, badge icon, name, follower count and a follow or
        // followed button. parentPosition is this section's index in the outer list.
        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvAll = helper.getView(R.id.tv_all);
        RecyclerView mRv = helper.getView(R.id.rv);
        LinearLayout ll_refresh = helper.getView(R.id.ll_refresh);
        mTvTitle.setText(title);
        mTvAll.setVisibility(View.GONE);
        ll_refresh.setVisibility(View.VISIBLE);

        ll_refresh.setOnClickListener(v -> {
            if (listener != null) {
                // The header refresh for this section calls refreshCreator rather than
                // refreshSpecialty.
                listener.refreshCreator();
            }
        });
        mRv.setHasFixedSize(true);
        mRv.setNestedScrollingEnabled(false);
        MyUtil.closeDefaultAnimator(mRv);
        // Three columns, so six creators fill two rows.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 3));

        BaseQuickAdapter<StudyBaseBean.ChildBean, BaseViewHolder> adapter = new BaseQuickAdapter<StudyBaseBean.ChildBean, BaseViewHolder>(R.layout.item_good_creator, list) {
            @Override
            protected void convert(BaseViewHolder holder, StudyBaseBean.ChildBean item) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                CircleImageView iv_photo = holder.getView(R.id.iv_photo);
                TextView tv_name = holder.getView(R.id.tv_name);

                TextView tv_attention = holder.getView(R.id.tv_attention);
                RoundLinearLayout rl_attention = holder.getView(R.id.rl_attention);
                RoundTextView tv_attentiond = holder.getView(R.id.tv_attentiond);

                Glide.with(getContext())
                        .load(item.getPhoto())
                        .into(iv_photo);

                Glide.with(getContext())
                        .load(item.getTitleIcon())
                        .into(ivIcon);

                tv_name.setText(item.getName());

                // The follower count goes through NumberUtils.processMaxNumFormatW, and the result
                // fills the placeholder of the xx_person_attention string.
                tv_attention.setText(String.format(getContext().getString(R.string.xx_person_attention), NumberUtils.processMaxNumFormatW(item.getAttentionNum())));
                // Exactly one of the two follow views is shown. Both branches set both views
                // because recycled holders would otherwise keep the previous creator's state.
                if (item.isAttention()) {
                    tv_attentiond.setVisibility(View.VISIBLE);
                    rl_attention.setVisibility(View.GONE);
                } else {
                    tv_attentiond.setVisibility(View.GONE);
                    rl_attention.setVisibility(View.VISIBLE);

                }

                // Both buttons send the current isAttention, so the listener chooses follow or
                // unfollow. getItemPosition here is the inner adapter's, worked out at click time,
                // so it is the creator's index within this section's list.
                rl_attention.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.attentionOrCancel(item.getAccountId(), item.isAttention(), parentPosition, getItemPosition(item));
                    }
                });
                tv_attentiond.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.attentionOrCancel(item.getAccountId(), item.isAttention(), parentPosition, getItemPosition(item));
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (listener == null) {
                    return;
                }
                // Opening a creator's page needs a login, but the follow buttons above do not
                // check it.
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    listener.toLogin();
                    return;
                }
                StudyBaseBean.ChildBean item = (StudyBaseBean.ChildBean) adapter.getData().get(position);
                // toUserCenter gets only the account id, not the position.
                listener.toUserCenter(item.getAccountId());
            }
        });
        mRv.setAdapter(adapter);

    }

    /**
     * 订阅刷新
     *
     * @param helper
     * @param title
     * @param list
     */
    private void bindSubscribeRefresh(BaseViewHolder helper, String title, List<StudyBaseBean.ChildBean> list) {
        // Builds a vertical list of category rows, each with its own two-column video grid.
        // Scrolling is turned off in both layers so the outer page scrolls everything.
        TextView mTvTitle = helper.getView(R.id.tv_title);
        MyRecycleView mRv = helper.getView(R.id.rv);

        mTvTitle.setText(title);
        mRv.setHasFixedSize(true);
        mRv.setNestedScrollingEnabled(false);
        // canScrollVertically returns false, so this list never scrolls itself and grows to fit
        // its rows.
        mRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        BaseQuickAdapter adapter = new BaseQuickAdapter<StudyBaseBean.ChildBean, BaseViewHolder>(R.layout.item_learn_refresh_professional, list) {

            @Override
            protected void convert(BaseViewHolder holder, StudyBaseBean.ChildBean bean) {
                // This mRv shadows the outer one and is the row's own video grid.
                MyRecycleView mRv = holder.getView(R.id.rv);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_all = holder.getView(R.id.tv_all);
                tv_title.setText(bean.getCategoryName());
                tv_all.setOnClickListener(v -> {

                    if (listener != null) {
                        // watchAll gets this row's category id, name and icon, not the section's.
                        listener.watchAll(bean.getCategoryId(), bean.getCategoryName(), bean.getCategoryIcon());
                    }
                });
                mRv.setHasFixedSize(true);
                mRv.setNestedScrollingEnabled(false);
                // Two columns of videos, and the grid does not scroll either.
                mRv.setLayoutManager(new GridLayoutManager(getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // The videos are found again by the holder's layout position rather than taken
                // from bean. For the row at position 2 this reads list.get(2).getChildList().
                BaseQuickAdapter mAdapter = new BaseQuickAdapter<StudyBaseBean.ChildBean.Bean, BaseViewHolder>
                        (R.layout.item_study_professional, list.get(holder.getLayoutPosition()).getChildList()) {

                    @Override
                    protected void convert(BaseViewHolder helper, StudyBaseBean.ChildBean.Bean item) {
                        RoundedImageView iv_cover = helper.findView(R.id.iv_cover);
                        TextView tv_view = helper.findView(R.id.tv_view);
                        TextView tv_duration = helper.findView(R.id.tv_duration);
                        TextView tv_title = helper.findView(R.id.tv_title);
                        CircleImageView iv_photo = helper.findView(R.id.iv_photo);
                        TextView tv_name = helper.findView(R.id.tv_name);

                        Glide.with(getContext())
                                .load(item.getCoverUrl())
                                .into(iv_cover);

                        Glide.with(getContext())
                                .load(item.getPhoto())
                                .into(iv_photo);

                        // The formatted view count is followed directly by the first_watch string,
                        // with no separator between them.
                        tv_view.setText(String.format("%s%s", NumberUtils.processMaxNumFormatW(item.getViewNum()), getContext().getString(R.string.first_watch)));
                        // The duration is shown as text from NumberUtils.stringForTime.
                        tv_duration.setText(NumberUtils.stringForTime(item.getDuration()));
                        tv_title.setText(item.getTitle());
                        tv_name.setText(item.getName());

                    }
                };
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                        if (listener == null) {
                            return;
                        }
                        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                            listener.toLogin();
                            return;
                        }
                        // mAdapter is the same adapter as the clicked one, so position indexes
                        // this row's video list.
                        StudyBaseBean.ChildBean.Bean item = (StudyBaseBean.ChildBean.Bean) mAdapter.getData().get(position);
                        listener.toVideo(item.getLearnId());
                    }
                });
                mRv.setAdapter(mAdapter);
            }
        };
        mRv.setAdapter(adapter);
    }

    /**
     * 推荐刷新
     *
     * @param helper
     * @param title
     * @param list
     */
    private void bindRecommendRefresh(BaseViewHolder helper, String title, List<StudyBaseBean.ChildBean> list, int parentPosition) {
        // Same nesting as bindSubscribeRefresh, plus a subscribe toggle on each row and full-width
        // items in the video grid. parentPosition is the section's outer index.
        TextView mTvTitle = helper.getView(R.id.tv_title);
        MyRecycleView mRv = helper.getView(R.id.rv);
        mTvTitle.setText(title);
        mRv.setHasFixedSize(true);
        mRv.setNestedScrollingEnabled(false);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        BaseQuickAdapter adapter = new BaseQuickAdapter<StudyBaseBean.ChildBean, BaseViewHolder>(R.layout.item_learn_refresh_professional, list) {

            @Override
            protected void convert(BaseViewHolder holder, StudyBaseBean.ChildBean bean) {
                RoundLinearLayout tv_subscribe = holder.getView(R.id.tv_subscribe);
                RoundTextView tv_subscribed = holder.getView(R.id.tv_subscribed);
                MyRecycleView mRv = holder.getView(R.id.rv);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_all = holder.getView(R.id.tv_all);
                // Exactly one of the subscribe and subscribed views is shown, and both are set
                // because holders are recycled.
                if (bean.isSubscribe()) {
                    tv_subscribed.setVisibility(View.VISIBLE);
                    tv_subscribe.setVisibility(View.GONE);

                } else {
                    tv_subscribed.setVisibility(View.GONE);
                    tv_subscribe.setVisibility(View.VISIBLE);
                }
                // Both buttons send the current isSubscribe, so the listener chooses subscribe or
                // unsubscribe. getItemPosition(bean) is the row's index in this adapter, worked
                // out at click time.
                tv_subscribe.setOnClickListener(v -> {
                    if (null != listener) {
                        listener.subscribe(bean.getCategoryId(), bean.getCategoryName(), bean.isSubscribe(), parentPosition, getItemPosition(bean));
                    }
                });
                tv_subscribed.setOnClickListener(v -> {
                    if (null != listener) {
                        listener.subscribe(bean.getCategoryId(), bean.getCategoryName(), bean.isSubscribe(), parentPosition, getItemPosition(bean));
                    }
                });
                tv_title.setText(bean.getCategoryName());
                //查看全部
                tv_all.setOnClickListener(v -> {
                    if (null != listener) {
                        listener.watchAll(bean.getCategoryId(), bean.getCategoryName(), bean.getCategoryIcon());
                    }
                });

                mRv.setHasFixedSize(true);
                mRv.setNestedScrollingEnabled(false);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // every tenth item spans the full row
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Position 0 is included. With five videos and two spans, item 0 takes a
                        // full row, items 1–2 share a row and items 3–4 share a row. Item 10 would
                        // again take a full row.
                        if (position % 10 == 0) {
                            return layoutManager.getSpanCount();
                        }
                        return 1;
                    }
                });
                mRv.setLayoutManager(layoutManager);
                // This local adapter shadows the row-list adapter above. The click handler below
                // uses its own parameter, which is this video adapter.
                BaseQuickAdapter adapter = new BaseQuickAdapter<StudyBaseBean.ChildBean.Bean, BaseViewHolder>
                        (R.layout.item_study_professional, list.get(holder.getLayoutPosition()).getChildList()) {

                    @Override
                    protected void convert(BaseViewHolder helper, StudyBaseBean.ChildBean.Bean item) {
                        RoundedImageView iv_cover = helper.findView(R.id.iv_cover);
                        TextView tv_view = helper.findView(R.id.tv_view);
                        TextView tv_duration = helper.findView(R.id.tv_duration);
                        TextView tv_title = helper.findView(R.id.tv_title);
                        CircleImageView iv_photo = helper.findView(R.id.iv_photo);
                        TextView tv_name = helper.findView(R.id.tv_name);

                        Glide.with(getContext())
                                .load(item.getCoverUrl())
                                .into(iv_cover);

                        Glide.with(getContext())
                                .load(item.getPhoto())
                                .into(iv_photo);

                        tv_view.setText(String.format("%s%s", NumberUtils.processMaxNumFormatW(item.getViewNum()), getContext().getString(R.string.first_watch)));
                        tv_duration.setText(NumberUtils.stringForTime(item.getDuration()));
                        tv_title.setText(item.getTitle());
                        tv_name.setText(item.getName());

                    }
                };
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (listener == null) {
                            return;
                        }
                        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                            listener.toLogin();
                            return;
                        }
                        StudyBaseBean.ChildBean.Bean item = (StudyBaseBean.ChildBean.Bean) adapter.getData().get(position);
                        // toVideo gets only the video's learn id.
                        listener.toVideo(item.getLearnId());
                    }
                });
                mRv.setAdapter(adapter);
            }
        };
        mRv.setAdapter(adapter);
    }

    /**
     * Replaces any earlier listener. Rows already bound pick it up without rebinding, because
     * handlers read the field on click.
     */
    public void setChildListener(CallBackListener listener) {
        this.listener = listener;
    }

    /**
     * The parentPosition arguments are indices in this adapter's list. The childPosition arguments
     * are indices in the inner list of that section.
     */
    public interface CallBackListener {

        /**
         * 子选项点击
         *
         * @param childBean
         */
        void onChildClick(BaseLearnBean childBean, int position, int type);

        /**
         * 查看全部
         */
        void goAll();

        /**
         * 热门刷新
         */
        void refreshSpecialty();

        /**
         * 创作达人刷新
         */
        void refreshCreator();

        /**
         * 关注或取消
         *
         * @param accountId
         * @param attention
         * @param parentPosition
         * @param childPosition
         */
        void attentionOrCancel(int accountId, boolean attention, int parentPosition, int childPosition);

        /**
         * 创作达人跳转
         *
         * @param accountId
         */
        void toUserCenter(int accountId);

        /**
         * 订阅
         *
         * @param categoryId
         * @param categoryName
         * @param isSubscribe
         * @param parentPosition
         * @param childPosition
         */
        void subscribe(int categoryId, String categoryName, boolean isSubscribe, int parentPosition, int childPosition);

        /**
         * 查看全部
         *
         * @param categoryId
         * @param categoryName
         * @param categoryIcon
         */
        void watchAll(int categoryId, String categoryName, String categoryIcon);

        /**
         * 去登录
         */
        void toLogin();

        /**
         * 跳转视频
         *
         * @param learnId
         */
        void toVideo(int learnId);
    }

    /**
     * If the icon URL is null or empty, nothing is loaded into R.id.image.
     */
    private void setBitmap(BaseViewHolder helper, String categoryIcon) {
        if (!TextUtils.isEmpty(categoryIcon)) {
            // The check is case-sensitive, so only a URL ending in exactly ".gif" is decoded as an
            // animated GIF. For example, "a.GIF" takes the other branch.
            if (categoryIcon.endsWith(".gif")) {

                Glide.with(getContext())
                        .asGif()
                        .load(categoryIcon)
                        .into((ImageView) helper.getView(R.id.image));
            } else {

                Glide.with(getContext())
                        .load(categoryIcon)
                        .into((ImageView) helper.getView(R.id.image));
            }
        }
    }
}
