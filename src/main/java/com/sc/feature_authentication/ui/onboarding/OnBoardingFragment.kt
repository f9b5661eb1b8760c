/*
 * Hosts the onboarding Compose screen in a fragment and supplies a looping ExoPlayer that plays a
 * video kept in app-private storage. On creation, if the video file is missing, it is written from
 * a Base64-encoded asset into filesDir, and the player later reads that file by URI. The player is
 * built on demand from onStart, onResume or the first composition. onPause pauses it after saving
 * its playWhenReady, onResume restores that value, and onDestroy releases it. The composed screen
 * receives the fragment, the player, the option chosen in the arguments and the Koin-provided view
 * model.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.sc.core_utils.hasContent
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.onboarding.theme.OnBoardingTheme
import crypto.StringLookup
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream
import java.util.Base64

@StabilityInferred(parameters = 0)
class OnBoardingFragment : Fragment() {

    /**
     * Koin's viewModel delegate scopes the view model to this fragment, so it survives
     * configuration changes.
     */
    private val viewModel by viewModel<OnBoardingViewModel>()

    private val assetName = StringLookup.lookup(33137)
    private val fileName = StringLookup.lookup(33138)
    /**
     * This stays null until preparePlayer runs and becomes null again after onDestroy, so every
     * lifecycle method checks it before use.
     */
    private var player: ExoPlayer? = null
    /**
     * This carries the play-or-pause choice across pause and release, so a resumed or rebuilt
     * player continues in the same state.
     */
    private var playWhenReady = true

    /**
     * This reads the file that onCreate writes, so onCreate must run first. REPEAT_MODE_ONE loops
     * the single item, and playback starts once prepared only if playWhenReady is true.
     */
    private fun preparePlayer(context: Context) {
        player = ExoPlayer.Builder(context).build().also { exoPlayer ->
            val url = File(context.filesDir, fileName)
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.fromFile(url))
                .build()
            exoPlayer.setMediaItems(listOf(mediaItem))
            exoPlayer.prepare()
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            exoPlayer.playWhenReady = playWhenReady
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val filesDir = context.filesDir
        val file = File(filesDir, fileName)

        // The asset is decoded only when the target file is missing, so later launches reuse the
        // stored copy.
        if (!file.exists()) {
            context.assets.open(assetName).use { inputStream ->
                val byteArray = inputStream.readBytes()
                val decodedString = String(byteArray)
                val bytes = Base64.getDecoder().decode(decodedString)
                FileOutputStream(file).use {
                    it.write(bytes)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FragmentInsetsComposeView(requireContext())
        view.setContent {
            ProtonComposeTheme {
                ProvideWindowInsets(false) {
                    OnBoardingTheme {
                        // This guard creates the player if it does not exist yet, and later
                        // recompositions find it already set.
                        if (player == null) {
                            preparePlayer(requireContext()) // Initialize player if needed
                        }
                        // If the argument is null or has no content, the lookup default is used in
                        // its place.
                        val optionSelected = arguments?.getString(StringLookup.lookup(5013))
                            .let {
                                if (it.hasContent()) it else StringLookup.lookup(
                                    5015
                                )
                            } // Default if null

                        OnBoardingMainScreen(
                            view.context, this@OnBoardingFragment, player, optionSelected,
                            viewModel
                        )
                    }
                }
            }
        }
        return view
    }

    /**
     * The play state is saved before release, and then the reference is dropped so that no
     * released player is reused.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.let {
            playWhenReady = it.playWhenReady
            it.currentPosition
            it.release()
        }
        player = null
    }

    /**
     * This remembers whether playback was wanted, then pauses; onResume writes the remembered
     * value back.
     */
    override fun onPause() {
        super.onPause()
        player?.let {
            playWhenReady = it.playWhenReady
            it.currentPosition
            it.playWhenReady = false // Pause playback
        }
    }

    /**
     * If no player exists, one is prepared here and picks up the remembered playWhenReady.
     */
    override fun onResume() {
        super.onResume()
        player?.let {
            it.playWhenReady = playWhenReady // Resume playback
        } ?: run {
            // Re-prepare the player if it's null
            preparePlayer(requireContext())
        }
    }

    /**
     * onStart runs before onResume, so the player normally already exists when onResume checks it.
     */
    override fun onStart() {
        super.onStart()
        player ?: preparePlayer(requireContext())
    }
}
