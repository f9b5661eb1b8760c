/*
 * Writes each ProfilePhoneInfo of the list as a nested object through its own marshaller. A null
 * list writes no items.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


internal object BenefitItemsWriter:
    Function2<List<GetProfileSectionQuery.ProfilePhoneInfo>?, ResponseWriter.ListItemWriter, Unit> {
  override
      fun invoke(`value`: List<GetProfileSectionQuery.ProfilePhoneInfo>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.let { listItem -> listItem.forEach { listItemWriter.writeObject(it.marshaller()) } }
  }
}
