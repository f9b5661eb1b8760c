package com.sc.feature_profile.apollo

import apollo.reader.k_2
import apollo.reader.p_2

class GetStatementSubscriptionsMarshaller(
    private val statementSubscriptions: GetStatementSubscriptionsQuery.GetStatementSubscriptions
) : k_2 {
    override fun a(writer: p_2) {
        val STATEMENT_SUBSCRIPTIONS_FIELDS = GetStatementSubscriptionsQuery.GetStatementSubscriptions.fields
        writer.a(STATEMENT_SUBSCRIPTIONS_FIELDS[0], statementSubscriptions.typename)
        // The two nullable Boolean flags go through d, at indices 1 and 2, the same order
        // GetStatementSubscriptions.Mapper reads them.
        writer.d(STATEMENT_SUBSCRIPTIONS_FIELDS[1], statementSubscriptions.isEnabled)
        writer.d(STATEMENT_SUBSCRIPTIONS_FIELDS[2], statementSubscriptions.isDefault)
        writer.g(STATEMENT_SUBSCRIPTIONS_FIELDS[3], statementSubscriptions.subscriptions) { _, _ ->
        }
    }
}
