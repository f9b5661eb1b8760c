/*
 * Draws the app bar's bell and chat-smiley actions in Compose, each as an icon with an optional
 * badge dot and, for chat, a popup label shown for a limited time. AppBarChatActionGroup attaches
 * a lifecycle observer for the screen and places one AppBarAction for each enabled type.
 * AppBarAction reads the view model's state flow and passes a plain AppBarActionState snapshot to
 * AppBarActionContent. That content picks a static icon or a Lottie animation and overlays the dot
 * when the state shows pending items. On click it records an analytics operation before calling
 * state.onActionClick.
 */
package com.sc.feature_smartappbar.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.PopupProperties
import com.airbnb.lottie.LottieAnimationView
import com.sc.core_model.entities.hasUnreadMyRMOrC2CMessage
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.dropmenu.chatSmileyDropdownMenu
import com.sc.feature_smartappbar.ui.state.AppBarActionState
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_resources.R
import app.localization.AppConfig2
import dimens.ProtonDimens
import eqwhbtf.an_2
import kotlinx.coroutines.delay
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import app.theme.ThemeColor
import unnamed.OperationAnalyticsID
import unnamed.trackOperation

//region value
val ActionEndPadding = 15.dp
/**
 * Used both as the dot canvas size and as its offset, so the dot is pushed one full dot width
 * right and one up.
 */
val RedDotSize = 9.dp
//endregion

//region composable
@Composable
fun AppBarAction(
    modifier: Modifier = Modifier,
    type: ActionIconType = ActionIconType.BELL,
    iconColor: ThemeColor = ThemeColor.ResourceColor.BlackRes,
    moduleName: ModuleName,
    viewModel: AppBarActionBaseViewModel2 = koinViewModel(),
    appBarActionState: State<AppBarActionState> = (viewModel as AppBarActionViewModel).uiState.collectAsState()
) {
    // Reading value here makes the action recompose on every state emission. The default state
    // casts viewModel to AppBarActionViewModel, so any other AppBarActionBaseViewModel2 needs an
    // explicit appBarActionState.
    AppBarActionContent(modifier, type, iconColor, moduleName, appBarActionState.value)
}

/**
 * Works only from the passed state snapshot and never touches a view model.
 */
@Composable
fun AppBarActionContent(
    modifier: Modifier = Modifier,
    type: ActionIconType = ActionIconType.BELL,
    iconColor: ThemeColor = ThemeColor.ResourceColor.BlackRes,
    moduleName: ModuleName,
    state: AppBarActionState
) {
    // This one lambda serves both the icon's click and the popup label's click, so both record the
    // same analytics and reach onActionClick.
    val navigation: () -> Unit = {
        when (type.name) {
            // Compares the enum's name against resolved strings, so a type that matches neither
            // string only skips tracking and still navigates.
            an_2.a(27054) -> OperationAnalyticsID.NotificationsCTA.trackOperation(LinkedHashMap())

            an_2.a(27055) -> OperationAnalyticsID.MessagingCTA.trackOperation(LinkedHashMap())
            else -> {}
        }
        state.onActionClick(moduleName, type)
    }
    // This creates the relative layout to show red dot if there is notification
    Box(
        modifier = Modifier
            .padding(end = ActionEndPadding)
            .clickable(onClick = navigation)
            .padding(4.dp)
            .size(ProtonDimens.topBarIconSize)
            .then(modifier)
            .testTag(an_2.a(29682)),
        contentAlignment = Alignment.Center
    ) {
        // The icon is drawn first, and the dot and label are then layered over it in the centred
        // Box.
        AppbarActionIconContent(type, state, iconColor)
        when (type) {
            // The bell dot uses the brand green instead of the default red and appears for any
            // positive badgeCount.
            ActionIconType.BELL -> {
                if (state.badgeCount > 0) {
                    AppBarActionRedDotView(solidColor = ThemeColor.ResourceColor.DigitalBrandGreenRes.composeColor())
                }
            }

            ActionIconType.CHAT_SMILEY -> {
                // The chat action shows the default red dot and the popup label only while an
                // unread message is reported, so the label leaves composition once that flag
                // clears.
                if (state.unreadCountEntity.hasUnreadMyRMOrC2CMessage()) {
                    AppBarActionRedDotView()
                    AppBarActionPopLabelContent(state, navigation)
                }
            }

            else -> {}
        }
    }
}

@Composable
fun AppbarActionIconContent(
    type: ActionIconType = ActionIconType.BELL,
    state: AppBarActionState,
    iconColor: ThemeColor
) {
    when (type) {
        ActionIconType.BELL -> {
            // The JSON checked for emptiness depends on the colour: BlackRes checks darkAnimation
            // and any other colour checks lightAnimation. For example, badgeCount 2 with WhiteRes
            // and an empty lightAnimation falls back to the static bell.
            if (state.badgeCount > 0 && (if (iconColor == ThemeColor.ResourceColor.BlackRes) state.uiState.darkAnimation else state.uiState.lightAnimation).isNotEmpty()) {
                AppBarActionIconAnimationContent(
                    state,
                    iconColor,
                    cacheKey = null,
                    type = type
                )
            } else {
                ProtonIcon(
                    icon = ProtonIcons.Bell, modifier = Modifier.testTag(an_2.a(29695)),
                    color = iconColor
                )
            }
        }

        ActionIconType.CHAT_SMILEY -> ProtonIcon(
            icon = ProtonIcons.Chatsmiley, modifier = Modifier.testTag(an_2.a(29692)),
            color = iconColor
        )

        else -> {}
    }
}

