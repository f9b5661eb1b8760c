/*
 * Declares a composable that accepts a login callback but emits nothing.
 */
package com.sc.invest.ui.common

import androidx.compose.runtime.Composable

@Composable
fun PreLoginNoticeComponent(
    onClickLogin: () -> Unit = {}
) {
}
