/*
 * Paints a translucent trapezoid banner on a Canvas and places a title and a message inside it.
 * The shape comes from topWidth and bottomWidth, scaled against fixed reference sizes. The text
 * then takes one of two paths. If either text carries span markup, or the message has the split
 * marker, each text is measured as one block by layoutText from the buildBannerText output.
 * Otherwise layoutWrappedLines breaks the plain text into single-line layouts whose widths narrow
 * along the slanted right leg. The title is laid out first, and titleBottom carries its lower edge
 * down so the message starts below it.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat

import com.sc.ui_components.offersBanner.utils.containsSpanMarker
import com.sc.ui_components.offersBanner.utils.toAnnotatedString
import crypto.StringLookup
import app.belvonex.SpanExtTagHandler
import app.message.TextMessage
import app.message.TrapezoidOverlay
import app.theme.ThemeColor

import kotlin.math.max

/**
 * Draws a [TrapezoidOverlay] on a canvas: the trapezoid fill plus its title and message text.
 *
 * @param modifier                Optional [Modifier].
 * @param trapezoidState          The overlay to draw.
 * @param minBottomSafeAreaHeight Space in dp kept free along the bottom edge.
 */
@Composable
fun TrapezoidBannerOverlay(
	modifier: Modifier = Modifier,
	trapezoidState: TrapezoidOverlay,
	minBottomSafeAreaHeight: Int = 0,
) {
	val color =
		ThemeColor.ResourceColor.ThemeLightBlueDarkerRes
			.composeColor()
			.copy(alpha = 0.9f)
	val textMeasure = rememberTextMeasurer()
	val textColor = ThemeColor.ResourceColor.WhiteRes.composeColor()
	// Widths are given against a 330 reference: a topWidth of 330 gives ratio 1.0 and a top edge
	// across the full canvas, while 165 gives 0.5.
	val topWidthRatio = trapezoidState.topEdgeWidth / 330f
	val bottomWidthRatio = trapezoidState.bottomEdgeWidth / 330f
	// This is the width lost per unit of height along the slanted right leg, with 190 as the
	// reference. For example, topWidth 330 and bottomWidth 235 give 95 / 190 = 0.5, so each line
	// of text loses half its line height in width.
	val rightLegRatio = (trapezoidState.topEdgeWidth - trapezoidState.bottomEdgeWidth) / 190f
	// The annotated forms are built once per composition and only the block layout uses them; the
	// line-by-line path measures the raw text.
	val renderTitle = buildBannerText(trapezoidState.title)
	val renderMessage = buildBannerText(trapezoidState.message)

	// These are dp values. Their sum, 60, becomes horizontalPadding and is converted to px inside
	// layoutWrappedLines, while only the 22 is used as the x origin of drawn text.
	val textLeftPadding = 38
	val textRightPadding = 22
	Canvas(
		modifier = modifier.testTag(StringLookup.get(22656)),
	) {
		/** Whether the message or the title carries span markup. */
		val hasTitle = containsSpanMarker(trapezoidState.message?.text) ||
			containsSpanMarker(trapezoidState.title?.text)

		/** Whether the message contains the split marker. */
		val hasSplitMarker =
			trapezoidState.message?.text?.contains(StringLookup.get(19763)) == true

		/** When set, the text is laid out as blocks instead of line by line. */
		val hasText = hasSplitMarker || hasTitle

		// This is the running y, in px, of the title's lower edge, and the message is placed below
		// it; without a title it stays 0.
		var titleBottom = 0f
		val topLeft = Offset(0f, 0f)
		val bottomLeft = Offset(0f, size.height)
		// Block layouts use a fixed top edge at 90% of the width; line-by-line layouts follow
		// topWidth.
		val topRatio = if (hasText) 0.9f else topWidthRatio
		val topRight = Offset(size.width * topRatio, 0f)
		val bottomRight = Offset(size.width * bottomWidthRatio, size.height)
		// When span markup is present in either text, no fill is drawn and only the text appears.
		if (!hasTitle) {
			// The path traces a vertical left edge, the top edge, the slanted right leg down to
			// bottomRight, and the bottom edge back to the start.
			val overlayPath = Path()
			overlayPath.moveTo(topLeft.x, topLeft.y)
			overlayPath.lineTo(topRight.x, topRight.y)
			overlayPath.lineTo(bottomRight.x, bottomRight.y)
			overlayPath.lineTo(bottomLeft.x, bottomLeft.y)
			overlayPath.lineTo(topLeft.x, topLeft.y)
			drawPath(path = overlayPath, color = color, style = Fill)
		}
		val horizontalPadding = (textLeftPadding + textRightPadding).toFloat()

		val title = trapezoidState.title
		if (title != null) {
			titleBottom = title.topPadding.dp.toPx()
			if (containsSpanMarker(title.text)) {
				val titleTop = title.topPadding.dp.toPx()
				val origin = Offset(textRightPadding.dp.toPx(), titleTop)
				// This is the height left below the top padding and above the bottom safe area;
				// layoutText clamps a negative result to 0.
				val maxHeight = size.height - titleTop - minBottomSafeAreaHeight.dp.toPx()
				val titleLayout =
					layoutText(
						textMessage = title,
						annotatedText = renderTitle,
						constraintsMaxWidthPx = topRight.x,
						constraintsMaxHeightPx = maxHeight,
						textColorLong = textColor,
						measurer = textMeasure,
					)
				// Adding the measured block height makes titleBottom end at the title's lower
				// edge.
				titleBottom += titleLayout.size.height.toFloat()
				drawText(textLayoutResult = titleLayout, topLeft = origin)
			} else {
				// Title lines start at the top, so the first line's width is reduced only by the
				// padding and one slant step.
				val lines =
					layoutWrappedLinesAtTop(
						textMessage = title,
						maxWidthPx = topRight.x - topLeft.x,
						maxHeightPx = bottomLeft.y - topLeft.y,
						textColorLong = textColor,
						horizontalPaddingPx = horizontalPadding,
						rightLegRatio = rightLegRatio,
						measurer = textMeasure,
					)
				lines.forEachIndexed { index, line ->
					titleBottom += line.size.height.toFloat()
					val lineX = textRightPadding.dp.toPx()
					// Lines are stacked by the style's line height, not by each layout's own
					// height, so line n sits at topPadding + n × lineHeight.
					val lineY = title.topPadding.dp.toPx()
					drawText(
						textLayoutResult = line,
						topLeft = Offset(lineX, title.fontStyle.lineHeight.toPx() * index + lineY),
					)
				}
			}
		}

		val message = trapezoidState.message
		if (message != null) {
			if (hasText) {
				// The message block starts below the title, offset by its own top padding.
				val messageTop = message.topPadding.dp.toPx() + titleBottom
				val origin = Offset(textRightPadding.dp.toPx(), messageTop)
				val maxHeight = size.height - messageTop - minBottomSafeAreaHeight.dp.toPx()
				val messageLayout =
					layoutText(
						textMessage = message,
						annotatedText = if (renderMessage.isEmpty()) AnnotatedString(message.text) else renderMessage,
						constraintsMaxWidthPx = topRight.x - topLeft.x,
						constraintsMaxHeightPx = maxHeight,
						textColorLong = textColor,
						measurer = textMeasure,
					)
				// Only drawn when the whole message fits above the safe area.
				if (maxHeight >= messageLayout.multiParagraph.height) {
					drawText(textLayoutResult = messageLayout, topLeft = origin)
				}
			} else {
				// Passing titleBottom narrows the first message line by the slant the title
				// already covers, which keeps the text inside the right leg.
				val lines =
					layoutWrappedLines(
						textMessage = message,
						maxWidthPx = topRight.x - topLeft.x,
						maxHeightPx = bottomLeft.y - topLeft.y,
						textColorLong = textColor,
						horizontalPaddingPx = horizontalPadding,
						rightLegRatio = rightLegRatio,
						measurer = textMeasure,
						startVerticalOffsetPx = titleBottom,
					)
				lines.forEachIndexed { index, line ->
					val lineX = textRightPadding.dp.toPx()
					// Every line shares this base y; only index × lineHeight differs between them.
					val lineY = message.topPadding.dp.toPx() + titleBottom
					drawText(
						textLayoutResult = line,
						topLeft = Offset(lineX, message.fontStyle.lineHeight.toPx() * index + lineY),
					)
				}
			}
		}
	}
}

