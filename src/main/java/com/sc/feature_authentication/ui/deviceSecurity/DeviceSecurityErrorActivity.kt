/*
 * Shows the device security screen and feeds it a live list of untrusted screen readers. An
 * Observer copies every list published by AppListHolder.appListLive into a state
 * holder. The screen reads from that holder, so it sees later updates. The activity also tries to
 * read an app list extra from its intent and only logs a failure. The back button does nothing.
 */
package com.sc.feature_authentication.ui.deviceSecurity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.core_logger.Logger
import com.sc.core_model.entities.AppInfo
import com.sc.ui.proton.theme.ProtonComposeTheme
import app.common.findActivity
import devicesecurity.AppListHolder
import eqwhbtf.an_2
import androidx.activity.compose.setContent
import org.koin.core.Koin
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

class DeviceSecurityErrorActivity : AppCompatActivity(), KoinComponent {
    override fun getKoin(): Koin = super.getKoin()

    /**
     * Starts as an empty list, so the screen can be drawn before any list has been observed.
     */
    private val untrustedScreenReadersState: MutableStateFlow<List<AppInfo>> =
        MutableStateFlow(emptyList())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each list the observer receives replaces the whole held value; it is not merged with the
        // previous one.
        AppListHolder.appListLive.observe(this, object : Observer<List<AppInfo>> {
            override fun onChanged(value: List<AppInfo>) {
                untrustedScreenReadersState.value = value
            }
        })


        // A missing app list extra fails the cast and is only logged.
        try {
            intent.getParcelableArrayListExtra<AppInfo>(an_2.a(12707)) as ArrayList<AppInfo>
        } catch (e: Exception) {
            // The exception's message is formatted into the debug line, and the exception itself
            // is passed as well.
            Logger.debug(an_2.a(12709) + e.message, arrayOf(e))
        }

        setContent {
            ProtonComposeTheme {
                ProvideWindowInsets(false) {
                    // The state holder itself is passed rather than its current value, so the
                    // screen can follow changes the observer writes later.
                    DeviceSecurityScreen(
                        this.findActivity(),
                        applicationContext,
                        untrustedScreenReadersState
                    )
                }
            }
        }

    }


    /**
     * Back presses are swallowed, so the back button cannot close this screen.
     */
    override fun onBackPressed() {
        // no-op
    }
}
