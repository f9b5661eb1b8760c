/*
 * Hosts the app review screen in a compose view that fills its container. The screen receives a
 * callback that pops the parent fragment manager's back stack each time the screen invokes it.
 */
package com.sc.feature_authentication.ui.appReview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_authentication.ui.appReview.AppReviewScreen
import com.sc.ui_components.FragmentInsetsComposeView

class AppReviewFragment : AuthenticationRequiredFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = FragmentInsetsComposeView(requireContext())
        // Match-parent layout params on both axes size the compose view to the whole container
        // given to onCreateView.
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        root.setContent {
            AppReviewScreen {
                parentFragmentManager.popBackStack()
            }
        }
        return root
    }
}
