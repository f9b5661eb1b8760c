/*
 * Builds the timeline app bar in Compose and hosts it in a ComposeView. TimelineAppBar turns its
 * flags into nullable help and logout click handlers and a right-side chat and bell group, puts
 * them in a TimelineAppBarConfig and passes that to AppBar. The handlers send the module
 * name and an action type to the current state's onActionClick. setupToolbar draws the bar from a
 * TimelineAppBarViewModel's state, so changes to that state recompose the bar.
 */
@file:JvmName("TimelineAppBarKt")

package com.sc.feature_smartappbar.ui.appbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import android.view.View
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.ActionIconType
import com.sc.feature_smartappbar.ui.AppBarChatActionGroup
import com.sc.feature_smartappbar.ui.AppBarActionViewModel
import com.sc.feature_smartappbar.ui.AppBarActionBaseViewModel2
import com.sc.feature_smartappbar.ui.state.AppBarActionState
import com.sc.ui.proton.topbar.DefaultAppBarHeight
import com.sc.ui_components.common_header.AppBar
import com.sc.ui_components.common_header.config.LogoutButtonStyle
import com.sc.ui_components.common_header.config.TimelineAppBarConfig
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor
import app.appbar.ComposableAppBarElement
import app.appbar.ComposableContentHolder
import org.koin.androidx.compose.getViewModel

/**
 * Unless appBarActionState is passed, its default casts viewModel to AppBarActionViewModel, so
 * viewModel must then be that type and not null.
 */
@Composable
fun TimelineAppBar(
    backgroundColor: Color,
    modifier: Modifier? = Modifier,
    iconColor: ThemeColor? = ThemeColor.ResourceColor.BlackRes,
    moduleName: ModuleName,
    isQuestionEnable: Boolean = false,
    isBellEnable: Boolean = true,
    isChatSmileyEnabled: Boolean = true,
    isLogoutEnabled:Boolean = false,
    logoutButtonStyle: LogoutButtonStyle? = LogoutButtonStyle.DEFAULT,
    appBarHeight: Float = DefaultAppBarHeight.value,
    viewModel: AppBarActionBaseViewModel2? = getViewModel(),
    appBarActionState: State<AppBarActionState> = (viewModel as AppBarActionViewModel).uiState.collectAsState()
) {
    // The handler reads appBarActionState.value when clicked, not when composed, so it uses the
    // latest onActionClick; when help is disabled it is null and the config gets no help action.
    val helpAction = if (isQuestionEnable) {
        { appBarActionState.value.onActionClick.invoke(moduleName, ActionIconType.QUESTION) }
    } else null

    val rightIconContent = ComposableAppBarElement(
        element = ComposableContentHolder {
            AppBarChatActionGroup(
                moduleName = moduleName,
                modifier = modifier ?: Modifier,
                iconColor = iconColor ?: ThemeColor.ResourceColor.BlackRes,
                isBellEnable = isBellEnable,
                isChatSmileyEnabled = isChatSmileyEnabled
            )
        },
        enabled = true
    )

    // Same pattern as help: null unless logout is enabled, and it sends ActionIconType.LOGOUT.
    val logoutAction = if (isLogoutEnabled) {
        {
            appBarActionState.value.onActionClick.invoke(moduleName, ActionIconType.LOGOUT)
        }
    } else null


    val appBarConfig = TimelineAppBarConfig(
        helpAction = helpAction,
        rightIconContent,
        logoutAction = logoutAction,
        logoutStyle = logoutButtonStyle ?: LogoutButtonStyle.DEFAULT,

        )

    AppBar(
        modifier = modifier ?: Modifier,
        appBarConfig = appBarConfig,
        backgroundColor = backgroundColor,
        iconColor = iconColor ?: ThemeColor.ResourceColor.BlackRes,
        appBarHeight = appBarHeight
    )
}

fun setupToolbar(
    view: ComposeView,
    model: TimelineAppBarViewModel
) {
    // Replaces the view model's white starting icon color with black before the content is set;
    // calling refresh later turns it back to white.
    model.iconColor.value = ThemeColor.ResourceColor.BlackRes
    view.visibility = View.VISIBLE

    view.setContent {
        var colorValue = model.backgroundColor.value
        TimelineAppBar(
            backgroundColor = colorValue,
            iconColor = model.iconColor.value,
            moduleName = ModuleName.ESTATEMENT,
        )
    }
}
