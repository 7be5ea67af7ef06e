/*
 * Connects DynamicDetailsActivity's layout to the activity. Most views are found by id and stored
 * in its fields, and ten views also get a click listener that forwards to target.onViewClicked.
 * The binding keeps those ten clickable views in its own fields so that unbind can still detach
 * their listeners after the activity's fields are cleared. Binding and unbinding each work once: a
 * missing view or a wrong type fails inside the constructor, and a second unbind throws.
 */
package com.dalretro.lanlinghui.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.RecyclerViewEmptySupport;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Points to the activity whose fields this binding sets. It is null once unbound, which is
     * what unbind checks.
     */
    private DynamicDetailsActivity target;

    /**
     * Hold raw references to each view that gets a listener, used only to detach it in unbind;
     * ivMoreView has no matching field on the activity.
     */
    private View circleImageViewView;
    private View giveView;
    private View likeView;
    private View commentView;
    private View forwardView;
    private View clCommentView;
    private View ivCloseView;
    private View llChildLikeView;
    private View tvSortView;
    private View ivMoreView;

    public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view has to
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
        this.target = target;

        // Views that are not clickable use findRequiredViewAsType, which finds and casts in one
        // call and names the field if either step fails.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        View view;
        // Finds clickable views as a plain View first and casts them afterwards, so the uncast
        // view can be saved for unbind. The quoted text names both the field and the method and
        // shows up in the exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
        target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
        circleImageViewView = view;
        // DebouncingOnClickListener drops clicks that come before it has re-enabled itself after
        // the previous one, and passes the rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls this same method, so onViewClicked has to tell them
                // apart from the View it receives.
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivGive = Utils.findRequiredViewAsType(source, R.id.ivGive, "field 'ivGive'", ImageView.class);
        target.favourNum = Utils.findRequiredViewAsType(source, R.id.favourNum, "field 'favourNum'", TextView.class);
        // Repeats the same find, cast, store and listen sequence for give, like, comment and
        // forward.
        view = Utils.findRequiredView(source, R.id.give, "field 'give' and method 'onViewClicked'");
        target.give = Utils.castView(view, R.id.give, "field 'give'", LinearLayout.class);
        // giveView refers to the same object as target.give but outlives the nulling of the
        // activity's field, so unbind can still reach it.
        giveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'likeNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
        target.like = Utils.castView(view, R.id.like, "field 'like'", LinearLayout.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'commentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
        target.comment = Utils.castView(view, R.id.comment, "field 'comment'", LinearLayout.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
        target.transpondNum = Utils.findRequiredViewAsType(source, R.id.transpondNum, "field 'transpondNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.forward, "field 'forward' and method 'onViewClicked'");
        target.forward = Utils.castView(view, R.id.forward, "field 'forward'", LinearLayout.class);
        forwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
        // clComment is a ConstraintLayout that itself receives clicks, not only the icon rows
        // above it.
        view = Utils.findRequiredView(source, R.id.clComment, "field 'clComment' and method 'onViewClicked'");
        target.clComment = Utils.castView(view, R.id.clComment, "field 'clComment'", ConstraintLayout.class);
        clCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", ConstraintLayout.class);
        target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tvNoComment, "field 'tvNoComment'", TextView.class);
        target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ConstraintLayout.class);
        // Binds lineView as a plain View, so nothing is cast and any view type under that id is
        // accepted.
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
        // The id is iv_close while the field is ivClose; the quoted name serves only the error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        target.tvChildComment = Utils.findRequiredViewAsType(source, R.id.tvChildComment, "field 'tvChildComment'", TextView.class);
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", LinearLayout.class);
        target.ivChildLike = Utils.findRequiredViewAsType(source, R.id.ivChildLike, "field 'ivChildLike'", ImageView.class);
        target.tvChildLike = Utils.findRequiredViewAsType(source, R.id.tvChildLike, "field 'tvChildLike'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llChildLike, "field 'llChildLike' and method 'onViewClicked'");
        target.llChildLike = Utils.castView(view, R.id.llChildLike, "field 'llChildLike'", LinearLayout.class);
        llChildLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.clFirstCommentItem = Utils.findRequiredViewAsType(source, R.id.clFirstCommentItem, "field 'clFirstCommentItem'", ConstraintLayout.class);
        target.tvReplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_reply_number, "field 'tvReplyNumber'", TextView.class);
        // rvChild must be a RecyclerViewEmptySupport, not just any RecyclerView, or the cast
        // fails.
        target.rvChild = Utils.findRequiredViewAsType(source, R.id.rvChild, "field 'rvChild'", RecyclerViewEmptySupport.class);
        // The layout id refresh_layout must hold a SmartRefreshLayout for this cast to pass.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llMoreReply = Utils.findRequiredViewAsType(source, R.id.ll_more_reply, "field 'llMoreReply'", LinearLayout.class);
        target.vSplit = Utils.findRequiredView(source, R.id.vSplit, "field 'vSplit'");
        // etText is requested only as a TextView, so any TextView subclass under that id passes
        // the type check.
        target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", TextView.class);
        target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.imageSingle = Utils.findRequiredViewAsType(source, R.id.imageSingle, "field 'imageSingle'", RoundedImageView.class);
        target.llCommentTitle = Utils.findRequiredViewAsType(source, R.id.ll_comment_title, "field 'llCommentTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSort, "field 'tvSort' and method 'onViewClicked'");
        target.tvSort = Utils.castView(view, R.id.tvSort, "field 'tvSort'", TextView.class);
        tvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotalComment = Utils.findRequiredViewAsType(source, R.id.tvTotalComment, "field 'tvTotalComment'", TextView.class);
        target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tvCommentTitle, "field 'tvCommentTitle'", TextView.class);
        // ivMore is looked up only to attach its click listener; the activity has no field for it,
        // so no cast is made.
        view = Utils.findRequiredView(source, R.id.ivMore, "method 'onViewClicked'");
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target first, so a second call throws before any field is touched.
        DynamicDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets to null every activity field the constructor assigned, releasing the bound views
        // from the activity.
        target.toolbar = null;
        target.circleImageView = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvDetail = null;
        target.recyclerView = null;
        target.ivGive = null;
        target.favourNum = null;
        target.give = null;
        target.ivLike = null;
        target.likeNum = null;
        target.like = null;
        target.ivComment = null;
        target.commentNum = null;
        target.comment = null;
        target.ivForward = null;
        target.transpondNum = null;
        target.forward = null;
        target.rvComment = null;
        target.clComment = null;
        target.commentLayout = null;
        target.tvNoComment = null;
        target.tvPrivate = null;
        target.linearLayout = null;
        target.contentLayout = null;
        target.lineView = null;
        target.ivClose = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvCreateTime = null;
        target.tvChildComment = null;
        target.nameLayout = null;
        target.ivChildLike = null;
        target.tvChildLike = null;
        target.llChildLike = null;
        target.clFirstCommentItem = null;
        target.tvReplyNumber = null;
        target.rvChild = null;
        target.refreshLayout = null;
        target.llMoreReply = null;
        target.vSplit = null;
        target.etText = null;
        target.ivSend = null;
        target.scrollView = null;
        target.imageSingle = null;
        target.llCommentTitle = null;
        target.tvSort = null;
        target.tvTotalComment = null;
        target.tvCommentTitle = null;

        // Detaching each listener removes the path from the view back to the activity through the
        // captured target; the stored view reference is then dropped too.
        circleImageViewView.setOnClickListener(null);
        circleImageViewView = null;
        giveView.setOnClickListener(null);
        giveView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        forwardView.setOnClickListener(null);
        forwardView = null;
        clCommentView.setOnClickListener(null);
        clCommentView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        llChildLikeView.setOnClickListener(null);
        llChildLikeView = null;
        tvSortView.setOnClickListener(null);
        tvSortView = null;
        // Removes ivMore's listener here even though the activity never held that view.
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
    }
}
