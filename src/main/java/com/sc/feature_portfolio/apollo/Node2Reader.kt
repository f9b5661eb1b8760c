/*
 * Builds a Node2 from its typename and an Amount fragment read by
 * AmountDisplayBalanceFieldsReader; a missing typename or fragment throws NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Node1 as Node2
import com.apollographql.apollo.api.internal.ResponseReader

internal object Node2Reader : Function1<ResponseReader, Node2> {
	override operator fun invoke(reader: ResponseReader) = Node2(
		__typename = reader.readString(Node2.FIELDS[0])!!,
		fragments = Node2.Fragments(
			amount = reader.readFragment(Node2.Fragments.FIELDS[0]) {
				AmountDisplayBalanceFieldsReader.invoke(it)
			}!!
		)
	)
}
