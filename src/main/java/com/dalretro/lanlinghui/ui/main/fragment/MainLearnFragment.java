/*
 * Builds a learning home screen: a two-page tab pager plus a pull-to-refresh list of category
 * groups built from the server's home payload. requestData wires the search button, pager, tabs,
 * list adapter, empty view and refresh listener. loadData fetches the payload, maps it into
 * StudyBaseBean rows, and on delivery replaces the shared studyBeanList and resets hotIndex. The
 * adapter's refresh callback then rotates the four hot cards inside that same list, using the
 * learnHome stored during mapping. loadData runs on every onResume, on pull-to-refresh, on an
 * empty-view tap and on subscription events, and each successful load schedules a guide overlay
 * attempt 500 ms later.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.StudyAdapter;
import com.dalretro.lanlinghui.adapter.study.StudyMainAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.StudyBaseBean;
import com.dalretro.lanlinghui.entry.StudyBean;
import com.dalretro.lanlinghui.entry.study.LearnHome;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.manager.RxPagerAdapter;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.study.LearnSearchTagActivity;
import com.dalretro.lanlinghui.ui.study.LearnTagActivity;
import com.dalretro.lanlinghui.ui.study.StudyAllMajorActivity;
import com.dalretro.lanlinghui.ui.study.fragment.MainLearnProfessionalFragment;
import com.dalretro.lanlinghui.ui.study.fragment.MainLearnStudyFragment;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ui.ClickLimit;
import com.ui.materialshowcaseview.MaterialShowcaseView;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习
 */
