/*
 * Reads TransactionInsightsQuery's result object (the readers of the generated operations, one a
 * nested type): the type name, the edges with their cursor and transaction, and the category.
 * Required fields are forced with !!, so a missing one fails the parse.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.Amount
import com.sc.feature_insights.apollo.TransactionInsightsQuery.MerchantNode
import com.sc.feature_insights.apollo.TransactionInsightsQuery.NodeWithFragment
import com.sc.feature_insights.apollo.TransactionInsightsQuery.Transaction2
import com.sc.feature_insights.apollo.TransactionInsightsQuery.TransactionCategory
import com.sc.feature_insights.apollo.TransactionInsightsQuery.TransactionEdge
import com.sc.feature_insights.apollo.TransactionInsightsQuery.TransactionsByCategory

internal object TransactionsByCategoryReader : (ResponseReader) -> TransactionsByCategory {
    override fun invoke(reader: ResponseReader): TransactionsByCategory = TransactionsByCategory(
        typename = reader.readString(TransactionsByCategory.FIELDS[0])!!,
        edges = reader.readList(TransactionsByCategory.FIELDS[1]) { item -> item.readObject(TransactionEdgeReader) }!!.map { it!! },
        category = reader.readObject(TransactionsByCategory.FIELDS[2], TransactionCategoryReader)!!
    )
}

internal object TransactionEdgeReader : (ResponseReader) -> TransactionEdge {
    override fun invoke(reader: ResponseReader): TransactionEdge = TransactionEdge(
        cursor = reader.readString(TransactionEdge.FIELDS[0])!!,
        node = reader.readObject(TransactionEdge.FIELDS[1], Transaction2Reader)!!
    )
}

internal object Transaction2Reader : (ResponseReader) -> Transaction2 {
    override fun invoke(reader: ResponseReader): Transaction2 {
        val F = Transaction2.FIELDS
        return Transaction2(
            id = reader.readString(F[0])!!,
            accountId = reader.readCustomType<String>(F[1] as ResponseField.CustomTypeField)!!,
            date = reader.readString(F[2])!!,
            description = reader.readString(F[3])!!,
            merchantName = reader.readString(F[4])!!,
            category = reader.readObject(F[5], NodeWithFragmentReader)!!,
            merchant = reader.readObject(F[6], MerchantNodeReader),
            status = reader.readString(F[7])!!,
            memo = reader.readString(F[8]),
            notes = reader.readString(F[9]),
            reference = reader.readString(F[10]),
            payee = reader.readString(F[11]),
            checkNumber = reader.readString(F[12]),
            currencyCode = reader.readString(F[13]),
            originalAmount = reader.readString(F[14]),
            runningBalance = reader.readString(F[15]),
            tag = reader.readString(F[16]),
            location = reader.readString(F[17]),
            latitude = reader.readString(F[18]),
            longitude = reader.readString(F[19]),
            importSource = reader.readString(F[20]),
            externalId = reader.readString(F[21]),
            createdAt = reader.readString(F[22]),
            updatedAt = reader.readString(F[23]),
            deletedAt = reader.readString(F[24]),
            ownerName = reader.readString(F[25])
        )
    }
}

internal object NodeWithFragmentReader : (ResponseReader) -> NodeWithFragment {
    override fun invoke(reader: ResponseReader): NodeWithFragment = NodeWithFragment(
        reader.readString(NodeWithFragment.FIELDS[0])!!,
        NodeWithFragment.NodeFragments(
            reader.readFragment(NodeWithFragment.NodeFragments.FIELDS[0]) { fragmentReader -> Amount(fragmentReader) }!!
        )
    )
}

internal object MerchantNodeReader : (ResponseReader) -> MerchantNode {
    override fun invoke(reader: ResponseReader): MerchantNode = MerchantNode(
        reader.readString(MerchantNode.FIELDS[0])!!,
        MerchantNode.MerchantFragments(
            reader.readFragment(MerchantNode.MerchantFragments.FIELDS[0]) { fragmentReader -> Amount(fragmentReader) }!!
        )
    )
}

internal object TransactionCategoryReader : (ResponseReader) -> TransactionCategory {
    override fun invoke(reader: ResponseReader): TransactionCategory = TransactionCategory(
        id = reader.readString(TransactionCategory.FIELDS[0])!!,
        isSystem = reader.readBoolean(TransactionCategory.FIELDS[1])!!,
        name = reader.readCustomType<String>(TransactionCategory.FIELDS[2] as ResponseField.CustomTypeField)
    )
}
