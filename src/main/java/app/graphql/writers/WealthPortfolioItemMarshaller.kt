/*
 * Serializes a WealthPortfolioFields.Product2. The type name goes into the first declared field,
 * and then the optional nested fragments object is written through NestedFieldsWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.apollographql.apollo.api.internal.ResponseWriter

internal class WealthPortfolioItemMarshaller(private val wealthPortfolioItem: WealthPortfolioFields.Product2) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            field = WealthPortfolioFields.Product2.RESPONSE_FIELDS[0],
            value = wealthPortfolioItem.__typename
        )
        // fragments.fragments may be null. In that case let yields null, and that null is passed
        // to writeFragment.
        writer.writeFragment(
            wealthPortfolioItem.fragments.productFields?.let { NestedFieldsWriter(it) }
        )
    }
}
