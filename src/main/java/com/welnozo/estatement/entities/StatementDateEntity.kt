/*
 * Holds an epoch-millisecond timestamp and renders it as text in Singapore time, and is parcelable
 * so it can pass between Android components. The language-aware formatters choose a pattern and
 * locale, then format through the threeten formatter. The ISO-style string and the day, month and
 * year properties go through SimpleDateFormat instead. Both paths treat zero as no date and return
 * an empty string.
 */
package com.welnozo.estatement.entities

import android.os.Parcelable
import com.sc.core_starter.i18n.Language
import sdk.LanguageHolder
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.parcelize.Parcelize
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter


@Parcelize
data class StatementDateEntity(
    val value: Number,
    val format: String? = null
) : Parcelable {
    companion object {
        const val PATTERN_ZH_HK_ESTATEMENT = "yyyy年M月"
        /**
         * Both formatting paths default to this zone, so 20:00 UTC on a month's last day renders
         * in the next month.
         */
        const val SG_TIMEZONE_ID = "Asia/Singapore"
    }

    /**
     * The default language is read on each call and throws when none is set; Chinese variants get
     * a year-month pattern, and all other languages get an English short month and year.
     */
    fun formatDateBasedOnEStatement(
        language: Language = LanguageHolder.currentLanguage
            ?: throw IllegalStateException("SDK not initialized, LanguageCode must be set!")
    ): String {
        return when (language) {
            Language.ZH_HK, Language.ZH_CN -> {
                return parseWithNewTimeZone(PATTERN_ZH_HK_ESTATEMENT, locale = Locale.CHINESE)
            }
            Language.EN -> {
                return parseWithNewTimeZone("MMM yyyy", locale = Locale.ENGLISH)
            }
            else -> {
                return parseWithNewTimeZone("MMM yyyy", locale = Locale.ENGLISH)
            }
        }
    }

    /**
     * Same language split as the month-year formatter, with the unpadded day of month added.
     */
    fun formatDateBasedOnLocale(
        language: Language = LanguageHolder.currentLanguage
            ?: throw IllegalStateException("SDK not initialized, LanguageCode must be set!")
    ): String {
        return when (language) {
            Language.ZH_HK, Language.ZH_CN -> {
                return parseWithNewTimeZone("yyyy年M月d日", locale = Locale.CHINESE)
            }
            Language.EN -> {
                return parseWithNewTimeZone("d MMM yyyy", locale = Locale.ENGLISH)
            }
            else -> {
                return parseWithNewTimeZone("d MMM yyyy", locale = Locale.ENGLISH)
            }
        }
    }

    /**
     * Uses the default locale and the Singapore offset, so Z prints +0800.
     */
    fun formatDateToyyyyMMddTHHmmssSSSZ(): String = parseWithTimeZone("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    /**
     * Unpadded day plus an English ordinal suffix; the zero check returns before toInt could meet
     * an empty string.
     */
    val day: String
        get() {
            if (value.toLong() == 0L) {
                return ""
            } else {
                val day = parseWithTimeZone("d", locale = Locale.ENGLISH)
                return day + getDayOfMonthSuffix(day.toInt())
            }
        }

    /**
     * English abbreviation whatever the current language.
     */
    val month: String
        get() {
            return parseWithTimeZone("MMM", locale = Locale.ENGLISH)
        }

    val year: String
        get() {
            return parseWithTimeZone("yyyy", locale = Locale.ENGLISH)
        }

    /**
     * 11 to 13 are checked first, because their last digits would otherwise give 11st, 12nd and
     * 13rd; 22 falls through to 22 % 10 = 2 and gets nd.
     */
    private fun getDayOfMonthSuffix(dayOfMonth: Int): String {
        return if (dayOfMonth in 11..13) {
            "th"
        } else {
            when (dayOfMonth % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
    }

    private fun parseWithNewTimeZone(
        pattern: String,
        zoneId: ZoneId = ZoneId.of(SG_TIMEZONE_ID),
        locale: Locale = Locale.getDefault()
    ): String {
        // A zero timestamp means no date is set
        if (value.toLong() == 0L) {
            return ""
        }

        val instant = Instant.ofEpochMilli(value.toLong())
        return DateTimeFormatter.ofPattern(pattern).withZone(zoneId).withLocale(locale).format(instant)
    }

    private fun parseWithTimeZone(
        pattern: String,
        zone: TimeZone = TimeZone.getTimeZone(SG_TIMEZONE_ID),
        locale: Locale = Locale.getDefault()
    ): String {
        if (value.toLong() == 0L) {
            return ""
        }
        // A new formatter on each call, since SimpleDateFormat keeps mutable state.
        val date = Date(value.toLong())
        val formatter = SimpleDateFormat(pattern, locale)
        formatter.timeZone = zone
        return formatter.format(date)
    }

    override fun describeContents(): Int {
        return 0
    }
}
