/*
 * Holds the arguments for a CollapseHeaderWithError call so the call can be replayed later with a
 * given Composer.
 */
package com.sc.ui_components.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.sc.ui.proton.icon.ProtonIcons

internal class CollapseHeaderWithErrorLambda(private val sectionName: String, private val showImage: Boolean, private val systemMessage: String, private val categoryIcon: ProtonIcons, private val changed: Int, private val default: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, unusedChanged: Int) {
        // The int argument unusedChanged is ignored; the composable runs with the stored flags,
        // lowest bit forced on.
        val content: @Composable () -> Unit = {
            CollapseHeaderWithError(icons = categoryIcon,
                                    message = sectionName,
                                    subtitle = systemMessage,
                                    showIcon = showImage)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer!!, changed or 1)
    }
}
