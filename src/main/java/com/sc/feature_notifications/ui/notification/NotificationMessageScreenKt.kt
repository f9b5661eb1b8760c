/*
 * Builds the notification inbox screen in Compose, driven entirely by flows on
 * NotificationViewModel. NotificationMessageScreen registers a resume observer and renders
 * NotificationMessageItemView, which draws the category tabs, either the filter/edit bar or the
 * select-all/cancel bar, a Crossfade over the list state, the bottom button area and the delete
 * popup. Selection is held as isSelected flags inside the notifications flow, and multi-select
 * mode is the view model's Boolean selectionUpdating flag. Deletion is a round trip through toolbarState: the
 * delete button writes InsightsTab, PopupNotificationDialog shows a confirmation sheet for it, and
 * the view model's delete Success shows a toast once before Idle is written back. Date filtering goes
 * through isWithinDays, using the day count taken from the selected filter.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.sc.feature_notifications.ui.notification

import notifications.deeplink.ManageAlertsDeeplink
import android.annotation.SuppressLint
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.actionbutton.UIActionButtonBase
import app.analytics.MessagingHandler
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_model.manager.ChangeAlertSettingType
import com.sc.core_utils.LocaleConfig
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.button.ProtonTextButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.tab.TabGroup
import com.sc.ui.proton.tab.TabStyle
import com.sc.ui.proton.tile.cornerRadius
import com.sc.ui_components.bottom_container.UIBottomContainer
import com.sc.ui_components.bottom_container.UIButtonBar
import com.sc.ui_components.confirmationscreen.ButtonTypeStyle
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.item.NoDataView
import android.widget.Toast
import com.sc.ui_resources.R
import app.shell.DeepLinkHandler
import eqwhbtf.an_2
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.localization.CommonStrings
import app.localization.FormMultiChoiceStrings
import app.localization.SecureMessageLabels
import ui.notification.NotificationInsightState
import ui.notification.NotificationTab
import uistate.DeleteNotificationsState
import uistate.NotificationActionState
import org.koin.androidx.compose.get
import app.theme.ThemeColor
import app.theme3.Typography as ProtonTypography
import unnamed.trackAppsFlyerEvent
import unnamed.OperationAnalyticsID

/**
 * Shows the bottom area: the turn-on prompt when the inbox is off, otherwise the
 * multi-select actions or the insights / manage alerts buttons.
 */
@Composable
fun BottomButtonsArea(
    viewModel: NotificationViewModel,
    insightState: NotificationInsightState,
) {
    // The list state decides the whole area first. A disabled inbox shows only the turn-on prompt,
    // so neither the multi-select bar nor the manage alerts button can appear while it is
    // disabled.
    val notificationState by viewModel.notificationsFlow.collectAsStateWithLifecycle()
    if (notificationState is NotificationListState.NotificationListEnd) {
        NeedTurnOnInboxBottomArea(viewModel)
    } else {
        // selectionUpdating is read as a Boolean here. True means multi-select mode, in which
        // the mark-as-read/delete bar replaces the manage alerts button.
        val isMultiSelectMode by viewModel.selectionUpdating.collectAsStateWithLifecycle()
        if (isMultiSelectMode) {
            MarkAsReadAndDeleteArea(viewModel)
        } else {
            InsightsAndManageAlertsArea(viewModel, insightState)
        }
    }
}

@Composable
fun InsightsAndManageAlertsArea(
    viewModel: NotificationViewModel,
    insightState: NotificationInsightState,
) {
    // The full-size transparent box is aligned BottomStart, which puts the 85dp bar at the bottom
    // edge above the navigation bar inset. NotificationMessageItemView reserves 90dp of bottom
    // padding for this bar whenever shouldShowBottomButtons is true.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.BottomStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(85.dp)
                .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.color())
                .testTag(an_2.a(36864)),
        ) {
            // The click first records the analytics event. It then opens the manage-alerts
            // deeplink through the feature's navigation actions.
            ProtonButton(
                onClick = {
                    trackAppsFlyerEvent(OperationAnalyticsID.AppsFlyerSettingsNotifications)
                    viewModel.navigationActions.goToManageAlerts()
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 14.dp, vertical = 20.dp)
                    .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                content = {
                    Text(text = "Manage alerts")
                },
            )
        }
    }
}

