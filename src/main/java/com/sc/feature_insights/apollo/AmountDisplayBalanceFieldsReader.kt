/*
 * Adapts the DisplayBalanceFields fragment parser into a plain function value, so nested readers
 * can pass it to readFragment.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object AmountDisplayBalanceFieldsReader : Function1<ResponseReader, DisplayBalanceFields> {
    override fun invoke(reader: ResponseReader): DisplayBalanceFields {
        return DisplayBalanceFields.invoke(reader)
    }
}
