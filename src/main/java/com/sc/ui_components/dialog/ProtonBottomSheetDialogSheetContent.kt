/*
 * Renders the body of a bottom-sheet dialog as one column. The rows are drawn in a fixed
 * top-to-bottom order: an optional clickable icon, an optional title, an optional message, the
 * caller's content slot, a divider, one row per option with a divider after each, an optional
 * primary button, then an optional secondary button. All configuration comes in through
 * constructor fields. The dirty integers carry the caller's change bits, which are shifted into
 * the flag arguments of the child composables. Each conditional row sits between a composer.z call
 * with a fixed key and a composer.J call, and new rows should keep that bracketing.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.DividerKt
import androidx.compose.material.IconButtonKt
import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Updater
import androidx.compose.runtime.a_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.platform.y1_2
import androidx.compose.ui.unit.LayoutDirection
import color.ProtonColor
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.protonTextStyleDefault
import com.sc.ui_components.textview.RichText
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import d0.b0_2
import d0.k_2
import d0.q_2
import app.graphics.a0_2
import eqwhbtf.an_2
import h2.g_2
import app.ui.theme.c0_2
import app.ui.theme.l1_2
import kotlin.jvm.internal.Lambda
import w1.x_2
import y.l_2

/**
 * The three-argument invoke lets an instance stand in wherever a column content lambda taking a
 * scope, a composer and change flags is expected.
 */
