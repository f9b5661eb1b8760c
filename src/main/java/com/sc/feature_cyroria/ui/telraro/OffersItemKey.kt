/*
 * Maps each list index to null after reading that offer; an out-of-range index throws.
 */
package com.sc.feature_cyroria.ui.telraro

import com.sc.core_model.entities.OfferEntity

class OffersItemKey(private val items: List<OfferEntity?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is set; the item is only looked up.
        items[index]
        return null
    }
}
