/*
 * Shows a web page inside a fragment using Compose. It reads a Base64-encoded URL and a title from
 * the navigation arguments and decodes the URL as UTF-8. It then sets a white status bar and
 * renders FindMoreScreen, whose back action navigates up the navigation stack.
 */
package com.sc.feature_insights.ui.fimdmore

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme.ThemeColor.ResourceColor.WhiteLightRes
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import app.findmore.FindMoreFragmentArgs

class FindMoreFragment : Fragment() {

    /**
     * These arguments are parsed lazily from the fragment's arguments bundle, and navArgs throws
     * if that bundle is absent when first read.
     */
    private val args: FindMoreFragmentArgs by navArgs()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        return FragmentInsetsComposeView(requireContext()).apply {

            // The status bar colour and URL decoding run inside composition, so they are redone on
            // every recomposition. Base64.decode throws IllegalArgumentException on malformed
            // input.
            setContent(content = {

                val systemUiController = rememberSystemUiController()
                systemUiController.setStatusBarColor(
                        WhiteLightRes.composeColor(),
                        true
                )
                // the url argument arrives Base64-encoded
                val decodedUrl =  Base64.decode(args.url, Base64.DEFAULT)
                val url = String(decodedUrl, Charsets.UTF_8)
                ProvideWindowInsets(consumeWindowInsets = false) {
                    ProtonComposeTheme {
                        FindMoreScreen(
                            url = url,
                            titleKey = args.title,
                            onBackClickListener = {findNavController().navigateUp()}
                        )
                    }
                }
            })
        }
    }
}
