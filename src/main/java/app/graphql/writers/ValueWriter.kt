/*
 * Writes profile image fields as three entries in index order; the enum in second place is sent as
 * its rawValue string rather than as the constant.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.ProfileImageFields

class ValueWriter(val fragment: ProfileImageFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProfileImageFields.responseFields[0], fragment.first)
        writer.writeString(ProfileImageFields.responseFields[1], fragment.profileImageType.rawValue)
        writer.writeString(ProfileImageFields.responseFields[2], fragment.third)
    }
}
