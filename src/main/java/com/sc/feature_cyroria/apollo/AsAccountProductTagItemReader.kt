/*
 * Adapts the a_2 reader to AsAccountProductTagObjectReader by passing that object itself as the
 * function to a.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsAccountProductTagItemReader : (ResponseReader.ListItemReader) -> CyroRiaQuery.ProductDetailsRef {

    override fun invoke(reader: ResponseReader.ListItemReader): CyroRiaQuery.ProductDetailsRef =
        reader.readObject( AsAccountProductTagObjectReader)

}
