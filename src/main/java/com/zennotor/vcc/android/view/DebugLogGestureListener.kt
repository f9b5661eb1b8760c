/*
 * Turns a long press on an activity into a debug log browser. A caller builds a GestureDetector
 * through the companion factory and forwards touch events to it. On each long press the listener
 * checks the configuration flag, then lists internal-storage files and shows the log-files dialog.
 * The configuration provider is taken from the UI injection component while the listener is being
 * built.
 */
package com.zennotor.vcc.android.view

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import app.olp.components.DaggerLibuiComponent
import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.vcc.android.activities.widgets.dialogs.LogFilesDialog
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider

/**
 * Displays log files after a long press when debug options are allowed.
 */
class DebugLogGestureListener(val activity: FragmentActivity) : GestureDetector.SimpleOnGestureListener() {
    companion object {
        fun createGestureDetector(activity: FragmentActivity): GestureDetector {
            return GestureDetector(activity, DebugLogGestureListener(activity))
        }
    }

    @Inject
    lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider


    init {
        // This runs during construction, so the lateinit provider is set before any gesture can
        // arrive. The cast fails if the UI component is some other type, and a null provider stops
        // construction with the given message.
        DebugLogGestureListener_MembersInjector.injectApplicationConfigurationProvider(
            this,
            Preconditions.checkNotNull(
                ((InjectionContext.uiComponent) as DaggerLibuiComponent).coreComponent
                    .clientApplicationConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
    }


    override fun onLongPress(ev: MotionEvent) {
        if (applicationConfigurationProvider.getAllowDisplayDebugOptions()) {
            DeviceInfoHelper.listFilesInInternalStorage(activity)

            LogFilesDialog.newInstance().show((activity).getSupportFragmentManager(), null);
        }
    }
}
