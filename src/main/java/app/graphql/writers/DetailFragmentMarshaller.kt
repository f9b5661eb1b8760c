/*
 * Writes a PriceInfo value as its typename under index 0 of PriceInfo.FIELDS, then hands the
 * amountFragment it carries to writeFragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetailFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class DetailFragmentMarshaller(val fragment: ProductDetailFields.PriceInfo) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetailFields.PriceInfo.fields[0], fragment.name)
        writer.writeFragment(TransactionFieldsMarshaller(fragment.ref.fragment))
    }
}
