/*
 * Adapts the DisplayBalanceFields fragment parser into a plain function value, so nested readers
 * can pass it to readFragment.
 */
package com.sc.feature_insights.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.DisplayBalanceFields

internal object AmountDisplayBalanceFieldsReader : Function1<ResponseReader, DisplayBalanceFields> {
    override fun invoke(reader: ResponseReader): DisplayBalanceFields {
        return DisplayBalanceFields.invoke(reader)
    }
}
