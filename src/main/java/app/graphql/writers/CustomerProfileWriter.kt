/*
 * Feeds a CustomerProfileFragment to a p_2 writer in fields index order, from 0 to 10. It
 * delegates lastLogin and profileImage to marshaller objects and reduces the segment enum to its
 * raw value.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import apollo.reader.k_2
import apollo.reader.p_2

class CustomerProfileWriter(
    val profile: CustomerProfileFragment
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(CustomerProfileFragment.fields[0], profile.typename)
        writer.a(CustomerProfileFragment.fields[1], profile.customerId)
        writer.a(CustomerProfileFragment.fields[2], profile.phone)
        writer.a(CustomerProfileFragment.fields[3], profile.displayName)
        // A null lastLogin passes null instead of a CustomerProfileMarshaller.
        writer.c(
            CustomerProfileFragment.fields[4],
            profile.lastLogin?.let { CustomerProfileMarshaller(it) }
        )
        // profileImage is always wrapped, and CustomerProfileNodeWriter then handles its typename
        // and image fragment.
        writer.c(
            CustomerProfileFragment.fields[5],
            CustomerProfileNodeWriter(profile.profileImage)
        )
        writer.a(
            CustomerProfileFragment.fields[6],
            profile.segment.rawValue
        )
        writer.a(CustomerProfileFragment.fields[7], profile.firstName)
        writer.a(CustomerProfileFragment.fields[8], profile.lastName)
        writer.a(CustomerProfileFragment.fields[9], profile.middleName)
        writer.a(CustomerProfileFragment.fields[10], profile.nickname)
    }
}
