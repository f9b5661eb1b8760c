/*
 * Builds the profile screen by hosting a view-based layout inside Compose. ProfileScreenRoute
 * resolves view models and services through Koin and passes them to ProfileScreen, which wraps
 * them in one remembered ProfileController. The controller owns the binding, adapter and
 * viewModel2. The AndroidView update block attaches the recycler list, navigation-result handlers,
 * a LiveData observer and the bottom-sheet peek handling to that controller. Two activity-result
 * launchers send captured or picked images back into the controller's profile image flow, and a
 * lifecycle-bound effect loads profile data and records the screen view.
 */
package com.sc.feature_profile.ui.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_config.composeutils.LocalActivityModelStoreOwner
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_navigation.ui.BottomNavigationBar
import com.sc.feature_profile.ui.profile.profileimage.ProfileImageHandler
import com.sc.feature_smartappbar.ui.appbar.TimelineAppBarViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalFragment
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.image.PageWithBackgroundImage
import com.sc.ui_resources.IconResolver
import com.sc.ui_utils.extensions.observeNavResult
import app.i18n.Translations
import app.i18n.Translator
import app.localization.AppConfig2
import app.profile.PeekHeightListener
import app.session3.SessionStore
import app.theme.ThemeColor
import app.ui.ScreenRenderer2
import app.ui.callbacks.PaymentActions
import app.ui.callbacks.WealthNavigator
import app.ui.decoration.GroupedHeaderItemDecoration
import listener.AdapterItemClickListener
import crypto.StringLookup
import kotlinx.coroutines.runBlocking
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Expects to run inside a fragment-hosted composition, because the controller and its result
 * observers are tied to the given fragment and its view lifecycle owner.
 */
