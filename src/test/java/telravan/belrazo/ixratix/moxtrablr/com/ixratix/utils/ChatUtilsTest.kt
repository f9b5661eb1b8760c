/*
 * Telling binders apart by their configuration's tags (ChatUtils as the chat settings and
 * the chat screen read a getBinderConfig reply): a reply that carries no data is not a channel
 * binder.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatUtilsTest {

    @Test
    fun aBinderConfigWithNoDataIsNotAChannelBinder() {
        assertFalse(ChatUtils.isChannelBinder(BinderConfigResponse()))
    }
}
