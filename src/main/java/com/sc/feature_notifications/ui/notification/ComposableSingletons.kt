/*
 * Holds ready-made composable lambdas, grouped by screen, that each draw one fixed piece of UI
 * such as a header, a text row, a spacer, an illustration or padded content. Each lambda is built
 * once when its object is first used and then reused, so hosts pass the same instance on every
 * recomposition. Text is looked up at composition time, either through
 * LocalTranslations.current.resolve with a key from an_2.a and a null second argument, or through
 * StringLookupHolder and StringResolverHolder. The receiver type decides where a lambda fits:
 * lazy-list items, row or column content, or a slot that supplies PaddingValues. No state is
 * shared between the lambdas.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import colors.ColorTokens
import com.google.accompanist.insets.statusBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.feature_notifications.ui.notification.NotificationHubAcknowledgeViewModel.Companion.drawableResId
import com.sc.ui.proton.icon.ProtonIconOverride
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.popupscreen.popupHeader
import app.icons2.IconSizes as IconSize
import eqwhbtf.an_2
import strings.StringLookupHolder
import strings.StringResolverHolder
import typography.bodyLargeBold
import typography.bodyMedium
import typography.displayMedium
import typography.emptyStateStyle
import typography.headlineRelaxed
import typography.secondaryLabelStyle

/**
 * The nested objects only group lambdas by screen and hold no mutable state, so every read of a
 * val returns the same lambda.
 */
object ComposableSingletons {
    object NotificationHubAcknowledgeScreenKt {
        val `acknowledgeScreenContent$1`: @Composable () -> Unit =
            {
                AcknowledgeHeader()
            }

        /**
         * The back button is hidden and onNavigateBack does nothing, so this header never
         * navigates. statusBarsPadding keeps the title below the status-bar inset.
         */
        val `acknowledgePopupContent$1`: @Composable () -> Unit =
            {
                popupHeader(
                    title = LocalTranslations.current.resolve(an_2.a(24261), null),
                    onNavigateBack = { },
                    modifier = Modifier.statusBarsPadding(),
                    showBackButton = false,
                    headerTextColor = ColorTokens.Text.Header.base.color(),
                )
            }

        /**
         * The LazyItemScope receiver makes this usable only as the body of a lazy-list item.
         */
        val `acknowledgeTextContent$1`: @Composable LazyItemScope.() -> Unit =
            {
                val resolver = LocalTranslations.current
                Text(
                    text = resolver.resolve(an_2.a(15914), null),
                    style = headlineRelaxed,
                )
            }

        /**
         * Each spacer height has its own val, so changing one changes every list that uses that
         * val.
         */
        val `acknowledgeSpacer23Content$1`: @Composable LazyItemScope.() -> Unit =
            {
                Spacer(modifier = Modifier.height(23.dp))
            }

        /**
         * Coil's rememberImagePainter loads the drawable id as its data. The size is fixed at 309
         * by 256 dp, and a null contentDescription leaves the image without an accessibility
         * description.
         */
        val `acknowledgeImageContent$1`: @Composable LazyItemScope.() -> Unit =
            {
                Image(
                    painter = rememberImagePainter(
                        data = com.sc.feature_notifications.R.drawable.ic_alert_and_notification_preference,
                    ),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(width = 309.dp, height = 256.dp)
                            .semantics(mergeDescendants = false) {
                                // Tags the illustration with its drawable id
                                drawableResId =
                                    com.sc.feature_notifications.R.drawable.ic_alert_and_notification_preference
                            },
                    alignment = Alignment.Center,
                )
            }

        /**
         * A fixed 15 dp gap between lazy-list items.
         */
        val `acknowledgeSpacer15Content$1`: @Composable LazyItemScope.() -> Unit =
            {
                Spacer(modifier = Modifier.height(15.dp))
            }

        /**
         * A fixed 25 dp gap between lazy-list items.
         */
        val `acknowledgeSpacer25Content$1`: @Composable LazyItemScope.() -> Unit =
            {
                Spacer(modifier = Modifier.height(25.dp))
            }

        /**
         * A fixed 17 dp gap between lazy-list items.
         */
        val `acknowledgeSpacer17Content$1`: @Composable LazyItemScope.() -> Unit =
            {
                Spacer(modifier = Modifier.height(17.dp))
            }

        /**
         * Draws only the icon with the primary tint at medium size; it has no click handling of
         * its own.
         */
        val `acknowledgeArrowIconContent$1`: @Composable () -> Unit =
            {
                ProtonIconOverride(
                    icon = ProtonIcons.ArrowLeftOverride,
                    tint = ColorTokens.Icon.Primary.base,
                    size = IconSize.medium,
                )
            }

