/*
 * Reads one promotionOffers list item with readString and returns it as a non-null String.
 */
package com.welnozo.estatement

import apollo.reader.l_2

internal object PromotionOffersReader : Function1<l_2.a_2, String> {
    override operator fun invoke(reader: l_2.a_2): String {
        val value = reader.readString()

        return value
    }
}
