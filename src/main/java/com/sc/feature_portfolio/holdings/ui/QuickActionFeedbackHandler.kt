/*
 * Adapts a three-argument banner click (cta, banner, meta map) into a call of the seven-argument
 * quick-action callback. For dismissible banners it then reports a CLICKED outcome. The banner ID
 * slot always carries the HoldingsQuickActionBannerCTA analytics value, and no target product is
 * passed.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.Product
import unnamed.OperationAnalyticsID

internal class QuickActionFeedbackHandler(
    private val onQuickActionClicked:
        Function7<
            @ParameterName(name = "cta") Int?,
            @ParameterName(name = "bannerId") String?,
            @ParameterName(name = "banner") PortfolioBanner?,
            @ParameterName(name = "targetProduct") Product?,
            @ParameterName(name = "shouldDismiss") Boolean,
            @ParameterName(name = "attachment") Any?,
            @ParameterName(name = "meta") HashMap<String, String>?,
            Unit
        >,
    private val onFeedBack: Function2<Any?, OutcomeType, Unit>?
) : Function3<Int, PortfolioBanner, HashMap<String, String>?, Unit> {
    override fun invoke(p1: Int, banner: PortfolioBanner, p3: HashMap<String, String>?) {
        // shouldDismiss and attachment come straight from the banner, so the callback learns
        // whether this banner may be dismissed.
        onQuickActionClicked(
            p1,
            OperationAnalyticsID.HoldingsQuickActionBannerCTA.value,
            banner,
            null,
            banner.dismissible,
            banner.attachment,
            p3
        )

        // Feedback runs only after the click callback, and it is skipped when onFeedBack is null
        // or the banner is not dismissible.
        if (banner.dismissible) {
            onFeedBack?.invoke(
                banner.attachment,
                OutcomeType.CLICKED,
            )
        }
    }
}
