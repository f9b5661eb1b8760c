/*
 * Listens, while in composition, for fragment results posted under requestKey to the hosting
 * activity's fragment manager, and hands each to onResult. Outside a FragmentActivity it does
 * nothing.
 */
package com.sc.ui_components.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity

@Composable
fun FragmentResultEffect(requestKey: String, onResult: (String, Bundle) -> Unit) {
    val activity = LocalContext.current as? FragmentActivity ?: return
    val latestOnResult by rememberUpdatedState(onResult)
    DisposableEffect(activity, requestKey) {
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.setFragmentResultListener(requestKey, activity) { key, bundle -> latestOnResult(key, bundle) }
        onDispose { fragmentManager.clearFragmentResultListener(requestKey) }
    }
}
