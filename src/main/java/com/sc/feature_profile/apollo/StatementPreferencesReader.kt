/*
 * Adapts StatementPreferenceItemReader to one list element. readObject opens the nested object and
 * hands its reader to a fresh item reader on each call.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Reads one [GetStatementSubscriptionsQuery.Subscription] item of the statement preferences list.
 */
class StatementPreferencesReader :
  Function1<ResponseReader.ListItemReader, GetStatementSubscriptionsQuery.Subscription> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): GetStatementSubscriptionsQuery.Subscription =
    listItemReader.readObject(StatementPreferenceItemReader())
}