@Composable
fun MarkAsReadAndDeleteArea(viewModel: NotificationViewModel) {
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.BottomStart,
    ) {
        // Recollecting the list here makes this area recompose whenever any item's isSelected or
        // isRead flag changes.
        val notifications = viewModel.notifications.collectAsStateWithLifecycle()
        // A fresh MutableStateFlow is created on every recomposition, so its value is always
        // recomputed from the latest list. For example, three items with a single selected item
        // that is already read enable Delete but leave Mark as read disabled.
        val isAnyNotificationSelected =
            MutableStateFlow(notifications.value.any { it.isSelected }).collectAsStateWithLifecycle()
        val isAnyUnreadNotificationSelected =
            MutableStateFlow(notifications.value.any { it.isSelected && !it.isRead() }).collectAsStateWithLifecycle()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(85.dp)
                .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.color())
                .testTag(an_2.a(36868)),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 14.dp, top = 20.dp, bottom = 20.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Mark as read is enabled only when at least one selected item is still unread.
                // The same flag also picks the label color, because the custom Text sets its own
                // color instead of following the button's enabled state.
                ProtonTextButton(
                    onClick = {
                        viewModel.markNotificationAsRead(null)
                    },
                    modifier = Modifier.testTag(an_2.a(36869)),
                    enabled = isAnyUnreadNotificationSelected.value,
                ) {
                    val text = LocalTranslations.current.translate(an_2.a(34003), null)
                    val color = if (isAnyUnreadNotificationSelected.value) {
                        ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.color()
                    } else {
                        ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.color()
                    }
                    Text(
                        text = text,
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .testTag(an_2.a(34004)),
                        color = color,
                        style = ProtonTypography.button,
                    )
                }
            }

            // Delete does not delete anything directly. It sets toolbarState to InsightsTab, and
            // PopupNotificationDialog turns that into a confirmation sheet whose primary button
            // calls deleteNotifications. The button is enabled when at least one item is selected.
            ProtonButton(
                onClick = { viewModel.toolbarState.value = NotificationTab.InsightsTab },
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 20.dp, end = 14.dp, bottom = 20.dp),
                enabled = isAnyNotificationSelected.value,
                content = {
                    Text(text = CommonStrings.CommonButtons.deleteButton())
                },
            )
        }
    }
}

/**
 * Draws a rounded tile with a fixed "Unable to load messages" text, with a full-width Reload
 * button below it that invokes retry.
 */
@Composable
fun MessageErrorView(retry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
    ) {
        Surface(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 15.dp),
            shape = RoundedCornerShape(cornerRadius),
            color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.color(),
            elevation = 0.dp,
        ) {
            NoDataView(
                message = "Unable to load messages",
            )
        }
        Row(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProtonButton(
                onClick = retry,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                content = {
                    Text(text = "Reload")
                },
            )
        }
    }
}

@Composable
fun MessageItemView(
    viewModel: NotificationViewModel,
    minusDayNumber: String,
) {
    val notifications = viewModel.notifications.collectAsStateWithLifecycle()
    // The LazyListState comes from the view model's viewState, so the view model holds the scroll
    // position rather than this composable remembering it.
    val listState = viewModel.viewState.collectAsStateWithLifecycle().value.page.state
    val isMultiSelectMode = viewModel.selectionUpdating.collectAsStateWithLifecycle()
    // Both collaborators are resolved from Koin and passed down to every row.
    val deeplinkDispatcher: DeepLinkHandler = get()
    val adobeCampaignManager: MessagingHandler = get()
    LazyColumn(
        modifier = Modifier.padding(top = 10.dp),
        state = listState,
    ) {
        // The date filter runs inside the LazyColumn builder, so it is recomputed whenever the
        // notifications or minusDayNumber change. minusDayNumber must be a decimal integer string,
        // since toInt throws otherwise.
        val filteredItems = notifications.value.filter { isWithinDays(minusDayNumber.toInt(), it) }
        // Keying rows by id lets Compose keep each row's state across reorders and deletions. Ids
        // must be unique within the filtered list, because LazyColumn rejects duplicate keys.
        items(filteredItems, key = MessageItemIdMapper) { notification ->
            NotificationItemView(
                notification = notification,
                viewModel = viewModel,
                isMultiSelectMode = isMultiSelectMode.value,
                adobeCampaignManager = adobeCampaignManager,
                deeplinkDispatcher = deeplinkDispatcher,
            )
        }
    }
}

