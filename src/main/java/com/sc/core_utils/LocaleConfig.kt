/*
 * Holds the app-wide market localization in a companion object. It starts as an English default
 * built when the class loads, and applyLocale replaces it. Each replacement also goes into the
 * state flow, so collectors receive it.
 */
package com.sc.core_utils

import app.common.MarketLocalization
import app.common.TimeZoneAbbreviations
import crypto.StringDecryptor
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import com.sc.retail.logger.Logger

class   LocaleConfig {
    companion object {

        var current = MarketLocalization(
            Locale.ENGLISH, TimeZone.getTimeZone(StringDecryptor.decrypt(32038)), ZoneId.of(
                StringDecryptor.decrypt(32038)
            ), StringDecryptor.decrypt(32041)
        )
            private set
        /**
         * A MutableStateFlow always holds a value, so collectors get the default localization
         * before any applyLocale call.
         */
        val state = MutableStateFlow(current)

        fun applyLocale(language: String, country: String, currency: String) {
            Logger.log(StringDecryptor.decrypt(14325))
            // The country is uppercased first, so "us" and "US" build the same Locale.
            val lan = Locale(language, country.uppercase())
            val tim: TimeZone
            val zod: ZoneId

            // Time zone and zone id are looked up by the currency code
            val asd = TimeZoneAbbreviations.zoneIdsByAbbreviation
            tim = TimeZone.getTimeZone(asd[currency])
            zod = ZoneId.of(asd[currency])

            val localization =
                MarketLocalization(locale = lan, timeZone = tim, zoneId = zod, abbreviation = currency)
            // current and state get the same object, so both report one localization.
            current = localization
            state.value = localization
        }
    }
}
