/*
 * Lookup table from timezone abbreviations to strings that ZoneId.of can parse. Most entries are
 * region ids, while EST, MST and HST map to fixed UTC offsets.
 */
package app.common

/**
 * mapOf keeps declaration order, and get returns null for an abbreviation that is not listed, so
 * callers must handle unknown codes. Offset entries such as "-05:00" give a fixed zone with no
 * daylight saving, unlike the region ids.
 */
object TimeZoneAbbreviations {

    /**
     * Map timezone abbreviation to a Java timezone id or a UTC offset.
     */
    val zoneIdsByAbbreviation = mapOf(
        "SGT" to "Asia/Singapore",
        "ACT" to "Australia/Darwin",
        "AET" to "Australia/Sydney",
        "AGT" to "America/Argentina/Buenos_Aires",
        "ART" to "Africa/Cairo",
        "AST" to "America/Anchorage",
        "BET" to "America/Sao_Paulo",
        "BST" to "Asia/Dhaka",
        "CAT" to "Africa/Harare",
        "CNT" to "America/St_Johns",
        "CST" to "America/Chicago",
        "CTT" to "Asia/Shanghai",
        "EAT" to "Africa/Addis_Ababa",
        "ECT" to "Europe/Paris",
        "IET" to "America/Indiana/Indianapolis",
        "IST" to "Asia/Kolkata",
        "JST" to "Asia/Tokyo",
        "MIT" to "Pacific/Apia",
        "NET" to "Asia/Yerevan",
        "NST" to "Pacific/Auckland",
        "PLT" to "Asia/Karachi",
        "PNT" to "America/Phoenix",
        "PRT" to "America/Puerto_Rico",
        "PST" to "America/Los_Angeles",
        "SST" to "Pacific/Guadalcanal",
        "VST" to "Asia/Ho_Chi_Minh",
        "HKT" to "Asia/Hong_Kong",
        "EST" to "-05:00", // Eastern Standard Time (UTC-5)
        "MST" to "-07:00", // Mountain Standard Time (UTC-7)
        "HST" to "-10:00"  // Hawaii Standard Time (UTC-10)
    )
}
