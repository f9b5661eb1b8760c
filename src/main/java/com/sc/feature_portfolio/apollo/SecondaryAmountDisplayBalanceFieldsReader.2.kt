/*
 * Reads the Amount fragment used for secondary amounts, delegating to Amount.invoke exactly like
 * AmountDisplayBalanceFieldsReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader

internal object SecondaryAmountDisplayBalanceFieldsReader : Function1<ResponseReader, Amount> {
	override operator fun invoke(reader: ResponseReader) = Amount.invoke(reader)
}
