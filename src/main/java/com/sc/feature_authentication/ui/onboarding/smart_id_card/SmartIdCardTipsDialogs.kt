/*
 * Builds two composable lambdas for the tips dialog: a header with a question icon, a title and a
 * subtitle, and a body with a heading, a description, four rows each led by a check icon, and a
 * footer text. Each column or row is built by hand on the composer in the same order. It computes
 * a measure policy, reads density, layout direction and view configuration from composition
 * locals, creates a node or takes the e() path, writes those values onto it, and then emits its
 * children. Every child depends on the calls before it, so the opening and closing calls must keep
 * their order. All texts and the header icon use the brand blue resource; the check icons and the
 * first item's caption do not.
 */
package com.sc.feature_authentication.ui.onboarding.smart_id_card

import a0.e_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import b2.q_2
import binding.BindingUtil
import com.samsung.android.sdk.samsungpay.v2.card.f_2
import com.sc.ui.proton.icon.ProtonIconKt
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import d0.b0_2
import app.graphics.a0_2
import ed0.n_2
import groups.RowGroups
import icons.FlowBinderDetailFragment
import app.localization.SmartIdCardStrings
import app.localization.SmartIdNoHkidList1Strings
import app.localization.SmartIdNoHkidList2Strings
import app.localization.SmartIdNoHkidList3Strings
import app.localization.SmartIdNoHkidList4Strings
import mapper.ApolloTagMapper
import nodes.NodeSetters
import o2.d_2
import q1.u_2
import app.theme.ThemeColor
import app.theme3.Typography
import app.ui.util.a_2
import updaters.NodeUpdaters
import w1.x_2

