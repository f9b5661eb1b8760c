/*
 * Returns b_2.l as a Compose-style function, reading it inside a replaceable group.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composer

import app.theme3.b_2

import w1.x_2

internal object StringDetailPainter : Function2<Composer?, Int, x_2?> {
    override fun invoke(composer: Composer?, changed: Int): x_2? {
        // The value is read inside its own replaceable group of the composition
        composer!!.startReplaceableGroup(-1920503613)
        val result = b_2.l
        // Must pair with the start call before returning.
        composer.endReplaceableGroup()
        return result
    }
}
