/*
 * Holds one quick link entry: an optional icon, a label and a link, plus optional extras such as
 * fields, feedback data and a tagging label. The companion object offers shared loading and
 * placeholder entries, string keys for specific home and holdings actions, and a fixed list of
 * enabled action labels.
 */
package com.sc.core_model.entities

import eqwhbtf.an_2

data class QuickLinkEntity(
    var icon: String?,
    var label: String,
    var link: String,
    val labelLink: LabelLink? = null,
    val isLoading: Boolean = false,
    val isFromPega: Boolean = false,
    val feedbackEntity: Any? = null,
    val fields: List<FieldEntity>? = null,
    val setTaggingLabel: String? = null

) {

    companion object {
        /**
         * Shared loading entry. It has the same shape as PLACE_HOLDER, but isLoading is true.
         */
        val LOADING = QuickLinkEntity(
            icon = null,
            label = an_2.a(42842),
            link = an_2.a(42843),
            labelLink = null,
            isLoading = true
        )
        val PLACE_HOLDER = QuickLinkEntity(
            icon = null,
            label = an_2.a(42844),
            link = an_2.a(42845),
            labelLink = null,
            isLoading = false
        )

        const val QUICK_ACTION_HOME_GLANCE_CASA_TRANSFER = "home.glances.casaTransfer"
        const val QUICK_ACTION_HOME_PAY_NOW = "home.quickAction.payNow"
        const val QUICK_ACTION_HOME_VIEW_ESTATEMENT = "home.quickAction.view.estatement"
        const val QUICK_ACTION_HOME_SCAN_PAY = "home.quickAction.scanNPay"

        const val QUICK_ACTION_HOLDINGS_ACCOUNT_TRANSFER = "holdings.quickAction.account.transfer"

        /**
         * Five labels read through an_2.a, built once when the companion object is first used.
         */
        val ENABLED_QUICK_ACTION_LABELS: List<String> = listOf(
            an_2.a(42837),
            an_2.a(42838),
            an_2.a(42839),
            an_2.a(42840),
            an_2.a(42841)
        )

    }

}
