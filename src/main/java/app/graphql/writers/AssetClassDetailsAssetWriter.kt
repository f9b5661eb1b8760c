/*
 * Serializes an AssetClassDetails.DisplayBalance. Its typename goes to the p_2 with FIELDS[0], and
 * then the nested amount fragment is handed to FragmentWriter.write.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AssetClassDetails
import apollo.reader.k_2
import apollo.reader.p_2

class AssetClassDetailsAssetWriter(
        private val fragment: AssetClassDetails.DisplayBalance): k_2 {

    override fun a(writer: p_2) {
        writer.a(AssetClassDetails.DisplayBalance.FIELDS[0], fragment.typename)
        val amount = fragment.fragments.amount
        FragmentWriter.write(amount, amount, writer)
    }
}
