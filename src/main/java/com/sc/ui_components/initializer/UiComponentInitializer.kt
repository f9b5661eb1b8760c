/*
 * Registers the UI-components Koin module before Koin starts. Once Koin is loaded, it stores the
 * dialog manager and progress controller in fields and adds an InitializerActivityCallbacks to the
 * activity provider, which wires each activity to them. The class is also the
 * FragmentResultListener for presented dialogs: the integer in the result bundle goes to the
 * callback stored under the request key, that entry is removed, and the manager moves on to its
 * next dialog. Both fields stay null until onKoinLoaded runs, so every user reaches them through
 * safe calls.
 */
package com.sc.ui_components.initializer

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import com.sc.core_starter.initializer.Initializer
import com.sc.core_utils.ActivityProvider
import com.sc.ui_components.di.uiComponentModule
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogManagerImpl
import com.sc.ui_components.dialog.RdcUiDialogFragment
import org.koin.core.module.Module
import eqwhbtf.an_2
import logging.Logger2
import app.navigation.NavigationDispatcher
import org.koin.core.KoinApplication
import progress.ProgressController

class UiComponentInitializer : Initializer, FragmentResultListener {
	/**
	 * Null until onKoinLoaded assigns it, so the activity callbacks and onFragmentResult skip all
	 * dialog work before then.
	 */
	var dialogViewModel: DialogManager? = null
	var progressController: ProgressController? = null
	var navigationDispatcher: NavigationDispatcher? = null

	/**
	 * One instance is shared by all activities: it is registered on each AppCompatActivity's
	 * fragment manager when the activity is created and unregistered when it is destroyed.
	 */
	val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
		override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
			// Only RdcUiDialogFragment instances correspond to manager entries, and the fragment's
			// message is what gets passed to cancelById as the id.
			if (f is RdcUiDialogFragment) {
				dialogViewModel?.cancelById(f.message)
			}
		}
	}

	override fun beforeKoinInitialize(context: Context): List<Module> {
		return listOf(uiComponentModule)
	}

	/**
	 * 1. Implement the callback method defined by the FragmentResultListener interface.
	 */
	override fun onFragmentResult(requestKey: String, bundle: Bundle) {
		// 2. Retrieve the result passed from the dialog.
		val which: Int = bundle.getInt(an_2.a(32299))
		// The result path needs DialogManagerImpl's callback map and current-dialog slot, so with
		// any other DialogManager the result is dropped.
		val dialogManager = dialogViewModel as? DialogManagerImpl ?: return
		Logger2.log(an_2.a(32300) + which)
		// 3. Clear references and prepare for the next dialog.
		dialogManager.currentDialog = null
		// Invoke the callback, notifying the caller of the dialog's result.
		dialogManager.activeCallbacks[requestKey]?.invoke(which)
		// Clean up the map
		dialogManager.activeCallbacks.remove(requestKey)
		// This runs last, so the next dialog starts with the current slot cleared and the finished
		// key already gone.
		dialogManager.showNext()
	}

	override fun onKoinLoaded(context: Context, koinApp: KoinApplication) {
		super.onKoinLoaded(context, koinApp)
		dialogViewModel = koinApp.koin.get<DialogManager>()
		val activityProvider: ActivityProvider = koinApp.koin.get<ActivityProvider>()
		progressController = koinApp.koin.get<ProgressController>()
		navigationDispatcher = koinApp.koin.get<NavigationDispatcher>()

		// The callbacks read dialogViewModel and progressController through this initializer, so
		// they are added only after both fields are assigned.
		val callbacks = InitializerActivityCallbacks(this)
		activityProvider.listeners.add(callbacks)
	}

	override fun onMountNavHost(context: Context?, navigationHost: NavHost, graph: NavGraph) {
		super.onMountNavHost(context, navigationHost, graph)
		// The mounted host's controller is the one the shared dispatcher drives from now on.
		navigationDispatcher?.navController = navigationHost.navController
	}

	override fun isEnabled(): Boolean = true

	override fun priority(): Int = 10_000
}
