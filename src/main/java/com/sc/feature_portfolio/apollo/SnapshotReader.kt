/*
 * Builds a ProductDetailsQuery.Snapshot from the response, reading each property from the matching
 * index of Snapshot.FIELDS.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object SnapshotReader : (ResponseReader) -> ProductDetailsQuery.Snapshot {
    override fun invoke(reader: ResponseReader): ProductDetailsQuery.Snapshot = reader.run {
        val field = ProductDetailsQuery.Snapshot.FIELDS
        // Every string except close is required, and a missing one throws NullPointerException;
        // close may stay null.
        ProductDetailsQuery.Snapshot(
            typename = readString(field[0])!!,
            date = readString(field[1])!!,
            open = readString(field[2])!!,
            high = readString(field[3])!!,
            low = readString(field[4])!!,
            close = readString(field[5])
        )
    }
}
