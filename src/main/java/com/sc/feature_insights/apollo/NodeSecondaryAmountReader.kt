/*
 * Reads a transaction's secondary amount into SecondaryAmount, mirroring NodeAmountReader but with
 * SecondaryAmountDisplayBalanceFieldsReader and the SecondaryAmount field tables.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.sc.feature_insights.apollo.TransactionInsightsQuery.MerchantNode as SecondaryAmount
import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeSecondaryAmountReader : (ResponseReader) -> SecondaryAmount {
    override fun invoke(responseReader: ResponseReader): SecondaryAmount {
        // EdgeNodeReader leaves secondaryAmount nullable. Inside this reader, however, the
        // typename and fragment are still forced with !!, so a null there throws
        // NullPointerException.
        return SecondaryAmount(
            typename = responseReader.readString(SecondaryAmount.FIELDS[0])!!,
            fragments = responseReader.readFragment<DisplayBalanceFields>(SecondaryAmount.MerchantFragments.FIELDS[0], SecondaryAmountDisplayBalanceFieldsReader)!!.let { displayBalanceFields ->
                SecondaryAmount.MerchantFragments(
                    fragment = displayBalanceFields
                )
            }
        )
    }
}
