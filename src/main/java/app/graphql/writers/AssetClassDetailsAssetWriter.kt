/*
 * Serializes an AssetClassDetails.DisplayBalance. Its typename goes to the p_2 with FIELDS[0], and
 * then the nested amount fragment is handed to FragmentWriter.write.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AssetClassDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AssetClassDetailsAssetWriter(
        private val fragment: AssetClassDetails.DisplayBalance): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AssetClassDetails.DisplayBalance.FIELDS[0], fragment.typename)
        val amount = fragment.fragments.displayBalanceFields
        FragmentWriter.write(amount, amount, writer)
    }
}
