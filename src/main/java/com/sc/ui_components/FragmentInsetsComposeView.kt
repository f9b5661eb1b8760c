/*
 * Hosts one full-size ComposeView in a FrameLayout and skips real measuring while a
 * fit-system-windows request is pending. requestFitSystemWindows raises a flag, onMeasure reads
 * it, and dispatchApplyWindowInsets lowers it once the insets have been dispatched to the
 * children. Measure passes between those calls take the spec sizes without measuring the
 * ComposeView. setContent hands Compose content straight to the hosted view.
 */
package com.sc.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 * A [FrameLayout] that hosts a [ComposeView] filling the whole layout.
 *
 * While a fit-system-windows pass is pending, the first measure passes only take the sizes
 * of the measure specs instead of measuring the children.
 *
 * @property composeView The internal [ComposeView] that hosts the Jetpack Compose content.
 */
class FragmentInsetsComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * Counts every onMeasure call over the view's life and is never reset, so the shortcut can
     * only cover the first five measures.
     */
    private var measureCount = 0
    private var fitSystemWindowsRequested = false

    val composeView: ComposeView = ComposeView(context)

    init {
        @Suppress("LeakingThis")
        addView(
            composeView,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    override fun dispatchApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        val result = super.dispatchApplyWindowInsets(insets)

        // Reset flag after insets have been dispatched
        fitSystemWindowsRequested = false

        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: with the flag set, the call that sees measureCount 4 still takes the shortcut,
        // but the sixth call measures the children even if the flag is still set.
        if (measureCount < 5 && fitSystemWindowsRequested) {
            // Take the spec sizes without measuring the children
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        measureCount++
    }

    // Remember that a fit-system-windows pass was requested
    override fun requestFitSystemWindows() {
        fitSystemWindowsRequested = true
        super.requestFitSystemWindows()
    }

    fun setContent(
        content: @Composable () -> Unit,
    ) {
        composeView.setContent(
            content = content,
        )
    }

    companion object
}
