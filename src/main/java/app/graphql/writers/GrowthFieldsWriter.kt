/*
 * Marshals the percentage part of GrowthFields by writing its typename, then nesting
 * percentageFields through RatingWriter. GrowthFieldsRootWriter uses it for the percentage object.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.GrowthFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class GrowthFieldsWriter(val fragment: GrowthFields.Percentage) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GrowthFields.Percentage.responseFields[0], fragment.typename)
        writer.writeFragment(RatingWriter(fragment.fragments.percentageFields))
    }
}
