/*
 * Checks strings against patterns from an_2.a and converts Android Spanned text into a Compose
 * AnnotatedString. The converter copies the plain characters once, then walks every span and turns
 * each known span type into a style over the same range; other span types are dropped.
 */
package com.sc.ui_components.offersBanner.utils

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import eqwhbtf.an_2

// Compares the number of opening and closing matches; openings containing the marker are not counted
fun isSpanCountPair(input: String?): Boolean {
    // Null or empty input returns false, even though it would have zero openings and zero
    // closings.
    if (input.isNullOrEmpty()) return false
    val openRegex = Regex(an_2.a(38233))
    val closeRegex = Regex(an_2.a(38234))
    val openCount = openRegex.findAll(input).filterNot { it.value.contains(an_2.a(30307)) }.count()
    val closeCount = closeRegex.findAll(input).count()
    // Only the totals are compared, so order is not checked: a closing match that comes before its
    // opening still counts as a pair.
    return openCount == closeCount
}

fun containsSpanMarker(input: String?): Boolean {
    return input?.contains(an_2.a(38237)) == true
}

fun toAnnotatedString(spanned: Spanned): AnnotatedString {
    return AnnotatedString.Builder().apply {
        // The plain text is appended first at offset 0, so each span's start and end index into
        // the builder unchanged.
        append(spanned.toString())
        // Spans are requested as Any so that every span type comes back; the when below keeps only
        // the types it handles.
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)

            // FontWeightStyleSpan must be tested before StyleSpan because it extends it with style
            // BOLD; if the branches were swapped, its own weight would be replaced by FontWeight.Bold.
            when (span) {
                is FontWeightStyleSpan -> {
                    addStyle(
                        style = SpanStyle(fontWeight = FontWeight(span.fontWeight)),
                        start = start,
                        end = end
                    )
                }

                is StyleSpan -> {
                    // Only plain BOLD and ITALIC are mapped; any other style value, such as
                    // BOLD_ITALIC, adds no style.
                    when (span.style) {
                        Typeface.BOLD -> addStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold
                            ),
                            start = start,
                            end = end
                        )

                        Typeface.ITALIC -> addStyle(
                            style = SpanStyle(fontStyle = FontStyle.Italic),
                            start = start,
                            end = end
                        )
                    }
                }

                is UnderlineSpan -> addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                    start = start,
                    end = end
                )

                is StrikethroughSpan -> addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.LineThrough),
                    start = start,
                    end = end
                )

                is ForegroundColorSpan -> addStyle(
                    style = SpanStyle(color = Color(span.foregroundColor)),
                    start = start,
                    end = end
                )

                is AbsoluteSizeSpan -> addStyle(
                    style = SpanStyle(fontSize = span.size.sp),
                    start = start,
                    end = end
                )

                is BackgroundColorSpan -> addStyle(
                    style = SpanStyle(background = Color(span.backgroundColor)),
                    start = start,
                    end = end
                )
            }
        }
    }.toAnnotatedString()
}
