/*
 * Builds a Transaction2 from its typename and a LongValue fragment read by DateFieldsReader; both
 * are asserted non-null, so a missing typename or fragment throws NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Details as Transaction2
import com.apollographql.apollo.api.internal.ResponseReader

internal object Transaction2Reader : Function1<ResponseReader, Transaction2> {
	override operator fun invoke(reader: ResponseReader) = Transaction2(
		__typename = reader.readString(Transaction2.FIELDS[0])!!,
		fragments = Transaction2.Fragments(
			long = reader.readFragment(Transaction2.Fragments.FIELDS[0]) {
				DateFieldsReader.invoke(it)
			}!!
		)
	)
}
