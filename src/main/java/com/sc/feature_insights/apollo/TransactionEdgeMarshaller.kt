/*
 * Writes one edge of TransactionInsightsQuery's result back as a response object (the writing side
 * of TransactionsByCategoryReader, as the generated operations' marshallers do): the cursor and the
 * transaction, whose category and merchant carry the Amount fragment.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.Amount
import com.sc.feature_insights.apollo.TransactionInsightsQuery.MerchantNode
import com.sc.feature_insights.apollo.TransactionInsightsQuery.NodeWithFragment
import com.sc.feature_insights.apollo.TransactionInsightsQuery.Transaction2
import com.sc.feature_insights.apollo.TransactionInsightsQuery.TransactionEdge
import marshal.AmountFragmentMarshaller

internal fun TransactionEdge.marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(TransactionEdge.FIELDS[0], cursor)
    writer.writeObject(TransactionEdge.FIELDS[1], node.marshaller())
}

internal fun Transaction2.marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    val F = Transaction2.FIELDS
    val node = this
        writer.writeString(F[0], node.id)
        writer.writeCustom(F[1] as ResponseField.CustomTypeField, node.accountId)
        writer.writeString(F[2], node.date)
        writer.writeString(F[3], node.description)
        writer.writeString(F[4], node.merchantName)
        writer.writeObject(F[5], fragmentMarshaller(NodeWithFragment.FIELDS[0], node.category.typename, node.category.fragments.fragment))
        writer.writeObject(F[6], node.merchant?.let { fragmentMarshaller(MerchantNode.FIELDS[0], it.typename, it.fragments.fragment) })
        writer.writeString(F[7], node.status)
        writer.writeString(F[8], node.memo)
        writer.writeString(F[9], node.notes)
        writer.writeString(F[10], node.reference)
        writer.writeString(F[11], node.payee)
        writer.writeString(F[12], node.checkNumber)
        writer.writeString(F[13], node.currencyCode)
        writer.writeString(F[14], node.originalAmount)
        writer.writeString(F[15], node.runningBalance)
        writer.writeString(F[16], node.tag)
        writer.writeString(F[17], node.location)
        writer.writeString(F[18], node.latitude)
        writer.writeString(F[19], node.longitude)
        writer.writeString(F[20], node.importSource)
        writer.writeString(F[21], node.externalId)
        writer.writeString(F[22], node.createdAt)
        writer.writeString(F[23], node.updatedAt)
        writer.writeString(F[24], node.deletedAt)
        writer.writeString(F[25], node.ownerName)
}

private fun fragmentMarshaller(typenameField: ResponseField, typename: String, amount: Amount) =
    ResponseFieldMarshaller { writer ->
        writer.writeString(typenameField, typename)
        writer.writeFragment(AmountFragmentMarshaller(amount))
    }
