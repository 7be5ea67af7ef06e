// Stand-in for NetEase Yidun QuickLogin's authorization page (the SDK's own screen, root view
// rl_quick_login_root): shows the masked number with a one-key login button and "other ways"; the choice
// goes back to QuickLogin.onePass's listener, and back counts as another way.
package com.netease.nis.quicklogin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class QuickLoginActivity extends Activity {
    public static final String EXTRA_MASKED_NUMBER = "masked_number";

    private QuickLogin quickLogin;
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quickLogin = QuickLogin.current();
        boolean en = "en".equals(Locale.getDefault().getLanguage());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView number = new TextView(this);
        number.setText(getIntent().getStringExtra(EXTRA_MASKED_NUMBER));
        number.setTextSize(24);
        Button login = new Button(this);
        login.setText(en ? "Sign in with this number" : "本机号码一键登录");
        login.setOnClickListener(v -> answer(true));
        TextView other = new TextView(this);
        other.setText(en ? "Other ways to sign in" : "其他登录方式");
        other.setOnClickListener(v -> answer(false));
        root.addView(number);
        root.addView(login);
        root.addView(other);
        setContentView(root);
    }

    private void answer(boolean login) {
        if (!answered) {
            answered = true;
            quickLogin.onAuthorized(login);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }
}
