/*
 * Writes one CardSummary.CardDetails value into a p_2 writer property by property, taking each
 * ResponseField from CardSummary.CardDetails.fields by a fixed index. Scalars go through writer.a,
 * the id through writer.f, nested objects through writer.c with a per-type wrapper, lists through
 * writer.g with a shared item writer, and active through writer.d. Indices 0 to 37 must follow the
 * order of that array, so inserting or reordering an entry there moves every later property onto
 * the wrong field.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.AdditionalInfoCMarshaller
import app.graphql.writers.AdditionalInfoMarshaller
import app.graphql.writers.AddressWriter
import app.graphql.writers.BalanceWriter
import app.graphql.writers.CustomTypeMarshaller
import app.graphql.writers.LinkFragmentWriter
import app.graphql.writers.LinkItemWriter
import app.graphql.writers.LinkMFragmentWriter
import app.graphql.writers.LinkedFragmentMarshaller
import app.graphql.writers.SectionItemWriter

class CreditCardAccountFieldsMarshaller(
    val data: CardSummary.CardDetails
) : k_2 {

    override fun a(writer: p_2) {

        // The array needs at least 38 entries, or a later index throws
        // ArrayIndexOutOfBoundsException.
        val fields = CardSummary.CardDetails.fields

        writer.a(fields[0], data.typename)
        // The cast throws ClassCastException if the second entry of the array is not a
        // ResponseField.d_2.
        writer.f(fields[1] as ResponseField.d_2, data.id)
        writer.a(fields[2], data.number)

        // Issuer
        writer.c(fields[3], LinkItemWriter(data.issuer))

        // Bank
        writer.c(fields[4], LinkedFragmentMarshaller(data.bank))

        // Owner
        writer.c(fields[5], SectionItemWriter(data.owner))

        writer.a(fields[6], data.displayName)
        writer.a(fields[7], data.lastFourDigits)

        // Enum
        writer.a(fields[8], data.status.rawValue)

        // Lists
        writer.g(fields[9], data.tags, TagWriter)
        writer.g(fields[10], data.features, FeatureWriter)

        // When category is null the writer receives null instead of a wrapper, whereas issuer,
        // bank and owner above are always wrapped and so always passed as objects.
        writer.c(fields[11], data.category?.let {
            AdditionalInfoMarshaller(it)
        })

        // QuickLink
        writer.c(fields[12], data.quickLink?.let {
            LinkMFragmentWriter(it)
        })

        // RelatedLinks
        writer.g(fields[13], data.relatedLinks, RelatedLinkWriter)

        writer.a(fields[14], data.note)
        writer.a(fields[15], data.title)
        writer.a(fields[16], data.subtitle)
        writer.a(fields[17], data.cardType)

        writer.g(fields[18], data.eligibleRoles, EligibleRoleWriter)

        writer.a(fields[19], data.imageUrl)
        writer.a(fields[20], data.thumbnailUrl)
        writer.a(fields[21], data.colour)
        writer.a(fields[22], data.expiry)
        writer.a(fields[23], data.description)

        writer.c(fields[24], data.amount?.let {
            CustomTypeMarshaller(it)
        })

        writer.a(fields[25], data.createdAt)

        // kind, like status, is written as its rawValue string rather than as the enum itself.
        writer.a(fields[26], data.kind.rawValue)

        // Address
        writer.c(fields[27], data.address?.let {
            LinkFragmentWriter(it)
        })

        // Provider
        writer.c(fields[28], AddressWriter(data.provider))

        // Contact
        writer.c(fields[29], BalanceWriter(data.contact))

        // Owner2
        writer.c(fields[30], data.owner2?.let {
            AdditionalInfoCMarshaller(it)
        })

        // active is the only property written through d, which takes it without conversion.
        writer.d(fields[31], data.active)

        writer.a(fields[32], data.startDate)
        writer.a(fields[33], data.endDate)
        writer.a(fields[34], data.code)
        writer.a(fields[35], data.label)

        // Offers
        writer.g(fields[36], data.offers, OfferWriter)

        // Promotions
        writer.g(fields[37], data.promotions, PromotionWriter)
    }
}
