/*
 * Wraps ProductTagFields.fromReader as a (ResponseReader) -> ProductTagFields singleton for
 * passing as a reader.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.ProductTagFields
import com.apollographql.apollo.api.internal.ResponseReader

object Tag1ProductTagFieldsReader : (ResponseReader) -> ProductTagFields {
    override operator fun invoke(reader: ResponseReader): ProductTagFields = ProductTagFields.fromReader(reader)
}
