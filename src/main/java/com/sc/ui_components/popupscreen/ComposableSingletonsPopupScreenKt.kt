/*
 * Keeps the popup screen's fixed composable pieces as shared ComposableLambda values: themed icons
 * with content descriptions, a footnote text and an empty slot. Each is built once with
 * composableLambdaInstance, so every caller and every recomposition gets the same lambda object
 * instead of a new allocation.
 */
package com.sc.ui_components.popupscreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.R
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * The first argument is the lambda's composition key, and false leaves it untracked, which suits a
 * body that captures no values.
 */
val shareIcon: ComposableLambda = composableLambdaInstance(-1623499833, false) @Composable { ->
    Icon(
        painter = painterResource(id = R.drawable.share)
        , contentDescription = StringLookup.get(27452)
        , modifier = Modifier.then(
            Modifier.width(24.dp)
        ).then(
            Modifier.height(24.dp)
        )
        , tint = ThemeColor.ResourceColor.BlackRes.composeColor()
    )
}
val downloadIcon: ComposableLambda = composableLambdaInstance(-1447171576, false) @Composable { ->
    Icon(
        painter = painterResource(id = R.drawable.download_simple)
        , contentDescription = StringLookup.get(38611)
        , modifier = Modifier.then(
            Modifier.width(24.dp)
        ).then(
            Modifier.height(24.dp)
        )
        , tint = ThemeColor.ResourceColor.BlackRes.composeColor()
    )
}
val closeIcon: ComposableLambda = composableLambdaInstance(-1270843319, false) @Composable { ->
    Icon(
        modifier = Modifier.testTag(StringLookup.get(6774))
        , painter = painterResource(id =  R.drawable.x_solid)
        , contentDescription = StringLookup.get(6775)
        , tint = Color.White
    )
}
/**
 * Takes a RowScope argument so it can be passed as a Row content slot.
 */
private val footnoteRowText: ComposableLambda =  composableLambdaInstance(39713964, false) @Composable { _: RowScope ->
    Text(
         StringLookup.get(18856)
        , color = ThemeColor.ResourceColor.BlackRes
        .composeColor()
        , style = Typography.footnoteSpaced
    )
}
private val emptyContent: ComposableLambda =  composableLambdaInstance(885752441, false) @Composable { ->
}
