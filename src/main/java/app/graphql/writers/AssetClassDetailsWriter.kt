/*
 * Serializes an AssetClassDetails.Product2 in FIELDS order: id as a custom-type field, name, code,
 * displayBalance through a nested AssetClassDetailsAssetWriter, and note.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.AssetClassDetails
import apollo.reader.k_2
import apollo.reader.p_2

class AssetClassDetailsWriter(
        private val fragment: AssetClassDetails.Product2): k_2 {

    override fun a(writer: p_2) {
        // FIELDS[0] must be a ResponseField.CustomTypeField, or the cast throws ClassCastException
        // before any field is written.
        writer.f(AssetClassDetails.Product2.FIELDS[0] as ResponseField.CustomTypeField, fragment.id)
        writer.a(AssetClassDetails.Product2.FIELDS[1], fragment.name)
        writer.a(AssetClassDetails.Product2.FIELDS[2], fragment.code)
        writer.c(AssetClassDetails.Product2.FIELDS[3], AssetClassDetailsAssetWriter(fragment.displayBalance))
        writer.a(AssetClassDetails.Product2.FIELDS[4], fragment.note)
    }

}
