/*
 * Shows a title in which one substring is coloured as a link, and opens a URL when that substring
 * is tapped. An AnnotatedString carries three colour spans plus a string annotation over the link
 * range. ClickableText reports the tapped character offset, and that offset is checked against the
 * annotation before the intent is built.
 */
package com.sc.feature_profile.ui.profile

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.feature_profile.ui.profile.estatement.setting.StatementSettingViewModel
import eqwhbtf.an_2
import app.theme.ThemeColor

/**
 * When viewModel is null the text still renders with its link colour, but taps never launch
 * anything, because the context used to start the activity comes from the view model.
 */
@Composable
fun StatementLinkTextView(
    viewModel: StatementSettingViewModel? = null,
    title: String,
    trimTitle: String,
    titleColor: Color,
    textStyle: TextStyle,
    modifier: Modifier,
    url: String
) {
    val annotatedString = buildAnnotatedString {
        // Uses the first occurrence of trimTitle; for title "Read terms here" and trimTitle
        // "terms", start is 5 and end is 10, so ranges 0–5 and 10–15 take titleColor and 5–10
        // takes the link colour.
        val start = title.indexOf(trimTitle)
        val end = start + trimTitle.length
        append(title)
        addStyle(
            style = SpanStyle(color = titleColor),
            start = 0,
            end = start,
        )
        addStyle(
            style = SpanStyle(color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()),
            start = start,
            end = end,
        )
        addStyle(
            style = SpanStyle(color = titleColor),
            start = end,
            end = title.length
        )
        // The annotation covers the same range as the link colour, so only taps inside the
        // highlighted part can match it.
        addStringAnnotation(
            tag = an_2.a(39837),
            annotation = an_2.a(39838),
            start = start,
            end = end
        )
    }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            val annotation: AnnotatedString.Range<String>? =
                annotatedString.getStringAnnotations(tag = an_2.a(31635), start = offset, end = offset).firstOrNull()
            if (annotation != null) {
                // Opens the link in a new task when the highlighted part is tapped
                if (viewModel != null) {
                    val actions: ProfileInnerNavigationActions = viewModel.navigationActions
                    val intent = Intent(an_2.a(31637))
                    intent.data = Uri.parse(url)
                    // The new-task flag lets startActivity run from actions.context even when that
                    // context is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    actions.context.startActivity(intent)
                }
            }
        }
    )
}