@Composable
fun MessageLoadingView() {
    // The loading state shows a single shimmer placeholder row rather than a full list of them.
    LazyColumn(
        modifier = Modifier.padding(top = 10.dp)
    ) {
        item {
            RowItemShimmerEffect()
        }
    }
}

@Composable
fun NeedTurnOnInboxBottomArea(viewModel: NotificationViewModel) {
    // Shows one primary button. Its onClick ignores the button index, because the list built below
    // always holds exactly that one button.
    Box(
        modifier = Modifier.background(Color.Transparent, RectangleShape),
        contentAlignment = Alignment.BottomStart,
    ) {
        UIBottomContainer(
            layout = UIButtonBar.UIButtonLayout.HWeighted,
            buttons = buildList {
                // translate runs inside buildList, which is valid because buildList executes its
                // lambda immediately during this composition.
                val text = LocalTranslations.current.translate(an_2.a(36878), null)
                add(UIActionButtonBase(an_2.a(36879), text, ButtonTypeStyle.PRIMARY, true))
            },
            onPrimaryButtonClick = { _ ->
                trackAppsFlyerEvent(OperationAnalyticsID.AppsFlyerNotificationsToggleOn)
                viewModel.navigationActions.goToPushNotificationSettingsScreen(ChangeAlertSettingType.TURN_ON.key, an_2.a(47065), false)
            },
        )
    }
}

