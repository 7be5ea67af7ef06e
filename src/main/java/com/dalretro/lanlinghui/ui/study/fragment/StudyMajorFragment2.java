/*
 * Shows a list of hot study categories passed in through the fragment arguments, each row with an
 * icon, a name and a subscribe toggle, and keeps those toggles in step with other screens through
 * EventBus. Tapping a row opens LearnTagActivity for that category. Tapping the subscribed label
 * asks for confirmation in a popup before calling the server, while tapping the subscribe area
 * calls it at once. The index of the row being acted on is held in optionPosition from the tap
 * until the network reply. On success the local flag is flipped, the list is redrawn and an event
 * is posted, and onMessageEvent applies events posted elsewhere to the same list.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class StudyMajorFragment2 extends LazyLoadFragment {

  @BindView(R.id.rv)
  RecyclerView recyclerView;

  /**
   * Read from the "List" argument in initData and handed to the adapter as its data, so flipping a
   * bean's subscribe flag here changes what the next redraw shows.
   */
  List<LearnHome.HotListBean> list;
  private BaseQuickAdapter<LearnHome.HotListBean, BaseViewHolder> adapter;

  /**
   * Index into list of the row whose toggle was last tapped, or -1 when no action is pending. The
   * click listeners set it, the dialog and the network callback read it, and it goes back to -1 on
   * cancel or after a successful reply.
   */
  private int optionPosition = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_study_major;
  }

  /**
   * The cast needs the passed list's runtime class to implement Serializable, as ArrayList does;
   * otherwise it throws ClassCastException.
   */
  public static StudyMajorFragment2 newInstance(List<LearnHome.HotListBean> list) {
    StudyMajorFragment2 newFragment = new StudyMajorFragment2();
    Bundle bundle = new Bundle();
    bundle.putSerializable("List", (Serializable) list);
    newFragment.setArguments(bundle);
    return newFragment;
  }

  @Override
  protected void requestData() {

  }

  @Override
  public void initData() {
    super.initData();
    // Registration is paired with the unregister in onDestroy.
    EventBus.getDefault().register(this);
    if (getArguments() != null) {
      list = (List<LearnHome.HotListBean>) getArguments().getSerializable("List");
    }
    // With no arguments or an empty list, setAdapter is never called and the RecyclerView is left
    // without an adapter.
    if (list != null && list.size() > 0) {
      setAdapter();
    }
  }

  private void setAdapter() {
    // The layout manager, divider and adapter are attached only on the first call; later calls
    // just redraw, so dividers are not added a second time.
    if (adapter == null) {
      adapter = new BaseQuickAdapter<LearnHome.HotListBean, BaseViewHolder>(R.layout.item_study_major, list) {
        @Override
        protected void convert(BaseViewHolder helper, LearnHome.HotListBean item) {
          ImageView ivIcon = helper.getView(R.id.iv_icon);
          TextView tvTitle = helper.getView(R.id.tv_title);
          TextView tvYdy = helper.getView(R.id.tv_ydy);
          LinearLayout llDy = helper.getView(R.id.ll_dy);
          setBitmap(ivIcon, helper, item.getCategoryIcon());
          tvTitle.setText(item.getCategoryName());


          // Exactly one of the two controls is visible: the subscribed label when isSubscribe is
          // true, otherwise the subscribe area.
          if (item.isSubscribe()) {
            tvYdy.setVisibility(View.VISIBLE);
            llDy.setVisibility(View.GONE);
          } else {
            tvYdy.setVisibility(View.GONE);
            llDy.setVisibility(View.VISIBLE);
          }

          // Listeners are set again on every bind because row views are recycled, and the position
          // is looked up from the item at click time. Passing true means the row is currently
          // subscribed and the tap is meant to cancel it.
          tvYdy.setOnClickListener(v -> {
            optionPosition = getItemPosition(item);
            subscribeOrCancel(true, item.getCategoryName());
          });
          // Passing false means the row is not subscribed yet, and this path skips the
          // confirmation dialog.
          llDy.setOnClickListener(v -> {
            optionPosition = getItemPosition(item);
            subscribeOrCancel(false, item.getCategoryName());
          });
        }
      };
      adapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
          // getItem on the wildcard adapter returns Object, so the cast relies on this adapter
          // holding only HotListBean rows.
          LearnHome.HotListBean hotListBean = (LearnHome.HotListBean) adapter.getItem(position);
          LearnTagActivity.start(requireActivity(), hotListBean.getCategoryId(), hotListBean.getCategoryName(), hotListBean.getCategoryIcon());
        }
      });
      LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), 1, ColorUtils.getColor(R.color.video_browser_color_F2), 1));
      recyclerView.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }

  }

  /**
   * Null or empty URLs are skipped. A URL ending in .gif is loaded with asGif so Glide decodes it
   * as an animation, and any other URL goes through the default loader.
   */
  private void setBitmap(ImageView ivIcon, BaseViewHolder helper, String categoryIcon) {
    if (!TextUtils.isEmpty(categoryIcon)) {
      if (categoryIcon.endsWith(".gif")) {
        Glide.with(requireActivity()).asGif().load(categoryIcon).into(ivIcon);
      } else {
        Glide.with(requireActivity()).load(categoryIcon).into(ivIcon);
      }
    }
  }

  /**
   * Both branches end in request with the category id at optionPosition, so optionPosition must
   * already be set when this is called. When subscribe is true, a popup with a shaded background
   * shows the tip text formatted with the category name, and the server call waits for the user's
   * choice.
   */
  private void subscribeOrCancel(boolean subscribe, String name) {

    if (subscribe) {
      String tip = getString(R.string.str_cancel_subscribe_tip);
      String string = String.format(tip, name);
      CommonChooseDialog chooseDialog = new CommonChooseDialog(requireActivity(), getString(R.string.str_cancel_subscribe), string, getString(R.string.cancel), getString(R.string.sure));
      BasePopupView basePopupView = new XPopup.Builder(requireActivity())
              .hasShadowBg(true)
              .asCustom(chooseDialog)
              .show();
      chooseDialog.setOnChooseDialogListener(new CommonChooseDialog.OnChooseDialogListener() {
        @Override
        public void onCancel(View v) {
          basePopupView.dismiss();
          // Cancelling clears the pending index and redraws without contacting the server.
          optionPosition = -1;
          adapter.notifyDataSetChanged();
        }

        @Override
        public void onSure(View v) {
          basePopupView.dismiss();
          // Confirming passes true, which the callback turns into an unsubscribed row.
          request(list.get(optionPosition).getCategoryId(), true);
        }
      });
      return;
    }
    request(list.get(optionPosition).getCategoryId(), false);
  }


  private void request(int categoryId, boolean subscribe) {
    // The same subscription call is made in both directions; the direction only decides how the
    // local flag and the posted event change on success.
    RetrofitManager.getRetrofitManager().getStudyService().subscription(categoryId).compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<Object>() {
      @Override
      public void onNext(Object o) {
        // The flag becomes !subscribe. For example, tapping the subscribed label passes true, so
        // the row ends up unsubscribed and UnsubscribeById is posted with the bare id.
        list.get(optionPosition).setSubscribe(!subscribe);
        adapter.notifyDataSetChanged();
        if (!subscribe) {
          // A new subscription posts a MySubscriptionListBean with id, icon and name so receivers
          // get the full category. An unsubscription posts only the int id.
          LearnHome.MySubscriptionListBean resultBeans = new LearnHome.MySubscriptionListBean();
          resultBeans.setCategoryId(list.get(optionPosition).getCategoryId());
          resultBeans.setCategoryIcon(list.get(optionPosition).getCategoryIcon());
          resultBeans.setCategoryName(list.get(optionPosition).getCategoryName());
          EventBus.getDefault().post(new EventBean(EventConstant.SubscribeById, resultBeans));
        } else {
          EventBus.getDefault().post(new EventBean(EventConstant.UnsubscribeById, list.get(optionPosition).getCategoryId()));
        }
        optionPosition = -1;
      }

      @Override
      public void onError(Throwable t) {
        // Errors go both to the subscriber's own handling and to the fragment's onError.
        super.onError(t);
        StudyMajorFragment2.this.onError(t);
      }
    });
  }


  /**
   * Applies changes made elsewhere. 106 and 107 carry an int category id and mark the matching
   * row unsubscribed. 108 carries a MySubscriptionListBean and marks the row
   * subscribed. Ids not in the list are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventBean event) {
    // The codes handled here differ from the two this fragment posts, so its own SubscribeById and
    // UnsubscribeById events are not applied to it again. Only the first row with a matching
    // category id is updated, and the cast to int expects these codes to carry an Integer payload.
    if(event.getCode()==EventConstant.MyUnsubscribeById||event.getCode()==EventConstant.AllUnSubscribeById){
      int position =-1;
      for (int i = 0, size = list.size(); i < size; i++) {
        if(list.get(i).getCategoryId()==(int)event.getObject()){
          position =i;
          break;
        }
      }
      if(position>=0){
        list.get(position).setSubscribe(false);
        adapter.notifyDataSetChanged();
      }
    }else if(event.getCode()==EventConstant.AllSubscribeById){
      // For this code the payload is a whole MySubscriptionListBean, and only its category id is
      // compared.
      LearnHome.MySubscriptionListBean object = (LearnHome.MySubscriptionListBean) event.getObject();
      int position =-1;
      for (int i = 0, size = list.size(); i < size; i++) {
        if(list.get(i).getCategoryId()==object.getCategoryId()){
          position =i;
          break;
        }
      }
      if(position>=0){
        list.get(position).setSubscribe(true);
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Without this, EventBus would keep delivering events to the destroyed fragment and its list.
    EventBus.getDefault().unregister(this);
  }
}
