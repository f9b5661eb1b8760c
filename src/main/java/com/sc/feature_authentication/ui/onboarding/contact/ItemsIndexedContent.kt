/*
 * Builds the item content for an indexed lazy list of mail servers, drawing each entry as a
 * bordered, rounded white chip with the server name. Tapping a chip rewrites the shared mail
 * address, keeping the text before the view model's delimiter and joining the chosen server
 * through AccountTextFormatter. It then sends the country code, region code, mobile number and new
 * address to the view model. The address is written before updateContactDetails reads it, so the view
 * model receives the updated value.
 */
package com.sc.feature_authentication.ui.onboarding.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import text.AccountTextFormatter

/**
 * The index goes straight into emailServer, so an index outside the list throws. The states are
 * shared with the caller. If the address has no delimiter, substringBefore returns the whole
 * string, so all typed text is kept.
 */
private fun listItemComposable(
    emailServer: List<String>,
    onBoardingViewModel: OnBoardingViewModel,
    mailAddress: MutableState<String>,
    selectedCountryCode: MutableState<String>,
    selectedPhoneRegionCode: MutableState<String>,
    mobileNumber: MutableState<String>
): @Composable LazyItemScope.(Int) -> Unit = { emailServerIndex ->
    Column(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                shape = RoundedCornerShape(27f)
            )
            .background(
                ThemeColor.ResourceColor.WhiteRes.composeColor(),
                shape = RoundedCornerShape(27f)
            )
            .clickable(
                onClick = {
                    // Keep the typed part of the address and append the chosen mail server
                    mailAddress.value = AccountTextFormatter.format(
                        mailAddress.value.substringBefore(OnBoardingViewModel.mailSeparator),
                        emailServer[emailServerIndex]
                    )
                    onBoardingViewModel.updateContactDetails(
                        countryCode = selectedCountryCode.value,
                        regionCode = selectedPhoneRegionCode.value,
                        phoneNumber = mobileNumber.value,
                        emailAddress = mailAddress.value
                    )
                }
            )
    ) {
        // The label is the same list entry that a tap appends, so the shown server always matches
        // the one written.
        Text(
            text = emailServer[emailServerIndex],
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 7.dp),
            color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()
        )
    }
}
