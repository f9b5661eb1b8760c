/*
 * The form of ItemWithKeyAndValue the insurance policy details use: the holder of the policy's
 * key-value card, its content in a full-width column with the screens' 15 dp side margin.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ItemWithKeyAndValue(content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
        content()
    }
}
