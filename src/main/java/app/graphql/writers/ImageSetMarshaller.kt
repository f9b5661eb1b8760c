/*
 * Writes an ImageSet as four strings at indices 0 to 3 of ImageSet.FIELDS. This mirrors
 * ImageSet.map, so reading and then writing keeps each size in its slot.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ImageSetMarshaller(val fragment: ImageSet) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ImageSet.FIELDS[0], fragment.__typename)
        writer.writeString(ImageSet.FIELDS[1], fragment.small)
        writer.writeString(ImageSet.FIELDS[2], fragment.medium)
        writer.writeString(ImageSet.FIELDS[3], fragment.large)
    }
}
