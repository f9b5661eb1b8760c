/*
 * The portfolio flags the app reads; key is the name a FlagItem carries.
 */
package com.sc.core_model.entities

enum class PortfolioFlagItem {
    HasInvestment,
    YouthAccountToggle,
    MoneyLockToggle,
    HasISA,
    IsT24,
    HasSXA;

    val key: String get() = name
}
