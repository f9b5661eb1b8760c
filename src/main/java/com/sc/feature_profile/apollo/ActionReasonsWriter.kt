/*
 * Writes each reason into the list item writer in list order. A null list writes nothing, and null
 * entries are passed to writeString as they are.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


internal object ActionReasonsWriter:
    Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(reasons: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    reasons?.let { listItem -> listItem.forEach { listItemWriter.writeString(it) } }
  }
}
