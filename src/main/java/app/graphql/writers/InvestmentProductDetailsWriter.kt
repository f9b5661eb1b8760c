/*
 * Writes the LastUpdateDate part of InvestmentProductDetails: the typename goes under its first
 * field, followed by the lastUpdateDateFields fragment, which goes through
 * DetailFragmentWriter.write rather than FragmentWriter like most sibling writers.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.InvestmentProductDetails

class InvestmentProductDetailsWriter(val fragment: InvestmentProductDetails.LastUpdateDate) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {

        writer.write(InvestmentProductDetails.LastUpdateDate.fields[0], fragment.typename)
        DetailFragmentWriter.write(fragment.fragments.lastUpdateDateFields, fragment.fragments.lastUpdateDateFields, writer)
    }
}
