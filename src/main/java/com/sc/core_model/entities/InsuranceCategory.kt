/*
 * The categories an insurance policy is shown under.
 */
package com.sc.core_model.entities

enum class InsuranceCategory {
    LIFE,
    HOME,
    HEALTH,
    UNKNOWN,
    UNKNOWN__
}
