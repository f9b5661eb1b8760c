/*
 * Writes every property of an AccountFragment2.Account value into a p_2 writer. Each
 * property goes to the descriptor at a fixed position in AccountDetails.FIELDS, from index 0
 * through 39 in one straight pass. Plain values are passed directly and enum-like values as their
 * rawValue. Nested objects are wrapped in their own writer classes, and lists are emitted item by
 * item through a lambda. Optional nested objects get a writer only when present; otherwise null is
 * passed in that slot.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import app.graphql.writers.AdditionalInfoMarshaller2
import app.graphql.writers.ContactWriter
import app.graphql.writers.HeroCardWriter
import app.graphql.writers.HeroDetailWriter
import app.graphql.writers.HistoryWrapperWriter
import app.graphql.writers.ItemFragmentWriter
import app.graphql.writers.LimitWriter
import app.graphql.writers.AccountQuickLinkWriter
import app.graphql.writers.QuickLinkNestedWriter
import app.graphql.writers.QuoteMarshaller
import app.graphql.writers.RecentWrapperWriter
import app.graphql.writers.SectionAssetWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Holds the source details and does all its work in a, so one instance can be written any number
 * of times without changing state.
 */
class ProductDetailFieldsMarshaller(
    val source: AccountFragment2.Account
) : ResponseFieldMarshaller {
    /**
     * Every index below must match the position of the same property in AccountDetails.FIELDS.
     * Inserting or removing a descriptor there shifts all later writes onto the wrong fields.
     */
    override fun marshal(writer: ResponseWriter) {
        val accountdetails = this.source
        val responseField = AccountFragment2.Account.RESPONSE_FIELDS
        writer.writeString(responseField[0], accountdetails.__typename)
        // Index 1 is cast to ResponseField.d_2 before use. If that entry is any other descriptor
        // type, the cast throws ClassCastException before anything after it is written.
        writer.writeCustom(responseField[1] as ResponseField.CustomTypeField, accountdetails.accountId)
        writer.writeString(responseField[2], accountdetails.displayName)
        writer.writeString(responseField[3], accountdetails.accountNumber)
        val contact = accountdetails.ownerInfo
        // ownerInfo, customer, balance and product are wrapped without a null check, unlike the
        // optional objects further down.
        writer.writeObject(responseField[4], ContactWriter(contact))
        val casalimits = accountdetails.customer
        writer.writeObject(responseField[5], LimitWriter(casalimits))
        val quote = accountdetails.balance
        writer.writeObject(responseField[6], QuoteMarshaller(quote))

        val localCardFragment = accountdetails.product
        writer.writeObject(responseField[7], ItemFragmentWriter(localCardFragment))

        // Passes the rawValue string rather than the enum-like object itself. balanceStatus at
        // index 16 is handled the same way.
        writer.writeString(responseField[8], accountdetails.overdraftType.rawValue)
        writer.writeString(responseField[9], accountdetails.currency)
        writer.writeString(responseField[10], accountdetails.iban)
        // The lambda walks the list with ?., so a null list produces no per-item calls. Each item
        // is handed to the list item writer one at a time, in list order.
        writer.writeList(responseField[11], accountdetails.linkedAccounts) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeObject(item?.let { HeroCardWriter(it) }) }
        }
        val additionalInfo = accountdetails.additionalInfo
        // A writer is created only when additionalInfo is non-null, and null is passed otherwise.
        // quickLink and statement follow the same pattern at indexes 14 and 37.
        var additionalinfomarshaller: (AdditionalInfoMarshaller2)? = null
        if (additionalInfo != null) additionalinfomarshaller = AdditionalInfoMarshaller2(additionalInfo)
        writer.writeObject(responseField[12], additionalinfomarshaller)
        writer.writeString(responseField[13], accountdetails.description)
        val quickLink = accountdetails.quickLink
        var quicklinkwriter: (AccountQuickLinkWriter)? = null
        if (quickLink != null) quicklinkwriter = AccountQuickLinkWriter(quickLink)
        writer.writeObject(responseField[14], quicklinkwriter)
        writer.writeString(responseField[15], accountdetails.subtitle)
        writer.writeString(responseField[16], accountdetails.balanceStatus.rawValue)
        writer.writeList(responseField[17], accountdetails.roles) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeString(item) }
        }
        writer.writeString(responseField[18], accountdetails.label)
        writer.writeList(responseField[19], accountdetails.eligibleRoles) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeString(item?.rawValue) }
        }
        writer.writeString(responseField[20], accountdetails.branchCode)
        writer.writeString(responseField[21], accountdetails.bankCode)
        writer.writeString(responseField[22], accountdetails.productCode)
        writer.writeString(responseField[23], accountdetails.accountTypeCode)
        // active, primary and frozen, and later joint and closed, all go through d. This keeps
        // them apart from the string-valued properties that go through a.
        writer.writeBoolean(responseField[24], accountdetails.active)
        writer.writeBoolean(responseField[25], accountdetails.primary)
        writer.writeBoolean(responseField[26], accountdetails.frozen)
        writer.writeList(responseField[27], accountdetails.cards) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeObject(item?.let { QuickLinkNestedWriter(it) }) }
        }
        writer.writeBoolean(responseField[28], accountdetails.joint)
        writer.writeBoolean(responseField[29], accountdetails.closed)
        writer.writeList(responseField[30], accountdetails.transactions) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeObject(item?.let { HeroDetailWriter(it) }) }
        }
        writer.writeList(responseField[31], accountdetails.eligibilities) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeObject(item?.let { CurrencyAccountBalanceMarshaller(it) }) }
        }
        writer.writeString(responseField[32], accountdetails.nickname)
        writer.writeString(responseField[33], accountdetails.iconUrl)
        writer.writeString(responseField[34], accountdetails.colorHex)
        writer.writeString(responseField[35], accountdetails.logoUrl)
        writer.writeString(responseField[36], accountdetails.notes)
        val sectionasset = accountdetails.statement
        var sectionassetwriter: (SectionAssetWriter)? = null
        if (sectionasset != null) sectionassetwriter = SectionAssetWriter(sectionasset)
        writer.writeObject(responseField[37], sectionassetwriter)
        writer.writeList(responseField[38], accountdetails.history) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeObject(item?.let { HistoryWrapperWriter(it) }) }
        }
        // The final write uses index 39, so FIELDS must hold at least 40 entries or this line
        // throws ArrayIndexOutOfBoundsException.
        writer.writeList(responseField[39], accountdetails.recentActivity) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeObject(item?.let { RecentWrapperWriter(it) }) }
        }
    }
}
