/*
 * Wraps ProductTagFields.fromReader as a function object, usable wherever a ProductTagFields
 * reader function is expected.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.ProductTagFields
import com.apollographql.apollo.api.internal.ResponseReader

object ProductTagFieldsReaderTag2 : (ResponseReader) -> ProductTagFields {
  override fun invoke(reader: ResponseReader): ProductTagFields = app.graphql.writers.ProductTagFields.fromReader(reader)
}
