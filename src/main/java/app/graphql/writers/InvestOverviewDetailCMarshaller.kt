/*
 * Writes a Value that may carry a string wrapper, a money variant, or neither. After the typename,
 * both are passed to writeFragment, and an absent variant passes null in place of a marshaller.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.InvestOverviewDetail

class InvestOverviewDetailCMarshaller(val fragment: InvestOverviewDetail.Value) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InvestOverviewDetail.Value.FIELDS[0], fragment.__typename)
        writer.writeFragment(fragment.asStringWrapper?.marshaller())
        writer.writeFragment(fragment.asMoney_v2?.marshaller())
    }
}
