/*
 * Stores every argument of one AnimationAndTitle call so that the same call can be made again
 * later with whatever composer is handed to invoke. invoke forwards the fields in their original
 * order, with bit 0 of the stored changed mask set.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.sc.ui_components.confirmationscreen

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

internal class AnimationAndTitleRecomposer(
    val lottieAnimation: Int,
    val loopAnimation: Boolean,
    val title: String,
    val bottomSheetState: BottomSheetState,
    val contentHeight: Dp,
    val statusBarHeight: Dp,
    val lottieHeight: Dp,
    val changed: Int,
    val defaults: Int
) : Function2<Composer?, Int, Unit> {
    // The call as a composable lambda, which compiles to a function of (Composer, changed).
    private val call: @Composable () -> Unit = {
        AnimationAndTitle(
            lottieAnimation,
            loopAnimation,
            title,
            bottomSheetState,
            contentHeight,
            statusBarHeight,
            lottieHeight
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int) {
        // Bit 0 of the stored mask is set, so a stored 6 becomes 7.
        (call as (Composer, Int) -> Unit)(composer!!, this.changed or 1)
    }
}
