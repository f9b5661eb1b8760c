/*
 * Draws an overlay for a document camera preview. It fills the whole view with a background
 * colour, clears a centred rounded rectangle with a fixed width-to-height ratio, and draws four
 * guide lines and an outline around that rectangle. Sizes are read from XML attributes once at
 * construction. Changing backgroundEnabled or the stroke colour triggers a redraw.
 */
package com.zennotor.vcc.android.widget.onlinelegitimation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zennotor.vcc.android.R

class DocumentCameraPreviewMask @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	private val src = PorterDuffXfermode(PorterDuff.Mode.SRC)
	/**
	 * CLEAR sets covered pixels to fully transparent, which turns the drawn rounded rectangle into
	 * a hole in the fill.
	 */
	private val srcOut = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

	private val previewRect = RectF()

	var backgroundEnabled: Boolean = true
		set(value) {
			field = value
			invalidate()
		}

	private val fillPaint = Paint().apply {
		color = ContextCompat.getColor(context, R.color.document_camera_preview_background)
		isAntiAlias = true
	}
	private val linesPaint = Paint().apply {
		color = ContextCompat.getColor(context, R.color.document_preview_mask_line_color)
		isAntiAlias = true
	}
	/**
	 * Until setStrokeColor is called, this uses Paint's default colour, which is opaque black.
	 */
	private val strokePaint = Paint().apply {
		style = Paint.Style.STROKE
	}

	private var horizontalPadding = 0F
	private var radius = 0F
	private var verticalLineOffset = 0F
	private var horizontalLineOffset = 0F

	init {
		// A software layer gives the view its own bitmap, so the SRC and CLEAR transfer modes act
		// only on the mask's pixels.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null)
		context.theme.obtainStyledAttributes(attrs, R.styleable.AilleronDocumentCameraPreviewMask, 0, 0).apply {
			try {
				horizontalPadding = getDimension(R.styleable.AilleronDocumentCameraPreviewMask_ailleron_dcp_horizontal_padding, 0F)
				radius = getDimension(R.styleable.AilleronDocumentCameraPreviewMask_ailleron_dcp_radius, 0F)
				strokePaint.strokeWidth = getDimension(R.styleable.AilleronDocumentCameraPreviewMask_ailleron_dcp_stroke_width, 0F)
				verticalLineOffset = getDimension(R.styleable.AilleronDocumentCameraPreviewMask_ailleron_dcp_vertical_line_offset, 0F)
				horizontalLineOffset = getDimension(R.styleable.AilleronDocumentCameraPreviewMask_ailleron_dcp_horizontal_line_offset, 0F)
			} finally {
				recycle()
			}
		}
	}

	/**
	 * Two vertical lines sit at centerX ± verticalLineOffset and two horizontal lines at centerY ±
	 * horizontalLineOffset. Each line spans the full preview rectangle. With zero offsets, each
	 * pair overlaps on the centre line.
	 */
	private fun drawLines(canvas: Canvas, previewRect: RectF, centerY: Float, centerX: Float) {
		val leftLineX = centerX - verticalLineOffset
		val rightLineX = centerX + verticalLineOffset

		val topLineY = centerY - horizontalLineOffset
		val bottomLineY = centerY + horizontalLineOffset

		canvas.drawLine(leftLineX, previewRect.top, leftLineX, previewRect.bottom, linesPaint)
		canvas.drawLine(rightLineX, previewRect.top, rightLineX, previewRect.bottom, linesPaint)
		canvas.drawLine(previewRect.left, topLineY, previewRect.right, topLineY, linesPaint)
		canvas.drawLine(previewRect.left, bottomLineY, previewRect.right, bottomLineY, linesPaint)
	}

	override fun onDraw(canvas: Canvas) {
		// Integer division happens before conversion, so an odd width such as 1081 gives 540, not
		// 540.5.
		val centerX = (width / 2).toFloat()
		val centerY = (height / 2).toFloat()

		val previewWidth = width.toFloat() - (horizontalPadding * 2f)
		val halfPreviewWidth = previewWidth / 2f

		// Example: a width of 1080 with padding 40 gives previewWidth 1000, so the half height is
		// 1000 / 1.7 / 2 ≈ 294.1.
		val halfPreviewHeight = previewWidth / RATIO_WIDTH_TO_HEIGHT / 2f
		previewRect.set(
			centerX - halfPreviewWidth,
			centerY - halfPreviewHeight,
			centerX + halfPreviewWidth,
			centerY + halfPreviewHeight
		)

		if (backgroundEnabled) {
			// SRC replaces whatever the layer holds with the fill colour instead of blending with
			// it.
			fillPaint.xfermode = src
			canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), fillPaint)

			// Cut the preview area out of the filled background
			fillPaint.xfermode = srcOut
			canvas.drawRoundRect(previewRect, radius, radius, fillPaint)
		}

		// The lines and outline are drawn after the cut so they stay visible inside the hole. They
		// are drawn even when the background is disabled.
		drawLines(canvas, previewRect, centerY, centerX)
		canvas.drawRoundRect(previewRect, radius, radius, strokePaint)
	}

	fun setStrokeColor(color: Int) {
		strokePaint.color = color
		invalidate()
	}

	companion object {
		private const val RATIO_WIDTH_TO_HEIGHT = 1.7f
	}

}
