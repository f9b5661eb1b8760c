/*
 * Shows a profile nickname editor inside a popup that displays a shimmer placeholder while
 * loading. Two LiveData streams from CustomerProfileNickNameViewModel feed it: uiState sets the
 * loading flag and status, and nickNameUpdateEvent supplies the single editable item. Saves and
 * length checks go back to that view model through UpdateNicknameList. Fail and Error statuses
 * raise a dialog, Success raises a snackbar, and LoadError swaps the editor for an inline error.
 * The back action reloads the shared ProfileViewModel before popping, and the two helpers at the
 * end build the placeholder layout.
 */
package com.sc.feature_profile.ui.profile.customise.profilenickname

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.CommonStrings
import app.localization.ProfileNotesLabels
import app.localization.SetupNickNameScreenStrings
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.ui.profile.ProfileViewModel
import com.sc.feature_profile.ui.profile.customise.UpdateNicknameList
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.error.InScreenError
import com.sc.ui_components.popupscreen.popupScreenWithShimmerEffect
import com.sc.ui_components.textview.RichText
import crypto.StringLookup
import dialog.DialogConfig
import app.nickname.EditableNicknameItem
import org.koin.compose.koinInject

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
@NoCoverageGenerated
fun CustomerProfileNickNameScreen(
    customerProfileNickNameViewModel: CustomerProfileNickNameViewModel,
    profileVewModel: ProfileViewModel,
    dialogViewModel: DialogManager = koinInject(),
) {
    // Until the view model first emits, the screen uses a state built from true and Entry, so the
    // first frame is driven by that value instead of waiting for data.
    val state by customerProfileNickNameViewModel.uiState.observeAsState(initial = CustomerProfileNickNameState(true, CustomerProfileNickNameStatus.Entry))
    // Until nickNameUpdateEvent emits, the editor shows an item built from two looked-up strings;
    // observeAsState then replaces it with each emitted item.
    val profile by customerProfileNickNameViewModel.nickNameUpdateEvent.observeAsState(initial = EditableNicknameItem(StringLookup.decrypt(46203), StringLookup.decrypt(46204)))

    val scaffoldState = rememberScaffoldState()
    val screenTitle = LocalTranslations.current.resolve(StringLookup.decrypt(46205), null)
    popupScreenWithShimmerEffect(
        title = screenTitle,
        isLoading = state.isLoading,
        onNavigationIconClick = @NoCoverageGenerated {
            // The profile is reloaded before the back stack is popped, so the screen returned to
            // fetches fresh profile data after a possible nickname change.
            profileVewModel.loadProfile()
            customerProfileNickNameViewModel.navigationActions.value.popBackStack()
        },
        isCloseIcon = false,
        shimmerContent = {
            RenderShimmerLoadingAndNotesComposableForProfileNickName()
        }) {

        // The Scaffold supplies the snackbarHostState used on Success; its paddingValues are not
        // applied to the content.
        Scaffold(
            scaffoldState = scaffoldState,
            bottomBar = {
                Spacer(modifier = Modifier.height(20.dp))
            },
            snackbarHost = { SnackbarHost(it) },
            floatingActionButton = {}) { paddingValues ->
            when (state.status) {
                // Fail and Error share one error dialog with a single OK button; the dialog is
                // requested from composition whenever this branch is composed.
                CustomerProfileNickNameStatus.Fail,
                CustomerProfileNickNameStatus.Error -> {
                    DialogManager.DialogHelpers.showWithDefaultCallback(
                        dialogManager = dialogViewModel,
                        config = DialogConfig(
                            title = LocalTranslations.current.resolve(StringLookup.decrypt(40930), null),
                            content = LocalTranslations.current.resolve(StringLookup.decrypt(40931), null),
                            icon = ProtonIcons.XCircle,
                            dialogMode = DialogMode.Error,
                            btnList = listOf(CommonStrings.CommonButtons.okButton())
                        )
                    )
                }

                CustomerProfileNickNameStatus.Success -> {
                    // Because the key is Unit, the snackbar shows once each time the Success
                    // branch enters composition; recompositions while the status stays Success do
                    // not repeat it.
                    LaunchedEffect(key1 = Unit) {
                        scaffoldState.snackbarHostState.showSnackbar(
                            message = StringLookup.decrypt(14474),
                            duration = SnackbarDuration.Short
                        )
                    }
                }

                else -> {
                    // do nothing
                }
            }
            Column(
                modifier = Modifier
                    .padding(start = 15.dp, top = 28.dp, end = 15.dp, bottom = 15.dp)
            ) {
                Text(
                    text = LocalTranslations.current.resolve(StringLookup.decrypt(40932), null),
                    style = Typography.listTitle
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Only LoadError hides the editor; every other status, including Fail and Error,
                // keeps the editor and notes visible under any dialog.
                when (state.status) {
                    CustomerProfileNickNameStatus.LoadError -> {
                        InScreenError(
                            modifier = Modifier.testTag(StringLookup.decrypt(40934)),
                            message = LocalTranslations.current.resolve(StringLookup.decrypt(40933), null)
                        )
                    }

                    else -> {
                        // The editor always receives exactly one item, the latest nickname from
                        // the view model.
                        val nickNameList = listOf(profile)
                        // shouldShowSaveButton accepts a change only if the new text is empty or not
                        // blank, and it differs from the old value. For example, old "" with new "
                        // " fails because the trimmed text is empty. Old "Sam" with new "Sam "
                        // fails because it trims to the old value. Old "Sam" with new "" passes,
                        // so a nickname can be cleared. Old "" with new "" fails.
                        UpdateNicknameList(
                            items = nickNameList,
                            onNicknameUpdate = {
                                customerProfileNickNameViewModel.updateProfileNickname(it)
                            },
                            isValidNickName = {
                                customerProfileNickNameViewModel.isValidName(it)
                            },
                            shouldShowSaveButton = { old, new ->
                                (new.isEmpty() || new.trim()
                                    .isNotEmpty()) && ((old.isEmpty() && new.trim().isNotEmpty()) || (old.isNotEmpty() && new.trim() != old))
                            }, bsoiSessionManager = customerProfileNickNameViewModel.userInfo.value
                        )
                        Spacer(modifier = Modifier.height(25.dp))
                        Text(
                            text = ProfileNotesLabels.notesTitle(),
                            modifier = Modifier
                                .padding(bottom = 10.dp)
                                .testTag(StringLookup.decrypt(40936)),
                            style = Typography.listTitle,
                        )
                        // The notes text is resolved from translations and rendered as RichText.
                        // TextIndent(0.sp, 15.sp) leaves the first line flush and indents wrapped
                        // lines by 15sp.
                        val notes = LocalTranslations.current.resolve(StringLookup.decrypt(40937), null)
                        RichText(
                            text = notes,
                            style = Typography.bodyMediumMuted.copy(
                                color = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor(),
                                textIndent = TextIndent(0.sp, 15.sp)
                            )
                        )
                    }
                }
            }
        }
    }
}


/**
 * Builds the placeholder list for the shimmer state: a full-size lazy column with a single
 * CustomerProfileSelectNickNameItemPlaceholder row, tagged for tests.
 */
@Composable
@NoCoverageGenerated
fun LoadingViewForProfileNickName() {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTag(StringLookup.decrypt(46206)),
    ) @NoCoverageGenerated {
        items(1) {
            CustomerProfileSelectNickNameItemPlaceholder()
        }
    }
}

/**
 * Builds the shimmer layout shown while state.isLoading is true. It follows the loaded screen's
 * order of heading, nickname row and notes, so the content does not jump when loading ends.
 */
@Composable
@NoCoverageGenerated
fun RenderShimmerLoadingAndNotesComposableForProfileNickName() {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.padding(horizontal = 15.dp)
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                SetupNickNameScreenStrings.screenMessage,
                style = Typography.listTitle
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The single placeholder row stands where UpdateNicknameList appears once loading
            // finishes.
            LoadingViewForProfileNickName()
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = ProfileNotesLabels.notesTitle(),
                modifier = Modifier.padding(bottom = 10.dp),
                style = Typography.listTitle,
            )
            // This uses a different translation key and a secondary text colour from the loaded
            // notes, but keeps the same hanging indent for wrapped lines.
            val notes = LocalTranslations.current.resolve(StringLookup.decrypt(46207), null)
            RichText(
                text = notes,
                style = Typography.bodyMedium.copy(
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    textIndent = TextIndent(0.sp, 15.sp)
                )
            )
        }
    }
}
