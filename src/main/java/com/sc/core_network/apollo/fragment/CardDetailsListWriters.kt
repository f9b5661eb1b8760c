/*
 * The list writers that CreditCardAccountFieldsMarshaller hands to writeList for the lists of
 * CardSummary.CardDetails: tags as plain strings, and each features, relatedLinks, offers and
 * promotions entry as an object (its typename under the part's FIELDS[0], then its fragment).
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.LeafValueMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

internal object TagWriter : (List<String>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(items: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { listItemWriter.writeString(it) }
    }
}

internal object FeatureWriter : (List<CardSummary.Bank>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(items: List<CardSummary.Bank>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { item ->
            listItemWriter.writeObject(object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(CardSummary.Bank.FIELDS[0], item.typename)
                    writer.writeFragment(LeafValueMarshaller(item.bankFragment.accountIdentity))
                }
            })
        }
    }
}

internal object RelatedLinkWriter : (List<CardSummary.RelatedLink>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(items: List<CardSummary.RelatedLink>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { listItemWriter.writeObject(app.graphql.writers.RelatedLinkWriter(it)) }
    }
}

internal object OfferWriter : (List<CardSummary.Feature>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(items: List<CardSummary.Feature>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { item ->
            listItemWriter.writeObject(object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(CardSummary.Feature.FIELDS[0], item.typename)
                    writer.writeFragment(ErrorFieldsWriter(item.featureFragment.errorFields))
                }
            })
        }
    }
}

internal object PromotionWriter : (List<CardSummary.Category>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(items: List<CardSummary.Category>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { item ->
            listItemWriter.writeObject(object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(CardSummary.Category.FIELDS[0], item.typename)
                    writer.writeFragment(ErrorFieldsWriter(item.categoryFragment.errorFields))
                }
            })
        }
    }
}
