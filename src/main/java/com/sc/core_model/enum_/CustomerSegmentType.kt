/*
 * The customer segments the bank serves.
 */
package com.sc.core_model.enum_

enum class CustomerSegmentType {
    MASS_MARKET,
    EASY_BANKING,
    PREMIUM_BANKING,
    PRIORITY_BANKING,
    PRIORITY_PRIVATE,
    PRIVATE_BANKING,
    CORPORATE_BANKING,
    NULL
}
