/*
 * Writes the LastUpdateDate part of InvestmentProductDetails: the typename goes under its first
 * field, followed by the lastUpdateDateFields fragment, which goes through
 * DetailFragmentWriter.write rather than FragmentWriter like most sibling writers.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentProductDetailsWriter(val fragment: InvestmentProductDetails.LastUpdateDate) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {

        writer.writeString(InvestmentProductDetails.LastUpdateDate.fields[0], fragment.typename)
        DetailFragmentWriter.write(fragment.fragments.lastUpdateDateFields, fragment.fragments.lastUpdateDateFields, writer)
    }
}
