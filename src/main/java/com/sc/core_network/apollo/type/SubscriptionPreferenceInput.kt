/*
 * Holds the account statement subscription preferences sent as a GraphQL input object, and turns
 * them into an InputMarshaller that writes them field by field. Every field except accountId is
 * wrapped in Optional, and the marshaller reads its defined flag to choose whether the key appears
 * at all. Keys are fetched from StringLookup by number, and fields are written in constructor
 * order.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Each Optional default holds a null value with false as its second argument. A caller who leaves
 * a parameter out therefore depends on that instance reporting defined as false, so the key is
 * skipped.
 */
data class SubscriptionPreferenceInput(
  val paperStatementEnabled: Input<Boolean?> = Input.absent(),
  val electronicStatementEnabled: Input<Boolean?> = Input.absent(),
  val accountId: String,
  val currencyCode: Input<String?> = Input.absent(),
  val accountCode: Input<String?> = Input.absent(),
  val emailAddress: Input<String?> = Input.absent(),
  val isESaver: Input<Boolean?> = Input.absent(),
  val emailFlag: Input<Boolean?> = Input.absent(),
  val statementTypeDesc: Input<String?> = Input.absent(),
  val deliveryTypeShortDesc: Input<String?> = Input.absent(),
  val accountType: Input<String?> = Input.absent(),
  val isManhattanCard: Input<Boolean?> = Input.absent(),
  val deliveryTypeDesc: Input<String?> = Input.absent(),
  val accountDescription: Input<String?> = Input.absent(),
  val accessType: Input<Boolean?> = Input.absent(),
  val statementType: Input<String?> = Input.absent(),
  val accountGroup: Input<String?> = Input.absent(),
  val jointAccountFlag: Input<Boolean?> = Input.absent()
) : InputType {
  // Only fields that were explicitly set are written; accountId is always written.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (paperStatementEnabled.defined) {
      // A field that is defined but holds null still reaches writeBoolean, so its key is written
      // with a null value instead of being left out.
      writer.writeBoolean(StringLookup.get(559), paperStatementEnabled.value)
    }
    if (electronicStatementEnabled.defined) {
      writer.writeBoolean(StringLookup.get(560), electronicStatementEnabled.value)
    }
    // accountId is a plain non-null String with no default, so every instance must be built with
    // it.
    writer.writeString(StringLookup.get(561), accountId)
    if (currencyCode.defined) {
      writer.writeString(StringLookup.get(562), currencyCode.value)
    }
    if (accountCode.defined) {
      writer.writeString(StringLookup.get(563), accountCode.value)
    }
    if (emailAddress.defined) {
      writer.writeString(StringLookup.get(564), emailAddress.value)
    }
    if (isESaver.defined) {
      writer.writeBoolean(StringLookup.get(565), isESaver.value)
    }
    if (emailFlag.defined) {
      writer.writeBoolean(StringLookup.get(566), emailFlag.value)
    }
    if (statementTypeDesc.defined) {
      writer.writeString(StringLookup.get(567), statementTypeDesc.value)
    }
    if (deliveryTypeShortDesc.defined) {
      writer.writeString(StringLookup.get(568), deliveryTypeShortDesc.value)
    }
    if (accountType.defined) {
      writer.writeString(StringLookup.get(569), accountType.value)
    }
    if (isManhattanCard.defined) {
      writer.writeBoolean(StringLookup.get(570), isManhattanCard.value)
    }
    if (deliveryTypeDesc.defined) {
      writer.writeString(StringLookup.get(571), deliveryTypeDesc.value)
    }
    if (accountDescription.defined) {
      writer.writeString(StringLookup.get(572), accountDescription.value)
    }
    if (accessType.defined) {
      writer.writeBoolean(StringLookup.get(573), accessType.value)
    }
    if (statementType.defined) {
      writer.writeString(StringLookup.get(574), statementType.value)
    }
    if (accountGroup.defined) {
      writer.writeString(StringLookup.get(575), accountGroup.value)
    }
    // Boolean fields use writeBoolean and text fields use writeString. Each key comes from its own
    // index, 559 through 576 in field order, so a new field must match both its writer method and
    // its index.
    if (jointAccountFlag.defined) {
      writer.writeBoolean(StringLookup.get(576), jointAccountFlag.value)
    }
  }
}
