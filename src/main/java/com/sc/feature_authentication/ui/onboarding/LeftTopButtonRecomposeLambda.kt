/*
 * Replays the top-left button composable with the modifier, language, action and default flags
 * captured earlier, so the runtime can recompose it on its own. The incoming changed value is
 * ignored. Instead the stored flags are ORed with 1 first, so 0x6 becomes 0x7, before
 * updateChangedFlags adjusts them.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class LeftTopButtonRecomposeLambda(
    private val modifier: Modifier,
    private val selectedLanguage: String,
    private val buttonAction: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val localModifier = modifier
        val localSelectedLanguage = selectedLanguage
        val action = buttonAction
        val updatedInt =
            updateChangedFlags(changedFlags or 0x1)

        LeftTopButton(
            localModifier,
            localSelectedLanguage,
            action,
            composer,
            updatedInt,
            defaultFlags
        )
    }
}
