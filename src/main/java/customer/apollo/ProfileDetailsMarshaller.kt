package customer.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_profile.apollo.ProfileOperations.ProfileDetails
import com.sc.feature_profile.apollo.ProgressOverviewMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes a ProfileDetails object field by field in FIELDS index order, from typename at 0 to the
 * nested progress overview at 8.
 */
class ProfileDetailsMarshaller(private val data: ProfileDetails) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProfileDetails.FIELDS[0], data.typename)
        // The cast requires FIELDS[1] to be a CustomTypeField, otherwise it throws
        // ClassCastException. The id then goes through the writer's custom-scalar path.
        writer.writeCustom(ProfileDetails.FIELDS[1] as ResponseField.CustomTypeField, data.id)
        writer.writeString(ProfileDetails.FIELDS[2], data.name)
        writer.writeString(ProfileDetails.FIELDS[3], data.title)
        writer.writeString(ProfileDetails.FIELDS[4], data.description)
        writer.writeString(ProfileDetails.FIELDS[5], data.icon)
        writer.writeBoolean(ProfileDetails.FIELDS[6], data.active)
        writer.writeString(ProfileDetails.FIELDS[7], data.link)
        // The nested object is written by a fresh ProgressOverviewMarshaller built on each marshal
        // call.
        writer.writeObject(ProfileDetails.FIELDS[8], ProgressOverviewMarshaller(data.progressOverview))
    }
}
