/*
 * Writes an overdraft account as four scalars in this order: typename, account number, overdraft
 * number and currency code, each under the FIELDS entry with the same index.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter

class LinkWriter(val fragment: OverDraftAccountFragment) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(OverDraftAccountFragment.FIELDS[0], fragment.typename)
        writer.write(OverDraftAccountFragment.FIELDS[1], fragment.accountNumber)
        writer.write(OverDraftAccountFragment.FIELDS[2], fragment.overdraftNumber)
        writer.write(OverDraftAccountFragment.FIELDS[3], fragment.currencyCode)
    }
}
