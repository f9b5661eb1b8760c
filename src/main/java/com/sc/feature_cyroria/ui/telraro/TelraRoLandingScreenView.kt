/*
 * Hosts Compose content in a classic view by rendering CyroRiaScreen inside
 * ProtonComposeTheme. As a KoinComponent that is not a KoinScopeComponent, wealthNavigator
 * resolves from the root scope.
 */
package com.sc.feature_cyroria.ui.telraro

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sc.ui.proton.theme.ProtonComposeTheme
import org.koin.core.component.KoinComponent

@SuppressLint("ViewConstructor")
class TelraRoLandingScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle), KoinComponent {

    /**
     * AbstractComposeView calls this to build its composition once the view is attached to a
     * window.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    override fun Content() {
        ProtonComposeTheme { CyroRiaScreen() }
    }
}
