/*
 * Serializes a CurrencyDetailsFragment. It passes __typename, currencyCode, outstandingLoanAmt and
 * availableLineLimit with FIELDS entries 0 to 3. The last three values may be null.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class CurrencyDetailsWriter2(
        private val fragment: CurrencyDetailsFragment): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CurrencyDetailsFragment.FIELDS[0], fragment.__typename)
        writer.writeString(CurrencyDetailsFragment.FIELDS[1], fragment.currencyCode)
        writer.writeString(CurrencyDetailsFragment.FIELDS[2], fragment.outstandingLoanAmt)
        writer.writeString(CurrencyDetailsFragment.FIELDS[3], fragment.availableLineLimit)
    }
}
