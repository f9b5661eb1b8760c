/*
 * Shows an editor for marketing preferences that is driven by MarketingPreferencesViewModel. The
 * entry composable collects the view model's uiState and buttonsState flows. A dispatcher then
 * shows a spinner, an error dialog or the editable list, depending on the state. Toggle changes
 * are written straight back into viewModel.uiState, and the submit button's enabled flag is then
 * recomputed with MarketingPreferenceMapper.filterChanged. Continuing stores the changed items on
 * viewModel.preferences before onGoReview runs, and a reconsider dialog steps in first when no
 * preference is selected.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.feature_profile.ui.profile.marketing_preferences.common.PreferenceType
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.toggle.ProtonToggle
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.bottom_container.UIBottomContainer
import com.sc.ui_components.bottom_container.UIButtonBar
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.header.UIHeader
import com.sc.ui_components.header.UIHeaderEntity
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_utils.extensions.testTagAndContentDescription
import colors.AppColor.Tokens.GreyText2Res
import colors.AppColor.Tokens.NoteIconRes
import colors.AppColor.Tokens.NoteTitleTextRes
import colors.AppColor.Tokens.ThemeLightBlueRes
import colors.AppColor.Tokens.ThemeLightGreyLightRes
import colors.AppColor.Tokens.ThemeLightGreyRes
import colors.AppColor.Tokens.WhiteRes
import app.marketing.preferences.MarketingPreferenceMapper
import app.marketing.preferences.PreferenceItem
import app.theme3.Typography
import eqwhbtf.an_2
import ui.actionbutton.UIActionButton
import kotlinx.coroutines.flow.update

@Composable
fun PreferenceSettingScreen(
    modifier: Modifier = Modifier,
    viewModel: MarketingPreferencesViewModel,
    onGoReview: () -> Unit,
    backToMenu: () -> Unit
) {
    // collectAsState recomposes this screen each time uiState or buttonsState emits, so edits that
    // the toggle lambdas below make to these flows come back here as new parameters.
    val uiState by viewModel.uiState.collectAsState()
    val actionButtons by viewModel.buttonsState.collectAsState()
    val header = viewModel.primaryHeader
    PreferencesStateContent(
        uiState = uiState,
        modifier = modifier.testTagAndContentDescription(an_2.a(371)),
        formHeader = header,
        actionButtons = actionButtons,
        viewModel = viewModel,
        onGoReview = onGoReview,
        backToMenu = backToMenu
    )
}

@Composable
internal fun PreferencesStateContent(
    uiState: MarketingPreferencesState,
    modifier: Modifier,
    formHeader: UIHeaderEntity,
    actionButtons: List<UIActionButton>,
    viewModel: MarketingPreferencesViewModel,
    onGoReview: () -> Unit,
    backToMenu: () -> Unit
) {
    // The Box builds its own Modifier, so the incoming modifier and its test tag reach only
    // PreferencesSettingContent.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize()
            .clipToBounds(),
        contentAlignment = Alignment.TopStart
    ) {
        // IdleState shows a spinner, LoadedState shows the editor and MessageState shows the retry
        // dialog; any other state renders nothing inside the Box.
        when (uiState) {
            MarketingPreferencesState.IdleState -> {
                TrustmarkSpinner()
            }
            is MarketingPreferencesState.LoadedState -> {
                val preferences = uiState.preferences
                // Writes the toggle into the view model's flow instead of local state, so the list
                // redraws from the flow. Example: switching PHONE_CALL on sets PHONE_CALL and
                // PHONE_CALLS_RE to true. Switching PHONE_CALL off changes only PHONE_CALL, so
                // PHONE_CALLS_RE stays true.
                val onToggle = { type: PreferenceType, isSelected: Boolean ->
                    viewModel.uiState.update { state ->
                        if (state is MarketingPreferencesState.LoadedState) {
                            // A new mapped list replaces the old one, so the copied LoadedState
                            // differs from the previous value and the StateFlow emits it.
                            state.copy(
                                preferences = state.preferences.map { item ->
                                    when {
                                        item.type == type ->
                                            item.copy(
                                                selectedPreferred = isSelected
                                            )
                                        // Special case: when user enables PHONE_CALL, should handle PHONE_CALLSRE
                                        type == PreferenceType.PHONE_CALL && item.type == PreferenceType.PHONE_CALLS_RE && isSelected ->
                                            item.copy(
                                                selectedPreferred = true
                                            )
                                        else -> item
                                    }
                                }
                            )
                        } else {
                            // States other than Loaded pass through unchanged, so a toggle that
                            // arrives in any other state does nothing to the list.
                            state
                        }
                    }
                    val currentState = viewModel.uiState.value as MarketingPreferencesState.LoadedState
                    val hasChanges = MarketingPreferenceMapper.filterChanged(currentState.preferences).isNotEmpty()
                    viewModel.buttonsState.update {
                        // The button list is replaced by the submit button alone, enabled only
                        // when filterChanged returns a non-empty list.
                        listOf(viewModel.submitButton.withEnabled(hasChanges))
                    }
                }
                // Locks PHONE_CALLS_RE while PHONE_CALL is selected. Together with onToggle, this
                // keeps RE on and unchangeable while PHONE_CALL is on. If PHONE_CALL is missing
                // from the list, its status counts as false and every toggle is enabled.
                val isEnableToggle = { type: PreferenceType, preferences: List<PreferenceItem> ->
                    val phoneCallStatus = preferences.firstOrNull { it.type == PreferenceType.PHONE_CALL }?.selectedPreferred ?: false
                    when {
                        /** If PhoneCall toggled, cant reactive RE*/
                        type == PreferenceType.PHONE_CALLS_RE && phoneCallStatus -> false
                        else -> true
                    }
                }
                // Computes the changed items at click time from the latest flow value and stores
                // them on the view model before navigating, so the review step reads
                // viewModel.preferences.
                val onGoReviewAction: () -> Unit = {
                    val currentState = viewModel.uiState.value as MarketingPreferencesState.LoadedState
                    viewModel.preferences = MarketingPreferenceMapper.filterChanged(currentState.preferences)
                    onGoReview()
                }
                PreferencesSettingContent(
                    modifier = modifier,
                    header = formHeader,
                    actionButtons = actionButtons,
                    preferences = preferences,
                    onToggle = onToggle,
                    isEnableToggle = isEnableToggle,
                    onContinueToReview = onGoReviewAction,
                    backToMenu = backToMenu
                )
            }

            is MarketingPreferencesState.MessageState -> {
                // The primary button retries by calling getMarketingPreferences; dismissing the
                // dialog or tapping its link both call backToMenu.
                ErrorScreen(
                    reloadPreferences = viewModel::getMarketingPreferences,
                    backToMenu = backToMenu
                )
            }
            else -> {}
        }
    }
}

