/*
 * Each view creation calls checkUserIsCurrentlyLoggedIn, which observes the auth state for the
 * view lifecycle. On every emission it calls onUserAuthenticated or onUserUnauthenticated, so
 * either hook can run many times.
 */
package com.sc.connectivity.authentication

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sc.core_utils.NoCoverageGenerated
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that observes the authentication state and notifies
 * subclasses whether the user is authenticated.
 */
@NoCoverageGenerated
@Deprecated("")
open class AuthenticationRequiredFragment : Fragment() {

	val authenticationRequiredViewModel: AuthenticationRequiredViewModel by viewModel()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		checkUserIsCurrentlyLoggedIn()
	}

	/**
	 * A subclass that overrides this replaces the observation entirely. Any exception thrown while
	 * setting up the observation is caught, and then neither hook is called.
	 */
	open fun checkUserIsCurrentlyLoggedIn() {
		try {
			authenticationRequiredViewModel.authState.observe(viewLifecycleOwner) {
				if (it.enabled) {
					onUserAuthenticated()
				} else {
					onUserUnauthenticated()
				}
			}
		} catch (e: Exception) {
		}
	}

	open fun onUserUnauthenticated() {

	}

	open fun onUserAuthenticated() {

	}
}
