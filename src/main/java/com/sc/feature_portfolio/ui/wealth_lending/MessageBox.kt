/*
 * Shows a centered empty-state block for a screen with no results: a fixed illustration stacked
 * above the caller's message, then a gap at the bottom.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sc.ui.proton.theme.FontSize

@Composable
fun NoResultMessageBox(
    msg: String,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(10.dp)
    ) {
        // The illustration is decorative, so its null content description leaves the message text
        // as the only thing accessibility services announce.
        Image(
            colorFilter = null,
            modifier = Modifier,
            contentDescription = null,
            painter = painterResource(id = com.sc.ui_resources.R.drawable.ic_illustrations_no_result)
        )

        Column {


            // The outer column centers this block, and TextAlign.Center also centers each wrapped
            // line inside it.
            Text(
                text = msg,
                lineHeight = FontSize.XXL.sp,
                modifier = Modifier
                    .padding(5.dp),
                textAlign = TextAlign.Center,
                fontSize = FontSize.M.sp,
            )

        }

        // This empty Box has only top padding, so it adds 30dp of space below the message.
        Box(Modifier.padding(top = 30.dp))

    }
}
