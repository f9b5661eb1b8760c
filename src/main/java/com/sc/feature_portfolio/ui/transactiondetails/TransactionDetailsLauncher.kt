/*
 * Opens a transaction's details through a child FragmentManager, identified by a tag.
 * open flushes pending transactions and reuses any fragment already registered
 * under the tag. Otherwise it builds a new TransactionDetailsFragment whose argument is the
 * aggregated TransactionItem from Koin-provided sources when one exists.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager

import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import com.sc.feature_timeline.ui.model.TransactionItem

import crypto.StringLookup

import app.briririx.HomeTimelineHolder
import mapping.TimelineMapperContract
import navigation.TransactionDetailsNavigator

import org.koin.android.ext.android.get

@StabilityInferred(parameters = 0)
class TransactionDetailsLauncher : TransactionDetailsNavigator {

    override fun openTransaction(
        transactionItem: TransactionItem,
        childFragmentManager: FragmentManager,
    ) {}

    override fun open(
        transactionItem: TransactionItem,
        childFragmentManager: FragmentManager,
        tag: String?
    ) {

        // Flushing first makes a fragment committed by an earlier, still-pending call visible to
        // findFragmentByTag, so a repeated call finds it instead of adding a second one.
        childFragmentManager.executePendingTransactions()
        val existingTransactionDetailsFragment = childFragmentManager.findFragmentByTag(tag)

        existingTransactionDetailsFragment ?: TransactionDetailsFragment().apply {
            val bundle = Bundle()
            // If the timeline data source has an aggregated record for this id, its mapped item
            // replaces the passed one; a null lookup falls back to transactionItem.
            val transactionAndInsightEntity: TransactionAndInsightEntity? =
                get<HomeTimelineHolder>().homeTimelineRepository.getTransactionById(transactionItem.transactionId)
            val entry = transactionAndInsightEntity?.let { get<TimelineMapperContract>().toTransactionItem(it) }
            bundle.putParcelable(
                StringLookup.lookup(17475),
                entry ?: transactionItem
            )
            this.arguments = bundle
            // Showing under the same tag is what lets the next call's findFragmentByTag find this
            // instance.
            show(childFragmentManager, tag)
        }
    }
}
