/*
 * Writes a Total by first emitting its typename under RESPONSE_FIELDS[0], then letting the
 * optionalFields fragment it carries write the rest via writeFragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioMarshaller2(val fragment: WealthPortfolioFields.Total) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.Total.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(OptionalFieldsWriter(fragment.fragments.fragments))
    }
}
