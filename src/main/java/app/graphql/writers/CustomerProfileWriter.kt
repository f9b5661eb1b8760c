/*
 * Feeds a CustomerProfileFragment to an Apollo ResponseWriter in fields index order, from 0 to 10.
 * It delegates lastLogin and profileImage to marshaller objects and reduces the segment enum to
 * its raw value.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CustomerProfileWriter(
    val profile: CustomerProfileFragment
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CustomerProfileFragment.FIELDS[0], profile.typename)
        writer.writeString(CustomerProfileFragment.FIELDS[1], profile.customerId)
        writer.writeString(CustomerProfileFragment.FIELDS[2], profile.phone)
        writer.writeString(CustomerProfileFragment.FIELDS[3], profile.displayName)
        // A null lastLogin passes null instead of a CustomerProfileMarshaller.
        writer.writeObject(
            CustomerProfileFragment.FIELDS[4],
            profile.lastLogin?.let { CustomerProfileMarshaller(it) }
        )
        // profileImage is always wrapped, and CustomerProfileNodeWriter then handles its typename
        // and image fragment.
        writer.writeObject(
            CustomerProfileFragment.FIELDS[5],
            CustomerProfileNodeWriter(profile.profileImage)
        )
        writer.writeString(
            CustomerProfileFragment.FIELDS[6],
            profile.segment.rawValue
        )
        writer.writeString(CustomerProfileFragment.FIELDS[7], profile.firstName)
        writer.writeString(CustomerProfileFragment.FIELDS[8], profile.lastName)
        writer.writeString(CustomerProfileFragment.FIELDS[9], profile.middleName)
        writer.writeString(CustomerProfileFragment.FIELDS[10], profile.nickname)
    }
}
