/*
 * Writes a LongValue fragment in the slot order of LongValue.fields: typename, then value as a
 * custom scalar, then note.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.LongValue

class PriceFieldsWriter2 (
  val fragment: LongValue
) : FragmentMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val responseFields = LongValue.fields
    writer.writeString(responseFields.get(0), fragment.typename)
    // The cast requires slot 1 to be a CustomTypeField. Any other kind throws ClassCastException,
    // and value is not written.
    writer.writeCustom(responseFields.get(1) as ResponseField.CustomTypeField, fragment.value)
    writer.writeString(responseFields.get(2), fragment.note)
  }
}
