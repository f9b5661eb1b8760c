/*
 * Serializes a WealthPortfolioFields value by handing each property to the writer together with
 * the descriptor at the same index of WealthPortfolioFields.RESPONSE_FIELDS. Scalars pass straight
 * through. Lists are expanded into each element's own marshaller, and nested objects are wrapped
 * in a dedicated writer class first. The index sequence 0 to 12 must follow the array order,
 * because shifting either side pairs values with the wrong descriptor.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import app.graphql.writers.WealthPortfolioItemMarshaller
import app.graphql.writers.WealthPortfolioItemWriter
import app.graphql.writers.WealthPortfolioLinkMarshaller
import app.graphql.writers.WealthPortfolioLinkWriter
import app.graphql.writers.WealthPortfolioMarshaller
import app.graphql.writers.WealthPortfolioWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioFieldsMarshaller(@JvmField val fields: WealthPortfolioFields) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.RESPONSE_FIELDS[0], fields.__typename)
        // The cast throws ClassCastException unless responseFields[1] is a ResponseField.d_2, so
        // that entry's kind must stay fixed.
        writer.writeCustom(WealthPortfolioFields.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, fields.id)
        // A null names list makes the lambda iterate nothing; a null element passes null instead
        // of a marshaller.
        writer.writeList(WealthPortfolioFields.RESPONSE_FIELDS[2], fields.names) {
                items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeString(item) }
        }
        writer.writeInt(WealthPortfolioFields.RESPONSE_FIELDS[3], fields.limit)
        writer.writeInt(WealthPortfolioFields.RESPONSE_FIELDS[4], fields.offset)
        writer.writeBoolean(WealthPortfolioFields.RESPONSE_FIELDS[5], fields.active)
        writer.writeList(WealthPortfolioFields.RESPONSE_FIELDS[6], fields.products) {
                items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(WealthPortfolioItemMarshaller(item)) }
        }
        // The plain let, not ?.let, means totalPortfolioValue is always wrapped, so this property
        // is treated as non-null; the same holds for the next call.
        writer.writeObject(
            WealthPortfolioFields.RESPONSE_FIELDS[7],
            fields.totalPortfolioValue.let { totalPortfolioValue ->
                WealthPortfolioItemWriter(totalPortfolioValue)
            })
        writer.writeObject(
            WealthPortfolioFields.RESPONSE_FIELDS[8],
            fields.totalPortfolioValueWithOutCash.let { totalPortfolioValueWithOutCash ->
                WealthPortfolioLinkWriter(totalPortfolioValueWithOutCash)
            })
        // With ?.let, a null unrealizedGainOrLoss reaches writer.c as null rather than as an empty
        // wrapper; fields 11 and 12 follow the same rule.
        writer.writeObject(
            WealthPortfolioFields.RESPONSE_FIELDS[9],
            fields.unrealizedGainOrLoss?.let { unrealizedGainOrLoss ->
                WealthPortfolioWriter(unrealizedGainOrLoss)
            })
        writer.writeString(WealthPortfolioFields.RESPONSE_FIELDS[10], fields.note)
        writer.writeObject(
            WealthPortfolioFields.RESPONSE_FIELDS[11],
            fields.assetClassesInfo?.let { assetClassesInfo ->
                WealthPortfolioLinkMarshaller(assetClassesInfo)
            })
        writer.writeObject(
            WealthPortfolioFields.RESPONSE_FIELDS[12],
            fields.investmentCurrency?.let { investmentCurrency ->
                WealthPortfolioMarshaller(investmentCurrency)
            })
    }
}
