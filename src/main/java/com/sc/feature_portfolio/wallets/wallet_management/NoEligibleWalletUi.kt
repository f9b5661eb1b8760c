/*
 * Shows a static centered column: an image with a centered caption beneath it, placed 40 dp below
 * whatever comes before it.
 */
package com.sc.feature_portfolio.wallets.wallet_management

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalStringProvider
import com.sc.ui.proton.R
import eqwhbtf.an_2

@Composable
fun NoEligibleWalletUi() {
    Column(
        modifier = Modifier
            .padding(top = 40.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image's content description comes from an_2.a with a numeric key. The caption uses
        // the next key, which is then resolved through LocalStringProvider, so the caption follows
        // that provider's current strings.
        Image(
            painter = painterResource(R.drawable.ic_level_up),
            contentDescription = an_2.a(28273)
        )
        Text(
            text = LocalStringProvider.current.getString(an_2.a(28274), null),
            modifier = Modifier.padding(top = 10.dp),
            textAlign = TextAlign.Center
        )
    }
}
