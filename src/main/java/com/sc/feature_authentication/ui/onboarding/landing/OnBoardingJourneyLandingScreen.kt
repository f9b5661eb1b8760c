/*
 * Draws a fixed onboarding landing page that takes no parameters and keeps no state. An outer
 * column, inset by 40dp, holds a 246dp square logo centred horizontally, followed by two title
 * lines. Both lines are looked up in the translations supplied through LocalTranslations for the
 * current composition, so their wording follows that provider. The logo image comes from the
 * module's R drawables. The file also holds the pill-shaped language button and the bottom-sheet
 * language picker; both only render and forward clicks, so the caller owns the chosen language.
 */
package com.sc.feature_authentication.ui.onboarding.landing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.core_config.LocalTranslator
import com.sc.core_logger.Logger
import com.sc.core_starter.i18n.Language
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.NitroBottomSheetDialog
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography
import app.icons2.IconSizes
import java.util.Locale

@Composable
internal fun OnBoardingJourneyLandingScreen() {
    // The padding comes before background in the chain, so the colour fills only the inset area
    // and the outer 40dp band stays unpainted.
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(40.dp)
            .background(
                color = Color.Blue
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
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.pageTitle
        )
        Text(
            modifier = Modifier
                .padding(top = 15.dp),
            text = LocalTranslations.current.getTranslation(StringLookup.get(22290), null),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.pageTitle
        )
    }
}

/**
 * Shows the current language as a label between a globe icon and a caret and forwards taps to
 * onLanguagesButtonClick without changing any state itself. RoundedCornerShape(50) is a
 * percentage, so the corners stay a full pill at any button height.
 */
@Composable
fun LanguagesButton(
    modifier: Modifier = Modifier,
    currentLanguage: String,
    onLanguagesButtonClick: () -> Unit
){
    // Runs on every recomposition of the button, not only when the language changes.
    Logger.debug(StringLookup.get(31130) + currentLanguage)
    ProtonButton(
        onClick = { onLanguagesButtonClick() },
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = 10.dp,
            vertical = 5.5.dp
        ),
        backgroundColor = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
        border = BorderStroke(1.dp, ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()),
        buttonShape = RoundedCornerShape(50)
    ) {

        // Upper-casing with Locale.ROOT makes the match independent of the device locale, so
        // "zh_hk" matches the ZH_HK enum name. Only the case changes, so surrounding whitespace
        // makes every branch miss.
        val trimmedCurrentLanguage = currentLanguage.uppercase(Locale.ROOT)

        // Compared against Language enum names. The three known codes get translated labels, and
        // any other code falls to a fixed label that is not passed through translate.
        val languageText = when {
            trimmedCurrentLanguage == Language.EN.name -> LocalTranslator.current.resolve(StringLookup.get(28681))
            trimmedCurrentLanguage == Language.ZH_HK.name -> LocalTranslator.current.resolve(StringLookup.get(28682))
            trimmedCurrentLanguage == Language.ZH_CN.name -> LocalTranslator.current.resolve(StringLookup.get(28683))
            else -> StringLookup.get(28684)
        }

        ProtonIcon(
            icon = ProtonIcons.Globe,
            color = ThemeColor.ResourceColor.BrandBlueRes,
            size = 16.dp
        )

        Text(
            text = languageText,
            modifier = Modifier.padding(horizontal = 4.dp),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.bodyLarge
        )

        ProtonIcon(
            icon = ProtonIcons.CaretDown,
            color = ThemeColor.ResourceColor.BrandBlueRes,
            size = 16.dp
        )
    }
}

/**
 * Bottom-sheet picker offering English and ZH_HK only, although LanguagesButton can also label
 * ZH_CN. A tap passes the chosen Language to onLanguageClick.
 */
@Composable
fun PopupLanguageDialog(
    onDismissClick : () -> Unit,
    onLanguageClick : (Language) -> Unit
) {
    // Labels come from LocalTranslator with null arguments, and each is paired with the Language
    // it selects.
    val languageList: List<Pair<Language,String>> = listOf(
        Language.EN to LocalTranslator.current.getString(StringLookup.get(31149), null),
        Language.ZH_HK to LocalTranslator.current.getString(StringLookup.get(31150), null)
    )
    NitroBottomSheetDialog(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        onDismiss = { onDismissClick() },
        bottomButtonBar = { onOptionClick ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 20.dp)
            ) {
                // Each button first reports its language, then calls the option callback supplied
                // by the sheet's content lambda.
                languageList.forEach { language ->
                    ProtonButton(
                        onClick = {
                            onLanguageClick(language.first)
                            onOptionClick()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 40.dp, vertical = 10.dp)
                        ) {
                            ProtonIcon(
                                icon = ProtonIcons.TrustpointGreyblueRight,
                                modifier = Modifier.padding(end = 20.dp),
                                size = IconSizes.defaultSize
                            )
                            Text(
                                text = language.second,
                                color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                                style = Typography.bodyLarge
                            )
                        }
                    }
                }
            }
        }
    )
}
