/*
 * Hosts the login screen. It reads launch arguments and pending link values into LoginViewModel,
 * prepares a decoded media file and a looping player, and renders a Compose tree that shows either
 * a spinner or the login container. onCreate must run first, because it writes the cache file that
 * initializePlayer later reads. The player is then built by whichever of onCreateView, onStart or
 * onResume finds it null, and it is dropped in onDestroy. Login results, auth state, PIN results
 * and navigation results are observed here and fed back into the view model.
 */
package com.sc.feature_authentication.ui.login.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.AnalyticsLogger
import app.tmx2.TmxSessionHolder
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AnalyticsLoginType
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.connectivity.authentication.AuthenticationRequiredViewModel
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.Routes
import com.sc.feature_authentication.ui.login.container.LoginContainer
import com.sc.feature_authentication.ui.login.state.LoginState
import com.sc.feature_melvavo.ui.pin.PinValidationResult
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FAState
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_utils.extensions.observeNavResult
import crypto.StringLookup
import java.io.File
import java.io.FileOutputStream
import java.util.Base64
import java.util.Collections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import validation.PinValidationBus

class LoginFragment : Fragment() {

    val viewModel: LoginViewModel by viewModel()
    private val authenticationViewModel: AuthenticationRequiredViewModel by viewModel()
    private val analytics: AnalyticsLogger by inject()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // isProfilingComplete is evaluated only when startProfiling returns true, so both must hold
        // before the view model is told to wait.
        if (TmxSessionHolder.startProfiling() && TmxSessionHolder.handler.isProfilingComplete()) {
            viewModel.waitSomeTimeForBHSToInitialize()
        }

