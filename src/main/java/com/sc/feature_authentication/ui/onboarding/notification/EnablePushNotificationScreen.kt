/*
 * Runs the notification-permission step of onboarding. It shows an icon and two translated lines,
 * picked by a local denied flag, and tells the parent the bottom-button text and outcome through
 * updateStates. The view model's onboarding screen value works as a small state machine. Done
 * starts the permission check, and its callbacks move the state to Register or Welcome. Register
 * moves to Verify and navigates. Login moves to Verify, opens a system settings activity for this
 * package and then navigates. A Boolean settings flow from NotificationInboxManager makes an
 * earlier request count as a denial.
 */
package com.sc.feature_authentication.ui.onboarding.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.sc.core_config.LocalTranslations
import com.sc.feature_authentication.ui.onboarding.OnBoardingJourneyScreens
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnboardingOutcome
import com.sc.feature_authentication.ui.onboarding.OnboardingScreen
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.i18n.Translations
import app.shell.NotificationInboxManager
import org.koin.androidx.compose.get
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Turns the permission state into exactly one outcome each time its effect runs, or starts a
 * request. The checks run in this order: granted wins, then a permission already requested, with or
 * without a rationale to show, then an earlier request recorded in settings. Only when all of these fail
 * does it fetch the inbox and launch the system request.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckDeviceNotificationPermission(
    isNotificationPermissionRequested: Boolean,
    notificationInboxManager: NotificationInboxManager,
    permissionGranted: () -> Unit,
    permissionDenied: () -> Unit,
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Set once the system dialog returns a result (the request has been made).
        var permissionRequested by remember { mutableStateOf(false) }
        val multiplePermissionsState = rememberMultiplePermissionsState(
            listOf(StringLookup.get(33282))
        ) {
            permissionRequested = true
        }

        // Keyed on permissionRequested, so the effect restarts once the system dialog has been
        // shown and the flag turns true. For example, the first run has permissionRequested false,
        // nothing granted and the settings flag false, so it launches the request. If the user
        // refuses and no rationale is left, the second run calls permissionDenied.
        LaunchedEffect(permissionRequested) {
            if (multiplePermissionsState.allPermissionsGranted) {
                permissionGranted.invoke()
            } else if (
                // Requested before and no rationale left to show: denied for good
                !multiplePermissionsState.shouldShowRationale
                && permissionRequested
            ) {
                permissionDenied.invoke()
            } else if (permissionRequested) {
                // Refused while a rationale is still showable: report the denial instead of asking again
                permissionDenied.invoke()
            } else if (isNotificationPermissionRequested) {
                permissionDenied.invoke()
            } else {
                // The inbox fetch happens only on the branch that launches the request, and always
                // just before it.
                notificationInboxManager.fetchInbox()
                multiplePermissionsState.launchMultiplePermissionRequest()
            }
        }
    } else {
        // Below API 33 there is no runtime request to make, so this branch always reports a grant.
        // It runs directly in composition, so it fires on every recomposition of this branch.
        permissionGranted.invoke()
    }
}

