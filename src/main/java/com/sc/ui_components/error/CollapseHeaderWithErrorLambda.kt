/*
 * Holds the arguments for a CollapseHeaderWithError call so the call can be replayed later with a
 * given Composer.
 */
package com.sc.ui_components.error

import androidx.compose.runtime.Composer
import app.util.UpdateChangedFlags
import com.sc.ui.proton.icon.ProtonIcons

internal class CollapseHeaderWithErrorLambda(private val sectionName: String, private val showImage: Boolean, private val systemMessage: String, private val categoryIcon: ProtonIcons, private val changed: Int, private val default: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The int argument p2 is ignored; the stored flags are passed on with their lowest bit
        // forced on, and default is passed unchanged.
        CollapseHeaderWithError(categoryIcon = categoryIcon,
                                sectionName = sectionName,
                                systemMessage = systemMessage,
                                showImage = showImage,
                                composer = p1,
                                changed = UpdateChangedFlags.updateChangedFlags(changed or 1),
                                default = default)
    }
}
