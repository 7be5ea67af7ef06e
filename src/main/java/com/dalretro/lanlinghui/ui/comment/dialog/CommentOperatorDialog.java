/*
 * Small popup attached to a comment that offers copy, reply, report and delete, forwarding the
 * chosen action with the comment's list position to a listener. setSelfComment switches between
 * report and delete, and the flag is kept so it can be set before the views exist and applied when
 * initView runs. Reply and report first check login and open the login flow instead when signed
 * out, while copy and delete go straight to the listener; every action dismisses the popup first.
 */
package com.dalretro.lanlinghui.ui.comment.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

public class CommentOperatorDialog extends AttachPopupView implements View.OnClickListener {

    public CommentOperatorDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * showReply false hides the reply entry and its companion view; the one-argument constructor
     * keeps the default of true.
     */
    public CommentOperatorDialog(Activity context,boolean showReply) {
        super(context);
        this.activity = context;
        this.showReply = showReply;
    }

    private static final String TAG = "CommentOperatorDialog";

    private TextView tvCopy,tvReply,tvReport,tvDelete;

    private View vReply,vReport,vDelete;
    private boolean showReply = true;
    /**
     * List index supplied through setPosition and passed back unchanged in every listener call.
     */
    private int position;
    private CurrentInfo mCurrentInfo;

    private boolean isSelfComment;

    private final Activity activity;


    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }
    private void initView(){
        tvCopy = findViewById(R.id.tvCopy);
        tvReply = findViewById(R.id.tvReply);
        tvReport = findViewById(R.id.tvReport);
        tvDelete = findViewById(R.id.tvDelete);

        vReply = findViewById(R.id.vReply);
        vReport = findViewById(R.id.vReport);
        vDelete = findViewById(R.id.vDelete);

        tvCopy.setOnClickListener(this);
        tvReply.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        //根据情况重新设置
        setSelfComment(isSelfComment);
        // Reply visibility is decided only here at creation, since showReply is set only in the
        // constructor.
        if (showReply){
            tvReply.setVisibility(VISIBLE);
            vReply.setVisibility(VISIBLE);
        }else{
            tvReply.setVisibility(GONE);
            vReply.setVisibility(GONE);
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_comment_operator;
    }

    public interface CommentOperatorListener{
        void onReply(int position);
        void onReport(int position);
        void onDelete(int position);
        void onCopy(int position);
    }

    private CommentOperatorListener operatorListener;

    public void setOperatorListener(CommentOperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    /**
     * 是否是自己评论，(自己评论有删除权限)
     */
    public void setSelfComment(boolean isSelfComment){
        this.isSelfComment = isSelfComment;
        // tvReply stands in for all the menu views, which initView finds together; before onCreate
        // only the flag is stored and initView reapplies it.
        if(tvReply != null){
            if(isSelfComment){
                tvReport.setVisibility(View.GONE);
                vReport.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                vDelete.setVisibility(View.VISIBLE);
            }else {
                tvReport.setVisibility(View.VISIBLE);
                vReport.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                vDelete.setVisibility(View.GONE);
            }
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvReply:
                // Each branch dismisses before anything else, so the popup closes even when the
                // user is sent to log in or no listener is set.
                dismiss();
                // Signed-out users get the login flow and the reply callback is skipped, not
                // queued for later.
                if(!CurrentInfoSetting.INSTANCE.isLogin()){
                    LoginUtils.login(activity);
                    return;
                }
                if(operatorListener != null){
                    operatorListener.onReply(position);
                }
                break;
            case R.id.tvReport:
                dismiss();
                if(!CurrentInfoSetting.INSTANCE.isLogin()){
                    LoginUtils.login(activity);
                    return;
                }
                if(operatorListener != null){
                    operatorListener.onReport(position);
                }
                break;
            // Delete has no login check here; the entry is only visible after setSelfComment(true)
            // has been applied.
            case R.id.tvDelete:
                dismiss();
                if(operatorListener != null){
                    operatorListener.onDelete(position);
                }
                break;
            case R.id.tvCopy:
                dismiss();
                if(operatorListener != null){
                    operatorListener.onCopy(position);
                }
                break;
        }
    }

    public BasePopupView show() {
        // Current user info is read from the cache once, on the first show, and kept for later
        // shows.
        if(mCurrentInfo == null){
            mCurrentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        }
        return super.show();
    }

}
