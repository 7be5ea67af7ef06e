/*
 * Shows server-supplied interest tags, grouped under parent entries, lets the user check up to
 * five child tags and submits the checked ones. Check state is stored on the child tag objects
 * themselves, and the count, the id list and the name list are each recomputed by walking the
 * adapter's groups. A boolean launch extra chooses between the login flow, which shows the
 * toolbar's right action and no back button, and the other flow. After a successful submit, or
 * after the skip choice in the prompt dialog, login mode also posts a finish event and opens the
 * main screen, and both modes finish with RESULT_OK.
 */
package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.login.ChoosingCareerAdapter2;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.list.CategoryList;
import com.dalretro.lanlinghui.entry.login.NewAccountTag;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoosingCareer2Activity extends BaseActivity {

  /**
   * Intent extra key for the boolean launch mode; a missing extra reads as false, the non-login
   * mode.
   */
  public final static String CHOOSING_CAREER_LOGIN = "choosing_career_login";
  public final static int CHOOSING_CAREER_REQUEST_CODE=0x20;

  @BindView(R.id.toolbar)
  TitleToolBar toolbar;
  @BindView(R.id.textView5)
  TextView textView5;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.stateButton)
  RoundTextView stateButton;

  private ChoosingCareerAdapter2 mAdapter;
  /**
   * Upper limit on checked child tags across all groups.
   */
  private  final int maxCheck=5;

  /**
   * Passing true selects the login flow, false the flow opened from the user's interests.
   */
  public static void start(Activity context, boolean login) {
    Intent intent = new Intent(context, ChoosingCareer2Activity.class);
    //是否是登录进入，还是在我的兴趣中进入
    intent.putExtra(CHOOSING_CAREER_LOGIN,login);
    context.startActivity(intent);
  }

  @Override
  public void initData() {
    toolbar.rightOnclick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showTipDialog();
      }
    });
    // In login mode the toolbar's right action, which opens the skip prompt, is visible and back
    // is hidden; otherwise it is the reverse.
    boolean isLogin=getIntent().getBooleanExtra(CHOOSING_CAREER_LOGIN, false);
    toolbar.getTvRight().setVisibility(isLogin? View.VISIBLE:View.GONE);
    toolbar.setShowBack(!isLogin);
    mAdapter = new ChoosingCareerAdapter2();
    // Built before loadData because the load subscriber takes it; tapping it retries the request.
    emptyView = new EmptyView(this);
    emptyView.setOnClickListener(new EmptyView.ClickListener() {
      @Override
      public void onClick(View v) {
        loadData();
      }
      @Override
      public void goPublish(View v) {
      }
    });
    mAdapter.setEmptyView(emptyView);
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnFlexboxListener(new ChoosingCareerAdapter2.OnFlexboxListener() {
      @Override
      public void onClick(RoundTextView view, NewAccountTag.ChildrenBean childrenBean, int position) {
        // A checked tag can always be unchecked, but an unchecked one is only checked while fewer
        // than five are selected; with five checked, tapping a sixth returns here with no change
        // and no redraw.
        if(childrenBean.isCheck()||getCheckNum()<maxCheck) {
          childrenBean.setCheck(!childrenBean.isCheck());
        }else{
          return;
        }
        mAdapter.notifyDataSetChanged();
        // Button colour and label track the live count; with three checked, the label is formatted
        // with 3 and 5.
        if(getCheckNum()>0) {
          stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(ChoosingCareer2Activity.this, R.color.color_0b6));
          String text=String.format(getString(R.string.select_ok_xx), getCheckNum(), maxCheck);
          stateButton.setText(text);
        }else{
          stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(ChoosingCareer2Activity.this, R.color.color_b2d));
          stateButton.setText(R.string.select_ok);
        }
      }
    });
    loadData();
  }

  private EmptyView emptyView;

  private  void  loadData(){
    RetrofitManager.getRetrofitManager().getMyService().accountTags("LEARN_VIDEO").compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<List<NewAccountTag>>(emptyView,true) {
      @Override
      public void onNext(List<NewAccountTag> newAccountTags) {
        // Replaces the whole tag list with the server's result.
        mAdapter.setList(newAccountTags);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        // Runs the subscriber's own handling first, then the activity's error handling.
        ChoosingCareer2Activity.this.onError(e);
      }
    });
  }

  @ClickLimit
  @OnClick(R.id.stateButton)
  public void onViewClicked() {
    majorTag();
  }
  private void  majorTag(){
    // Nothing is sent when no tag is checked; a toast asks for a choice instead.
    if(getCheckNum()==0){
      ToastUtil.showToast(getString(R.string.please_choose_a_career));
      return;
    }
    // Ids and names come from two separate walks in the same order, so entry k of each list
    // belongs to the same tag. Only a successful response leads to complete.
    RetrofitManager.getRetrofitManager().getMyService().majorInterestTag(new CategoryList(getCategoryIds(),getCategoryNames())).compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<Object>() {
      @Override
      public void onNext(Object o) {
        complete();
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        ChoosingCareer2Activity.this.onError(e);
      }
    });
  }
  /**
   * Returns 0 before the adapter exists; otherwise counts checked children over every group, for
   * example two in one group and one in another gives 3.
   */
  private   int  getCheckNum(){
    if(mAdapter==null){
      return 0;
    }
    int count=0;
    int size = mAdapter.getData().size();
    for (int i = 0; i < size; i++) {  //统计已选中的标签数
      for (int j = 0; j < mAdapter.getData().get(i).getChildren().size(); j++) {
        if (mAdapter.getData().get(i).getChildren().get(j).isCheck()) {
          count++;
        }
      }
    }
    return count;
  }

  private List<Long> getCategoryIds(){
    List<Long> list = new ArrayList<>();
    int itemCount = mAdapter.getItemCount();
    for (int i = 0; i < itemCount; i++) {  //取出标签ID集合
      int childrenBeanSize = mAdapter.getItem(i).getChildren().size();
      for (int j = 0; j < childrenBeanSize; j++) {
        if (mAdapter.getItem(i).getChildren().get(j).isCheck()) {
          list.add(mAdapter.getItem(i).getChildren().get(j).getCategoryId());
        }
      }
    }
    return list;
  }
  private List<String> getCategoryNames(){
    List<String> list = new ArrayList<>();
    int itemCount = mAdapter.getItemCount();
    for (int i = 0; i < itemCount; i++) {  //取出标签名称集合
      int childrenBeanSize = mAdapter.getItem(i).getChildren().size();
      for (int j = 0; j < childrenBeanSize; j++) {
        if (mAdapter.getItem(i).getChildren().get(j).isCheck()) {
          list.add(mAdapter.getItem(i).getChildren().get(j).getCategoryName());
        }
      }
    }
    return list;
  }

  private void complete() {
    // Read again from the intent, so behaviour matches the mode chosen at launch.
    boolean isLogin=getIntent().getBooleanExtra(CHOOSING_CAREER_LOGIN, false);
    if(isLogin){
       // Posts the finish event before opening the main screen; the result and finish below run in
       // both modes.
       EventBus.getDefault().post(new EventBean(EventConstant.SELECT_INTEREST_FINISH_ACTIVITY));
       MainActivity.start(this);
    }
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public BasePresenter createPresenter() {
    // No presenter is used; the screen calls the service directly.
    return null;
  }

  @Override
  public int getContentViewId() {
    return R.layout.layout_login_choosing_career2;
  }


  /**
   * The cancel callback skips selection by calling complete without submitting anything, while the
   * define callback only closes the dialog so the user can keep choosing.
   */
  private void showTipDialog(){
    ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.input_interest_tip), getString(R.string.sure_jump), getString(R.string.continue_input));
    chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
      @Override
      public void onCancel(View view) {
        chooseDialog.dismiss();
        complete();
      }
      @Override
      public void onDefine(View view) {
        chooseDialog.dismiss();
      }
    });
    new XPopup.Builder(this)
            .hasShadowBg(true)
            .asCustom(chooseDialog)
            .show();
  }
}
