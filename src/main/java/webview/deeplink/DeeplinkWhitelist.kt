/*
 * Holds fixed deep-link data for the webview: string resource IDs for debit card titles, one
 * e-statements link, and the pay-and-transfer links tested by substring match.
 */
package webview.deeplink

import androidx.annotation.StringRes
import com.sc.feature_webview.R

/**
 * Whitelisted deep links for the webview.
 */
internal object DeeplinkWhitelist {
    @StringRes
    val debitCardTitleIds: List<Int> =
        listOf(
            R.string.deeplink_request_debit_card,
            R.string.deeplink_activate_debit_card,
        )

    val estatementsDeeplink: String = "scmobile://estatements/estatements-and-eadvices"

    val payAndTransferDeeplinks: List<String> =
        listOf(
            "scmobile://pay-and-transfer/add-money",
            "scmobile://pay-and-transfer/qr-cash",
            "scmobile://pay-and-transfer/sc-pay",
            "scmobile://pay-and-transfer/own-transfer",
            "scmobile://pay-and-transfer/pay-credit-card",
        )

    /**
     * A URL that carries a listed link with extra path or query text around it still counts as a
     * match.
     */
    fun isPayAndTransferDeeplink(deeplinkUrl: String): Boolean =
        payAndTransferDeeplinks.any { deeplinkUrl.contains(it) }
}
