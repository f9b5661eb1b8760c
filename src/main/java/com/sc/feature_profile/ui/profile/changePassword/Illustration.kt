/*
 * The picture a change-password confirmation shows: the drawable res, drawn at its own size and
 * centred.
 */
package com.sc.feature_profile.ui.profile.changePassword

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun ColumnScope.Illustration(@DrawableRes res: Int) {
    Image(
        painter = painterResource(id = res),
        contentDescription = null,
        modifier = Modifier.align(Alignment.CenterHorizontally)
    )
}
