/*
 * Composables for a notes section: a padded header line, and a body that shows one grey line of
 * text or, when a second title is given, two labelled rows where the second ends in a statement
 * link.
 */
@file:JvmName("NotesContentKt")

package com.sc.feature_profile.ui.profile.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.feature_profile.ui.profile.StatementLinkTextView as StatementLinkText
import com.sc.feature_profile.ui.profile.estatement.setting.StatementSettingViewModel
import eqwhbtf.an_2
import app.i18n.translate as translateKey
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun NotesHeader(
    title: String
) {
    Text(
        modifier = Modifier.padding(top = 65.dp, bottom = 10.dp),
        text = title,
        color = ThemeColor.Title.Black.color(),
        style = Typography.bodyMediumMuted
    )
}

@Composable
fun NotesContent(
    viewModel: StatementSettingViewModel?,
    title1: String,
    title2: String
) {
    // Blank counts as absent: for title2 = "" or "  " only title1 is shown, as a single line with
    // no label text and no link.
    if(title2.isNotBlank()) {
        Column(
        ) {
            Row {
                Text(
                    text = an_2.a(44124),
                    color = ThemeColor.Body.Grey.color(),
                    style = Typography.bodyMedium
                )
                // A 2dp gap separates the label text from the value; the second row uses the same
                // gap.
                Spacer(modifier = Modifier.size(2.dp))
                Text(
                    text = title1,
                    color = ThemeColor.Body.Grey.color(),
                    style = Typography.bodyMedium
                )
            }
            Row {
                Text(
                    text = an_2.a(44125),
                    color = ThemeColor.Body.Grey.color(),
                    style = Typography.bodyMedium
                )
                Spacer(modifier = Modifier.size(2.dp))
                // viewModel may be null and is passed through unchanged; title2 and the two
                // translated keys go with the grey color and bodyMedium style, so the link row
                // matches the first row's text.
                StatementLinkText(
                    viewModel,
                    title2,
                    translateKey(an_2.a(44126)),
                    ThemeColor.Body.Grey.color(),
                    Typography.bodyMedium,
                    Modifier,
                    translateKey(an_2.a(44127))
                )
            }
        }
    } else {
        Text(
            text = title1,
            color = ThemeColor.Body.Grey.color(),
            style = Typography.bodyMedium
        )
    }
}
