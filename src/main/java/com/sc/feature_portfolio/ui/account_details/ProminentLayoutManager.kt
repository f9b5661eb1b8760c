/*
 * Scales and fades each attached child by its horizontal distance from the RecyclerView's center.
 * It then shifts neighbours with translationX to close the gaps that scaling leaves. The pass
 * reruns after every layout and every horizontal scroll, because both move children and leave
 * their transforms stale.
 */
package com.sc.feature_portfolio.ui.account_details

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt

class ProminentLayoutManager protected constructor() : LinearLayoutManager(null) {

    fun applyProminentScaling() {
        val recyclerViewCenterX = width / 2f
        val scaleDownDistanceX = recyclerViewCenterX * 0.0f

        // Offset handed on to the next child when the current one shifts to the left
        var pendingTranslationX = 0f

        // Children are walked in attachment order, so pendingTranslationX lands on the next child.
        // It is reset whenever the current child carries nothing forward.
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!

            val childLeft = child.left
            val childRight = child.right
            val childCenterX = (childLeft + childRight) / 2f

            val distanceFromCenterX = abs(childCenterX - recyclerViewCenterX)
            val ratio = if (distanceFromCenterX == 0f) 0f else (distanceFromCenterX / scaleDownDistanceX).coerceAtMost(1f)
            val scale = 1f - ratio * 0.0f
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = scale

            val direction = if (childCenterX > recyclerViewCenterX) -1 else 1
            // This is half the width lost to scaling, signed toward the center. For example, a
            // 100-pixel child at scale 0.8 gets +10 left of center and -10 right of it.
            val extraOffset = ((1 - scale) * (child.width * direction)) / 2f
            child.translationX = pendingTranslationX + extraOffset

            // A positive offset shifts the previous child right by twice that amount. A negative
            // one is doubled and passed to the next child instead.
            if (extraOffset > 0 && i >= 1) {
                val previousItem = getChildAt(i - 1)!!
                previousItem.translationX += 2 * extraOffset
                pendingTranslationX = 0f
            } else if (extraOffset < 0) {
                pendingTranslationX = 2 * extraOffset
            } else {
                pendingTranslationX = 0f
            }
        }
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Since 1 - 0.0f is 1, this equals the width, so a 1080-pixel-wide list lays out 1080
        // extra pixels of children.
        return (width / (1 - 0.0f)).roundToInt()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Runs after super so it uses the children's final positions.
        applyProminentScaling()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) {
            applyProminentScaling()
        }
        return scrolled
    }
}
