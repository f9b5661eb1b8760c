/*
 * Writes an ImageSet as four strings at indices 0 to 3 of ImageSet.FIELDS. This mirrors
 * ImageSet.map, so reading and then writing keeps each size in its slot.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter

class ImageSetMarshaller(val fragment: ImageSet) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ImageSet.FIELDS[0], fragment.__typename)
        writer.writeString(ImageSet.FIELDS[1], fragment.small)
        writer.writeString(ImageSet.FIELDS[2], fragment.medium)
        writer.writeString(ImageSet.FIELDS[3], fragment.large)
    }
}
