/*
 * Written from its callers (no file declared it): the tabs of the payee list; each but ALL keeps
 * the payees whose tags hold the matching PayeeEntity.PayeeTag. value is the name the analytics
 * event reports for a tapped tab.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

enum class PaymentsMyPayeeFilterTab {
    ALL, RECENT, FAVORITE, LOCAL, PAYNOW, INTERNATIONAL, BILLERS, CARDS;

    val value: String get() = name

    /** The tab's title, read off its name (ALL -> All). */
    val title: String get() = name.lowercase().replaceFirstChar { it.uppercase() }
}
