/*
 * Reads a transaction's primary amount into Amount, wrapping the DisplayBalanceFields fragment
 * from AmountDisplayBalanceFieldsReader in Amount.Fragments.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.sc.feature_insights.apollo.TransactionInsightsQuery.NodeWithFragment as Amount
import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeAmountReader : (ResponseReader) -> Amount {
    override fun invoke(responseReader: ResponseReader): Amount {
        // Both the typename and the fragment are forced with !!, so an amount whose fragment is
        // null throws rather than yielding an empty Fragments.
        return Amount(
            typename = responseReader.readString(Amount.FIELDS[0])!!,
            fragments = responseReader.readFragment<DisplayBalanceFields>(Amount.NodeFragments.FIELDS[0], AmountDisplayBalanceFieldsReader)!!.let { displayBalanceFields ->
                Amount.NodeFragments(
                    fragment = displayBalanceFields
                )
            }
        )
    }
}
