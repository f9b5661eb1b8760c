/*
 * Builds the click action for a quick link: it may log an analytics event chosen by the link's
 * label, then always passes the entity on.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.QuickLinkEntity
import eqwhbtf.an_2
import unnamed.OperationAnalyticsID
import unnamed.trackOperation

// Reports analytics for certain quick links before handling the click
internal class QuickActionItemClick(
 private val entity: QuickLinkEntity,
 private val onQuickActionClick: (QuickLinkEntity) -> Unit
) : Function0<Unit> {
 override fun invoke() {
 // A label matching neither constant logs nothing, but the click still goes through.
 when (entity.label) {
 an_2.a(30219) -> OperationAnalyticsID.GetCashInAppEvent.trackOperation(LinkedHashMap())
 an_2.a(30220) -> OperationAnalyticsID.SplitBillInAppEvent.trackOperation(LinkedHashMap())
 }
 onQuickActionClick(entity)
 }
}
