/*
 * GraphQL risk rating enum of the CIP profile (CipFields.riskRating); rawValue is the value the
 * schema uses (the entry's name). UNKNOWN__ stands for a value this client does not know.
 */
package com.sc.core_network.apollo.type

enum class RiskRatingDescription(val rawValue: String) {
    RISK_AVERSE("RISK_AVERSE"),
    CONSERVATIVE("CONSERVATIVE"),
    MODERATE("MODERATE"),
    MODERATELY_AGGRESSIVE("MODERATELY_AGGRESSIVE"),
    AGGRESSIVE("AGGRESSIVE"),
    VERY_AGGRESSIVE("VERY_AGGRESSIVE"),
    UNKNOWN__("UNKNOWN__"),
}
