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
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Asset
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Node1 as Node2
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Details as Transaction2
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Edge as TransactionRecord
import com.apollographql.apollo.api.internal.ResponseReader

internal object TransactionRecordReader : Function1<ResponseReader, TransactionRecord> {
	/**
	 * The fields id, timestamp, category, cardId, cardLast4, amount and date are asserted non-null
	 * and throw NullPointerException when absent; all others may be null.
	 */
	override operator fun invoke(reader: ResponseReader) = TransactionRecord(
		__typename = reader.readString(TransactionRecord.FIELDS[0])!!,
		id = reader.readCustomType<String>(TransactionRecord.FIELDS[1] as ResponseField.CustomTypeField)!!,
		createdAt = reader.readString(TransactionRecord.FIELDS[2])!!,
		description = reader.readString(TransactionRecord.FIELDS[3]),
		status = reader.readString(TransactionRecord.FIELDS[4]),
		reference = reader.readString(TransactionRecord.FIELDS[5]),
		merchantName = reader.readString(TransactionRecord.FIELDS[6]),
		merchantCategory = reader.readString(TransactionRecord.FIELDS[7]),
		merchantLogo = reader.readString(TransactionRecord.FIELDS[8]),
		merchantUrl = reader.readString(TransactionRecord.FIELDS[9]),
		channel = reader.readString(TransactionRecord.FIELDS[10]),
		location = reader.readString(TransactionRecord.FIELDS[11]),
		currency = reader.readString(TransactionRecord.FIELDS[12]),
		currencySymbol = reader.readString(TransactionRecord.FIELDS[13]),
		amountText = reader.readString(TransactionRecord.FIELDS[14]),
		valueDate = reader.readString(TransactionRecord.FIELDS[15]),
		bookingDate = reader.readString(TransactionRecord.FIELDS[16]),
		category = reader.readString(TransactionRecord.FIELDS[17]),
		subCategory = reader.readString(TransactionRecord.FIELDS[18]),
		note = reader.readString(TransactionRecord.FIELDS[19]),
		tag = reader.readString(TransactionRecord.FIELDS[20]),
		iconUrl = reader.readString(TransactionRecord.FIELDS[21]),
		sequence = reader.readInt(TransactionRecord.FIELDS[22]),
		amount = reader.readString(TransactionRecord.FIELDS[23])!!,
		direction = reader.readString(TransactionRecord.FIELDS[24])!!,
		counterpartyName = reader.readString(TransactionRecord.FIELDS[25]),
		counterpartyAccount = reader.readString(TransactionRecord.FIELDS[26]),
		counterpartyBank = reader.readString(TransactionRecord.FIELDS[27]),
		counterpartyIban = reader.readString(TransactionRecord.FIELDS[28]),
		node = reader.readObject<Node2>(TransactionRecord.FIELDS[29]) {
			Node2Reader.invoke(it)
		}!!,
		asset = reader.readObject<Asset>(TransactionRecord.FIELDS[30]) {
			// secondaryAmount has no non-null assertion, so a missing object leaves it null.
			AssetReader.invoke(it)
		},
		pending = GraphqlBooleanReader.readBoolean(reader, TransactionRecord.FIELDS[31]),
		details = reader.readObject<Transaction2>(TransactionRecord.FIELDS[32]) {
			Transaction2Reader.invoke(it)
		}!!
	)
}
