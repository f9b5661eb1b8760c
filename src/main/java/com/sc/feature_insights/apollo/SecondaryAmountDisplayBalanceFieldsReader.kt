/*
 * Builds the DisplayBalanceFields fragment for a secondary amount by passing the reader to its
 * constructor, as AmountDisplayBalanceFieldsReader does.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object SecondaryAmountDisplayBalanceFieldsReader : (ResponseReader) -> DisplayBalanceFields {
    override fun invoke(responseReader: ResponseReader): DisplayBalanceFields {
        return DisplayBalanceFields(responseReader)
    }
}
