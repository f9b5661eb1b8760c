/*
 * Builds a language picker. The permitted countries from the config service are matched against
 * the EN, ZH_HK and ZH_CN language names, and each match becomes an entity with a translated title
 * and description. Each entity is shown as a full-width button in a lazy list. Tapping a button
 * asks the language manager to change language, and both callbacks it receives invalidate this
 * composable's recompose scope and ask the login view model to navigate by the LanguageSelector
 * route.
 */
package com.sc.feature_authentication.ui.languageSelector

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.insets.statusBarsPadding
import com.sc.core_authentication.util.LanguageManager
import com.sc.core_config.LocalTranslations
import com.sc.core_starter.i18n.Language
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.Routes
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonComposeTheme
import settings.language.LanguageSelectorEntity
import app.localization.AppConfig2
import app.theme.ThemeColor
import app.theme3.Typography
import strings.StringDecryptor
import org.koin.androidx.compose.get

/**
 * Renders one selectable row: a flat button holding a title with a trailing arrow, an optional
 * muted description below it, and a divider under the whole button. onClick is passed straight to
 * the Button.
 */
@Composable
fun LanguageSelectButton(
    text: String,
    description: String,
    navController: NavController,
    loginViewModel: LoginViewModel,
    onClick: () -> Unit,
) {
    Column {
        // The zero corner radius, transparent border and zero content padding let the button blend
        // into the black list background, so the rows read as a plain list separated only by
        // dividers.
        Button(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(0.dp),
            border = BorderStroke(0.dp, Color.Transparent),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ThemeColor.ResourceColor.BlackRes.composeColor(),
                contentColor = ThemeColor.ResourceColor.WhiteRes.composeColor()
            ),
            contentPadding = PaddingValues(0.dp),
            onClick = onClick,

            ) {
            Column(
                modifier = Modifier.padding(vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // SpaceBetween pushes the title to the start of the full-width row and the arrow
                // icon to the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = text,
                        style = Typography.sectionTitle.copy(
                            color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor()
                        ),
                    )

                    ProtonIcon(ProtonIcons.ArrowRightCopy)
                }

                // An empty description drops the second line entirely instead of leaving a 5 dp
                // gap with blank text.
                if (description.isNotEmpty()) {
                    Text(
                        modifier = Modifier.padding(start = 0.dp, top = 5.dp),
                        text = description,
                        style = Typography.bodyMediumMuted.copy(
                            color = ThemeColor.ResourceColor.GreyTextRes.composeColor()
                        )
                    )
                }

            }

        }

        // The divider sits outside the Button, so it is not part of the clickable area.
        Divider(color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor())
    }

}

/**
 * languageManager and configService default to Koin lookups, so callers normally pass only the
 * navigation controller and the view model.
 */
@Composable
fun LanguageSelectorScreen(
    navController: NavController,
    loginViewModel: LoginViewModel,
    languageManager: LanguageManager = get(),
    configService: AppConfig2 = get()
) {
    // Captured here so the language-change callbacks can force this screen to run again and
    // resolve its texts in the new language.
    val recomposeScope = currentRecomposeScope
    // The list is rebuilt on every composition and keeps the order of getPermittedCountries, so
    // ["zh_cn","en"] yields a ZH_CN row first and then an EN row.
    val entities = mutableListOf<LanguageSelectorEntity>()
    // Each country is uppercased before being compared with the enum names, so "zh_hk" matches
    // ZH_HK. Any other value adds no row, and a repeated country adds a repeated row.
    configService.permittedCountries.forEach { country ->
        val key = country.uppercase()
        if (key == Language.EN.name)  entities.add(
            LanguageSelectorEntity(
                language = Language.EN,
                title = LocalTranslations.current.resolve(StringDecryptor.decrypt(2238), null),
                description = LocalTranslations.current.resolve(StringDecryptor.decrypt(2239), null)
            )
        )
        else if (key == Language.ZH_HK.name)  entities.add(
            LanguageSelectorEntity(
                language = Language.ZH_HK,
                title = LocalTranslations.current.resolve(StringDecryptor.decrypt(2240), null),
                description = LocalTranslations.current.resolve(StringDecryptor.decrypt(2241), null)
            )
        )
        else if (key == Language.ZH_CN.name)  entities.add(
            LanguageSelectorEntity(
                language = Language.ZH_CN,
                title = LocalTranslations.current.resolve(StringDecryptor.decrypt(2242), null),
                description = LocalTranslations.current.resolve(StringDecryptor.decrypt(2243), null)
            )
        )
    }
    // The black background is set both on the Scaffold modifier and as its backgroundColor, and
    // the 30 dp horizontal padding insets every row, including the dividers.
    ProtonComposeTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize()
                .statusBarsPadding()
                .background(ThemeColor.ResourceColor.BlackRes.composeColor())
                .padding(horizontal = 30.dp),
            topBar = {},
            backgroundColor = ThemeColor.ResourceColor.BlackRes.composeColor(),
        ) { paddingValues ->

            LazyColumn(
                modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()).fillMaxSize()
            ) {

                // This leading divider draws the top edge of the first row, since each row
                // supplies only its own bottom divider.
                item {
                    Divider()
                }

                // Each entity gets its own lazy item. An empty list leaves only the top divider on
                // screen.
                entities.forEach { entity ->
                    item {
                        LanguageSelectButton(
                            text = entity.title,
                            description = entity.description,
                            navController,
                            loginViewModel,
                            onClick = {
                                languageManager.changeLanguage(
                                    entity.language,
                                    {
                                        // Invalidation comes before navigation so this screen
                                        // recomposes and re-resolves its titles in the newly
                                        // chosen language.
                                        recomposeScope.invalidate()
                                        loginViewModel.navigateByRoute(
                                            navController,
                                            Routes.LanguageSelector
                                        )
                                    },
                                    {
                                        // This callback repeats the other one exactly, so the
                                        // screen recomposes and navigates the same way whichever
                                        // callback changeLanguage runs.
                                        recomposeScope.invalidate()
                                        loginViewModel.navigateByRoute(
                                            navController,
                                            Routes.LanguageSelector
                                        )
                                    }
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
