/*
 * Stores every argument of one AnimationAndTitle call so that the same call can be made again
 * later with whatever composer is handed to invoke. invoke copies the fields into locals and
 * forwards them in their original order, using the stored masks instead of fresh ones.
 */
package com.sc.ui_components.confirmationscreen

import androidx.compose.runtime.Composer
import app.ui.theme.l_2
import app.util.a1_2

internal class AnimationAndTitleRecomposer(
    val lottieAnimation: Int,
    val loopAnimation: Boolean,
    val title: String,
    val bottomSheetState: l_2,
    val contentHeight: Float,
    val statusBarHeight: Float,
    val lottieHeight: Float,
    val changed: Int,
    val defaults: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        val lottieAnimation = this@AnimationAndTitleRecomposer.lottieAnimation
        val loopAnimation = this@AnimationAndTitleRecomposer.loopAnimation
        val title = this@AnimationAndTitleRecomposer.title
        val bottomSheetState = this@AnimationAndTitleRecomposer.bottomSheetState
        val contentHeight = this@AnimationAndTitleRecomposer.contentHeight
        val statusBarHeight = this@AnimationAndTitleRecomposer.statusBarHeight
        val lottieHeight = this@AnimationAndTitleRecomposer.lottieHeight
        val `$composer` = composer
        // Bit 0 of the stored mask is set before a1_2.a sees it, so a stored 6 becomes 7; defaults
        // is forwarded untouched.
        val `$changed` = a1_2.a(this@AnimationAndTitleRecomposer.changed or 1)
        val `$default` = this@AnimationAndTitleRecomposer.defaults
        AnimationAndTitle(
            lottieAnimation,
            loopAnimation,
            title,
            bottomSheetState,
            contentHeight,
            statusBarHeight,
            lottieHeight,
            `$composer`,
            `$changed`,
            `$default`
        )
    }
}
