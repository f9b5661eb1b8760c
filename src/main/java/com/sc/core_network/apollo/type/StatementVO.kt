/*
 * Holds a statement record as twenty-three wrapped optional inputs and turns it into keyed writes
 * or a display string. Every property defaults to a wrapper built from null and false, so a bare
 * constructor call gives an instance whose marshaller writes nothing. The marshaller walks the
 * properties in declaration order. Scalars go to writer.h, and lists go to writer.b inside one of
 * three list writer classes. toString threads the same properties through a chain of builder calls
 * with looked-up labels.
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

/**
 * The generated copy lets a caller replace chosen wrappers while every other property keeps its
 * current wrapper.
 */
data class StatementVO(
  val id: h_2<String?> = h_2(null, false),
  val index: h_2<String?> = h_2(null, false),
  val statementDate: h_2<String?> = h_2(null, false),
  val statementType: h_2<String?> = h_2(null, false),
  val statementTypeDesc: h_2<String?> = h_2(null, false),
  val accountNumber: h_2<String?> = h_2(null, false),
  val accountStatus: h_2<String?> = h_2(null, false),
  val customerId: h_2<String?> = h_2(null, false),
  val productType: h_2<String?> = h_2(null, false),
  val productName: h_2<String?> = h_2(null, false),
  val productCode: h_2<String?> = h_2(null, false),
  val url: h_2<String?> = h_2(null, false),
  val pdfStream: h_2<String?> = h_2(null, false),
  val currencyCode: h_2<String?> = h_2(null, false),
  val fileId: h_2<String?> = h_2(null, false),
  val formattedFileName: h_2<String?> = h_2(null, false),
  val statementFileName: h_2<String?> = h_2(null, false),
  val statementBackPage: h_2<List<String?>?> = h_2(null, false),
  val promotionOffers: h_2<List<String?>?> = h_2(null, false),
  val importantNotice: h_2<List<String?>?> = h_2(null, false),
  val accountCode: h_2<String?> = h_2(null, false),
  val sourceFlag: h_2<String?> = h_2(null, false),
  val statementID: h_2<String?> = h_2(null, false)
) : i_2 {
  // Writes only the fields whose input is flagged as set.
  override fun marshaller(): e_2 = object : e_2 {
    // Each property has its own fixed lookup index, from 32236 to 32258 in declaration order, so
    // reordering the checks changes write order but never which key goes with which value.
    override fun a(writer: f_2) {
      // When b is false the key is left out entirely, but when b is true and a is null, null is
      // still passed to writer.h with the key.
      if (id.b) {
        writer.h(StringLookup.lookup(32236), id.a)
      }
      if (index.b) {
        writer.h(StringLookup.lookup(32237), index.a)
      }
      if (statementDate.b) {
        writer.h(StringLookup.lookup(32238), statementDate.a)
      }
      if (statementType.b) {
        writer.h(StringLookup.lookup(32239), statementType.a)
      }
      if (statementTypeDesc.b) {
        writer.h(StringLookup.lookup(32240), statementTypeDesc.a)
      }
      if (accountNumber.b) {
        writer.h(StringLookup.lookup(32241), accountNumber.a)
      }
      if (accountStatus.b) {
        writer.h(StringLookup.lookup(32242), accountStatus.a)
      }
      if (customerId.b) {
        writer.h(StringLookup.lookup(32243), customerId.a)
      }
      if (productType.b) {
        writer.h(StringLookup.lookup(32244), productType.a)
      }
      if (productName.b) {
        writer.h(StringLookup.lookup(32245), productName.a)
      }
      if (productCode.b) {
        writer.h(StringLookup.lookup(32246), productCode.a)
      }
      if (url.b) {
        writer.h(StringLookup.lookup(32247), url.a)
      }
      if (pdfStream.b) {
        writer.h(StringLookup.lookup(32248), pdfStream.a)
      }
      if (currencyCode.b) {
        writer.h(StringLookup.lookup(32249), currencyCode.a)
      }
      if (fileId.b) {
        writer.h(StringLookup.lookup(32250), fileId.a)
      }
      if (formattedFileName.b) {
        writer.h(StringLookup.lookup(32251), formattedFileName.a)
      }
      if (statementFileName.b) {
        writer.h(StringLookup.lookup(32252), statementFileName.a)
      }
      // A null list stays null through let, while a non-null list is wrapped so that
      // BackPageListWriter.a emits its elements.
      if (statementBackPage.b) {
        writer.b(StringLookup.lookup(32253), statementBackPage.a?.let { __value ->
          BackPageListWriter(__value)
        })
      }
      // The three list writer classes loop identically, so the wrapper chosen here does not change
      // what is emitted.
      if (promotionOffers.b) {
        writer.b(StringLookup.lookup(32254), promotionOffers.a?.let { __value ->
          PromotionOffersWriter(__value)
        })
      }
      if (importantNotice.b) {
        writer.b(StringLookup.lookup(32255), importantNotice.a?.let { __value ->
          ImportantNoticeWriter(__value)
        })
      }
      if (accountCode.b) {
        writer.h(StringLookup.lookup(32256), accountCode.a)
      }
      if (sourceFlag.b) {
        writer.h(StringLookup.lookup(32257), sourceFlag.a)
      }
      if (statementID.b) {
        writer.h(StringLookup.lookup(32258), statementID.a)
      }
    }
  }

  /**
   * Labels from indices 12987 to 13010 are interleaved with the properties in declaration order,
   * two properties per call, so adding a property means rebalancing the pairs across every later
   * call and shifting label indices.
   */
  override fun toString(): String {
    val builder = b_2.a(StringLookup.lookup(12987), id, StringLookup.lookup(12988), index, StringLookup.lookup(12989))
    c_2.b(builder, statementDate, StringLookup.lookup(12990), statementType, StringLookup.lookup(12991))
    c_2.b(builder, statementTypeDesc, StringLookup.lookup(12992), accountNumber, StringLookup.lookup(12993))
    c_2.b(builder, accountStatus, StringLookup.lookup(12994), customerId, StringLookup.lookup(12995))
    c_2.b(builder, productType, StringLookup.lookup(12996), productName, StringLookup.lookup(12997))
    c_2.b(builder, productCode, StringLookup.lookup(12998), url, StringLookup.lookup(12999))
    c_2.b(builder, pdfStream, StringLookup.lookup(13000), currencyCode, StringLookup.lookup(13001))
    c_2.b(builder, fileId, StringLookup.lookup(13002), formattedFileName, StringLookup.lookup(13003))
    c_2.b(builder, statementFileName, StringLookup.lookup(13004), statementBackPage, StringLookup.lookup(13005))
    c_2.b(builder, promotionOffers, StringLookup.lookup(13006), importantNotice, StringLookup.lookup(13007))
    c_2.b(builder, accountCode, StringLookup.lookup(13008), sourceFlag, StringLookup.lookup(13009))
    // The returned string comes from this last call, which adds statementID and the closing label
    // to the builder.
    return d_2.a(builder, statementID, StringLookup.lookup(13010))
  }
}
