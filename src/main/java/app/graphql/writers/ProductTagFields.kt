/*
 * Holds a product tag's typename, label and type, builds one from a response reader, and compares
 * tags by all three fields. fromReader reads the strings in the order of the fields array and maps
 * the type string onto ProductTagType. ProductTagWriter writes the same three entries back.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.ProductTagType
import com.apollographql.apollo.api.internal.ResponseReader

class ProductTagFields(val __typename: String, val label: String, val type: ProductTagType) {
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // Each step multiplies the running hash by 31 before adding the next field's hash, so tags
        // with equal fields get equal hashes, which matches equals.
        result = 31 * result + label.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String =
        "ProductTagFields(__typename=$__typename, label=$label, type=$type)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductTagFields) return false
        if (other.__typename != this.__typename) return false
        if (other.label != this.label) return false
        if (other.type != this.type) return false
        return true
    }

    companion object {
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("label", "label", null, false, null),
            ResponseField.forEnum("type", "type", null, false, null)
        )

        @JvmStatic
        fun fromReader(reader: ResponseReader): ProductTagFields {
            // The !! makes all three reads required: a null from the reader throws
            // NullPointerException instead of building a tag.
            val __typename = reader.readString(fields[0])!!
            val label = reader.readString(fields[1])!!
            val rawType = reader.readString(fields[2])!!
            // Raw values without a matching enum constant fall back to UNKNOWN__
            val type = ProductTagType.values().firstOrNull { it.rawValue == rawType } ?: ProductTagType.UNKNOWN__
            return ProductTagFields(__typename = __typename, label = label, type = type)
        }
    }
}
