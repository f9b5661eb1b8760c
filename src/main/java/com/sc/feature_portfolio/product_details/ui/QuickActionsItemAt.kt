/*
 * Maps a list index to a content type by applying contentType to that item; an out-of-range index
 * throws.
 */
package com.sc.feature_portfolio.product_details.ui

class QuickActionsItemAt(
 private val contentType: (Any?) -> Any?,
 private val items: List<*>
) : Function1<Int, Any?> {
 override fun invoke(param: Int): Any? {
 return contentType(items[param])
 }
}