/**
 * Fills the screen with an error-themed bottom-sheet dialog. Every text is a key resolved through
 * LocalTranslator.
 */
@Composable
internal fun ErrorScreen(
    reloadPreferences: () -> Unit,
    backToMenu: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        ProtonBottomSheetDialogContent(
            Modifier.testTagAndContentDescription(an_2.a(353)),
            icon = ProtonIcons.WarningCircle,
            body = LocalTranslator.current.translate(an_2.a(354), null),
            title = LocalTranslator.current.translate(an_2.a(355), null),
            primaryButtonText = LocalTranslator.current.translate(an_2.a(356), null),
            theme = DialogMode.Error,
            buttonColor = ThemeLightBlueRes.composeColor(),
            linkText = LocalTranslator.current.translate(an_2.a(357), null),
            linkIcon = null,
            onDismiss = { backToMenu() },
            onPrimaryButtonClick = { reloadPreferences() },
            onLinkClick = { backToMenu.invoke() }
        )
    }
}

/**
 * Lays out the header, the scrollable list and the bottom buttons, and decides whether continuing
 * goes straight to review or first shows the reconsider dialog.
 */
@Composable
internal fun PreferencesSettingContent(
    modifier: Modifier = Modifier,
    header: UIHeaderEntity,
    actionButtons: List<UIActionButton>,
    preferences: List<PreferenceItem>,
    onToggle: (PreferenceType, Boolean) -> Unit,
    isEnableToggle: (PreferenceType, List<PreferenceItem>) -> Boolean,
    onContinueToReview: () -> Unit = {},
    backToMenu: () -> Unit = {}
) {
    // Remembered in this composable, so the dialog flag survives recomposition but starts over at
    // false when the Loaded branch leaves composition.
    var isShowReconsider by remember { mutableStateOf(false) }
    // The header is copied with backButtonAction replaced by backToMenu, so the back arrow and the
    // error dialog lead to the same place.
    Scaffold(
        modifier = modifier,
        topBar = {
            UIHeader(header = header.copy(backButtonAction = backToMenu))
        },
        bottomBar = {
            UIBottomContainer(
                buttons = actionButtons,
                onClick = {
                    if (preferences.any { it.selectedPreferred }) {
                        // Continues at once when at least one preference is selected; preferences
                        // is the list passed in at the latest composition.
                        onContinueToReview()
                    } else {
                        // With every preference off, the reconsider dialog is shown instead of
                        // navigating.
                        isShowReconsider = true
                    }
                },
                layout = UIButtonBar.UIButtonLayout.VStack
            )
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(ThemeLightGreyLightRes.composeColor())
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart
        ) {
            // The list sits inside a vertically scrolling Box rather than a lazy list, so every
            // item and the notes block are composed and scroll together.
            PreferencesList(
                preferences = preferences,
                onToggle = onToggle,
                isEnableToggle = isEnableToggle
            )
        }
    }
    // Composed after the Scaffold so that it draws over it. The primary action and dismiss only
    // close the dialog, while the link closes it and continues to review with nothing selected.
    if (isShowReconsider) {
        ProtonBottomSheetDialogContent(
            Modifier.testTagAndContentDescription(an_2.a(372)),
            theme = DialogMode.Info,
            icon = ProtonIcons.WarningCircle,
            body = LocalTranslator.current.translate(an_2.a(373), null),
            title = LocalTranslator.current.translate(an_2.a(374), null),
            primaryButtonText = LocalTranslator.current.translate(an_2.a(375), null),
            linkText = LocalTranslator.current.translate(an_2.a(376), null),
            linkIcon = null,
            onDismiss = { isShowReconsider = false },
            onPrimaryButtonClick = { isShowReconsider = false },
            onLinkClick = { isShowReconsider = false; onContinueToReview() }
        )
    }
}

