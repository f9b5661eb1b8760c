/*
 * Shows a full-screen page that loads a given address in InsightsWebView beneath a custom header.
 * The Scaffold's top bar stacks a status-bar-height spacer, a back-enabled app bar with the
 * translated title and a thin divider, while the bottom bar holds MpfAccountFields. The back
 * callback goes straight to the app bar, so the caller decides navigation.
 */
package com.sc.feature_insights.ui.fimdmore

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.insets.systemBarsPadding
import com.sc.feature_insights.ui.component.InsightsNormalWebView
import com.sc.feature_insights.ui.transactionlist.TransactionListTopAppBar
import app.i18n.translate
import app.theme.ThemeColor
import app.graphics.MpfAccountFields
import crypto.StringLookup

/**
 * Find more screen that renders the given url in a web view.
 *
 * @param titleKey key to title
 * @param url url to load
 * @param onBackClickListener called when back is clicked
 **/
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun FindMoreScreen(titleKey: String, url: String, onBackClickListener: () -> Unit) {
    // Read once and shared by the root background, the status bar spacer and the app bar, so the
    // header and the area behind the status bar look continuous.
    val appBarColor = ThemeColor.ResourceColor.WhiteLightRes.composeColor()
    // System bar padding is skipped at the top so the colored spacer in the top bar can fill the
    // area under the status bar.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(appBarColor)
            .systemBarsPadding(start = true,
                top = false,
                end = true,
                bottom = true),
        topBar = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Status bar area tinted with the app bar color
                Spacer(
                    modifier = Modifier
                        .background(appBarColor)
                        .fillMaxWidth()
                        .statusBarsHeight()
                )
                // Callers pass a title key, not display text, and it is translated here.
                TransactionListTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(StringLookup.get(10337)),
                    category = titleKey.translate(),
                    backgroundColor = appBarColor,
                    onBackClickListener = onBackClickListener
                )
                // Thin line separating the header from the web content.
                Divider(
                    color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(),
                    thickness = 0.3.dp
                )
            }
        },
        bottomBar = {
            MpfAccountFields()
        },
        content = {
            InsightsNormalWebView(
                url = url
            )
        },

        )
}
