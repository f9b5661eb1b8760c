/*
 * Serializes an AccountFragment2.QuickLinkWrapper. The typename goes out with FIELDS[0], and then
 * the wrapped quickLink's quickLinkFields are handed on through a QuickLinkFieldsMarshaller passed
 * to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import apollo.reader.k_2
import apollo.reader.p_2

class QuickLinkWriter(
        private val fragment: AccountFragment2.QuickLinkWrapper): k_2 {

    override fun a(writer: p_2) {
        writer.a(AccountFragment2.QuickLinkWrapper.FIELDS[0], fragment.typename)
        writer.h(QuickLinkFieldsMarshaller(fragment.quickLink.quickLinkFields))
    }
}
