/*
 * Serializes a whole AccountSectionErrorFragment. It writes three strings by position from
 * responseFields, then the errorDetail object, which AccountSectionErrorMarshaller writes in turn.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.AccountSectionErrorFragment
import com.apollographql.apollo.api.internal.ResponseWriter

internal class AccountSectionErrorWrapperMarshaller(
    private val accountSectionErrorWrapper: AccountSectionErrorFragment,
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = AccountSectionErrorFragment.responseFields
        writer.writeString(
            field = responseFields[0],
            value = accountSectionErrorWrapper.typename
        )
        // section is optional. When it is null, null is written in place of a rawValue.
        writer.writeString(
            field = responseFields[1],
            value = accountSectionErrorWrapper.section?.rawValue
        )
        writer.writeString(
            field = responseFields[2],
            value = accountSectionErrorWrapper.label
        )
        // Unlike the fragment writes in the other marshallers, errorDetail is written as an object
        // under its own field, responseFields[3].
        writer.writeObject(
            responseFields[3],
            AccountSectionErrorMarshaller(accountSectionErrorWrapper.errorDetail)
        )
    }
}
