/*
 * Holds an epoch-millisecond value and renders it as text in many fixed or caller-chosen patterns,
 * mostly with pattern strings decoded at run time through StringLookup. Nearly every public method
 * picks a pattern and locale and hands them to one of two private formatters: parseWithTimeZone,
 * built on the legacy SimpleDateFormat and TimeZone, or parseWithNewTimeZone, built on java.time
 * DateTimeFormatter and ZoneId. Both formatters, and the methods that format directly, return a
 * fixed decoded string when value compares equal to 0 instead of formatting the epoch. The
 * companion keeps pattern constants and a lookup that swaps patterns when the simplified Chinese
 * locale is current.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.LocaleConfig
import crypto.StringLookup
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateEntity(
    val value: Number,
    val format: String? = null,
    ) : Parcelable {

    /**
     * Uses the stored format as the pattern, or a decoded default when it is null, so the output
     * otherwise depends on what the creator of this instance supplied.
     */
    fun formatDate(locale: Locale = LocaleConfig.current.locale): String {
        return parseWithNewTimeZone(format ?: StringLookup.decode(40598), locale = locale)
    }

    /**
     * Custom format for E-statement date depending on locale.
     */
    fun formatDateBasedOnEStatement(locale: Locale = LocaleConfig.current.locale): String {
        // The locale's language is compared with the lowercased text of Language.ZH_HK, so only
        // the language part of the locale decides this branch. A matching locale is formatted with
        // Locale.CHINESE rather than the caller's locale.
        return when {
            locale.language == Language.ZH_HK.toString().lowercase() -> {
                parseWithNewTimeZone(StringLookup.decode(40583), locale = Locale.CHINESE)
            }
            // Matched case-insensitively against a decoded code and formatted with Locale.ENGLISH.
            // Every other locale keeps the caller's own locale with a third pattern.
            StringLookup.decode(40584).equals(locale.language, ignoreCase = true) -> {
                parseWithNewTimeZone(StringLookup.decode(40586), locale = Locale.ENGLISH)
            }
            else -> {
                parseWithNewTimeZone(StringLookup.decode(40587), locale = locale)
            }
        }
    }

    /**
     * Has the same three-way branch as the e-statement method but uses its own set of decoded
     * patterns.
     */
    fun formatDateBasedOnLocale(locale: Locale = LocaleConfig.current.locale): String {
        return when {
            locale.language == Language.ZH_HK.toString().lowercase() -> {
                parseWithNewTimeZone(StringLookup.decode(40591), locale = Locale.CHINESE)
            }
            StringLookup.decode(40592).equals(locale.language, ignoreCase = true) -> {
                parseWithNewTimeZone(StringLookup.decode(40594), locale = Locale.ENGLISH)
            }
            else -> {
                parseWithNewTimeZone(StringLookup.decode(40595), locale = locale)
            }
        }
    }

    /**
     * Pinning Locale.US keeps month and day names stable whatever the device locale is.
     */
    fun formatDateByPattern(): String = formatDateByPattern(Locale.US)

    fun formatDateByPattern(locale: Locale): String {
        // A null format falls back to a decoded default pattern. An empty string is kept and
        // passed through as it is.
        val patternWithTimeZone = format ?: StringLookup.decode(40598)
        return parseWithNewTimeZone(patternWithTimeZone, locale = locale)
    }

    fun formatDateForDueDate(): String {
        // Reads LocaleConfig.current.locale directly, so the result cannot be steered by a locale
        // argument. Every other language takes the English day and month form.
        return if (LocaleConfig.current.locale.language == Language.ZH_HK.toString().lowercase()) {
            parseWithNewTimeZone(StringLookup.decode(40601), locale = Locale.CHINESE)
        } else {
            formatDateToDDMMM()
        }
    }

    fun formatDateTime(): String {
        if (value.toLong() == 0L) {
            return StringLookup.decode(40602)
        }
        val date = java.sql.Date(value.toLong())
        // The pattern is format followed by a decoded
        // string. It is formatted with the current locale and an explicitly set decoded time zone.
        val fmt = SimpleDateFormat(
            this.format.orEmpty() + StringLookup.decode(40603),
            LocaleConfig.current.locale
        )
        fmt.timeZone = TimeZone.getTimeZone(StringLookup.decode(40604))
        return fmt.format(date)
    }

    fun formatDateTimeForInstalments(): String {
        // Any Throwable raised while formatting or replacing, such as an invalid pattern, is
        // turned into a decoded fallback string. The two replace calls run in order on the
        // formatted text, so the second one also sees what the first produced.
        return try {
            parseWithNewTimeZone(this.format).replace(
                StringLookup.decode(40606), StringLookup.decode(40607)
            ).replace(StringLookup.decode(40608), StringLookup.decode(40609))
        } catch (ex: Throwable) {
            StringLookup.decode(40610)
        }

    }

    fun formatDateTimeProfile(): String {
        if (value.toLong() == 0L) {
            return StringLookup.decode(40611)
        }
        val date = java.sql.Date(value.toLong())
        // Both a null and an empty format fall back to a decoded pattern here, unlike
        // formatDateByPattern.
        val fmt = SimpleDateFormat(
            if (format.isNullOrEmpty()) StringLookup.decode(40612) else format,
            LocaleConfig.current.locale
        )
        // A fresh DateFormatSymbols is built for each call, so overriding amPmStrings affects only
        // this formatter. Index 0 replaces the AM marker and index 1 replaces the PM marker.
        val dateFormatSymbols = DateFormatSymbols(LocaleConfig.current.locale)
        dateFormatSymbols.amPmStrings = arrayOf(StringLookup.decode(40613), StringLookup.decode(40614))
        fmt.dateFormatSymbols = dateFormatSymbols
        fmt.timeZone = TimeZone.getTimeZone(StringLookup.decode(40615))
        return fmt.format(date)
    }

    fun formatDateToDDMMM(): String {
        return parseWithNewTimeZone(StringLookup.decode(40618), locale = Locale.ENGLISH)
    }

    fun formatDateToDMMM(): String {
        return parseWithNewTimeZone(StringLookup.decode(40620), locale = Locale.ENGLISH)
    }

    /**
     * Both defaults can be overridden, letting callers render the same pattern in another zone or
     * language.
     */
    fun formatDateToEdMMMyyyy(
        timezone: TimeZone = TimeZone.getTimeZone(StringLookup.decode(40563)),
        locale: Locale = Locale.ENGLISH
    ): String {
        return parseWithTimeZone(StringLookup.decode(40623), timezone, locale)
    }

    fun formatDateToEddMMMyyyy(): String {
        return parseWithTimeZone(StringLookup.decode(40624))
    }

    fun formatDateToMMMyy(): String {
        return parseWithNewTimeZone(StringLookup.decode(40625))
    }

    fun formatDateToMMYY(): String {
        return parseWithTimeZone(StringLookup.decode(40626))
    }

    fun formatDateToYYYYMMDD(): String {
        return parseWithTimeZone(StringLookup.decode(40627))
    }

    // Days 11 to 13 keep the default suffix regardless of their last digit
    private fun getDayOfMonthSuffix(n: Int): String {
        return if (n in 11..13) {
            StringLookup.decode(40566)
        } else when (n % 10) {
            1 -> StringLookup.decode(40569)
            2 -> StringLookup.decode(40568)
            3 -> StringLookup.decode(40567)
            else -> StringLookup.decode(40566)
        }
    }

    fun formatDateTodMMMyyyOrCorrespondingZH(locale: Locale = LocaleConfig.current.locale): String {
        // The choice between the two patterns follows the locale that is passed in, and that
        // locale is also used for formatting.
        return parseWithNewTimeZone(
            if (locale.language == Language.ZH_HK.toString().lowercase())
                StringLookup.decode(40630) else StringLookup.decode(40631),
            locale = locale
        )
    }

    fun formatDateTodMMMyyyy(locale: Locale = LocaleConfig.current.locale): String {
        return parseWithNewTimeZone(StringLookup.decode(40633), locale = locale)
    }

    fun formatDateToddMMMyyyy(): String {
        return parseWithTimeZone(StringLookup.decode(40634))
    }

    fun formatDateToddMMMyyyyOrCorrespondingZH(): String {
        // Uses the legacy formatter with its default zone and the current locale.
        return parseWithTimeZone(
            if (LocaleConfig.current.locale.language == Language.ZH_HK.toString()
                    .lowercase()
            ) StringLookup.decode(40636) else StringLookup.decode(40637)
        )
    }

    fun formatDateToyyyyMMddTHHmmssSSSZ(): String {
        return parseWithTimeZone(StringLookup.decode(40638))
    }

    fun formatTime(): String {
        return parseWithTimeZone(StringLookup.decode(40639))
    }

    fun formatToPatternHHMMSSDDMMYYYY(): String {
        if (value.toLong() == 0L) {
            return StringLookup.decode(40640)
        }
        val date = java.sql.Date(value.toLong())
        // Like formatDateTime, sets its own decoded zone instead of relying on parseWithTimeZone's
        // default.
        val fmt = SimpleDateFormat(
            StringLookup.decode(40641),
            LocaleConfig.current.locale
        )
        fmt.timeZone = TimeZone.getTimeZone(StringLookup.decode(40642))
        return fmt.format(date)
    }

    /**
     * Unlike the formatters, it has no zero check and uses the default Calendar zone and locale,
     * so field reads depend on the device settings.
     */
    fun getCalender(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = value.toLong()
        return calendar
    }

    fun getDay(): String {
        if (value.toLong() == 0L) {
            return StringLookup.decode(40644)
        }
        // day.toInt() needs the decoded pattern to yield only digits. Any other output would throw
        // NumberFormatException.
        val day = parseWithTimeZone(StringLookup.decode(40646), locale = Locale.ENGLISH)
        return day + getDayOfMonthSuffix(day.toInt())
    }

    fun getMonth(): String {
        return parseWithTimeZone(StringLookup.decode(40648), locale = Locale.ENGLISH)
    }

    fun getMonthAndDay(): String {
        val month = getMonth()
        val day = getDay()
        // When value compares equal to 0, getDay returns its fallback. trim then removes
        // whitespace left at either end of the joined text.
        return (month + StringLookup.decode(40649) + day).trim()
    }

    fun getWeekDay(): String {
        if (value.toLong() == 0L) {
            return StringLookup.decode(40650)
        }
        val date = java.sql.Date(value.toLong())
        // No time zone is set here, so the weekday follows the JVM default zone rather than the
        // decoded zones the other methods use.
        return SimpleDateFormat(StringLookup.decode(40651), Locale.ENGLISH).format(date)
    }

    fun getYear(): String {
        return parseWithTimeZone(StringLookup.decode(40654), locale = Locale.ENGLISH)
    }

    private fun parseWithTimeZone(
        pattern: String?,
        timeZone: TimeZone = TimeZone.getTimeZone(StringLookup.decode(40576)),
        locale: Locale = LocaleConfig.current.locale
    ): String {
        if (value.toLong() == 0L) {
            return StringLookup.decode(40574)
        }
        val date = java.sql.Date(value.toLong())
        // SimpleDateFormat is created on every call, so no formatter instance is shared between
        // threads.
        val fmt = SimpleDateFormat(pattern, locale)
        fmt.timeZone = timeZone
        return fmt.format(date)
    }

    private fun parseWithNewTimeZone(
        pattern: String?,
        newTimezone: ZoneId = ZoneId.of(StringLookup.decode(40572)),
        locale: Locale = LocaleConfig.current.locale
    ): String {
        if (value.toLong() == 0L) {
            return StringLookup.decode(40570)
        }

        val instant = Instant.ofEpochMilli(value.toLong())
        // DateTimeFormatter.ofPattern throws when the pattern is invalid. withZone is required
        // because an Instant holds no zone fields to format.
        val formatter = DateTimeFormatter.ofPattern(pattern)
            .withZone(newTimezone)
            .withLocale(locale)
        return formatter.format(instant)
    }

    companion object {

        /**
         * Pattern constants are written out literally, unlike the decoded ones above. The CJK
         * characters in the ZH_HK patterns are not pattern letters, so both formatter APIs print
         * them as literal text.
         */
        const val PATTERN_dd_MM_yyyy: String = "dd/MM/yyyy"
        const val PATTERN_D_MMM_YYYY: String = "d MMM yyyy"
        const val PATTERN_HH_MM_SS_DD_MM_yyyy: String = "HH:mm:ss, dd/MM/yyyy"
        /**
         * Produces 12-hour hours and minutes followed by the am/pm marker.
         */
        const val PATTERN_MMM_DD_yyyy_HH_SS_APM: String = "MMM dd, yyyy hh:mm a"
        const val PATTERN_E_D_MMM_YYYY: String = "E, d MMM yyyy"
        const val PATTERN_EEE_DD_MMM_YYYY: String = "EEE, dd MMM yyyy"
        const val PATTERN_ZH_HK_CC_DUE: String = "M月d日"
        const val PATTERN_ZH_HK_ESTATEMENT: String = "yyyy年M月"
        const val PATTERN_ZH_HK_YYYY_M_D: String = "yyyy年M月d日"

        const val SG_TIMEZONE_ID = "Asia/Singapore"

        /**
         * Patterns replaced by another pattern when the simplified Chinese locale is active.
         */
        private val formatMap: Map<String, String> = mapOf(
            StringLookup.decode(40539) to StringLookup.decode(40540),
            StringLookup.decode(40541) to StringLookup.decode(40542),
            StringLookup.decode(40543) to StringLookup.decode(40544),
            StringLookup.decode(40545) to StringLookup.decode(40546),
            StringLookup.decode(40547) to StringLookup.decode(40546),
            StringLookup.decode(40548) to StringLookup.decode(40546),
            StringLookup.decode(40549) to StringLookup.decode(40550),
            StringLookup.decode(40551) to StringLookup.decode(40550),
            StringLookup.decode(40552) to StringLookup.decode(40553),
            StringLookup.decode(40554) to StringLookup.decode(40555),
            StringLookup.decode(40556) to StringLookup.decode(40557),
            StringLookup.decode(40558) to StringLookup.decode(40559),
            StringLookup.decode(40560) to StringLookup.decode(40561),
        )

        fun mapFormatForDualLanguage(format: String): String {
            // A replacement happens only when the format is a known key and the current language
            // matches the lowercased text of Language.ZH_CN. In every other case the input comes
            // back unchanged.
            return if (formatMap.containsKey(format) && LocaleConfig.current.locale.language == Language.ZH_CN.toString()
                    .lowercase()) {
                formatMap[format] ?: format
            } else format
        }

    }
}
