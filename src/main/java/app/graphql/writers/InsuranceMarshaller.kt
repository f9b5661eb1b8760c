/*
 * Serializes an Insurance fragment: the type name goes first, and then each of its two optional
 * variants is written as a fragment.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.Insurance
import com.apollographql.apollo.api.internal.ResponseWriter

internal class InsuranceMarshaller(private val insurance: Insurance) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            field = Insurance.FIELDS[0],
            value = insurance.__typename
        )
        // Each variant becomes a marshaller only when it is present. When it is absent, let yields
        // null, and that null goes to writeFragment instead.
        writer.writeFragment(insurance.insuranceData?.let { InsuranceMarshaller2(it) })
        writer.writeFragment(insurance.ngWealthError?.let { InsuranceLinkMarshaller(it) })
    }
}
