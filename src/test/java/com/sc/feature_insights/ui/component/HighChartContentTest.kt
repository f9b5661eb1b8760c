package com.sc.feature_insights.ui.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import chartoptions.HighchartsOptions
import chartoptions.TitleOptions
import com.highsoft.highcharts.core.HIChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The insights chart host: the chart view it shows takes the screen's options and plugins on the
 * first pass; later passes hand the view to the screen's update callback instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HighChartContentTest {

    private fun chartView(view: View): HIChartView? = when (view) {
        is HIChartView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { chartView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theChartTakesTheOptionsOnceThenLaterPassesGoToTheUpdateCallback() {
        val options = HighchartsOptions().apply { title = TitleOptions().apply { text = "Spend" } }
        val updates = mutableListOf<Int>()
        var pass by mutableStateOf(0)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val compose = ComposeView(activity).apply {
            setContent {
                val shownPass = pass
                HighChartContent(options, plugins = listOf("annotations")) { updates += shownPass }
            }
        }
        activity.setContentView(compose)
        shadowOf(Looper.getMainLooper()).idle()

        val chart = chartView(compose)!!
        assertSame(options, chart.options)
        assertEquals(listOf("annotations"), chart.plugins)
        assertEquals(emptyList<Int>(), updates)

        pass = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), updates)
    }
}
