/*
 * Renders a full-width, fixed-height error block: an illustration, the shared error title and the
 * caller's description, stacked and centred horizontally with fixed gaps. It keeps no state, so
 * only description changes what it shows.
 */
package com.sc.feature_notifications.ui.contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.ui_resources.R
import crypto.StringLookup
import strings.AppConstants
import app.theme.ThemeColor
import typography.AppTypography

@Composable
internal fun ContactUsErrorColumnContent(
    description: String,
) {
    // The height comes from errorContentHeight, not from the children, so a long description does
    // not make the block taller; 20 dp of horizontal padding applies on each side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(errorContentHeight)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(21.dp))
        // The image is decorative: a null contentDescription gives accessibility services no label
        // for it, and the test tag lets UI tests find it.
        Image(
            painter = painterResource(id = R.drawable.ic_illustrations_no_result),
            contentDescription = null,
            modifier = Modifier
                .height(87.dp)
                .size(87.dp)
                .testTag(StringLookup.lookup(28744)),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.height(16.dp))
        // The title text is the same on every call and carries a test tag; only the description
        // below it varies.
        Text(
            text = AppConstants.errorTitle(),
            modifier = Modifier.testTag(StringLookup.lookup(28745)),
            color = ThemeColor.ResourceColor.BlackRes.color(),
            textAlign = TextAlign.Center,
            style = AppTypography.body,
        )
        Spacer(Modifier.height(16.dp))
        // The description has no test tag and uses the secondary text colour, which sets it apart
        // from the title.
        Text(
            text = description,
            color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.color(),
            textAlign = TextAlign.Center,
            style = AppTypography.body,
        )
    }
}
