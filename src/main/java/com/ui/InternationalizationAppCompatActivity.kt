/*
 * Activity base that only wraps its base context with LanguageHelper.switchLanguage, without the
 * AppManager tracking or kick handling of InternationalizationActivity.
 */
package com.ui

import android.content.Context

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

abstract class InternationalizationAppCompatActivity : RxAppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            LanguageHelper.switchLanguage(
                newBase,
                Settings.language_status,
                true
            )
        )
    }
}