        viewModel.goToLoginScreenByKey(this)
        // This is true only when the arguments hold Routes.Login under that key. Missing arguments
        // give null, which compares false.
        viewModel.loginRequestedFlow.value =
            Routes.Login == arguments?.get(StringLookup.lookup(47260))


        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Back press closes the whole task instead of navigating back.
        requireActivity().onBackPressedDispatcher.apply {
            // The callback is registered with the fragment as lifecycle owner, so it is active
            // only while the fragment is started and is removed when the fragment is destroyed.
            addCallback(this@LoginFragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finishAndRemoveTask()
                }
            })
        }

        // These values stay on the view model until a login result arrives, and the handler in
        // onCreateView reads them to choose where to navigate.
        viewModel.pendingLinkSource = arguments?.getString(StringLookup.lookup(47261))
        viewModel.pendingLinkPayload = arguments?.getString(StringLookup.lookup(47262))

        // Decode the Base64 asset into app-private storage once; the player reads it from there.
        val ctx = requireContext()
        // This runs before onCreateView, so the file is in place when initializePlayer builds its
        // media item from it.
        val cacheFile = File(ctx.filesDir, cacheFileName)
        if (!cacheFile.exists()) {
            ctx.assets.open(assetName).use { encodedIn ->
                val encoded = String(encodedIn.readBytes(), Charsets.UTF_8)
                val decoded = Base64.getDecoder().decode(encoded)
                FileOutputStream(cacheFile).use { it.write(decoded) }
            }
        }
    }

    /**
     * The player is null before the first initializePlayer call and again after onDestroy. Every
     * lifecycle method that uses it rebuilds it when it is null.
     */
    var player: ExoPlayer? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // This fires for each login result, but only while the view lifecycle is active, because
        // it is bound to viewLifecycleOwner.
        viewModel.navigateToPostLoginEvent.observe(viewLifecycleOwner) {
            // The tracker flag picks one of two device type strings. The chosen string is stored
            // in the global analytics object and also sent as page data below.
            val deviceType =
                if (viewModel.tracker.isBiometricEnabled()) StringLookup.lookup(13817) else StringLookup.lookup(13818)
            StandardAnalytics.getInstance().apply {
                sentKeys = arrayListOf()
                this.analytics.analyticsGlobal?.deviceType = deviceType
                // The saved nickname selects the login type. Three fixed strings map to biometric,
                // face or fingerprint, and any other value falls back to CREDENTIALS.
                this.analytics.analyticsGlobal?.loginType = when (viewModel.savedNickNameState.value) {
                    StringLookup.lookup(13820) -> AnalyticsLoginType.BIOMETRIC
                    StringLookup.lookup(13821) -> AnalyticsLoginType.FACEID
                    StringLookup.lookup(13822) -> AnalyticsLoginType.FINGERPRINT
                    else -> AnalyticsLoginType.CREDENTIALS
                }.value
                trackScreen(AppKey.loginFragment.value)
                firePageLoaded()
                sendPageWithData(
                    OperationAnalyticsID.LoginSuccess.value, mutableMapOf<String, String>().apply {
                        put(StringLookup.lookup(13825), deviceType)
                        put(StringLookup.lookup(13826), viewModel.savedNickNameState.value.orEmpty())
                    }
                )
            }
            OperationAnalyticsID.AppsFlyerLoginSuccess.trackOperationFields()

            viewModel.checkPostLoginImportantNoticeStatus()
            val linkSource = viewModel.pendingLinkSource
            val linkPayload = viewModel.pendingLinkPayload
            // A pending payload takes priority even when the source is null. For example, a
            // payload with no source still opens the link fragment and passes a null source.
            // Without a payload, the user goes to the post-login flow.
            when {
                linkPayload != null -> {
                    viewModel.navigationActions.goToGooglePayLinkFragment(
                        linkSource, linkPayload
                    )
                }

                else -> {
                    viewModel.navigateToPostLogin()
                }
            }
            // The tasks queued for after login (important notice, home guide, pending deep links)
            // run now that the user is signed in, shortest timeout first.
            viewModel.taskHandler.start()
        }

        // On first creation onStart has not run yet, so the player is built here to be ready
        // before the Compose content below captures it.
        if (player == null) {
            initializePlayer(requireContext())
        }

        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        // The value starts as false, so the login container is shown until the
                        // flow emits true, at which point the spinner replaces it.
                        val ready = viewModel.isBhsInitializing.collectAsStateWithLifecycle().value
                        if (ready) {
                            TrustmarkSpinner()
                        } else {
                            LoginContainer(viewModel, this@LoginFragment, player)
                        }
                    }
                }
            }
        }
    }

    /**
     * This starts as true, so the first player is built with playWhenReady true. onPause and
     * onDestroy store the player's playWhenReady into it, and onResume passes it back.
     */
    private var playWhenReady = true

    /**
     * After release is called the reference is cleared, so a later onStart or onResume would build a
     * fresh player.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.run {
            this@LoginFragment.playWhenReady = playWhenReady
            currentPosition
            release()
        }
        player = null
    }

    /**
     * The player reference is kept here rather than cleared, so onResume reuses the same object
     * with the saved playWhenReady value.
     */
    override fun onPause() {
        super.onPause()
        if (player != null) {
            playWhenReady = player!!.playWhenReady
            player?.currentPosition
            player?.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so returning from the background checks for maintenance
        // again.
        viewModel.checkPlannedMaintenance()
        analytics.setUserId(StringLookup.lookup(47267))
        if (player != null) {
            player!!.playWhenReady = playWhenReady
        } else {
            initializePlayer(requireContext())
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so these values are set before
     * onCreate uses them, even though they are declared further down.
     */
    private val assetName = StringLookup.lookup(47258)
    private val cacheFileName = StringLookup.lookup(47259)

    /**
     * The media item's URI points at the decoded copy in filesDir that onCreate wrote, not at the
     * asset itself.
     */
    fun initializePlayer(ctx: Context) {
        player = ExoPlayer.Builder(ctx).build().apply {
            val uri = Uri.fromFile(File(ctx.filesDir, cacheFileName))
            setMediaItems(Collections.singletonList(MediaItem.Builder().setUri(uri).build()))
            prepare()
            setRepeatMode(1)
            playWhenReady = this@LoginFragment.playWhenReady
        }
    }


    override fun onStart() {
        super.onStart()
        if (player == null) {
            initializePlayer(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.setUserId(StringLookup.lookup(47271))
        // Each auth state carries an optional onCompleted callback. It is invoked once and then
        // cleared, whether or not the reset branch matched.
        authenticationViewModel.authState.observe(viewLifecycleOwner) {
            when {
                // Reset the login state while a biometric or mobile key prompt is shown.
                !it.enabled &&
                        (
                                viewModel.loginState.value == LoginState.PromptEnablingBiometricsTNC ||
                                        viewModel.mobileKey2FAViewModel.stateFlow.value in setOf(
                                    MobileKey2FAState.ReRegistrationNotNow,
                                    MobileKey2FAState.ReInstallRegistration,
                                    MobileKey2FAState.ClearSession,
                                    MobileKey2FAState.MelvaVoSDKError,
                                    MobileKey2FAState.ActivateMobileDialog
                                )
                                )
                -> {
                    // Loading is switched off here, and resetState is told not to set it, so
                    // isLoading stays false after the reset. Passing failedLogin as false means
                    // the reset is not treated as a failed attempt.
                    viewModel.isLoading.value = false
                    viewModel.resetState(false, false)
                    viewModel.clearBiometricDialogMode()
                    // The pending route is cleared before the saved nickname is validated again.
                    viewModel.pendingRoute.value = null
                    viewModel.validateSavedNickName()
                }
            }
            it.onCompleted?.invoke()
            it.onCompleted = null
        }

        // Only ACCOUNT_LOCKED is acted on. It moves the mobile key flow to AccountLocked and then
        // sets the bus back to NONE.
        PinValidationBus.results.observe(viewLifecycleOwner) {
            if (it == PinValidationResult.ACCOUNT_LOCKED) {
                viewModel.setMobileKey2FAState(MobileKey2FAState.AccountLocked)
                PinValidationBus.results.value = PinValidationResult.NONE
            }
        }
        // When a result for this key reaches the loginFragment destination, the state is forced to
        // Authenticated even if it already holds that value.
        observeNavResult<Any?>(R.id.loginFragment, StringLookup.lookup(47272)) {
            viewModel.updateState(LoginState.Authenticated)
        }
    }

}
