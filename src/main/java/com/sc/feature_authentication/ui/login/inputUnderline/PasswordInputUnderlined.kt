/*
 * Renders the login password field as an underlined input whose text-selection toolbar is replaced
 * by NoOpTextToolbar for everything composed inside it. Each edit goes straight to
 * onPasswordValueChange, so the caller owns the value and must pass the new value back in as
 * password. One flag, isScreenClickEventLocked, disables both the input and the reset-password
 * link. When loginScreenTheme is omitted, it is fetched from Koin's GlobalContext, so Koin must be
 * started before this composes.
 */
package com.sc.feature_authentication.ui.login.inputUnderline

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.input.ProtonInputType
import com.sc.ui.proton.link.ProtonLink
import androidx.compose.material.ButtonDefaults
import app.config4.DefaultConfig
import app.theme3.Typography
import eqwhbtf.an_2
import org.koin.core.context.GlobalContext
import app.theme.ThemeColor
import ui.toolbar.NoOpTextToolbar

@Composable
internal fun PasswordInputUnderlined(
    password: String,
    focusRequester: FocusRequester,
    isScreenClickEventLocked: Boolean,
    onPasswordValueChange: (String) -> Unit,
    onResetPasswordClick: () -> Unit,
    loginScreenTheme: DefaultConfig = remember { GlobalContext.get().get() },
) {
    // Remembered so the input keeps the same interaction source across recompositions; a fresh
    // instance each time would drop any press or focus state it tracks.
    val passWordInteractionSource = remember {
        MutableInteractionSource()
    }
    passWordInteractionSource.collectIsFocusedAsState()
    // Obtain current keyboard controller
    val keyboardController = LocalSoftwareKeyboardController.current

    // The override reaches only the descendants in this block, so other fields on the screen keep
    // their own toolbar.
    CompositionLocalProvider(LocalTextToolbar provides NoOpTextToolbar) {
        // Placeholder and link label are read from LocalTranslations during composition, so they
        // recompose when that local changes. The keyboard controller may be null, in which case
        // Done does nothing.
        TMXProtonInputUnderlined(
            value = password ?: an_2.a(46182),
            onValueChange = {
                onPasswordValueChange(it)
            },
            modifier = Modifier
                .focusRequester(focusRequester)
                .semantics(mergeDescendants = false) {
                    // With mergeDescendants set to false, this node's semantics stay separate from
                    // those of its children.
                    contentDescription = an_2.a(15853)
                },
            textFieldPadding = 15.dp.value,
            indicatorWidth = 1.dp.value,
            interactionSource = passWordInteractionSource,
            enabled = !isScreenClickEventLocked,
            label = LocalTranslations.current.resolve(
                an_2.a(46183), null
            ),
            trailing = {
                ProtonLink(
                    text = LocalTranslations.current.resolve(
                        an_2.a(15630), null
                    ),
                    style = Typography.bodyMedium,
                    enabled = !isScreenClickEventLocked,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = ThemeColor.ResourceColor.WhiteRes.composeColor()
                    ),
                    onClick = { onResetPasswordClick() },
                )
            },
            color = ThemeColor.ResourceColor.WhiteRes,
            type = ProtonInputType.PASSWORD,
            keyboardOptions = ProtonInputType.PASSWORD.keyboardOptions,
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            indicatorColors = listOf(
                ThemeColor.ResourceColor.BrandGreenRes.composeColor(),
                ThemeColor.ResourceColor.WhiteRes.composeColor()
            )
        )
    }
}
