/*
 * The view that shows the consultant's shared screen (ScreenRenderer sets its image), with the
 * offset and scale of the current frame against the reference screen.
 */
package com.zennotor.vcc.shared.media.screen

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class ScreenSharingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var frameOffsetX = 0
    private var frameOffsetY = 0
    private var frameToReferenceScaleRatio = 1f

    fun setFrameOffset(frameOffsetX: Int, frameOffsetY: Int, frameToReferenceScaleRatio: Float) {
        this.frameOffsetX = frameOffsetX
        this.frameOffsetY = frameOffsetY
        this.frameToReferenceScaleRatio = frameToReferenceScaleRatio
    }
}