/**
 * Measures [annotatedText] as one block with ellipsis overflow.
 *
 * The number of lines is taken from the markers in the text, at most 4, and is
 * unlimited when there is no marker.
 */
private fun layoutText(
	textMessage: TextMessage,
	annotatedText: AnnotatedString,
	constraintsMaxWidthPx: Float,
	constraintsMaxHeightPx: Float,
	textColorLong: Color,
	measurer: TextMeasurer,
): TextLayoutResult {
	// maxLines equals the number of marker-separated parts. A text with two markers splits into 3
	// parts and gets 3 lines, while one with six markers is capped at 4.
	var maxLines = Int.MAX_VALUE
	val spanMarker = StringLookup.get(22657)
	if (textMessage.text.contains(spanMarker)) {
		maxLines = textMessage.text.split(spanMarker).size
		if (maxLines > 4) {
			maxLines = 4
		}
	}
	// The width is fixed as both min and max, so the block spans exactly the given width. The
	// height is clamped to 0 because Constraints rejects negative values.
	val width = constraintsMaxWidthPx.toInt()
	val maxHeight = max(constraintsMaxHeightPx.toInt(), 0)
	return measurer.measure(
		text = annotatedText,
		style =
			textMessage.fontStyle.copy(
				color = textColorLong,
				platformStyle = PlatformTextStyle(null, PlatformParagraphStyle(EmojiSupportMatch.Default)),
			),
		overflow = TextOverflow.Ellipsis,
		maxLines = maxLines,
		constraints = Constraints(minWidth = width, maxWidth = width, maxHeight = maxHeight),
	)
}

