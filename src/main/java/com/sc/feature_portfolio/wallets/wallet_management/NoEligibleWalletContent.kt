/*
 * What the wallet management screen shows when the customer has no card that may be added to a
 * wallet: one line saying so.
 */
package com.sc.feature_portfolio.wallets.wallet_management

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.feature_portfolio.R

@Composable
fun NoEligibleWalletContent() {
    Text(
        text = stringResource(R.string.wallet_no_eligible_card),
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        textAlign = TextAlign.Center
    )
}
