/*
 * Formats dates for display in the time zone from LocaleConfig.current.timeZone. Patterns, locales
 * and suffixes come from an_2 strings and from the CommonConfigProvider supplied by Koin.
 * formatForCountry picks one of the two formatting paths by app name.
 */
package com.sc.core_util

import android.annotation.SuppressLint
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.LocaleConfig
import app.config5.CommonConfigProvider
import eqwhbtf.an_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ConfigDateFormat : KoinComponent {
    /**
     * Shared formatters; formatWithLocale sets the time zone and symbols on the formatter it
     * receives, so these keep whatever the last call set.
     */
    val dateFormat = SimpleDateFormat(an_2.a(2731), Locale.US)
    val timeFormat = SimpleDateFormat(an_2.a(2732), Locale.US)
    /**
     * Resolved lazily on the first value access, so Koin must already be started before any call
     * that reads the config.
     */
    private val configLazy = inject<CommonConfigProvider>()

    @SuppressLint("WeekBasedYear")
    fun formatInLocale(date: Date, env: String): String {
        val dateFormat1: DateFormat?
        if (env.lowercase(Locale.ROOT) == an_2.a(2734)) {
            val locale = Locale(an_2.a(2735), an_2.a(2736))
            dateFormat1 = SimpleDateFormat(an_2.a(2737), locale)
        } else {
            val locale = Locale.US
            dateFormat1 = SimpleDateFormat(an_2.a(2738), locale)
        }
        val timeZone = LocaleConfig.current.timeZone
        dateFormat1.timeZone = timeZone
        return dateFormat1.format(date)
    }

    fun formatWithLocale(
        date: Date,
        simpleDateFormat: SimpleDateFormat = dateFormat,
        locale: Locale = Locale.US,
        showCountry: Boolean = true
    ): String {
        val timeZone = LocaleConfig.current.timeZone
        simpleDateFormat.timeZone = timeZone
        val dateFormatSymbols = DateFormatSymbols.getInstance(locale)
        dateFormatSymbols.amPmStrings = arrayOf(an_2.a(2744), an_2.a(2745))
        simpleDateFormat.dateFormatSymbols = dateFormatSymbols
        val format: String = simpleDateFormat.format(date)
        // The suffix depends on both the feature flag and showCountry; if either one is false, the
        // fixed an_2.a(2748) string is appended instead.
        val body = if (configLazy.value.isFeatureEnabled() && showCountry) an_2.a(2746) +
            configLazy.value.countryCode + an_2.a(
                2747
            ) else an_2.a(2748)
        return format + body
    }

    fun formatForCountry(fullDate: Date): String {
        // Any other app name uses the shared dateFormat with Locale.US and adds no country code
        // suffix.
        return if (configLazy.value.appName == Country.HK.name) {
            formatInLocale(fullDate, configLazy.value.environment.lowercase(Locale.ROOT))
        } else {
            formatWithLocale(
                fullDate,
                showCountry = false
            )
        }
    }
}