/**
 * Wraps [textMessage] into single-line layouts, one per line.
 *
 * Each further line gets less width, following the slanted leg of the trapezoid,
 * until the text, the allowed line count or the width runs out.
 */
fun DrawScope.layoutWrappedLines(
	textMessage: TextMessage,
	maxWidthPx: Float,
	maxHeightPx: Float,
	textColorLong: Color,
	horizontalPaddingPx: Float,
	rightLegRatio: Float,
	measurer: TextMeasurer,
	startVerticalOffsetPx: Float,
): ArrayList<TextLayoutResult> {
	// The plain text is copied into an AnnotatedString so that the remaining range can be measured
	// through subSequence.
	val builder = AnnotatedString.Builder()
	builder.append(textMessage.text)
	val fullText = builder.toAnnotatedString()
	val lines = ArrayList<TextLayoutResult>()
	// The starting width is the full width minus the padding (converted from dp here) minus the
	// slant at startVerticalOffsetPx. For example, 600 px of width with 60 dp of padding at
	// density 2 (120 px) and no offset gives 480 px.
	var availableWidth = maxWidthPx - horizontalPaddingPx.dp.toPx() - startVerticalOffsetPx * rightLegRatio
	var lineStep = (textMessage.fontStyle.lineHeight * rightLegRatio).toPx()
	// charOffset is the index of the last consumed character; -1 means nothing is consumed yet, so
	// the first line starts at index 0.
	var charOffset = -1
	while (true) {
		// The width shrinks by one slant step before every line, including the first, so with a 20
		// px step the lines get 460, 440 and 420 px.
		availableWidth -= lineStep
		val nextOffset = charOffset + 1
		// The loop stops when the text is used up, when maxLines lines exist, or when the width is
		// no longer positive. The negated comparison also stops on NaN.
		if (nextOffset >= textMessage.text.length || lines.size >= textMessage.maxLine || !(availableWidth > 0f)) {
			return lines
		}
		// A single space at the start of a line is consumed so the line does not begin with it.
		if (fullText[nextOffset] == ' ') {
			charOffset = nextOffset
		}
		// The whole remainder is measured on one line. The last allowed line ends with an ellipsis
		// and earlier lines are clipped, and the height limit keeps 62 dp free.
		val lineLayout =
			measurer.measure(
				text = fullText.subSequence(charOffset + 1, textMessage.text.length),
				style = textMessage.fontStyle.copy(color = textColorLong),
				overflow = if (lines.size == textMessage.maxLine - 1) TextOverflow.Ellipsis else TextOverflow.Clip,
				maxLines = 1,
				constraints =
					Constraints(
						maxWidth = availableWidth.toInt(),
						maxHeight = max((maxHeightPx - 62.dp.toPx()).toInt(), 0),
					),
			)
		lines.add(lineLayout)
		// The offset from getOffsetForPosition is relative to the remainder, which starts at
		// charOffset + 1. Adding it plus one therefore moves charOffset to the absolute index of
		// that character.
		charOffset += lineLayout.getOffsetForPosition(Offset(lineLayout.getLineRight(0), lineLayout.getLineTop(0))) + 1
		lineStep = (textMessage.fontStyle.lineHeight * rightLegRatio).toPx()
	}
}

