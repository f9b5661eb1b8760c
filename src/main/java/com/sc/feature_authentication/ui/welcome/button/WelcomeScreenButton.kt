/*
 * Composables for the welcome screen's action buttons: login, signup, register and a language
 * picker. Each button is a thin wrapper over a Proton button that adds a fixed test tag through
 * semantics on the caller's modifier. Three layout functions arrange these buttons in different
 * combinations and pass the caller's click callbacks straight through, keeping no state of their
 * own. Labels come either from string holders or from LocalTranslations.current, so they follow
 * whatever translations the composition supplies.
 */
package com.sc.feature_authentication.ui.welcome.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.core_logger.Logger
import com.sc.core_starter.i18n.Language
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.button.ProtonOutlineButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.link.ProtonLink
import app.icons2.IconSizes
import eqwhbtf.an_2
import app.localization.SignupStrings
import app.localization.WelcomeStrings
import app.theme.ThemeColor

@Composable
fun LoginButton(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit,
    text: String,
) {
    // The test tag is chained after the caller's modifier, so the caller's size, weight and
    // padding apply first.
    ProtonButton(
        onClick = onLoginClick,
        modifier = modifier.semantics { testTag = an_2.a(23503) },
    ) {
        Text(text)
    }
}

@Composable
fun RegisterButton(
    modifier: Modifier = Modifier,
    onRegisterClick: () -> Unit,
    text: String,
) {
    // Unlike LoginButton, this outline button is given an explicit white background.
    ProtonOutlineButton(
        onClick = onRegisterClick,
        modifier = modifier.semantics { testTag = an_2.a(45701) },
        backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
        contentPadding = PaddingValues(0.dp),
    ) {
        // maxLines = 1 stops a long registration label from wrapping, so the button keeps a
        // single-line height.
        Text(text = text, maxLines = 1)
    }
}

@Composable
fun SignupButton(
    modifier: Modifier = Modifier,
    onSignupClick: () -> Unit,
    text: String,
) {
    ProtonOutlineButton(
        onClick = onSignupClick,
        modifier = modifier.semantics { testTag = an_2.a(22172) },
        backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(text)
    }
}

@Composable
fun TranslationsButton(
    currentLanguage: String,
    modifier: Modifier,
    onTranslationsClick: () -> Unit,
) {
    // This sits in the composable body, so it logs again on every recomposition of the button, not
    // just once.
    Logger.debug(an_2.a(17849) + currentLanguage.uppercase())
    ProtonButton(
        modifier = modifier.semantics { testTag = an_2.a(18483) },
        border = BorderStroke(width = 1.dp, ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor()),
        textColor = ThemeColor.ResourceColor.BlackRes.composeColor(),
        onClick = onTranslationsClick,
    ) {
        // A globe icon and a caret flank the language label, and both are tinted white.
        ProtonIcon(
            icon = ProtonIcons.Globe,
            color = ThemeColor.ResourceColor.WhiteRes,
            size = IconSizes.small,
        )
        Text(
            modifier = Modifier.padding(horizontal = 5.dp, vertical = 0.dp),
            text = when (currentLanguage.uppercase()) {
                // The code is uppercased before it is matched against the Language enum names, so
                // "zh_cn" becomes "ZH_CN" and takes the ZH_CN branch. Any code that is not listed,
                // such as "FR", falls to the fixed else string, which is not translated.
                Language.EN.name -> LocalTranslations.current.resolve(an_2.a(18596), null)
                Language.ZH_HK.name -> LocalTranslations.current.resolve(an_2.a(18597), null)
                Language.ZH_CN.name -> LocalTranslations.current.resolve(an_2.a(18598), null)
                else -> an_2.a(18599)
            },
        )
        ProtonIcon(
            icon = ProtonIcons.CaretDown,
            color = ThemeColor.ResourceColor.WhiteRes,
            size = IconSizes.small,
        )
    }
}

/**
 * This function has no layout container of its own, so the three buttons are placed by the
 * caller's layout. The bottom paddings of 10 dp and 20 dp space them when the caller stacks them
 * vertically.
 */
