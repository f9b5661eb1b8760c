/*
 * Writes a ServicesData object: its typename as a string, then the services fragment.
 */
package customer.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.ServicesMarshaller
import com.sc.feature_profile.apollo.ProfileOperations.ServicesData
import com.apollographql.apollo.api.internal.ResponseWriter

class ServicesDataMarshaller(private val data: ServicesData) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ServicesData.FIELDS[0], data.typename)
        // The fragment is handed to ServicesMarshaller, so no ServicesData.FIELDS index is used
        // for it.
        writer.writeFragment(ServicesMarshaller(data.fragments.services))
    }
}
