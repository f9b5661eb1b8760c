/*
 * Forwards activity lifecycle events to the dialog manager and progress controller that
 * UiComponentInitializer holds. When an AppCompatActivity is created, it registers the shared
 * fragment callbacks and, for DialogManagerImpl, observes two flows: one that presents dialogs and
 * one that dismisses them by tag. Pause and resume are passed to the manager, which holds back
 * presentation while it is paused. Destroy unregisters the fragment callbacks and dismisses
 * high-level dialogs.
 */
package com.sc.ui_components.initializer

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.ActivityLifecycleListener
import com.sc.core_logger.Logger
import com.sc.ui_components.compose.removeComposeContent
import com.sc.ui_components.dialog.DialogManagerImpl
import com.sc.ui_components.dialog.RdcUiDialogFragment
import eqwhbtf.an_2

internal class InitializerActivityCallbacks(
	private val initializer: UiComponentInitializer,
) : ActivityLifecycleListener {
	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
		// Non-AppCompat activities return here, so they also skip progressController.onCreate
		// below.
		val activity = activity as? AppCompatActivity ?: return
		initializer.dialogViewModel?.let { dialogViewModel ->
			with(activity.supportFragmentManager) {
				registerFragmentLifecycleCallbacks(initializer.fragmentCallbacks, false)
			}
			if (dialogViewModel is DialogManagerImpl) {
				val flow = dialogViewModel.currentDialogFlow
				// While the manager reports paused, each emission is dropped rather than held, so
				// nothing is shown here for it.
				flow?.observe(activity) { value ->
					if (dialogViewModel.isPaused()) return@observe
					DialogPresenter.show(activity, value.take() ?: return@observe, initializer)
				}
			}
			if (dialogViewModel is DialogManagerImpl) {
				val flow = dialogViewModel.dismissedFlow
				flow?.observe(activity) { value ->
					val takenValue = value?.take()
					if (takenValue != null) {
						Logger.debug(an_2.a(37747) + takenValue, null)
						// This one tag marks Compose content instead of a fragment, so it is
						// removed from the activity and the fragment lookup is skipped.
						if (takenValue == an_2.a(37748)) {
							activity.removeComposeContent(takenValue)
							return@observe
						}
						val dialog =
							activity.supportFragmentManager.findFragmentByTag(takenValue)
						if (dialog is RdcUiDialogFragment) {
							// Allowing state loss lets the dismissal go through even after the
							// activity has saved its state.
							dialog.dismissAllowingStateLoss()
						}
					}
				}
			}
		}

		initializer.progressController?.onCreate()
	}

	override fun onActivityDestroyed(activity: Activity) {
		val activity = activity as? AppCompatActivity ?: return
		with(activity.supportFragmentManager) {
			unregisterFragmentLifecycleCallbacks(initializer.fragmentCallbacks)
		}
		initializer.dialogViewModel?.dismissHighLevel()
	}

	override fun onActivityPaused(activity: Activity) {
		initializer.dialogViewModel?.onPause()
	}

	override fun onActivityResumed(activity: Activity) {
		initializer.dialogViewModel?.onResume()
	}

	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
	override fun onActivityStarted(activity: Activity) = Unit
	override fun onActivityStopped(activity: Activity) = Unit
}
