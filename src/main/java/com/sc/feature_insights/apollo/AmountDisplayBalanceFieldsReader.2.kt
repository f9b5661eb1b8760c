/*
 * Builds a DisplayBalanceFields fragment by passing the ResponseReader straight to its
 * constructor, for use by NodeAmountReader.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object AmountDisplayBalanceFieldsReader : (ResponseReader) -> DisplayBalanceFields {
    override fun invoke(responseReader: ResponseReader): DisplayBalanceFields {
        return DisplayBalanceFields(responseReader)
    }
}
