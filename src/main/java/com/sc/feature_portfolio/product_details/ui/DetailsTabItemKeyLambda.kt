/*
 * Maps a list position to null after reading items[i], so an index outside the list throws.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.AccountDetailEntity

private class DetailsTabItemKeyLambda(
	private val items: List<AccountDetailEntity>,
) : Function1<Int, Any?> {
	override fun invoke(i: Int,): Any? {
		// The item is looked up, but no content type is given for it.
		items.get(i)
		
		return null
	}
}