@Composable
fun EnablePushNotificationContent(
    onBoardingViewModel: OnBoardingViewModel,
    navController: NavController,
    updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    enableBottomButton: (Boolean) -> Unit,
) {
    // Needed both for handleNotificationPermission and for starting the settings activity in the
    // Login branch.
    val context = LocalContext.current
    val onboardingStates by onBoardingViewModel.onboardingScreen.collectAsState()
    // Remembered across recompositions. It drives the icon, both text lines and the bottom-button
    // text, and is set by the first-entry effect and by the permission callbacks.
    var permissionDenied by remember { mutableStateOf(false) }
    val notificationInstance: NotificationInboxManager = get()
    // Reads as false until the flow emits its first value.
    val isNotificationPermissionRequested by
        notificationInstance.getSettingsFlow().collectAsState(initial = false)

    // Keyed on Unit, so it runs once on first composition with whatever value
    // isNotificationPermissionRequested holds at that moment. It is not rerun when the flow emits
    // later.
    LaunchedEffect(Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isNotificationPermissionRequested) {
            onBoardingViewModel.setOnboardingScreen(OnboardingScreen.Welcome)
            permissionDenied = true
        }
    }
    // Reruns whenever permissionDenied changes, so the parent always gets button text and an
    // outcome that match the current flag. The button is enabled in both cases.
    LaunchedEffect(permissionDenied) {
        enableBottomButton.invoke(true)
        if (permissionDenied) {
            val onboardingJourneyScreens = OnBoardingJourneyScreens.NOTIFICATION
            // The text is set on the shared NOTIFICATION value before that value is passed to
            // updateStates, so the parent reads the updated text.
            onboardingJourneyScreens.bottomButtonText =
                Translations.translateInScope(StringLookup.get(26687))
            updateStates.invoke(onboardingJourneyScreens, OnboardingOutcome.Close)
        } else {
            val onboardingJourneyScreens = OnBoardingJourneyScreens.NOTIFICATION
            onboardingJourneyScreens.bottomButtonText =
                Translations.translateInScope(StringLookup.get(26688))
            updateStates.invoke(onboardingJourneyScreens, OnboardingOutcome.Open)
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(1.0f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(1.0f).padding(vertical = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // An error icon replaces the bell once the permission counts as denied.
            val icon = if (permissionDenied) {
                ProtonIcons.CircleBlueError
            } else {
                ProtonIcons.CircleBlueBell
            }
            ProtonIcon(
                icon,
                width = 246.dp,
                height = 246.dp,
            )
        }
        // The flag picks between two translation keys for the headline. The second text below
        // follows the same pattern.
        val permissionGrantedString: String = if (permissionDenied) {
            LocalTranslations.current.resolve(StringLookup.get(33288), null)
        } else {
            LocalTranslations.current.resolve(StringLookup.get(33289), null)
        }
        Text(
            text = permissionGrantedString,
            modifier = Modifier.padding(bottom = 10.dp),
            color = ThemeColor.ResourceColor.TextPrimary.composeColor(),
            textAlign = TextAlign.Left,
            style = Typography.bodyLargeRelaxed.copy(
                fontSize = 30.sp,
                lineHeight = 30.sp,
            ),
        )
        val permissionGrantedString2: String = if (permissionDenied) {
            LocalTranslations.current.resolve(StringLookup.get(33290), null)
        } else {
            LocalTranslations.current.resolve(StringLookup.get(33291), null)
        }
        Text(
            text = permissionGrantedString2,
            modifier = Modifier.padding(bottom = 10.dp),
            color = ThemeColor.ResourceColor.TextPrimary.composeColor(),
            textAlign = TextAlign.Left,
            style = Typography.bodyLargeBold.copy(
                lineHeight = 21.sp,
            ),
        )
    }

    // Evaluated on every recomposition. Apart from Register, each branch's actions run directly in
    // composition rather than in an effect.
    when (onboardingStates) {
        OnboardingScreen.Done -> {
            // A grant sets the state to Register, which sends the next recomposition into the
            // Register branch below. A denial sets Welcome and flips the local flag, which reruns
            // the button effect with Close.
            CheckDeviceNotificationPermission(
                isNotificationPermissionRequested,
                notificationInstance,
                permissionGranted = {
                    onBoardingViewModel.setOnboardingScreen(OnboardingScreen.Register)
                    permissionDenied = false
                    onBoardingViewModel.handleNotificationPermission(context)
                },
                permissionDenied = {
                    onBoardingViewModel.setOnboardingScreen(OnboardingScreen.Welcome)
                    permissionDenied = true
                },
            )
        }
        OnboardingScreen.Register -> {
            // The state moves off Register before navigating, so the next recomposition falls to
            // the else branch instead of navigating again.
            LaunchedEffect(Unit) {
                onBoardingViewModel.setOnboardingScreen(OnboardingScreen.Verify)
                navController.navigate(StringLookup.get(33292))
            }
        }
        OnboardingScreen.Login -> {
            onBoardingViewModel.setOnboardingScreen(OnboardingScreen.Verify)
            // Open the app's system settings page
            val packageName = context.packageName
            // Appending the package name to the looked-up prefix points the settings page at this
            // app only.
            val uri = Uri.parse(StringLookup.get(33294) + packageName)
            val intent = Intent(
                StringLookup.get(33295),
                uri,
            )
            intent.addCategory(StringLookup.get(33296))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // Called right after the settings activity starts; it then navigates to the same route
            // that the Register branch uses.
            onBoardingViewModel.handleNotificationPermission(context)
            navController.navigate(StringLookup.get(33292))
        }
        else -> Unit
    }
}
