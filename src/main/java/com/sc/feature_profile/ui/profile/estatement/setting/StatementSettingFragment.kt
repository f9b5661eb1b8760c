/*
 * Hosts the statement settings screen as a Compose view inside a fragment that requires
 * authentication. Creating the view starts the email load on the view model, then fills a
 * full-size Compose view with the themed screen. Resuming the fragment is forwarded to the dialog
 * manager.
 */
package com.sc.feature_profile.ui.profile.estatement.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.dialog.DialogManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatementSettingFragment : AuthenticationRequiredFragment() {

    private val viewModel: StatementSettingViewModel by viewModel()

    private val dialogManager: DialogManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so a view rebuilt from the back stack loads the email
        // again.
        viewModel.getCustomerEmailAddress()

        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setContent(themeLambda)
        }
    }

    override fun onResume() {
        super.onResume()
        // Lets the dialog manager react each time the fragment returns to the foreground.
        dialogManager.onResume()
    }

}
