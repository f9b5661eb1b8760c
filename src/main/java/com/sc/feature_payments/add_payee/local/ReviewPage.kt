/*
 * Renders a read-only review screen for a new payee before it is saved, showing the account
 * number, bank, reference and nickname held in an AddPayeeState. The composable keeps no state of
 * its own beyond a scroll position, and every user action goes back through the close, back and
 * save callbacks, so the caller owns navigation and persistence. Data flows one way: each
 * recomposition reads the state and renders each field through PayeeDetailRow, with a shared
 * fallback for null fields and the bank's code and name joined into one value.
 */
package com.sc.feature_payments.add_payee.local

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.add_payee.BottomNavigation
import com.sc.feature_payments.ui.payee_details.PayeeDetailRow
import com.sc.ui_components.popupscreen.PopupScreen
import com.sc.ui.proton.icon.ProtonIcons
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_config.LocalStringResolver
import eqwhbtf.an_2

/**
 * Stateless, so it recomposes whenever inputState changes. Because nextEnabled is fixed to true,
 * save can always be tapped from this page, whichever fields are null.
 */
@Composable
@NoCoverageGenerated
internal fun ReviewPage(
    inputState: AddPayeeState,
    close: () -> Unit,
    back: () -> Unit,
    save: () -> Unit,
) {
    // Applying the Scaffold's inner padding to the popup's modifier keeps the content inset from
    // any area the Scaffold reserves.
    Scaffold { padding ->
        val modifier = Modifier
            .fillMaxSize()
            .padding(padding)
        // The popup shows a back button and hides the terms text. Its close icon calls close,
        // while the bottom bar's back button calls back, so the caller can handle the two exits
        // differently.
        PopupScreen(
            title = LocalStringResolver.current.resolve(an_2.a(47452), null),
            onCloseClick = close,
            modifier = modifier,
            showBackButton = true,
        ) {
            // SpaceBetween pushes the bottom navigation to the lower edge. The inner details
            // column uses weight(1f, fill = false), so it takes only the height its rows need, up
            // to the space left over. Once the four rows exceed that space, the column scrolls
            // through verticalScroll and the buttons stay visible.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    val scrollState: ScrollState = rememberScrollState()
                    Column(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(horizontal = 20.dp)
                            .padding(top = 42.dp,)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Text(
                                text = LocalStringResolver.current.resolve(an_2.a(39535), null),
                                style = Typography.sectionTitle
                            )
                            Spacer(modifier = Modifier.height(18.dp))
                            // Shown in place of any detail that was not entered
                            val fallbackValue = an_2.a(39537)
                            PayeeDetailRow(
                                icon = ProtonIcons.User,
                                label = LocalStringResolver.current.resolve(an_2.a(39536), null),
                                value = inputState.accountNumber ?: fallbackValue
                            )

                            PayeeDetailRow(
                                icon = ProtonIcons.Bank,
                                label = LocalStringResolver.current.resolve(an_2.a(39538), null),
                                value = inputState.bank?.let { "${it.code}${an_2.a(39539)}${it.name}" } ?: fallbackValue
                            )

                            PayeeDetailRow(
                                icon = ProtonIcons.UserCircleGear,
                                label = LocalStringResolver.current.resolve(an_2.a(39540), null),
                                value = inputState.reference ?: fallbackValue
                            )
                            PayeeDetailRow(
                                icon = ProtonIcons.UserGear,
                                label = LocalStringResolver.current.resolve(an_2.a(39541), null),
                                value = inputState.nickname ?: fallbackValue
                            )
                        }
                    )

                    val buttonText = LocalStringResolver.current.resolve(an_2.a(39542), null)
                    BottomNavigation(
                        saveButtonLabel = buttonText,
                        onBackAction = back,
                        onSaveAction = save,
                        isButtonEnable = true
                    )
                }
            )
        }
    }
}
