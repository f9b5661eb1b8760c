/*
 * Wraps DisplayBalanceFields.invoke as a Function1 object so the fragment parser can be passed as
 * a value, the same as AmountDisplayBalanceFieldsReader.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object Amount1DisplayBalanceFieldsReader : Function1<ResponseReader, DisplayBalanceFields> {
    override fun invoke(reader: ResponseReader): DisplayBalanceFields {
        return DisplayBalanceFields.invoke(reader)
    }
}
