/*
 * Renders an HTML-marked string as a Compose Text. The input is normalised and wrapped with
 * looked-up strings, then parsed by HtmlCompat in compact mode with a link tag handler built from
 * the current toolBarLocal value. Bold style spans, foreground colour spans and shrinking relative
 * size spans are copied into an AnnotatedString. All other spans are dropped.
 */
package com.sc.ui_components.textview

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat

import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.toolBarLocal

import crypto.StringLookup

import app.richtext.LinkTagHandler

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit? = null,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Start,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // The fallback is used both when the input is empty and when the replaced result is empty.
    val tag = StringLookup.decode(38575)
    // Non-empty input has every occurrence of one looked-up string replaced by another before
    // wrapping.
    val data = if (text.isEmpty()) {
        tag
    } else {
        text
            .replace(StringLookup.decode(38576), StringLookup.decode(38577))
    }

    // The wrapping strings are added only around non-empty data, so the fallback is parsed
    // unwrapped.
    val updatedText = if (data.isEmpty()) {
        tag
    } else {
        StringLookup.decode(38578) + data + StringLookup.decode(38579)
    }

    // The value is read during composition and handed to LinkTagHandler, so custom tags can depend
    // on it.
    val toolBarPayload = toolBarLocal.current
    val spanned: Spanned = HtmlCompat.fromHtml(
        updatedText,
        HtmlCompat.FROM_HTML_MODE_COMPACT,
        null,
        LinkTagHandler(toolBarPayload)
    )

    // Convert the parsed android spans into Compose span styles
    val builder = AnnotatedString.Builder()
    // The plain text is appended first so the span offsets from the spanned text index the same
    // characters.
    builder.append(spanned.toString())
    // Requesting Any returns every span type, and types not matched below add no style.
    val spans = spanned.getSpans(0, spanned.length, Any::class.java)
    for (span in spans) {
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        when (span) {
            is StyleSpan -> {
                // Only exactly BOLD matches, so italic and BOLD_ITALIC runs stay unstyled.
                if (span.style == Typeface.BOLD) {
                    builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                }
            }
            // underline spans are left unstyled
            is UnderlineSpan -> Unit
            is ForegroundColorSpan -> {
                // Coloured runs are also forced bold.
                builder.addStyle(
                    SpanStyle(color = Color(span.foregroundColor), fontWeight = FontWeight.Bold),
                    start,
                    end
                )
            }
            is RelativeSizeSpan -> {
                // A value of 0.8 maps to FontSize.XS, while 1.25 is ignored.
                if (span.sizeChange < 1.0f) {
                    builder.addStyle(SpanStyle(fontSize = FontSize.XS.sp), start, end)
                }
            }
        }
    }
    val stringResources = builder.toAnnotatedString()

    // A null fontSize becomes Unspecified, so the size from style applies.
    Text(
        text = stringResources,
        modifier = modifier,
        color = color,
        fontSize = fontSize ?: TextUnit.Unspecified,
        textAlign = textAlign,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
        fontWeight = fontWeight
    )
}
