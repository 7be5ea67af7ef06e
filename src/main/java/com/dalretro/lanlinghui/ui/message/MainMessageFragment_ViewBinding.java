/*
 * Binds views of a MainMessageFragment's layout to its fields and sends clicks on eight of them to
 * the fragment's single clickMethod through ButterKnife's debouncing listener. The constructor
 * keeps each clickable view in a private field, because unbind needs those references to detach
 * the listeners again. unbind nulls the fragment's sixteen view fields, removes all eight
 * listeners and throws if called a second time.
 */
package com.dalretro.lanlinghui.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainMessageFragment_ViewBinding implements Unbinder {
    private MainMessageFragment target;

    /**
     * These references exist only so unbind can remove each click listener; two of them,
     * msgFriendView and searchBgView, have no fragment field at all.
     */
    private View msgAddView;
    private View msgInteractionView;
    private View msgSystemView;
    private View emptyBtnView;
    private View llGroupView;
    private View llHeaderView;
    private View msgFriendView;
    private View searchBgView;

    /**
     * Only this constructor exists, so source must be a root view whose subtree contains every id
     * below, or a required lookup throws.
     */
    public MainMessageFragment_ViewBinding(final MainMessageFragment target, View source) {
        this.target = target;

        // One scratch variable is reused for each lookup that also needs a click listener.
        View view;
        // msgAdd receives the found View without a cast, unlike the other clickable fields below.
        view = Utils.findRequiredView(source, R.id.msg_add, "field 'msgAdd' and method 'clickMethod'");
        target.msgAdd = view;
        msgAddView = view;
        // DebouncingOnClickListener ignores a click arriving before the reset posted by the
        // previous one, and that flag is shared by all such listeners, so a quick double tap
        // across these views runs clickMethod once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is a final parameter so the anonymous listener can capture it, and
                // clickMethod gets the tapped view, so it must tell the eight sources apart by id.
                target.clickMethod(v);
            }
        });
        // The conversation list is bound as a field only and gets no click listener.
        target.mConversationList = Utils.findRequiredViewAsType(source, R.id.conversation_list, "field 'mConversationList'", ConversationListLayout.class);
        view = Utils.findRequiredView(source, R.id.msg_interaction, "field 'msgInteraction' and method 'clickMethod'");
        // castView checks the already-found view against LinearLayout and throws on mismatch; the
        // listener below is set on that same view.
        target.msgInteraction = Utils.castView(view, R.id.msg_interaction, "field 'msgInteraction'", LinearLayout.class);
        msgInteractionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_system, "field 'msgSystem' and method 'clickMethod'");
        target.msgSystem = Utils.castView(view, R.id.msg_system, "field 'msgSystem'", LinearLayout.class);
        msgSystemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
        target.ivInteraction = Utils.findRequiredViewAsType(source, R.id.iv_interaction, "field 'ivInteraction'", ImageView.class);
        target.ivSystem = Utils.findRequiredViewAsType(source, R.id.iv_system, "field 'ivSystem'", ImageView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'tvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.empty_btn, "field 'emptyBtn' and method 'clickMethod'");
        target.emptyBtn = Utils.castView(view, R.id.empty_btn, "field 'emptyBtn'", RoundTextView.class);
        emptyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleToolBar'", TitleToolBar.class);
        target.tvUnReadGroup = Utils.findRequiredViewAsType(source, R.id.tv_unread_group, "field 'tvUnReadGroup'", TextView.class);
        target.tvUnReadInteraction = Utils.findRequiredViewAsType(source, R.id.tv_unread_interaction, "field 'tvUnReadInteraction'", TextView.class);
        target.tvUnReadSystem = Utils.findRequiredViewAsType(source, R.id.tv_unread_system, "field 'tvUnReadSystem'", TextView.class);
        // This view is bound as a CircleImageView, so the fragment can only treat it as an image
        // and not as text.
        target.tvUnReadHometown = Utils.findRequiredViewAsType(source, R.id.tv_unread_hometown, "field 'tvUnReadHometown'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.msg_group, "field 'llGroup' and method 'clickMethod'");
        target.llGroup = Utils.castView(view, R.id.msg_group, "field 'llGroup'", LinearLayout.class);
        llGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'clickMethod'");
        target.llHeader = Utils.castView(view, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        llHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
        // For msgFriend and searchBg the lookup is for the click listener only, so the view is
        // held nowhere but in this binding.
        view = Utils.findRequiredView(source, R.id.msg_friend, "method 'clickMethod'");
        msgFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_bg, "method 'clickMethod'");
        searchBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Same guard as in other bindings: a null target means unbind already ran, and a second
        // call throws.
        MainMessageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fragment fields are cleared first; the listener views are still held by this binding and
        // are handled after.
        target.msgAdd = null;
        target.mConversationList = null;
        target.msgInteraction = null;
        target.msgSystem = null;
        target.ivInteraction = null;
        target.ivSystem = null;
        target.llEmpty = null;
        target.tvEmpty = null;
        target.emptyBtn = null;
        target.titleToolBar = null;
        target.tvUnReadGroup = null;
        target.tvUnReadInteraction = null;
        target.tvUnReadSystem = null;
        target.tvUnReadHometown = null;
        target.llGroup = null;
        target.llHeader = null;

        // Removing each listener stops the view from keeping the anonymous listener, and through
        // it the fragment, alive; the private reference is then dropped.
        msgAddView.setOnClickListener(null);
        msgAddView = null;
        msgInteractionView.setOnClickListener(null);
        msgInteractionView = null;
        msgSystemView.setOnClickListener(null);
        msgSystemView = null;
        emptyBtnView.setOnClickListener(null);
        emptyBtnView = null;
        llGroupView.setOnClickListener(null);
        llGroupView = null;
        llHeaderView.setOnClickListener(null);
        llHeaderView = null;
        msgFriendView.setOnClickListener(null);
        msgFriendView = null;
        // searchBgView is the last of the eight clickable views, so after this line no view still
        // holds a listener from this binding.
        searchBgView.setOnClickListener(null);
        searchBgView = null;
    }
}
