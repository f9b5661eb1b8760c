/*
 * Writes a loan's additional info entry: the typename goes under response field 0, then the
 * additionalInfoFields fragment is wrapped in an AdditionalInfoMarshaller and passed to
 * writeFragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AdditionalInfoMarshaller
import com.sc.core_network.apollo.fragment.LoanFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AdditionalInfoWriter(@JvmField val fragment: LoanFragment.AdditionalInfo) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(LoanFragment.AdditionalInfo.fields[0], fragment.__typename)
        writer.writeFragment(AdditionalInfoMarshaller(fragment.fragments.additionalInfoFields))
    }
}
