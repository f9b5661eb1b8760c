/*
 * Once the view exists, this observes the Koin-provided view model's auth state for the view's
 * lifetime. Each emission with enabled false calls onUserUnauthenticated, which subclasses
 * override. Emissions with enabled true trigger nothing.
 */
package com.sc.connectivity.authentication

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.sc.core_utils.NoCoverageGenerated
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Dialog fragment that observes the authentication state and notifies
 * subclasses when the user is not authenticated.
 */
@NoCoverageGenerated
open class AuthenticationRequiredDialogFragment : DialogFragment() {
	/**
	 * The view model is resolved lazily, on first access inside onViewCreated.
	 */
	private val viewModelLazy: Lazy<AuthenticationRequiredViewModel> = viewModel()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModelLazy.value.run {
			authState.observe(viewLifecycleOwner) {
				if(it.enabled) {
					javaClass
				}
				else {
					onUserUnauthenticated()
				}
			}
		}
	}

	open fun onUserUnauthenticated() {
	}
}
