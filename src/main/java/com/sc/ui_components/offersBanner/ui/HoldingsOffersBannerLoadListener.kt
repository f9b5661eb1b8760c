/*
 * Sets the shared boolean state to true when callback d fires; callbacks a, b and c do nothing, so
 * nothing resets it.
 */
package com.sc.ui_components.offersBanner.ui

import app.image.h_2
import app.image.i_2
import td0.n_2

class HoldingsOffersBannerLoadListener(
    private val state: n_2<Boolean>
) : h_2.b_2 {

    override fun d(request: h_2, result: i_2.a_2) {
        state.value = true
    }

    override fun a(request: h_2) = Unit
    override fun b(request: h_2, error: Throwable) = Unit
    override fun c(request: h_2) = Unit
}
