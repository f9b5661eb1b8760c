/*
 * Maps one transaction node of the category query into a Node by reading entries 0 to 25 of
 * Node.FIELDS. The two money values go to NodeAmountReader and NodeSecondaryAmountReader.
 * TransactionsByCategoryEdgeReader calls this reader for each edge.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import apollo.reader.ResponseReader
import com.sc.feature_insights.apollo.GetTransactionsByCategoryQuery.Node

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
            __typename = responseReader.f(Node.FIELDS[0])!!,
            id = responseReader.readCustomType<String>(Node.FIELDS[1] as ResponseField.CustomTypeField)!!,
            categoryId = responseReader.f(Node.FIELDS[2])!!,
            datePosted = responseReader.f(Node.FIELDS[3])!!,
            icon = responseReader.f(Node.FIELDS[4])!!,
            amount = responseReader.d(
                Node.FIELDS[5],
                NodeAmountReader
            )!!,
            secondaryAmount = responseReader.d(
                Node.FIELDS[6],
                NodeSecondaryAmountReader
            ),
            locationCountry = responseReader.f(Node.FIELDS[7])!!,
            locationCity = responseReader.f(Node.FIELDS[8]),
            locationCompanyName = responseReader.f(Node.FIELDS[9]),
            locationArea = responseReader.f(Node.FIELDS[10]),
            categoryName = responseReader.f(Node.FIELDS[11]),
            familyFlatName = responseReader.f(Node.FIELDS[12]),
            flatNickName = responseReader.f(Node.FIELDS[13]),
            unit = responseReader.f(Node.FIELDS[14]),
            blockName = responseReader.f(Node.FIELDS[15]),
            blockNumber = responseReader.f(Node.FIELDS[16]),
            streetName = responseReader.f(Node.FIELDS[17]),
            buildingName = responseReader.f(Node.FIELDS[18]),
            postalCode = responseReader.f(Node.FIELDS[19]),
            companyName = responseReader.f(Node.FIELDS[20]),
            builtUpSize = responseReader.f(Node.FIELDS[21]),
            salesPrice = responseReader.f(Node.FIELDS[22]),
            mRAPrice = responseReader.f(Node.FIELDS[23]),
            priceUnitUOM = responseReader.f(Node.FIELDS[24]),
            typeOfTransaction = responseReader.f(Node.FIELDS[25])
        )
    }
}
