/*
 * Binds the views of a PersonalCenterActivity layout to the activity's fields and routes their
 * clicks back to it, using ButterKnife's Unbinder contract. The constructor looks up each view by
 * id under a root view and stores it on the target. For fourteen clickable views it also attaches
 * a debouncing listener that forwards to the single target.onViewClicked(View), and keeps the view
 * in its own field. unbind() later reverses both steps: it nulls the target's fields and detaches
 * those listeners. Call the constructor once after the layout exists, and call unbind() at most
 * once.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ExpandableTextView;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundFrameLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.state.StateButton;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the activity and the clickable views between binding and unbinding. It adds no state to
 * the activity beyond the fields it assigns.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(). A null value marks the bindings as cleared,
     * so a second unbind() can be detected.
     */
    private PersonalCenterActivity target;

    /**
     * Each view7f0a... field keeps one view that was given a click listener, so unbind() can
     * remove that listener without another lookup. These fields are written only in the
     * constructor and read only in unbind().
     */
    private View view7f0a035d;
    private View view7f0a0780;
    private View view7f0a015e;
    private View view7f0a0953;
    private View view7f0a0759;
    private View view7f0a02f5;
    private View view7f0a00ea;
    private View view7f0a01c7;
    private View view7f0a0408;
    private View view7f0a07b2;
    private View view7f0a0418;
    private View view7f0a0793;
    private View view7f0a07ae;
    private View view7f0a0457;

    /**
     * Uses the window's decor view as the search root, so it only succeeds after the activity's
     * content view has been set; otherwise the first required lookup fails.
     */
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below is required, so a layout that lacks any of these ids, or gives one a
     * different class, makes construction throw. No partial binding is left usable in that case.
     */
    public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
        this.target = target;

        // Temporary slot reused for each clickable view between its lookup, its cast and its
        // listener setup.
        View view;
        // The quoted string only describes the binding and appears in the exception message when
        // the id is missing from the layout.
        target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Clickable views follow a three-step pattern: find the view as a plain View, cast it to
        // the field's type, then store it and attach a listener. The cast is separate because the
        // same View object is also needed for the listener field.
        view = Utils.findRequiredView(source, R.id.rlFollow, "field 'rlFollow' and method 'onViewClicked'");
        // castView throws if the view found under rlFollow is not a RoundLinearLayout, so the
        // layout and the activity field type must agree.
        target.rlFollow = Utils.castView(view, R.id.rlFollow, "field 'rlFollow'", RoundLinearLayout.class);
        view7f0a0780 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // debounced view is still being handled, so fast double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so the listener keeps the activity
                // reachable until unbind() removes it.
                target.onViewClicked(v);
            }
        });
        // The avatar image is both stored and clickable. Like every other clickable view here, it
        // shares onViewClicked with the rest.
        view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
        target.head = Utils.castView(view, R.id.head, "field 'head'", CircleImageView.class);
        view7f0a035d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no listener are fetched in one step with findRequiredViewAsType, which
        // combines the lookup and the type check.
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
        target.tvFollowTip = Utils.findRequiredViewAsType(source, R.id.tvFollowTip, "field 'tvFollowTip'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
        target.textView31 = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'textView31'", TextView.class);
        view = Utils.findRequiredView(source, R.id.certificate, "field 'certificate' and method 'onViewClicked'");
        target.certificate = Utils.castView(view, R.id.certificate, "field 'certificate'", StateButton.class);
        view7f0a015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", FlexboxLayout.class);
        // The brief text is an ExpandableTextView with its own click listener, so a tap on it also
        // reaches onViewClicked, with this view as the argument.
        view = Utils.findRequiredView(source, R.id.tvBrief, "field 'tvBrief' and method 'onViewClicked'");
        target.tvBrief = Utils.castView(view, R.id.tvBrief, "field 'tvBrief'", ExpandableTextView.class);
        view7f0a0953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The indicator and the pager are only stored here; any link between them has to be set up
        // by the activity after binding.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", ViewPager.class);
        // A StateButton cast like certificate; a mismatch between the layout and this type throws
        // at bind time, not at click time.
        view = Utils.findRequiredView(source, R.id.removeBlackout, "field 'removeBlackout' and method 'onViewClicked'");
        target.removeBlackout = Utils.castView(view, R.id.removeBlackout, "field 'removeBlackout'", StateButton.class);
        view7f0a0759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.followButton, "field 'followButton' and method 'onViewClicked'");
        target.followButton = Utils.castView(view, R.id.followButton, "field 'followButton'", RoundConstraintLayout.class);
        view7f0a02f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'onViewClicked'");
        target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", RoundFrameLayout.class);
        view7f0a00ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // otherLayout and llOther are separate fields bound to the ids otherLayout and ll_other,
        // so changing one in the layout does not affect the other.
        target.otherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'otherLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.concernedButton, "field 'concernedButton' and method 'onViewClicked'");
        target.concernedButton = Utils.castView(view, R.id.concernedButton, "field 'concernedButton'", RoundTextView.class);
        view7f0a01c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.ivBackGround, "field 'ivBackGround'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // The field name differs from the id name, app_bar_layout; only the id has to exist in the
        // layout.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.tvUid = Utils.findRequiredViewAsType(source, R.id.tvUid, "field 'tvUid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
        view7f0a0408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The rl_live id is bound to the rlLive field, and clicks on it are forwarded like the
        // others.
        view = Utils.findRequiredView(source, R.id.rl_live, "field 'rlLive' and method 'onViewClicked'");
        target.rlLive = Utils.castView(view, R.id.rl_live, "field 'rlLive'", RoundLinearLayout.class);
        view7f0a07b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three circular images are looked up separately from ivBack, ivSearch and ivMore,
        // and only the latter three get listeners.
        target.ivBackBg = Utils.findRequiredViewAsType(source, R.id.ivBackBg, "field 'ivBackBg'", CircleImageView.class);
        target.ivSearchBg = Utils.findRequiredViewAsType(source, R.id.ivSearchBg, "field 'ivSearchBg'", CircleImageView.class);
        target.ivMoreBg = Utils.findRequiredViewAsType(source, R.id.ivMoreBg, "field 'ivMoreBg'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        view7f0a0418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_attention, "field 'rlAttention' and method 'onViewClicked'");
        target.rlAttention = Utils.castView(view, R.id.rl_attention, "field 'rlAttention'", RoundLinearLayout.class);
        view7f0a0793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSmallPhoto = Utils.findRequiredViewAsType(source, R.id.iv_small_photo, "field 'ivSmallPhoto'", CircleImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
        // The field rlVerfity is bound to the id rl_vrefity; both spellings must be kept as they
        // are, or the lookup or the field assignment breaks.
        target.rlVerfity = Utils.findRequiredViewAsType(source, R.id.rl_vrefity, "field 'rlVerfity'", RoundLinearLayout.class);
        target.rlJob = Utils.findRequiredViewAsType(source, R.id.rl_job, "field 'rlJob'", RoundLinearLayout.class);
        target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_just_see, "field 'rlJustSee' and method 'onViewClicked'");
        target.rlJustSee = Utils.castView(view, R.id.rl_just_see, "field 'rlJustSee'", RoundLinearLayout.class);
        view7f0a07ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvWatch'", TextView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
        target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        // The id loading fills the spinKitView field.
        target.spinKitView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'spinKitView'", SpinKitView.class);
        // iv_copy is bound only for its click and has no field on the activity, so view7f0a0457
        // holds the only reference kept here.
        view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
        view7f0a0457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's view fields and removes the fourteen click listeners. Calling it a
     * second time throws instead of doing nothing.
     */
    @Override
    public void unbind() {
        // Reads into a local so the field can be nulled first and the clearing below still has the
        // activity to work on.
        PersonalCenterActivity target = this.target;
        // this.target is null only after an earlier unbind(), so this check catches a repeated
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected even if the activity object lives on;
        // every field assigned in the constructor is cleared here.
        target.vStatus = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rlFollow = null;
        target.head = null;
        target.tvFollow = null;
        target.tvFollowTip = null;
        target.tvFans = null;
        target.textView31 = null;
        target.certificate = null;
        target.nameLayout = null;
        target.tvBrief = null;
        target.magicIndicator = null;
        target.magicViewPager = null;
        target.removeBlackout = null;
        target.followButton = null;
        target.bottomLayout = null;
        target.otherLayout = null;
        target.concernedButton = null;
        target.ivBackGround = null;
        target.tvName = null;
        target.coordinatorLayout = null;
        target.appBarLayout = null;
        target.llTitle = null;
        target.tvUid = null;
        target.ivMore = null;
        target.rlLive = null;
        target.ivBackBg = null;
        target.ivSearchBg = null;
        target.ivMoreBg = null;
        target.ivSearch = null;
        target.rlAttention = null;
        target.ivSmallPhoto = null;
        target.ivAdd = null;
        target.tvTitleName = null;
        target.rlVerfity = null;
        target.rlJob = null;
        target.tvJobName = null;
        target.rlJustSee = null;
        target.tvWatch = null;
        target.tvLike = null;
        target.llOther = null;
        target.ivArrow = null;
        target.spinKitView = null;

        // Removing the listener breaks the link from the view to the anonymous listener and,
        // through it, to the captured activity. Nulling the field then drops this binding's own
        // reference to the view.
        view7f0a0780.setOnClickListener(null);
        view7f0a0780 = null;
        view7f0a035d.setOnClickListener(null);
        view7f0a035d = null;
        view7f0a015e.setOnClickListener(null);
        view7f0a015e = null;
        view7f0a0953.setOnClickListener(null);
        view7f0a0953 = null;
        view7f0a0759.setOnClickListener(null);
        view7f0a0759 = null;
        view7f0a02f5.setOnClickListener(null);
        view7f0a02f5 = null;
        view7f0a00ea.setOnClickListener(null);
        view7f0a00ea = null;
        view7f0a01c7.setOnClickListener(null);
        view7f0a01c7 = null;
        view7f0a0408.setOnClickListener(null);
        view7f0a0408 = null;
        view7f0a07b2.setOnClickListener(null);
        view7f0a07b2 = null;
        view7f0a0418.setOnClickListener(null);
        view7f0a0418 = null;
        view7f0a0793.setOnClickListener(null);
        view7f0a0793 = null;
        view7f0a07ae.setOnClickListener(null);
        view7f0a07ae = null;
        // The copy view has no activity field, so this is the only place its listener is detached.
        view7f0a0457.setOnClickListener(null);
        view7f0a0457 = null;
    }
}
