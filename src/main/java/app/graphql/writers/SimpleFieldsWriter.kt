/*
 * Writes an AccountLabel fragment back into a response by emitting its code, name and value under
 * the first three AccountLabel field descriptors, in array order.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.AccountLabel

class SimpleFieldsWriter(val fragment: AccountLabel)  : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(AccountLabel.FIELDS[0], fragment.code)
        writer.write(AccountLabel.FIELDS[1], fragment.name)
        writer.write(AccountLabel.FIELDS[2], fragment.value)
    }
}
