/*
 * Serializes an AssetClassDetails.Product in FIELDS order: id as a custom-type field, name, code,
 * displayBalance through a nested AssetClassDetailsAssetWriter, and note.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.AssetClassDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AssetClassDetailsWriter(
        private val fragment: AssetClassDetails.Product): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // FIELDS[0] must be a ResponseField.CustomTypeField, or the cast throws ClassCastException
        // before any field is written.
        writer.writeCustom(AssetClassDetails.Product.FIELDS[0] as ResponseField.CustomTypeField, fragment.id)
        writer.writeString(AssetClassDetails.Product.FIELDS[1], fragment.name)
        writer.writeString(AssetClassDetails.Product.FIELDS[2], fragment.category)
        writer.writeObject(AssetClassDetails.Product.FIELDS[3], AssetClassDetailsAssetWriter(fragment.displayBalance))
        writer.writeString(AssetClassDetails.Product.FIELDS[4], fragment.description)
    }

}
