/*
 * Replays TopAppBar with the captured modifier and default flags. The saved changed flags get
 * their lowest bit set before UpdateChangedFlags.update, and the incoming flags are ignored.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.UpdateChangedFlags
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class TopAppBarContent(
    val modifier: Modifier,
    val changed: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, ignoredChanged: Int) {
        TopAppBar(modifier, composer, UpdateChangedFlags.update(changed or 1), defaultFlags)
    }
}
