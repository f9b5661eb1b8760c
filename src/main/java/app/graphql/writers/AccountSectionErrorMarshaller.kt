/*
 * Serializes an AccountSectionErrorFragment.ErrorDetail. Its type name goes into the first
 * declared field, and then its nested error fragment is written through NgErrorFragmentWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.AccountSectionErrorFragment
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * AccountSectionErrorWrapperMarshaller creates one of these for the errorDetail object field.
 */
internal class AccountSectionErrorMarshaller(
    private val accountSectionError: AccountSectionErrorFragment.ErrorDetail
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            field = AccountSectionErrorFragment.ErrorDetail.responseFields[0],
            value = accountSectionError.typename
        )
        val ngErrorFragment = accountSectionError.fragments.ngErrorFragment
        writer.writeFragment(NgErrorFragmentWriter(ngErrorFragment))
    }
}
