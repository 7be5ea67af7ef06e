/*
 * Lets the user write an account appeal, showing a live character count out of 500 and colouring
 * the confirm button by whether any text is entered. Tapping the button wraps the text in a
 * one-entry map under "appealReason", turns it into a request body and sends it through the
 * account-appeal service call. On success a toast is shown and the page closes; on failure the
 * error goes to the subscriber's own handling and then to the activity's onError. The three view
 * fields are filled by the matching view-binding class, and no presenter is created.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

import java.util.HashMap;

/**
 * 账号申诉页面
 */
public class AccountAppealActivity extends BaseActivity {

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.tvLimit)
    TextView tvLimit;

    @BindView(R.id.tvSure)
    RoundTextView tvSure;


    /**
     * Opens the page with an explicit intent that carries no extras, so the page always starts
     * with an empty text box.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, AccountAppealActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Builds the counter from the current length, e.g. 12 typed characters give
                // "12/500".
                String text = s.length()+"/500";
                tvLimit.setText(text);

                // Uses the same empty test as the click handler, so the colour shows whether a tap
                // will send anything.
                if (s.length() > 0){
                    tvSure.getDelegate().setBackgroundColor(ContextCompat.getColor(AccountAppealActivity.this,R.color.color_0b6));
                }else {
                    tvSure.getDelegate().setBackgroundColor(ContextCompat.getColor(AccountAppealActivity.this,R.color.color_b2d));
                }

            }
        });

        tvSure.setOnClickListener(v -> {

            String appealReason = etContent.getText().toString();

            // An empty box sends nothing and gives no feedback; text of only spaces is not empty
            // and is sent as typed.
            if (!TextUtils.isEmpty(appealReason)){
                HashMap<String, String> map = new HashMap<>();
                map.put("appealReason",appealReason);

                // The shared service instance makes the request, and the response is passed
                // through the shared result handling bound to this activity before it reaches the
                // subscriber.
                RetrofitManager.getRetrofitManager().getMyService()
                        .accountAppeal(MyUtil.getRequestBody(map))
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object object) {
                                showToast(getString(R.string.appeal_success));
                                // Closing only here keeps the page and its typed text open when
                                // the request fails.
                                finish();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Forwards the error to the activity's own onError after the
                                // subscriber's default handling has run.
                                AccountAppealActivity.this.onError(t);
                            }
                        });
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created, because the page calls the service directly.
        return null;
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_account_appeal;
    }
}
