/*
 * Renders the account nickname screen inside a popup, driven by an AccountNicknameViewModel whose
 * LiveData and flow states are read at the top and read again on every recomposition. While
 * portfolios or a nickname save are loading, the popup gets the placeholder layout built by the
 * two composables at the bottom. Otherwise a Scaffold shows an in-screen error, an empty-result
 * message, or the portfolio selector and the nickname editor. Update and validation errors open a
 * dialog through DialogManager and then set the update state back to None, and a successful save
 * with loaded portfolios shows a short snackbar.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.sc.core_config.LocalStringResolver
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.ui.profile.customise.ProfileNotes
import com.sc.feature_profile.ui.profile.customise.accountnickname.AccountNicknameViewModel.NicknameUpdateState
import com.sc.feature_profile.ui.profile.customise.accountnickname.AccountNicknameViewModel.PortfoliosState
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.error.InScreenError
import com.sc.ui_components.popupscreen.PopupScreen
import com.sc.ui_components.portfoliopicker.PortfolioSelectorItem

import dialog.DialogConfig

import eqwhbtf.an_2

import org.koin.androidx.compose.get

import strings.DialogButtons
import strings.accountNicknameTitle
import strings.getNotes
import strings.getProfileNotesLabels

import theme.ThemedColors

import typography.TextStyles

/**
 * The Scaffold's content lambda ignores the padding value it is given, and this annotation
 * silences the lint check that reports it.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
@NoCoverageGenerated
fun AccountNicknameScreen(
    model: AccountNicknameViewModel,
    dialogViewModel: DialogManager = get(),
) {
    // The initial values apply until the LiveData first emits, so the first frame always counts as
    // loading.
    val portfoliosState by model.portfoliosState.observeAsState(initial = PortfoliosState.Loading)
    val nicknameUpdateState by model.nicknameUpdateState.observeAsState(initial = NicknameUpdateState.None)
    // Read without an initial value, so this is a StateFlow, while the eligible items below are a
    // plain flow that reads as an empty list until its first emission.
    val selectedPortfolio by model.selectedPortfolio.collectAsState()
    val itemsEligibleForNicknameUpdate by model.itemsEligibleForNicknameUpdate.collectAsState(initial = emptyList())
    // A flag shared with UpdateAccountNickNameComponent: the selector click sets it to true, and
    // the component's onPortfolioClicked callback sets it back to false.
    val isPortfolioClicked by model.isPortfolioClicked.observeAsState(false)
    // Remembered across recompositions so the snackbar host state survives while the success
    // branch launches its snackbar.
    val scaffoldState = rememberScaffoldState()
    val title = LocalStringResolver.current.getString(an_2.a(46653), null)

    // showLoading is true while either the portfolio list or a nickname save is loading, and
    // loadingContent supplies the placeholder layout for that time. onClose hands None to the
    // update state before navigating back, so a finished success or error is not left in the
    // model.
    PopupScreen(
        title = title,
        showLoading = portfoliosState == PortfoliosState.Loading || nicknameUpdateState == NicknameUpdateState.Loading,
        onClose = {
            model.nicknameUpdateState.setValue(NicknameUpdateState.None)
            model.navigationActions.value.navigateBack()
        },
        scrollable = false,
        loadingContent = { RenderShimmerLoadingAndNotesComposable() },
        content = {
            Scaffold(
                scaffoldState = scaffoldState,
                bottomBar = {},
                snackbarHost = { hostState -> SnackbarHost(hostState = hostState) },
                content = {
                    if (nicknameUpdateState == NicknameUpdateState.Error) {

                        // show error dailog with error message
                        dialogViewModel.showDialog(
                            DialogConfig(
                                title = LocalStringResolver.current.getString(an_2.a(47670), null),
                                message = LocalStringResolver.current.getString(an_2.a(47671), null),
                                icon = ProtonIcons.XCircle,
                                mode = DialogMode.Error,
                                buttons = listOf(DialogButtons.dismiss())
                            )
                        )

                        // The dialog request sits directly in composition, so the state goes back
                        // to None at once and the next recomposition does not request the same
                        // dialog again. The validation branch below does the same.
                        model.nicknameUpdateState.setValue(NicknameUpdateState.None)

                    } else if (nicknameUpdateState == NicknameUpdateState.ValidationError) {

                        // show validation error dialog
                        dialogViewModel.showDialog(
                            DialogConfig(
                                title = LocalStringResolver.current.getString(an_2.a(47670), null),
                                message = LocalStringResolver.current.getString(an_2.a(47672), null),
                                icon = ProtonIcons.XCircle,
                                mode = DialogMode.Error,
                                buttons = listOf(DialogButtons.dismiss())
                            )
                        )

                        model.nicknameUpdateState.setValue(NicknameUpdateState.None)

                    } else if (nicknameUpdateState == NicknameUpdateState.SaveNicknameSuccess
                        && portfoliosState == PortfoliosState.Success
                    ) {
                        // Keyed on Unit, the snackbar launches once each time this branch enters
                        // composition. Later recompositions while the state stays
                        // SaveNicknameSuccess do not show it again.
                        LaunchedEffect(key1 = Unit) {
                            scaffoldState.snackbarHostState.showSnackbar(
                                message = an_2.a(30058),
                                duration = SnackbarDuration.Short,
                            )
                        }
                    }
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                    ) {

                        Spacer(modifier = Modifier.size(30.dp))

                        Text(
                            text = accountNicknameTitle(),
                            style = TextStyles.title
                        )

                        Spacer(modifier = Modifier.size(20.dp))

                        // A failed portfolio load replaces the whole editor with an error message
                        // followed by the profile notes.
                        if (portfoliosState == PortfoliosState.Error) {
                            InScreenError(
                                modifier = Modifier.testTag(an_2.a(47674)),
                                text = LocalStringResolver.current.getString(an_2.a(47673), null),
                            )

                            Spacer(modifier = Modifier.size(25.dp))

                            ProfileNotes(
                                notesLabels = getProfileNotesLabels(),
                                notesContent = getNotes()
                            )
                        } else {
                            // An empty eligible list, which includes the time before the flow
                            // first emits, shows a no-result message and the notes instead of the
                            // editor.
                            if (itemsEligibleForNicknameUpdate.isEmpty()) {
                                InScreenError(
                                    modifier = Modifier.testTag(an_2.a(47676)),
                                    text = LocalStringResolver.current.getString(an_2.a(47675), null),
                                    textColor = ThemedColors.Interaction.Norm.color.composeColor(),
                                    iconRes = com.sc.ui_resources.R.drawable.ic_illustrations_no_result
                                )

                                Spacer(modifier = Modifier.size(25.dp))

                                ProfileNotes(
                                    notesLabels = getProfileNotesLabels(),
                                    notesContent = getNotes()
                                )
                            } else {
                                // The selector appears only when a portfolio is selected and the
                                // accountNickname portfolioSelector feature flag is on. It
                                // receives the size of the current portfolios value, and a click
                                // marks the flag before opening the selector.
                                selectedPortfolio?.let { portfolio ->
                                    if (model.appConfig.value.features.accountNickname.portfolioSelector.enabled) {
                                        PortfolioSelectorItem(
                                            modifier = Modifier.align(Alignment.CenterHorizontally),
                                            label = portfolio.name,
                                            availablePortfolios = model.portfolios.value.size,
                                            onClicked = {
                                                model.isPortfolioClicked.setValue(true)
                                                model.navigationActions.value.openPortfolioSelector()
                                            }
                                        )
                                    }
                                }

                                // The editor's rules are lambdas. A name counts as a duplicate
                                // only when it is non-empty and equal to some item's name.
                                // Validation accepts an empty name, or one of at most 16
                                // characters that matches the pattern, so any 17-character name
                                // fails. The change check rejects whitespace-only input. With
                                // "Main" existing, " Main " gives false, "Savings" gives true, and
                                // an empty entry gives true. With both names empty, it gives
                                // false.
                                Spacer(modifier = Modifier.size(20.dp))

                                // Updated Nickname
                                UpdateAccountNickNameComponent(
                                    items = itemsEligibleForNicknameUpdate,
                                    onClicked = model::nicknameUpdate,
                                    isPortfolioClicked = isPortfolioClicked,
                                    onPortfolioClicked = {
                                        model.isPortfolioClicked.setValue(false)
                                    },
                                    isDuplicateName = { nickNames, nickName ->
                                        nickNames.any { it.name == nickName && nickName.isNotEmpty() }
                                    },
                                    onValidationError = { nickName ->
                                        nickName.isEmpty() || (nickName.length <= 16 && nickName.matches(
                                            Regex(an_2.a(39893))
                                        ))
                                    },
                                    showValidationError = { model.nicknameUpdateState.setValue(NicknameUpdateState.ValidationError) },
                                    nickName = { existingName, enteredName ->
                                        !(enteredName.isNotEmpty() && enteredName.trim().isEmpty()) && ((existingName.isEmpty() && enteredName.trim().isNotEmpty()) || (existingName.isNotEmpty() && enteredName.trim() != existingName))
                                    },
                                    getDefaultName = { existingName, enteredName ->
                                        var name = existingName.ifEmpty { enteredName }
                                        val separator = an_2.a(39871)
                                        val leadingPart = name.substringBefore(separator, name)
                                        // shorten a long leading part and keep the part split off by the separator
                                        if (leadingPart.length > 24 && name.contains(separator)) {
                                            // The substring is within range because the leading
                                            // part has more than 24 characters. For a 30-character
                                            // leading part, characters 0 to 23 are kept, then the
                                            // fixed string, then the part after the separator. A name without
                                            // the separator is returned unchanged.
                                            name = leadingPart.substring(
                                                0,
                                                24
                                            ) + an_2.a(39873) + name.substringAfter(separator, name)
                                        }
                                        name
                                    },
                                    getNickNameCharCount = { nickName ->
                                        nickName.length <= 16
                                    }
                                )
                            }
                        }
                    }
                }
            )
        }
    )
}

/**
 * Draws three empty 15dp-high, full-width rows, each with 5dp of vertical padding, in a LazyColumn
 * as placeholders for the editor rows.
 */
@Composable
fun MessageLoadingViewAndNotes() {
    LazyColumn(modifier = Modifier.fillMaxWidth(fraction = 1f), content = {
        items(count = 3, itemContent = {
            Spacer(
                modifier = Modifier
                    .padding(vertical = 5.dp)
                    .fillMaxWidth()
                    .height(15.dp)
            )
        })
    })
}

/**
 * Repeats the loaded layout's 15dp side padding, 30dp top gap, title and 20dp gap, so the title
 * stays in the same position when loading ends.
 */
@Composable
fun RenderShimmerLoadingAndNotesComposable() {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
        ) {
            Spacer(modifier = Modifier.size(30.dp))

            Text(
                text = accountNicknameTitle(),
                style = TextStyles.title
            )

            Spacer(modifier = Modifier.size(20.dp))

            // Placeholder rows fill the editor's position, and the notes follow after a 30dp gap,
            // as they do in the error branches.
            MessageLoadingViewAndNotes()

            Spacer(modifier = Modifier.size(30.dp))

            ProfileNotes(
                notesLabels = getProfileNotesLabels(),
                notesContent = getNotes()
            )
        }
    }

}
