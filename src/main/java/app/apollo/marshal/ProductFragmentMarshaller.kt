/*
 * Serializes a ProductDetailsQuery Item2 into a ResponseWriter, writing its typename under
 * FIELDS[0] first and then handing the wrapped fragment to FragmentWriter.
 */
package app.apollo.marshal

import app.graphql.writers.FragmentWriter
import com.sc.feature_portfolio.apollo.ProductDetailsQuery.Item2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductFragmentMarshaller(@JvmField val fragment: Item2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Item2.FIELDS[0], fragment.typename)
        FragmentWriter.write(fragment.fragments.brandedPrice, fragment.fragments.brandedPrice, writer)
    }
}
