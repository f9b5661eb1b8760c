/*
 * Carousel click handler that asks ContactUsViewModel to navigate using the tapped item's
 * deeplink.
 */
package com.sc.feature_notifications.ui.contact

import app.carousel.CarouselItem

private class DisplayDigitalServicesClick(
    private val viewModel: ContactUsViewModel
) : (CarouselItem) -> Unit {
    override fun invoke(item: CarouselItem) {
        viewModel.navigateWithLink(item.deeplink)
    }
}
