/*
 * Builds a header bar and two popup-style screen frames that put a header above a content area.
 * PopupScreen and PopupScreenWithShimmerEffect place a PopupHeader above a content box. A loading
 * flag decides whether that box draws the content, a loading indicator, or both. PopupHeader adds
 * a rounded strip above NormalHeader. NormalHeader clips a 44dp bar and hands the title and
 * buttons to ScreenHeader. Flags and click callbacks pass unchanged down this chain, so a button
 * appears only if its enable flag reaches ScreenHeader. The suppression lets the composable lambda
 * parameters be named and placed as they are in these signatures.
 */
@file:SuppressLint("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")

package com.sc.ui_components.popupscreen

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.insets.systemBarsPadding
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_utils.extensions.thenIf
import eqwhbtf.an_2
import dimens.ProtonDimens
import app.theme.ThemeColor
import typography.AppTextStyles

/**
 * Draws a 44dp bar with its top corners rounded at 20dp on the header (contrast) colour. It follows
 * the bar with a divider only when the title is non-empty, so an untitled header has no separator
 * line. It emits the bar and the divider as two siblings with no wrapping layout, so the caller's
 * layout decides how they are placed. In PopupHeader they stack inside a Column.
 */
@Composable
fun NormalHeader(
    title: String,
    onCloseClick: () -> Unit,
    isBackButtonEnabled: Boolean,
    isCloseButtonEnabled: Boolean = true,
    onShareClick: () -> Unit = {},
    isShareButtonEnabled: Boolean = false,
    isDownloadButtonEnabled: Boolean = false,
    onClickDownload: () -> Unit = {},
    titleAlignment: TitleAlignment = TitleAlignment.CENTER,
    titleTailContent: (@Composable RowScope.() -> Unit)? = null,
    onBackButtonClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(44.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp
                )
            )
            .background(
                color = ThemeColor.ThemeAttrColor.GlobalColorContrastAttr.composeColor()
            )
    ) {
        // fillMaxSize makes the ScreenHeader row take the full width and the whole 44dp height of
        // the clipped bar.
        ScreenHeader(
            modifier = Modifier.fillMaxSize(),
            title = title,
            onCloseClick = onCloseClick,
            onShareClick = onShareClick,
            isShareButtonEnabled = isShareButtonEnabled,
            titleAlignment = titleAlignment,
            onBackButtonClick = onBackButtonClick,
            isBackButtonEnabled = isBackButtonEnabled,
            onClickDownload = onClickDownload,
            isDownloadButtonEnabled = isDownloadButtonEnabled,
            isCloseButtonEnabled = isCloseButtonEnabled,
            titleTailContent = titleTailContent
        )
    }

    // An empty string is the only case that hides the divider. A title of a single space still
    // shows it.
    if (title.isNotEmpty()) {
        Divider(color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(), thickness = 1.dp)
    }

}

/**
 * The caller's modifier and backgroundColor apply only to the outer column. NormalHeader always
 * paints its own bar in the header (contrast) colour. A different backgroundColor therefore shows only in the
 * 10dp top gap and in the 20dp margins beside the strip.
 */
@Composable
fun PopupHeader(
    title: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleAlignment: TitleAlignment = TitleAlignment.CENTER,
    titleTailContent: (@Composable RowScope.() -> Unit)? = null,
    isBackButtonEnabled: Boolean = false,
    isCloseButtonEnabled: Boolean = true,
    isShareButtonEnabled: Boolean = false,
    onShareClick: () -> Unit = {},
    isDownloadButtonEnabled: Boolean = false,
    onClickDownload: () -> Unit = {},
    onBackButtonClick: () -> Unit = {},
    backgroundColor: Color = ThemeColor.ThemeAttrColor.GlobalColorContrastAttr.composeColor(),
) {
    // background comes before padding, so the 10dp top gap is filled with backgroundColor instead
    // of staying transparent.
    Column(
        modifier = modifier
            .background(color = backgroundColor)
            .padding(top = 10.dp)
    ) {
        // Rounded strip shown above the header
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 20.dp)
                .height(10.dp)
                .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                .background(color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor())
        )

        // isBackButtonEnabled defaults to false here, so popups show no back button unless a
        // caller asks for one.
        NormalHeader(
            title = title,
            onCloseClick = onCloseClick,
            isBackButtonEnabled = isBackButtonEnabled,
            isCloseButtonEnabled = isCloseButtonEnabled,
            titleAlignment = titleAlignment,
            onShareClick = onShareClick,
            isShareButtonEnabled = isShareButtonEnabled,
            isDownloadButtonEnabled = isDownloadButtonEnabled,
            onClickDownload = onClickDownload,
            onBackButtonClick = onBackButtonClick,
            titleTailContent = titleTailContent
        )
    }


}

