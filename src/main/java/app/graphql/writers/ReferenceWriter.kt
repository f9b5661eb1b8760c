/*
 * Writes a SearchResultFragment content item: its title goes under the first field, then the
 * item's inner fragment is passed to GeneralInsuranceDataMarshaller, which is built with no null
 * check on item.fragment.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.GeneralInsuranceDataMarshaller
import com.sc.core_network.apollo.fragment.SearchResultFragment

class ReferenceWriter(val fragment: SearchResultFragment.ContentItem) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(SearchResultFragment.ContentItem.fields[0], fragment.title)
        writer.writeFragment(GeneralInsuranceDataMarshaller(fragment.item.fragment))
    }
}
