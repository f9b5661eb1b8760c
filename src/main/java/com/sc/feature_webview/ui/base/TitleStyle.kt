/*
 * How a cordova screen shows its title (CordovaBaseFragment.getTitleStyle): the classic web bar, or
 * the Compose popup header.
 */
package com.sc.feature_webview.ui.base

enum class TitleStyle {
    Normal,
    Popup
}
