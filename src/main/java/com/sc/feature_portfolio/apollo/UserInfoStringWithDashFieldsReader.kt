/*
 * Adapts StringWithDashFields.read into a Function1 object, so it can be passed as a fragment
 * reader.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.StringWithDashFields
import apollo.reader.l_2

internal object UserInfoStringWithDashFieldsReader : Function1<l_2, StringWithDashFields> {
  override fun invoke(reader: l_2): StringWithDashFields =
      StringWithDashFields.read(reader)
}
