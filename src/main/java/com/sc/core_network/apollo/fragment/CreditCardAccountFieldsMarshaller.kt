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
import app.graphql.writers.AdditionalInfoCMarshaller
import app.graphql.writers.AdditionalInfoMarshaller
import app.graphql.writers.AddressWriter
import app.graphql.writers.ContactBalanceWriter
import app.graphql.writers.CustomTypeMarshaller
import app.graphql.writers.LinkFragmentWriter
import app.graphql.writers.LinkItemWriter
import app.graphql.writers.QuickLinkWriter
import app.graphql.writers.LinkedFragmentMarshaller
import app.graphql.writers.SectionItemWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CreditCardAccountFieldsMarshaller(
    val data: CardSummary.CardDetails
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {

        // The array needs at least 38 entries, or a later index throws
        // ArrayIndexOutOfBoundsException.
        val fields = CardSummary.CardDetails.FIELDS

        writer.writeString(fields[0], data.typename)
        // The cast throws ClassCastException if the second entry of the array is not a
        // ResponseField.d_2.
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, data.id)
        writer.writeString(fields[2], data.number)

        // Issuer
        writer.writeObject(fields[3], LinkItemWriter(data.issuer))

        // Bank
        writer.writeObject(fields[4], LinkedFragmentMarshaller(data.bank))

        // Owner
        writer.writeObject(fields[5], SectionItemWriter(data.owner))

        writer.writeString(fields[6], data.displayName)
        writer.writeString(fields[7], data.lastFourDigits)

        // Enum
        writer.writeString(fields[8], data.status.rawValue)

        // Lists
        writer.writeList(fields[9], data.tags, AlertsWriter)
        writer.writeList(fields[10], data.features, DisplayBalanceTitleArgsWriter)

        // When category is null the writer receives null instead of a wrapper, whereas issuer,
        // bank and owner above are always wrapped and so always passed as objects.
        writer.writeObject(fields[11], data.category?.let {
            AdditionalInfoMarshaller(it)
        })

        // QuickLink
        writer.writeObject(fields[12], data.quickLink?.let {
            QuickLinkWriter(it)
        })

        // RelatedLinks
        writer.writeList(fields[13], data.relatedLinks, RelatedLinksWriter)

        writer.writeString(fields[14], data.note)
        writer.writeString(fields[15], data.title)
        writer.writeString(fields[16], data.subtitle)
        writer.writeString(fields[17], data.cardType)

        writer.writeList(fields[18], data.eligibleRoles, RolesListWriter)

        writer.writeString(fields[19], data.imageUrl)
        writer.writeString(fields[20], data.thumbnailUrl)
        writer.writeString(fields[21], data.colour)
        writer.writeString(fields[22], data.expiry)
        writer.writeString(fields[23], data.description)

        writer.writeObject(fields[24], data.amount?.let {
            CustomTypeMarshaller(it)
        })

        writer.writeString(fields[25], data.createdAt)

        // kind, like status, is written as its rawValue string rather than as the enum itself.
        writer.writeString(fields[26], data.kind.rawValue)

        // Address
        writer.writeObject(fields[27], data.address?.let {
            LinkFragmentWriter(it)
        })

        // Provider
        writer.writeObject(fields[28], AddressWriter(data.provider))

        // Contact
        writer.writeObject(fields[29], ContactBalanceWriter(data.contact))

        // Owner2
        writer.writeObject(fields[30], data.owner2?.let {
            AdditionalInfoCMarshaller(it)
        })

        // active is the only property written through d, which takes it without conversion.
        writer.writeBoolean(fields[31], data.isActive)

        writer.writeString(fields[32], data.startDate)
        writer.writeString(fields[33], data.endDate)
        writer.writeString(fields[34], data.code)
        writer.writeString(fields[35], data.label)

        // Offers
        writer.writeList(fields[36], data.offers, PrimaryQuickLinksWriter)

        // Promotions
        writer.writeList(fields[37], data.promotions, SecondaryQuickLinksWriter)
    }
}