@Composable
fun NotificationMessageItemView(viewModel: NotificationViewModel) {
    // Every screen input is collected here with lifecycle awareness, so changes to any of these
    // flows recompose the whole screen.
    val uiState by viewModel.viewState.collectAsStateWithLifecycle()
    val actionState by viewModel.listState.collectAsStateWithLifecycle()
    val notificationState by viewModel.notificationsFlow.collectAsStateWithLifecycle()
    val notificationList = viewModel.notifications.collectAsStateWithLifecycle()
    val interactionSource = remember { MutableInteractionSource() }
    val isFilterBarVisible by viewModel.showToolsBar.collectAsStateWithLifecycle(initialValue = false)
    val showFilterMenu = remember { mutableStateOf(false) }
    val isEditButtonVisible by viewModel.showEditMenu.collectAsStateWithLifecycle(initialValue = false)
    val isMultiSelectMode by viewModel.selectionUpdating.collectAsStateWithLifecycle()
    // The value is rebuilt from the current list on each recomposition. For an empty list, all
    // returns true, so the label reads as deselect all and a click sets every item (there are
    // none) to unselected.
    val isAllNotificationSelected =
        MutableStateFlow(notificationList.value.all { it.isSelected }).collectAsStateWithLifecycle()

    // Reload once a pending list action has finished and the list went back to idle
    if ((actionState == NotificationListState.NotificationListSynced ||
            actionState == NotificationListState.NotificationListSyncFailed ||
            actionState == NotificationListState.NotificationListError) &&
        notificationState is NotificationListState.NotificationListIdle
    ) {
        // This check sits in the composable body, so it is evaluated on every recomposition.
        // loadNotifications is called again each time both conditions still hold.
        viewModel.loadNotifications()
    }
    // Called in the composable body, so the unread and total counts for both topics are requested
    // again on every recomposition of this screen.
    resetTopics(viewModel)

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(bottom = if (viewModel.editMenuEnabled) 90.dp else 0.dp)
            .fillMaxSize()
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.color()),
    ) {
        if (viewModel.toolsBarEnabled) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.color()),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.dp),
                ) {
                    // A tapped tab's label is cut at the first separator (the whole label is kept
                    // if the separator is absent), then trimmed and matched case-insensitively
                    // against NotificationCategory names. For example, a label whose text before
                    // the separator is "banking " selects BANKING. Any label with no match falls
                    // back to NONE.
                    TabGroup(viewModel.buildNotificationCategories(), TabStyle.Notification) { tab ->
                        viewModel.mutableViewState.update { state ->
                            val name = tab.substringBefore(an_2.a(3755), tab).trim()
                            val category = NotificationCategory.values().firstOrNull {
                                it.name.equals(name, ignoreCase = true)
                            } ?: NotificationCategory.NONE
                            state.copy(category = category)
                        }
                        // The reload runs after the state update, so loadNotifications reads the
                        // newly chosen category.
                        viewModel.loadNotifications()
                    }
                }
            }
        }

        if (isFilterBarVisible) {
            if (isMultiSelectMode) {
                // Multi-select shows select-all/deselect-all and cancel instead of the filter and
                // edit controls.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 1.dp)
                        .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                        .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.color()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Every item is set to the opposite of the current all-selected value. With a
                    // mixed selection all items become selected, and when every item is already
                    // selected all are cleared.
                    Box(
                        modifier = Modifier
                            .padding(15.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    val notifications = viewModel.notifications
                                    notifications.value = notifications.value.mapIndexed { _, notification ->
                                        notification.copy(isSelected = !isAllNotificationSelected.value)
                                    }.toMutableList()
                                },
                            ),
                    ) {
                        val text = if (isAllNotificationSelected.value) {
                            FormMultiChoiceStrings.unselectAll()
                        } else {
                            FormMultiChoiceStrings.selectAll()
                        }
                        Text(
                            text = text,
                            modifier = Modifier.padding(end = 5.dp),
                            color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.color(),
                            style = ProtonTypography.body,
                        )
                    }
                    // Cancel leaves multi-select mode first, then clears every isSelected flag and
                    // reloads the list.
                    Box(
                        modifier = Modifier
                            .padding(15.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    viewModel.selectionUpdating.value = false
                                    val notifications = viewModel.notifications
                                    notifications.value = notifications.value.mapIndexed { _, notification ->
                                        notification.copy(isSelected = false)
                                    }.toMutableList()
                                    viewModel.loadNotifications()
                                },
                            ),
                    ) {
                        Text(
                            text = CommonStrings.CommonButtons.cancelButton(),
                            modifier = Modifier.padding(end = 5.dp),
                            color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.color(),
                            style = ProtonTypography.body,
                        )
                    }
                }
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 1.dp)
                        .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.color()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Box(
                        modifier = Modifier
                            .padding(15.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = remember(showFilterMenu) { { showFilterMenu.value = true } },
                            )
                            .wrapContentWidth(Alignment.Start),
                    ) {
                        Row {
                            val filter = uiState.filter
                            // The label translation for the current filter receives filter.value
                            // as a substitution parameter.
                            val filterText = LocalTranslations.current.resolve(
                                filter.displayNameKey, mapOf(an_2.a(36881) to filter.value)
                            )
                            Text(
                                text = filterText,
                                modifier = Modifier.padding(end = 5.dp),
                                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.color(),
                                style = ProtonTypography.body,
                            )
                            ProtonIcon(
                                icon = ProtonIcons.CaretDown,
                                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
                                size = 20.dp,
                            )
                        }
                        DropdownMenu(
                            expanded = showFilterMenu.value,
                            onDismissRequest = remember(showFilterMenu) { { showFilterMenu.value = false } },
                            modifier = Modifier
                                .wrapContentWidth(Alignment.Start)
                                .padding(top = 1.dp)
                                .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.color()),
                        ) {
                            // Each entry's position in NotificationFilter.values() is what
                            // onFilterSelected receives. It is also what the bold-style check
                            // below compares against the current filter's index.
                            NotificationFilter.values()
                                .map { filter ->
                                    LocalTranslations.current.resolve(filter.displayNameKey, mapOf(an_2.a(29410) to filter.value))
                                }
                                .mapIndexed { index, text ->
                                    DropdownMenuItem(
                                        onClick = {
                                            showFilterMenu.value = false
                                            viewModel.onFilterSelected(index)
                                        },
                                    ) {
                                        Text(
                                            text = text,
                                            style = if (uiState.filter.index == index) {
                                                ProtonTypography.button
                                            } else {
                                                ProtonTypography.body
                                            },
                                        )
                                    }
                                }
                        }
                    }
                    // The edit entry appears only when isEditButtonVisible emits true. Tapping it
                    // calls enterMultiSelectMode, which switches this bar to the selection
                    // variant.
                    if (isEditButtonVisible) {
                        Row(
                            modifier = Modifier
                                .padding(15.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = viewModel::enterMultiSelectMode,
                                ),
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            Text(
                                text = SecureMessageLabels.editButtonLabel(),
                                modifier = Modifier.padding(end = 5.dp),
                                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.color(),
                                style = ProtonTypography.body,
                            )
                            ProtonIcon(
                                icon = ProtonIcons.PencilSimple,
                                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
                                size = 20.dp,
                            )
                        }
                    }
                }
            }
        }

        // Crossfade animates between list states. States not matched below render nothing.
        Crossfade(targetState = notificationState) { state ->
            when (state) {
                is NotificationListState.NotificationListLoading -> {
                    MessageLoadingView()
                }

                is NotificationListState.NotificationListError -> {
                    MessageErrorView(retry = {})
                }

                is NotificationListState.NotificationListEmpty -> {
                    val translations = LocalTranslations.current
                    // The empty message follows the active filter: READ and UNREAD each get their
                    // own text, and every other filter uses the generic one.
                    val emptyText = when (uiState.filter.index) {
                        NotificationFilter.READ.index -> translations.translate(an_2.a(24986), null)
                        NotificationFilter.UNREAD.index -> translations.translate(an_2.a(24987), null)
                        else -> translations.translate(an_2.a(24985), null)
                    }
                    NoDataView(message = emptyText)
                }

                is NotificationListState.NotificationListLoaded -> {
                    val translations = LocalTranslations.current
                    var emptyText = translations.translate(an_2.a(24985), null)
                    // Each day-range filter supplies both the day count passed to isWithinDays and
                    // its own empty message. Any other filter keeps the generic message together
                    // with a fixed value.
                    val minusDayNumber = when (uiState.filter.index) {
                        NotificationFilter.LAST_7.index -> {
                            emptyText = translations.translate(an_2.a(24988), null)
                            NotificationFilter.LAST_7.value
                        }

                        NotificationFilter.LAST_14.index -> {
                            emptyText = translations.translate(an_2.a(24989), null)
                            NotificationFilter.LAST_14.value
                        }

                        NotificationFilter.LAST_30.index -> {
                            emptyText = translations.translate(an_2.a(24990), null)
                            NotificationFilter.LAST_30.value
                        }

                        NotificationFilter.LAST_60.index -> {
                            emptyText = translations.translate(an_2.a(24991), null)
                            NotificationFilter.LAST_60.value
                        }

                        else -> an_2.a(24992)
                    }
                    // A list can be non-empty yet hold nothing inside the chosen window. For
                    // example, with LAST_7 and every item ten days old, none passes isWithinDays,
                    // so the empty view is shown instead of the list.
                    if (notificationList.value.none { isWithinDays(minusDayNumber.toInt(), it) }) {
                        NoDataView(message = emptyText)
                    } else {
                        MessageItemView(viewModel, minusDayNumber)
                    }
                }

                is NotificationListState.NotificationListEnd -> {
                    // The disabled state shows an icon, a title and a description.
                    // NeedTurnOnInboxBottomArea supplies the matching turn-on button below.
                    val translations = LocalTranslations.current
                    val title = translations.translate(an_2.a(24993), null)
                    val description = translations.translate(an_2.a(24994), null)
                    NoDataView(R.drawable.ic_icons_empty, title, description)
                }

                else -> {}
            }
        }
    }
    // The bottom area and the popup are emitted after the column as its siblings, not inside it,
    // which is why the column reserves bottom padding for the bar.
    if (viewModel.editMenuEnabled) {
        BottomButtonsArea(viewModel, uiState.settings)
    }
    PopupNotificationDialog(viewModel)
}