/**
 * Variant of [layoutWrappedLines] starting from the top of the display zone.
 */
private fun DrawScope.layoutWrappedLinesAtTop(
	textMessage: TextMessage,
	maxWidthPx: Float,
	maxHeightPx: Float,
	textColorLong: Color,
	horizontalPaddingPx: Float,
	rightLegRatio: Float,
	measurer: TextMeasurer,
): ArrayList<TextLayoutResult> =
	layoutWrappedLines(
		textMessage,
		maxWidthPx,
		maxHeightPx,
		textColorLong,
		horizontalPaddingPx,
		rightLegRatio,
		measurer,
		0f,
	)

/**
 * Converts the text of a [TextMessage] to an [AnnotatedString].
 *
 * Handles three cases:
 * 1. Text with the marker from [StringLookup.get] (22658): the marker is replaced, no styling.
 * 2. Text with span markup: parsed as HTML with [SpanExtTagHandler].
 * 3. Otherwise: an empty [AnnotatedString], as for a missing or empty message.
 */
fun buildBannerText(textMessage: TextMessage?): AnnotatedString {
	// Null or empty text falls through to the empty result at the end.
	if (textMessage != null && textMessage.text.isNotEmpty()) {
		val marker = StringLookup.get(22658)
		// Branch order matters: text containing the first marker gets a plain replacement even if
		// it also has span markup.
		return when {
			textMessage.text.contains(marker) -> {
				val builder = AnnotatedString.Builder()
				builder.append(
					textMessage.text.replace(
						marker,
						StringLookup.get(22659),
						ignoreCase = false,
					),
				)
				builder.toAnnotatedString()
			}

			containsSpanMarker(textMessage.text) -> {
				val baseText = textMessage.text
				// The text is parsed with flag 0 (legacy mode) and no image getter, and
				// SpanExtTagHandler receives the tags that HtmlCompat does not handle itself.
				val spanned =
					HtmlCompat.fromHtml(
						if (baseText.isNullOrEmpty()) {
							StringLookup.get(22660)
						} else {
							baseText.replace(
								StringLookup.get(22661),
								StringLookup.get(22662),
								ignoreCase = false,
							)
						},
						0,
						null,
						SpanExtTagHandler(),
					)
				toAnnotatedString(spanned)
			}

			else -> {
				AnnotatedString.Builder().toAnnotatedString()
			}
		}
	}
	return AnnotatedString.Builder().toAnnotatedString()
}
