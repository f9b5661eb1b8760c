/*
 * Writes every property of an AccountFragment2.AccountDetails value into a p_2 writer. Each
 * property goes to the descriptor at a fixed position in AccountDetails.FIELDS, from index 0
 * through 39 in one straight pass. Plain values are passed directly and enum-like values as their
 * rawValue. Nested objects are wrapped in their own writer classes, and lists are emitted item by
 * item through a lambda. Optional nested objects get a writer only when present; otherwise null is
 * passed in that slot.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.AdditionalInfoMarshaller2
import app.graphql.writers.ContactWriter
import app.graphql.writers.ItemFragmentWriter
import app.graphql.writers.LimitWriter
import app.graphql.writers.QuickLinkWriter
import app.graphql.writers.QuoteMarshaller
import app.graphql.writers.SectionAssetWriter

/**
 * Holds the source details and does all its work in a, so one instance can be written any number
 * of times without changing state.
 */
class ProductDetailFieldsMarshaller(
    val source: AccountFragment2.AccountDetails
) : k_2 {
    /**
     * Every index below must match the position of the same property in AccountDetails.FIELDS.
     * Inserting or removing a descriptor there shifts all later writes onto the wrong fields.
     */
    override fun a(writer: p_2) {
        val accountdetails = this.source
        val responseField = AccountFragment2.AccountDetails.FIELDS
        writer.a(responseField[0], accountdetails.typename)
        // Index 1 is cast to ResponseField.d_2 before use. If that entry is any other descriptor
        // type, the cast throws ClassCastException before anything after it is written.
        writer.f(responseField[1] as ResponseField.d_2, accountdetails.accountId)
        writer.a(responseField[2], accountdetails.displayName)
        writer.a(responseField[3], accountdetails.accountNumber)
        val contact = accountdetails.ownerInfo
        // ownerInfo, customer, balance and product are wrapped without a null check, unlike the
        // optional objects further down.
        writer.c(responseField[4], ContactWriter(contact))
        val casalimits = accountdetails.customer
        writer.c(responseField[5], LimitWriter(casalimits))
        val quote = accountdetails.balance
        writer.c(responseField[6], QuoteMarshaller(quote))

        val localCardFragment = accountdetails.product
        writer.c(responseField[7], ItemFragmentWriter(localCardFragment))

        // Passes the rawValue string rather than the enum-like object itself. balanceStatus at
        // index 16 is handled the same way.
        writer.a(responseField[8], accountdetails.overdraftType.rawValue)
        writer.a(responseField[9], accountdetails.currency)
        writer.a(responseField[10], accountdetails.iban)
        // The lambda walks the list with ?., so a null list produces no per-item calls. Each item
        // is handed to the list item writer one at a time, in list order.
        writer.g(responseField[11], accountdetails.linkedAccounts) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.a(item) }
        }
        val additionalInfo = accountdetails.additionalInfo
        // A writer is created only when additionalInfo is non-null, and null is passed otherwise.
        // quickLink and statement follow the same pattern at indexes 14 and 37.
        var additionalinfomarshaller: (AdditionalInfoMarshaller2)? = null
        if (additionalInfo != null) additionalinfomarshaller = AdditionalInfoMarshaller2(additionalInfo)
        writer.c(responseField[12], additionalinfomarshaller)
        writer.a(responseField[13], accountdetails.description)
        val quickLink = accountdetails.quickLink
        var quicklinkwriter: (QuickLinkWriter)? = null
        if (quickLink != null) quicklinkwriter = QuickLinkWriter(quickLink)
        writer.c(responseField[14], quicklinkwriter)
        writer.a(responseField[15], accountdetails.subtitle)
        writer.a(responseField[16], accountdetails.balanceStatus.rawValue)
        writer.g(responseField[17], accountdetails.roles) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.a(item) }
        }
        writer.a(responseField[18], accountdetails.label)
        writer.g(responseField[19], accountdetails.eligibleRoles) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.a(item) }
        }
        writer.a(responseField[20], accountdetails.branchCode)
        writer.a(responseField[21], accountdetails.bankCode)
        writer.a(responseField[22], accountdetails.productCode)
        writer.a(responseField[23], accountdetails.accountTypeCode)
        // active, primary and frozen, and later joint and closed, all go through d. This keeps
        // them apart from the string-valued properties that go through a.
        writer.d(responseField[24], accountdetails.active)
        writer.d(responseField[25], accountdetails.primary)
        writer.d(responseField[26], accountdetails.frozen)
        writer.g(responseField[27], accountdetails.cards) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.a(item) }
        }
        writer.d(responseField[28], accountdetails.joint)
        writer.d(responseField[29], accountdetails.closed)
        writer.g(responseField[30], accountdetails.transactions) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.a(item) }
        }
        writer.g(responseField[31], accountdetails.eligibilities) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.a(item) }
        }
        writer.a(responseField[32], accountdetails.nickname)
        writer.a(responseField[33], accountdetails.iconUrl)
        writer.a(responseField[34], accountdetails.colorHex)
        writer.a(responseField[35], accountdetails.logoUrl)
        writer.a(responseField[36], accountdetails.notes)
        val sectionasset = accountdetails.statement
        var sectionassetwriter: (SectionAssetWriter)? = null
        if (sectionasset != null) sectionassetwriter = SectionAssetWriter(sectionasset)
        writer.c(responseField[37], sectionassetwriter)
        writer.g(responseField[38], accountdetails.history) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.a(item) }
        }
        // The final write uses index 39, so FIELDS must hold at least 40 entries or this line
        // throws ArrayIndexOutOfBoundsException.
        writer.g(responseField[39], accountdetails.recentActivity) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.a(item) }
        }
    }
}
