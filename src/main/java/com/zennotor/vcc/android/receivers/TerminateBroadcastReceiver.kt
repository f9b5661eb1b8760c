/*
 * Ends customer video when its broadcast arrives, through the exit navigator's terminatePelvitor.
 * Written from TerminateBroadcastReceiver_MembersInjector, which fills exitActionsNavigator; the
 * tree names no action for it, registers it nowhere and no component injects it.
 */
package com.zennotor.vcc.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import javax.inject.Inject

class TerminateBroadcastReceiver : BroadcastReceiver() {
    @Inject
    lateinit var exitActionsNavigator: ExitActionsNavigator

    override fun onReceive(context: Context, intent: Intent) {
        exitActionsNavigator.terminatePelvitor()
    }
}