/**
 * The header gets a back button only when showBackButton is set; it closes like the close button.
 * The caller's modifier styles the content box, not the whole screen.
 */
@Composable
fun PopupScreen(
    title: String,
    loading: Boolean = false,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleAlignment: TitleAlignment = TitleAlignment.CENTER,
    titleTailContent: (@Composable RowScope.() -> Unit)? = null,
    showContentWhileLoading: Boolean = true,
    contentBackgroundColor: Color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
    headerBackgroundColor: Color = ThemeColor.ThemeAttrColor.GlobalColorContrastAttr.composeColor(),
    withSystemBarsPadding: Boolean = true,
    withStatusBarsPadding: Boolean = false,
    isShareButtonEnabled: Boolean = false,
    isDownloadButtonEnabled: Boolean = false,
    onClickDownload: () -> Unit = {},
    onShareClick: () -> Unit = {},
    showBackButton: Boolean = false,
    showCloseButton: Boolean = true,
    content: @Composable (() -> Unit),
) {
    // The two flags select the padding. withStatusBarsPadding=true gives status-bar padding only,
    // whatever withSystemBarsPadding is. withSystemBarsPadding=true with
    // withStatusBarsPadding=false gives system-bar padding. Both false give no padding on the
    // column.
    Column(
        modifier = Modifier
            .background(color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(), shape = RectangleShape)
            .thenIf(Modifier.systemBarsPadding()) { withSystemBarsPadding && !withStatusBarsPadding }
            .thenIf(Modifier.statusBarsPadding()) { withStatusBarsPadding }
    ) {
        // The modifier tags the header for UI tests, with the tag taken from an_2.a.
        PopupHeader(
            title = title,
            onCloseClick = onCloseClick,
            modifier = Modifier.testTag(an_2.a(1861)),
            titleAlignment = titleAlignment,
            titleTailContent = titleTailContent,
            isDownloadButtonEnabled = isDownloadButtonEnabled,
            onClickDownload = onClickDownload,
            isShareButtonEnabled = isShareButtonEnabled,
            onShareClick = onShareClick,
            backgroundColor = headerBackgroundColor,
            isBackButtonEnabled = showBackButton,
            onBackButtonClick = onCloseClick,
            isCloseButtonEnabled = showCloseButton,
        )

        // Navigation-bar padding here depends only on withSystemBarsPadding. For example,
        // withStatusBarsPadding=true with withSystemBarsPadding=true pads the top through the
        // column and the bottom through this box. clipToBounds keeps content from drawing outside
        // the box.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color = contentBackgroundColor)
                .thenIf(Modifier.navigationBarsPadding()) { withSystemBarsPadding }
                .clipToBounds()
        ) {
            // Content is hidden only when loading is true and showContentWhileLoading is false. In
            // every other combination the content is composed.
            if (showContentWhileLoading || !loading) {
                content()
            }

            // The Spinner is emitted after the content in the same Box, so it draws on top of it.
            // The 100dp bottom padding is the only placement applied to it here.
            if (loading) {
                TrustmarkSpinner(
                    modifier = Modifier.padding(bottom = 100.dp)
                )
            }
        }
    }
}

/**
 * A variant of PopupScreen that shows a caller-supplied placeholder instead of the Spinner while
 * loading. It takes the content background as a ThemeColor and resolves it with composeColor(). It offers
 * no title alignment, share, download or status-bar choice.
 */
@Composable
fun PopupScreenWithShimmerEffect(
    title: String,
    loading: Boolean,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    showContentWhileLoading: Boolean = true,
    contentBackgroundColor: ThemeColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr,
    shimmerLoadingComposableItem: @Composable (() -> Unit),
    withSystemBarsPadding: Boolean = true,
    isCloseIcon: Boolean = true,
    content: @Composable (() -> Unit),
) {
    // Only status-bar padding is applied at the top. The bottom inset comes from the
    // navigation-bar padding on the content box, and both follow the same flag.
    Column(
        modifier = Modifier
            .background(color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(), shape = RectangleShape)
            .thenIf(Modifier.statusBarsPadding()) { withSystemBarsPadding }
    ) {
        // Centered title, and the close button, or the back button when isCloseIcon is false (both
        // run onCloseClick). the background colour tints just the gap and the margins around the strip.
        // The bar itself keeps the header colour.
        PopupHeader(
            title = title,
            onCloseClick = onCloseClick,
            isBackButtonEnabled = !isCloseIcon,
            isCloseButtonEnabled = isCloseIcon,
            onBackButtonClick = onCloseClick,
            backgroundColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()
        )

        Box(
            modifier = modifier
                .fillMaxSize()
                .background(color = contentBackgroundColor.composeColor())
                .thenIf(Modifier.navigationBarsPadding()) { withSystemBarsPadding }
                .clipToBounds()
        ) {
            // The visibility rule is the same as in PopupScreen: content is hidden only while
            // loading with showContentWhileLoading=false.
            if (showContentWhileLoading || !loading) {
                content()
            }

            // The placeholder is composed after the content, so when both are shown it is drawn
            // above the content.
            if (loading) {
                shimmerLoadingComposableItem()
            }
        }
    }
}

