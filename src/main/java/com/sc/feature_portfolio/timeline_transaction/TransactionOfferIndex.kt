/*
 * Links offers to timeline transactions by a string key. build turns an offers entity into a
 * key-to-offer map, and apply uses that map to attach the matching offer to a transaction item.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.OffersEntity
import com.sc.feature_timeline.ui.model.TransactionItem
import timeline.TimelineEntry
import items.TransactionKeys
import app.feed.items.TransactionOffer

internal class TransactionOfferIndex(
    private val viewModel: TimelineTransactionViewModel,
    private val offerTransactions: Map<String?, TransactionOffer>?,
) {
    fun apply(item: TimelineEntry): TimelineEntry {
        // Items that are not transactions, and a missing map, pass through untouched.
        if (item !is TransactionItem || offerTransactions == null) {
            return item
        }

        offerTransactions[TransactionKeys.KeyStringMapper.keyOf(item.key)]?.also { offer ->
            item.updateOffer(offer)
            // The item is changed in place.
            item.hasClickedOffer.set(
                TransactionKeys.KeyStringMapper.keyOf(item.key) in viewModel.seenTransactionIds,
            )
        }
        return item
    }

    fun build(entity: OffersEntity?): Map<String?, TransactionOffer>? {
        // A null entity, null offers or an empty list all give null rather than an empty map.
        val offers = entity?.offers
            ?.takeIf { it.isNotEmpty() }
            ?.map { viewModel.insightMapper.toTransactionOffer(it) }
            ?: return null

        // Offers without a linked transaction are indexed under a null key
        return offers.associate { transactionOffer ->
            transactionOffer.transaction?.let { TransactionKeys.KeyStringMapper.keyOf(it) } to transactionOffer
        }
    }
}
