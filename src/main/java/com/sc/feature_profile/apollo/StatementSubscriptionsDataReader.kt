/*
 * Builds a GetStatementSubscriptions object by reading its four fields in RESPONSE_FIELDS order.
 * Each statementPreferences list element goes to StatementPreferencesReader, which reads the
 * nested object with StatementPreferenceItemReader.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * A Reader for [GetStatementSubscriptionsQuery.GetStatementSubscriptions] type.
 */
class StatementSubscriptionsDataReader : Function1<ResponseReader, GetStatementSubscriptionsQuery.GetStatementSubscriptions> {
  override fun invoke(responseReader: ResponseReader): GetStatementSubscriptionsQuery.GetStatementSubscriptions = responseReader.run {
    // Only __typename is forced non-null, so a missing one throws; the other fields stay nullable.
    val _typename = readString(GetStatementSubscriptionsQuery.GetStatementSubscriptions.fields[0])!!
    val paperless = readBoolean(GetStatementSubscriptionsQuery.GetStatementSubscriptions.fields[1])
    val uvaultEnrollmentRequired = readBoolean(GetStatementSubscriptionsQuery.GetStatementSubscriptions.fields[2])
    val statementPreferences = readList(GetStatementSubscriptionsQuery.GetStatementSubscriptions.fields[3]) {
      StatementPreferencesReader().invoke(it)
    }
    GetStatementSubscriptionsQuery.GetStatementSubscriptions(_typename, paperless, uvaultEnrollmentRequired, statementPreferences?.map { it!! })
  }
}
