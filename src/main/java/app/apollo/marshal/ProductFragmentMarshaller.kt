/*
 * Serializes a ProductDetailsQuery Item2 into a ResponseWriter, writing its typename under
 * FIELDS[0] first and then handing the wrapped fragment to FragmentWriter.
 */
package app.apollo.marshal

import app.graphql.writers.FragmentWriter
import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_portfolio.apollo.ProductDetailsQuery.Item2

class ProductFragmentMarshaller(@JvmField val fragment: Item2) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Item2.FIELDS[0], fragment.__typename)
        FragmentWriter.write(fragment.fragments.fragment, fragment.fragments.fragment, writer)
    }
}
