/*
 * The list writers that CreditCardAccountFieldsMarshaller hands to writeList for the lists of
 * CardSummary.CardDetails: tags as plain strings, and each features, relatedLinks, offers and
 * promotions entry as an object through the tree's writer of that part.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.CardCategoryMarshaller
import app.graphql.writers.HoldingMarshaller
import app.graphql.writers.LinkedFragmentMarshaller2
import com.apollographql.apollo.api.internal.ResponseWriter

internal object TagWriter : (List<String>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(items: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { listItemWriter.writeString(it) }
    }
}

internal object FeatureWriter : (List<CardSummary.Bank>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(items: List<CardSummary.Bank>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { listItemWriter.writeObject(HoldingMarshaller(it)) }
    }
}

internal object RelatedLinkWriter : (List<CardSummary.RelatedLink>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(items: List<CardSummary.RelatedLink>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { listItemWriter.writeObject(app.graphql.writers.RelatedLinkWriter(it)) }
    }
}

internal object OfferWriter : (List<CardSummary.Feature>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(items: List<CardSummary.Feature>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { listItemWriter.writeObject(LinkedFragmentMarshaller2(it)) }
    }
}

internal object PromotionWriter : (List<CardSummary.Category>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(items: List<CardSummary.Category>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { listItemWriter.writeObject(CardCategoryMarshaller(it)) }
    }
}
