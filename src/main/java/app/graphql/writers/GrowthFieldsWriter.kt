/*
 * Marshals the percentage part of GrowthFields by writing its typename, then nesting
 * percentageFields through RatingWriter. GrowthFieldsRootWriter uses it for the percentage object.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.GrowthFields

class GrowthFieldsWriter(val fragment: GrowthFields.Percentage) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(GrowthFields.Percentage.responseFields[0], fragment.typename)
        writer.writeFragment(RatingWriter(fragment.fragments.percentageFields))
    }
}
