/*
 * Serializes a CurrencyDetailsFragment. It passes __typename, currencyCode, outstandingLoanAmt and
 * availableLineLimit with FIELDS entries 0 to 3. The last three values may be null.
 */
package app.graphql.writers

import apollo.reader.k_2
import apollo.reader.p_2

class CurrencyDetailsWriter2(
        private val fragment: CurrencyDetailsFragment): k_2 {

    override fun a(writer: p_2) {
        writer.a(CurrencyDetailsFragment.FIELDS[0], fragment.__typename)
        writer.a(CurrencyDetailsFragment.FIELDS[1], fragment.currencyCode)
        writer.a(CurrencyDetailsFragment.FIELDS[2], fragment.outstandingLoanAmt)
        writer.a(CurrencyDetailsFragment.FIELDS[3], fragment.availableLineLimit)
    }
}