@Composable
fun NotificationMessageScreen(
    viewModel: NotificationViewModel,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // rememberUpdatedState keeps the observer calling the latest lambda without re-registering it
    // when this composable recomposes.
    val currentOnResume by rememberUpdatedState {
        viewModel.getInsightStatus()
    }
    // The observer is tied to lifecycleOwner. A new owner removes the old observer and adds a new
    // one, so getInsightStatus runs on every resume of the current owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                currentOnResume()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    NotificationMessageItemView(viewModel)
}

/**
 * The suppression covers the direct notifications.value read below, which is taken outside a
 * collected state.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun PopupNotificationDialog(viewModel: NotificationViewModel) {
    val toolbarState by viewModel.toolbarState.collectAsStateWithLifecycle()
    // This direct read does not subscribe by itself. It stays current because the collected
    // notifications on the next line recompose this function whenever the list changes.
    val selectedCount = viewModel.notifications.value.filter { it.isSelected }.size
    val notifications by viewModel.notifications.collectAsStateWithLifecycle()

    when (toolbarState) {
        // The toast is shown during composition, and Idle is then written at once so that
        // the next recomposition does not show it again. If the list has become empty,
        // multi-select mode is also switched off.
        DeleteNotificationsState.Success -> {
            val context = LocalContext.current
            val deleteText = LocalTranslations.current.translate(an_2.a(36884), null)
            Toast.makeText(context, deleteText, Toast.LENGTH_SHORT).show()
            viewModel.toolbarState.value = NotificationActionState.Idle
            if (notifications.isEmpty()) {
                viewModel.selectionUpdating.value = false
            }
        }

        // Reached from the Delete button in MarkAsReadAndDeleteArea. The message receives the
        // selected count as a substitution, and dismissing or cancelling writes Idle, which
        // closes the sheet.
        NotificationTab.InsightsTab -> {
            val title = CommonStrings.alertText()
            val message = LocalTranslations.current.translate(
                an_2.a(36886),
                mapOf(an_2.a(36885) to selectedCount.toString()),
            )
            val deleteText = CommonStrings.CommonButtons.deleteButton()
            ProtonBottomSheetDialog(
                icon = ProtonIcons.WarningCircle,
                title = title,
                message = message,
                mode = DialogMode.Info,
                primaryButtonText = deleteText,
                secondaryButtonText = CommonStrings.CommonButtons.cancelButton(),
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                onDismiss = {
                    viewModel.toolbarState.value = NotificationActionState.Idle
                },
                onPrimaryButtonClick = {
                    val topic = when (viewModel.mutableViewState.value.category.index) {
                        // The topic comes from the category index: 0 maps to ALL, 1 to BANKING, 2
                        // to MARKETING. Any other index passes null to deleteNotifications.
                        0 -> NotificationTopic.ALL.value
                        1 -> NotificationTopic.BANKING.value
                        2 -> NotificationTopic.MARKETING.value
                        else -> null
                    }
                    viewModel.deleteNotifications(topic)
                },
                onSecondaryButtonClick = {
                    viewModel.toolbarState.value = NotificationActionState.Idle
                },
            )
        }

        // The settings state and any other value show no dialog.
        NotificationTab.SettingsTab -> {}
        else -> {}
    }
}

@Composable
fun RowItemShimmerEffect() {
    // The infinite transition restarts whenever this row leaves and re-enters composition.
    val transition = rememberInfiniteTransition()
    val color by transition.animateColor(
        initialValue = Color(233, 233, 233),
        targetValue = Color(233, 233, 233),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    // The placeholder is always visible, drawing a 63dp rounded bar with a shimmer highlight over
    // the animated base color.
    Box(
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 5.dp)
            .fillMaxWidth()
            .height(63.dp)
            .placeholder(
                visible = true,
                color = color,
                shape = RoundedCornerShape(6),
                highlight = PlaceholderHighlight.shimmer(highlightColor = Color(170, 170, 170)),
            ),
    )
}

/**
 * Whether the notification is newer than the given number of days; 0 means no date limit.
 */
