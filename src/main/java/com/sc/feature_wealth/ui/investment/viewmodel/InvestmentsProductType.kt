/*
 * The investment product types whose detail screen offers the wealth platform: values compared
 * with an investment product's type.
 */
package com.sc.feature_wealth.ui.investment.viewmodel

enum class InvestmentsProductType(val value: String) {
    FUND("FUND"),
    EQUITY("EQUITY")
}
