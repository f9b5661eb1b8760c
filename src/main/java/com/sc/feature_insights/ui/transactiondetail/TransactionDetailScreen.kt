/*
 * Draws the transaction detail screen as a full-size Scaffold whose top bar stacks a coloured
 * spacer of status bar height, the shared transaction list app bar and a thin divider. The back
 * arrow on the app bar pops the navigation stack through the NavController passed in by the
 * fragment. The same secondary background colour fills the scaffold, the spacer and the app bar,
 * so the status bar area and the bar read as one surface.
 */
package com.sc.feature_insights.ui.transactiondetail

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.ThemeColor.ThemeAttrColor
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.insets.systemBarsPadding
import com.sc.feature_insights.ui.transactionlist.TransactionListTopAppBar
import eqwhbtf.an_2

/**
 * The suppression is needed because the content lambda never uses the padding that Scaffold
 * supplies.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun TransactionDetailScreen(navController: NavController) {
    val appBarColor = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()

    // systemBarsPadding(top = false) pads only the sides and bottom for system bars, because the
    // spacer inside the top bar already takes up the status bar height; padding the top as well
    // would leave a double gap.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(appBarColor)
            .systemBarsPadding(top = false)
            .semantics {
                testTag = an_2.a(2804)
            },
        topBar = {
            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Fills the status bar area with the app bar colour
                Spacer(
                    modifier = Modifier
                        .background(appBarColor)
                        .fillMaxWidth()
                        .statusBarsHeight()
                )
                // navigateUp returns to the previous destination, and its Boolean result, which is
                // false when there is nothing to go up to, is ignored here.
                TransactionListTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .semantics {
                            testTag = an_2.a(21091)
                        },
                    category = an_2.a(2809),
                    backgroundColor = appBarColor,
                    onBackClickListener = {
                        navController.navigateUp()
                    }
                )
                Divider(
                    color = ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    thickness = 0.3.dp
                )
            }
        },
        bottomBar = {
        },
        content = {
        }
    )
}
