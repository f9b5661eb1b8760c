/*
 * Reads one promotionOffers list item with readString and returns it as a non-null String.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.internal.ResponseReader


internal object PromotionOffersReader : Function1<ResponseReader.ListItemReader, String> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): String {
        return reader.readString()
    }
}
