/*
 * Builds an Asset from its typename and an Amount fragment read by
 * SecondaryAmountDisplayBalanceFieldsReader; both are asserted non-null, so either one missing
 * throws NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Asset
import com.apollographql.apollo.api.internal.ResponseReader

internal object AssetReader : Function1<ResponseReader, Asset> {
	override operator fun invoke(reader: ResponseReader) = Asset(
		__typename = reader.readString(Asset.FIELDS[0])!!,
		fragments = Asset.Fragments(
			amount = reader.readFragment(Asset.Fragments.FIELDS[0]) {
				SecondaryAmountDisplayBalanceFieldsReader.invoke(it)
			}!!
		)
	)
}
