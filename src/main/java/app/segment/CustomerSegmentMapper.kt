/*
 * Maps raw segment code strings to CustomerSegmentType values; both "00" and "MM" give
 * MASS_MARKET, and any unlisted string falls back to NULL, with matching being exact and
 * case-sensitive.
 */
package app.segment

import com.sc.core_model.enum_.CustomerSegmentType

/**
 * Mapper for customer segment type conversions
 */
object CustomerSegmentMapper {
    fun toSegmentType(value: String) = when (value) {
        "00", "MM" -> CustomerSegmentType.MASS_MARKET
        "EA" -> CustomerSegmentType.EASY_BANKING
        "EX" -> CustomerSegmentType.PREMIUM_BANKING
        "PV" -> CustomerSegmentType.PRIVATE_BANKING
        "PP" -> CustomerSegmentType.PRIORITY_PRIVATE
        "PB" -> CustomerSegmentType.PRIORITY_BANKING
        else -> CustomerSegmentType.NULL
    }


}