/**
 * Lays out a single row with these slots: left slot, title group, optional share and download
 * buttons, then the close slot. The modifier is nullable, and null falls back to fillMaxSize.
 */
@Composable
fun ScreenHeader(
    modifier: Modifier? = Modifier,
    title: String,
    onCloseClick: () -> Unit,
    onShareClick: () -> Unit = {},
    isShareButtonEnabled: Boolean = false,
    isBackButtonEnabled: Boolean = false,
    isCloseButtonEnabled: Boolean = true,
    isDownloadButtonEnabled: Boolean = false,
    onClickDownload: () -> Unit = {},
    titleAlignment: TitleAlignment = TitleAlignment.CENTER,
    titleTailContent: (@Composable RowScope.() -> Unit)? = null,
    onBackButtonClick: () -> Unit = {}
) {
    Row(
        modifier = modifier ?: Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button takes precedence over alignment. With isBackButtonEnabled=true, the left
        // slot is always the 50dp back button, even for LEFT alignment.
        when {
            isBackButtonEnabled -> {
                IconButton(
                    onClick = onBackButtonClick,
                    modifier = Modifier.width(50.dp)
                ) {
                    ProtonIcon(
                        icon = ProtonIcons.ArrowLeftOverride,
                        color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr,
                        size = ProtonDimens.topBarIconSize
                    )
                }
            }

            // A 50dp spacer matches the width of the back and close buttons, which keeps a
            // centered title balanced. LEFT alignment only leaves a 20dp inset.
            titleAlignment == TitleAlignment.CENTER -> Spacer(modifier = Modifier.width(50.dp))
            else -> {Spacer(modifier = Modifier.width(20.dp))}
        }

        // weight(1f, true) gives the title group all the width the fixed side slots leave over. A
        // long title is then cut to one line with an ellipsis instead of pushing the buttons out.
        Row(
            modifier = Modifier.weight(1f, true),
            horizontalArrangement = when (titleAlignment) {
                TitleAlignment.LEFT -> Arrangement.Start
                TitleAlignment.CENTER -> Arrangement.Center
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyles.title
            )

            // The tail content shares the title's RowScope and follows it directly. With CENTER,
            // the title and tail are centered together as one group.
            titleTailContent?.invoke(this)

        }

        // Share Icon Button
        if (isShareButtonEnabled) {
            // A 24dp share button sits to the right of the title group. Like the download button,
            // it widens only the right side. A centered title is then centered within the narrower
            // middle slot, not across the whole bar.
            IconButton(
                onClick = onShareClick,
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .testTag(an_2.a(1868))
            ) {
                Icon(
                    imageVector = Icons.Default.Share,
                    modifier = Modifier
                        .then(Modifier.size(24.dp))
                        .testTag("share_icon"),
                    contentDescription = "Share_icon",
                    tint = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()
                )
            }
        }

        // Download Icon Button
        if (isDownloadButtonEnabled) {
            // The download button uses the same 24dp sizing and placement as share, and follows it
            // when both are enabled.
            IconButton(
                onClick = onClickDownload,
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .testTag(an_2.a(1869))
            ) {
                Icon(
                    painter = painterResource(ProtonIcons.DownloadOverride.id),
                    modifier = Modifier
                        .then(Modifier.size(24.dp))
                        .testTag("download_icon"),
                    contentDescription = "download_icon",
                    tint = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()
                )
            }
        }

        // Close Icon Button; a centered title keeps the same width on the right as on the left
        when {
            // The close button is 50dp wide to match the left slot, with a 24dp icon inside.
            isCloseButtonEnabled -> {
                IconButton(
                    onClick = onCloseClick,
                    modifier = Modifier
                        .width(50.dp)
                        .testTag(an_2.a(1870))
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        modifier = Modifier
                            .then(Modifier.size(24.dp))
                            .testTag("close_icon"),
                        contentDescription = "close_icon",
                        tint = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()
                    )
                }
            }

            // Without a close button, a centered title gets a 50dp spacer to mirror the left slot.
            // A LEFT title gets nothing, so its group extends to the right edge.
            titleAlignment == TitleAlignment.CENTER -> Spacer(modifier = Modifier.width(50.dp))
            else -> {}
        }
    }
}

/**
 * Chooses between a title placed after a 20dp inset and a title centered between two 50dp side
 * slots.
 */
enum class TitleAlignment {
    LEFT,
    CENTER
}
