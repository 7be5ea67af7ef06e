/*
 * Shows the text of one system notification passed in through the launching Intent. For
 * notifications that link somewhere, it also shows a button that opens the linked screen. start
 * stores the bean under the extra key "Bean" and initData reads it back from the same key, so the
 * two must stay in step. urlType decides whether the button is visible and urlCode decides which
 * screen it opens.
 */
package com.dalretro.lanlinghui.ui.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.SystemNotificationBean;
import com.dalretro.lanlinghui.ui.activitys.EachIndustryActivity;
import com.dalretro.lanlinghui.ui.activitys.InviteFriendActivity;
import com.dalretro.lanlinghui.ui.activitys.NewUserActiveActivity;
import com.dalretro.lanlinghui.ui.activitys.PublishVideoRedpackActivity;
import com.dalretro.lanlinghui.ui.my.wallet.AssetsActivity;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

/**
 *
 * 我的-系统通知-点击查看通知详情
 *
 */
public class NotificationDetailActivity extends BaseActivity {

    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @BindView(R.id.tv_go)
    TextView tvGo;

    private SystemNotificationBean notificationBean;

    public static void start(Context context, SystemNotificationBean bean){
        Intent intent = new Intent(context, NotificationDetailActivity.class);
        // The bean is read back with getSerializableExtra and cast, so SystemNotificationBean must
        // be Serializable for this round trip to work.
        intent.putExtra("Bean", bean);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    public void initData() {
        notificationBean = (SystemNotificationBean) getIntent().getSerializableExtra("Bean");
        // Without a bean nothing is filled in, and the button keeps its layout state with no
        // listener.
        if (notificationBean != null){
            tvDetail.setText(notificationBean.getNotifyContent());
            // Only urlType 1 shows the button; any other value hides it.
            if (notificationBean.getUrlType() == 1){
                tvGo.setVisibility(View.VISIBLE);
            }else {
                tvGo.setVisibility(View.GONE);
            }
            // The listener is set even when the button is hidden. A urlCode outside 1 to 5 matches
            // no branch, so a tap then does nothing.
            tvGo.setOnClickListener(view->{
                if (notificationBean.getUrlCode() == 1){
                    // 发布视频页面
                    PublishVideoRedpackActivity.start(this);
                }else if (notificationBean.getUrlCode() == 2){
                    // 邀请好友页面
                    InviteFriendActivity.start(this);
                }else if (notificationBean.getUrlCode() == 3){
                    // 新用户活动页面
                    NewUserActiveActivity.start(this);
                }else if (notificationBean.getUrlCode() == 4){
                    // 各行各业页面
                    EachIndustryActivity.start(this, 4);
                }else if (notificationBean.getUrlCode() == 5){
                    // 我的资产页面
                    AssetsActivity.start(this);
                }
            });
        }
    }
}
