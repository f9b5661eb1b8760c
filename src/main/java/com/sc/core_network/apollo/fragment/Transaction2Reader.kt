/*
 * Builds a Transaction2 from one response object by reading the 28 entries of
 * Transaction2.RESPONSE_FIELDS in index order. Nested objects are handed to TransactionAmountReader,
 * BalanceFieldsReader, TimestampReader and Location2Reader, each run on the nested reader. Fields read
 * with !! are required: a missing value throws NullPointerException and aborts the whole
 * transaction. The remaining fields stay nullable and pass through as they are.
 */
package com.sc.core_network.apollo.fragment

import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.TransactionsFragment.Amount
import com.sc.core_network.apollo.fragment.TransactionsFragment.Balance
import com.sc.core_network.apollo.fragment.TransactionsFragment.Location2
import com.sc.core_network.apollo.fragment.TransactionsFragment.Timestamp
import com.sc.core_network.apollo.fragment.TransactionsFragment.Transaction2
import com.apollographql.apollo.api.internal.ResponseReader

object Transaction2Reader : (ResponseReader) -> Transaction2 {
  override fun invoke(reader: ResponseReader): Transaction2 {
    // Each index below must match the field's position in RESPONSE_FIELDS. If that array is
    // reordered without changing this method, values shift into the wrong properties.
    val __typename = reader.readString(Transaction2.RESPONSE_FIELDS[0])!!
    // The id is a custom scalar, so entry 1 is cast to ResponseField.CustomTypeField. If that
    // entry is declared as another kind of field, the cast throws ClassCastException.
    val id = reader.readCustomType<String>(Transaction2.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
    val fromAccountId = reader.readString(Transaction2.RESPONSE_FIELDS[2])!!
    val toAccountId = reader.readString(Transaction2.RESPONSE_FIELDS[3])
    val transactionTypeCode = reader.readInt(Transaction2.RESPONSE_FIELDS[4])
    val description = reader.readString(Transaction2.RESPONSE_FIELDS[5])!!
    val merchantId = reader.readString(Transaction2.RESPONSE_FIELDS[6])!!
    val origin = reader.readString(Transaction2.RESPONSE_FIELDS[7])
    val externalReference = reader.readString(Transaction2.RESPONSE_FIELDS[8])
    val amount = reader.readObject<Amount>(Transaction2.RESPONSE_FIELDS[9],
        TransactionAmountReader)!!
    val secondaryAmount = reader.readObject<Balance>(Transaction2.RESPONSE_FIELDS[10],
        BalanceFieldsReader)
    // Unlike the other fields, pending is read through GraphqlBooleanReader instead of directly on
    // the reader.
    val pending = GraphqlBooleanReader.readBoolean(reader, Transaction2.RESPONSE_FIELDS[11])
    val date = reader.readObject<Timestamp>(Transaction2.RESPONSE_FIELDS[12],
        TimestampReader)!!
    val location = reader.readObject<Location2>(Transaction2.RESPONSE_FIELDS[13],
        Location2Reader)
    val deviceId = reader.readString(Transaction2.RESPONSE_FIELDS[14])
    val subscriptionId = reader.readString(Transaction2.RESPONSE_FIELDS[15])
    val programId = reader.readString(Transaction2.RESPONSE_FIELDS[16])
    val creditCredentialsId = reader.readString(Transaction2.RESPONSE_FIELDS[17])
    val debitCredentialsId = reader.readString(Transaction2.RESPONSE_FIELDS[18])
    val ledgerEntryId = reader.readString(Transaction2.RESPONSE_FIELDS[19])
    val rawSection = reader.readString(Transaction2.RESPONSE_FIELDS[20])
    val acquirerId = reader.readString(Transaction2.RESPONSE_FIELDS[21])
    val rrc = reader.readString(Transaction2.RESPONSE_FIELDS[22])
    val paymentDevice = reader.readString(Transaction2.RESPONSE_FIELDS[23])
    val paymentSource = reader.readString(Transaction2.RESPONSE_FIELDS[24])
    val merchant = reader.readString(Transaction2.RESPONSE_FIELDS[25])
    val folio = reader.readString(Transaction2.RESPONSE_FIELDS[26])
    val externalTransactionId = reader.readString(Transaction2.RESPONSE_FIELDS[27])
    // The arguments follow the constructor's parameter order, which here matches the read order
    // from index 0 to 27.
    return Transaction2(
      __typename,
      id,
      fromAccountId,
      toAccountId,
      transactionTypeCode,
      description,
      merchantId,
      origin,
      externalReference,
      amount,
      secondaryAmount,
      pending,
      date,
      location,
      deviceId,
      subscriptionId,
      programId,
      creditCredentialsId,
      debitCredentialsId,
      ledgerEntryId,
      rawSection,
      acquirerId,
      rrc,
      paymentDevice,
      paymentSource,
      merchant,
      folio,
      externalTransactionId
    )
  }
}
