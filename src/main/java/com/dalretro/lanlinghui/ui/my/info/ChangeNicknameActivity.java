/*
 * Lets the user edit their nickname and saves it on the server. start() opens the screen for a
 * result with the current nickname. initData() fills the field, keeps the counter, clear button
 * and toolbar colour in step with the text, and checks the input when the toolbar's right button
 * is tapped. modify() sends the new nickname and, on success, returns it to the caller with
 * RESULT_OK before closing.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.utils.MyUtil;

public class ChangeNicknameActivity extends BaseActivity {

    /**
     * Intent extra key for the nickname the caller passes in; private because only start() and
     * initData() use it.
     */
    private static final String CHANGE_NIKE_NAME = "change_nike_name";
    /**
     * Result extra key under which the saved nickname is returned to the caller.
     */
    public static final String CHANGE_NIKE_NAME_DATA = "change_nike_name_data";
    /**
     * Request code passed to startActivityForResult, so the caller can tell this result apart in
     * onActivityResult.
     */
    public static final int CHANGE_NIKE_NAME_REQUEST_CODE = 0x1e;
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvNum)
    TextView tvNum;

    public static void start(Activity activity, String defaultNickName) {
        Intent intent = new Intent(activity, ChangeNicknameActivity.class);
        intent.putExtra(CHANGE_NIKE_NAME, defaultNickName);
        activity.startActivityForResult(intent, CHANGE_NIKE_NAME_REQUEST_CODE);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_change_nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The soft keyboard is shown at once so the user can type straight away.
        showSoftInputFromWindow(etText);
        String defaultNickName = getIntent().getStringExtra(CHANGE_NIKE_NAME);
        // Tapping the right toolbar button checks the trimmed text. Empty text, or fewer than two
        // characters, shows the same tip; for example, " a " trims to "a" (length 1) and is
        // rejected.
        titleToolBar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    if (text.length() >= 2) {
                        InfoRequest request = new InfoRequest();
                        request.setNickname(text);
                        modify(request);
                    } else {
                        ToastUtil.showToast(getString(R.string.setup_nickname_tip));
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.setup_nickname_tip));
                }
            }
        });
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included, out of 10.
                tvNum.setText(s.length() + "/10");
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    tvNum.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                    tvNum.setVisibility(View.GONE);
                }
                // The right button turns to the enabled colour at two characters. This uses the
                // untrimmed length, so two spaces look enabled but are still rejected on tap.
                if (s.length() >= 2) {
                    titleToolBar.getTvRight().setTextColor(ContextCompat.getColor(ChangeNicknameActivity.this, R.color.color_0b6));
                    MyUtil.checkLimitTip(ChangeNicknameActivity.this, s.toString(), 10);
                } else {
                    titleToolBar.getTvRight().setTextColor(ContextCompat.getColor(ChangeNicknameActivity.this, R.color.color_b2d));
                }

            }
        });

        // The watcher is added before the default text is set, so setText here runs it and updates
        // the counter, clear button and colour.
        if (!TextUtils.isEmpty(defaultNickName)) {
            etText.setText(defaultNickName);
            etText.setSelection(etText.length());
        }
        // Also runs when there is no default name and the watcher never fired, so the counter
        // reads "0/10" at the start.
        tvNum.setText(etText.getText().length() + "/10");
    }

    /**
     * Sends only the nickname. On success, the trimmed nickname that was sent is returned rather
     * than anything read from the response.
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
                        intent.putExtra(CHANGE_NIKE_NAME_DATA, request.getNickname());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The subscriber's own error handling runs first, then the activity's
                        // onError.
                        super.onError(t);
                        ChangeNicknameActivity.this.onError(t);
                    }
                });
    }


    /**
     * Clearing the text runs the watcher, which hides the clear button and the counter.
     */
    @ClickLimit
    @OnClick(R.id.ivClear)
    public void onViewClicked() {
        etText.setText("");
    }
}
