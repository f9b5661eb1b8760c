/*
 * Writes profile image fields as three entries in index order; the enum in second place is sent as
 * its rawValue string rather than as the constant.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ProfileImageFields

class ValueWriter(val fragment: ProfileImageFields) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(ProfileImageFields.responseFields[0], fragment.first)
        writer.write(ProfileImageFields.responseFields[1], fragment.second.rawValue)
        writer.write(ProfileImageFields.responseFields[2], fragment.third)
    }
}