class ProtonBottomSheetDialogSheetContent(
    private val modifier: androidx.compose.ui.b_2, private val icon: ProtonIcons?,
    private val title: String?, private val message: String?,
    private val content: (a_2, Int) -> Unit,
    private val titleTextStyle: x_2?, private val titleColor: Long,
    private val titleTextAlign: Int, private val dirty: Int,
    private val dirty1: Int, private val messageAlignment: MessageAlignment,
    private val messageStyle: x_2,
    private val needShowExternalRedirectionDialog: Boolean,
    private val dirty3: Int, private val options: Map<String, String>,
    private val primaryButtonText: String,
    private val closeSheet: (() -> Unit) -> Unit,
    private val onPrimaryButtonClick: () -> Unit,
    private val dirty2: Int, private val enabled: Boolean,
    private val customerPrimaryButtonTextColor: a0_2?,
    private val secondaryButtonText: String,
    private val onSecondaryButtonClick: () -> Unit,
    private val onIconClick: () -> Unit, private val iconSize: Float,
    private val iconClickEnable: Boolean,
    private val iconProtonColor: ProtonColor?, private val optionsPrefix: String?,
    private val previouslySelectedOption: String?,
    private val onSelect: (String) -> Unit,
    private val dismissOnSelect: Boolean,
    private val onDismissWrapper: () -> Unit,
    private val optionsTextStyle: x_2?
) : Lambda<Unit>(3), Function3<k_2, a_2?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(columnScope: k_2, composer: a_2?, changed: Int) {
        // When the flags masked with 0b1010001 equal 0b10000 and composer.c() is true, only
        // composer.j() runs and nothing is emitted. Any other flag combination rebuilds the whole
        // sheet. A null composer fails at the first non-null assertion it reaches.
        if ((changed and 0b1010001) == 0b10000 && composer!!.c()) {
            composer.j()
        } else {
            // The chain starts from the caller's modifier, fills the width with fraction 1.0f and
            // paints the sheet background colour before the outer wrapper is applied.
            val sheetModifier = androidx.compose.foundation.d_2.c(
                a0.e_2.c(
                    SizeKt.i(modifier, 1.0f),
                    ProtonColor.Sheet.Background.composeColor(composer!!)
                ),
                androidx.compose.foundation.d_2.b(composer, 1), false, 14
            )
            composer.z(-483455358)
            val verticalArrangement = androidx.compose.foundation.layout.b_2.c
            // This is declared var because the message row starts from this alignment and replaces
            // it only for Center and Right, so Left messages keep the column's alignment.
            var horizontalAlignment = y0.a_2.a_3.m
            val columnMeasurePolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer)
            composer.z(-1323940314)
            // These locals are read once here, and their keys are read again for the icon box
            // below.
            val densityLocal = CompositionLocalsKt.e
            val density = composer.D(densityLocal) as o2.d_2
            val layoutDirectionLocal = CompositionLocalsKt.k
            val layoutDirection = composer.D(layoutDirectionLocal) as LayoutDirection
            val viewConfigurationLocal = CompositionLocalsKt.p
            val viewConfiguration = composer.D(viewConfigurationLocal) as y1_2
            val nodeConstructor = ComposeUiNode.Companion.b
            val columnContent = LayoutKt.b(sheetModifier)
            if (composer.t() !is n0.d_2) {
                n0.e_2.b()
                throw NullPointerException()
            }
            composer.i()
            if (composer.r()) {
                composer.G(nodeConstructor)
            } else {
                composer.e()
            }
            composer.F()
            val setMeasurePolicy = ComposeUiNode.Companion.e
            Updater.c(composer, columnMeasurePolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.Companion.d
            Updater.c(composer, density, setDensity)
            val setLayoutDirection = ComposeUiNode.Companion.f
            Updater.c(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.Companion.g
            l_2.a(
                0, columnContent,
                o6.b_2.b(composer, viewConfiguration, setViewConfiguration, composer),
                composer, 2058660585, 1127539087
            )
            // The icon row appears only when icon is non-null. When it is absent, the title's top
            // value also changes from 0f to 30f.
            if (icon != null) {
                val iconAlignment = y0.a_2.a_3.n
                val iconModifier = b0_2.j(q_2(iconAlignment, InspectableValueKt.a), 0.0f, 36f, 0.0f, 12f, 5)
                composer.z(733328855)
                val boxMeasurePolicy = BoxKt.c(y0.a_2.a_3.a, false, composer)
                composer.z(-1323940314)
                val iconDensity = composer.D(densityLocal) as o2.d_2
                val iconLayoutDirection = composer.D(layoutDirectionLocal) as LayoutDirection
                val iconViewConfiguration = composer.D(viewConfigurationLocal) as y1_2
                val iconBoxContent = LayoutKt.b(iconModifier)
                if (composer.t() !is n0.d_2) {
                    n0.e_2.b()
                    throw NullPointerException()
                }
                composer.i()
                if (composer.r()) {
                    composer.G(nodeConstructor)
                } else {
                    composer.e()
                }
                l_2.a(
                    0, iconBoxContent,
                    c0_2.a(
                        composer, composer, boxMeasurePolicy, setMeasurePolicy, composer, iconDensity,
                        setDensity, composer, iconLayoutDirection, setLayoutDirection, composer,
                        iconViewConfiguration, setViewConfiguration, composer
                    ),
                    composer, 2058660585, 1157296644
                )
                // A new click wrapper is created and passed to composer.v only when
                // composer.l(onIconClick) is true or composer.A() returns a_2.a_3.a. Otherwise the
                // stored value is reused.
                val iconClickChanged = composer.l(onIconClick)
                var iconClick = composer.A()
                if (iconClickChanged || iconClick == a_2.a_3.a) {
                    iconClick = `ProtonBottomSheetDialogKt$ProtonBottomSheetDialog$9$2$1$1$1$1`(onIconClick)
                    composer.v(iconClick)
                }
                composer.J()
                // In the flags, dirty1 bits 28–30 shift into bits 7–9 and are ORed with 0x6000.
                // For example, dirty1 = 0x10000000 gives 0x80 after the shift and mask, and 0x6080
                // after the OR.
                IconButtonKt.a(
                    iconClick as Function0<Unit>,
                    SizeKt.p(androidx.compose.ui.b_2.a_2.a, iconSize),
                    iconClickEnable,
                    null,
                    u0.a_2.b(
                        composer, 1809884524,
                        `ProtonBottomSheetDialogKt$ProtonBottomSheetDialog$9$2$1$1$2`(
                            icon, iconProtonColor, iconSize, dirty, dirty2
                        )
                    ),
                    composer,
                    dirty1 shr 21 and 0x380 or 0x6000,
                    8
                )
                ap.c_2.b(composer)
            }
            composer.J()
            composer.z(1127539967)
            if (!(title.isNullOrEmpty())) {
                // The gap under the title is 12f only when a message follows and content is not
                // the default titleBottom instance. For example, a title with a message and custom
                // content gets 12f, while a title alone gets 30f.
                val titlePaddingBottom = if (!message.isNullOrEmpty() &&
                    content != `ProtonBottomSheetDialogKt$ProtonBottomSheetDialog$9$2$1$titleBottom$1`.INSTANCE
                ) {
                    12f
                } else {
                    30f
                }
                composer.z(1127540335)
                // A non-null titleTextStyle wins. Otherwise the style is built from the theme
                // typography's g style merged with protonTextStyleDefault.
                val titleStyle = titleTextStyle ?: x_2.a(
                    (composer.D(TypographyKt.a) as l1_2).g, 0L, 0L, null, protonTextStyleDefault,
                    0L, null, 0L, null, null, 4194271
                )
                composer.J()
                val titleFontWeight = b2.q_2.n
                val titleAlign = q_2(y0.a_2.a_3.n, InspectableValueKt.a)
                val horizontalPadding = 30f
                // The title gets 30f on the left and right, and 30f on top only when no icon row
                // is shown. In the flags, dirty bits 13–15 move to bits 1–3, and dirty1 << 6 is
                // kept within 0x70000000.
                TextKt.c(
                    title,
                    b0_2.i(
                        titleAlign, horizontalPadding, if (icon == null) 30f else 0f,
                        horizontalPadding, titlePaddingBottom
                    ),
                    titleColor, 0L, null, titleFontWeight, null, 0L, null, g_2(titleTextAlign),
                    0L, 0, false, 0, null, titleStyle, composer,
                    0x30000 or (dirty shr 12 and 0xe) or (0x70000000 and (dirty1 shl 6)),
                    0, 32216
                )
            }
            composer.J()
            composer.z(1127541045)
            if (!(message.isNullOrEmpty())) {
                // Because this call sits inline, it runs on every composition pass that reaches
                // this branch, not once per display.
                TrackGenericPopupErrorUtils.trackPopupError(message)
                // The message gets a top gap only when it is the first visible row, meaning there
                // is neither a title nor an icon.
                val messagePaddingTop = if (title.isNullOrEmpty() && icon == null) 30f else 0f
                // Left maps to 1, Center to 3 and Right to 2. The number is wrapped by g_2 in the
                // message style, the same way titleTextAlign is wrapped for the title.
                val messageAlignmentClamped: Int = when (messageAlignment) {
                    MessageAlignment.Left -> {
                        1
                    }

                    MessageAlignment.Center -> {
                        3
                    }

                    MessageAlignment.Right -> {
                        2
                    }
                }
                // A copy of messageStyle with the sheet's message colour, the default Proton text
                // style and the mapped alignment.
                val messageTextStyle = x_2.a(
                    messageStyle, ProtonColor.Sheet.MessageText.composeColor(composer), 0L, null,
                    protonTextStyleDefault, 0L, g_2(messageAlignmentClamped), 0L, null, null, 4177886
                )
                // This sets where the text block sits in the column, separately from the alignment
                // of the text inside it.
                when (messageAlignment) {
                    MessageAlignment.Left -> {}
                    MessageAlignment.Center -> horizontalAlignment = y0.a_2.a_3.n
                    MessageAlignment.Right -> horizontalAlignment = y0.a_2.a_3.o
                }
                val messageAlign = q_2(horizontalAlignment, InspectableValueKt.a)
                val horizontalPadding = 30f
                // The message is padded 30f on the left, right and bottom.
                // needShowExternalRedirectionDialog is passed through to RichText unchanged.
                RichText(
                    message,
                    b0_2.i(messageAlign, horizontalPadding, messagePaddingTop, horizontalPadding, horizontalPadding),
                    messageTextStyle, 0, null, 0, needShowExternalRedirectionDialog,
                    null, null, null, null, null, null, null, null,
                    composer,
                    (dirty shr 15 and 0xe) or (dirty3 shl 12 and 0x380000),
                    0, 32696
                )
            }
            composer.J()
            // The content slot always runs, even when there is no title or message. dirty3 bits
            // 16–18 become its flags. For example, dirty3 = 0x20000 gives 0x20000 >> 15 = 4, and 4
            // & 0xe = 4.
            content.invoke(composer, dirty3 shr 15 and 0xe)
            val dividerThickness = 0.3f
            // This divider is always drawn after the content slot, whatever rows follow.
            DividerKt.a(
                androidx.compose.ui.b_2.a_2.a,
                ProtonColor.Line.Divider.composeColor(composer),
                dividerThickness, 0.0f, composer, 390, 8
            )
            composer.z(1127543088)
            if (options.isNotEmpty()) {
                // Options are shown in the map's iteration order. If optionsPrefix is null, the
                // string template inserts the text null, so previouslySelectedOption must be built
                // the same way to be marked as selected. Each option is followed by its own
                // divider, including the last one.
                options.forEach { it ->
                    val optionName = "${optionsPrefix}${rp.c_2.c(6, it.key, null, null)}"
                    // Unlike the button callbacks, this click wrapper is created anew on every
                    // pass. It captures closeSheet, onSelect, the entry, dismissOnSelect and
                    // onDismissWrapper.
                    BottomSheetDialogOptionItemView(
                        null,
                        `ProtonBottomSheetDialogKt$ProtonBottomSheetDialog$9$2$1$2$1`(
                            closeSheet, onSelect, it, dismissOnSelect, onDismissWrapper
                        ),
                        false,
                        optionName == previouslySelectedOption,
                        null,
                        u0.a_2.b(
                            composer, -627099004,
                            `ProtonBottomSheetDialogKt$ProtonBottomSheetDialog$9$2$1$2$2`(
                                optionName, optionsTextStyle, dirty1
                            )
                        ),
                        composer, 196608, 21
                    )
                    DividerKt.a(
                        androidx.compose.ui.b_2.a_2.a,
                        ProtonColor.Line.Divider.composeColor(composer),
                        dividerThickness, 0.0f, composer, 390, 8
                    )
                }
            }
            composer.J()
            composer.z(1127544430)
            // An empty primaryButtonText hides the primary row completely. The enabled field
            // reaches only this row.
            if (primaryButtonText.isNotEmpty()) {
                val primaryModifier = TestTagKt.a(androidx.compose.ui.b_2.a_2.a, an_2.a(18853))
                composer.z(1618982084)
                // message is part of the key because the wrapper captures it. Boolean or does not
                // short-circuit, so all three composer.l calls run on every pass.
                val primaryClickChanged =
                    composer.l(closeSheet) or composer.l(onPrimaryButtonClick) or composer.l(message)
                var primaryClick = composer.A()
                if (primaryClickChanged || primaryClick == a_2.a_3.a) {
                    primaryClick = `ProtonBottomSheetDialogKt$ProtonBottomSheetDialog$9$2$1$3$1`(
                        closeSheet, onPrimaryButtonClick, message
                    )
                    composer.v(primaryClick)
                }
                composer.J()
                // dirty3 bits 13–15 move to bits 7–9, and dirty1 bits 16–18 move to bits 13–15,
                // both ORed with 0x30006.
                BottomSheetDialogOptionItemView(
                    primaryModifier,
                    primaryClick as Function0<Unit>,
                    enabled,
                    false,
                    customerPrimaryButtonTextColor,
                    u0.a_2.b(
                        composer, 279880222,
                        `ProtonBottomSheetDialogKt$ProtonBottomSheetDialog$9$2$1$4`(
                            titleTextStyle, primaryButtonText, dirty1
                        )
                    ),
                    composer,
                    0x30006 or (dirty3 shr 6 and 0x380) or (0xe000 and (dirty1 shr 3)),
                    8
                )
            }
            composer.J()
            composer.z(-969373932)
            // The secondary row draws its own divider first, so a sheet that has a primary button
            // but no secondary one ends without a divider under the primary row.
            if (secondaryButtonText.isNotEmpty()) {
                val modifierCompanion = androidx.compose.ui.b_2.a_2.a
                DividerKt.a(
                    modifierCompanion,
                    ProtonColor.Line.Divider.composeColor(composer),
                    dividerThickness, 0.0f, composer, 390, 8
                )
                val secondaryModifier = TestTagKt.a(modifierCompanion, an_2.a(18854))
                composer.z(511388516)
                // The key covers only closeSheet and onSecondaryButtonClick, the two values the
                // wrapper captures.
                val secondaryClickChanged = composer.l(closeSheet) or composer.l(onSecondaryButtonClick)
                var secondaryClick = composer.A()
                if (secondaryClickChanged || secondaryClick == a_2.a_3.a) {
                    secondaryClick = `ProtonBottomSheetDialogKt$ProtonBottomSheetDialog$9$2$1$5$1`(
                        closeSheet, onSecondaryButtonClick
                    )
                    composer.v(secondaryClick)
                }
                composer.J()
                BottomSheetDialogOptionItemView(
                    secondaryModifier,
                    secondaryClick as Function0<Unit>,
                    false,
                    false,
                    null,
                    u0.a_2.b(
                        composer, -2001844227,
                        `ProtonBottomSheetDialogKt$ProtonBottomSheetDialog$9$2$1$6`(secondaryButtonText, dirty1)
                    ),
                    composer, 196614, 28
                )
            }
            k0.b_2.a(composer)
        }
    }
}
