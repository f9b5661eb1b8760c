/*
 * One shared exception instance; DacWebFragment catches it and skips opening the URL.
 */
package com.sc.feature_webview.ui.dacweb

object IsCCLoginShouldNotBeNullForLoginUserException : Exception()
