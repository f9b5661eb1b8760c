/*
 * Shows the outstanding loan amount under a translated heading on a white column, followed by a
 * spline image. Of the entity, it reads only outstandingLoanAmount, and it draws the currency code
 * and the amount as two texts so that each can be styled on its own.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import com.sc.ui.proton.R
import eqwhbtf.an_2
import app.i18n.Translations
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun BriviLorSuccessDetails(briviLorDetails: BriviLorDetailsResponseEntity) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxSize()
            .background(color = ThemeColor.ResourceColor.WhiteRes.composeColor())
    ) {
        Text(
            text = Translations.translate(an_2.a(19660)),
            modifier = Modifier.padding(20.dp, 10.dp, 0.dp, 0.dp),
            style = Typography.bodyMediumBold
        )
        // Both texts use a 26.6 sp line height so they take the same vertical space in the row;
        // the code text is set to weight 400 while the amount keeps the bold style.
        Row {
            Text(
                text = briviLorDetails.outstandingLoanAmount.currencyCode,
                modifier = Modifier.padding(20.dp, 5.dp, 0.dp, 0.dp),
                style = Typography.bodyLargeBold.copy(
                    fontWeight = FontWeight(400),
                    lineHeight = 26.6.sp
                )
            )
            // amountWithoutCurrencyCodeAndSigns carries no currency code, so the text before it
            // supplies one; the 2 dp start padding separates the two.
            Text(
                text = briviLorDetails.outstandingLoanAmount.amountWithoutCurrencyCodeAndSigns,
                modifier = Modifier.padding(2.dp, 5.dp, 0.dp, 0.dp),
                style = Typography.bodyLargeBold.copy(
                    lineHeight = 26.6.sp
                )
            )
        }
        // The 28 dp above and 9.5 dp below set the space between the spline and the amount, and
        // between the spline and the bottom of the column.
        Image(
            painter = painterResource(R.drawable.undulating_spline),
            contentDescription = an_2.a(19661),
            modifier = Modifier.padding(0.dp, 28.dp, 0.dp, 9.5.dp)
        )
    }
}
