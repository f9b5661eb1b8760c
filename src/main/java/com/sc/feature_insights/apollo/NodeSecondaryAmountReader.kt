/*
 * Reads a transaction's secondary amount into SecondaryAmount, mirroring NodeAmountReader but with
 * SecondaryAmountDisplayBalanceFieldsReader and the SecondaryAmount field tables.
 */
package com.sc.feature_insights.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.sc.feature_insights.apollo.GetTransactionsByCategoryQuery.SecondaryAmount

internal object NodeSecondaryAmountReader : (ResponseReader) -> SecondaryAmount {
    override fun invoke(responseReader: ResponseReader): SecondaryAmount {
        // EdgeNodeReader leaves secondaryAmount nullable. Inside this reader, however, the
        // typename and fragment are still forced with !!, so a null there throws
        // NullPointerException.
        return SecondaryAmount(
            __typename = responseReader.f(SecondaryAmount.FIELDS[0])!!,
            fragments = responseReader.a<DisplayBalanceFields>(SecondaryAmount.Fragments.FIELDS[0], SecondaryAmountDisplayBalanceFieldsReader)!!.let { displayBalanceFields ->
                SecondaryAmount.Fragments(
                    displayBalanceFields = displayBalanceFields
                )
            }
        )
    }
}
