/*
 * Serializes a ProductDetailsQuery Header by writing its typename under FIELDS[0]. It then hands
 * the writer a CurrencyDetailsWriter that wraps the nested fragment.
 */
package app.apollo.marshal

import app.graphql.writers.CurrencyDetailsWriter
import com.sc.feature_portfolio.apollo.ProductDetailsQuery.Header
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemFragmentMarshaller(@JvmField val fragment: Header) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Header.FIELDS[0], fragment.typename)
        writer.writeFragment(CurrencyDetailsWriter(fragment.fragments.errorFields))
    }
}
