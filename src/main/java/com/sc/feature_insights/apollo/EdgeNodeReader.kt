/*
 * Maps one transaction node of the category query into a Node by reading entries 0 to 25 of
 * Node.FIELDS. The two money values go to NodeAmountReader and NodeSecondaryAmountReader.
 * TransactionsByCategoryEdgeReader calls this reader for each edge.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_insights.apollo.GetTransactionsByCategoryQuery.Node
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
            __typename = responseReader.readString(Node.FIELDS[0])!!,
            id = responseReader.readCustomType<String>(Node.FIELDS[1] as ResponseField.CustomTypeField)!!,
            categoryId = responseReader.readString(Node.FIELDS[2])!!,
            datePosted = responseReader.readString(Node.FIELDS[3])!!,
            icon = responseReader.readString(Node.FIELDS[4])!!,
            amount = responseReader.readObject(
                Node.FIELDS[5],
                NodeAmountReader
            )!!,
            secondaryAmount = responseReader.readObject(
                Node.FIELDS[6],
                NodeSecondaryAmountReader
            ),
            locationCountry = responseReader.readString(Node.FIELDS[7])!!,
            locationCity = responseReader.readString(Node.FIELDS[8]),
            locationCompanyName = responseReader.readString(Node.FIELDS[9]),
            locationArea = responseReader.readString(Node.FIELDS[10]),
            categoryName = responseReader.readString(Node.FIELDS[11]),
            familyFlatName = responseReader.readString(Node.FIELDS[12]),
            flatNickName = responseReader.readString(Node.FIELDS[13]),
            unit = responseReader.readString(Node.FIELDS[14]),
            blockName = responseReader.readString(Node.FIELDS[15]),
            blockNumber = responseReader.readString(Node.FIELDS[16]),
            streetName = responseReader.readString(Node.FIELDS[17]),
            buildingName = responseReader.readString(Node.FIELDS[18]),
            postalCode = responseReader.readString(Node.FIELDS[19]),
            companyName = responseReader.readString(Node.FIELDS[20]),
            builtUpSize = responseReader.readString(Node.FIELDS[21]),
            salesPrice = responseReader.readString(Node.FIELDS[22]),
            mRAPrice = responseReader.readString(Node.FIELDS[23]),
            priceUnitUOM = responseReader.readString(Node.FIELDS[24]),
            typeOfTransaction = responseReader.readString(Node.FIELDS[25])
        )
    }
}
