/*
 * Draws a fixed onboarding landing page that takes no parameters and keeps no state. An outer
 * column, inset by 40dp, holds a 246dp square logo centred horizontally, followed by two title
 * lines. Both lines are looked up in the translations supplied through LocalTranslations for the
 * current composition, so their wording follows that provider. The logo image comes from the
 * module's R drawables.
 */
package com.sc.feature_authentication.ui.onboarding.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.retail.authentication.ui.authentication.R
import crypto.StringLookup
import app.graphics.a0_2
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
internal fun OnBoardingJourneyLandingScreen() {
    // The padding comes before background in the chain, so the colour fills only the inset area
    // and the outer 40dp band stays unpainted.
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(40.dp)
            .background(
                color = a0_2.h
            )
    ) {
        //circle logo
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo has no content description, so accessibility services get no label for it.
            Image(
                modifier = Modifier.width(246.dp).height(246.dp),
                painter = painterResource(R.drawable.circle_logo),
                contentDescription = null
            )
        }
        // The key comes from StringLookup.get with a fixed id, and getTranslation is called with
        // null as its second argument; the second title below follows the same pattern with the
        // next id.
        Text(
            text = LocalTranslations.current.getTranslation(StringLookup.get(22289), null),
            color = ThemeColor.ResourceColor.BlueRes.composeColor(),
            style = Typography.pageTitle
        )
        Text(
            modifier = Modifier
                .padding(top = 15.dp),
            text = LocalTranslations.current.getTranslation(StringLookup.get(22290), null),
            color = ThemeColor.ResourceColor.BlueRes.composeColor(),
            style = Typography.pageTitle
        )
    }
}
