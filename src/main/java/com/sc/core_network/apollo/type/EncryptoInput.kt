/*
 * Carries an encrypted key that is always sent, plus two optional inputs, iv and a list of field
 * names, each gated by the b flag of its h_2 wrapper. marshaller() writes encryptedKey first, then
 * each optional value only when flagged, handing the list item by item to FieldNameListWriter.
 * toString joins looked-up labels with the values.
 */
package com.sc.core_network.apollo.type

import com.adobe.marketing.mobile.d_2
import crypto.StringLookup
import o7.h_2
import o7.i_2
import apollo.reader.e_2
import apollo.reader.f_2

data class EncryptoInput(
  public val encryptedKey: String,
  public val iv: h_2<String?> = h_2(null, false),
  public val encryptFieldName: h_2<List<String?>?> = h_2(null, false),
) : i_2 {
  public override fun marshaller(): e_2 = object : e_2 {
    override fun a(writer: f_2) {
      // encryptedKey is non-nullable and unwrapped, so this write never depends on a flag.
      writer.h(StringLookup.lookup(44150), encryptedKey)
      // Optional inputs are written only when flagged as defined.
      if(iv.b) {
        writer.h(StringLookup.lookup(44151), iv.a)
      }
      if(encryptFieldName.b) {
        // A flagged null list is written as null rather than as an empty list.
        writer.b(StringLookup.lookup(44152), encryptFieldName.a?.let { FieldNameListWriter(it) })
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
    return d_2.a(builder, _encryptFieldName, StringLookup.lookup(22620))
  }

  private class FieldNameListWriter(
    val `param`: List<String?>,
  ) : f_2.b_2 {
    public override fun a(listItemWriter: f_2.a_2) {
      param.forEach { _encryptFieldName_item ->
        listItemWriter.a(_encryptFieldName_item)
    }
      }
  }
}
