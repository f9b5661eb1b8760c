/*
 * Holds every setting for a bottom-sheet dialog in one immutable value: content slots, button
 * labels, click and dismiss callbacks, and layout flags. Text parts come either as a plain String
 * or as a composable provider, so a caller can resolve a string inside composition. Composable
 * slots default to lambdas returning PainterResource.Default and callbacks default to no-ops, so
 * an instance built with no arguments is complete.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.graphics.Color2
import h2.TextAlignment
import app.icons2.DimensionTokens
import o2.Dimension
import w1.PainterResource

/**
 * As a data class, copy() lets callers change a few fields of a shared base config. equals and
 * hashCode include the lambda fields, which compare by reference, so two configs built with
 * separately written lambdas are never equal. The StringLookup defaults are evaluated again on
 * each construction that leaves those labels out.
 */
data class ProtonBottomSheetDialogConfig(
    val modifier: Modifier = Modifier,
    val contentModifier: Modifier = Modifier,
    val dismissible: Boolean = true,
    val icon: ProtonIcons? = null,
    val title: String? = null,
    val titleProvider: (@Composable () -> String)? = null,
    val subtitle: String? = null,
    val subtitleProvider: (@Composable () -> String)? = null,
    val body: @Composable () -> PainterResource = { PainterResource.Default },
    val alignment: MessageAlignment = MessageAlignment.Center,
    val mode: DialogMode = DialogMode.Default,
    val attributes: Map<String, String> = emptyMap(),
    val footer: @Composable () -> PainterResource = { PainterResource.Default },
    val primaryButtonText: String = StringLookup.get(45618),
    val onLinkClick: (String) -> Unit = {},
    val secondaryButtonText: String = StringLookup.get(45618),
    val secondaryButtonProvider: (@Composable () -> String)? = null,
    val tertiaryButtonText: String = StringLookup.get(45618),
    val tertiaryButtonProvider: (@Composable () -> String)? = null,
    val image: Color2? = null,
    val trailingContent: @Composable () -> PainterResource = { PainterResource.Default },
    val heightDp: TextAlignment = TextAlignment(3),
    val onDismiss: () -> Unit = {},
    val showDragHandle: Boolean = false,
    val elevation: Dimension = DimensionTokens.elevation,
    val fullWidth: Boolean = false,
    val cancelable: Boolean = false,
    val onPrimaryClick: () -> Unit = {},
    val onSecondaryClick: () -> Unit = {},
    val onTertiaryClick: () -> Unit = {},
    val scrollable: Boolean = true,
    val testTag: String? = null,
    val hasCloseButton: Boolean = false,
    val showIcon: Boolean = false,
    val autoDismiss: Boolean = true,
    val overlayContent: @Composable () -> Unit = {}
)
