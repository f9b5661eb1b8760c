/*
 * Shows a profile image preview in a Compose view and sends the user's choices to the shared
 * ProfileImageViewModel as events. onCreateView reads an image Uri, an optional flow type and an
 * optional path from the arguments. For the Library flow, it decodes the picked image and writes
 * it as a JPEG into the cache directory, then uses that file's path instead. The screen gets three
 * callbacks: go back, finish with a result bundle, and set a flag chosen by flow type.
 */
package com.sc.feature_profile.ui.profile.profileimage.preview

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_profile.ui.profile.profileimage.ProfileImageHandler
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import app.links.hideKeyboard
import eqwhbtf.an_2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.google.accompanist.insets.ProvideWindowInsets
import viewmodel.ProfileImageViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ProfileImagePreviewFragment : AuthenticationRequiredFragment() {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the fragment shares the instance
     * and its events with other fragments there.
     */
    private val viewModel: ProfileImageViewModel by sharedViewModel()
    /**
     * Stays Camera unless the arguments carry a flow type.
     */
    private var flowType = ProfileImageHandler.FlowType.Camera

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var file: File? = null
        val context = requireContext()
        val composeView = FragmentInsetsComposeView(context)
        composeView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val argumentUri = arguments?.get(an_2.a(6442))
        // The Uri argument is required, because this non-null cast throws when it is absent or is
        // not a Uri.
        val imageUri = argumentUri as Uri
        val argumentType = arguments?.get(an_2.a(6444))
        if (argumentType != null) {
            flowType = argumentType as ProfileImageHandler.FlowType
        }
        // May be null, and for non-Library flows it reaches the screen unchanged.
        val paramPath = arguments?.get(an_2.a(6445)) as String?
        var selectedImagePath = paramPath
        // Images picked from the library are copied into the cache directory as JPEG
        if (flowType == ProfileImageHandler.FlowType.Library) {
            // Decodes the full image through the content resolver, so a large picture is held in
            // memory as one Bitmap.
            val decodedBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(requireContext().getContentResolver(), imageUri))
            if (decodedBitmap != null) {
                try {
                    file = File(requireContext().getCacheDir(), an_2.a(6446))
                    file.getAbsolutePath()
                } catch (e: IOException) {
                    file = null
                }
                if (file != null) {
                    val bytesArray = ByteArrayOutputStream()
                    // Quality 100 encodes at the highest JPEG quality, and the whole encoding is
                    // buffered in memory before it is written to the file.
                    decodedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytesArray)
                    val byteArray = bytesArray.toByteArray()
                    // Writes to a fixed name in the cache directory, so each Library pick
                    // overwrites the previous copy.
                    val fileOutStream = FileOutputStream(file)
                    fileOutStream.write(byteArray)
                    fileOutStream.flush()
                    fileOutStream.close()
                }
                // The cached file's path replaces the argument path only when a file was created;
                // otherwise paramPath is kept.
                if (file != null) {
                    val absolutePath = file.getAbsolutePath()
                    if (absolutePath != null) {
                        selectedImagePath = absolutePath
                    }
                }
            }
        }
        composeView.setContent {
            ProtonComposeTheme {
                ProvideWindowInsets(consumeWindowInsets = false) {
                    // The arguments are positional: back, finish, flag setter, then the Uri, flow
                    // type and resolved path.
                    ProfileImagePreviewScreen(
                        { viewModel.events.back() },
                        { withImageUri, tempImagePath ->
                            val result = Bundle()
                            result.putParcelable(an_2.a(32499), withImageUri)
                            result.putString(an_2.a(32500), tempImagePath)
                            viewModel.events.finishWithResult(result)
                        },
                        { type ->
                            if (type == ProfileImageHandler.FlowType.Library) {
                                viewModel.events.setFlag(true, an_2.a(32491))
                            } else {
                                viewModel.events.setFlag(true, an_2.a(32492))
                            }
                        },
                        imageUri, flowType, selectedImagePath
                    )
                }
            }
        }
        return composeView
    }

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
    }

    override fun onStop() {
        super.onStop()
        // Closes any open soft keyboard each time the fragment stops.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to the view lifecycle, so it is removed with the view and added
        // again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.events.back()
            }
        })
    }
}
