/*
 * Writes an InvestmentProductDetails Product2 field by field, in the index order of
 * Product2.fields: the scalars first, then the display balance object, then the optional
 * investment-specific fragment.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentDetailsWriter(val fragment: InvestmentProductDetails.Product2) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {

        writer.writeString(InvestmentProductDetails.Product2.fields[0], fragment.typename)
        // writeCustom needs a CustomTypeField, so fields[1] is cast; if that descriptor is not a
        // custom type, the cast throws ClassCastException.
        writer.writeCustom(InvestmentProductDetails.Product2.fields[1] as ResponseField.CustomTypeField, fragment.id)
        writer.writeString(InvestmentProductDetails.Product2.fields[2], fragment.name)
        writer.writeString(InvestmentProductDetails.Product2.fields[3], fragment.category)
        writer.writeString(InvestmentProductDetails.Product2.fields[4], fragment.status)
        writer.writeObject(InvestmentProductDetails.Product2.fields[5], InvestmentProductSummaryMarshaller(fragment.displayBalance))
        // Only a non-null asInvestment yields a marshaller here.
        writer.writeFragment(fragment.asInvestment?.let { InvestmentProductDetailsMarshaller(it) } )
    }
}
