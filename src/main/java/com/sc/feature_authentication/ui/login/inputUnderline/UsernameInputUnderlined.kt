/*
 * Builds the username part of the login screen. ValidateAndDisplayName picks one of two layouts: a
 * greeting for a saved user with a link to switch accounts, or an editable underlined username
 * field. Either layout can add an informational biometric label. Whenever isScreenClickEventLocked
 * is true, the link and the field are both disabled. User actions are passed back to the caller
 * through callbacks, so these composables keep no login state of their own.
 */
package com.sc.feature_authentication.ui.login.inputUnderline

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColor
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.link.ProtonLink
import app.icons2.IconSizes
import eqwhbtf.an_2
import org.koin.androidx.compose.get
import app.config4.DefaultConfig
import app.theme3.Typography

/**
 * Places an info icon and its translated notice in one vertically centred row; the notice wraps to
 * at most two lines.
 */
@Composable
fun BiometricRegistrationAfterLoginLabel() {
    Row (
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProtonIcon(
            icon = ProtonIcons.Info,
            color = ThemeColor.ResourceColor.WhiteRes,
            modifier = Modifier
                .padding(start = 15.dp, top = 12.dp, end = 14.dp, bottom = 12.dp),
            size = IconSizes.small
        )
        Text(
            text = LocalTranslations.current.get(an_2.a(29618), null),
            color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            maxLines = 2,
            style = Typography.labelSmall
        )
    }
}
/**
 * Lays out two full-width rows: a header text beside a link, then the saved name in large type
 * beneath them.
 */
@Composable
fun GreetingToSavedUser(
    savedName:String,
    isScreenClickEventLocked: Boolean,
    onClick:()->Unit,
){
    val localFocusManager = LocalFocusManager.current
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                text = LocalTranslations.current.get(an_2.a(29621), null), modifier = Modifier
                    .padding(start = 15.dp)
                    .weight(1f, fill = true)
                    .testTag(an_2.a(29622)),
                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                style = MaterialTheme.typography.h3.copy(fontSize = 20.sp)
            )

            // The link is disabled while the screen is locked. Clicking it first clears focus
            // without forcing it, so any focused element loses focus before the caller's onClick
            // runs.
            ProtonLink(
                modifier = Modifier
                    .wrapContentWidth()
                    .testTag(an_2.a(29623)),
                text = LocalTranslations.current.get(an_2.a(29624), null),
                enabled = !isScreenClickEventLocked,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                    disabledContentColor = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor()
                ),
                style = Typography.labelSmall,
                onClick = {
                    localFocusManager.clearFocus(force = false)
                    onClick()
                }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            // The weight lets the name take all the width left after padding; a long name wraps to
            // two lines and is then cut off with an ellipsis.
            Text(
                text = savedName,
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .weight(1f, fill = true),
                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h3.copy(fontSize = 32.sp)
            )
        }

    }
}

/**
 * Wraps TMXProtonInputUnderlined with this screen's colours, label and keyboard behaviour. A null
 * username is replaced with a fallback string, so the field always receives a non-null value. Each
 * edit is passed to onValueChange unchanged.
 */
@Composable
fun UsernameInputUnderlined(
    username:String?,
    isScreenClickEventLocked: Boolean,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    loginScreenTheme: DefaultConfig = get(),
){
    // Remembered so the same interaction source survives recomposition and stays connected to the
    // input field it is handed to.
    val interactionSource = remember { MutableInteractionSource() }
    interactionSource.collectIsFocusedAsState()

    // The field is enabled only while clicks are not locked. ImeAction.Next shows a Next key on
    // the keyboard, and pressing it triggers the onNext handler set just below.
    TMXProtonInputUnderlined(
        value =  username ?: an_2.a(29626) ,
        onValueChange = {
            onValueChange(it)
        },
        modifier = Modifier
            .semantics { contentDescription = an_2.a(27579) }
            .testTag(an_2.a(29627)),
        interactionSource = interactionSource,
        enabled = isScreenClickEventLocked.not(),
        label = LocalTranslations.current.get(an_2.a(29628), null),
        color = ThemeColor.ResourceColor.WhiteRes,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        // Moving on from the username hands focus to the given requester
        keyboardActions = KeyboardActions(onNext = { focusRequester.requestFocus() }),
        indicatorColors = listOf(
            ThemeColor.ResourceColor.BrandGreenRes.composeColor(),
            ThemeColor.ResourceColor.LoginBackgroundBlueRes.composeColor()
        ),

    )
}

/**
 * Example: isShowSavedNickname true and isLoginWithAnotherUsername false shows the greeting. If
 * isLoginWithAnotherUsername is true, the input field is shown even when a saved nickname exists.
 * Both callbacks are forwarded unchanged to the composable that is shown.
 */
@Composable
fun ValidateAndDisplayName(
    isShowSavedNickname:Boolean,
    isLoginWithAnotherUsername:Boolean,
    username:String?,
    focusRequester: FocusRequester,
    isRegisterBiometricAfterLogin:Boolean,
    savedName: String,
    isScreenClickEventLocked: Boolean,
    notYouClick:()->Unit,
    onValueChange: (String) -> Unit,
) {
    // A saved user is greeted by name; otherwise the username field is shown
    if (isShowSavedNickname && !isLoginWithAnotherUsername) {
        GreetingToSavedUser(
            savedName = savedName,
            isScreenClickEventLocked = isScreenClickEventLocked,
            onClick = notYouClick
        )

        // In the greeting layout, the biometric label sits below the greeting, separated by a 29
        // dp gap.
        if (isRegisterBiometricAfterLogin) {
            Spacer(modifier = Modifier.height(29.dp))
            BiometricRegistrationAfterLoginLabel()
        }
    } else {
        // In the input layout, the order is reversed: the biometric label comes above the field,
        // with a 20 dp gap before it.
        if (isRegisterBiometricAfterLogin) {
            BiometricRegistrationAfterLoginLabel()
            Spacer(modifier = Modifier.height(20.dp))
        }

        // Arguments are passed by position, so they must follow the parameter order of
        // UsernameInputUnderlined; loginScreenTheme keeps its default value.
        UsernameInputUnderlined(username, isScreenClickEventLocked, onValueChange, focusRequester)
    }
}
