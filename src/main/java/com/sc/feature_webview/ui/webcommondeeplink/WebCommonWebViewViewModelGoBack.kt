package com.sc.feature_webview.ui.webcommondeeplink

import androidx.navigation.NavController

private val WebCommonWebViewViewModel.goBack: (NavController) -> Unit get() = NavController::popBackStack
