/*
 * Sends the offer's primary call-to-action link and the transaction's details to
 * eventLogger.updateFields. Nothing is sent when the offer has no primary CTA or that CTA has no
 * link.
 */
package com.sc.feature_portfolio.timeline_transaction

import app.feed.items.TransactionOffer
import com.sc.core_utils.StringUtils2
import com.sc.feature_timeline.ui.model.TransactionItem

internal fun TimelineTransactionViewModel.runCrossSellOffer(
    offer: TransactionOffer,
    transactionItem: TransactionItem
) {
    // The amount is uniformTimeZoneSecondAmount as a string when StringUtils2.hasContent accepts
    // it. Otherwise uniformTimeZoneAmount is sent.
    offer.primaryCta?.link?.let { link ->
        eventLogger.updateFields(
            link = link,
            cardNumber = transactionItem.maskedAccountNumber,
            uniqueToken = transactionItem.key.uniqueToken,
            amount = if (StringUtils2.hasContent(
                    transactionItem.uniformTimeZoneSecondAmount
                )
            ) transactionItem.uniformTimeZoneSecondAmount.toString()
            else transactionItem.uniformTimeZoneAmount,
            description = transactionItem.transactionDescription,
            status = transactionItem.status,
            mcaTrackingMetaData = transactionItem.key.mcaTrackingMetaData
        )
    }
}
