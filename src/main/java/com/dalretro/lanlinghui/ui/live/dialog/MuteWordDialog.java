/*
 * Bottom popup for editing a live room's blocked-word list, shown as removable chips followed by
 * an add button. Each showing reloads the list from the server into muteWords and redraws the
 * chips. Adding a word through the input popup, or tapping a chip's clear button, changes
 * muteWords and calls putData. putData saves the whole set, broadcasts it to the room and reloads.
 * The loaded flag lets a save go out only after a successful load; after a failed load, an edit
 * triggers a reload instead of sending the local set.
 */
package com.dalretro.lanlinghui.ui.live.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.ui.live.view.BottomLiveAnchorView;
import com.dalretro.txlive.common.widget.InputCommentDialog;
import com.dalretro.txlive.mlvb.MLVBLiveRoom;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MuteWordDialog<Event> extends BottomPopupView {

    FlexboxLayout flexboxLayout;

    /**
     * 禁言词
     */
    private final Set<String> muteWords = new HashSet<>();
    private final LifecycleProvider<Event> mLifecycleProvider;
    private InputCommentDialog inputCommentDialog;
    private final int liveId;
    private BasePopupView inputCommentPopup;
    private MLVBLiveRoom mlvbLiveRoom;
    /**
     * True only after the latest load succeeded; any load failure clears it.
     */
    private boolean loaded;

    public MuteWordDialog(Context context, int liveId, LifecycleProvider<Event> lifecycleProvider) {
        super(context);
        this.liveId = liveId;
        this.mLifecycleProvider = lifecycleProvider;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        flexboxLayout = findViewById(R.id.flex_box);
        // Shared room instance, used to broadcast the word list after a successful save.
        mlvbLiveRoom = MLVBLiveRoom.sharedInstance();

        // The cast requires this popup to be built with an Activity context.
        inputCommentDialog = new InputCommentDialog((Activity) getContext());
        inputCommentDialog.setHint(getResources().getString(R.string.live_mute_add_word));
        inputCommentDialog.setListener(comment -> {
            // Empty input adds nothing but still goes through putData, so it still saves, or
            // reloads if not loaded. A duplicate word collapses into the set.
            if (!TextUtils.isEmpty(comment)) {
                muteWords.add(comment);
            }
            putData();
        });
        // Built once here; the add chip in showData shows it.
        inputCommentPopup = new XPopup.Builder(getContext())
                .autoFocusEditText(true)
                .isRequestFocus(true)
                .autoOpenSoftInput(true)
                .asCustom(inputCommentDialog);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The list is fetched again on every showing, so chips reflect the server list each time
        // the popup opens.
        loadData();
    }

    private void loadData() {
        RetrofitManager.getRetrofitManager().getLiveService()
                .getBlockWordList(liveId)
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> words) throws Exception {
                        muteWords.clear();
                        muteWords.addAll(words);
                        loaded = true;
                        // Hands a copy of the freshly loaded set to the anchor view's static block
                        // list.
                        BottomLiveAnchorView.setBlockList(new ArrayList<>(muteWords));
                        showData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On load failure the chips are cleared, leaving only the add button.
                        // Saving waits until a load has succeeded.
                        loaded = false;
                        muteWords.clear();
                        showData();
                    }
                });
    }

    private void putData() {
        if (!loaded) {
            loadData();
            // The reload replaces muteWords with the server list (or empties it on failure), so
            // the word just added or removed is not kept.
            return;
        }
        HashMap<String, List<String>> data = new HashMap<>();
        // The whole set is sent under "words", not just the change; its order follows HashSet
        // iteration.
        data.put("words", new ArrayList<>(muteWords));
        RetrofitManager.getRetrofitManager().getLiveService()
                .updateBlockWordList(liveId, data)
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseJson) throws Exception {
                        // Words joined with ';' and broadcast to the room
                        StringBuilder sb = new StringBuilder();
                        if (muteWords != null) {
                            for (String item : muteWords) {
                                sb.append(item).append(";");
                            }
                            // Drops the trailing ';': {"a", "b"} builds "a;b;" and becomes "a;b",
                            // and an empty set stays "".
                            sb = new StringBuilder(sb.length() > 1 ? sb.substring(0, sb.length() - 1) : "");
                        }
                        // Sends the joined list to the room as the custom command
                        // "updateBlockList", with null passed as the callback.
                        mlvbLiveRoom.sendRoomCustomMsg("updateBlockList", sb.toString(), null);
                        // Reloads after a successful save so the chips and the loaded flag follow
                        // the server's list.
                        loadData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Save failed: reload so the chips match the server list again.
                        loadData();
                    }
                });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    private void showData() {
        // Rebuilds every chip from muteWords on each call; the add button is always appended last.
        flexboxLayout.removeAllViews();
        for (String word : muteWords) {
            View childView = View.inflate(getContext(), R.layout.live_dialog_item_mute_word, null);
            View clearView = childView.findViewById(R.id.l_m_w_clear);
            clearView.setOnClickListener(v -> {
                // Each clear listener captures its own word, removes it from the set and saves at
                // once.
                muteWords.remove(word);
                putData();
            });
            TextView textView = childView.findViewById(R.id.l_m_word);
            textView.setText(word);
            flexboxLayout.addView(childView);
        }
        View childView = View.inflate(getContext(), R.layout.live_dialog_item_add_mute_word, null);
        childView.setOnClickListener(v -> inputCommentPopup.show());
        flexboxLayout.addView(childView);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_mute_word;
    }
}
