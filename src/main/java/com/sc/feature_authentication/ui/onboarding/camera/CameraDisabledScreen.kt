/*
 * Shows a screen saying the camera is unavailable, and runs the camera-permission flow through
 * OnBoardingViewModel. Each time the lifecycle starts while the view model's isPermissionGranted
 * flag is false, it launches a runtime permission request. A new grant marks camera init at
 * startup and rechecks camera status; any other result re-enables the bottom button and resets the
 * request. The openAppSettings flag triggers a one-shot jump to settings, and the navigateTo state
 * decides whether a ServerBottomSheet appears. The updateStates and enableBottomButton callbacks
 * report this screen's state to the host.
 */
package com.sc.feature_authentication.ui.onboarding.camera

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.sc.core_config.LocalTranslations
import com.sc.core_logger.Logger
import com.sc.feature_authentication.ui.onboarding.OnBoardingJourneyScreens
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnboardingNavigation
import com.sc.feature_authentication.ui.onboarding.OnboardingOutcome
import com.sc.feature_authentication.ui.onboarding.ServerBottomSheet
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import eqwhbtf.an_2
import app.localization.CommonStrings
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun CameraDisabledScreen(
    onBoardingViewModel: OnBoardingViewModel,
    updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    enableBottomButton: (Boolean) -> Unit,
) {
    // collectAsState subscribes the composable, so it recomposes whenever one of these view model
    // flows emits.
    val openAppSettings = onBoardingViewModel.openAppSettings.collectAsState()
    val navigateTo = onBoardingViewModel.navigationFlow.collectAsState()
    val context = LocalContext.current

    // The result callback and lifecycle observer read .value when they run, so they see the latest
    // grant state rather than the one from composition time.
    var isPermissionGranted = onBoardingViewModel.isPermissionGranted.collectAsState()

    val cameraPermissionResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            Logger.debug(
                an_2.a(5486) + isGranted + an_2.a(5487) + isPermissionGranted.value
            )
            if (isGranted && !isPermissionGranted.value) {
                // Only a fresh grant, where the result is true and the flag is still false, moves
                // the flow forward. A grant that arrives while the flag is already true goes to
                // the else branch and is handled like a denial.
                onBoardingViewModel.markInitCameraAtStartup(true)
                // The flag is set before checkCameraStatus, so a later ON_START does not request
                // the permission again.
                onBoardingViewModel.isPermissionGranted.value = true
                onBoardingViewModel.checkCameraStatus(context)
            } else {
                enableBottomButton(true)
                onBoardingViewModel.resetPermissionRequest()
            }
        }
    )

    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on lifecycleOwner, so the observer is registered again if the owner
    // changes. onDispose removes it, so a discarded owner stops launching requests.
    DisposableEffect(key1 = lifecycleOwner) {
        // Ask for the camera permission each time the screen starts while it is still not granted
        val eventObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    if (!isPermissionGranted.value) {
                        Logger.debug(an_2.a(46728))
                        // ON_START fires again when the user comes back to the app, for example
                        // from settings, so the request is retried while the flag stays false.
                        cameraPermissionResultLauncher.launch(an_2.a(46729), null)
                    }
                }

                else -> {}
            }
        }

        lifecycleOwner.lifecycle.addObserver(eventObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(eventObserver)
        }
    }

    // The Unit key makes this run once, when the screen first enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        enableBottomButton(true)
        updateStates(OnBoardingJourneyScreens.CAMERA, OnboardingOutcome.Open)
    }
    if (openAppSettings.value) {
        // The flag is cleared before the activity starts, so the next recomposition reads false
        // and does not open settings a second time.
        onBoardingViewModel.openAppSettings.value = false
        // Open the system settings page of this app
        val intent = Intent(
            an_2.a(18394),
            Uri.parse(an_2.a(18393) + context.packageName)
        )
        intent.addCategory(an_2.a(18395))
        // FLAG_ACTIVITY_NEW_TASK allows the start from LocalContext, which is not required to be
        // an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    Column(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 30.dp)
        ) {
            ProtonIcon(
                icon = ProtonIcons.CircleBlueError,
                width = 164.56.dp,
                height = 164.56.dp
            )
        }

        Text(
            text = LocalTranslations.current.resolve(an_2.a(18396), null),
            modifier = Modifier.padding(bottom = 10.dp),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            textAlign = TextAlign.Left,
            style = Typography.bodyLargeRelaxed.copy(
                fontSize = 30.sp,
                lineHeight = 30.sp,
            ),
        )
        Text(
            text = LocalTranslations.current.resolve(an_2.a(18397), null),
            modifier = Modifier.padding(bottom = 10.dp),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            textAlign = TextAlign.Left,
            style = Typography.bodyLargeBold.copy(
                lineHeight = 21.sp,
            ),
        )
    }

    // This branch runs during composition on every recomposition. Skip and Submit draw nothing
    // extra.
    when (val state = navigateTo.value) {
        is OnboardingNavigation.Skip, OnboardingNavigation.Submit -> {}

        is OnboardingNavigation.Retry -> {
            // On retry the flag is set to true so ON_START does not ask again, then setInitState
            // is called.
            onBoardingViewModel.isPermissionGranted.value = true
            onBoardingViewModel.setInitState()
        }

        is OnboardingNavigation.ShowError -> {
            // The sheet reads from the captured state value, so it is still drawn in this pass
            // whatever setInitState changes.
            onBoardingViewModel.setInitState()

            ServerBottomSheet(
                title = CommonStrings.CommonErrors.errorMessageBody(),
                buttonText = an_2.a(18398),
                onBoardingViewModel = onBoardingViewModel,
                onDismissListener = { }
            )
        }

        is OnboardingNavigation.NavigateTo -> {
            onBoardingViewModel.setInitState()
            // NavigateTo carries its own error object, which supplies the sheet's title and button
            // text.
            val error = state.destination
            ServerBottomSheet(
                title = error.title,
                buttonText = error.buttonText,
                onBoardingViewModel = onBoardingViewModel,
                onDismissListener = { }
            )
        }

        else -> {
            // Every other navigation state falls back to the generic error title from
            // CommonStrings.
            onBoardingViewModel.setInitState()
            ServerBottomSheet(
                title = CommonStrings.CommonErrors.errorMessageTitle(),
                buttonText = an_2.a(18399),
                onBoardingViewModel = onBoardingViewModel,
                onDismissListener = { }
            )
        }
    }
}
