/*
 * Wraps ProductTagFields.Companion.invoke as a function object, usable wherever a ProductTagFields
 * reader function is expected.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.ProductTagFields
import apollo.reader.ResponseReader

object ProductTagFieldsReaderTag2 : (ResponseReader) -> ProductTagFields {
  override fun invoke(reader: ResponseReader): ProductTagFields = app.graphql.writers.ProductTagFields.Companion.invoke(reader)
}
