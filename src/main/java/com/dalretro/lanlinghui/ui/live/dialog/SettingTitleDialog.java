/*
 * A bottom popup for editing a live room's title and saving it with livePut. onCreate fills the
 * editor with the title from setTitle. A text watcher enables the confirm button only while the
 * trimmed text is non-empty. Both the confirm button and the keyboard Done action call
 * reviseTitle. Success shows a toast and closes the dialog; failure logs the error and shows its
 * message, leaving the dialog open.
 */
package com.dalretro.lanlinghui.ui.live.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elvishew.xlog.XLog;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.live.request.CreateLiveReq;
import com.dalretro.txlive.MyEditText;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.ToastUtil;
import com.ui.roundview.RoundTextView;

public class SettingTitleDialog<Event> extends BottomPopupView {
    /**
     * Enabled and recoloured by the text watcher according to whether the trimmed input is blank.
     */
    private RoundTextView tvSure;
    private final int liveId;
    private final LifecycleProvider<Event> mLifecycleProvider;
    private MyEditText liveEdit;
    /**
     * Must be set with setTitle before onCreate. onCreate calls liveTitle.length(), so a null
     * value would throw there.
     */
    private String liveTitle;

    public SettingTitleDialog(Context context, int liveId, LifecycleProvider<Event> lifecycleProvider) {
        super(context);
        this.liveId = liveId;
        this.mLifecycleProvider = lifecycleProvider;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        liveEdit = findViewById(R.id.live_edit);
        tvSure = findViewById(R.id.tvSure);
        liveEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled. Returning false for other actions or blank text
                // lets the editor apply its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String title = liveEdit.getEditableText().toString().trim();
                    // Only blankness is checked here; the text is sent as typed, after trimming.
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.please_input_live_title_5_30_words));
                        return false;
                    }
                    reviseTitle(title);
                    return true;
                }
                return false;
            }
        });
        // This path has no blank check of its own. It relies on the watcher keeping the button
        // disabled while the text is blank.
        tvSure.setOnClickListener(v -> reviseTitle(liveEdit.getEditableText().toString().trim()));
        liveEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed length, so input of only spaces, such as "   ", disables the
                // button.
                if (s.toString().trim().length() > 0) {
                    tvSure.setClickable(true);
                    tvSure.setEnabled(true);
                    tvSure.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
                } else {
                    tvSure.setClickable(false);
                    tvSure.setEnabled(false);
                    tvSure.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_b2d));
                }
            }
        });
        // setText fires the watcher, so the button state matches the initial title: an empty title
        // starts with the button disabled.
        liveEdit.setText(liveTitle);
        // Places the cursor at the end. With a 12-character title the selection index is 12.
        liveEdit.setSelection(liveTitle.length());
    }

    public void setTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }


    /**
     * The parameter shadows the field, so a successful save does not update the stored liveTitle.
     */
    private void reviseTitle(String liveTitle) {
        CreateLiveReq req = new CreateLiveReq();
        req.setLiveTitle(liveTitle);
        RetrofitManager.getRetrofitManager()
                .getLiveService()
                .livePut(liveId, req)
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.modification_completed));
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base subscriber's error handling runs first, then the message is
                        // logged and shown.
                        super.onError(throwable);
                        XLog.e(throwable.getMessage());
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_setting_title;
    }
}
