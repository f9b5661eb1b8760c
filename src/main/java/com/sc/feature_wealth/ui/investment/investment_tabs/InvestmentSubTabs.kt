/*
 * The investment section's sub-tabs. A tab's name is the translation key that the holdings
 * provider compares (translated) with the hidden strings 39249, 39250 and 39251; the selected tab
 * is stored in translated form, so both lookups accept the key or its translation.
 */
package com.sc.feature_wealth.ui.investment.investment_tabs

import app.i18n.translate
import eqwhbtf.an_2

enum class InvestmentSubTabs(val tabName: String) {
    OVERVIEW(an_2.a(39249)),
    BY_ALLOCATION(an_2.a(39250)),
    BY_CURRENCY(an_2.a(39251)),
    NONE("");

    @JvmName("tabNameKey")
    fun getTabName(): String = tabName

    companion object {
        fun fromString(value: String): InvestmentSubTabs =
            entries.firstOrNull { it != NONE && (it.tabName == value || translate(it.tabName) == value) } ?: NONE

        fun fromTabName(tabName: String): InvestmentSubTabs = fromString(tabName)
    }
}
