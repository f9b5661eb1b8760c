/*
 * Writes a CreditCardAccountFields.AsCreditCard by position through FIELDS, 0 to 37. Each part is its
 * typename followed by its one fragment, written by that fragment's own writer; optional parts and
 * lists pass null when absent.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.AdditionalInfoMarshaller
import com.sc.core_network.apollo.fragment.CreditCardAccountFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AsCreditCardWriter(val fragment: CreditCardAccountFields.AsCreditCard) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = CreditCardAccountFields.AsCreditCard.FIELDS
        writer.writeString(fields[0], fragment.id)
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, fragment.number)
        writer.writeString(fields[2], fragment.issuer)
        writer.writeObject(fields[3], fragment.minimumBalance.let { CardPartWriter(CreditCardAccountFields.MinimumBalance.FIELDS[0], it.__typename, TransactionFieldsMarshaller(it.fragments.displayBalanceFields)) })
        writer.writeObject(fields[4], fragment.displayBalance.let { CardPartWriter(CreditCardAccountFields.DisplayBalance.FIELDS[0], it.__typename, TransactionFieldsMarshaller(it.fragments.displayBalanceFields)) })
        writer.writeObject(fields[5], fragment.outstandingBalance.let { CardPartWriter(CreditCardAccountFields.OutstandingBalance.FIELDS[0], it.__typename, TransactionFieldsMarshaller(it.fragments.displayBalanceFields)) })
        writer.writeString(fields[6], fragment.owner)
        writer.writeString(fields[7], fragment.displayName)
        writer.writeString(fields[8], fragment.status?.rawValue)
        writer.writeList(fields[9], fragment.alerts) { items, listItemWriter -> items?.forEach { listItemWriter.writeString(it) } }
        writer.writeList(fields[10], fragment.displayBalanceTitleArgs) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item?.let { CardPartWriter(CreditCardAccountFields.DisplayBalanceTitleArg.FIELDS[0], it.__typename, LeafValueMarshaller(it.fragments.keyValueFields)) }) }
        }
        writer.writeObject(fields[11], fragment.additionalInfo?.let { CardPartWriter(CreditCardAccountFields.AdditionalInfo.FIELDS[0], it.__typename, AdditionalInfoMarshaller(it.fragments.additionalInfoFields)) })
        writer.writeObject(fields[12], fragment.quickLink?.let { CardPartWriter(CreditCardAccountFields.QuickLink.FIELDS[0], it.__typename, QuickLinkFieldsMarshaller(it.fragments.quickLinkFields)) })
        writer.writeList(fields[13], fragment.quickLinks) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item?.let { CardPartWriter(CreditCardAccountFields.QuickLink1.FIELDS[0], it.__typename, QuickLinkFieldsMarshaller(it.fragments.quickLinkFields)) }) }
        }
        writer.writeString(fields[14], fragment.description)
        writer.writeString(fields[15], fragment.reference)
        writer.writeString(fields[16], fragment.nickname)
        writer.writeString(fields[17], fragment.sortKey)
        writer.writeList(fields[18], fragment.roles) { items, listItemWriter -> items?.forEach { listItemWriter.writeString(it.rawValue) } }
        writer.writeString(fields[19], fragment.token)
        writer.writeString(fields[20], fragment.shortCode)
        writer.writeString(fields[21], fragment.typeName)
        writer.writeString(fields[22], fragment.productToken)
        writer.writeString(fields[23], fragment.orgProductToken)
        writer.writeObject(fields[24], fragment.expiryDate?.let { ExpiryDateWriter(it) })
        writer.writeString(fields[25], fragment.brand)
        writer.writeString(fields[26], fragment.cardType.rawValue)
        writer.writeObject(fields[27], fragment.paymentDueDate?.let { CardPartWriter(CreditCardAccountFields.PaymentDueDate.FIELDS[0], it.__typename, PriceFieldsWriter2(it.fragments.dateFields)) })
        writer.writeObject(fields[28], fragment.statementBalance.let { CardPartWriter(CreditCardAccountFields.StatementBalance.FIELDS[0], it.__typename, TransactionFieldsMarshaller(it.fragments.displayBalanceFields)) })
        writer.writeObject(fields[29], fragment.totalAmountDue.let { CardPartWriter(CreditCardAccountFields.TotalAmountDue.FIELDS[0], it.__typename, TransactionFieldsMarshaller(it.fragments.displayBalanceFields)) })
        writer.writeObject(fields[30], fragment.availableLimit?.let { CardPartWriter(CreditCardAccountFields.AvailableLimit.FIELDS[0], it.__typename, TransactionFieldsMarshaller(it.fragments.displayBalanceFields)) })
        writer.writeBoolean(fields[31], fragment.externalCard)
        writer.writeString(fields[32], fragment.marketingReference)
        writer.writeString(fields[33], fragment.faceImageToken)
        writer.writeString(fields[34], fragment.statementHidden)
        writer.writeString(fields[35], fragment.type)
        writer.writeList(fields[36], fragment.detailsPrimaryQuickLinks) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(CardPartWriter(CreditCardAccountFields.DetailsPrimaryQuickLink.FIELDS[0], item.__typename, CurrencyDetailsWriter(item.fragments.quickLink))) }
        }
        writer.writeList(fields[37], fragment.detailsSecondaryQuickLinks) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item?.let { CardPartWriter(CreditCardAccountFields.DetailsSecondaryQuickLink.FIELDS[0], it.__typename, CurrencyDetailsWriter(it.fragments.quickLink)) }) }
        }
    }
}

/** A card part: its typename under the part's first field, then its one fragment. */
private class CardPartWriter(val typenameField: ResponseField, val typename: String, val part: ResponseFieldMarshaller) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(typenameField, typename)
        writer.writeFragment(part)
    }
}

/** The card's expiry date: typename, token (a LONG custom scalar) and short code by position. */
private class ExpiryDateWriter(val fragment: CreditCardAccountFields.ExpiryDate) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CreditCardAccountFields.ExpiryDate.FIELDS[0], fragment.__typename)
        writer.writeCustom(CreditCardAccountFields.ExpiryDate.FIELDS[1] as ResponseField.CustomTypeField, fragment.token)
        writer.writeString(CreditCardAccountFields.ExpiryDate.FIELDS[2], fragment.shortCode)
    }
}
