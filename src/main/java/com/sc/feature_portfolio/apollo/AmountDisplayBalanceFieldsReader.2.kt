/*
 * Reads an Amount fragment from a response reader, delegating straight to Amount.invoke.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader

internal object AmountDisplayBalanceFieldsReader : Function1<ResponseReader, Amount> {
	override operator fun invoke(reader: ResponseReader) = Amount.invoke(reader)
}
