/*
 * Holds seven optional input values, each an h_2 whose b flag decides whether marshaller() writes
 * it and whose a is the value written. The marshaller checks each flag in declaration order and
 * writes under keys from StringLookup, passing the cert list through CertListWriter. toString
 * builds labelled text from the wrappers themselves. Values left at the default h_2(null, false)
 * are never written.
 */
package com.sc.core_network.apollo.type

import com.adobe.marketing.mobile.b_2
import com.adobe.marketing.mobile.c_2
import com.adobe.marketing.mobile.d_2
import crypto.StringLookup
import o7.h_2
import o7.i_2
import apollo.reader.e_2
import apollo.reader.f_2

data class EncryptAppleWalletDataInput(
  public val cardHolderName: h_2<String?> = h_2(null, false),
  public val expiryDate: h_2<String?> = h_2(null, false),
  public val cert: h_2<List<String?>?> = h_2(null, false),
  public val partnerHexPubKey: h_2<String?> = h_2(null, false),
  public val cardNumber: h_2<String?> = h_2(null, false),
  public val nonceSignature: h_2<String?> = h_2(null, false),
  public val nonce: h_2<String?> = h_2(null, false),
) : i_2 {
  public override fun marshaller(): e_2 = object : e_2 {
    override fun a(writer: f_2) {
      // Only inputs flagged as defined are written.
      if(cardHolderName.b) {
        // A flagged field whose a is null is still written, as null, so a flagged null differs
        // from an omitted field.
        writer.h(StringLookup.lookup(41929), cardHolderName.a)
      }
      if(expiryDate.b) {
        writer.h(StringLookup.lookup(41930), expiryDate.a)
      }
      if(cert.b) {
        // CertListWriter is built only for a non-null list, and an empty list yields no items.
        writer.b(StringLookup.lookup(41931), cert.a?.let { CertListWriter(it) })
      }
      if(partnerHexPubKey.b) {
        writer.h(StringLookup.lookup(41932), partnerHexPubKey.a)
      }
      if(cardNumber.b) {
        writer.h(StringLookup.lookup(41933), cardNumber.a)
      }
      if(nonceSignature.b) {
        writer.h(StringLookup.lookup(41934), nonceSignature.a)
      }
      if(nonce.b) {
        writer.h(StringLookup.lookup(41935), nonce.a)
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
    val builder = b_2.a(
    StringLookup.lookup(6688), _cardHolderName,StringLookup.lookup(6689), _expiryDate,StringLookup.lookup(6690))
    c_2.b(builder, _cert, StringLookup.lookup(6691), _partnerHexPubKey, StringLookup.lookup(6692))
    c_2.b(builder, _cardNumber, StringLookup.lookup(6693), _nonceSignature, StringLookup.lookup(6694))
    return d_2.a(builder, _nonce, StringLookup.lookup(6695))
  }

  private class CertListWriter(
    val `param`: List<String?>,
  ) : f_2.b_2 {
    public override fun a(listItemWriter: f_2.a_2) {
      // Entries go out in list order, null entries included.
      param.forEach { _cert_item ->
        listItemWriter.a(_cert_item)
    }
      }
  }
}
