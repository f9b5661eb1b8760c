/*
 * Draws a one-row header with the title text at the start and a close icon button pushed to the
 * far end. Tapping the button runs the caller's callback, and the header keeps no state of its
 * own.
 */
package com.sc.feature_melvavo.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.graphics.Color2
import app.theme.TypeScale
import com.sc.ui.proton.R
import crypto.StringLookup
import app.graphics.a0_2
import v1.q_2

/**
 * Header component for title
 * @param title String
 * @param modifier Modifier
 * @param onCloseBtnClick Function0<Unit>
 */
@Composable
@SuppressLint("SuspiciousIndentation")
fun HeaderTitle(
    title: String,
    modifier: Modifier = Modifier,
    onCloseBtnClick: () -> Unit,
) {
    // The caller's modifier comes first in the chain, then full width and 16dp padding on every
    // side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Text is not width-filled, so it sizes to its content and center alignment only shows
        // across wrapped lines; the title string is also handed to the semantics block.
        Text(
            modifier = Modifier.semantics { q_2.e(this, title) },
            text = title,
            textAlign = TextAlign.Center,
            style = TypeScale.DefNorm,
            color = Color2.UI3
        )
        // Weight is a RowScope modifier; the spacer takes all leftover width, which pushes the
        // button to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        // onCloseBtnClick is passed straight through, so each tap calls it directly.
        IconButton(
            onClick = onCloseBtnClick,
            modifier = Modifier.semantics { q_2.e(this, StringLookup.decrypt(0x8e99)) }
        ) {
            // Color(ULong) reads the value as an already packed Compose color, not as an ARGB Int.
            Icon(
                painter = painterResource(id = R.drawable.x_solid),
                contentDescription = StringLookup.decrypt(0xab08),
                tint = Color(a0_2.i.toULong())
            )
        }
    }
}
