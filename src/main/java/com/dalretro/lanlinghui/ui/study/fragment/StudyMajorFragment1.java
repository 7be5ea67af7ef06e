/*
 * Lists the user's subscribed categories passed in through the arguments, one row each with an
 * icon, a name, a pin button and a more button. The more button toggles a single cancel panel,
 * tracked by moreClickPosition. Pinning and unsubscribing call the study service and, on success,
 * edit the list and refresh the adapter. The fragment also listens on EventBus for subscriptions
 * and removals made elsewhere and applies them to the same list, registering in initData and
 * unregistering in onDestroy. Tapping a row opens LearnTagActivity for that category.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.DividerItemDecoration;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.study.LearnHome;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.study.LearnTagActivity;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展开专业列表
 */
public class StudyMajorFragment1 extends LazyLoadFragment {


    /**
     * Created once by setAdapter; later calls only refresh it.
     */
    BaseQuickAdapter<LearnHome.MySubscriptionListBean, BaseViewHolder> adapter;

    @BindView(R.id.rv)
    RecyclerView recyclerView;


    /**
     * Edited by the click handlers and the event handler, with each edit followed by
     * notifyDataSetChanged or setAdapter.
     */
    List<LearnHome.MySubscriptionListBean> list;

    /**
     * Row whose cancel panel is open, or -1 for none; at most one row is open at a time.
     */
    int moreClickPosition=-1;//点击更多

    public static StudyMajorFragment1 newInstance( List<LearnHome.MySubscriptionListBean> list){
        StudyMajorFragment1 f1=new StudyMajorFragment1();
        Bundle b=new Bundle();
        // The list is cast to Serializable, so the caller must pass a list type that implements
        // it, or this throws ClassCastException.
        b.putSerializable("List", (Serializable) list);
        f1.setArguments(b);
        return f1;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        if (getArguments()!=null){
            list=(List<LearnHome.MySubscriptionListBean>) getArguments().getSerializable("List");
        }
        // With a null or empty list no adapter is attached; a later subscription event creates it
        // through setAdapter.
        if (list!=null&&list.size()>0){
            setAdapter();
        }

    }

