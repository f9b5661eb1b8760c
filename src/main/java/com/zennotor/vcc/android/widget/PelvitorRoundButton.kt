/*
 * A round image button that can draw a filled notification dot in its top-right corner over its
 * normal image. It can also recolour the fill and stroke of the two gradient shapes inside its
 * state-list background. showNotification and setNotificationColor change the state that onDraw
 * reads, then request a redraw.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zennotor.vcc.android.R

class PelvitorRoundButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val notificationPaint = Paint().apply {
        isAntiAlias = true
        // Styled attributes are read once at construction. Here they only supply the dot's starting
        // colour.
        val arr = context.obtainStyledAttributes( attrs, R.styleable.AilleronPelvitorRoundButton )
        // If the attribute is not set in the layout, the dot falls back to
        // verification_progress_bar_color.
        color = arr.getColor(R.styleable.AilleronPelvitorRoundButton_ailleron_notification_color,
            ContextCompat.getColor(context, R.color.verification_progress_bar_color))
        arr.recycle()
        style = Paint.Style.FILL
    }

    private var notificationVisible = false

    // Lazy, so the dimension is read only the first time the dot is drawn.
    private val radius by lazy { resources.getDimension( R.dimen.round_button_notification_size ) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.let {
            // The centre sits radius in from the top and right edges, so the dot touches both. For
            // example, width 100 and radius 8 give a centre at (92, 8).
            if( notificationVisible ) it.drawCircle( width - radius, radius, radius, notificationPaint )
        }
    }

    fun setBackgroundDrawableColor( unselectedBackgroundColor: Int, selectedBackgroundColor: Int,
                                    unselectedStrokeColor: Int, selectedStrokeColor: Int ) {

        // mutate() keeps the recolouring from spreading to other views that share this drawable's
        // state. The background must be a StateListDrawable whose first two children are
        // GradientDrawables, or these casts throw.
        val stateDrawable = background.mutate() as StateListDrawable

        val containerState = stateDrawable.constantState as DrawableContainer.DrawableContainerState
        val containerChildrens = containerState.children

        val selectedDrawable = containerChildrens[0] as GradientDrawable
        val unselectedDrawable = containerChildrens[1] as GradientDrawable

        selectedDrawable.setColor(selectedBackgroundColor)
        unselectedDrawable.setColor(unselectedBackgroundColor)

        // The stroke width is 1 pixel on both shapes.
        selectedDrawable.setStroke( 1, selectedStrokeColor )
        unselectedDrawable.setStroke( 1, unselectedStrokeColor )
    }

    fun setNotificationColor( @ColorInt color: Int ) {
        notificationPaint.color = color
        // The colour only shows while the dot is visible, so a hidden dot skips the redraw.
        if( notificationVisible ) postInvalidate()
    }

    fun showNotification( show: Boolean ) {
        notificationVisible = show
        // postInvalidate can be called from any thread.
        postInvalidate()
    }
}
