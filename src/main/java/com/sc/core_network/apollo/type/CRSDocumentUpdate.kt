/*
 * Carries the fields of a CRS document update as a GraphQL input, each wrapped in Optional. The
 * wrapper's present flag, not its value, decides whether marshal writes a field, so a field left
 * at its default is left out of the request. marshal writes the present fields in declaration
 * order with writeString. toString puts the wrapped values between looked-up separators, and
 * equals and hashCode compare the Optional wrappers themselves.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter



data class CRSDocumentUpdate(
    val docId: Input<String?> = Input.absent(),
    val taxResCountry: Input<String?> = Input.absent(),
    val documentNumber: Input<String?> = Input.absent(),
    val docType: Input<String?> = Input.absent(),
    val crsReasonCode: Input<String?> = Input.absent(),
    val crsComments: Input<String?> = Input.absent(),
    val crswithSupDoc: Input<String?> = Input.absent(),
    val documentSignatoryDate: Input<String?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Checking present rather than the value keeps a field set to null apart from one left
        // out, so a present null is still written.
        if (docId.defined) {
          writer.writeString(StringLookup.lookup(7380), docId.value)
        }
        if (taxResCountry.defined) {
          writer.writeString(StringLookup.lookup(7381), taxResCountry.value)
        }
        if (documentNumber.defined) {
          writer.writeString(StringLookup.lookup(7382), documentNumber.value)
        }
        if (docType.defined) {
          writer.writeString(StringLookup.lookup(7383), docType.value)
        }
        if (crsReasonCode.defined) {
          writer.writeString(StringLookup.lookup(7384), crsReasonCode.value)
        }
        if (crsComments.defined) {
          writer.writeString(StringLookup.lookup(7385), crsComments.value)
        }
        if (crswithSupDoc.defined) {
          writer.writeString(StringLookup.lookup(7386), crswithSupDoc.value)
        }
        if (documentSignatoryDate.defined) {
          writer.writeString(StringLookup.lookup(7387), documentSignatoryDate.value)
        }
      }
    }
  }

  override fun toString(): String =
    buildString {
      append(StringLookup.lookup(28086))
      // The Optional itself is appended, so the text shows the wrapper rather than only the raw
      // string.
      append(docId)
      append(StringLookup.lookup(28087))
      append(taxResCountry)
      append(StringLookup.lookup(28088))
      append(documentNumber)
      append(StringLookup.lookup(28089))
      append(docType)
      append(StringLookup.lookup(28090))
      append(crsReasonCode)
      append(StringLookup.lookup(28091))
      append(crsComments)
      append(StringLookup.lookup(28092))
      append(crswithSupDoc)
      append(StringLookup.lookup(28093))
      append(documentSignatoryDate)
      append(StringLookup.lookup(28094))
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CRSDocumentUpdate) return false
    // Equality rests on Optional's own equals for each wrapper, checked in declaration order and
    // stopping at the first mismatch.
    if(this.docId !=other.docId) return false
    if(this.taxResCountry !=other.taxResCountry) return false
    if(this.documentNumber !=other.documentNumber) return false
    if(this.docType !=other.docType) return false
    if(this.crsReasonCode !=other.crsReasonCode) return false
    if(this.crsComments !=other.crsComments) return false
    if(this.crswithSupDoc !=other.crswithSupDoc) return false
    if(this.documentSignatoryDate !=other.documentSignatoryDate) return false
    return true
  }

  override fun hashCode(): Int {
    // Each step multiplies the running total by 31 and adds the next field's hash; with hashes 2
    // and 3 for the first two fields this gives 31*2+3 = 65.
    var result = docId.hashCode()
    result = 31 * result + taxResCountry.hashCode()
    result = 31 * result + documentNumber.hashCode()
    result = 31 * result + docType.hashCode()
    result = 31 * result + crsReasonCode.hashCode()
    result = 31 * result + crsComments.hashCode()
    result = 31 * result + crswithSupDoc.hashCode()
    result = 31 * result + documentSignatoryDate.hashCode()
    return result
  }

}
