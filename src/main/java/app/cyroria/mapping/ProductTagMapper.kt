/*
 * Converts a product tag fragment from the network layer into the domain ProductTagEntity. It
 * translates the network ProductTagType enum into the domain enum of the same name, so the domain
 * enum is written with its full package.
 */
package app.cyroria.mapping

import com.sc.core_network.apollo.type.ProductTagType
import com.sc.feature_cyroria.domain.entities.ProductTagEntity
import app.graphql.writers.ProductTagFields
import app.session3.Converter2

object ProductTagMapper : Converter2<ProductTagEntity, ProductTagFields> {
    override fun convert(source: ProductTagFields): ProductTagEntity = toProductTagEntity(source)

    fun toProductTagEntity(
        e: ProductTagFields,
    ): ProductTagEntity {
        return ProductTagEntity(
            e.label,
            when (e.type) {
                ProductTagType.LOW -> com.sc.feature_cyroria.domain.entities.ProductTagType.Low
                ProductTagType.MEDIUM -> com.sc.feature_cyroria.domain.entities.ProductTagType.Medium
                ProductTagType.HIGH -> com.sc.feature_cyroria.domain.entities.ProductTagType.High
                ProductTagType.NONE -> com.sc.feature_cyroria.domain.entities.ProductTagType.None
                // UNKNOWN__ is the value Apollo generates for enum values the client does not
                // know, so any unexpected tag type becomes None instead of failing.
                ProductTagType.UNKNOWN__ -> {
                    com.sc.feature_cyroria.domain.entities.ProductTagType.None
                }
            }
        )
    }
}
