/*
 * Read access to the shimmer library's (com.facebook.shimmer 0.5.0) Shimmer configuration, whose
 * fields are package-private, for the app's relocated copies of the library's view and drawable
 * (com.sc.ui_components.shimmer.ShimmerFrameLayout, ui.shimmer.ShimmerDrawable). Names are the
 * ones those files read; isInverted / isUseHardwareLayer / duration are the library's
 * alphaShimmer / clipToChildren / animationDuration (what its own drawable and view read them for).
 */
package com.facebook.shimmer

import android.content.res.TypedArray

val Shimmer.autoStart: Boolean get() = autoStart
val Shimmer.fixedWidth: Int get() = fixedWidth
val Shimmer.fixedHeight: Int get() = fixedHeight
val Shimmer.widthRatio: Float get() = widthRatio
val Shimmer.heightRatio: Float get() = heightRatio
val Shimmer.shape: Int get() = shape
val Shimmer.direction: Int get() = direction
val Shimmer.colors: IntArray get() = colors
val Shimmer.positions: FloatArray get() = positions
val Shimmer.tilt: Float get() = tilt
val Shimmer.alphaShimmer: Boolean get() = alphaShimmer
val Shimmer.clipToChildren: Boolean get() = clipToChildren
val Shimmer.repeatCount: Int get() = repeatCount
val Shimmer.repeatMode: Int get() = repeatMode
val Shimmer.repeatDelay: Long get() = repeatDelay
val Shimmer.duration: Long get() = animationDuration
val Shimmer.isInverted: Boolean get() = alphaShimmer
val Shimmer.isUseHardwareLayer: Boolean get() = clipToChildren

fun Shimmer.Builder<*>.parseAttributes(typedArray: TypedArray): Shimmer.Builder<*> = consumeAttributes(typedArray)