@Composable
fun ProfileScreen(
    appBarViewModel: TimelineAppBarViewModel,
    fragment: Fragment,
    profileViewModel: ProfileViewModel,
    tabNavigationViewModel: TabNavigationViewModel,
    translations: Translator,
    standardAnalytics: StandardAnalytics,
    bsoiSessionManager: SessionStore,
    webViewRouter: WealthNavigator,
    uiStateManager: ScreenRenderer2,
    resourceProvider: IconResolver,
    configService: AppConfig2,
    iCyroRiaRouter: PaymentActions
){
    // remember has no keys, so one controller survives every recomposition, and arguments passed
    // on later recompositions never reach it.
    val controller = remember {
        ProfileController(
            fragment, profileViewModel, translations, standardAnalytics, bsoiSessionManager,
            webViewRouter, uiStateManager, resourceProvider, configService, iCyroRiaRouter
        )
    }
    val allianzStatusObserver = remember { Observer(controller.onShowAllianzStatusUpdated) }
    val peekListener = remember {
        val behavior = BottomSheetBehavior.from(controller.binding.itemList)
        PeekHeightListener(behavior, controller)
    }
    val lifecycleObserver = remember { BottomSheetLifecycleObserver(controller, peekListener) }
    // This assignment sits in the composition body rather than in an effect, so it runs again on
    // every recomposition.
    appBarViewModel.iconColor.value = ThemeColor.ResourceColor.BlackRes

    // On RESULT_OK the camera branch reads the uri and file name already stored on viewModel2, not
    // the returned intent, so both must be set before the camera starts. Any other result code is
    // ignored.
    val launchCamera = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // For a camera capture the target uri comes from the view model and not from the
            // returned intent.
            val uri = controller.viewModel2.imageUri
            controller.openImagePreview(
                uri, path = controller.viewModel2.imageFileName, flowType = ProfileImageHandler.FlowType.Camera
            )
        }
    }
    // Unlike the camera launcher, the gallery launcher takes the chosen uri from the returned
    // intent.
    val launchImagePicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // A missing intent or uri makes this a no-op. The content resolver's MIME type for the
            // uri must appear in viewModel2.textValues to be accepted. For example, if that
            // list held only image/jpeg and image/png, a file reported as application/pdf would
            // reach the error branch.
            result.data?.data?.let { uri ->
                if (!(controller.viewModel2.textValues.contains(controller.context().contentResolver.getType(uri)) == true)) {
                    // The rejection dialog has a title and a one-item message list and uses Error
                    // mode with the crossed-circle icon. No image flow starts.
                    controller.viewModel2.showImageErrorDialog(
                        controller.stringResolver.get(StringLookup.lookup(12469)),
                        java.util.Collections.singletonList(controller.stringResolver.get(StringLookup.lookup(12470))),
                        DialogMode.Error,
                        ProtonIcons.XCircle
                    )
                } else {
                    // An accepted uri enters the same flow as a camera capture, tagged Library so
                    // the handler can tell the source apart.
                    controller.openImagePreview(
                        uri, path = controller.viewModel2.imageFileName, flowType = ProfileImageHandler.FlowType.Library
                    )
                }
            }
        }
    }
    // Uses the lifecycle of the composition's current owner, which is also used as a key for the
    // effect below.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The effect restarts only if the view model or lifecycle instance changes. With CREATED as
    // the threshold, repeatOnLifecycle cancels the block only on destruction, so the loads run
    // once per lifecycle and not on every resume.
    LaunchedEffect(profileViewModel, lifecycle) {
        lifecycle.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
            // The three loads are called one after another in this order inside the same
            // coroutine.
            profileViewModel.loadProfile()
            profileViewModel.loadMgmEntryPointFromUDP()
            profileViewModel.loadDigitalServicesFromUDP()
            // Records the screen view with the services landing key each time the block above
            // runs.
            profileViewModel.analytics.trackScreen(AppKey.ServicesLandingScreen.value)
        }
    }

    // The Scaffold background is transparent so the page image shows through. The top bar is empty
    // and the bottom bar is the shared tab navigation.
    PageWithBackgroundImage {
        // Only the bottom inset from the Scaffold is applied to the hosted view, which keeps the
        // list clear of the navigation bar.
        Scaffold(
            modifier = Modifier
                .safeDrawingPadding()
                .fillMaxSize()
                .clipToBounds(),
            topBar = {},
            bottomBar = {
                BottomNavigationBar(tabNavigationViewModel)
            },
            backgroundColor = Color.Transparent
        ) { paddingValues ->
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = paddingValues.calculateBottomPadding()),
                factory = {
                    controller.binding.root
                },
                update = {
                    controller.cameraLauncher = launchCamera
                    controller.galleryLauncher = launchImagePicker
                    controller.binding.itemList.adapter = controller.adapter
                    controller.binding.itemList.layoutManager = LinearLayoutManager(controller.context())
                    if (controller.binding.itemList.itemDecorationCount == 0) controller.binding.itemList.addItemDecoration(
                        GroupedHeaderItemDecoration(
                            controller.context(),
                            controller.context().resources.getDimensionPixelSize(com.sc.feature_profile.R.dimen.grouped_profile_list_header_top_margin), // top margin
                            controller.context().resources.getDimensionPixelSize(com.sc.feature_profile.R.dimen.list_item_spacing)
                        )
                    )
                    controller.viewModel = controller.viewModel2
                    controller.handleShowAllianzDialogsObservables()

                    controller.adapter.notifyDataSetChanged()

                    runBlocking {
                        // runBlocking makes the suspending init finish before the
                        // navigation-result observers, the LiveData observer and the bottom-sheet
                        // listeners below are registered.
                        controller.loadProfileResponseData()
                    }

                    // handleFragmentResult1-3 (declared nowhere) are the controller's three picture
                    // callbacks, paired in order: the chosen image's path, then the camera's and the
                    // gallery's permission answers.
                    observeNavResult(
                        fragment = controller.fragment2,
                        destinationId = com.sc.feature_profile.R.id.profileFragment,
                        key = StringLookup.lookup(20126)
                    ) { _, path: String -> controller.onProfileImageSelected(path) }

                    observeNavResult(
                        fragment = controller.fragment2,
                        destinationId = com.sc.feature_profile.R.id.profileFragment,
                        key = StringLookup.lookup(20127)
                    ) { _, granted: Boolean -> controller.onTakePhoto(granted) }

                    observeNavResult(
                        fragment = controller.fragment2,
                        destinationId = com.sc.feature_profile.R.id.profileFragment,
                        key = StringLookup.lookup(20128)
                    ) { _, granted: Boolean -> controller.onChoosePhoto(granted) }

                    controller.viewModel2.allianzStatusLiveData.observe(
                        controller.fragment2.viewLifecycleOwner,
                        allianzStatusObserver
                    )

                    controller.binding.subtitleText.text = Translations.translate(StringLookup.lookup(20129), null, null)
                    controller.adapter.onClickListener = AdapterItemClickListener(controller)
                    controller.fragment2.setFragmentResultListener(StringLookup.lookup(20130)) { _, _ ->
                    }


                    controller.binding.contentLayout.addOnLayoutChangeListener(peekListener)


                    controller.fragment2.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                }
            )
        }
    }

}

/**
 * Default arguments come from Koin. The tab view model is scoped to the activity store owner, so
 * tabs share it, and the !! throws if no owner is provided in the composition.
 */
@Composable
fun ProfileScreenRoute(
    appBarViewModel: TimelineAppBarViewModel = koinViewModel(),
    profileViewModel: ProfileViewModel = koinViewModel(),
    tabNavigationViewModel: TabNavigationViewModel = koinViewModel(
        viewModelStoreOwner = LocalActivityModelStoreOwner.current!! // Activity-scoped ViewModel
    ),
    translations: Translator = get(),
    standardAnalytics: StandardAnalytics = get(),
    bsoiSessionManager: SessionStore = get(),
    webViewRouter: WealthNavigator = get(),
    uiStateManager: ScreenRenderer2 = get(),
    resourceProvider: IconResolver = get(),
    configService: AppConfig2 = get(),
    iCyroRiaRouter: PaymentActions = get()
) {
    // The fragment comes from LocalFragment, so this route must be composed under a provider that
    // sets it.
    ProfileScreen(
        appBarViewModel, LocalFragment.current, profileViewModel,
        tabNavigationViewModel, translations,
        standardAnalytics, bsoiSessionManager,
        webViewRouter, uiStateManager, resourceProvider,
        configService, iCyroRiaRouter
    )
}