@Composable
fun WelcomeAppInProgress(
    onRegisterClick: () -> Unit,
    onSignupClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    LoginButton(
        modifier = Modifier
            .padding(
                bottom = 10.dp,
            )
            .fillMaxWidth(),
        text = WelcomeStrings.loginButton(),
        onLoginClick = onLoginClick,
    )
    SignupButton(
        modifier = Modifier
            .padding(
                bottom = 20.dp,
            )
            .fillMaxWidth(),
        text = LocalTranslations.current.resolve(an_2.a(17853), null),
        onSignupClick = onSignupClick,
    )
    RegisterButton(
        modifier = Modifier
            .fillMaxWidth(),
        text = SignupStrings.mobileViewText(),
        onRegisterClick = onRegisterClick,
    )
}

/**
 * The ColumnScope receiver is needed for align(CenterHorizontally) on the link at the end.
 */
@Composable
fun ColumnScope.WelcomeNewUser(
    onRegisterClick: () -> Unit,
    onSignupClick: () -> Unit,
    onLoginClick: () -> Unit,
    onResumeFromAnotherDevice: () -> Unit,
) {
    // Login and signup each get weight 1f, so each takes half of the row. The 5 dp end and start
    // paddings leave a 10 dp gap between them.
    Row(
        modifier = Modifier
            .semantics { testTag = an_2.a(27792) },
    ) {
        LoginButton(
            modifier = Modifier
                .weight(1f)
                .padding(end = 5.dp, bottom = 20.dp),
            text = WelcomeStrings.loginButton(),
            onLoginClick = onLoginClick,
        )
        SignupButton(
            modifier = Modifier
                .weight(1f)
                .padding(start = 5.dp, bottom = 20.dp),
            text = LocalTranslations.current.resolve(an_2.a(17859), null),
            onSignupClick = onSignupClick,
        )
    }
    RegisterButton(
        modifier = Modifier
            .fillMaxWidth(),
        text = SignupStrings.mobileViewText(),
        onRegisterClick = onRegisterClick,
    )
    // The link is centred under the register button and calls onResumeFromAnotherDevice when it is
    // clicked.
    ProtonLink(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .semantics { testTag = an_2.a(27775) },
        text = LocalTranslations.current.resolve(an_2.a(17860), null),
        style = MaterialTheme.typography.caption,
        onClick = { onResumeFromAnotherDevice() }
    )
}

@Composable
fun WelcomeNoSignUp(
    onRegisterClick: () -> Unit,
    onLoginClick: () -> Unit,
    onTranslationsClick: () -> Unit,
    isMultiLanguageEnabled: Boolean,
    currentLanguage: String,
) {
    // With both buttons present, the 0.7 and 0.3 weights split a 300 dp row into 210 dp for login
    // and 90 dp for the language button. When isMultiLanguageEnabled is false, login is the only
    // weighted child, so it takes the whole row.
    Row {
        LoginButton(
            modifier = Modifier
                .weight(0.7f)
                .wrapContentWidth()
                .semantics { testTag = an_2.a(24487) }
                .padding(
                    bottom = 20.dp,
                )
                .fillMaxWidth(),
            text = WelcomeStrings.loginButton(),
            onLoginClick = onLoginClick,
        )
        // The flag only decides whether the language button is composed at all, and
        // currentLanguage is ignored when the flag is false.
        if (isMultiLanguageEnabled) {
            TranslationsButton(
                currentLanguage = currentLanguage,
                modifier = Modifier
                    .padding(start = 10.dp, bottom = 20.dp)
                    .weight(0.3f)
                    .wrapContentWidth()
                    .semantics { testTag = an_2.a(24372) },
                onTranslationsClick = onTranslationsClick,
            )
        }
    }
    // The register button is alone in its own row, so weight 1f gives it the full width minus its
    // 5 dp end padding.
    Row {
        RegisterButton(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(
                    end = 5.dp,
                ),
            text = SignupStrings.mobileViewText(),
            onRegisterClick = onRegisterClick,
        )
    }
}
