/*
 * Writes a ProductBenefitFields back out, reversing ProductBenefitFields.read with the same field
 * array and slot order.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter

class ProductBenefitFieldsWriter (
  val fragment: ProductBenefitFields
) : FragmentMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val marshaller = ProductBenefitFields.fields
    writer.writeString(marshaller.get(0), fragment.typename)
    writer.writeString(marshaller.get(1), fragment.value)
    // description may be null and is passed through unchanged.
    writer.writeString(marshaller.get(2), fragment.description)
  }
}