// Header of the tips dialog: a question icon followed by a title and a subtitle
@JvmField
var tipsDialogHeader: ComposableLambdaImpl = a_2.c(fun(composer: Composer, changed: Int) {
    // The body is skipped only when (changed and 11) == 2 and composer.c() is true; then only
    // composer.j() runs. For example, changed = 2 gives 2 and 11 = 2, so the skip depends on
    // composer.c(). changed = 3 gives 3, so the content is always emitted.
    if ((changed and 11) == 2 && composer.c()) {
        composer.j()
    } else {
        val composerKey: n_2 = ComposerKt.a
        val companion = Modifier.Companion.a
        val fullWidth = SizeKt.i(companion, 1.0f)
        val padding = 40f
        // The container chains the full-width modifier, b0_2.g with padding (40f) passed for both
        // of its float arguments, and e_2.c with a0_2.h. The steps lambda builds the same chain
        // with b0_2.f and a single 40f.
        val containerModifier = e_2.c(b0_2.g(fullWidth, padding, padding), a0_2.h)
        composer.z(-483455358)
        // The measure policy comes from Arrangement.c and the alignment y0.a_2.a_3.m. It must
        // exist before the node is set up, because the first Updater call writes it.
        val measurePolicy: u_2 = ColumnKt.a(Arrangement.c, y0.a_2.a_3.m, composer)
        composer.z(-1323940314)
        // These three values are read at this point in the composition and written onto the node
        // by the Updater and NodeSetters calls that follow.
        val density: d_2 = composer.D(CompositionLocalsKt.e)
        val layoutDirection: LayoutDirection = composer.D(CompositionLocalsKt.k)
        val viewConfiguration: ViewConfiguration = composer.D(CompositionLocalsKt.p)
        val nodeFactory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
        // columnContent is derived from containerModifier and is only invoked through f_2.a, after
        // the node's values are written.
        val columnContent = LayoutKt.b(containerModifier)
        // If composer.t() is not an n0.d_2, n0.e_2.b() is called and a NullPointerException is
        // thrown, so nothing below runs without it.
        if (composer.t() !is n0.d_2) {
            n0.e_2.b()
            throw NullPointerException()
        }
        composer.i()
        // composer.r() chooses between G(nodeFactory) and e(); in both cases F() and the Updater
        // calls follow.
        if (composer.r()) {
            composer.G(nodeFactory)
        } else {
            composer.e()
        }
        composer.F()
        // Write order: measure policy, density, layout direction, and then view configuration
        // through NodeSetters inside the f_2.a call.
        Updater.c(composer, measurePolicy, ComposeUiNode.Companion.e)
        Updater.c(composer, density, ComposeUiNode.Companion.d)
        Updater.c(composer, layoutDirection, ComposeUiNode.Companion.f)
        f_2.a(0, columnContent, NodeSetters.setViewConfiguration(composer, viewConfiguration, ComposeUiNode.Companion.g, composer), composer, 2058660585)
        val icon = ProtonIcons.Question
        val iconSize = FlowBinderDetailFragment.iconSize
        val brandBlue = ThemeColor.ResourceColor.BrandBlueRes
        val bottomPadding = 20f
        // The icon size comes from FlowBinderDetailFragment.iconSize, with bottomPadding (20f)
        // applied through b0_2.j (last argument 7). The title rebuilds the same modifier, so the
        // icon and the title each have 20f below them, and the subtitle has none.
        ProtonIconKt.ProtonIcon(icon, b0_2.j(companion, 0.0f, 0.0f, 0.0f, bottomPadding, 7), brandBlue, iconSize, 0.0f, 0.0f, null, composer, 54, 112)
        val titleModifier = b0_2.j(companion, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
        val titleColor = brandBlue.composeColor(composer)
        // The title style is heroTitle passed through x_2.a with q_2.n and 4194299. The steps
        // lambda builds its title style from the same arguments, so both headings stay alike.
        val titleStyle: x_2 = x_2.a(Typography.heroTitle, 0L, 0L, q_2.n, null, 0L, null, 0L, null, null, 4194299)
        // The title and subtitle strings come from StringLookup.lookup with 49058 and 49059. Texts
        // with a modifier pass 32760 as the last argument and texts with a null modifier pass
        // 32762, here and throughout the file.
        TextKt.c(StringLookup.lookup(49058), titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer, 54, 0, 32760)
        val subtitleColor = brandBlue.composeColor(composer)
        // The subtitle uses bodyMediumMuted as is, while the steps lambda's subtitle copies it
        // with q_2.n.
        val subtitleStyle: x_2 = Typography.bodyMediumMuted
        TextKt.c(StringLookup.lookup(49059), null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, subtitleStyle, composer, 6, 0, 32762)
        // This call follows the last child of the column. The steps lambda uses the same call
        // after its heading row and after its footer.
        BindingUtil.endGroups(composer)
    }
}, 351950988, false)

// Body of the tips dialog: heading, description, a check-marked list and a closing text
@JvmField
var tipsDialogSteps: ComposableLambdaImpl = a_2.c(fun(composer: Composer, changed: Int) {
    if ((changed and 11) == 2 && composer.c()) {
        composer.j()
    } else {
        val composerKey: n_2 = ComposerKt.a
        val companion = Modifier.Companion.a
        // The container matches the header's chain except that b0_2.f takes the single 40f.
        val containerModifier = e_2.c(b0_2.f(SizeKt.i(companion, 1.0f), 40f), a0_2.h)
        composer.z(-483455358)
        // columnArrangement and startAlignment are kept in vals because the outer column and both
        // columns of the first row reuse them.
        val columnArrangement = Arrangement.c
        val startAlignment = y0.a_2.a_3.m
        val columnPolicy: u_2 = ColumnKt.a(columnArrangement, startAlignment, composer)
        composer.z(-1323940314)
        // Each composition local is held in a val, so every nested row and column below reads
        // density, layout direction and view configuration again at its own position.
        val densityLocal = CompositionLocalsKt.e
        val density: d_2 = composer.D(densityLocal)
        val layoutDirectionLocal = CompositionLocalsKt.k
        val layoutDirection: LayoutDirection = composer.D(layoutDirectionLocal)
        val viewConfigurationLocal = CompositionLocalsKt.p
        val viewConfiguration: ViewConfiguration = composer.D(viewConfigurationLocal)
        // nodeFactory is shared by the outer column and every nested row and column.
        val nodeFactory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
        val columnContent = LayoutKt.b(containerModifier)
        if (composer.t() !is n0.d_2) {
            n0.e_2.b()
            throw NullPointerException()
        }
        composer.i()
        if (composer.r()) {
            composer.G(nodeFactory)
        } else {
            composer.e()
        }
        composer.F()
        // The setter references are kept in vals because every nested layout passes them to
        // NodeUpdaters.apply in one order: measure policy, density, layout direction, view
        // configuration.
        val setMeasurePolicy = ComposeUiNode.Companion.e
        Updater.c(composer, columnPolicy, setMeasurePolicy)
        val setDensity = ComposeUiNode.Companion.d
        Updater.c(composer, density, setDensity)
        val setLayoutDirection = ComposeUiNode.Companion.f
        Updater.c(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = ComposeUiNode.Companion.g
        f_2.a(0, columnContent, NodeSetters.setViewConfiguration(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585)

        // Heading row
        val topAlignment = y0.a_2.a_3.l
        // rowArrangement (Arrangement.a) is defined here and reused by all four list rows. The
        // heading row alone uses the alignment y0.a_2.a_3.l, while the list rows use y0.a_2.a_3.j.
        composer.z(693286680)
        val rowArrangement = Arrangement.a
        val headingRowPolicy: u_2 = RowKt.a(rowArrangement, topAlignment, composer)
        composer.z(-1323940314)
        val headingDensity: d_2 = composer.D(densityLocal)
        val headingLayoutDirection: LayoutDirection = composer.D(layoutDirectionLocal)
        val headingViewConfiguration: ViewConfiguration = composer.D(viewConfigurationLocal)
        // The heading row takes the bare modifier and so has no padding of its own. The gap below
        // it comes from the description's 16f top padding.
        val headingRowContent = LayoutKt.b(companion)
        if (composer.t() !is n0.d_2) {
            n0.e_2.b()
            throw NullPointerException()
        }
        composer.i()
        if (composer.r()) {
            composer.G(nodeFactory)
        } else {
            composer.e()
        }
        // This row invokes its content directly with the result of NodeUpdaters.apply and then
        // calls composer.z(2058660585) itself, instead of going through f_2.a; the text column of
        // the first row does the same.
        headingRowContent.invoke(NodeUpdaters.apply(composer, composer, headingRowPolicy, setMeasurePolicy, composer, headingDensity, setDensity, composer, headingLayoutDirection, setLayoutDirection, composer, headingViewConfiguration, setViewConfiguration, composer), composer, 0)
        composer.z(2058660585)
        val title = SmartIdCardStrings.SmartIdNoHkidStrings.title(composer)
        val brandBlue = ThemeColor.ResourceColor.BrandBlueRes
        val titleColor = brandBlue.composeColor(composer)
        val heroTitle: x_2 = Typography.heroTitle
        // fontWeight (q_2.n) is applied to both the title and the subtitle styles, each copied
        // through x_2.a with 4194299.
        val fontWeight = q_2.n
        TextKt.c(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, x_2.a(heroTitle, 0L, 0L, fontWeight, null, 0L, null, 0L, null, null, 4194299), composer, 0, 0, 32762)
        val subtitle = SmartIdCardStrings.SmartIdNoHkidStrings.subtitle(composer)
        val subtitleColor = brandBlue.composeColor(composer)
        val bodyMediumMuted: x_2 = Typography.bodyMediumMuted
        TextKt.c(subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, x_2.a(bodyMediumMuted, 0L, 0L, fontWeight, null, 0L, null, 0L, null, null, 4194299), composer, 0, 0, 32762)
        BindingUtil.endGroups(composer)
        // The description sits 16f below the heading row (b0_2.j, last argument 13) and uses plain
        // bodyMediumMuted, not the copied subtitle style.
        val descriptionModifier = b0_2.j(companion, 0.0f, 16f, 0.0f, 0.0f, 13)
        TextKt.c(SmartIdCardStrings.SmartIdNoHkidStrings.description(composer), descriptionModifier, brandBlue.composeColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, bodyMediumMuted, composer, 48, 0, 32760)

        // First list row: check icon column and a text column
        val firstRowModifier = b0_2.j(companion, 0.0f, 30f, 0.0f, 0.0f, 13)
        composer.z(693286680)
        val centerVertically = y0.a_2.a_3.j
        val firstRowPolicy: u_2 = RowKt.a(rowArrangement, centerVertically, composer)
        composer.z(-1323940314)
        val firstRowDensity: d_2 = composer.D(densityLocal)
        val firstRowLayoutDirection: LayoutDirection = composer.D(layoutDirectionLocal)
        val firstRowViewConfiguration: ViewConfiguration = composer.D(viewConfigurationLocal)
        val firstRowContent = LayoutKt.b(firstRowModifier)
        if (composer.t() !is n0.d_2) {
            n0.e_2.b()
            throw NullPointerException()
        }
        composer.i()
        if (composer.r()) {
            composer.G(nodeFactory)
        } else {
            composer.e()
        }
        // startContent receives both 2058660585 and -483455358. This is why the icon column below
        // goes straight to ColumnKt.a without its own composer.z(-483455358), unlike the text
        // column.
        ApolloTagMapper.startContent(0, firstRowContent, NodeUpdaters.apply(composer, composer, firstRowPolicy, setMeasurePolicy, composer, firstRowDensity, setDensity, composer, firstRowLayoutDirection, setLayoutDirection, composer, firstRowViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -483455358)
        val iconColumnPolicy: u_2 = ColumnKt.a(columnArrangement, startAlignment, composer)
        composer.z(-1323940314)
        val iconColumnDensity: d_2 = composer.D(densityLocal)
        val iconColumnLayoutDirection: LayoutDirection = composer.D(layoutDirectionLocal)
        val iconColumnViewConfiguration: ViewConfiguration = composer.D(viewConfigurationLocal)
        val iconColumnContent = LayoutKt.b(companion)
        if (composer.t() !is n0.d_2) {
            n0.e_2.b()
            throw NullPointerException()
        }
        composer.i()
        if (composer.r()) {
            composer.G(nodeFactory)
        } else {
            composer.e()
        }
        f_2.a(0, iconColumnContent, NodeUpdaters.apply(composer, composer, iconColumnPolicy, setMeasurePolicy, composer, iconColumnDensity, setDensity, composer, iconColumnLayoutDirection, setLayoutDirection, composer, iconColumnViewConfiguration, setViewConfiguration, composer), composer, 2058660585)
        // CheckCircleBlue is drawn at 32f with a 15f end padding (b0_2.j, last argument 11), and
        // the same call is repeated in rows two to four. Changing size or padding in one place
        // alone makes the rows differ.
        val checkIcon = ProtonIcons.CheckCircleBlue
        // ThemeColor.UnspecifiedColor is passed to the check icons, whereas the header icon gets
        // brand blue.
        val unspecifiedColor = ThemeColor.UnspecifiedColor
        val iconSize = 32f
        val iconEndPadding = 15f
        ProtonIconKt.ProtonIcon(checkIcon, b0_2.j(companion, 0.0f, 0.0f, iconEndPadding, 0.0f, 11), unspecifiedColor, iconSize, 0.0f, 0.0f, null, composer, 3126, 112)
        // This J, f, J, J sequence follows the icon column, and the third and fourth rows end with
        // it too. The second row ends with BindingUtil.endGroups instead, and the text column with
        // com.adobe.marketing.mobile.services.a_2.a.
        composer.J()
        composer.f()
        composer.J()
        composer.J()
        // The text column opens with an explicit composer.z(-483455358), unlike the icon column,
        // whose start went through ApolloTagMapper.startContent.
        composer.z(-483455358)
        val textColumnPolicy: u_2 = ColumnKt.a(columnArrangement, startAlignment, composer)
        composer.z(-1323940314)
        val textColumnDensity: d_2 = composer.D(densityLocal)
        val textColumnLayoutDirection: LayoutDirection = composer.D(layoutDirectionLocal)
        val textColumnViewConfiguration: ViewConfiguration = composer.D(viewConfigurationLocal)
        val textColumnContent = LayoutKt.b(companion)
        if (composer.t() !is n0.d_2) {
            n0.e_2.b()
            throw NullPointerException()
        }
        composer.i()
        if (composer.r()) {
            composer.G(nodeFactory)
        } else {
            composer.e()
        }
        textColumnContent.invoke(NodeUpdaters.apply(composer, composer, textColumnPolicy, setMeasurePolicy, composer, textColumnDensity, setDensity, composer, textColumnLayoutDirection, setLayoutDirection, composer, textColumnViewConfiguration, setViewConfiguration, composer), composer, 0)
        composer.z(2058660585)
        // Only the first item has two texts: a listItem title and a caption in BlackLightestRes
        // placed 5f below it. Rows two to four show a single listItem text each.
        val firstItemTitle = SmartIdNoHkidList1Strings.title(composer)
        val firstItemTitleColor = brandBlue.composeColor(composer)
        val listItem: x_2 = Typography.listItem
        TextKt.c(firstItemTitle, null, firstItemTitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, listItem, composer, 0, 0, 32762)
        val firstItemDescriptionModifier = b0_2.j(companion, 0.0f, 5f, 0.0f, 0.0f, 13)
        TextKt.c(SmartIdNoHkidList1Strings.description(composer), firstItemDescriptionModifier, ThemeColor.ResourceColor.BlackLightestRes.composeColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, Typography.caption, composer, 48, 0, 32760)
        com.adobe.marketing.mobile.services.a_2.a(composer)

        // Second list row
        val rowSpacing = 23f
        val secondRowModifier = b0_2.j(companion, 0.0f, rowSpacing, 0.0f, 0.0f, 13)
        // RowGroups.startRow is given the same values that the first and fourth rows pass to
        // composer.z and RowKt.a, and it returns the measure policy.
        val secondRowPolicy: u_2 = RowGroups.startRow(composer, 693286680, rowArrangement, centerVertically, composer, -1323940314)
        val secondRowDensity: d_2 = composer.D(densityLocal)
        val secondRowLayoutDirection: LayoutDirection = composer.D(layoutDirectionLocal)
        val secondRowViewConfiguration: ViewConfiguration = composer.D(viewConfigurationLocal)
        val secondRowContent = LayoutKt.b(secondRowModifier)
        if (composer.t() !is n0.d_2) {
            n0.e_2.b()
            throw NullPointerException()
        }
        composer.i()
        if (composer.r()) {
            composer.G(nodeFactory)
        } else {
            composer.e()
        }
        // Rows two to four have no inner columns: the icon and the one text are emitted straight
        // into the row.
        f_2.a(0, secondRowContent, NodeUpdaters.apply(composer, composer, secondRowPolicy, setMeasurePolicy, composer, secondRowDensity, setDensity, composer, secondRowLayoutDirection, setLayoutDirection, composer, secondRowViewConfiguration, setViewConfiguration, composer), composer, 2058660585)
        ProtonIconKt.ProtonIcon(checkIcon, b0_2.j(companion, 0.0f, 0.0f, iconEndPadding, 0.0f, 11), unspecifiedColor, iconSize, 0.0f, 0.0f, null, composer, 3126, 112)
        TextKt.c(SmartIdNoHkidList2Strings.text(composer), null, brandBlue.composeColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, listItem, composer, 0, 0, 32762)
        // Row two ends with this call, while row three, built the same way, ends with the J, f, J,
        // J sequence.
        BindingUtil.endGroups(composer)

        // Third list row
        val thirdRowModifier = b0_2.j(companion, 0.0f, rowSpacing, 0.0f, 0.0f, 13)
        val thirdRowPolicy: u_2 = RowGroups.startRow(composer, 693286680, rowArrangement, centerVertically, composer, -1323940314)
        val thirdRowDensity: d_2 = composer.D(densityLocal)
        val thirdRowLayoutDirection: LayoutDirection = composer.D(layoutDirectionLocal)
        val thirdRowViewConfiguration: ViewConfiguration = composer.D(viewConfigurationLocal)
        val thirdRowContent = LayoutKt.b(thirdRowModifier)
        if (composer.t() !is n0.d_2) {
            n0.e_2.b()
            throw NullPointerException()
        }
        composer.i()
        if (composer.r()) {
            composer.G(nodeFactory)
        } else {
            composer.e()
        }
        f_2.a(0, thirdRowContent, NodeUpdaters.apply(composer, composer, thirdRowPolicy, setMeasurePolicy, composer, thirdRowDensity, setDensity, composer, thirdRowLayoutDirection, setLayoutDirection, composer, thirdRowViewConfiguration, setViewConfiguration, composer), composer, 2058660585)
        ProtonIconKt.ProtonIcon(checkIcon, b0_2.j(companion, 0.0f, 0.0f, iconEndPadding, 0.0f, 11), unspecifiedColor, iconSize, 0.0f, 0.0f, null, composer, 3126, 112)
        TextKt.c(SmartIdNoHkidList3Strings.text(composer), null, brandBlue.composeColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, listItem, composer, 0, 0, 32762)
        composer.J()
        composer.f()
        composer.J()
        composer.J()

        // Fourth list row
        val fourthRowModifier = b0_2.h(companion, 0.0f, rowSpacing, 1)
        composer.z(693286680)
        val fourthRowPolicy: u_2 = RowKt.a(rowArrangement, centerVertically, composer)
        composer.z(-1323940314)
        val fourthRowDensity: d_2 = composer.D(densityLocal)
        val fourthRowLayoutDirection: LayoutDirection = composer.D(layoutDirectionLocal)
        val fourthRowViewConfiguration: ViewConfiguration = composer.D(viewConfigurationLocal)
        val fourthRowContent = LayoutKt.b(fourthRowModifier)
        if (composer.t() !is n0.d_2) {
            n0.e_2.b()
            throw NullPointerException()
        }
        composer.i()
        if (composer.r()) {
            composer.G(nodeFactory)
        } else {
            composer.e()
        }
        f_2.a(0, fourthRowContent, NodeUpdaters.apply(composer, composer, fourthRowPolicy, setMeasurePolicy, composer, fourthRowDensity, setDensity, composer, fourthRowLayoutDirection, setLayoutDirection, composer, fourthRowViewConfiguration, setViewConfiguration, composer), composer, 2058660585)
        ProtonIconKt.ProtonIcon(checkIcon, b0_2.j(companion, 0.0f, 0.0f, iconEndPadding, 0.0f, 11), unspecifiedColor, iconSize, 0.0f, 0.0f, null, composer, 3126, 112)
        TextKt.c(SmartIdNoHkidList4Strings.text(composer), null, brandBlue.composeColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, listItem, composer, 0, 0, 32762)
        composer.J()
        composer.f()
        composer.J()
        composer.J()
        // The footer follows the fourth row in bodyMediumMuted and brand blue, and it is the last
        // child before the final BindingUtil.endGroups.
        TextKt.c(SmartIdCardStrings.SmartIdNoHkidStrings.footer(composer), null, brandBlue.composeColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, bodyMediumMuted, composer, 0, 0, 32762)
        BindingUtil.endGroups(composer)
    }
}, 1477654296, false)
