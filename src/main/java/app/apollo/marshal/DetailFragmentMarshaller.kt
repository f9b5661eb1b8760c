/*
 * Writes a ProductDetailsQuery Summary2 into a ResponseWriter. Its typename goes out under
 * FIELDS[0] first, and then DetailFragmentWriter serializes the wrapped fragment into that same
 * writer.
 */
package app.apollo.marshal

import app.graphql.writers.DetailFragmentWriter
import com.sc.feature_portfolio.apollo.ProductDetailsQuery.Summary2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class DetailFragmentMarshaller(@JvmField val fragment: Summary2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Summary2.FIELDS[0], fragment.typename)
        DetailFragmentWriter.write(fragment.fragments.longValue, fragment.fragments.longValue, writer)
    }
}
