/*
 * Exposes ProductTagFields.fromReader as a (ResponseReader) -> ProductTagFields function object
 * for field readers.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.ProductTagFields
import com.apollographql.apollo.api.internal.ResponseReader

object TagProductTagFieldsReader : (ResponseReader) -> ProductTagFields {
    override operator fun invoke(reader: ResponseReader): ProductTagFields = ProductTagFields.fromReader(reader)
}
