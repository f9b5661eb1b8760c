/*
 * Maps one transaction node of the category query into a Node by reading entries 0 to 25 of
 * Node.FIELDS. The two money values go to NodeAmountReader and NodeSecondaryAmountReader.
 * TransactionsByCategoryEdgeReader calls this reader for each edge.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_insights.apollo.TransactionInsightsQuery.Transaction2 as Node
import com.apollographql.apollo.api.internal.ResponseReader

internal object EdgeNodeReader : (ResponseReader) -> Node {
    /**
     * Each index must match that field's position in Node.FIELDS. Inserting a field into that
     * table shifts every later index, so each later value would be read under the wrong field.
     */
    override fun invoke(responseReader: ResponseReader): Node {
        // Only typename, id, categoryId, datePosted, icon, amount and locationCountry are forced
        // with !!, and a null in any of them throws NullPointerException. The other fields,
        // including secondaryAmount and all location and property details, stay nullable.
        // FIELDS[1] is cast to ResponseField.CustomTypeField, so it throws ClassCastException if
        // that entry is another field kind.
        return Node(
            id = responseReader.readString(Node.FIELDS[0])!!,
            accountId = responseReader.readCustomType<String>(Node.FIELDS[1] as ResponseField.CustomTypeField)!!,
            date = responseReader.readString(Node.FIELDS[2])!!,
            description = responseReader.readString(Node.FIELDS[3])!!,
            merchantName = responseReader.readString(Node.FIELDS[4])!!,
            category = responseReader.readObject(
                Node.FIELDS[5],
                NodeAmountReader
            )!!,
            merchant = responseReader.readObject(
                Node.FIELDS[6],
                NodeSecondaryAmountReader
            ),
            status = responseReader.readString(Node.FIELDS[7])!!,
            memo = responseReader.readString(Node.FIELDS[8]),
            notes = responseReader.readString(Node.FIELDS[9]),
            reference = responseReader.readString(Node.FIELDS[10]),
            payee = responseReader.readString(Node.FIELDS[11]),
            checkNumber = responseReader.readString(Node.FIELDS[12]),
            currencyCode = responseReader.readString(Node.FIELDS[13]),
            originalAmount = responseReader.readString(Node.FIELDS[14]),
            runningBalance = responseReader.readString(Node.FIELDS[15]),
            tag = responseReader.readString(Node.FIELDS[16]),
            location = responseReader.readString(Node.FIELDS[17]),
            latitude = responseReader.readString(Node.FIELDS[18]),
            longitude = responseReader.readString(Node.FIELDS[19]),
            importSource = responseReader.readString(Node.FIELDS[20]),
            externalId = responseReader.readString(Node.FIELDS[21]),
            createdAt = responseReader.readString(Node.FIELDS[22]),
            updatedAt = responseReader.readString(Node.FIELDS[23]),
            deletedAt = responseReader.readString(Node.FIELDS[24]),
            ownerName = responseReader.readString(Node.FIELDS[25])
        )
    }
}
