/*
 * Carries the fields of a CRS document update as a GraphQL input, each wrapped in Optional. The
 * wrapper's present flag, not its value, decides whether marshal writes a field, so a field left
 * at its default is left out of the request. marshal writes the present fields in declaration
 * order with writeString. toString puts the wrapped values between looked-up separators, and
 * equals and hashCode compare the Optional wrappers themselves.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup

import apollo.reader.InputMarshaller
import apollo.reader.InputWriter

import graphql.GraphQLInput
import graphql.Optional

data class CRSDocumentUpdate(
    val docId: Optional<String?> = Optional(null, false),
    val taxResCountry: Optional<String?> = Optional(null, false),
    val documentNumber: Optional<String?> = Optional(null, false),
    val docType: Optional<String?> = Optional(null, false),
    val crsReasonCode: Optional<String?> = Optional(null, false),
    val crsComments: Optional<String?> = Optional(null, false),
    val crswithSupDoc: Optional<String?> = Optional(null, false),
    val documentSignatoryDate: Optional<String?> = Optional(null, false),
) : GraphQLInput {
  override fun marshaller(): InputMarshaller {
    val marshallerId: Int = InputMarshaller.ID
    return object : InputMarshaller {
      override fun marshal(writer: InputWriter) {
        // Checking present rather than the value keeps a field set to null apart from one left
        // out, so a present null is still written.
        if (docId.present) {
          writer.writeString(StringLookup.lookup(7380), docId.value)
        }
        if (taxResCountry.present) {
          writer.writeString(StringLookup.lookup(7381), taxResCountry.value)
        }
        if (documentNumber.present) {
          writer.writeString(StringLookup.lookup(7382), documentNumber.value)
        }
        if (docType.present) {
          writer.writeString(StringLookup.lookup(7383), docType.value)
        }
        if (crsReasonCode.present) {
          writer.writeString(StringLookup.lookup(7384), crsReasonCode.value)
        }
        if (crsComments.present) {
          writer.writeString(StringLookup.lookup(7385), crsComments.value)
        }
        if (crswithSupDoc.present) {
          writer.writeString(StringLookup.lookup(7386), crswithSupDoc.value)
        }
        if (documentSignatoryDate.present) {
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
