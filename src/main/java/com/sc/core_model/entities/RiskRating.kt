/*
 * The customer investment profile's risk rating; NO_CIP stands for a rating the client does not
 * know or the customer has none.
 */
package com.sc.core_model.entities

enum class RiskRating {
    RISK_AVERSE,
    CONSERVATIVE,
    MODERATE,
    MODERATELY_AGGRESSIVE,
    AGGRESSIVE,
    VERY_AGGRESSIVE,
    NO_CIP
}
