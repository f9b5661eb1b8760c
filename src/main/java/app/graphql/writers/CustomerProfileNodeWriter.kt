/*
 * Hands the ProfileImage typename with FIELDS[0] to writer.a, then passes its
 * profileImageFragment, wrapped in a ValueWriter, to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import apollo.reader.k_2
import apollo.reader.p_2

class CustomerProfileNodeWriter(
    val node: CustomerProfileFragment.ProfileImage
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(CustomerProfileFragment.ProfileImage.FIELDS[0], node.typename)
        writer.h(ValueWriter(node.fragments.profileImageFragment))
    }
}
