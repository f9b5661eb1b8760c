/*
 * Writes a balance entry. The typename goes under the first field of AdditionalInfoFields.Balance,
 * then its display balance fields fragment writes its own fields into the same writer, after the
 * typename.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AdditionalInfoFields
import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AdditionalInfoWriter2(
    private val fragment: AdditionalInfoFields.Balance
) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            AdditionalInfoFields.Balance.fields[0],
            fragment.typename
        )
        val displayBalanceFields: DisplayBalanceFields =
            fragment.fragments.displayBalanceFields
        FragmentWriter.write(displayBalanceFields, displayBalanceFields, writer)
    }
}
