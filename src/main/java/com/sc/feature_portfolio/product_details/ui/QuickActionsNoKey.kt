/*
 * Lazy list key function that returns null for every item, so Compose falls back to position-based
 * keys.
 */
package com.sc.feature_portfolio.product_details.ui

class QuickActionsNoKey : (Any?) -> Nothing? {
 override fun invoke(item: Any?): Nothing? {
 return null
 }
}
