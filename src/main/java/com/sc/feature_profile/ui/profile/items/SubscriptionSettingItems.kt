/*
 * Renders a scrollable statement-delivery settings list in Compose with two radio-style choices,
 * one for electronic statements and one for paper, plus notes blocks. SubscriptionSettingItems
 * owns the list. It gets an analytics tracker from the Koin container and a
 * StatementSettingViewModel, and builds each choice with SubscriptionSettingItem. No selection
 * state is kept here: the caller's eStatementIndicator decides which row shows as selected. A tap
 * logs a page event, then passes indicator values to updateStatementSubscription, and that call's
 * return value decides whether a second call follows.
 */
package com.sc.feature_profile.ui.profile.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel as viewModel

import org.koin.core.context.GlobalContext
import app.i18n.Translator
import app.i18n.translate
import app.theme.ThemeColor.AttrColor.GlobalTextColorAttr
import app.theme.ThemeColor.AttrColor.GlobalTextColorSecondaryAttr
import app.theme.ThemeColor.ResourceColor
import app.theme3.Typography

import com.sc.analytics.StandardAnalytics
import com.sc.feature_profile.ui.profile.estatement.manage.ElectronicStatementIndicator
import com.sc.feature_profile.ui.profile.estatement.manage.PaperStatementIndicator
import com.sc.feature_profile.ui.profile.estatement.setting.StatementSettingViewModel
import com.sc.ui.proton.radiobutton.ProtonRadioButton
import com.sc.ui.proton.theme.FontSize

import crypto.StringLookup

import unnamed.OperationAnalyticsID

import androidx.compose.ui.text.style.BaselineShift

/**
 * Draws one selectable row made of a radio button and a label, with an optional hint line after
 * it. Both the row click and the radio click report true, so this composable never passes false to
 * onCheckChange.
 */
@Composable
fun SubscriptionSettingItem(
    title: String,
    hint: String,
    checked: Boolean,
    onCheckChange: (Boolean) -> Unit
) {
    // The weights split the row width 1:6 between the radio and the label, so a 350 dp row gives
    // 50 dp to the radio and 300 dp to the label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ResourceColor.WhiteRes.composeColor())
            .clickable { onCheckChange(true) },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The test tag is the title string, so UI tests find each button by the same text the
        // caller passes as title.
        ProtonRadioButton(selected = checked,
            onClick = {
                onCheckChange(true)
            },
            modifier = Modifier.testTag(title).padding(
                start = 0.dp,
                top = 15.dp,
                bottom = 15.dp,
                end = 0.dp
            ).weight(1f)
        )
        // The label depends only on whether title equals the first translated lookup. Any other
        // title gets the fixed else-branch text, so in that case the title itself is never
        // rendered.
        val annotated = when (title) {
            StringLookup.get(8679).translate() ->
                buildAnnotatedString {
                    withStyle(style = SpanStyle()) {
                        append(StringLookup.get(8679).translate())
                    }


                    // This marker goes in a smaller superscript span between two translated
                    // pieces, and it is appended without translate().
                    withStyle(style = SpanStyle(
                        baselineShift = BaselineShift.Superscript,
                        fontSize = FontSize.XXS.sp,

                        )) {
                        append(StringLookup.get(8680))
                    }
                    withStyle(style = SpanStyle()) {
                        append(StringLookup.get(8681).translate())
                    }

                }

            else -> buildAnnotatedString {
                withStyle(style = SpanStyle()) {
                    append(StringLookup.get(8682).translate())
                }
                withStyle(
                    style = SpanStyle(
                        baselineShift = BaselineShift.Superscript,
                        fontSize = FontSize.XXS.sp
                    )
                ) {
                    // This superscript marker is also appended without translation, unlike the
                    // text before it.
                    append(StringLookup.get(8683))
                }
            }
        }
        Text(
            text = annotated,
            modifier = Modifier.padding(
                start = 0.dp,
                top = 15.dp,
                bottom = 12.dp,
                end = 12.dp
            ).weight(6f),
            color = GlobalTextColorAttr.composeColor(),
            style = Typography.bodyMedium,
        )
    }

    // The hint is emitted after the Row, not inside it. An empty hint is skipped entirely, so it
    // leaves no padding behind.
    if (hint.isNotEmpty()) {
        Text(
            text = hint,
            color = GlobalTextColorSecondaryAttr.composeColor(),
            style = Typography.bodyMediumMuted,
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 70.dp, bottom = 15.dp)
                .testTag(hint)
        )
    }
}

