/*
 * Turns a ResponseReader into StringWithDashFields by delegating to
 * StringWithDashFields.read and reads no fields of its own.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.StringWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader

object ExchangeCodeStringWithDashFieldsReader : Function1<ResponseReader, StringWithDashFields> {
  public override fun invoke(reader: ResponseReader): StringWithDashFields =
      StringWithDashFields.read(reader)
}
