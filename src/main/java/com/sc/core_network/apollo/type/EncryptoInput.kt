/*
 * Carries an encrypted key that is always sent, plus two optional inputs, iv and a list of field
 * names, each gated by the b flag of its h_2 wrapper. marshaller() writes encryptedKey first, then
 * each optional value only when flagged, handing the list item by item to FieldNameListWriter.
 * toString joins looked-up labels with the values.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EncryptoInput(
  public val encryptedKey: String,
  public val iv: Input<String?> = Input.absent(),
  public val encryptFieldName: Input<List<String?>?> = Input.absent(),
) : InputType {
  public override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // encryptedKey is non-nullable and unwrapped, so this write never depends on a flag.
      writer.writeString(StringLookup.lookup(44150), encryptedKey)
      // Optional inputs are written only when flagged as defined.
      if(iv.defined) {
        writer.writeString(StringLookup.lookup(44151), iv.value)
      }
      if(encryptFieldName.defined) {
        // A flagged null list is written as null rather than as an empty list.
        writer.writeList(StringLookup.lookup(44152), encryptFieldName.value?.let { FieldNameListWriter(it) })
      }
    }
  }

  public override fun toString(): String {
    val _encryptedKey = encryptedKey
    val _iv = iv
    val _encryptFieldName = encryptFieldName
    val builder = StringBuilder()
    builder.append(StringLookup.lookup(22617))
    builder.append(_encryptedKey)
    builder.append(StringLookup.lookup(22618))
    builder.append(_iv)
    builder.append(StringLookup.lookup(22619))
    return builder.append(_encryptFieldName).append(StringLookup.lookup(22620)).toString()
  }

  private class FieldNameListWriter(
    val `param`: List<String?>,
  ) : InputFieldWriter.ListWriter {
    public override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      param.forEach { _encryptFieldName_item ->
        listItemWriter.writeString(_encryptFieldName_item)
    }
      }
  }
}
