/*
 * Writes a ProfileRef object: its typename as a string, then its sub-category fragment.
 */
package customer.apollo

import app.graphql.writers.SubCategoryFragmentWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_profile.apollo.ProfileOperations.ProfileRef
import com.apollographql.apollo.api.internal.ResponseWriter

class ProfileRefMarshaller(private val data: ProfileRef) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProfileRef.FIELDS[0], data.typename)
        // The fragment is written by SubCategoryFragmentWriter rather than through a FIELDS index.
        writer.writeFragment(SubCategoryFragmentWriter(data.fragments.subCategory))
    }
}
