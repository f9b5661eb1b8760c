/*
 * Wraps DisplayBalanceFields.invoke as a Function1 object so the fragment parser can be passed as
 * a value, the same as AmountDisplayBalanceFieldsReader.
 */
package com.sc.feature_insights.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.DisplayBalanceFields

internal object Amount1DisplayBalanceFieldsReader : Function1<ResponseReader, DisplayBalanceFields> {
    override fun invoke(reader: ResponseReader): DisplayBalanceFields {
        return DisplayBalanceFields.invoke(reader)
    }
}
