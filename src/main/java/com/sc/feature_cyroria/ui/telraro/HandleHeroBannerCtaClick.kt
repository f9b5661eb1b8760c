/*
 * Submits the banner's CTA link as a payment action, falling back to a looked-up string when the
 * entity or its link is null. Only a Failure result shows the navigation error dialog.
 */
package com.sc.feature_cyroria.ui.telraro

import com.sc.core_model.entities.CtaLinkEntity
import crypto.StringLookup
import app.payment.ActionResult

internal suspend fun TelraRoForYouViewModel.handleHeroBannerCtaClick(
    linkEntity: CtaLinkEntity?
) {
    val navigationLink = linkEntity?.link ?: StringLookup.get(43177)
    if (rtobRepository.submitPayment(navigationLink) is ActionResult.Failure) {
        showNavigationErrorDialog()
    }
}
