/*
 * An attached popup that offers pin or unpin and delete actions for one conversation in the list.
 * onCreate builds the list adapter and fills it with the actions from initPopMenuAction.
 * setConversationInfo records which conversation and row the popup refers to, and relabels the pin
 * item to match that conversation's pinned state. A tapped row runs that action's click listener
 * with the stored index and conversation, which forwards to the registered ConversationListener,
 * and then closes the popup.
 */
package com.dalretro.lanlinghui.ui.message.dialog;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.dalretro.lanlinghui.R;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationDialog extends AttachPopupView {

    private final Activity activity;
    /**
     * The same list is handed to the adapter, so a clicked adapter position indexes straight into
     * it. It is empty until initPopMenuAction runs, so setConversationInfo only relabels anything
     * once onCreate has executed.
     */
    private final List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;

    /**
     * Both values stay unset until setConversationInfo is called. A click hands them back
     * unchanged to the action listener.
     */
    private ConversationInfo conversationInfo;
    private int index;




    public ConversationDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView rv = findViewById(R.id.pop_menu_list);
        mConversationPopAdapter = new PopDialogAdapter();
        rv.setAdapter(mConversationPopAdapter);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The popup is dismissed after every click, including when the action has no listener.
        mConversationPopAdapter.setOnItemClickListener((adapter, view, position) -> {
            PopMenuAction action = mConversationPopActions.get(position);
            if (action.getActionClickListener() != null) {
                action.getActionClickListener().onActionClick(index, conversationInfo);
            }
            dismiss();
        });
        // The actions must be built before setList so that the adapter receives the filled list.
        initPopMenuAction();
        mConversationPopAdapter.setList(mConversationPopActions);
    }

    private ConversationListener conversationListener;



    /**
     * Builds two actions, pin first and then delete, which fixes their row order. Clearing before
     * addAll keeps a second onCreate from duplicating rows.
     */
    private void initPopMenuAction() {

        List<PopMenuAction> conversationPopList = new ArrayList<>();
        PopMenuAction top = new PopMenuAction();
        top.setActionName(getResources().getString(R.string.chat_top));
        top.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                if (conversationListener != null) {
                    // data is the conversationInfo field passed in by the click handler in
                    // onCreate, so the cast matches. Nothing is called if no ConversationListener
                    // was set.
                    conversationListener.onConversationTop(position, (ConversationInfo)data);
                }
            }
        });
        conversationPopList.add(top);

        PopMenuAction delete = new PopMenuAction();
        delete.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                if (conversationListener != null) {
                    conversationListener.onConversationDelete(position, (ConversationInfo)data);
                }
            }
        });
        delete.setActionName(getResources().getString(R.string.chat_delete));
        conversationPopList.add(delete);

        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopList);
    }

    /**
     * Matches actions by their current label text. For example, with isTop() true the chat_top row
     * becomes quit_chat_top, and with isTop() false it is switched back. The delete row never
     * matches either label, so it stays unchanged.
     */
    public void setConversationInfo(int index, ConversationInfo conversationInfo) {
        this.index=index;
        this.conversationInfo = conversationInfo;
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
    }

    public void setConversationListener(ConversationListener conversationListener) {
        this.conversationListener = conversationListener;
    }

    public interface ConversationListener {

        void onConversationTop(int index,ConversationInfo conversationInfo);
        void onConversationDelete(int index,ConversationInfo conversationInfo);
    }

    /**
     * This layout must contain pop_menu_list, because onCreate looks it up and uses it without a
     * null check.
     */
    @Override protected int getImplLayoutId() {
        return R.layout.message_dialog_conversation_list;
    }

}
