/*
 * Writes a member wrapper's typename under FIELDS[0], then delegates the nested memberFields
 * fragment to LeafValueMarshaller on the same writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.AccountFragment2

class HeroCardWriter(val fragment: AccountFragment2.MemberWrapper) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(AccountFragment2.MemberWrapper.FIELDS[0], fragment.typename)
        writer.writeFragment(LeafValueMarshaller(fragment.fragments.memberFields))
    }
}
