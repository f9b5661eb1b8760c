/*
 * Shows an article page in an embedded web view with a bottom bar of call-to-action buttons and a
 * collapsible disclaimer. ArticleDetailPopupContent loads either pageUrl or a CTA URL into the web
 * view. Page progress drives a loading overlay drawn on top. BottomBar is placed under the web
 * view and shares the isPrimary flag: its CTA callback stores the button choice, then calls the
 * caller's onClickCtaLink. When loadCtaUrlStatus is true, the web view's update block loads the
 * URL that flag selects. ExpandableDisclaimerText first measures the full disclaimer and its "see
 * more" label, then cuts the text so the label fits on the last collapsed line.
 */
package com.sc.invest.ui.article.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ThemeColor.ResourceColor.BlackRes
import app.theme.ThemeColor.ResourceColor.TypeBColor
import app.theme.ThemeColor.ResourceColor.WhiteLighterRes
import app.theme.ThemeColor.ResourceColor.WhiteRes
import com.sc.feature_webview.ui.MultiPurposeWebView
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.compose.LocalTranslations
import eqwhbtf.an_2
import app.theme3.Typography

/**
 * Lays out a divider, then the web view stacked above the optional bottom bar, with the loading
 * overlay covering both when shown.
 */
@Composable
internal fun ArticleDetailPopupContent(
    pageUrl: String,
    primaryCtaLabel: String? = null,
    primaryCtaUrl: String? = null,
    secondaryCtaLabel: String? = null,
    secondaryCtaUrl: String? = null,
    isLogin: Boolean,
    isVideoArticle: Boolean,
    onClickLogin: () -> Unit = {},
    loadCtaUrlStatus: Boolean,
    onClickCtaLink: () -> Unit = {},
    onClickDeeplink: (String) -> Unit = { deeplink -> },
) {
    // The instance is handed to AndroidView's factory below, which configures it when the view is
    // first created.
    val multiPurposeWebView = MultiPurposeWebView(LocalContext.current)

    // True while page progress is under 20, which keeps ArticleDetailLoading drawn over the
    // content.
    val isWebViewLoading = remember { mutableStateOf(false) }
    // Set from the argument BottomBar passes to its onClickCtaLink, then read by the web view's
    // update block whenever loadCtaUrlStatus is true.
    var isPrimary by remember { mutableStateOf(false) }
    // Example: a progress of 15 sets loading to true; 20 or more clears it, so the overlay goes
    // away early in the load rather than at 100.
    val onWebPageLoad: (Int) -> Unit = fun (progress: Int) {
        isWebViewLoading.value = progress < 20
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        Divider(color = WhiteLighterRes.composeColor(), thickness = 1.dp)
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // weight(1f) gives the web view all column height left after the bottom bar is
                // measured. update runs again on recomposition, so a change in loadCtaUrlStatus or
                // isPrimary triggers a new loadUrl call.
                AndroidView(modifier = Modifier
                    .fillMaxHeight(1f)
                    .weight(1f),
                    factory = { multiPurposeWebView.apply {
                        // Page progress is forwarded to onWebPageLoad so the overlay state follows
                        // the page.
                        setOnProgressHandler { onWebPageLoad(it) }
                        setShouldInterceptRequests(false)
                    } },
                    update = { loadedWebView ->
                        if (loadCtaUrlStatus) {
                            // Whenever loadCtaUrlStatus is true, the URL that isPrimary selects
                            // must be non-null, or the !! throws a NullPointerException.
                            val url = if (isPrimary) primaryCtaUrl!! else secondaryCtaUrl!!
                            loadedWebView.loadUrl(url)
                        }
                        else {
                            loadedWebView.loadUrl(pageUrl)
                        }
                    },
                )
                // The bar always shows on the article page. On a CTA page it shows only if
                // primaryCtaUrl is non-empty. Example: loadCtaUrlStatus true with primaryCtaUrl ""
                // hides it.
                if (!primaryCtaUrl.isNullOrEmpty() || !loadCtaUrlStatus) {
                    BottomBar(
                        isLogin = isLogin,
                        primaryCtaLabel = primaryCtaLabel,
                        primaryCtaUrl = primaryCtaUrl,
                        secondaryCtaLabel = secondaryCtaLabel,
                        secondaryCtaUrl = secondaryCtaUrl,
                        onClickLogin = onClickLogin,
                        onClickDeeplink = onClickDeeplink,
                        onClickCtaLink = { isButton ->
                            isPrimary = isButton
                            onClickCtaLink()
                        },
                    )
                }
            }
            // Drawn after the column inside the Box, so the overlay sits above both the web view
            // and the bar.
            if (isWebViewLoading.value) {
                ArticleDetailLoading(isVideoArticle)
            }
        }
    }
}

