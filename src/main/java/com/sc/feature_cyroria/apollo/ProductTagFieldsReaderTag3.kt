/*
 * Exposes ProductTagFields.fromReader as a function object, so it can be passed as a
 * ProductTagFields reader.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.ProductTagFields
import com.apollographql.apollo.api.internal.ResponseReader

object ProductTagFieldsReaderTag3 : (ResponseReader) -> ProductTagFields {
  override fun invoke(reader: ResponseReader): ProductTagFields = app.graphql.writers.ProductTagFields.fromReader(reader)
}