fun isWithinDays(days: Int, notification: LocalNotificationEntity): Boolean {
    // A day count of 0 disables date filtering, so every notification passes.
    if (days == 0) return true
    // Notifications without a valid timestamp are excluded from any date window.
    if (notification.validTimestamp().isNullOrEmpty()) return false

    // The window start is today's date in LocaleConfig.current.zoneId minus days. For example, with days =
    // 7 on day 10, startDate is day 3.
    val startDate = Date().toInstant().atZone(LocaleConfig.current.zoneId).toLocalDate().minusDays(days.toLong())
    val timestamp = notification.timestamp
    val itemDate = if (timestamp != null) {
        // The timestamp string is parsed as epoch milliseconds and converted to a local date in
        // the same zone, so both sides compare as calendar dates.
        Date(timestamp.toLong()).toInstant().atZone(LocaleConfig.current.zoneId).toLocalDate()
    } else {
        null
    }
    // The comparison is strict. Continuing the example, an item dated day 3 returns false while
    // one dated day 4 returns true.
    return startDate < itemDate!!
}

/**
 * Requests both the unread count and the total count for the BANKING and MARKETING topics, one
 * call per topic and count kind.
 */
fun resetTopics(viewModel: NotificationViewModel) {
    viewModel.loadUnreadNotificationsNumber(NotificationCategory.BANKING.topic)
    viewModel.loadUnreadNotificationsNumber(NotificationCategory.MARKETING.topic)
    viewModel.loadNotificationsNumber(NotificationCategory.BANKING.topic)
    viewModel.loadNotificationsNumber(NotificationCategory.MARKETING.topic)
}
