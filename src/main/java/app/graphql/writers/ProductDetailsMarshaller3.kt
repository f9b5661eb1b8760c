/*
 * Writes an MpfFund's fundId against responseFields[0], then passes its nested mpfFundFields
 * fragment to writer.h wrapped in a ProductFragmentMarshaller. That call takes no field entry.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetails
import apollo.reader.k_2
import apollo.reader.p_2

class ProductDetailsMarshaller3(private val fragment: ProductDetails.MpfFund) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList = ProductDetails.MpfFund.responseFields

        writer.a(fieldsList[0], fragment.fundId)
        writer.h(fragment.fragments.let {
            ProductFragmentMarshaller(it.mpfFundFields) })

    }

}
