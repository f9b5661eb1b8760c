/*
 * One shared listener instance whose invoke ignores its argument and allocates nothing per use.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.ui.graphics.drawscope.DrawScope

/** No-op draw callback of the digital code input field's hidden text field (drawWithContent { }). */
internal object DigitalCodeInputFieldInteractionListener : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
    }
}
