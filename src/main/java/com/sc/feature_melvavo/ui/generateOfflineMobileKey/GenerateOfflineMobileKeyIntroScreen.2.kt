/*
 * Renders an intro screen where the user picks one of two offline mobile-key modes, and each row
 * passes its index to the view model's selectMode. A header shows a title and an instruction line.
 * Both the header's click and the system back gesture only set a local flag, which opens a cancel
 * dialog instead of leaving at once. Confirming the dialog navigates back through the view model's
 * navigation actions, and dismissing it clears the flag. The flag lives in remembered composition
 * state, so it survives recomposition but resets when the screen leaves composition.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.ui.common.HeaderTitle
import com.sc.feature_melvavo.ui.common.SelectItem
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily as protonFontFamily
import com.sc.ui_components.compose.LocalizedString
import com.sc.ui_components.dialog.CancelDialog
import eqwhbtf.an_2
import palette.Palette
import v1.q_2

@Composable
fun GenerateOfflineMobileKeyIntroScreen(vm: GenerateOfflineMobileKeyViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .background(Palette.Colors.ScreenBackground.instance.value())
            .semantics {
                q_2.e(this, an_2.a(3751))
            }
    ) {
        // remember keeps the same state object across recompositions; without it every
        // recomposition would reset the flag to false and the dialog could never stay open.
        val showConfirmDialog = remember {
            mutableStateOf(false)
        }

        Column(
            modifier = Modifier
                .background(
                    color = Palette.Colors.HeaderBackground.instance.value(),
                    shape = RectangleShape
                )
        ) {
            // The header click only asks for confirmation and does not navigate by itself.
            HeaderTitle(
                title = LocalizedString.current.getString(an_2.a(19556), null),
                onClick = @NoCoverageGenerated {
                    showConfirmDialog.value = true
                })

            Text(
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 30.dp),

                text = LocalizedString.current.getString(an_2.a(19557), null),
                style = TextStyle(
                    color = Palette.Colors.TitleText.instance.value(),
                    fontSize = FontSize.XXXL.sp,
                    fontFamily = protonFontFamily
                )
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 64.dp, end = 16.dp)
        ) {
            // This row passes mode 0, which its string resources label as the hardware key; these
            // indices are what selectMode receives, so reordering rows must not change them.
            SelectItem(
                modifier = Modifier
                    .padding(bottom = 1.dp)
                    .semantics {
                        q_2.e(this, an_2.a(38467))
                    },
                onClick = { vm.selectMode(0) }
            ) {
                Text(text = stringResource(id = R.string.offline_hardware_mobile_key))
                Text(text = stringResource(id = R.string.offline_hardware_key_instructions))
            }

            // This row passes mode 1, the software key option.
            SelectItem(
                modifier = Modifier.semantics {
                    q_2.e(this, an_2.a(38294))
                },
                onClick = { vm.selectMode(1) }
            ) {
                Text(text = stringResource(id = R.string.offline_software_mobile_key))
                Text(text = stringResource(id = R.string.offline_software_key_instructions))
            }
        }

        //cancel dialog
        if (showConfirmDialog.value) {
            // The dialog is composed only while the flag is true, so writing the flag is what
            // shows and hides it. OK reads the current navigation actions value at click time and
            // navigates back, while Cancel clears the flag and keeps the user on this screen.
            CancelDialog(
                modifier = Modifier.semantics @NoCoverageGenerated {
                    q_2.e(this, an_2.a(20249))
                },
                onOkClick = @NoCoverageGenerated { vm.navigationActions.value.navigateBack() },
                onCancelClick = @NoCoverageGenerated { showConfirmDialog.value = false }
            )
        }

        // While this screen is composed, the system back press is intercepted and routed to the
        // same confirmation dialog as the header, instead of popping the screen at once.
        BackHandler {
            showConfirmDialog.value = true
        }
    }
}
