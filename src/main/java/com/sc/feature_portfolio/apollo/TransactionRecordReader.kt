/*
 * Builds a TransactionRecord from a response reader by reading thirty-three fields by index from
 * TransactionRecord.FIELDS. Scalars are read directly. The amount, secondary amount and date
 * objects go to Node2Reader, AssetReader and Transaction2Reader, which in turn read their
 * fragments. Each index must match its position in the FIELDS array, so inserting or reordering a
 * field there shifts every index after it here.
 */
package com.sc.feature_portfolio.apollo

import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.ResponseField
import com.sc.feature_portfolio.apollo.GetTimelineTransactionsQuery.Asset
import com.sc.feature_portfolio.apollo.GetTimelineTransactionsQuery.Node2
import com.sc.feature_portfolio.apollo.GetTimelineTransactionsQuery.Transaction2
import com.sc.feature_portfolio.apollo.GetTimelineTransactionsQuery.TransactionRecord
import com.apollographql.apollo.api.internal.ResponseReader

internal object TransactionRecordReader : Function1<ResponseReader, TransactionRecord> {
	/**
	 * The fields id, timestamp, category, cardId, cardLast4, amount and date are asserted non-null
	 * and throw NullPointerException when absent; all others may be null.
	 */
	override operator fun invoke(reader: ResponseReader) = TransactionRecord(
		id = reader.readString(TransactionRecord.FIELDS[0])!!,
		timestamp = reader.readCustomType<String>(TransactionRecord.FIELDS[1] as ResponseField.CustomTypeField)!!,
		category = reader.readString(TransactionRecord.FIELDS[2])!!,
		subCategory = reader.readString(TransactionRecord.FIELDS[3]),
		paymentType = reader.readString(TransactionRecord.FIELDS[4]),
		merchantName = reader.readString(TransactionRecord.FIELDS[5]),
		merchantNumber = reader.readString(TransactionRecord.FIELDS[6]),
		note = reader.readString(TransactionRecord.FIELDS[7]),
		location = reader.readString(TransactionRecord.FIELDS[8]),
		logoUri = reader.readString(TransactionRecord.FIELDS[9]),
		logoUriBackup = reader.readString(TransactionRecord.FIELDS[10]),
		friendlyName = reader.readString(TransactionRecord.FIELDS[11]),
		profileId = reader.readString(TransactionRecord.FIELDS[12]),
		accountId = reader.readString(TransactionRecord.FIELDS[13]),
		transactionId = reader.readString(TransactionRecord.FIELDS[14]),
		transactionType = reader.readString(TransactionRecord.FIELDS[15]),
		pendingTransactionId = reader.readString(TransactionRecord.FIELDS[16]),
		transferWiseType = reader.readString(TransactionRecord.FIELDS[17]),
		title = reader.readString(TransactionRecord.FIELDS[18]),
		type = reader.readString(TransactionRecord.FIELDS[19]),
		country = reader.readString(TransactionRecord.FIELDS[20]),
		valueDate = reader.readString(TransactionRecord.FIELDS[21]),
		numberOfSharedAttachments = reader.readInt(TransactionRecord.FIELDS[22]),
		cardId = reader.readString(TransactionRecord.FIELDS[23])!!,
		cardLast4 = reader.readString(TransactionRecord.FIELDS[24])!!,
		batchPaymentId = reader.readString(TransactionRecord.FIELDS[25]),
		batchId = reader.readString(TransactionRecord.FIELDS[26]),
		fromAccountType = reader.readString(TransactionRecord.FIELDS[27]),
		toAccountType = reader.readString(TransactionRecord.FIELDS[28]),
		amount = reader.readObject<Node2>(TransactionRecord.FIELDS[29]) {
			Node2Reader.invoke(it)
		}!!,
		secondaryAmount = reader.readObject<Asset>(TransactionRecord.FIELDS[30]) {
			// secondaryAmount has no non-null assertion, so a missing object leaves it null.
			AssetReader.invoke(it)
		},
		failed = GraphqlBooleanReader.readBoolean(reader, TransactionRecord.FIELDS[31]),
		date = reader.readObject<Transaction2>(TransactionRecord.FIELDS[32]) {
			Transaction2Reader.invoke(it)
		}!!
	)
}
