/*
 * Multi-preview annotation that renders Compose previews on a fixed 375×812dp, 458dpi device with
 * a background.
 */
package com.sc.ui_components.utils

import androidx.compose.ui.tooling.preview.Preview

@Retention(AnnotationRetention.RUNTIME)
@Preview(
    name = "iphone-11-pro",
    showBackground = true,
    backgroundColor = 0xF8F8F8,
    device = "spec:width=375dp,height=812dp,dpi=458"
)
annotation class DevicePreviews
