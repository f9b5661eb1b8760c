/*
 * Builds a GraphQL input with three required enum-typed fields plus optional string and enum
 * fields, and marshals it through an InputMarshaller writer. Enum fields are written by their
 * rawValue, so the writer only ever receives strings. Keys are fetched from StringLookup by
 * consecutive ids, one per field in declaration order.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The first three parameters have no default and must be supplied; the rest default to
 * Optional(null, false) and are left out unless set.
 */
data class FxRateInput(
  val transferType: TransferType,
  val fxType: RateType,
  val debitAccountCurrency: CurrencyCode,
  val creditAccountCurrency: Input<CurrencyCode> = Input.absent(),
  val debitAccountNumber: Input<String> = Input.absent(),
  val creditAccountNumber: Input<String> = Input.absent(),
  val transactionAmount: Input<String> = Input.absent(),
  val transactionCurrency: Input<CurrencyCode> = Input.absent(),
  val payeeId: Input<String> = Input.absent(),
  val chargeOption: Input<ChargeOption> = Input.absent(),
  val segmentCode: Input<String> = Input.absent(),
  val subSegmentCode: Input<String> = Input.absent(),
  val creditAccountCountry: Input<String> = Input.absent()
) : InputType {
  // Required fields are always written; optional ones only when defined.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString(StringLookup.get(28872), transferType.rawValue)
    // Required enums are non-null, so rawValue is read directly with no null check.
    writer.writeString(StringLookup.get(28873), fxType.rawValue)
    writer.writeString(StringLookup.get(28874), debitAccountCurrency.rawValue)
    if (creditAccountCurrency.defined) {
      // The safe call turns a defined-but-null currency into a null string instead of throwing, so
      // the key is still written with a null value.
      writer.writeString(StringLookup.get(28875), creditAccountCurrency.value?.rawValue)
    }
    if (debitAccountNumber.defined) {
      writer.writeString(StringLookup.get(28876), debitAccountNumber.value)
    }
    if (creditAccountNumber.defined) {
      writer.writeString(StringLookup.get(28877), creditAccountNumber.value)
    }
    if (transactionAmount.defined) {
      writer.writeString(StringLookup.get(28878), transactionAmount.value)
    }
    if (transactionCurrency.defined) {
      writer.writeString(StringLookup.get(28879), transactionCurrency.value?.rawValue)
    }
    if (payeeId.defined) {
      writer.writeString(StringLookup.get(28880), payeeId.value)
    }
    if (chargeOption.defined) {
      // chargeOption follows the same rule: defined with a null value writes null, not undefined
      // writes nothing.
      writer.writeString(StringLookup.get(28881), chargeOption.value?.rawValue)
    }
    if (segmentCode.defined) {
      writer.writeString(StringLookup.get(28882), segmentCode.value)
    }
    if (subSegmentCode.defined) {
      writer.writeString(StringLookup.get(28883), subSegmentCode.value)
    }
    if (creditAccountCountry.defined) {
      writer.writeString(StringLookup.get(28884), creditAccountCountry.value)
    }
  }
}