/**
 * Stacks an optional disclaimer over a row holding one or two pill buttons. The secondary button
 * appears only when it has a URL.
 */
@Composable
fun BottomBar(
    isLogin: Boolean,
    primaryCtaLabel: String? = null,
    primaryCtaUrl: String? = null,
    secondaryCtaLabel: String? = null,
    secondaryCtaUrl: String? = null,
    onClickLogin: () -> Unit,
    onClickDeeplink: (String) -> Unit,
    onClickCtaLink: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(WhiteRes.composeColor()),
    ) {
        // The disclaimer and its divider appear only when translating key an_2.a(1992) gives
        // something other than an_2.a(1993), the same value used below as the fallback button
        // label.
        if (LocalTranslations.current.translate(an_2.a(1992), null) != an_2.a(1993)) {
            Divider(
                modifier = Modifier.fillMaxWidth(1f),
                color = WhiteLighterRes.composeColor(),
                thickness = 1.dp,
                startIndent = 0.dp,
            )
            // The same key is translated again here to supply the text that
            // ExpandableDisclaimerText collapses.
            ExpandableDisclaimerText(text = LocalTranslations.current.translate(an_2.a(1992), null))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(WhiteRes.composeColor())
                .padding(
                    start = 24.dp,
                    top = 25.dp,
                    end = 24.dp,
                    bottom = 32.dp,
                ),
        ) {
            // A non-empty secondaryCtaUrl turns on the outlined secondary button and shrinks the
            // primary button's weight.
            val isEnableOnettap = !secondaryCtaUrl.isNullOrEmpty()
            val defaultLabel = an_2.a(1993)
            val secondaryCtaButtonText = secondaryCtaLabel ?: defaultLabel
            val primaryCtaButtonText = primaryCtaLabel ?: defaultLabel
            // With both buttons, the row splits width by weights 0.3 and 0.5, so the secondary
            // gets 37.5% and the primary 62.5%. With one button, the primary takes the full row.
            val weight = if (isEnableOnettap) 0.5f else 1f

            // Narrow screens (below 393dp) get a smaller button font
            val displayMetrics = context.resources.displayMetrics
            // Width in dp is pixels over density. Example: 1080 px at density 2.75 is about 392.7
            // dp, which falls under 393 and gets FontSize.SM.
            val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
            var buttonFontSize = FontSize.L.sp
            if (screenWidthDp < 393) {
                buttonFontSize = FontSize.SM.sp
            }

            if (isEnableOnettap) {
                // Outlined secondary button with a border in the accent colour. A click passes the
                // secondary URL string to onClickDeeplink.
                Button(
                    onClick = { if (isLogin) onClickDeeplink(secondaryCtaUrl) else onClickDeeplink(secondaryCtaUrl) },
                    modifier = Modifier
                        .weight(0.3f)
                        .padding(end = 7.dp)
                        .fillMaxWidth()
                        .height(40.dp),
                    enabled = true,
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(27.dp),
                    border = BorderStroke(1.dp, TypeBColor.composeColor()),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = WhiteRes.composeColor(),
                        contentColor = TypeBColor.composeColor(),
                    ),
                    content = {
                        Text(
                            text = secondaryCtaButtonText,
                            style = Typography.bodySmall.copy(fontSize = buttonFontSize),
                        )
                    },
                )
            }
            // Filled primary button. The 7dp start padding is added only when the secondary
            // button, with its own 7dp end padding, sits beside it, leaving a 14dp gap.
            Button(
                onClick = { if (isLogin) onClickDeeplink(primaryCtaUrl.toString()) else onClickDeeplink(primaryCtaUrl.toString()) },
                modifier = Modifier
                    .weight(weight)
                    .padding(start = if (isEnableOnettap) 7.dp else 0.dp)
                    .fillMaxWidth()
                    .height(height = 40.dp),
                enabled = true,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(27.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = TypeBColor.composeColor(),
                    contentColor = WhiteRes.composeColor(),
                ),
                content = {
                    Text(
                        text = primaryCtaButtonText,
                        color = WhiteRes.composeColor(),
                        style = Typography.bodySmall.copy(fontSize = buttonFontSize),
                    )
                },
            )
        }
    }
}

