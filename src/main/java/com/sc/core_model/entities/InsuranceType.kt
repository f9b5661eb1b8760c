/*
 * The types of insurance policy.
 */
package com.sc.core_model.entities

enum class InsuranceType {
    LIFE,
    GI,
    GENERAL,
    MEDICAL,
    TRAVEL,
    UNKNOWN__
}
