/*
 * Describes a document update in which each of the eight fields is an Optional that defaults to
 * Optional(null, false). marshal() goes through the fields in declaration order and writes a key
 * only for those whose isPresent is true. An update with only docId and expDate present therefore
 * writes exactly two entries. toString() and equals() are overridden over all eight properties.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter has a default, so callers set only the fields the update should carry, by name.
 */
data class DocumentUpdate(
  val docId: Input<String?> = Input.absent(),
  val documentNumber: Input<String?> = Input.absent(),
  val docType: Input<String?> = Input.absent(),
  val filenetDocType: Input<String?> = Input.absent(),
  val filenetDocCat: Input<String?> = Input.absent(),
  val expDate: Input<String?> = Input.absent(),
  val supportingDocInd: Input<String?> = Input.absent(),
  val documentSignatoryDate: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Only fields that were set are written
      if(`docId`.defined) {
        // A present Optional can still hold a null value, and that null goes to writeString
        // unchanged.
        writer.writeString(StringLookup.lookup(40066),`docId`.value)
      }
      if(`documentNumber`.defined) {
        writer.writeString(StringLookup.lookup(40067),`documentNumber`.value)
      }
      if(`docType`.defined) {
        writer.writeString(StringLookup.lookup(40068),`docType`.value)
      }
      if(`filenetDocType`.defined) {
        writer.writeString(StringLookup.lookup(40069),`filenetDocType`.value)
      }
      if(`filenetDocCat`.defined) {
        writer.writeString(StringLookup.lookup(40070),`filenetDocCat`.value)
      }
      if(`expDate`.defined) {
        writer.writeString(StringLookup.lookup(40071),`expDate`.value)
      }
      if(`supportingDocInd`.defined) {
        writer.writeString(StringLookup.lookup(40072),`supportingDocInd`.value)
      }
      if(`documentSignatoryDate`.defined) {
        writer.writeString(StringLookup.lookup(40073),`documentSignatoryDate`.value)
      }
    }
  }

  /**
   * Each Optional wrapper is concatenated itself, not its value, so how every field appears here
   * depends on Optional's own toString.
   */
  override fun toString(): String = StringLookup.lookup(17461) + `docId` + 
      StringLookup.lookup(17462) + `documentNumber` + 
      StringLookup.lookup(17463) + `docType` + 
      StringLookup.lookup(17464) + `filenetDocType` + 
      StringLookup.lookup(17465) + `filenetDocCat` + 
      StringLookup.lookup(17466) + `expDate` + 
      StringLookup.lookup(17467) + `supportingDocInd` + 
      StringLookup.lookup(17468) + `documentSignatoryDate` + StringLookup.lookup(17469)

  /**
   * Equality requires all eight Optional wrappers to match pairwise under their own equals, and
   * returns false at the first pair that differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DocumentUpdate) return false
    if (this.`docId` != other.`docId`) return false
    if (this.`documentNumber` != other.`documentNumber`) return false
    if (this.`docType` != other.`docType`) return false
    if (this.`filenetDocType` != other.`filenetDocType`) return false
    if (this.`filenetDocCat` != other.`filenetDocCat`) return false
    if (this.`expDate` != other.`expDate`) return false
    if (this.`supportingDocInd` != other.`supportingDocInd`) return false
    if (this.`documentSignatoryDate` != other.`documentSignatoryDate`) return false
    return true
  }
}
