/*
 * Writes a ProductBenefitFields back out, reversing ProductBenefitFields.read with the same field
 * array and slot order.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ProductBenefitFieldsWriter (
  val fragment: ProductBenefitFields
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val marshaller = ProductBenefitFields.fields
    writer.writeString(marshaller.get(0), fragment.typename)
    writer.writeString(marshaller.get(1), fragment.value)
    // description may be null and is passed through unchanged.
    writer.writeString(marshaller.get(2), fragment.description)
  }
}
