/*
 * Shows a centered red-packet popup that walks the user through up to three offers: invite-friends
 * packets, publish-video packets and a newcomer packet. fromType picks the first page, and the
 * three counts say how many packets of each kind remain. bindData shows the unopened page for the
 * current fromType. Opening an invite or publish packet calls the server and then switches to the
 * matching opened page. On that page the receive button either opens another packet or moves
 * fromType on to the next kind that still has packets, and it dismisses the popup when none
 * remain. Every dismissal goes through beforeDismiss, which notifies the optional CallBack.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.ActiveRedPackBean;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.activitys.NewUserActiveActivity;
import com.ui.ToastUtil;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

public class RedPackNotifyDialog extends CenterPopupView {
    private ConstraintLayout clInvite1, clInvite2;
    private TextView tvMoney1, tvMoney2;
    private TextView tvInviteTitle2, tvPublishTitle2;
    private RoundTextView tvReceive1, tvReceive2;
    private ConstraintLayout clPublish1, clPublish2;
    private ConstraintLayout clNewbie;
    /**
     * Remaining packets per kind. inviteCount and publishCount start from the constructor and are
     * replaced by the server's remaining count after each open. newCount is only read to decide
     * whether the newcomer page comes next.
     */
    private int inviteCount, publishCount, newCount;
    /**
     * 0 selects the invite page, 1 the publish page, and any other value the newcomer page; the
     * receive buttons change it to move forward.
     */
    private int fromType;
    private CallBack callBack;
    /**
     * Set while an open request is in flight, so repeated taps on the open image or the receive
     * button send only one request; cleared in both onNext and onError.
     */
    private boolean isOpeningInviteRedPack, isOpeningPublishRedPack;

    public RedPackNotifyDialog(Context context, int fromType, int inviteCount, int publishCount, int newCount) {
        super(context);
        this.fromType = fromType;
        this.inviteCount = inviteCount;
        this.publishCount = publishCount;
        this.newCount = newCount;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        clInvite1 = findViewById(R.id.cl_invite1);
        clInvite2 = findViewById(R.id.cl_invite2);
        clPublish1 = findViewById(R.id.cl_publish1);
        clPublish2 = findViewById(R.id.cl_publish2);
        clNewbie = findViewById(R.id.cl_newbie);
        tvMoney1 = findViewById(R.id.tv_money1);
        tvMoney2 = findViewById(R.id.tv_money2);
        tvInviteTitle2 = findViewById(R.id.tv_invite_title2);
        tvPublishTitle2 = findViewById(R.id.tv_publish_title2);
        tvReceive1 = findViewById(R.id.tv_receive1);
        tvReceive2 = findViewById(R.id.tv_receive2);
        // The unopened image and, later, the receive button both go through the same open methods,
        // so they share the in-flight guard.
        findViewById(R.id.iv_open1).setOnClickListener(v -> openInviteRedPack());
        findViewById(R.id.iv_open2).setOnClickListener(v -> openPublishRedPack());
        // Dismisses first, then starts NewUserActiveActivity with the popup's context.
        findViewById(R.id.tv_go).setOnClickListener(v -> {
            dismiss();
            NewUserActiveActivity.start(getContext());
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        tvReceive1.setOnClickListener(v -> {
            // Once the last invite packet is opened, inviteCount is 0 and the button moves on
            // instead. For example, publishCount 2 sets fromType 1 and shows the unopened publish
            // page. With publishCount 0 and newCount 1 it shows the newcomer page, and with both
            // at 0 it dismisses.
            if (inviteCount == 0) {
                if (publishCount > 0) {
                    fromType = 1;
                    bindData();
                } else if (newCount > 0) {
                    fromType = 2;
                    bindData();
                } else {
                    dismiss();
                }
            } else {
                openInviteRedPack();
            }
        });

        tvReceive2.setOnClickListener(v -> {
            // Same forward logic as the invite button, except the publish page can only move on to
            // the newcomer page.
            if (publishCount == 0) {
                if (newCount > 0) {
                    fromType = 2;
                    bindData();
                } else {
                    dismiss();
                }
            } else {
                openPublishRedPack();
            }
        });
        // Runs after every view is bound, because bindData and hideAllPage touch every page
        // container.
        bindData();
    }

    private void openInviteRedPack() {
        if (!isOpeningInviteRedPack) {
            isOpeningInviteRedPack = true;
            RetrofitManager.getRetrofitManager().getHomeService()
                    .getInviteActiveRedPack()
                    .compose(RxSchedulers.<BaseResp<ActiveRedPackBean>>rxFSchedulerHelper())
                    .subscribe(new LlhFlowableSubscriber<BaseResp<ActiveRedPackBean>>() {
                        @Override
                        public void onNext(BaseResp<ActiveRedPackBean> resp) {
                            // Cleared before resultStatus is checked, so a rejected response still
                            // allows a retry.
                            isOpeningInviteRedPack = false;
                            if (resp.resultStatus) {
                                // Hides every page so only the opened invite page stays visible.
                                hideAllPage();
                                clInvite2.setVisibility(View.VISIBLE);
                                ActiveRedPackBean resultData = resp.resultData;
                                showInviteOpenPage(resultData.getAmount(), resultData.getRemainCount());
                            } else {
                                // On a failed status the unopened page stays as it was, and the
                                // server's errorMessage is shown as a toast.
                                ToastUtil.showToast(resp.errorMessage);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Runs the base subscriber's handling first, then clears the flag so
                            // the user can tap again.
                            super.onError(t);
                            isOpeningInviteRedPack = false;
                            ToastUtil.showToast(t.getMessage());
                        }
                    });
        }
    }

    private void openPublishRedPack() {
        if (!isOpeningPublishRedPack) {
            isOpeningPublishRedPack = true;
            RetrofitManager.getRetrofitManager().getHomeService()
                    .getPublishVideoActiveRedPack()
                    .compose(RxSchedulers.<BaseResp<ActiveRedPackBean>>rxFSchedulerHelper())
                    .subscribe(new LlhFlowableSubscriber<BaseResp<ActiveRedPackBean>>() {
                        @Override
                        public void onNext(BaseResp<ActiveRedPackBean> resp) {
                            isOpeningPublishRedPack = false;
                            if (resp.resultStatus) {
                                // Mirrors the invite flow, using the publish containers and
                                // showPublishOpenPage.
                                hideAllPage();
                                clPublish2.setVisibility(View.VISIBLE);
                                ActiveRedPackBean resultData = resp.resultData;
                                showPublishOpenPage(resultData.getAmount(), resultData.getRemainCount());
                            } else {
                                ToastUtil.showToast(resp.errorMessage);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            isOpeningPublishRedPack = false;
                            ToastUtil.showToast(t.getMessage());
                        }
                    });
        }
    }

    private void bindData() {
        hideAllPage();
        // Called at start and whenever a receive button changes fromType. It hides all pages
        // first, so exactly one unopened page shows.
        if (fromType == 0) {
            //邀请好友
            clInvite1.setVisibility(View.VISIBLE);
        } else if (fromType == 1) {
            //发布视频
            clPublish1.setVisibility(View.VISIBLE);
        } else {
            //新人红包
            clNewbie.setVisibility(VISIBLE);
        }
    }

    /**
     * amount is passed through MyUtil.getAmountByFen for display, and the count parameter shadows
     * the field. For example, a remaining count of 3 shows the continue label and stores 3, so the
     * next tvReceive1 tap opens another invite packet. A count of 0 shows the all-claimed title
     * and the i_got_it label and stores 0, so the next tap moves on.
     */
    private void showInviteOpenPage(int amount, int inviteCount) {
        tvMoney1.setText(MyUtil.getAmountByFen(amount));
        if (inviteCount == 0) {
            tvInviteTitle2.setText("已领取\n全部红包");
            tvReceive1.setText(getContext().getString(R.string.i_got_it));
            this.inviteCount = 0;
        } else {
            String content = String.format("邀请好友\n剩余%s个红包", inviteCount);
            tvInviteTitle2.setText(content);
            tvReceive1.setText("继续领取");
            this.inviteCount = inviteCount;
        }
    }

    /**
     * Publish counterpart of showInviteOpenPage; it drives tvReceive2 the same way through the
     * publishCount field.
     */
    private void showPublishOpenPage(int amount, int publishCount) {
        tvMoney2.setText(MyUtil.getAmountByFen(amount));
        if (publishCount == 0) {
            tvPublishTitle2.setText("已领取\n全部红包");
            tvReceive2.setText(getContext().getString(R.string.i_got_it));
            this.publishCount = 0;
        } else {
            String content = String.format("发视频奖励\n剩余%s个红包", publishCount);
            tvPublishTitle2.setText(content);
            tvReceive2.setText("继续领取");
            this.publishCount = publishCount;
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden pages keep their layout space.
     */
    private void hideAllPage() {
        clInvite1.setVisibility(View.INVISIBLE);
        clInvite2.setVisibility(View.INVISIBLE);
        clPublish1.setVisibility(View.INVISIBLE);
        clPublish2.setVisibility(View.INVISIBLE);
        clNewbie.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        if (callBack != null) {
            callBack.onDismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_red_pack_notify;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onDismiss();
    }
}
