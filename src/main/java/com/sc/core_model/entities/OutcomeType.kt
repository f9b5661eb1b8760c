/*
 * What a customer did with an offer, reported as feedback.
 */
package com.sc.core_model.entities

enum class OutcomeType {
    IMPRESSION,
    CLICKED,
    DISMISSED,
    UNKNOWN__
}
