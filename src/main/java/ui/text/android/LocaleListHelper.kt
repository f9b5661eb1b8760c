/*
 * Turns a LocaleListWrapper into a platform LocaleList, either wrapped in a LocaleSpan or assigned
 * to a TextPaint2's text locales; both paths unwrap each entry's locale to its Java Locale and
 * keep the list order.
 */
package ui.text.android

import android.os.Build
import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.compose.ui.text.intl.AndroidLocale
import app.locale.LocaleListWrapper
import ui.text.platform.TextPaint2

@RequiresApi(Build.VERSION_CODES.N)
internal object LocaleListHelper {
    @DoNotInline
    fun toLocaleSpan(localeList: LocaleListWrapper): Any {
        // The cast throws ClassCastException for any entry whose locale is not an AndroidLocale.
        val locales = localeList.map {
            (it.locale as AndroidLocale).javaLocale
        }.toTypedArray()
        return LocaleSpan(LocaleList(*locales))
    }

    @DoNotInline
    fun applyLocales(textPaint: TextPaint2, localeList: LocaleListWrapper) {
        val locales = localeList.map {
            (it.locale as AndroidLocale).javaLocale
        }.toTypedArray()
        textPaint.textLocales = LocaleList(*locales)
    }
}
