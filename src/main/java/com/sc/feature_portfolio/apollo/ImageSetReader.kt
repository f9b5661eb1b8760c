/*
 * Turns a fragment reader into an ImageSet by delegating entirely to ImageSet.Companion.map.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.ImageSet
import com.apollographql.apollo.api.internal.ResponseReader

internal object ImageSetReader : Function1<ResponseReader, ImageSet> {
    override fun invoke(reader: ResponseReader): ImageSet = ImageSet.Companion.map(reader)
}
