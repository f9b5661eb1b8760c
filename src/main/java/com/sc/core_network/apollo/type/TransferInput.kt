/*
 * Holds the arguments of a transfer request as a GraphQL input object and writes them out through
 * an InputMarshaller. Each optional argument is wrapped in Optional. marshaller() checks each
 * wrapper's present flag and writes only those entries, while amount and transferType are always
 * written. Nested inputs (recurrence, charge amount, merchant, QR info, payee detail, account
 * proxy) are written through their own marshallers. equals, hashCode and toString cover all forty
 * fields in declaration order. Every key and label comes from StringLookup by number.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Only amount and transferType must be passed to the constructor. Every other argument may be
 * omitted and then keeps its Optional(null, false) default.
 */
data class TransferInput(
  val srcAccId: Input<String?> = Input.absent(),
  val srcCcy: Input<String?> = Input.absent(),
  val srcAccTyp: Input<String?> = Input.absent(),
  val cdtAccId: Input<String?> = Input.absent(),
  val cdtCcy: Input<String?> = Input.absent(),
  val cdtAccTyp: Input<String?> = Input.absent(),
  val sourceId: Input<String?> = Input.absent(),
  val sourceName: Input<String?> = Input.absent(),
  val destinationId: Input<String?> = Input.absent(),
  val destinationName: Input<String?> = Input.absent(),
  val recurrence: Input<RecurrenceInput?> = Input.absent(),
  val amount: MoneyInput,
  val notes: Input<String?> = Input.absent(),
  val transferType: TransferType,
  val subPaymentType: Input<String?> = Input.absent(),
  val settlementType: Input<String?> = Input.absent(),
  val chargeAmountInfo: Input<MoneyInput?> = Input.absent(),
  val chargeOption: Input<ChargeOption?> = Input.absent(),
  val txnCur: Input<String?> = Input.absent(),
  val purpose: Input<String?> = Input.absent(),
  val receiptNum: Input<String?> = Input.absent(),
  val rateQuoteId: Input<String?> = Input.absent(),
  val convertedAmt: Input<Double?> = Input.absent(),
  val localAmt: Input<Double?> = Input.absent(),
  val fxRate: Input<Double?> = Input.absent(),
  val settlementCurrency: Input<String?> = Input.absent(),
  val settlementAmount: Input<String?> = Input.absent(),
  val debitInput: Input<Boolean?> = Input.absent(),
  val dateTransfer: Input<String?> = Input.absent(),
  val purposeDesc: Input<String?> = Input.absent(),
  val shouldArrive: Input<String?> = Input.absent(),
  val merchant: Input<Merchant?> = Input.absent(),
  val qrInfo: Input<QrInfo?> = Input.absent(),
  val transactionHash: Input<String?> = Input.absent(),
  val encryptClientNonce: Input<String?> = Input.absent(),
  val payeeDetail: Input<TransferNewPayeeInput?> = Input.absent(),
  val accountProxy: Input<AccountProxy?> = Input.absent(),
  val billNumber: Input<String?> = Input.absent(),
  val initTransferResponse: Input<String?> = Input.absent(),
  val payeeBankCode: Input<String?> = Input.absent()
) : InputType {
  // Builds the marshaller from a block that calls the writer's write methods once per entry, in
  // the same order the fields are declared. With only the two required fields set, the block
  // writes exactly two entries, keyed by StringLookup.get(42779) and StringLookup.get(42781). Keys
  // 42768 to 42807 follow the field order one by one, so adding a field in the middle means
  // keeping that numbering in step.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { with(it) {
    // Each optional field is guarded by its present flag, which keeps an absent value out of the
    // output entirely. A present wrapper is written even when its value is null.
    if (srcAccId.defined) {
      writeString(StringLookup.get(42768), srcAccId.value)
    }
    if (srcCcy.defined) {
      writeString(StringLookup.get(42769), srcCcy.value)
    }
    if (srcAccTyp.defined) {
      writeString(StringLookup.get(42770), srcAccTyp.value)
    }
    if (cdtAccId.defined) {
      writeString(StringLookup.get(42771), cdtAccId.value)
    }
    if (cdtCcy.defined) {
      writeString(StringLookup.get(42772), cdtCcy.value)
    }
    if (cdtAccTyp.defined) {
      writeString(StringLookup.get(42773), cdtAccTyp.value)
    }
    if (sourceId.defined) {
      writeString(StringLookup.get(42774), sourceId.value)
    }
    if (sourceName.defined) {
      writeString(StringLookup.get(42775), sourceName.value)
    }
    if (destinationId.defined) {
      writeString(StringLookup.get(42776), destinationId.value)
    }
    if (destinationName.defined) {
      writeString(StringLookup.get(42777), destinationName.value)
    }
    if (recurrence.defined) {
      // The safe call ?.marshaller() yields null when the wrapper is present but empty, and that
      // null is passed on to writeObject. Nested objects are serialized by their own marshaller,
      // not flattened into this one.
      writeObject(StringLookup.get(42778), recurrence.value?.marshaller())
    }
    // No presence check here. amount is a plain MoneyInput, so its marshaller is always invoked
    // and its key always appears.
    writeObject(StringLookup.get(42779), amount.marshaller())
    if (notes.defined) {
      writeString(StringLookup.get(42780), notes.value)
    }
    // Sends the enum's rawValue string. This is always written, since transferType has no Optional
    // wrapper.
    writeString(StringLookup.get(42781), transferType.rawValue)
    if (subPaymentType.defined) {
      writeString(StringLookup.get(42782), subPaymentType.value)
    }
    if (settlementType.defined) {
      writeString(StringLookup.get(42783), settlementType.value)
    }
    if (chargeAmountInfo.defined) {
      // Same nested pattern as recurrence, but the charge amount is written with the MoneyInput
      // marshaller.
      writeObject(StringLookup.get(42784), chargeAmountInfo.value?.marshaller())
    }
    if (chargeOption.defined) {
      // The optional enum is converted to its rawValue through ?., so a present null chargeOption
      // writes a null string.
      writeString(StringLookup.get(42785), chargeOption.value?.rawValue)
    }
    if (txnCur.defined) {
      writeString(StringLookup.get(42786), txnCur.value)
    }
    if (purpose.defined) {
      writeString(StringLookup.get(42787), purpose.value)
    }
    if (receiptNum.defined) {
      writeString(StringLookup.get(42788), receiptNum.value)
    }
    if (rateQuoteId.defined) {
      writeString(StringLookup.get(42789), rateQuoteId.value)
    }
    if (convertedAmt.defined) {
      // The three numeric fields in a row use writeDouble, so they go out as numbers, not text.
      writeDouble(StringLookup.get(42790), convertedAmt.value)
    }
    if (localAmt.defined) {
      writeDouble(StringLookup.get(42791), localAmt.value)
    }
    if (fxRate.defined) {
      writeDouble(StringLookup.get(42792), fxRate.value)
    }
    if (settlementCurrency.defined) {
      writeString(StringLookup.get(42793), settlementCurrency.value)
    }
    if (settlementAmount.defined) {
      writeString(StringLookup.get(42794), settlementAmount.value)
    }
    if (debitInput.defined) {
      // debitInput is the only Boolean argument and the only caller of writeBoolean.
      writeBoolean(StringLookup.get(42795), debitInput.value)
    }
    if (dateTransfer.defined) {
      writeString(StringLookup.get(42796), dateTransfer.value)
    }
    if (purposeDesc.defined) {
      writeString(StringLookup.get(42797), purposeDesc.value)
    }
    if (shouldArrive.defined) {
      writeString(StringLookup.get(42798), shouldArrive.value)
    }
    if (merchant.defined) {
      // merchant, qrInfo, payeeDetail and accountProxy are all nested inputs and all follow the
      // present check plus ?.marshaller() pattern.
      writeObject(StringLookup.get(42799), merchant.value?.marshaller())
    }
    if (qrInfo.defined) {
      writeObject(StringLookup.get(42800), qrInfo.value?.marshaller())
    }
    if (transactionHash.defined) {
      writeString(StringLookup.get(42801), transactionHash.value)
    }
    if (encryptClientNonce.defined) {
      writeString(StringLookup.get(42802), encryptClientNonce.value)
    }
    if (payeeDetail.defined) {
      writeObject(StringLookup.get(42803), payeeDetail.value?.marshaller())
    }
    if (accountProxy.defined) {
      writeObject(StringLookup.get(42804), accountProxy.value?.marshaller())
    }
    if (billNumber.defined) {
      writeString(StringLookup.get(42805), billNumber.value)
    }
    if (initTransferResponse.defined) {
      writeString(StringLookup.get(42806), initTransferResponse.value)
    }
    if (payeeBankCode.defined) {
      // Last entry. Its key, 42807, closes the numbered run that started at 42768.
      writeString(StringLookup.get(42807), payeeBankCode.value)
    }
  } }

  // Compares the Optional wrappers themselves, not their unwrapped values. Whether an absent
  // wrapper equals a present null therefore depends on Optional's own equality. The checks run in
  // declaration order and stop at the first difference.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Any other type, including null, is unequal. Identity was already handled by the line above.
    if (other !is TransferInput) return false

    if (srcAccId != other.srcAccId) return false
    if (srcCcy != other.srcCcy) return false
    if (srcAccTyp != other.srcAccTyp) return false
    if (cdtAccId != other.cdtAccId) return false
    if (cdtCcy != other.cdtCcy) return false
    if (cdtAccTyp != other.cdtAccTyp) return false
    if (sourceId != other.sourceId) return false
    if (sourceName != other.sourceName) return false
    if (destinationId != other.destinationId) return false
    if (destinationName != other.destinationName) return false
    if (recurrence != other.recurrence) return false
    // amount and transferType are unwrapped, so they are compared with MoneyInput and enum
    // equality directly.
    if (amount != other.amount) return false
    if (notes != other.notes) return false
    if (transferType != other.transferType) return false
    if (subPaymentType != other.subPaymentType) return false
    if (settlementType != other.settlementType) return false
    if (chargeAmountInfo != other.chargeAmountInfo) return false
    if (chargeOption != other.chargeOption) return false
    if (txnCur != other.txnCur) return false
    if (purpose != other.purpose) return false
    if (receiptNum != other.receiptNum) return false
    if (rateQuoteId != other.rateQuoteId) return false
    if (convertedAmt != other.convertedAmt) return false
    if (localAmt != other.localAmt) return false
    if (fxRate != other.fxRate) return false
    if (settlementCurrency != other.settlementCurrency) return false
    if (settlementAmount != other.settlementAmount) return false
    if (debitInput != other.debitInput) return false
    if (dateTransfer != other.dateTransfer) return false
    if (purposeDesc != other.purposeDesc) return false
    if (shouldArrive != other.shouldArrive) return false
    if (merchant != other.merchant) return false
    if (qrInfo != other.qrInfo) return false
    if (transactionHash != other.transactionHash) return false
    if (encryptClientNonce != other.encryptClientNonce) return false
    if (payeeDetail != other.payeeDetail) return false
    if (accountProxy != other.accountProxy) return false
    if (billNumber != other.billNumber) return false
    if (initTransferResponse != other.initTransferResponse) return false
    if (payeeBankCode != other.payeeBankCode) return false

    return true
  }

  // Folds the hash of every field with the usual multiply-by-31 step, in the same order equals
  // checks them. That keeps equal inputs hashing alike. Int multiplication wraps on overflow,
  // which is expected here.
  override fun hashCode(): Int {
    // Seeded from the first field's hash. For example, if srcAccId hashes to 1 and srcCcy to 2,
    // the running result after the next line is 31 * 1 + 2 = 33.
    var result = srcAccId.hashCode()
    result = 31 * result + srcCcy.hashCode()
    result = 31 * result + srcAccTyp.hashCode()
    result = 31 * result + cdtAccId.hashCode()
    result = 31 * result + cdtCcy.hashCode()
    result = 31 * result + cdtAccTyp.hashCode()
    result = 31 * result + sourceId.hashCode()
    result = 31 * result + sourceName.hashCode()
    result = 31 * result + destinationId.hashCode()
    result = 31 * result + destinationName.hashCode()
    result = 31 * result + recurrence.hashCode()
    result = 31 * result + amount.hashCode()
    result = 31 * result + notes.hashCode()
    result = 31 * result + transferType.hashCode()
    result = 31 * result + subPaymentType.hashCode()
    result = 31 * result + settlementType.hashCode()
    result = 31 * result + chargeAmountInfo.hashCode()
    result = 31 * result + chargeOption.hashCode()
    result = 31 * result + txnCur.hashCode()
    result = 31 * result + purpose.hashCode()
    result = 31 * result + receiptNum.hashCode()
    result = 31 * result + rateQuoteId.hashCode()
    result = 31 * result + convertedAmt.hashCode()
    result = 31 * result + localAmt.hashCode()
    result = 31 * result + fxRate.hashCode()
    result = 31 * result + settlementCurrency.hashCode()
    result = 31 * result + settlementAmount.hashCode()
    result = 31 * result + debitInput.hashCode()
    result = 31 * result + dateTransfer.hashCode()
    result = 31 * result + purposeDesc.hashCode()
    result = 31 * result + shouldArrive.hashCode()
    result = 31 * result + merchant.hashCode()
    result = 31 * result + qrInfo.hashCode()
    result = 31 * result + transactionHash.hashCode()
    result = 31 * result + encryptClientNonce.hashCode()
    result = 31 * result + payeeDetail.hashCode()
    result = 31 * result + accountProxy.hashCode()
    result = 31 * result + billNumber.hashCode()
    result = 31 * result + initTransferResponse.hashCode()
    result = 31 * result + payeeBankCode.hashCode()
    // The result covers all forty fields. Changing any one of them, including only its present
    // flag if Optional's hash uses it, can change the value.
    return result
  }

  // Writes a label from StringLookup before each field and a closing piece at the end. Labels
  // 26637 to 26676 follow the field order one by one.
  override fun toString(): String = buildString {
    // Each field is appended with its own toString, so the optional ones print as their Optional
    // wrapper rather than as the bare value.
    append(StringLookup.get(26637)).append(srcAccId)
    append(StringLookup.get(26638)).append(srcCcy)
    append(StringLookup.get(26639)).append(srcAccTyp)
    append(StringLookup.get(26640)).append(cdtAccId)
    append(StringLookup.get(26641)).append(cdtCcy)
    append(StringLookup.get(26642)).append(cdtAccTyp)
    append(StringLookup.get(26643)).append(sourceId)
    append(StringLookup.get(26644)).append(sourceName)
    append(StringLookup.get(26645)).append(destinationId)
    append(StringLookup.get(26646)).append(destinationName)
    append(StringLookup.get(26647)).append(recurrence)
    append(StringLookup.get(26648)).append(amount)
    append(StringLookup.get(26649)).append(notes)
    append(StringLookup.get(26650)).append(transferType)
    append(StringLookup.get(26651)).append(subPaymentType)
    append(StringLookup.get(26652)).append(settlementType)
    append(StringLookup.get(26653)).append(chargeAmountInfo)
    append(StringLookup.get(26654)).append(chargeOption)
    append(StringLookup.get(26655)).append(txnCur)
    append(StringLookup.get(26656)).append(purpose)
    append(StringLookup.get(26657)).append(receiptNum)
    append(StringLookup.get(26658)).append(rateQuoteId)
    append(StringLookup.get(26659)).append(convertedAmt)
    append(StringLookup.get(26660)).append(localAmt)
    append(StringLookup.get(26661)).append(fxRate)
    append(StringLookup.get(26662)).append(settlementCurrency)
    append(StringLookup.get(26663)).append(settlementAmount)
    append(StringLookup.get(26664)).append(debitInput)
    append(StringLookup.get(26665)).append(dateTransfer)
    append(StringLookup.get(26666)).append(purposeDesc)
    append(StringLookup.get(26667)).append(shouldArrive)
    append(StringLookup.get(26668)).append(merchant)
    append(StringLookup.get(26669)).append(qrInfo)
    append(StringLookup.get(26670)).append(transactionHash)
    append(StringLookup.get(26671)).append(encryptClientNonce)
    append(StringLookup.get(26672)).append(payeeDetail)
    append(StringLookup.get(26673)).append(accountProxy)
    append(StringLookup.get(26674)).append(billNumber)
    append(StringLookup.get(26675)).append(initTransferResponse)
    append(StringLookup.get(26676)).append(payeeBankCode)
    // The final lookup, 26677, is appended with no field after it and closes the text.
    append(StringLookup.get(26677))
  }
}