        /**
         * Only the bottom padding comes from the host's PaddingValues, so any top inset the host
         * reports is replaced by the fixed 20 dp. The padding comes before verticalScroll, which
         * keeps the scrolling area inside the padded box. rememberScrollState keeps the scroll
         * position across recompositions.
         */
        val `acknowledgeConfigureContent$1`: @Composable (PaddingValues) -> Unit =
            { paddingValues ->
                ConfigurePushNotificationsInfo(
                    modifier =
                        Modifier
                            .padding(
                                start = 15.dp,
                                top = 20.dp,
                                end = 15.dp,
                                bottom = paddingValues.calculateBottomPadding(),
                            ).verticalScroll(rememberScrollState()),
                )
            }
    }

    object NotificationMessageScreenKt {
        /**
         * White is hard-coded, so this label ignores the theme's text colour.
         */
        val `messageTitleContent$1`: @Composable RowScope.() -> Unit =
            {
                Text(text = StringLookupHolder.primaryActionLabel(), color = Color.White, style = displayMedium)
            }

        /**
         * Same white displayMedium styling as the title, but the text comes from a translation key
         * instead of StringLookupHolder.
         */
        val `messageSubtitleContent$1`: @Composable RowScope.() -> Unit =
            {
                Text(
                    text = LocalTranslations.current.resolve(an_2.a(21052), null),
                    color = Color.White,
                    style = displayMedium,
                )
            }

        /**
         * Stacks the illustration, a title and a message, centred horizontally inside 15/10 dp
         * padding.
         */
        val `messageEmptyStateContent$1`: @Composable () -> Unit =
            {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // painterResource loads synchronously, unlike the Coil painter above.
                    // FillWidth scales the image to the 110 dp box width.
                    Image(
                        painter = painterResource(com.sc.ui_resources.R.drawable.ic_illustrations_no_result),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 5.dp).height(110.dp).width(110.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                    // The title and the message share padding, colour, alignment and style, so
                    // they read as one block.
                    Text(
                        text = StringResolverHolder.emptyStateTitle(),
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp),
                        color = ColorTokens.Text.Body.base.color(),
                        textAlign = TextAlign.Center,
                        style = emptyStateStyle,
                    )
                    // Resolved again at each composition, so a new LocalTranslations value updates
                    // the message.
                    Text(
                        text = LocalTranslations.current.resolve(an_2.a(34088), null),
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp),
                        color = ColorTokens.Text.Body.base.color(),
                        textAlign = TextAlign.Center,
                        style = emptyStateStyle,
                    )
                }
            }

        /**
         * Same white colour as the primary label but in secondaryLabelStyle.
         */
        val `messageTextContent$1`: @Composable RowScope.() -> Unit =
            {
                Text(text = StringLookupHolder.secondaryActionLabel(), color = Color.White, style = secondaryLabelStyle)
            }

        /**
         * The (Int) parameter fits an indexed lazy-list item body. The index is ignored, so every
         * item draws the same NotificationMessageScreen.
         */
        val `messageScreenContent$1`: @Composable LazyItemScope.(Int) -> Unit =
            {
                NotificationMessageScreen()
            }
    }

    object ChangeAlertSettingScreenKt {
        /**
         * Wraps its own Column inside the caller's ColumnScope to add 30/33 dp padding.
         * fillMaxWidth combined with TextAlign.Center centres each line across the full width.
         */
        val `alertSettingTitleContent$1`: @Composable ColumnScope.() -> Unit =
            {
                Column(
                    modifier = Modifier.padding(horizontal = 30.dp, vertical = 33.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The second Text reads LocalTranslations.current directly, which gives the
                    // same value within one composition.
                    val resolver = LocalTranslations.current
                    Text(
                        text = resolver.resolve(an_2.a(9255), null),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 10.dp),
                        textAlign = TextAlign.Center,
                        style = bodyLargeBold,
                    )
                    // The 20 dp vertical padding sets this body text further apart than the 10 dp
                    // bold title above it.
                    Text(
                        text = LocalTranslations.current.resolve(an_2.a(9256), null),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 20.dp),
                        textAlign = TextAlign.Center,
                        style = bodyMedium,
                    )
                }
            }

        /**
         * Uses the same padding and alignment as the title content, so the two blocks line up when
         * stacked.
         */
        val `alertSettingBodyContent$1`: @Composable ColumnScope.() -> Unit =
            {
                Column(
                    modifier = Modifier.padding(horizontal = 30.dp, vertical = 33.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = LocalTranslations.current.resolve(an_2.a(17888), null),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 10.dp),
                        textAlign = TextAlign.Center,
                        style = bodyLargeBold,
                    )
                }
            }
    }
}