@Composable
internal fun PreferencesList(
    preferences: List<PreferenceItem>,
    isEnableToggle: (PreferenceType, List<PreferenceItem>) -> Boolean,
    onToggle: (PreferenceType, Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .testTagAndContentDescription(an_2.a(366)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(28.dp))
        Text(
            text = LocalTranslator.current.translate(an_2.a(367), null),
            style = Typography.displayMedium.copy(fontSize = FontSize.S.sp),
            color = GreyText2Res.composeColor()
        )
        Spacer(Modifier.height(30.dp))
        // isEnableToggle gets the whole list for each item, so a change to PHONE_CALL recomposes
        // the list and updates the enabled state of the PHONE_CALLS_RE row.
        preferences.forEach {
            MarketingPreferenceItem(
                modifier = Modifier.fillMaxWidth(),
                preferenceItem = it,
                isToggleEnabled = isEnableToggle(it.type, preferences),
                onToggle = onToggle
            )
            Spacer(Modifier.height(10.dp))
        }
        Spacer(Modifier.height(20.dp))
        // The notes block follows the last preference row inside the same scrolling column.
        ExpandableNotes()
        Spacer(Modifier.height(26.dp))
    }
}

/**
 * Draws one bordered white row with a translated label on the left and a toggle on the right; the
 * toggle reports the item's type together with its new checked value.
 */
@Composable
internal fun MarketingPreferenceItem(
    modifier: Modifier = Modifier,
    preferenceItem: PreferenceItem,
    isToggleEnabled: Boolean,
    onToggle: (PreferenceType, Boolean) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .border(1.dp, ThemeLightGreyLightRes.composeColor(), RoundedCornerShape(6.dp))
            .background(WhiteRes.composeColor()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, false) lets a long label wrap within the remaining width without forcing the
        // text to fill the row, so the toggle stays at the end.
        Text(
            text = LocalTranslator.current.translate(preferenceItem.type.displayKey, null),
            modifier = Modifier.padding(15.dp).weight(1f, false),
            style = Typography.bodyMedium.copy(lineHeight = 19.sp)
        )
        // checked comes only from the item, so the toggle changes only after onToggle updates the
        // flow and the item comes back through a recomposition.
        ProtonToggle(
            checked = preferenceItem.selectedPreferred,
            onCheckedChange = { onToggle(preferenceItem.type, it) },
            enabled = isToggleEnabled
        )
    }
}

/**
 * Shows a titled note whose body is cut to three lines until the link text below it is tapped,
 * which toggles between the collapsed and the full view.
 */
@Composable
internal fun ExpandableNotes(
    modifier: Modifier = Modifier,
) {
    val readFull = remember { mutableStateOf(false) }
    // Keyed on the current flag, so the derivedStateOf is rebuilt each time it flips and returns
    // one of two translation keys for the link.
    val noteExpandableLink by remember(readFull.isExpanded()) {
        derivedStateOf {
            if (readFull.isExpanded())
                an_2.a(1735)
            else
                an_2.a(1736)
        }
    }
    Column(
        modifier = modifier.testTagAndContentDescription(an_2.a(358)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = LocalTranslator.current.translate(an_2.a(359), null),
                style = Typography.listTitle.copy(lineHeight = 18.62.sp),
                modifier = Modifier.padding(end = 5.dp),
                color = NoteTitleTextRes.composeColor()
            )
            ProtonIcon(
                icon = ProtonIcons.WarningCircle,
                modifier = Modifier.padding(2.5.dp),
                color = NoteIconRes,
                size = 15
            )
        }
        Text(
            text = LocalTranslator.current.translate(an_2.a(360), null),
            modifier = Modifier.padding(top = 10.dp),
            maxLines = if (readFull.isExpanded()) Int.MAX_VALUE else 3,
            style = Typography.bodyMediumMuted,
            color = ThemeLightGreyRes.composeColor()
        )
        // Each click inverts readFull, which recomposes both the body's maxLines and the link
        // text.
        Text(
            text = LocalTranslator.current.translate(noteExpandableLink, null),
            modifier = Modifier
                .padding(top = 10.dp)
                .clickable(onClick = { readFull.value = !readFull.isExpanded() }),
            color = ThemeLightBlueRes.composeColor()
        )
    }
}

/**
 * Reads value inside composition, so callers subscribe to the state and recompose when it changes.
 */
private fun MutableState<Boolean>.isExpanded() = value