    private void setAdapter(){
        if (adapter==null){
            adapter=new BaseQuickAdapter<LearnHome.MySubscriptionListBean, BaseViewHolder>(R.layout.item_study_subscribe,
                    list) {
                @Override
                protected void convert(BaseViewHolder helper, LearnHome.MySubscriptionListBean item) {
                    ImageView icon=helper.getView(R.id.iv_icon);
                    TextView title=helper.getView(R.id.tv_title);
                    ImageView iv_top=helper.getView(R.id.iv_top);
                    ImageView iv_more=helper.getView(R.id.iv_more);
                    FrameLayout cancelFl=helper.getView(R.id.fl_cancel);
                    setBitmap(icon,helper,item.getCategoryIcon());
                    title.setText(item.getCategoryName());
                    // Visibility is set in both branches because row views are reused for other
                    // items.
                    if (moreClickPosition==getItemPosition(item)){
                       cancelFl.setVisibility(View.VISIBLE);
                    }else {
                        cancelFl.setVisibility(View.GONE);
                    }
                    //置顶
                    iv_top.setOnClickListener((v)->{
                        //将该订阅置顶
                        int i=getItemPosition(item);
                        // The row index is taken at click time. On success the item is inserted at
                        // 0, which shifts its old copy from i to i+1, and that copy is removed;
                        // for example, pinning index 3 of [a,b,c,d] gives [d,a,b,c,d] and then
                        // [d,a,b,c].
                        RetrofitManager.getRetrofitManager()
                                .getStudyService()
                                .subscriptionUp(item.getCategoryId())
                                .compose(RxSchedulers.handleResult(StudyMajorFragment1.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        //将该订阅放到第一位
                                        EventBus.getDefault().post(new EventBean(EventConstant.SubscribeUp));
                                        list.add(0,item);
                                        list.remove(i+1);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    });
                    //更多
                    iv_more.setOnClickListener((v)->{
                        // Clicking the open row's more button closes its panel, while clicking
                        // another row moves the panel there; for example, with row 0 open,
                        // clicking row 2 sets 2.
                        int i=getItemPosition(item);
                        if (moreClickPosition==i){
                            moreClickPosition=-1;
                        }else {
                            moreClickPosition=i;
                        }
                        adapter.notifyDataSetChanged();
                    });
                    //取消订阅
                    cancelFl.setOnClickListener((v)->{
                        //弹窗
                        String msg=String.format(getString(R.string.str_cancel_subscribe_tip),item.getCategoryName());
                        // The message fills the category name into the tip string, and the
                        // dialog's two buttons are labelled cancel and sure.
                        CommonChooseDialog dialog1=new CommonChooseDialog(requireActivity(),
                                getString(R.string.str_cancel_subscribe),
                                msg, getString(R.string.cancel),
                                getString(R.string.sure));
                        // The shown popup is kept so that both listener callbacks can dismiss it.
                        BasePopupView popupView=new XPopup.Builder(requireActivity())
                                .hasShadowBg(true)
                                .asCustom(dialog1)
                                .show();
                        dialog1.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
                            @Override
                            public void onCancel(View view) {
                                popupView.dismiss();
                                // Cancelling also closes the row's cancel panel.
                                moreClickPosition=-1;
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onSure(View view) {
                                popupView.dismiss();
                                //取消订阅
                                RetrofitManager.getRetrofitManager()
                                        .getStudyService()
                                        .subscription(item.getCategoryId())
                                        .compose(RxSchedulers.handleResult(StudyMajorFragment1.this))
                                        .subscribe(new LlhFlowableSubscriber<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                // Two events go out: a plain Unsubscribe, and a
                                                // MyUnsubscribeById carrying the category id as an
                                                // Integer.
                                                EventBus.getDefault().post(new EventBean(EventConstant.Unsubscribe));
                                                EventBus.getDefault().post(new EventBean(EventConstant.MyUnsubscribeById, Integer.valueOf(item.getCategoryId())));
                                                // Removes by item, not by the position as it stands
                                                // when the response arrives.
                                                list.remove(item);
                                                moreClickPosition=-1;
                                                adapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                super.onError(t);
                                                // After the subscriber's own error handling, the
                                                // error is also passed to the fragment's onError.
                                                StudyMajorFragment1.this.onError(t);
                                            }
                                        });
                            }
                        });
                    });
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Opens the tag page with the tapped row's id, name and icon.
                    LearnHome.MySubscriptionListBean bean = (LearnHome.MySubscriptionListBean ) adapter.getItem(position);
                    LearnTagActivity.start(requireActivity(),bean.getCategoryId(),bean.getCategoryName(),bean.getCategoryIcon());
                }
            });
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(requireActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            // Adds a divider decoration coloured video_browser_color_F2.
            recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(),1,ColorUtils.getColor(R.color.video_browser_color_F2),1));
            recyclerView.setAdapter(adapter);
        }else {
            // When the adapter already exists, it is only refreshed; the layout manager and
            // decoration are added just once.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Leaves the ImageView unchanged when url is null or empty. A url ending in .gif is loaded as
     * an animated GIF, and any other url as a normal image.
     */
    private void setBitmap(ImageView iv, BaseViewHolder helper, String url){
        if(!TextUtils.isEmpty(url)){
            if(url.endsWith(".gif")){
                Glide.with(requireActivity()).asGif().load(url).into(iv);
            }else{
                Glide.with(requireActivity()).load(url).into(iv);
            }
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be refreshed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        //从列表中移除该分类
        if (eventBean.getCode()==EventConstant.UnsubscribeById){
            // Finds the first row whose category id equals the event's object unboxed to int; if
            // none matches, position stays -1 and nothing changes.
            int position=-1;
            for (int i=0;i<list.size();i++){
                if (list.get(i).getCategoryId()==((int)eventBean.getObject())){
                    position=i;
                    break;
                }
            }
            //移除
            if (position>=0){
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        //将该订阅加到列表首位
        }else  if (eventBean.getCode()==EventConstant.SubscribeById||eventBean.getCode()==EventConstant.AllSubscribeById){
            // The event object is cast to a subscription bean and put first. setAdapter then
            // either refreshes the list or, if it started empty, builds the adapter for the first
            // time.
            LearnHome.MySubscriptionListBean data= (LearnHome.MySubscriptionListBean) eventBean.getObject();
            if (data!=null){
                list.add(0,data);
            }
            setAdapter();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_major;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
