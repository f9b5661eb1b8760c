/*
 * Shows the device security screen and feeds it a live list of untrusted screen readers. An
 * Observer copies every list published by AppListHolder.untrustedScreenReaders into a state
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
import common.findActivity
import devicesecurity.AppListHolder
import eqwhbtf.an_2
import f.b_2
import org.koin.core.Koin
import td0.n_2
import td0.y_2
import text.AccountTextFormatter
import app.di4.a_2

class DeviceSecurityErrorActivity : AppCompatActivity(), a_2 {
    override fun getKoin(): Koin = super.getKoin()

    /**
     * Starts as an empty list, so the screen can be drawn before any list has been observed.
     */
    private val untrustedScreenReadersState: n_2<List<AppInfo>> =
        y_2.a(emptyList())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each list the observer receives replaces the whole held value; it is not merged with the
        // previous one.
        AppListHolder.untrustedScreenReaders.f(object : Observer<List<AppInfo>> {
            override fun onChanged(t: List<AppInfo>) {
                untrustedScreenReadersState.value = t
            }
        })


        // A missing app list extra fails the cast and is only logged.
        try {
            intent.getParcelableArrayListExtra<AppInfo>(an_2.a(12707)) as ArrayList<AppInfo>
        } catch (e: Exception) {
            // The exception's message is formatted into the debug line, and the exception itself
            // is passed as well.
            Logger.debug(AccountTextFormatter.format(an_2.a(12709), e.message), e)
        }

        b_2.a(this) {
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
