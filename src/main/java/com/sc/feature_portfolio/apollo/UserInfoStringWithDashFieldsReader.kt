/*
 * Adapts StringWithDashFields.read into a Function1 object, so it can be passed as a fragment
 * reader.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.StringWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object UserInfoStringWithDashFieldsReader : Function1<ResponseReader, StringWithDashFields> {
  override fun invoke(reader: ResponseReader): StringWithDashFields =
      StringWithDashFields.read(reader)
}
