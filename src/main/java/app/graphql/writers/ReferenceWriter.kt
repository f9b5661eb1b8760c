/*
 * Writes a SearchResultFragment content item: its title goes under the first field, then the
 * item's inner fragment is passed to GeneralInsuranceDataMarshaller, which is built with no null
 * check on item.fragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.GeneralInsuranceDataMarshaller
import com.sc.core_network.apollo.fragment.SearchResultFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ReferenceWriter(val fragment: SearchResultFragment.ContentItem) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(SearchResultFragment.ContentItem.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(GeneralInsuranceDataMarshaller(fragment.item.generalInsuranceData))
    }
}
