package app.common

import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone

/**
 * Data class representing localization information for a specific market.
 * Stores the [locale] and [timeZone] of the market,
 * along with the [zoneId] for the timezone. Additionally, the [abbreviation] of the timezone is also stored.
 *
 * @param locale the [Locale] of the market
 * @param timeZone the [TimeZone] of the market
 * @param zoneId the [ZoneId] of the market
 * @param abbreviation the timezone abbreviation code
 */
data class MarketLocalization (
    var locale: Locale,
    val timeZone: TimeZone,
    val zoneId: ZoneId,
    val abbreviation: String,
)
