/*
 * Shows the signed-in user's followed accounts as a paged list, and lets the user unfollow, follow
 * back, chat with an account or open its profile. initData wires the toolbar, adapter, refresh
 * layout and empty view, then starts the first load. loadData fetches pages of 20 and passes each
 * page through filledData, which rebuilds every row with a sortLetters initial. The toolbar's
 * right-hand text is the shared state: while it reads TAG_MANAGER the list is in normal mode,
 * otherwise in manage mode with checkboxes. Each successful unfollow lowers the stored follow
 * count and posts EventBus events so other screens can update.
 */
package com.dalretro.lanlinghui.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.FollowAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.Follow;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.CommonChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的关注
 */
public class FollowActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Created in initData; every click handler reads the rows from this adapter, so those handlers
     * depend on initData having run first.
     */
    private FollowAdapter mAdapter;
    private EmptyView emptyView;
    private final PinyinComparator pinyinComparator=new PinyinComparator();
    private final PinYinUtils mPinYinUtils=new PinYinUtils();
    /**
     * Resolved once when the class is loaded, so MyApp.getInstance() must already be set by then;
     * comparing the toolbar's right text to this string is how the screen tells normal mode from
     * manage mode.
     */
    private static final String TAG_MANAGER= MyApp.getInstance().getString(R.string.administration);
    /**
     * The 1-based page last requested; loadData changes it before each request.
     */
    private int pageNo=1;
    /**
     * True while the last page came back full (20 rows from the server, before filtering).
     */
    private boolean canLoad=true;



    /**
     * The context is only used to build the Intent; the launch goes through the fragment.
     */
    public static void start( Context context, Fragment fragment ){
        Intent intent = new Intent( context, FollowActivity.class );
        fragment.startActivity( intent );
    }
    @Override
    public int getContentViewId( ){
        return R.layout.layout_my_follow;
    }
    /**
     * Reassigned every time showCancelFollowDialog runs, so both fields refer to the most recent
     * cancel-follow dialog only.
     */
    BasePopupView popupView;
    CommonChooseDialog chooseDialog;
    /**
     * Sets up the toolbar's two modes, the list adapter and its click handling, and
     * pull-to-refresh and load-more, then requests page 1.
     */
    @Override
    public void initData() {
        toolbar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View view) {
                // A launch with the "to_main" extra set to true opens MainActivity before this
                // screen closes; without it, back just finishes.
                if( getIntent().getBooleanExtra( "to_main",false ) ){
                    MainActivity.startNew( FollowActivity.this );
                }
                finish();
            }
        });
        toolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView=toolbar.getTvRight();

                List<Follow> follows=mAdapter.getData();
                // The right text still reading TAG_MANAGER means normal mode, so this click enters
                // manage mode; any other text means the user is confirming the removal of the
                // checked rows.
                if (TextUtils.equals(textView.getText().toString(), TAG_MANAGER)) {
                    toolbar.getTitleBar().setNavigationIcon( null );
                    toolbar.getTvLeft().setVisibility( View.VISIBLE );
                    toolbar.getTvLeft().setText(R.string.cancel);

                    for (Follow follow : follows) {
                        follow.isShow = true;
                    }
                    mAdapter.notifyDataSetChanged();
                    // setToolbarRight must come before setToolbarTitle: the title is chosen by
                    // reading the right text, and only after it changes to the "(count)" label
                    // does the title switch to the management title.
                    setToolbarRight();
                    setToolbarTitle();

                }else{
                    // Gathers the checked rows; the ids go to the server and the matching Follow
                    // objects are kept so the same rows can be removed locally after the call
                    // succeeds.
                    List<Integer> ids=new ArrayList<>();
                    List<Follow> follows1=new ArrayList<>();
                    for(Follow follow:follows){
                        if(follow.isSelect){
                            ids.add(follow.getAccountId());
                            follows1.add(follow);

                        }
                    }

                    removeData(ids,follows1);

                }
            }
        });
        // The left "cancel" leaves manage mode: it restores the back icon, hides the checkboxes,
        // and sets the right text back to TAG_MANAGER so setToolbarTitle picks the normal title
        // again.
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toolbar.getTitleBar().setNavigationIcon( R.mipmap.login_icon_back );
                toolbar.setIvRightGone(false);
                toolbar.getTvLeft().setVisibility( View.GONE );
                List<Follow> data = mAdapter.getData();
                for ( Follow follow : data ) {
                    follow.isShow = false;
                }
                mAdapter.notifyDataSetChanged();

                TextView textView1=toolbar.getTvRight();
                textView1.setText(TAG_MANAGER);
                textView1.setTextColor( ContextCompat.getColor( FollowActivity.this, R.color.color50 ) );
                setToolbarTitle();

            }
        });

        mAdapter = new FollowAdapter( );
        emptyView=new EmptyView(this);
        // A click on the empty view reloads from page 1.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {

                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        recyclerView.setAdapter( mAdapter );
        // Only these child ids are registered for child clicks, so the handler below is called
        // only for them.
        mAdapter.addChildClickViewIds(R.id.tvFollow,R.id.tvNoFollow,R.id.ivChat,R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Position indexes the adapter's current data, which unfollows and batch removals
                // shrink.
                Follow sortModel=mAdapter.getData().get(position);
                boolean isFollow = sortModel.isFollow;
                // tvFollow acts only on a row that is already followed and first asks for
                // confirmation; tvNoFollow acts only on a row that is not followed and follows
                // straight away.
                if( view.getId() == R.id.tvFollow ){
                    //弹出取消关注弹框
                    if( isFollow ){

                        showCancelFollowDialog( sortModel,position );
                    }
                }else if( view.getId() == R.id.tvNoFollow ){
                    //关注
                    if( !isFollow ){
                        RetrofitManager.getRetrofitManager().getMyService().followAccount( sortModel.getAccountId() ).compose( RxSchedulers.handleResult(FollowActivity. this )).subscribe( new LlhFlowableSubscriber<Object>(){
                            @Override
                            public void onNext(Object o) {

                                // On success the stored follow count goes up by one and the row is
                                // marked followed, so the redraw shows the followed state.
                                CurrentInfoSetting.INSTANCE.saveFollowNum( true,1 );
                                sortModel.isFollow = true;
                                mAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post( new PersonalFollowStatusEvent(sortModel.getAccountId(), false) );

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                FollowActivity.this.onError( e );
                            }
                        } );
                    }
                }else if( view.getId() == R.id.ivChat ){
                    // The account id is passed in two argument positions, with an empty string as
                    // the last argument.
                    ChatActivity.start( FollowActivity.this,
                            false,
                            sortModel.getImId(),
                            sortModel.getNickname(),
                            sortModel.getAccountId(),
                            sortModel.getAccountId(),
                            "" );

                }else if( view.getId() == R.id.image || view.getId() == R.id.cl_user){
                    //跳转个人中心
                    PersonalCenterActivity.start( FollowActivity.this,sortModel.getAccountId() );
                }
            }
        });

        // Each checkbox change recounts the checked rows so the "(count)" in the right text stays
        // current.
        mAdapter.setOnCheckedChangeListener(new FollowAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged() {

                setToolbarRight();
            }
        });
        // Refresh restarts at page 1, and load-more asks for the next page.
        swipeRefreshLayout.setOnRefreshListener( l -> {
            loadData( true );
        } );
        swipeRefreshLayout.setOnLoadMoreListener( r -> {

            loadData( false );
        });
        loadData(true);
    }

    /**
     * Builds and shows a confirm dialog for one row; only "sure" sends the unfollow, and "cancel"
     * just closes the popup.
     */
    private void showCancelFollowDialog( Follow sortModel, int position ){

        chooseDialog = new CommonChooseDialog( this, getString( R.string.cancel_attention ),
                getString( R.string.sure_cancel_attention_tip ),
                getString( R.string.cancel ),
                getString( R.string.sure ) );
        popupView = new XPopup.Builder( this )
                .hasShadowBg( true )
                .asCustom( chooseDialog );
        chooseDialog.setOnChooseDialogListener( new CommonChooseDialog.OnChooseDialogListener(){
            @Override
            public void onCancel(View v) {
                popupView.dismiss();
            }

            @Override
            public void onSure(View v) {
                // The delete call takes a list of ids, so a single account is wrapped in a
                // one-element list.
                List<Integer> ids=new ArrayList<>();
                ids.add( sortModel.getAccountId() );
                RetrofitManager.getRetrofitManager().getMyService().followsDelete(new AccountList(ids)).compose(RxSchedulers.handleResult( FollowActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {

                        // The popup is closed on both success and error so it never stays open
                        // after the request ends.
                        if( popupView != null ){
                            popupView.dismiss();
                        }
                        CurrentInfoSetting.INSTANCE.saveFollowNum( false,1);

                        sortModel.isFollow = false;
                        // Removes by the position captured when the row was clicked; the row also
                        // leaves the list, which only holds followed accounts.
                        mAdapter.removeAt( position );
                        EventBus.getDefault().post( new PersonalFollowStatusEvent(sortModel.getAccountId(), false) );
                        List<RemoveChatInfo> removeChatInfos=new ArrayList<>();
                        removeChatInfos.add(new RemoveChatInfo(sortModel.getAccountId(), sortModel.getImId()));
                        // A RemoveChatInfoEvent carrying the account and IM ids is posted so other
                        // screens can act on the ended follow.
                        EventBus.getDefault().post(new RemoveChatInfoEvent(removeChatInfos));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if( popupView != null ){
                            popupView.dismiss();
                        }
                        FollowActivity.this.onError(e);
                    }

                });
            }
        } );
        popupView.show();

    }

    /**
     * Counts rows whose isSelect is set and writes "pass (count)" in red, e.g. three checked rows
     * give "pass (3)" with the localized label; this also moves the toolbar out of TAG_MANAGER
     * mode.
     */
    private void setToolbarRight(){
        List<Follow> follows=mAdapter.getData();
        int count=0;
        for(int i=0;i<follows.size();i++){
            if(follows.get(i).isSelect){
                count++;
            }
        }
        TextView textView1=toolbar.getTvRight();
        textView1.setText(getString(R.string.pass)+" ("+count+")");
        textView1.setTextColor( ContextCompat.getColor( FollowActivity.this, R.color.colorEC0000 ) );
    }

    /**
     * Decides the title only from the right text, so it has to run after that text has been set.
     */
    private void setToolbarTitle(){
        if(TextUtils.equals(toolbar.getTvRight().getText().toString(),TAG_MANAGER)){
            toolbar.setTitle(getString(R.string.follow));
        }else{
            toolbar.setTitle(getString(R.string.focus_on_management));
        }
    }
    /**
     * Refresh resets pageNo to 1; load-more increments it before the request, so the page is
     * already advanced while the request runs.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;

        }else {
            pageNo = pageNo +1 ;

        }
        RetrofitManager.getRetrofitManager().getMyService().follows(pageNo, 20)
                .compose(RxSchedulers.handleResult( FollowActivity.this))
                .subscribe(new LlhFlowableSubscriber<List<Follow>>(emptyView,isRefresh) {
                    @Override
                    public void onNext(List<Follow> userVOList) {

                        // The server list goes through filledData first, so rows with an empty
                        // nickname or an empty pinyin initial never reach the adapter.
                        List<Follow> list=new ArrayList<>();
                        list.addAll(filledData(userVOList));

                        if (isRefresh) {
                            // Refresh replaces the whole list, while load-more appends after the
                            // rows already shown.
                            mAdapter.setList(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        updateRefresh(isRefresh,true);

                        // The server page size decides paging. Fewer than 20 returned rows counts as
                        // the last page and disables load-more.
                        canLoad=userVOList.size()>=20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        updateRefresh(isRefresh,false);
                        // A failed load-more rolls pageNo back: if page 3 fails, pageNo returns to
                        // 2 and the next load-more asks for page 3 again. A failed refresh leaves
                        // pageNo at 1.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        FollowActivity.this.onError(e);
                    }
                });
    }
    /**
     * Ends whichever animation the request started, and passes whether it succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean refreshSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(refreshSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(refreshSuccess);
        }
    }
    /**
     * Unfollows several accounts in one request; the screen changes only after the server accepts
     * it.
     */
    private void removeData(final List<Integer> ids, final List<Follow> list){
        RetrofitManager.getRetrofitManager().getMyService().followsDelete(new AccountList(ids)).compose(RxSchedulers.handleResult( FollowActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                // The stored follow count is lowered by the number of rows removed, e.g. 4 for
                // four checked rows.
                CurrentInfoSetting.INSTANCE.saveFollowNum( false,list.size() );
                // Rows are removed by object rather than by position, so removing one does not
                // shift the others; one status event is posted per account.
                for(Follow follow:list){
                    mAdapter.remove(follow);
                    EventBus.getDefault().post( new PersonalFollowStatusEvent(follow.getAccountId(), false) );
                }
               // Recounts after removal, so the label drops to "pass (0)" once the checked rows
               // are gone.
               setToolbarRight();
                List<RemoveChatInfo> removeChatInfos=new ArrayList<>();
                for(Follow follow:list){
                    removeChatInfos.add(new RemoveChatInfo(follow.getAccountId(), follow.getImId()));
                }
                EventBus.getDefault().post(new RemoveChatInfoEvent(removeChatInfos));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                FollowActivity.this.onError(e);
            }

        });
    }
    /**
     * 为列表填充数据，并按昵称拼音首字母设置 sortLetters
     */
    private List<Follow> filledData(List<Follow> listString){
        // Each kept row is a new Follow copy, not the server object, so only the fields copied
        // below carry over to the adapter.
        List<Follow> sortList = new ArrayList<>();

        for(Follow sortModel : listString){

            String name=sortModel.getNickname();
            Follow sortModel1=new Follow();
            // Rows with an empty nickname are left out of the result.
            if (!TextUtils.isEmpty(name) ) {
                //汉字转换成拼音
                String pinyin = mPinYinUtils.getStringPinYin(name.substring(0, 1));
                // Only the nickname's first character is converted; if it gives no pinyin the row
                // is skipped.
                if (TextUtils.isEmpty(pinyin)){
                    continue;
                }


                sortModel1.name=name;
                sortModel1.setNickname(sortModel.getNickname());
                sortModel1.setAvatar(sortModel.getAvatar());
                sortModel1.setAccountId(sortModel.getAccountId());
                sortModel1.setImId(sortModel.getImId());
                sortModel1.setSignature(sortModel.getSignature());
                sortModel1.setLetterIndex(sortModel.getLetterIndex());
                // Every copied row is marked followed, since this screen lists followed accounts.
                sortModel1.isFollow=true;

                // The sort initial is the first letter of that pinyin, uppercased: pinyin starting
                // with "z" gives "Z".
                String sortString = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);

                // 正则表达式，判断首字母是否是英文字母
                Pattern pattern= Pattern.compile("[A-Z]");
                // Any initial outside A to Z is stored as "#".
                if(pattern.matcher(sortString).matches()){
                    sortModel1.sortLetters=sortString.toUpperCase(Locale.ROOT);
                }else{
                    sortModel1.sortLetters="#";
                }


                sortList.add(sortModel1);

            }
        }
        return sortList;

    }
    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter; the screen makes its network calls directly.
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate; this code relies on that happening before initData
        // touches toolbar, recyclerView and swipeRefreshLayout.
        ButterKnife.bind(this);
    }
}