/**
 * Shows text limited to minimizedMaxLines, with a tappable "see more" label laid over the end of
 * the last line when the text overflows. Tapping the label expands it to unlimited lines.
 */
@Composable
fun ExpandableDisclaimerText(
    text: String,
    minimizedMaxLines: Int = 1,
) {
    // Filled by ClickableText's onTextLayout; the effect below reads it to find where the
    // collapsed text was cut.
    val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
    var expanded by remember { mutableStateOf(false) }
    // Size of the "see more" label, reported by its own onTextLayout; the cut-point search needs
    // it.
    val seeMoreSizeState = remember { mutableStateOf<IntSize?>(null) }
    val seeMoreOffsetState = remember { mutableStateOf<Offset?>(null) }
    // Keyed on text, so new text drops any earlier cut and shows the full string until it is
    // measured again.
    var cutText by remember(text) { mutableStateOf<String?>(null) }

    val textLayoutResult = textLayoutResultState.value
    val seeMoreSize = seeMoreSizeState.value
    val seeMoreOffset = seeMoreOffsetState.value

    // When we have new text layout we need to recalculate cutText
    LaunchedEffect(text, expanded, textLayoutResult, seeMoreSize) {
        // The expanded view shows the whole text with no label, so there is nothing to cut.
        if (expanded) return@LaunchedEffect

        val lastMaxLine = minimizedMaxLines - 1

        // On the first pass neither measurement exists yet. The effect reruns once the
        // onTextLayout callbacks fill them.
        if (textLayoutResult == null || seeMoreSize == null) {
            return@LaunchedEffect
        }
        // Only a layout with exactly minimizedMaxLines lines is the collapsed one this search
        // applies to.
        if (lastMaxLine + 1 != textLayoutResult.lineCount) {
            return@LaunchedEffect
        }
        // Text that fits without an ellipsis is left whole.
        if (!textLayoutResult.isLineEllipsized(lastMaxLine)) {
            return@LaunchedEffect
        }

        // The +1 offsets the decrement at the top of the loop, so the first box examined is at the
        // line's visible end index.
        var lastCharIndex = textLayoutResult.getLineEnd(lastMaxLine, visibleEnd = true) + 1

        // Step back until the "see more" label fits after the last visible character
        var charBoundingBox: Rect
        // Example: a layout width of 300 px and a label width of 60 px stop the search at the
        // first character whose left edge is at or before 240 px.
        do {
            lastCharIndex -= 1
            charBoundingBox = textLayoutResult.getBoundingBox(lastCharIndex)
        } while (charBoundingBox.left > textLayoutResult.size.width - seeMoreSize.width)

        // The label's top-left goes at that character's left edge, bottom-aligned with it, so the
        // label takes the place of the cut tail.
        seeMoreOffsetState.value = Offset(
            x = charBoundingBox.left,
            y = charBoundingBox.bottom - seeMoreSize.height,
        )
        // The kept text stops just before that character, leaving room for the label.
        cutText = text.substring(startIndex = 0, endIndex = lastCharIndex)
    }

    Box(modifier = Modifier
        .background(color = WhiteRes.composeColor(), shape = RectangleShape)
        .padding(
            start = 25.dp,
            top = 15.dp,
            end = 25.dp,
            bottom = 0.dp,
        ),
        content = {
            val density = LocalDensity.current
            val disclaimerSpanStyle = SpanStyle(
                color = BlackRes.composeColor(),
                fontSize = Typography.disclaimer.fontSize,
                fontWeight = Typography.disclaimer.fontWeight,
                fontStyle = Typography.disclaimer.fontStyle,
                fontFamily = Typography.disclaimer.fontFamily,
            )
            val annotatedString = if (cutText != null) {
                // The cut form has only plain disclaimer text; the overlaid label handles taps
                // instead.
                buildAnnotatedString {
                    withStyle(disclaimerSpanStyle) {
                        append(cutText!!)
                    }
                }
            } else {
                // The full form adds a trailing span in the accent colour, with the translation of
                // an_2.a(1999), after the pushed annotation.
                buildAnnotatedString {
                    withStyle(disclaimerSpanStyle) {
                        append(text)
                    }
                    // An annotation pushed here covers what is appended after it. onClick looks
                    // such annotations up at the tapped offset.
                    pushStringAnnotation(tag = an_2.a(1997), annotation = an_2.a(1998))
                    withStyle(
                        SpanStyle(
                            color = TypeBColor.composeColor(),
                            fontSize = Typography.disclaimer.fontSize,
                            fontWeight = Typography.disclaimer.fontWeight,
                            fontStyle = Typography.disclaimer.fontStyle,
                            fontFamily = Typography.disclaimer.fontFamily,
                        )
                    ) {
                        // This span only appears while cutText is null, for example before the
                        // first cut is computed or after expanding.
                        append(LocalTranslations.current.translate(an_2.a(1999), null))
                    }
                }
            }

            ClickableText(
                text = annotatedString,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (expanded) {
                    // Expanded text has no line limit.
                    Int.MAX_VALUE
                } else {
                    // Collapsed text is capped, with an ellipsis at the end of the last allowed
                    // line.
                    minimizedMaxLines
                },
                onTextLayout = { textLayoutResultState.value = it },
                onClick = { offset ->
                    annotatedString.getStringAnnotations(tag = an_2.a(42576), start = offset, end = offset)
                        .firstOrNull()?.let {
                            // A tap on an annotated span clears the cut and the expanded flag. The
                            // next layout then reruns the effect and collapses the text again.
                            expanded = false
                            cutText = null
                        }
                },
            )

            var modifier: Modifier = Modifier

            if (seeMoreOffset != null) {
                // The offset is measured in pixels from the text layout, so it is converted with
                // the current density before use as a dp offset.
                modifier = modifier.offset(
                    x = with(density) { seeMoreOffset.x.toDp() },
                    y = with(density) { seeMoreOffset.y.toDp() },
                )
            }

            if (!expanded) {
                // The label is composed only while collapsed. Expanding removes it and leaves the
                // full text.
                val seeMoreText = LocalTranslations.current.translate(an_2.a(2000), null)

                // The label stays invisible until an offset exists, yet is still measured so its
                // size can reach the effect. Its white background hides the text underneath. A
                // click expands and clears the cut.
                Text(
                    text = seeMoreText,
                    modifier = modifier
                        .clickable(onClick = {
                            expanded = true
                            cutText = null
                        })
                        .alpha(alpha = if (seeMoreOffset != null) 1f else 0f)
                        .background(WhiteRes.composeColor()),
                    color = TypeBColor.composeColor(),
                    onTextLayout = { seeMoreSizeState.value = it.size },
                    style = Typography.disclaimer,
                )
            }
        },
    )
}
