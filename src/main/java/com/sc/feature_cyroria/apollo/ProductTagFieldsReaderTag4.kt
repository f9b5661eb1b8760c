/*
 * Turns ProductTagFields.fromReader into a singleton function object that can be handed to
 * readers expecting one.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.ProductTagFields
import com.apollographql.apollo.api.internal.ResponseReader

object ProductTagFieldsReaderTag4 : (ResponseReader) -> ProductTagFields {
  override fun invoke(reader: ResponseReader): ProductTagFields = app.graphql.writers.ProductTagFields.fromReader(reader)
}