/**
 * Builds the settings list. updateStatementSubscription receives indicator values, and a non-null
 * result from the Y request stops the follow-up N request.
 */
@Composable
fun SubscriptionSettingItems(
    eStatementIndicator: Boolean,
    translation: Translator,
    updateStatementSubscription: (Any) -> Any?
) {
    // remember keeps the resolved tracker across recompositions, so Koin is queried only when this
    // composable enters the composition.
    val mAnalytics: StandardAnalytics = remember {
        // Throws IllegalStateException when no Koin container is set, instead of rendering without
        // analytics.
        val koin = GlobalContext.getOrNull() ?: throw IllegalStateException(StringLookup.get(8686))
        koin.get<StandardAnalytics>()
    }
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so it survives
    // recomposition. Here it is only passed to NotesContent.
    val mViewModel: StatementSettingViewModel = viewModel()
    LazyColumn {

        item {
            // A tap sends the EStatementCTA page event, then calls updateStatementSubscription(Y).
            // If that returns non-null, the lambda exits; if it returns null, a second call with N
            // follows. Because the row always reports true, N is reached only through a null
            // result.
            SubscriptionSettingItem(title = StringLookup.get(15535).translate(),
                hint = translation[StringLookup.get(15536)],
                eStatementIndicator,
                onCheckChange = { isChecked ->
                    mAnalytics.sendPage(OperationAnalyticsID.EStatementCTA.value)
                    if (isChecked && updateStatementSubscription(ElectronicStatementIndicator.Y) != null) return@SubscriptionSettingItem
                    updateStatementSubscription(ElectronicStatementIndicator.N)
                })
        }
        // Static notes block between the two options. Only the heading goes through translate();
        // the body lines are appended as written.
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
            ) {
                Text(
                    text = "Things to keep in mind:".translate(),
                    color = GlobalTextColorAttr.composeColor(),
                    style = Typography.bodyMediumEmphasis,
                )
                // Each note puts a small superscript marker span and a plain-style body span
                // inside one Text.
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                baselineShift = BaselineShift.Superscript,
                                fontSize = FontSize.XXS.sp
                            )
                        ) {
                            append("Asterisk *: ")
                        }
                        withStyle(style = SpanStyle()) {
                            append("Does not apply to Danamas accounts. You can always opt to receive paper statements")
                        }
                    },
                    color = GlobalTextColorAttr.composeColor(),
                    style = Typography.bodyMedium,
                )
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                baselineShift = BaselineShift.Superscript,
                                fontSize = FontSize.XXS.sp
                            )
                        ) {
                            append("[1] ")
                        }
                        withStyle(style = SpanStyle()) {
                            append(" If you preferred e-Statements earlier and had previously switched back to paper statements, you may automatically receive the paper statements instead during the transition period.")
                        }
                    },
                    color = GlobalTextColorAttr.composeColor(),
                    style = Typography.bodyMedium
                )
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                baselineShift = BaselineShift.Superscript,
                                fontSize = FontSize.XXS.sp
                            )
                        ) {
                            append("[2] ")
                        }
                        withStyle(style = SpanStyle()) {
                            append("It will take up to 10 working days for the change to process.")
                        }
                    },
                    color = GlobalTextColorAttr.composeColor(),
                    style = Typography.bodyMedium
                )
            }
        }
        item {
            // The paper row gets !eStatementIndicator, so the two rows always show opposite
            // selections. Taps follow the same Y-then-N sequence, logged as PaperStatementCTA.
            SubscriptionSettingItem(title = translation[StringLookup.get(15523)],
                hint = translation[StringLookup.get(15524)],
                !eStatementIndicator,
                onCheckChange = { isChecked ->
                    mAnalytics.sendPage(OperationAnalyticsID.PaperStatementCTA.value)
                    if (isChecked && updateStatementSubscription(PaperStatementIndicator.Y) != null) return@SubscriptionSettingItem
                    updateStatementSubscription(PaperStatementIndicator.N)
                })
        }
        item {
            // The notes heading and content text both come from translation lookups, and
            // NotesContent also receives the view model.
            NotesHeader(translation[StringLookup.get(15512)])
        }
        item {
            NotesContent(
                viewModel = mViewModel,
                title1 = translation[StringLookup.get(15515)],
                title2 = translation[StringLookup.get(15516)]
            )
        }
        item {
            // A bottom spacer made with top padding: 320 dp when e-statements are selected, 220 dp
            // otherwise, which leaves empty scroll room at the end of the list.
            Spacer(modifier = Modifier.padding(top = if (eStatementIndicator) 320.dp else 220.dp))
        }
    }
}
