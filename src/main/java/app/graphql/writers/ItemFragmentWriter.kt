/*
 * Marshals an AccountFragment2 tertiary link wrapper by writing its typename under the first
 * wrapper field and passing the wrapped tertiaryLink.link fragment on to FragmentWriter.write.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.AccountFragment2

class ItemFragmentWriter(val fragment: AccountFragment2.TertiaryLinkWrapper) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(AccountFragment2.TertiaryLinkWrapper.FIELDS[0], fragment.typename)
        FragmentWriter.
            write(fragment.tertiaryLink.link, fragment.tertiaryLink.link, writer)
    }
}