public class MainLearnFragment extends LazyLoadFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    /**
     * Holds the two child fragments from fragmentList; the tab strip is bound to it in
     * requestData.
     */
    @BindView(R.id.magicViewPager)
    NoScrollViewPager magicViewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.search_view)
    FrameLayout searchView;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;

    @BindView(R.id.edContent)
    TextView edContent;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    private EmptyView emptyView;
    private StudyMainAdapter mAdapter;


    /**
     * Rows currently shown by adapter. onNext refills this same instance and refresh edits it in
     * place, then hands it back to adapter.setList each time.
     */
    private final List<StudyBaseBean> studyBeanList = new ArrayList<>();
    private StudyAdapter adapter;
    /**
     * Last payload whose resultStatus was true, stored while mapping in loadData; refresh and
     * goAll read it. It stays null until such a payload arrives.
     */
    private LearnHome learnHome;
    /**
     * Created at most once; showGuideView does nothing while it is non-null.
     */
    private MaterialShowcaseView materialShowcaseView;
    /**
     * Start offset into the hot list for the rotating hot block. It moves forward by 4 on each
     * refresh and returns to 0 on each successful load.
     */
    private int hotIndex = 0;



    /**
     * Pager pages in tab order; requestData appends both pages and hands this list to
     * RxPagerAdapter.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Returns a fragment carrying an empty argument Bundle.
     */
    public static MainLearnFragment newInstance() {

        Bundle args = new Bundle();

        MainLearnFragment fragment = new MainLearnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_study_recycler;
    }



    /**
     * Only sets up views and listeners; no request is made here, because the list content comes
     * from loadData.
     */
    @Override
    protected void requestData() {
        XLog.e("life position 1 requestData");
        ivTitleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login instead, and the search page is not
                // opened.
                if (!CurrentInfoSetting.INSTANCE.isLogin()){
                    LoginUtils.login(requireContext());
                    return;
                }
                LearnSearchTagActivity.start(requireContext(),MainLearnFragment.this);

            }
        });
        //设置ViewPage和TabLayout
        fragmentList.add(MainLearnStudyFragment.newInstance(0));
        fragmentList.add(MainLearnProfessionalFragment.newInstance());
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.study));
        titleList.add(getString(R.string.professional));
        magicViewPager.setUserInputEnabled(true);
        // The limit equals the page count, 2, so both pages are kept instead of being rebuilt on
        // swipe.
        magicViewPager.setOffscreenPageLimit(fragmentList.size());
        magicViewPager.setAdapter(new RxPagerAdapter(getChildFragmentManager(),fragmentList));

        // Title order must match fragmentList order: the study page first, then the professional
        // page.
        String[] titles = {titleList.get(0), titleList.get(1)};
        tabLayout.setViewPager(magicViewPager, titles);

        mAdapter=new StudyMainAdapter();
        adapter = new StudyAdapter();
        LinearLayoutManager manager=new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(manager);
        // The list shows StudyAdapter rows; the empty view set below appears when its list is
        // empty.
        recyclerView.setAdapter(adapter);

        emptyView =new EmptyView(requireActivity(),R.mipmap.empty_nodata,getString(R.string.no_data_available));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty view retries the whole load.
                loadData();
            }

            @Override
            public void goPublish(View v) {

            }
        });
        adapter.setEmptyView(emptyView);
        adapter.setChildListener(new StudyAdapter.CallBackListener() {
            @Override
            public void onChildClick(StudyBaseBean.ChildBean bean, int parent) {
                // Opens the tag page for the tapped card with its category id, name and icon.
                LearnTagActivity.start(requireActivity(),bean.getCategoryId(),bean.getCategoryName(),bean.getCategoryIcon());
            }
            @Override
            public void toLogin() {
                LoginUtils.login(requireContext());
            }

            @Override
            public void goAll() {
                // Passes the whole stored payload, not just the rows on screen.
                StudyAllMajorActivity.startActivity(requireActivity(),learnHome);
            }

            @Override
            public void refresh() {
                // Worked example with 10 hot entries: 0, 4, 8, then 12 exceeds 9, so 12 % 10 gives
                // 2. With 6 entries: 0, 4, then 8 % 6 gives 2.
                hotIndex+=4;
                if (hotIndex>learnHome.getHotList().size()-1){
                    hotIndex=hotIndex%learnHome.getHotList().size();
                }
                // The hot group sits at index 1 when the first row is the type 0 subscription
                // group, otherwise at index 0. The same test below puts the rebuilt group back in
                // that slot.
                if (studyBeanList.get(0).getItemType()==0){
                    studyBeanList.remove(1);
                }else {
                    studyBeanList.remove(0);
                }
                StudyBaseBean studyBeanHot=new StudyBaseBean();
                studyBeanHot.setCategoryName(getString(R.string.popular_recommendation));
                studyBeanHot.setItemType(6);
                List<StudyBaseBean.ChildBean> hotList=new ArrayList<>();
                // Copies entries from hotIndex to the end of the hot list; the trim or wrap-around
                // fill comes next.
                for(int i=hotIndex;i<learnHome.getHotList().size();i++){
                    StudyBaseBean.ChildBean childBean=new StudyBaseBean().new ChildBean();
                    childBean.setItemType(3);
                    childBean.setCategoryIcon(learnHome.getHotList().get(i).getCategoryIcon());
                    childBean.setCategoryId(learnHome.getHotList().get(i).getCategoryId());
                    childBean.setCategoryName(learnHome.getHotList().get(i).getCategoryName());
                    hotList.add(childBean);
                }
                // Keeps four cards, or all of them when there are fewer. A short tail is filled from the start of the list, so
                // with 10 categories and hotIndex 8 the cards are 8, 9, 0, 1.
                if(hotList.size()>4){
                    hotList= hotList.subList(0, 4);
                } else if (hotList.size()<4) {
                   // With 3 entries and hotIndex 1, two cards are copied (1, 2) and min(4, 3) - 2
                   // = 1 card is added from the start (0), so the block keeps 3 cards.
                   int index=Math.min(4,learnHome.getHotList().size())-hotList.size();
                    for(int i=0;i<index;i++){
                        StudyBaseBean.ChildBean childBean=new StudyBaseBean().new ChildBean();
                        childBean.setItemType(3);
                        childBean.setCategoryIcon(learnHome.getHotList().get(i).getCategoryIcon());
                        childBean.setCategoryId(learnHome.getHotList().get(i).getCategoryId());
                        childBean.setCategoryName(learnHome.getHotList().get(i).getCategoryName());
                        hotList.add(childBean);
                    }
                }
                studyBeanHot.setList(hotList);
                if (studyBeanList.get(0).getItemType()==0){
                    studyBeanList.add(1,studyBeanHot);
                }else {
                    studyBeanList.add(0,studyBeanHot);
                }

                // Passes the same edited list back so the adapter redraws with the rotated hot
                // group.
                adapter.setList(studyBeanList);
            }

        });
        // Requires login, then opens the tag page from the bean that matches the row's item type
        // (2 subscription, 3 hot, 4 major child). Other types do nothing.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if(!CurrentInfoSetting.INSTANCE.isLogin()){
                    LoginUtils.login(requireContext());
                    return;
                }
                StudyBean studyBean=  mAdapter.getItem(position);
                switch (studyBean.getItemType()){

                    case 2:
                        LearnHome.MySubscriptionListBean mySubscriptionListBean=studyBean.getMySubscriptionListBean();
                        LearnTagActivity.start(requireActivity(),mySubscriptionListBean.getCategoryId(),mySubscriptionListBean.getCategoryName(),mySubscriptionListBean.getCategoryIcon());
                        break;
                    case 3:
                        LearnHome.HotListBean hotListBean=studyBean.getHotListBean();
                        LearnTagActivity.start(requireActivity(),hotListBean.getCategoryId(),hotListBean.getCategoryName(),hotListBean.getCategoryIcon());
                        break;
                    case 4:
                        LearnHome.MajorListBean.ChildrenBean childrenBean=studyBean.getChildrenBean();
                        LearnTagActivity.start(requireActivity(),childrenBean.getCategoryId(),childrenBean.getCategoryName(),childrenBean.getCategoryIcon());
                        break;
                }

            }
        });
        // Load-more is turned off; only pull-down refresh, which reloads everything, is active.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

    }

    /**
     * Requests the home payload and turns it into display rows in a fixed order: a subscription
     * group, a hot group, then one row per major category, each part present only when its source
     * list is non-empty. Example: 6 subscriptions, 2 hot, 3 majors gives rows [subscriptions(4
     * cards), hot(2 cards), major, major, major].
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getStudyService().learnHome()
                .map(new Function<BaseResp<LearnHome>, List<StudyBaseBean>>() {
                    @Override
                    public List<StudyBaseBean> apply(@NonNull BaseResp<LearnHome> learnHome) throws Exception {
                        List<StudyBaseBean> studyBeanList=new ArrayList<>();
                        // When resultStatus is false the mapped list stays empty and the stored
                        // learnHome keeps its earlier value.
                        if (learnHome.resultStatus){
                            // Stores the payload for later use by the refresh and goAll callbacks.
                            MainLearnFragment.this.learnHome=learnHome.resultData;
                            List<LearnHome.MySubscriptionListBean> mySubscriptionList=MainLearnFragment.this.learnHome.getMySubscriptionList();
                            List<LearnHome.HotListBean> hotList=MainLearnFragment.this.learnHome.getHotList();
                            List<LearnHome.MajorListBean> majorList=MainLearnFragment.this.learnHome.getMajorList();

                            // Subscription group is item type 0, limited to the first 4 entries,
                            // and each card is child type 2.
                            if (mySubscriptionList.size()>0){
                                StudyBaseBean studyBean=new StudyBaseBean();
                                studyBean.setCategoryName(getString(R.string.my_subscriptions));
                                studyBean.setItemType(0);

                                List<StudyBaseBean.ChildBean> childList=new ArrayList<>();
                                if(mySubscriptionList.size()>4){
                                    mySubscriptionList= mySubscriptionList.subList(0, 4);
                                }
                                for (LearnHome.MySubscriptionListBean mySubscriptionListBean:mySubscriptionList){
                                    StudyBaseBean.ChildBean childBean=new StudyBaseBean().new ChildBean();
                                    childBean.setItemType(2);
                                    childBean.setCategoryIcon(mySubscriptionListBean.getCategoryIcon());
                                    childBean.setCategoryId(mySubscriptionListBean.getCategoryId());
                                    childBean.setCategoryName(mySubscriptionListBean.getCategoryName());
                                    childList.add(childBean);
                                }
                                studyBean.setList(childList);

                                studyBeanList.add(studyBean);
                            }
                            // Hot group is item type 6 with the first 4 entries as child type 3,
                            // the same shape the refresh callback rebuilds.
                            if (hotList.size()>0){
                                StudyBaseBean studyBean=new StudyBaseBean();
                                studyBean.setCategoryName(getString(R.string.popular_recommendation));
                                studyBean.setItemType(6);

                                List<StudyBaseBean.ChildBean> childList=new ArrayList<>();
                                if(hotList.size()>4){
                                    hotList= hotList.subList(0, 4);
                                }
                                for (LearnHome.HotListBean hotListBean:hotList){
                                    StudyBaseBean.ChildBean childBean=new StudyBaseBean().new ChildBean();
                                    childBean.setItemType(3);
                                    childBean.setCategoryIcon(hotListBean.getCategoryIcon());
                                    childBean.setCategoryId(hotListBean.getCategoryId());
                                    childBean.setCategoryName(hotListBean.getCategoryName());
                                    childList.add(childBean);
                                }
                                studyBean.setList(childList);

                                studyBeanList.add(studyBean);
                            }
                            // Each major becomes its own type 1 row. Child cards, of type 4, are
                            // attached only when its children list is non-null and non-empty;
                            // otherwise no list is set on the row.
                            if (majorList.size()>0){
                                for (LearnHome.MajorListBean majorListBean:majorList){
                                    StudyBaseBean studyBean=new StudyBaseBean();
                                    studyBean.setCategoryName(majorListBean.getCategoryName());
                                    studyBean.setItemType(1);
                                    if(majorListBean.getChildren()!=null&&majorListBean.getChildren().size()>0){
                                        List<StudyBaseBean.ChildBean> childList=new ArrayList<>();
                                        for(LearnHome.MajorListBean.ChildrenBean childrenBean:majorListBean.getChildren()){
                                            StudyBaseBean.ChildBean childBean=new StudyBaseBean().new ChildBean();
                                            childBean.setItemType(4);
                                            childBean.setCategoryIcon(childrenBean.getCategoryIcon());
                                            childBean.setCategoryId(childrenBean.getCategoryId());
                                            childBean.setCategoryName(childrenBean.getCategoryName());
                                            childList.add(childBean);
                                        }
                                        studyBean.setList(childList);
                                    }
                                    studyBeanList.add(studyBean);
                                }
                            }

                        }

                        return studyBeanList;
                    }
                })
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<List<StudyBaseBean>>(emptyView,true) {
                    @Override
                    public void onNext(List<StudyBaseBean> studyBeans) {
                        // Clears and refills instead of reassigning, so the refresh callback keeps
                        // working on the list the adapter holds.
                        studyBeanList.clear();
                        studyBeanList.addAll(studyBeans);
                        // Restarts rotation at the first hot entry, since the new payload's hot
                        // list may have a different length.
                        hotIndex=0;
                        smartRefreshLayout.finishRefresh();
                        adapter.setList(studyBeanList);
                        // Waits 500 ms on the current thread's looper so the new rows have time to
                        // lay out before showGuideView looks up their views.
                        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showGuideView();
                            }
                        },500);
                    }
                    @Override
                    public void onError(Throwable t) {
                        // Stops the refresh spinner on failure too, then passes the error to the
                        // fragment's own handler.
                        super.onError(t);
                        smartRefreshLayout.finishRefresh();
                        MainLearnFragment.this.onError(t);
                    }
                });

    }


    private void showGuideView() {
        // The overlay is built once per fragment; after that, further calls return at once.
        if(materialShowcaseView==null){
            // Points the guide at the second card inside row 1's nested list. It returns quietly
            // if that row, its nested adapter or its second card is not there yet, and the next
            // loadData tries again.
            ConstraintLayout viewByPosition = (ConstraintLayout) adapter.getViewByPosition(1, R.id.cl_parent);
            if(viewByPosition==null){
                return ;
            }
            RecyclerView rv = viewByPosition.findViewById(R.id.rv);
            if (rv.getAdapter() == null) {
                return ;
            }
            FrameLayout fl = (FrameLayout) rv.getChildAt(1);
            if (fl == null) {
                return ;
            }
            LinearLayout view = fl.findViewById(R.id.llImageTitle);
            // Targets the found view with the value 80 and no tooltip margin. It is dismissed on
            // touch, uses a 100 ms delay and a translucent mask colour, and is tied to a
            // single-use key.
            materialShowcaseView = new MaterialShowcaseView.Builder(requireActivity(), 1)
                    .setTarget(view, 80)
                    .setTooltipMargin(0)
                    .setDismissOnTouch(true)
                    .setDelay(100)
                    .setMaskColour(ContextCompat.getColor(requireActivity(), R.color.color_60_000))
                    .singleUse("111").build();
            materialShowcaseView.show(requireActivity());

        }

    }

    /**
     * Each ready builder wraps one bean in a StudyBean with a fixed item type: title 0,
     * subscription 2, hot 3, major title 1, major child 4, and blank 5. Types 2, 3 and 4 match the
     * cases in the mAdapter click switch.
     */
    private StudyBean readyTitle(String title){
        StudyBean.TitleStudyBean titleStudyBean=new StudyBean.TitleStudyBean();
        titleStudyBean.setTitle(title);

        StudyBean studyBean=new StudyBean();
        studyBean.setTitleStudyBean(titleStudyBean);
        studyBean.setItemType(0);
        return studyBean;
    }
    private StudyBean readyMySubscription(LearnHome.MySubscriptionListBean mySubscriptionListBean){
        StudyBean studyBean=new StudyBean();
        studyBean.setMySubscriptionListBean(mySubscriptionListBean);
        studyBean.setItemType(2);
        return studyBean;
    }
    private StudyBean readyHot(LearnHome.HotListBean hotListBean){
        StudyBean studyBean=new StudyBean();
        studyBean.setHotListBean(hotListBean);
        studyBean.setItemType(3);
        return studyBean;
    }
    private StudyBean readyMajorTitle(LearnHome.MajorListBean majorListBean){
        StudyBean studyBean=new StudyBean();
        studyBean.setMajorListBean(majorListBean);
        studyBean.setItemType(1);
        return studyBean;
    }
    private StudyBean readyMajor(LearnHome.MajorListBean.ChildrenBean childrenBean){
        StudyBean studyBean=new StudyBean();
        studyBean.setChildrenBean(childrenBean);
        studyBean.setItemType(4);
        return studyBean;
    }
    private StudyBean readyNull(){
        StudyBean studyBean=new StudyBean();
        studyBean.setItemType(5);
        return studyBean;
    }


    /**
     * Reloads every time the fragment resumes, so changes made on other screens show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        XLog.e("life position 1 onResume");
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        XLog.e("life position 1 onPause");
    }


    /**
     * Runs on the main thread. Any of the seven subscribe or unsubscribe codes triggers a full
     * reload, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        if(eventBean.getCode()==EventConstant.Unsubscribe
                ||eventBean.getCode()==EventConstant.SubscribeUp
                ||eventBean.getCode()==EventConstant.UnsubscribeById
                ||eventBean.getCode()==EventConstant.SubscribeById
                ||eventBean.getCode()==EventConstant.MyUnsubscribeById
                ||eventBean.getCode()==EventConstant.AllUnSubscribeById
                ||eventBean.getCode()==EventConstant.AllSubscribeById
        ){
            loadData();
        }


    }



}
