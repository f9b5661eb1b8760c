/*
 * Where the customer investment profile's rating stands; NONE stands for a status the client does
 * not know.
 */
package com.sc.core_model.entities

enum class RatingStatus {
    DRAFT,
    PENDING_VALIDATION,
    ACTIVE,
    REJECTED,
    DEPRECATED,
    EXPIRED,
    RETURNED,
    PENDING_ACCEPTANCE,
    PROVISIONAL,
    EXPIRING_SOON,
    NONE
}
