/*
 * Writes an MpfFund's fundId against responseFields[0], then passes its nested mpfFundFields
 * fragment to writer.h wrapped in a ProductFragmentMarshaller. That call takes no field entry.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductDetailsMarshaller3(private val fragment: ProductDetails.MpfFund2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = ProductDetails.MpfFund2.RESPONSE_FIELDS

        writer.writeString(fieldsList[0], fragment.fundId)
        writer.writeFragment(fragment.mpfFund.let {
            ProductFragmentMarshaller(it.mpfFundAllFields) })

    }

}
