/*
 * Shows the onboarding OTP screen in a full-screen dialog, with a media player that reads a file
 * kept in the app's files directory. On first creation the fragment decodes a Base64 asset into
 * that file. The player is then built in onStart or onResume, paused in onPause and dropped in
 * onDestroy. The player and playWhenReady fields carry playback state across these callbacks, and
 * the file must already exist before preparePlayer reads it.
 */
package com.sc.feature_authentication.otp.component

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

import auth.otp.OtpCloseAction

import com.google.accompanist.insets.ProvideWindowInsets
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import com.sc.core_logger.Logger
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_authentication.otp.OTPViewModel
import com.sc.feature_authentication.ui.onboarding.BaseOnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.otp.OnBoardingOTPScreen
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.R

import eqwhbtf.an_2

import java.io.File
import java.util.Base64

import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import app.session4.SessionState

/**
 * apiType2 goes both to the base fragment and, as a Koin parameter, to the OTP view model, so both
 * use the same API type.
 */
@NoCoverageGenerated
class OnBoardingOTPScreenFragment(
    private val apiType2: ApiType,
    private val otpTarget: String
) : OTPScreenFragment(apiType = apiType2, smsRetrieverEnabled = true) {

    /**
     * Null until onStart or onResume builds it, and reset to null in onDestroy so the next start
     * builds a new one.
     */
    private var player: ExoPlayer? = null

    private val otpViewModel: OTPViewModel by viewModel { parametersOf(apiType2) }
    private val onBoardingViewModel: BaseOnBoardingViewModel by viewModel()
    /**
     * The same SessionState is handed to the screen and is set to loading by onIgnore.
     */
    private val loadingState: SessionState by inject<SessionState>()

    /**
     * The asset name and the output file name both come from an_2.a lookups and are used only in
     * onCreate and preparePlayer.
     */
    private val assetName = an_2.a(22953)
    private val fileName = an_2.a(22954)

    /**
     * Starts true and is set as the player's playWhenReady whenever it is built or resumed; onPause and
     * onDestroy overwrite it with the player's own playWhenReady.
     */
    private var playWhenReady: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // The decoded file stays in filesDir, so decoding happens only when it is absent, normally
        // on the first launch.
        val file = File(context.filesDir, fileName)
        // Create the media file if it doesn't exist
        if (!file.exists()) {
            context.assets.open(assetName).use { input_stream ->
                val encodedBytes = input_stream.readBytes()
                // The asset holds Base64 text, so its bytes are turned into a string before
                // decoding; if the asset cannot be opened, onCreate throws.
                val content = encodedBytes.decodeToString()
                val bytes = Base64.getDecoder().decode(content)
                file.outputStream().use { it.write(bytes) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The style is set before the view is returned so the dialog opens full screen.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // OTP details are requested again each time the view is created.
        otpViewModel.loadOtpDetails()
        return FragmentInsetsComposeView(requireContext()).apply {
            setContent @NoCoverageGenerated {
                ProtonComposeTheme {
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            val context = this@apply.context
                            // The feature config is resolved from Koin by qualifier during
                            // composition.
                            val config = get<FeatureConfig<OtpProperties>>(named(an_2.a(42594)))
                            OnBoardingOTPScreen(
                                context = context,
                                config = config,
                                otpViewModel = otpViewModel,
                                onBoardingViewModel = onBoardingViewModel,
                                mobileNumber = otpTarget,
                                onBoardingManager = loadingState,
                                exoPlayer = player,
                                closeOTPAction = @NoCoverageGenerated {
                                    Logger.debug(an_2.a(35182))
                                    otpViewModel.dispatchOtpEvent(it)
                                },
                                cancelProcessAction = @NoCoverageGenerated {
                                    Logger.debug(an_2.a(35205))
                                    otpViewModel.dispatchOtpEvent(OtpCloseAction.Ignore)
                                    // Ignore is dispatched first, and then the shared state is set
                                    // to loading; onDismiss dispatches the same event but
                                    // dismisses through the onboarding view model instead.
                                    loadingState.loadingState.value = true
                                },
                                backToWelcome = @NoCoverageGenerated {
                                    otpViewModel.dispatchOtpEvent(OtpCloseAction.Ignore)
                                    onBoardingViewModel.dismiss()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.run {
            this@OnBoardingOTPScreenFragment.playWhenReady = playWhenReady
            currentPosition
            release()
        }
        // Clearing the reference lets onStart or onResume build a fresh player later.
        player = null
    }

    override fun onPause() {
        super.onPause()
        player?.run {
            this@OnBoardingOTPScreenFragment.playWhenReady = playWhenReady
            currentPosition
            playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Both onStart and onResume check for null, so only one player is built; an existing one
        // is resumed with the remembered playWhenReady.
        if (player == null) {
            preparePlayer(requireContext())
        } else {
            player?.playWhenReady = playWhenReady
        }
    }

    override fun onStart() {
        super.onStart()
        if (player == null) {
            preparePlayer(requireContext())
        }
    }

    fun preparePlayer(context: Context) {
        player = ExoPlayer.Builder(context).build().apply {
            // Reads the same file that onCreate wrote.
            val uri = Uri.fromFile(File(context.filesDir, fileName))
            val mediaItems = MediaItem.Builder().setUri(uri).build()
            setMediaItems(mediaItems.let { listOf(it) })
            prepare()
            // repeat the single media item
            setRepeatMode(1)
            playWhenReady = this@OnBoardingOTPScreenFragment.playWhenReady
        }
    }
}
