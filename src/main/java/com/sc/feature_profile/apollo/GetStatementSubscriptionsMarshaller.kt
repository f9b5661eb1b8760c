package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class GetStatementSubscriptionsMarshaller(
    private val statementSubscriptions: GetStatementSubscriptionsQuery.GetStatementSubscriptions
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val STATEMENT_SUBSCRIPTIONS_FIELDS = GetStatementSubscriptionsQuery.GetStatementSubscriptions.fields
        writer.writeString(STATEMENT_SUBSCRIPTIONS_FIELDS[0], statementSubscriptions.typename)
        // The two nullable Boolean flags go through d, at indices 1 and 2, the same order
        // GetStatementSubscriptions.Mapper reads them.
        writer.writeBoolean(STATEMENT_SUBSCRIPTIONS_FIELDS[1], statementSubscriptions.isEnabled)
        writer.writeBoolean(STATEMENT_SUBSCRIPTIONS_FIELDS[2], statementSubscriptions.isDefault)
        writer.writeList(STATEMENT_SUBSCRIPTIONS_FIELDS[3], statementSubscriptions.subscriptions) { _, _ ->
        }
    }
}
