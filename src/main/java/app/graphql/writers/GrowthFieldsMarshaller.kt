/*
 * Serializes a GrowthFields.Amount. The type name goes into the first declared response field, and
 * then the displayBalanceFields fragment is handed to FragmentWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.GrowthFields
import com.apollographql.apollo.api.internal.ResponseWriter

internal class GrowthFieldsMarshaller(private val growthFields: GrowthFields.Amount) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = GrowthFields.Amount.responseFields[0], value = growthFields.typename)
        // with makes displayBalanceFields the this that is passed as both fragment and root.
        with(growthFields.fragments.displayBalanceFields) {
            FragmentWriter.write(
                holder = this,
                fragment = this,
                writer
            )
        }
    }
}
