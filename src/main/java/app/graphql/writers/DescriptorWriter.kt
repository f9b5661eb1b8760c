/*
 * Writes a total-assets entry as its typename followed by the amount fragment held in its value,
 * which writes its own fields into the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.TotalAssets
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class DescriptorWriter(
    private val fragment: TotalAssets.Asset
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TotalAssets.Asset.FIELDS[0], fragment.__typename)

        val amount = fragment.value.amount
        AmountMarshalling.writeFragment(amount, amount, writer)
    }
}
