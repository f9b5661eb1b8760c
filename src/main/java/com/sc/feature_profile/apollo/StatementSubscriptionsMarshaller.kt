/*
 * Writes each element of a subscription list as an object through ProfileUpdateMarshaller.
 */
package com.sc.feature_profile.apollo


import customer.apollo.ProfileUpdateMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes a list of [GetStatementSubscriptionsQuery.Subscription] items.
 */
class StatementSubscriptionsMarshaller :
  Function2<List<GetStatementSubscriptionsQuery.Subscription?>?, ResponseWriter.ListItemWriter, Unit> {

  override fun invoke(list: List<GetStatementSubscriptionsQuery.Subscription?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing at all, and a null element passes null to writeObject.
    if (list != null) {
      list.forEach {
        listItemWriter.writeObject(it?.let { subscription -> ProfileUpdateMarshaller(subscription) })
      }
    }
  }
}
