/*
 * Renders a titled block of notes: a Compose Text for the title, padded 10dp below, followed by an
 * embedded Android TextView that parses the notes string as HTML.
 */
package com.sc.feature_profile.ui.profile.customise

import android.text.Html
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.R
import app.links.OrderedListTagHandler
import app.theme3.Typography

@Composable
@NoCoverageGenerated
fun NickNameNotesComposable(
    title: String,
    nickNameNotes: String,
) {
    Text(
        text = title,
        modifier = Modifier
            .padding(bottom = 10.dp),
        style = Typography.listTitle,
    )
    // The factory builds the TextView once and sets its appearance; the update lambda sets the
    // text again from the current notes whenever they change.
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                // Compact HTML mode with a null image getter; OrderedListTagHandler is given this
                // TextView so it can handle tags the parser hands to a TagHandler.
                setText(
                    Html.fromHtml(
                        nickNameNotes,
                        Html.FROM_HTML_MODE_COMPACT,
                        null,
                        OrderedListTagHandler(this),
                    ),
                )
                // The view sits outside Compose theming, so its text styling comes from the Proton
                // XML text appearance instead.
                setTextAppearance(R.style.TextAppearance_Proton_Body_SecondaryColor)
            }
        },
        update = { textView ->
            textView.setText(
                Html.fromHtml(
                    nickNameNotes,
                    Html.FROM_HTML_MODE_COMPACT,
                    null,
                    OrderedListTagHandler(textView),
                ),
            )
        },
    )
}
