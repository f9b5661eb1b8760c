/*
 * Holds seven optional input values, each an h_2 whose b flag decides whether marshaller() writes
 * it and whose a is the value written. The marshaller checks each flag in declaration order and
 * writes under keys from StringLookup, passing the cert list through CertListWriter. toString
 * builds labelled text from the wrappers themselves. Values left at the default h_2(null, false)
 * are never written.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EncryptAppleWalletDataInput(
  public val cardHolderName: Input<String?> = Input.absent(),
  public val expiryDate: Input<String?> = Input.absent(),
  public val cert: Input<List<String?>?> = Input.absent(),
  public val partnerHexPubKey: Input<String?> = Input.absent(),
  public val cardNumber: Input<String?> = Input.absent(),
  public val nonceSignature: Input<String?> = Input.absent(),
  public val nonce: Input<String?> = Input.absent(),
) : InputType {
  public override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Only inputs flagged as defined are written.
      if(cardHolderName.defined) {
        // A flagged field whose a is null is still written, as null, so a flagged null differs
        // from an omitted field.
        writer.writeString(StringLookup.lookup(41929), cardHolderName.value)
      }
      if(expiryDate.defined) {
        writer.writeString(StringLookup.lookup(41930), expiryDate.value)
      }
      if(cert.defined) {
        // CertListWriter is built only for a non-null list, and an empty list yields no items.
        writer.writeList(StringLookup.lookup(41931), cert.value?.let { CertListWriter(it) })
      }
      if(partnerHexPubKey.defined) {
        writer.writeString(StringLookup.lookup(41932), partnerHexPubKey.value)
      }
      if(cardNumber.defined) {
        writer.writeString(StringLookup.lookup(41933), cardNumber.value)
      }
      if(nonceSignature.defined) {
        writer.writeString(StringLookup.lookup(41934), nonceSignature.value)
      }
      if(nonce.defined) {
        writer.writeString(StringLookup.lookup(41935), nonce.value)
      }
    }
  }

  public override fun toString(): String {
    val _cardHolderName = cardHolderName
    val _expiryDate = expiryDate
    val _cert = cert
    val _partnerHexPubKey = partnerHexPubKey
    val _cardNumber = cardNumber
    val _nonceSignature = nonceSignature
    val _nonce = nonce
    // The same builder goes through b_2.a, c_2.b and d_2.a in turn, each pairing looked-up labels
    // with the next wrappers, so the call order fixes the output order.
    val builder = StringBuilder().append(StringLookup.lookup(6688)).append(_cardHolderName).append(StringLookup.lookup(6689)).append(_expiryDate).append(StringLookup.lookup(6690))
    builder.append(_cert).append(StringLookup.lookup(6691)).append(_partnerHexPubKey).append(StringLookup.lookup(6692))
    builder.append(_cardNumber).append(StringLookup.lookup(6693)).append(_nonceSignature).append(StringLookup.lookup(6694))
    return builder.append(_nonce).append(StringLookup.lookup(6695)).toString()
  }

  private class CertListWriter(
    val `param`: List<String?>,
  ) : InputFieldWriter.ListWriter {
    public override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      // Entries go out in list order, null entries included.
      param.forEach { _cert_item ->
        listItemWriter.writeString(_cert_item)
    }
      }
  }
}
