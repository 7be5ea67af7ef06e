/*
 * Lets the user edit their signature and saves it on the server. start() opens the screen for a
 * result with the current signature. initData() adds a line filter, keeps the clear button,
 * counter and toolbar colour in step with the text, and cuts the text back when it goes over the
 * allowed lines. modify() sends the trimmed signature and, on success, returns it to the caller
 * with RESULT_OK before closing.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.request.InfoRequest;
import com.dalretro.lanlinghui.utils.MoreLineInputFilter;
import com.dalretro.lanlinghui.widget.OverLineEditView;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.utils.MyUtil;

public class ChangeSignatureActivity extends BaseActivity {
    /**
     * Intent extra key for the signature the caller passes in.
     */
    private static final String CHANGE_SIGNATURE = "change_signature";
    /**
     * Result extra key under which the saved signature is returned.
     */
    public static final String CHANGE_SIGNATURE_DATA = "change_signature_data";
    /**
     * Request code for startActivityForResult, so the caller can match this screen's result.
     */
    public static final int CHANGE_SIGNATURE_REQUEST_CODE = 0x1f;
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.etText)
    OverLineEditView etText;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvNum)
    TextView tvNum;

    public static void start(Activity activity, String defaultSignature) {
        Intent intent = new Intent(activity, ChangeSignatureActivity.class);
        intent.putExtra(CHANGE_SIGNATURE, defaultSignature);
        activity.startActivityForResult(intent, CHANGE_SIGNATURE_REQUEST_CODE);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_change_signature;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        showSoftInputFromWindow(etText);
        String defaultSignature = getIntent().getStringExtra(CHANGE_SIGNATURE);

        // The same check as for nicknames: the trimmed text must have at least two characters, or
        // a tip is shown.
        titleToolBar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    if (text.length() >= 2) {
                        InfoRequest request = new InfoRequest();
                        request.setSignature(text);
                        modify(request);
                    } else {
                        ToastUtil.showToast(getString(R.string.setup_signature_tip));
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.setup_signature_tip));
                }
            }
        });
        // Keeps the field's first existing filter and adds MoreLineInputFilter after it. The field
        // must already have at least one filter, or reading index 0 throws.
        etText.setFilters(new InputFilter[]{etText.getFilters()[0], new MoreLineInputFilter()});
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE, so the clear button keeps its space and the layout
                // does not shift.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }

                if (s.length() >= 2) {
                    titleToolBar.getTvRight().setTextColor(ContextCompat.getColor(ChangeSignatureActivity.this, R.color.color_0b6));
                    MyUtil.checkLimitTip(ChangeSignatureActivity.this, s.toString(), 200);
                } else {
                    titleToolBar.getTvRight().setTextColor(ContextCompat.getColor(ChangeSignatureActivity.this, R.color.color_b2d));
                }

                // Raw length out of 200; unlike the nickname screen, the counter stays visible at
                // zero.
                tvNum.setText(s.length() + "/200");

            }
        });

        // Drop the last character when the text exceeds the allowed number of lines
        etText.setOnOverLineChangerListener(new OverLineEditView.OnOverLineChangerListener() {
            @Override
            public void onOverLine(boolean over) {
                if (over) {
                    // For example, with 5 characters, delete(4, 5) drops the fifth one. The text
                    // is then set again, and the cursor is put back at the end.
                    int lastInput = etText.getEditableText().length();
                    etText.setText(etText.getEditableText().delete(lastInput - 1, lastInput));
                    etText.setSelection(etText.getEditableText().length());
                    ToastUtil.showToast(getString(R.string.more_zhan_max_lines));
                }
            }
        });
        // Only null is skipped, so an empty string is still set, which also runs the watcher.
        if (defaultSignature != null) {
            etText.setText(defaultSignature);
            etText.setSelection(etText.length());
        }
        // Sets the counter even when no default was given, so it reads "0/200" at the start.
        tvNum.setText(etText.getText().length() + "/200");
    }

    /**
     * Sends only the signature; on success, the trimmed signature that was sent goes back to the
     * caller.
     */
    private void modify(InfoRequest request) {
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .infoPut(request)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Intent intent = new Intent();
                        intent.putExtra(CHANGE_SIGNATURE_DATA, request.getSignature());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ChangeSignatureActivity.this.onError(t);
                    }
                });
    }

    /**
     * Clearing runs the watcher, which hides the clear button and resets the counter.
     */
    @ClickLimit
    @OnClick(R.id.ivClear)
    public void onViewClicked() {
        etText.setText("");
    }
}
