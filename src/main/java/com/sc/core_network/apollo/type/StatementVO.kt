/*
 * Holds a statement record as twenty-three wrapped optional inputs and turns it into keyed writes
 * or a display string. Every property defaults to a wrapper built from null and false, so a bare
 * constructor call gives an instance whose marshaller writes nothing. The marshaller walks the
 * properties in declaration order. Scalars go to writer.h, and lists go to writer.b inside one of
 * three list writer classes. toString threads the same properties through a chain of builder calls
 * with looked-up labels.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The generated copy lets a caller replace chosen wrappers while every other property keeps its
 * current wrapper.
 */
data class StatementVO(
  val id: Input<String?> = Input.absent(),
  val index: Input<String?> = Input.absent(),
  val statementDate: Input<String?> = Input.absent(),
  val statementType: Input<String?> = Input.absent(),
  val statementTypeDesc: Input<String?> = Input.absent(),
  val accountNumber: Input<String?> = Input.absent(),
  val accountStatus: Input<String?> = Input.absent(),
  val customerId: Input<String?> = Input.absent(),
  val productType: Input<String?> = Input.absent(),
  val productName: Input<String?> = Input.absent(),
  val productCode: Input<String?> = Input.absent(),
  val url: Input<String?> = Input.absent(),
  val pdfStream: Input<String?> = Input.absent(),
  val currencyCode: Input<String?> = Input.absent(),
  val fileId: Input<String?> = Input.absent(),
  val formattedFileName: Input<String?> = Input.absent(),
  val statementFileName: Input<String?> = Input.absent(),
  val statementBackPage: Input<List<String?>?> = Input.absent(),
  val promotionOffers: Input<List<String?>?> = Input.absent(),
  val importantNotice: Input<List<String?>?> = Input.absent(),
  val accountCode: Input<String?> = Input.absent(),
  val sourceFlag: Input<String?> = Input.absent(),
  val statementID: Input<String?> = Input.absent(),
  /** The statement's bank (the latest-statements request sends it); no hidden key names it. */
  val bank: Input<String?> = Input.absent()
) : InputType {
  // Writes only the fields whose input is flagged as set.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    // Each property has its own fixed lookup index, from 32236 to 32258 in declaration order, so
    // reordering the checks changes write order but never which key goes with which value.
    override fun marshal(writer: InputFieldWriter) {
      // When b is false the key is left out entirely, but when b is true and a is null, null is
      // still passed to writer.h with the key.
      if (id.defined) {
        writer.writeString(StringLookup.lookup(32236), id.value)
      }
      if (index.defined) {
        writer.writeString(StringLookup.lookup(32237), index.value)
      }
      if (statementDate.defined) {
        writer.writeString(StringLookup.lookup(32238), statementDate.value)
      }
      if (statementType.defined) {
        writer.writeString(StringLookup.lookup(32239), statementType.value)
      }
      if (statementTypeDesc.defined) {
        writer.writeString(StringLookup.lookup(32240), statementTypeDesc.value)
      }
      if (accountNumber.defined) {
        writer.writeString(StringLookup.lookup(32241), accountNumber.value)
      }
      if (accountStatus.defined) {
        writer.writeString(StringLookup.lookup(32242), accountStatus.value)
      }
      if (customerId.defined) {
        writer.writeString(StringLookup.lookup(32243), customerId.value)
      }
      if (productType.defined) {
        writer.writeString(StringLookup.lookup(32244), productType.value)
      }
      if (productName.defined) {
        writer.writeString(StringLookup.lookup(32245), productName.value)
      }
      if (productCode.defined) {
        writer.writeString(StringLookup.lookup(32246), productCode.value)
      }
      if (url.defined) {
        writer.writeString(StringLookup.lookup(32247), url.value)
      }
      if (pdfStream.defined) {
        writer.writeString(StringLookup.lookup(32248), pdfStream.value)
      }
      if (currencyCode.defined) {
        writer.writeString(StringLookup.lookup(32249), currencyCode.value)
      }
      if (fileId.defined) {
        writer.writeString(StringLookup.lookup(32250), fileId.value)
      }
      if (formattedFileName.defined) {
        writer.writeString(StringLookup.lookup(32251), formattedFileName.value)
      }
      if (statementFileName.defined) {
        writer.writeString(StringLookup.lookup(32252), statementFileName.value)
      }
      // A null list stays null through let, while a non-null list is wrapped so that
      // BackPageListWriter.a emits its elements.
      if (statementBackPage.defined) {
        writer.writeList(StringLookup.lookup(32253), statementBackPage.value?.let { __value ->
          BackPageListWriter(__value)
        })
      }
      // The three list writer classes loop identically, so the wrapper chosen here does not change
      // what is emitted.
      if (promotionOffers.defined) {
        writer.writeList(StringLookup.lookup(32254), promotionOffers.value?.let { __value ->
          PromotionOffersWriter(__value)
        })
      }
      if (importantNotice.defined) {
        writer.writeList(StringLookup.lookup(32255), importantNotice.value?.let { __value ->
          ImportantNoticeWriter(__value)
        })
      }
      if (accountCode.defined) {
        writer.writeString(StringLookup.lookup(32256), accountCode.value)
      }
      if (sourceFlag.defined) {
        writer.writeString(StringLookup.lookup(32257), sourceFlag.value)
      }
      if (statementID.defined) {
        writer.writeString(StringLookup.lookup(32258), statementID.value)
      }
      if (bank.defined) {
        writer.writeString("bank", bank.value)
      }
    }
  }

  /**
   * Labels from indices 12987 to 13010 are interleaved with the properties in declaration order,
   * two properties per call, so adding a property means rebalancing the pairs across every later
   * call and shifting label indices.
   */
  override fun toString(): String {
    val builder = StringBuilder().append(StringLookup.lookup(12987)).append(id).append(StringLookup.lookup(12988)).append(index).append(StringLookup.lookup(12989))
    builder.append(statementDate).append(StringLookup.lookup(12990)).append(statementType).append(StringLookup.lookup(12991))
    builder.append(statementTypeDesc).append(StringLookup.lookup(12992)).append(accountNumber).append(StringLookup.lookup(12993))
    builder.append(accountStatus).append(StringLookup.lookup(12994)).append(customerId).append(StringLookup.lookup(12995))
    builder.append(productType).append(StringLookup.lookup(12996)).append(productName).append(StringLookup.lookup(12997))
    builder.append(productCode).append(StringLookup.lookup(12998)).append(url).append(StringLookup.lookup(12999))
    builder.append(pdfStream).append(StringLookup.lookup(13000)).append(currencyCode).append(StringLookup.lookup(13001))
    builder.append(fileId).append(StringLookup.lookup(13002)).append(formattedFileName).append(StringLookup.lookup(13003))
    builder.append(statementFileName).append(StringLookup.lookup(13004)).append(statementBackPage).append(StringLookup.lookup(13005))
    builder.append(promotionOffers).append(StringLookup.lookup(13006)).append(importantNotice).append(StringLookup.lookup(13007))
    builder.append(accountCode).append(StringLookup.lookup(13008)).append(sourceFlag).append(StringLookup.lookup(13009))
    // The returned string comes from this last call, which adds statementID and the closing label
    // to the builder.
    return builder.append(statementID).append(StringLookup.lookup(13010)).toString()
  }
}
