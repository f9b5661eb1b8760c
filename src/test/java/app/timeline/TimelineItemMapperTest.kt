/*
 * The timeline rows as holdingsModule builds their mapper (TimelineItemMapperFactory over the
 * icon resolver's TimelineResourceHolder): a date header squeezes the unread insight count into
 * its badge. (A transaction row formats its amount through LocaleConfig, whose time zone is a
 * hidden string, so it is not followed here.)
 */
package app.timeline

import android.app.Application
import app.feed.items.DateItem2
import app.i18n.Translator
import com.sc.core_model.entities.InsightsStatusEntity
import com.sc.core_model.entities.ProductType
import com.sc.core_starter.manifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.di.holdingsModule
import mapping.TimelineMapperContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimelineItemMapperTest {

    private val koin = manifestKoin(RuntimeEnvironment.getApplication(), holdingsModule, module {
        single<Translator> { stub() }
    })

    private val mapper = koin.get<TimelineMapperContract>()

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        koin.close()
    }

    @Test
    fun theHeaderBadgeShowsAtMostNineUnreadInsights() {
        fun badge(unread: Int) = (mapper.toHeaderItem("1 Jan", ProductType.CARD, InsightsStatusEntity(unread, true), false)
            as DateItem2).unreadCountContent

        assertEquals("9+", badge(12))
        assertEquals("3", badge(3))
        assertEquals("", badge(0))
    }
}
