/*
 * Replays SubHeading with the arguments captured at construction. It sets the lowest bit of the
 * saved changed flags before passing them through UpdateChangedFlags.update. The incoming
 * ignoredChanged value is never used.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.runtime.Composer
import app.util.UpdateChangedFlags
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SubHeadingContent(
    val text: String,
    val showTooltip: Boolean,
    val testTag: String?,
    val onClickTooltip: (() -> Unit)?,
    val changed: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, ignoredChanged: Int) {
        SubHeading(text, showTooltip, testTag, onClickTooltip, composer, UpdateChangedFlags.update(changed or 1), defaultFlags)
    }
}
