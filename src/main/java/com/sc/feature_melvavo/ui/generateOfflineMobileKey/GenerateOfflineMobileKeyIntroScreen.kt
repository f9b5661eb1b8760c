/*
 * Defines two composable slot lambdas for use inside a Column. They render the intro heading and
 * the intro body as translated text with identical styling: black, medium font size, normal
 * weight, Proton font and a 15 dp start inset.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.compose.LocalTranslations
import eqwhbtf.an_2
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.ui.common.HeaderTitle
import com.sc.feature_melvavo.ui.common.SelectItem
import com.sc.ui.proton.theme.ProtonFontFamily as protonFontFamily
import com.sc.ui_components.dialog.CancelDialog
import palette.Palette

/**
 * The text is resolved through LocalTranslations when this lambda composes, so it follows whatever
 * translations are provided above it in the composition.
 */
val introHeadingLambda: @Composable (ColumnScope.() -> Unit) =  {
    Text(
        LocalTranslations.current.translate(an_2.a(43628), null),
        Modifier.padding(start = 15.dp),
        style = TextStyle(
            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            fontSize = FontSize.M.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = ProtonFontFamily
        )
    )
}

/**
 * Differs from the heading only in the translation key passed to translate.
 */
val introBodyLambda: @Composable (ColumnScope.() -> Unit) = {
    Text(
        LocalTranslations.current.translate(an_2.a(9986), null),
        Modifier.padding(start = 15.dp),
        style = TextStyle(
            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            fontSize = FontSize.M.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = ProtonFontFamily
        )
    )
}

/*
 * Renders an intro screen where the user picks one of two offline mobile-key modes, and each row
 * passes its index to the view model's selectMode. A header shows a title and an instruction line.
 * Both the header's click and the system back gesture only set a local flag, which opens a cancel
 * dialog instead of leaving at once. Confirming the dialog navigates back through the view model's
 * navigation actions, and dismissing it clears the flag. The flag lives in remembered composition
 * state, so it survives recomposition but resets when the screen leaves composition.
 */
@Composable
internal fun GenerateOfflineMobileKeyIntroScreen(vm: GenerateOfflineMobileKeyViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .background(Palette.Colors.ScreenBackground.composeColor())
            .semantics {
                contentDescription = an_2.a(3751)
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
                    color = Palette.Colors.HeaderBackground.composeColor(),
                    shape = RectangleShape
                )
        ) {
            // The header click only asks for confirmation and does not navigate by itself.
            HeaderTitle(
                title = LocalTranslations.current.translate(an_2.a(19556), null),
                onBackClick = @NoCoverageGenerated {
                    showConfirmDialog.value = true
                })

            Text(
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 30.dp),

                text = LocalTranslations.current.translate(an_2.a(19557), null),
                style = TextStyle(
                    color = Palette.Colors.TitleText.composeColor(),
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
                        contentDescription = an_2.a(38467)
                    },
                onClick = { vm.selectMode(0) }
            ) {
                Text(text = stringResource(id = R.string.offline_hardware_mobile_key))
                Text(text = stringResource(id = R.string.offline_hardware_key_instructions))
            }

            // This row passes mode 1, the software key option.
            SelectItem(
                modifier = Modifier.semantics {
                    contentDescription = an_2.a(38294)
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
                    contentDescription = an_2.a(20249)
                },
                continueAction = @NoCoverageGenerated { vm.navigationActions.value.popBackStack() },
                dismissAction = @NoCoverageGenerated { showConfirmDialog.value = false }
            )
        }

        // While this screen is composed, the system back press is intercepted and routed to the
        // same confirmation dialog as the header, instead of popping the screen at once.
        BackHandler {
            showConfirmDialog.value = true
        }
    }
}
