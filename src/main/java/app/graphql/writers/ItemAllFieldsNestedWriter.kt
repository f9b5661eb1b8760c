/*
 * Serializes an ItemAllFields.PercentageItem in FIELDS order: typename, title, status as its
 * rawValue string and label. Last comes value, wrapped in an ItemAllFieldsPartMarshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import apollo.reader.k_2
import apollo.reader.p_2

class ItemAllFieldsNestedWriter(
        private val fragment: ItemAllFields.PercentageItem): k_2 {

    override fun a(writer: p_2) {
        writer.a(ItemAllFields.PercentageItem.FIELDS[0], fragment.typename)
        writer.a(ItemAllFields.PercentageItem.FIELDS[1], fragment.title)
        writer.a(ItemAllFields.PercentageItem.FIELDS[2], fragment.status.rawValue)
        writer.a(ItemAllFields.PercentageItem.FIELDS[3], fragment.label)
        // Unlike optionalValue in ItemAllFieldsWriter4, value is wrapped without a null check.
        writer.c(ItemAllFields.PercentageItem.FIELDS[4], ItemAllFieldsPartMarshaller(fragment.value))
    }
}
