package com.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import com.luck.picture.lib.language.LanguageConfig
import java.util.Locale

/**
 * Switches the app language. The language is one of "zh", "en" or "system" (the device's own).
 */
object LanguageHelper {

    /**
     * @param attach true from attachBaseContext: the returned context carries the language and
     * nothing is stored. false when the user picks a language: it is stored in
     * [Settings.language_status] and applied to the given context's resources.
     * @param recreate when true and [context] is an activity, the activity is recreated so its
     * views pick up the new language.
     * @return the context to use (a configuration context when attaching).
     */
    @JvmStatic
    @JvmOverloads
    fun switchLanguage(context: Context, language: String?, attach: Boolean, recreate: Boolean = false): Context {
        val lang = if (language.isNullOrEmpty()) "zh" else language
        val locale = localeOf(lang)
        if (!attach) {
            Settings.language_status = lang
        }
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(LocaleList(locale))
        }
        return if (attach) {
            context.createConfigurationContext(configuration)
        } else {
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            if (recreate && context is Activity) {
                context.recreate()
            }
            context
        }
    }

    /**
     * The PictureSelector language code matching the stored language.
     */
    @JvmStatic
    fun getPictureLanguage(): Int {
        val locale = localeOf(Settings.language_status)
        return if (locale.language == Locale.ENGLISH.language) LanguageConfig.ENGLISH else LanguageConfig.CHINESE
    }

    private fun localeOf(language: String): Locale {
        return when (language) {
            "en" -> Locale.ENGLISH
            "zh" -> Locale.SIMPLIFIED_CHINESE
            else -> systemLocale()
        }
    }

    private fun systemLocale(): Locale {
        val config = Resources.getSystem().configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else {
            @Suppress("DEPRECATION")
            config.locale
        }
    }
}
