/*
 * Opens the quick link attached to a transaction row. It may first ask the holdings page to
 * refresh, and records an analytics event with the best available label. For links containing a
 * marker, it can route them through Cs2iUrlHelper and attaches a Base64 summary of the
 * transaction, then hands the final URL to the view model's navigation actions. Links without the
 * marker are opened unchanged.
 */
package com.sc.feature_portfolio.product_details.ui

import android.util.Base64
import androidx.appcompat.widget.c_2
import com.sc.core_utils.StringUtils2
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.feature_webview.ui.cs2lweb.Cs2iEntryPointsInfo
import crypto.StringLookup
import app.cs2i.webview.Cs2iUrlHelper
import logging.Logger2
import unnamed.AnalyticsExtensions
import unnamed.OperationAnalyticsID
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class TransactionQuickLinkHandler(
    private val onNeedRefreshHoldingsPage: () -> Unit,
    private val viewModel: BaseAccountDetailsViewModel,
    private val transactionTabViewModel: TransactionTabViewModel,
) : Function1<TransactionItem, Unit> {
    override operator fun invoke(item: TransactionItem) {
        AnalyticsExtensions.trackOperationFields(OperationAnalyticsID.AppsFlyerSplitBillsTransactions)
        val listOf = arrayOf(StringLookup.decode(1809), StringLookup.decode(1810), StringLookup.decode(1811), StringLookup.decode(1812))
        val offer = item.offer
        val id = offer?.id
        // The refresh callback runs only for offers whose id is one of the four listed values, and
        // it always runs before the link is opened.
        if (listOf.contains(id)) {
            this.onNeedRefreshHoldingsPage.invoke()
        }
        val quickLinkLabel = item.quickLinkLabel
        // Also the fallback payload when no transaction data gets encoded below
        val defaultText = StringLookup.decode(1813)
        // The item's own quick-link label comes first, then the offer's call-to-action label, then
        // the default text; for example, a null quick-link label with a call-to-action label of
        // Pay tracks Pay.
        var bestLabel = quickLinkLabel ?: item.offer?.cta?.label
        if (bestLabel == null) {
            bestLabel = defaultText
        }
        if (bestLabel.length > 0) {
            this.viewModel.trackEvent(OperationAnalyticsID.AccountDetailsTransactionQuickLinkCTA.value, bestLabel)
        }
        var quickLinkWithoutEncryptedData = item.quickLinkUrl
        // Only links that contain the first marker but not the second are rebuilt with the
        // split-bills entry point; the checks below then run on the rebuilt URL.
        if (quickLinkWithoutEncryptedData.contains(StringLookup.decode(1814), false) && !quickLinkWithoutEncryptedData.contains(StringLookup.decode(1815), false)) {
            quickLinkWithoutEncryptedData = Cs2iUrlHelper.buildUrl(quickLinkWithoutEncryptedData, Cs2iEntryPointsInfo.IC2AccountDetail_TransactionsSplitYourBills.value)
        }
        var quickLinkWithoutEncryptedData2 = quickLinkWithoutEncryptedData
        if (quickLinkWithoutEncryptedData.contains(StringLookup.decode(1814), false)) {
            // Stays as the default text unless both the amount and the title have content; in that
            // case the amount, date value and title are joined with fixed separators and Base64
            // encoded.
            var unencryptedTransModel = defaultText
            if (StringUtils2.hasContent(item.amount) && StringUtils2.hasContent(item.title)) {
                var amountData = item.unformattedAmount
                // The secondary unformatted amount is used whenever it has content; otherwise the
                // primary unformatted amount is sent.
                if (StringUtils2.hasContent(item.unformattedSecondaryAmount)) {
                    amountData = item.unformattedSecondaryAmount
                }
                val txnDate = item.txnEphocDate
                val time = txnDate?.value
                val title = item.title
                unencryptedTransModel = Base64.encodeToString((StringLookup.decode(1816) + amountData + StringLookup.decode(1817) + time + StringLookup.decode(1818) + title).encodeToByteArray(), 8)
            }
            try {
                // URL-encoding is skipped for an empty payload; if encoding throws, the error is
                // logged and the payload is attached without URL-encoding.
                if (StringUtils2.hasContent(unencryptedTransModel)) {
                    val encodedURL = URLEncoder.encode(unencryptedTransModel, StandardCharsets.UTF_8.toString())
                    unencryptedTransModel = encodedURL
                }
            } catch (exception: UnsupportedEncodingException) {
                Logger2.Companion.logError(exception, StringLookup.decode(1821))
            }
            // The URL's prefix picks which of three decoded strings is passed to c_2.a together
            // with the payload, and the result becomes the URL that is opened.
            if (quickLinkWithoutEncryptedData.startsWith(StringLookup.decode(1822), false)) {
                quickLinkWithoutEncryptedData2 = c_2.a(quickLinkWithoutEncryptedData, StringLookup.decode(1823), unencryptedTransModel)
            } else if (quickLinkWithoutEncryptedData.startsWith(StringLookup.decode(1814), false)) {
                quickLinkWithoutEncryptedData2 = c_2.a(quickLinkWithoutEncryptedData, StringLookup.decode(1824), unencryptedTransModel)
            } else {
                quickLinkWithoutEncryptedData2 = c_2.a(quickLinkWithoutEncryptedData, StringLookup.decode(1825), unencryptedTransModel)
            }
        }
        this.transactionTabViewModel.navigationActions.openUrl(quickLinkWithoutEncryptedData2)
    }
}
