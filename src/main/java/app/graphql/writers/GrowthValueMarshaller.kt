/*
 * Serializes an AccountFragment.Growth. The type name goes into the first declared field, and then
 * its growthFields fragment is written through GrowthFieldsRootWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.AccountFragment
import com.apollographql.apollo.api.internal.ResponseWriter

internal class GrowthValueMarshaller(private val growthValue: AccountFragment.Growth) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = AccountFragment.Growth.fields[0], value = growthValue.__typename)
        writer.writeFragment(GrowthFieldsRootWriter(growthValue.fragments.growthFields))
    }
}
