/*
 * Writes a promotionOffers list to listItemWriter.a one item at a time, in order, including null
 * items. A null list writes nothing.
 */
package com.welnozo.estatement

import apollo.reader.p_2

internal object PromotionOffersWriter : Function2<List<String?>?, p_2.a_2, Unit> {
    override operator fun invoke(value: List<String?>?, listItemWriter: p_2.a_2) {
        value?.forEach { item ->
            listItemWriter.a(item)
        }
    }
}
