/*
 * Turns a QuickLinkEntity callback into a no-argument function by binding the entity when the
 * object is built.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.QuickLinkEntity

internal class PromptQuickActionClick(
 private val onQuickActionClick: (QuickLinkEntity) -> Unit,
 private val entity: QuickLinkEntity
) : Function0<Unit> {
 override fun invoke() {
 onQuickActionClick(entity)
 }
}
