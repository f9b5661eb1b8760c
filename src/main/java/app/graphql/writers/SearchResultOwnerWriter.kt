/*
 * Writes a search result owner: the typename goes under field 0, then the fragment behind ownerRef
 * goes through OptionalFieldsWriter, which writes code, name and title.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.SearchResultFragment

class SearchResultOwnerWriter(@JvmField val fragment: SearchResultFragment.Owner): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(SearchResultFragment.Owner.fields[0], fragment.typename)
        writer.writeFragment(OptionalFieldsWriter(fragment.ownerRef.fragment))
    }
}
