/*
 * Holds one shared composable lambda that draws nothing, for use where content is required but
 * none is shown.
 */
package com.sc.ui_components.popupscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

val placeholderContent: ComposableLambda =  composableLambdaInstance(-1237683855, false) @Composable { ->
}