@Composable
fun AppBarActionIconAnimationContent(
    state: AppBarActionState,
    iconColor: ThemeColor, cacheKey: String? = an_2.a(29684),
    type: ActionIconType
) {
    // factory creates the view once per composition slot, while update runs again whenever the
    // parameters change, reloading the animation and restarting playback.
    AndroidView(
        factory = { context ->
            LottieAnimationView(context).apply {
                setFailureListener(LottieFailureListener())
            }
        },
        update = { lottie ->
            when (type) {
                ActionIconType.BELL -> {
                    // Only WhiteRes gets the white raw resource; BlackRes and every other colour
                    // use the default bell animation.
                    if (iconColor == ThemeColor.ResourceColor.WhiteRes) {
                        lottie.setAnimation(R.raw.notification_bell_white)
                    } else lottie.setAnimation(R.raw.notification_bell)
                }

                ActionIconType.CHAT_SMILEY -> {
                    if (iconColor == ThemeColor.ResourceColor.BlackRes) {
                        // With a null cacheKey, as passed for the bell, Lottie does not cache the
                        // parsed JSON; a non-null key lets identical keys reuse a parsed
                        // composition.
                        lottie.setAnimationFromJson(
                            state.uiState.darkAnimation,
                            cacheKey
                        )
                    } else lottie.setAnimationFromJson(
                        state.uiState.lightAnimation,
                        cacheKey
                    )
                }

                else -> {}
            }
            lottie.playAnimation()
        }, modifier = Modifier
            .size(ProtonDimens.topBarIconSize)
            .testTag(an_2.a(29685))
    )
}

/**
 * Composable function to display a Pop Action Content.
 *
 * Shows a dropdown label while there are unread messages and hides it again after a delay.
 * Clicking the label calls [onNavigate].
 *
 *  @param state App Bar Action State
 *  @param onNavigate Called when the label is clicked
 */
@Composable
fun AppBarActionPopLabelContent(
    state: AppBarActionState,
    onNavigate: () -> Unit
) {
    // Keyed on state, so each new state object resets the flag from its current unread value.
    val expanded = remember(state) {
        mutableStateOf(
            state.unreadCountEntity.hasUnreadMyRMOrC2CMessage()
        )
    }
    // Launch an effect to hide the panel after 3.6 seconds
    LaunchedEffect(expanded) {
        // Because the effect is keyed on the MutableState object that is recreated per state, each
        // new state restarts the full delay.
        delay(3600L)
        expanded.value = false
    }

    // The menu content is an empty 100×24 dp button, so clicking the label follows the same
    // navigation as clicking the icon.
    chatSmileyDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { },
        properties = PopupProperties(focusable = false),
        content = {
            IconButton(onClick = onNavigate, modifier = Modifier
                .width(100.dp)
                .height(24.dp)) {

            }
        }
    )
}

@Composable
fun AppBarActionRedDotView(
    edgeColor: Color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
    solidColor: Color = ThemeColor.Global.Red.composeColor()
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 3.dp, end = 8.dp)
            .testTag(an_2.a(29687))
    ) {
        val animationScale = remember { Animatable(0f) }
        LaunchedEffect(animationScale) {
            animationScale.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 300,
                )
            )
        }
        Canvas(
            modifier = Modifier
                .size(RedDotSize)
                .offset(RedDotSize, -RedDotSize)
        ) {
            // The white circle has radius width/2.1, about 4.3 dp for a 9 dp canvas, and the red
            // circle has radius width/3, 3 dp. This leaves a ring of roughly 1.3 dp. Both circles
            // are centred on the canvas's bottom edge, so half of each is drawn below the canvas
            // bounds.
            this.drawCircle(
                color = edgeColor,
                radius = this.size.width / 2.1f,
                center = Offset(this.size.width / 2, this.size.height)
            )
            this.drawCircle(
                color = solidColor,
                radius = this.size.width / 3,
                center = Offset(this.size.width / 2, this.size.height)
            )
        }
    }
}

@Composable
fun AppBarChatActionGroup(
    moduleName: ModuleName,
    modifier: Modifier = Modifier,
    iconColor: ThemeColor = ThemeColor.ResourceColor.BlackRes,
    isBellEnable: Boolean = true,
    isChatSmileyEnabled: Boolean = true,
    viewModel: AppBarActionBaseViewModel2 = koinViewModel(),
    configService: AppConfig2 = get()
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner detaches the old observer and attaches a fresh one. A
    // lifecycle that is already resumed replays ON_CREATE and ON_RESUME to the newly added
    // observer.
    DisposableEffect(lifecycleOwner) {
        val observer = ChatActionLifecycleObserver(
            configService,
            viewModel
        )
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
    // The group's viewModel is used only by the observer; each AppBarAction resolves its own
    // viewModel through its default parameter.
    if (isBellEnable) {
        AppBarAction(
            modifier
                .testTag(an_2.a(29690)), ActionIconType.BELL, iconColor, moduleName
        )
    }
    if (isChatSmileyEnabled) {
        AppBarAction(
            modifier
                .testTag(an_2.a(29691)), ActionIconType.CHAT_SMILEY, iconColor, moduleName
        )
    }
}
//endregion
