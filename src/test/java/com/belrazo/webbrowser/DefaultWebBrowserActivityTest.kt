/*
 * The chat's web browser screen: Navigator.navigateToWebBrowser's intent starts
 * DefaultWebBrowserActivity, declared in the app's manifest; its WebBrowserFragment loads the link,
 * and "open in another browser" hands the page on to the system's viewer.
 */
package com.belrazo.webbrowser

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.belrazo.binder.R
import com.belrazo.binder.ui.app.DefaultWebBrowserActivity
import com.belrazo.binder.ui.common.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultWebBrowserActivityTest {

    @Test
    fun theLinkOpensInTheBrowserScreenAndGoesOnToAnotherBrowser() {
        val app = RuntimeEnvironment.getApplication()

        Navigator.navigateToWebBrowser(app, "http://localhost/terms.html")

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DefaultWebBrowserActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(DefaultWebBrowserActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webview)
        assertEquals("http://localhost/terms.html", shadowOf(webView).lastLoadedUrl)

        activity.findViewById<android.view.View>(R.id.btnOtherBrowser)!!.performClick()

        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals(Uri.parse("http://localhost/terms.html"), viewer.data)
    }
}
