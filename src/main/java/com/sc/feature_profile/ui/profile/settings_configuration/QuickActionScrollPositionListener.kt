/*
 * Layout callback that, each time layout coordinates arrive, overwrites the shared Float state
 * with a value computed from them, replacing any earlier value.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import c1.e_2
import q1.m_2

class QuickActionScrollPositionListener(
    private val scrollToPosition: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        scrollToPosition.value = e_2.c(m_2.e(coordinates))
    }
}
