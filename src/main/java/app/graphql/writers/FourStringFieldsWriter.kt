/*
 * Writes a four-string fragment by pairing first through fourth with response fields 0 through 3
 * in order. ProductFeatureCategoriesWriter uses it as the delegate for a feature's nested
 * productFeature fragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.FourStringFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class FourStringFieldsWriter(@JvmField val fragment: FourStringFields): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(FourStringFields.responseFields[0], fragment.first)
        writer.writeString(FourStringFields.responseFields[1], fragment.second)
        writer.writeString(FourStringFields.responseFields[2], fragment.third)
        writer.writeString(FourStringFields.responseFields[3], fragment.fourth)
    }
}
