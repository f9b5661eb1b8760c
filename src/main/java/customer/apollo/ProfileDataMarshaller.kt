/*
 * Writes a ProfileData object to a response writer as three strings: typename, profile and
 * details.
 */
package customer.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_profile.apollo.ProfileOperations.ProfileData
import com.apollographql.apollo.api.internal.ResponseWriter

class ProfileDataMarshaller(private val data: ProfileData) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        // Each value goes to its own FIELDS index, so the indices must line up with the layout of
        // ProfileData.FIELDS.
        writer.writeString(ProfileData.FIELDS[0], data.typename)
        writer.writeString(ProfileData.FIELDS[1], data.profile)
        writer.writeString(ProfileData.FIELDS[2], data.details)
    }
}
