/*
 * Hands the ProfileImage typename with FIELDS[0] to writer.writeString, then passes its
 * profileImageFields, wrapped in a ValueWriter, to writer.writeFragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CustomerProfileNodeWriter(
    val node: CustomerProfileFragment.ProfileImage
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CustomerProfileFragment.ProfileImage.FIELDS[0], node.typename)
        writer.writeFragment(ValueWriter(node.fragments.profileImageFields))
    }
}
