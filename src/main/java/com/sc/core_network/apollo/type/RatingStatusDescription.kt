/*
 * GraphQL rating status enum of the CIP profile (CipFields.ratingStatus); rawValue is the value the
 * schema uses (the entry's name). UNKNOWN__ stands for a value this client does not know.
 */
package com.sc.core_network.apollo.type

enum class RatingStatusDescription(val rawValue: String) {
    DRAFT("DRAFT"),
    PENDING_VALIDATION("PENDING_VALIDATION"),
    ACTIVE("ACTIVE"),
    REJECTED("REJECTED"),
    DEPRECATED("DEPRECATED"),
    EXPIRED("EXPIRED"),
    RETURNED("RETURNED"),
    PENDING_ACCEPTANCE("PENDING_ACCEPTANCE"),
    PROVISIONAL("PROVISIONAL"),
    EXPIRING_SOON("EXPIRING_SOON"),
    UNKNOWN__("UNKNOWN__"),
}
